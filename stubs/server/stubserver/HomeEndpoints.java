package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The home tab's endpoints: the picture groups (banner, business tiles) of data entry
 * "home_pictures", the hot products of "home_products", the barcode look-up over the orders
 * ("orders") and the link codes of "home_barcodes", the system messages of "home_messages", and
 * the images they name, served as small generated PNGs under /Content/Home/.
 */
final class HomeEndpoints {

    private static final String IMAGES = "/Content/Home/";

    private final StubServer server;

    HomeEndpoints(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/customer/Picture/GetPicture", this::getPicture);
        server.route("/api/customer/EC/GetHotProductsForApp", this::getHotProducts);
        server.routeWithLogin("/api/customer/ScanBarcode/GetBarcodeInfo", this::getBarcodeInfo);
        server.routeWithLogin("/api/customer/PushMessage/GetNotificationByUserAndMsgType", this::getMessages);
        server.routePrefix(IMAGES, this::image);
    }

    /** A stored image path made absolute on this server (Glide loads URLs as given). */
    private String imageUrl(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /**
     * GET ?type=&picName=&des= -> Data [{PictureConfigDetailInfo:[{ImagePath, ImageLink}]}]: the
     * groups of that type and name (and description, when one is given), their active pictures
     * in Sort order.
     */
    private Reply getPicture(Request request) {
        String type = request.param("type", "");
        String name = request.param("picName", "");
        String des = request.param("des", "");
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data("home_pictures").getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject();
            if (!group.get("Type").getAsString().equalsIgnoreCase(type)
                    || !group.get("PicName").getAsString().equalsIgnoreCase(name)
                    || !des.isEmpty() && !group.get("Des").getAsString().equals(des)) {
                continue;
            }
            List<JsonObject> pictures = new ArrayList<>();
            for (JsonElement picture : group.getAsJsonArray("Pictures")) {
                if (picture.getAsJsonObject().get("IsActive").getAsBoolean()) {
                    pictures.add(picture.getAsJsonObject());
                }
            }
            pictures.sort(Comparator.comparingInt(p -> p.get("Sort").getAsInt()));
            JsonArray details = new JsonArray();
            for (JsonObject picture : pictures) {
                JsonObject detail = new JsonObject();
                detail.addProperty("ImagePath", imageUrl(picture.get("ImagePath").getAsString()));
                detail.addProperty("ImageLink", picture.get("ImageLink").getAsString());
                details.add(detail);
            }
            JsonObject config = new JsonObject();
            config.addProperty("PicName", group.get("PicName").getAsString());
            config.add("PictureConfigDetailInfo", details);
            data.add(config);
        }
        return Reply.ok(data);
    }

    /**
     * GET ?UserId= -> Data [BMHotProduct]: the published products, best sellers first, as many as
     * the stored Limit.
     */
    private Reply getHotProducts(Request request) {
        JsonObject stored = server.data("home_products").getAsJsonObject();
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : stored.getAsJsonArray("Products")) {
            if (element.getAsJsonObject().get("IsPublished").getAsBoolean()) {
                products.add(element.getAsJsonObject());
            }
        }
        products.sort(Comparator.comparingInt((JsonObject p) -> p.get("Sales").getAsInt()).reversed());
        JsonArray data = new JsonArray();
        String[] fields = {"ProductID", "CategoryID", "ProductName", "ProductDescription", "DisplaySymbol",
                "Price", "UnderLinePrice"};
        for (JsonObject product : products.subList(0, Math.min(products.size(), stored.get("Limit").getAsInt()))) {
            JsonObject hot = new JsonObject();
            for (String field : fields) {
                hot.add(field, product.get(field));
            }
            hot.addProperty("ImagePath", imageUrl(product.get("ImagePath").getAsString()));
            data.add(hot);
        }
        return Reply.ok(data);
    }

    /**
     * GET ?barcode=&userID= -> DataType + Data [{TrackingNumber, OrderId, BusinessLine,
     * ServiceItemType, URL}]: a tracking number of one of the signed-in user's orders is an
     * ORDER; a stored link code, or a code that is itself a web address, is a URL; anything
     * else gives an empty Data.
     */
    private Reply getBarcodeInfo(Request request) {
        String code = request.param("barcode", "").trim();
        JsonObject stored = server.data("home_barcodes").getAsJsonObject();
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data("orders").getAsJsonArray()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("TrackingNumber").getAsString().equalsIgnoreCase(code)
                    && order.get("UserID").getAsString().equals(request.userId())) {
                JsonObject result = new JsonObject();
                for (String field : new String[]{"TrackingNumber", "OrderId", "BusinessLine", "ServiceItemType"}) {
                    result.add(field, order.get(field));
                }
                result.addProperty("URL", "");
                data.add(result);
                return Reply.ok(data).with("DataType", "ORDER");
            }
        }
        String url = null;
        for (JsonElement element : stored.getAsJsonArray("Links")) {
            if (element.getAsJsonObject().get("Code").getAsString().equalsIgnoreCase(code)) {
                url = element.getAsJsonObject().get("URL").getAsString();
            }
        }
        String lower = code.toLowerCase(Locale.ROOT);
        if (url == null && (lower.startsWith("http://") || lower.startsWith("https://"))) {
            url = code;
        }
        if (url == null) {
            return Reply.ok(data).with("DataType", "");
        }
        JsonObject result = new JsonObject();
        result.addProperty("URL", url);
        data.add(result);
        return Reply.ok(data).with("DataType", "URL");
    }

    /**
     * GET ?messageType=&pageIndex=&pageSize=&userId= -> Data [BMMessage]: the user's messages of
     * that type, newest first, page pageIndex (from 1) of pageSize.
     */
    private Reply getMessages(Request request) {
        String userId = request.param("userId", request.userId());
        int type = request.intParam("messageType", 0);
        int pageIndex = Math.max(1, request.intParam("pageIndex", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : server.data("home_messages").getAsJsonArray()) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("UserID").getAsString().equals(userId) && message.get("MessageType").getAsInt() == type) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((JsonObject m) -> m.get("CreatedDttm").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(messages.size(), pageIndex * pageSize); i++) {
            JsonObject message = messages.get(i).deepCopy();
            message.remove("UserID");
            message.addProperty("CreatedDttmShortDate", message.get("CreatedDttm").getAsString().substring(0, 10));
            data.add(message);
        }
        return Reply.ok(data);
    }

    /** GET /Content/Home/<name>.png -> a small PNG in a colour of its name. */
    private Reply image(Request request) throws Exception {
        String name = request.path().substring(IMAGES.length());
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) {
            return Reply.notFound();
        }
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.raw(200, "image/png", png.toByteArray());
    }
}
