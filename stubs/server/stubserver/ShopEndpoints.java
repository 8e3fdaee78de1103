/*
 * Routes catalogue, draft-order, estimate, coupon and cart requests to handlers that read and
 * change the JSON that server.data holds under keys such as shop_products, shop_cart_products and
 * shop_settings, so a cart line added by one call is what a later cart listing returns. A draft
 * order from orderInfo takes its OrderId from shop_settings NextOrderNo, and addToCart later
 * stores or updates the cart line keyed by that id. estimatedPrice, addToCart and productLine all
 * price through quote: sub-total = rule price x quantity, then promotion and coupon discounts are
 * added and capped at the sub-total, then tax = (sub-total - discount) x TaxRate, and each amount
 * is rounded half-up to two decimals. Field lookups through str and obj try the exact key first
 * and then any key equal to it ignoring case.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop: catalogue (shop_categories, shop_products), draft orders and estimated prices with
 * promotion codes (shop_promotions) and electronic coupons (shop_coupons), and the cart of
 * product lines (shop_cart_products) and unpaid service orders (shop_cart_services). Prices are
 * the product rules' prices; every amount is computed here: sub-total = unit price x quantity,
 * discount from the codes, tax = (sub-total - discount) x TaxRate (shop_settings), total =
 * sub-total - discount + tax.
 */
final class ShopEndpoints {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String EC = "/api/customer/EC/";

    private final StubServer server;

    ShopEndpoints(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route(EC + "GetProductCategories", this::categories);
        server.route(EC + "GetCategoryProducts", this::categoryProducts);
        server.route(EC + "GetProductInfoForApp", this::productInfo);
        server.routePrefix("/shop/images/", this::image);
        server.routeWithLogin(EC + "GetOrderInfoForApp", this::orderInfo);
        server.routeWithLogin(EC + "CalcEstimatedPriceForApp", this::estimatedPrice);
        server.routeWithLogin(EC + "LoadAlivableElectronicCouponsForApp", this::usableCoupons);
        server.routeWithLogin(EC + "AddToCart", this::addToCart);
        server.routeWithLogin(EC + "ProductShoppingCart", this::productCart);
        server.routeWithLogin(EC + "BusinessShoppingCart", this::serviceCart);
        server.routeWithLogin(EC + "DiscardOrder", this::discardOrder);
        server.routeWithLogin(EC + "RemoveShoppingCart", this::removeServiceOrders);
    }

    // ---------------------------------------------------------------- catalogue

    /** GET -> Data [category], in display order. */
    private Reply categories(Request request) {
        List<JsonElement> list = new ArrayList<>();
        server.data("shop_categories").getAsJsonArray().forEach(list::add);
        list.sort(Comparator.comparingInt(c -> c.getAsJsonObject().get("CatDisplayOrder").getAsInt()));
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return Reply.ok(data);
    }

    /** POST(form) CategryId, pageIndex (from 1), pageSize -> TotalCount and that page of the category. */
    private Reply categoryProducts(Request request) {
        String category = request.param("CategryId", "");
        int page = Math.max(1, request.intParam("pageIndex", 1));
        int size = Math.max(1, request.intParam("pageSize", 20));
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonElement p : server.data("shop_products").getAsJsonArray()) {
            if (category.equals(str(p.getAsJsonObject(), "CategoryId"))) {
                inCategory.add(p.getAsJsonObject());
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(inCategory.size(), page * size); i++) {
            JsonObject p = inCategory.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("ProductID", str(p, "Id"));
            item.addProperty("CategoryID", str(p, "CategoryId"));
            item.addProperty("ProductName", str(p, "Name"));
            item.addProperty("ProductDescription", str(p, "ShortDescription"));
            item.addProperty("ImagePath", firstPicture(p));
            item.addProperty("DisplaySymbol", setting("DisplaySymbol"));
            item.addProperty("Price", priceRange(p)[0]);
            item.addProperty("UnderLinePrice", p.get("UnderLinePrice").getAsDouble());
            data.add(item);
        }
        return Reply.ok(data).with("TotalCount", inCategory.size());
    }

    /** GET productId -> Data: the product with its rules, specs, attributes and absolute picture URLs. */
    private Reply productInfo(Request request) {
        JsonObject product = product(request.param("productId", ""));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        JsonObject info = product.deepCopy();
        double[] range = priceRange(product);
        info.addProperty("PriceFrom", range[0]);
        info.addProperty("PriceTo", range[1]);
        info.addProperty("DisplaySymbol", setting("DisplaySymbol"));
        for (JsonElement picture : info.getAsJsonArray("Pictures")) {
            picture.getAsJsonObject().addProperty("Path", server.baseUrl() + str(picture.getAsJsonObject(), "Path"));
        }
        return Reply.ok(info);
    }

    /** GET /shop/images/<name>.png -> the picture file shop_images/<name>.png. */
    private Reply image(Request request) throws Exception {
        String name = request.path().substring("/shop/images/".length());
        Path file = server.dataDir().resolve("shop_images").resolve(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
            return Reply.notFound();
        }
        return Reply.raw(200, "image/png", Files.readAllBytes(file));
    }

    // ---------------------------------------------------------------- draft order and price

    /** GET productId -> Data: a new draft order (id, time, submission) that AddToCart turns into a cart line. */
    private Reply orderInfo(Request request) {
        JsonObject product = product(request.param("productId", ""));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        String number = nextOrderNumber();
        JsonObject rule = product.getAsJsonArray("Rules").get(0).getAsJsonObject();
        JsonObject draft = new JsonObject();
        draft.addProperty("OrderId", "ECO" + number);
        draft.addProperty("UserId", request.userId());
        draft.addProperty("ProductId", str(product, "Id"));
        draft.addProperty("CreatedDttm", LocalDateTime.now().format(TIME));
        draft.addProperty("SubmissionID", "SUB" + number);
        draft.addProperty("TrackingNumber", "TB" + number);
        draft.addProperty("IsDummy", false);
        draft.addProperty("OrderName", str(product, "Name"));
        draft.addProperty("ServiceItemType", product.get("ServiceItemType").getAsInt());
        draft.addProperty("DepartmentId", product.get("DepartmentId").getAsInt());
        draft.addProperty("CatalogNo", str(rule, "CatalogNo"));
        draft.addProperty("CatalogStock", rule.get("CatalogStock").getAsInt());
        draft.addProperty("CurrencyCode", setting("CurrencyCode"));
        draft.addProperty("DisplaySymbol", setting("DisplaySymbol"));
        draft.addProperty("PromotionCode", "");
        draft.addProperty("ElectronicCouponCode", "");
        draft.addProperty("UnitPrice", (int) Math.round(rule.get("Price").getAsDouble()));
        for (String amount : new String[]{"SubTotalAmount", "DiscountAmount", "TaxAmount", "ShippingAmount", "TotalAmount"}) {
            draft.addProperty(amount, 0);
        }
        return Reply.ok(draft);
    }

    /**
     * POST(json) ProductId, Item {Quantity, Specs}, PromotionCode, ElectronicCouponCode -> the
     * estimate. The app shows SubTotalAmount only, so it is the amount after the discount (before
     * tax); a refused code gives no discount and its flag 0 with the reason.
     */
    private Reply estimatedPrice(Request request) {
        JsonObject body = request.jsonObject();
        JsonObject product = product(str(body, "ProductId"));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        JsonObject item = obj(body, "Item");
        JsonObject rule = ruleOfSpecs(product, item);
        if (rule == null) {
            return Reply.fail("没有与所选规格对应的产品");
        }
        int quantity = item.get("Quantity").getAsInt();
        if (quantity < 1) {
            return Reply.fail("数量至少为1");
        }
        Quote quote = quote(request.userId(), product, rule, quantity, str(body, "PromotionCode"), str(body, "ElectronicCouponCode"));
        JsonObject data = new JsonObject();
        data.addProperty("DisplaySymbol", setting("DisplaySymbol"));
        data.addProperty("CurrencyCode", setting("CurrencyCode"));
        data.addProperty("UnitPrice", quote.unit);
        data.addProperty("SubTotalAmount", round(quote.sub - quote.discount));
        data.addProperty("TotalAmount", quote.total);
        data.addProperty("IsPromotion", quote.promotionReason == null ? 1 : 0);
        data.addProperty("PromotionInvalidReason", quote.promotionReason == null ? "" : quote.promotionReason);
        data.addProperty("IsCoupon", quote.couponReason == null ? 1 : 0);
        data.addProperty("CouponInvalidReason", quote.couponReason == null ? "" : quote.couponReason);
        data.addProperty("IsDummy", false);
        return Reply.ok(data);
    }

    /** GET -> Data: the user's electronic coupons that are neither expired nor used. */
    private Reply usableCoupons(Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement c : server.data("shop_coupons").getAsJsonArray()) {
            JsonObject coupon = c.getAsJsonObject();
            if (request.userId().equals(str(coupon, "UserID")) && !expired(str(coupon, "ExpireDate"))
                    && !coupon.get("InUse").getAsBoolean()) {
                data.add(coupon);
            }
        }
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- cart

    /**
     * POST(json) OrderId, CreatedDttm, SubmissionID, ProductId, Item {Quantity, Specs}, codes ->
     * Data true when the line keyed by OrderId is added or updated; Data false with the reason
     * when the product, the rule, the quantity (1..stock) or a code is refused.
     */
    private Reply addToCart(Request request) {
        JsonObject body = request.jsonObject();
        String orderId = str(body, "OrderId");
        JsonObject product = product(str(body, "ProductId"));
        JsonObject item = obj(body, "Item");
        JsonObject rule = product == null ? null : ruleOfSpecs(product, item);
        if (orderId == null || orderId.isEmpty() || product == null) {
            return refused("产品或订单不存在");
        }
        if (rule == null) {
            return refused("没有与所选规格对应的产品");
        }
        int quantity = item.get("Quantity").getAsInt();
        int stock = rule.get("CatalogStock").getAsInt();
        if (quantity < 1) {
            return refused("数量至少为1");
        }
        if (quantity > stock) {
            return refused("库存不足，最大库存为" + stock);
        }
        String promotion = nonNull(str(body, "PromotionCode"));
        String coupon = nonNull(str(body, "ElectronicCouponCode"));
        Quote quote = quote(request.userId(), product, rule, quantity, promotion, coupon);
        if (quote.promotionReason != null) {
            return refused(quote.promotionReason);
        }
        if (quote.couponReason != null) {
            return refused(quote.couponReason);
        }
        JsonObject line = cartLine(orderId);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("OrderID", orderId);
            line.addProperty("UserID", request.userId());
            String created = str(body, "CreatedDttm");
            line.addProperty("CreatedDttm", created == null || created.isEmpty() ? LocalDateTime.now().format(TIME) : created);
            line.addProperty("SubmissionId", nonNull(str(body, "SubmissionID")));
            line.addProperty("TrackingNumber", "TB" + orderId.replaceAll("\\D", ""));
            line.addProperty("Status", 0);
            line.addProperty("StatusName", "待结算");
            line.addProperty("InCart", true);
            server.data("shop_cart_products").getAsJsonArray().add(line);
        } else if (!request.userId().equals(str(line, "UserID")) || !line.get("InCart").getAsBoolean()) {
            return refused("该订单已不在购物车中");
        }
        line.addProperty("ProductId", str(product, "Id"));
        line.addProperty("RuleId", str(rule, "Id"));
        line.addProperty("Quantity", quantity);
        line.addProperty("PromotionCode", promotion);
        line.addProperty("ElectronicCouponCode", coupon);
        return Reply.ok(true);
    }

    private static Reply refused(String message) {
        return Reply.ok(false).message(message);
    }

    /** POST(json) -> Data: the user's product lines in the cart with their amounts. */
    private Reply productCart(Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement l : server.data("shop_cart_products").getAsJsonArray()) {
            JsonObject line = l.getAsJsonObject();
            if (request.userId().equals(str(line, "UserID")) && line.get("InCart").getAsBoolean()) {
                data.add(productLine(line));
            }
        }
        return Reply.ok(data);
    }

    /** A stored product line as the cart and the checkout show it, amounts computed now. */
    JsonObject productLine(JsonObject line) {
        JsonObject product = product(str(line, "ProductId"));
        JsonObject rule = rule(product, str(line, "RuleId"));
        int quantity = line.get("Quantity").getAsInt();
        Quote quote = quote(str(line, "UserID"), product, rule, quantity,
                str(line, "PromotionCode"), str(line, "ElectronicCouponCode"));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"OrderID", "TrackingNumber", "Status", "StatusName", "CreatedDttm", "SubmissionId",
                "ProductId", "RuleId", "Quantity", "PromotionCode", "ElectronicCouponCode"}) {
            out.add(key, line.get(key));
        }
        out.addProperty("BusinessName", "产品");
        out.addProperty("BusinessLine", 0);
        out.addProperty("ServiceItemType", product.get("ServiceItemType").getAsInt());
        out.addProperty("ServiceItemName", str(product, "CategoryName"));
        out.addProperty("CommentDesc", str(product, "Name") + " " + str(rule, "RuleName"));
        out.addProperty("ProductName", str(product, "Name"));
        out.addProperty("ProductPictureUrl", firstPicture(product));
        out.addProperty("DepartmentId", product.get("DepartmentId").getAsInt());
        out.addProperty("IsOrder", false);
        out.addProperty("IsSubOrder", false);
        out.addProperty("IsRepeated", false);
        out.addProperty("PO", "");
        out.addProperty("DisplaySymbol", setting("DisplaySymbol"));
        out.addProperty("CurrencyCode", setting("CurrencyCode"));
        out.addProperty("SubTotalAmount", quote.sub);
        out.addProperty("DiscountAmount", quote.discount);
        out.addProperty("TaxAmount", quote.tax);
        out.addProperty("TotalAmount", quote.total);
        out.add("Rules", product.get("Rules"));
        out.add("Specs", product.get("Specs"));
        return out;
    }

    /** POST(json) -> Data: the user's unpaid service orders with their amounts. */
    private Reply serviceCart(Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement o : server.data("shop_cart_services").getAsJsonArray()) {
            JsonObject order = o.getAsJsonObject();
            if (request.userId().equals(str(order, "UserID")) && order.get("InCart").getAsBoolean()) {
                data.add(serviceLine(order));
            }
        }
        return Reply.ok(data);
    }

    /** A stored service order with its tax and total computed now. */
    JsonObject serviceLine(JsonObject order) {
        JsonObject out = order.deepCopy();
        out.remove("InCart");
        double sub = order.get("SubTotalAmount").getAsDouble();
        double discount = order.get("DiscountAmount").getAsDouble();
        double tax = round((sub - discount) * taxRate());
        out.addProperty("TaxAmount", tax);
        out.addProperty("TotalAmount", round(sub - discount + tax + order.get("ShippingAmount").getAsDouble()));
        return out;
    }

    /** POST(json) OrderId -> the user's product line leaves the cart. */
    private Reply discardOrder(Request request) {
        JsonObject line = cartLine(request.param("OrderId", ""));
        if (line == null || !request.userId().equals(str(line, "UserID")) || !line.get("InCart").getAsBoolean()) {
            return Reply.fail("购物车中没有该订单");
        }
        server.data("shop_cart_products").getAsJsonArray().remove(line);
        return Reply.ok(null);
    }

    /** POST(json) CheckoutModel {OrderIDs} -> those service orders of the user leave the cart. */
    private Reply removeServiceOrders(Request request) {
        JsonObject model = obj(request.jsonObject(), "CheckoutModel");
        JsonArray ids = model == null ? new JsonArray() : model.getAsJsonArray("OrderIDs");
        Set<String> wanted = new HashSet<>();
        ids.forEach(id -> wanted.add(id.getAsString()));
        JsonArray orders = server.data("shop_cart_services").getAsJsonArray();
        int removed = 0;
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (wanted.contains(str(order, "OrderID")) && request.userId().equals(str(order, "UserID"))) {
                orders.remove(i);
                removed++;
            }
        }
        return removed == 0 ? Reply.fail("购物车中没有该订单") : Reply.ok(null);
    }

    // ---------------------------------------------------------------- prices and codes

    static final class Quote {
        double unit;
        double sub;
        double discount;
        double tax;
        double total;
        /** Why a code that was sent is refused; null when it is accepted or none was sent. */
        String promotionReason;
        String couponReason;
    }

    Quote quote(String userId, JsonObject product, JsonObject rule, int quantity, String promotionCode, String couponCode) {
        Quote quote = new Quote();
        quote.unit = rule.get("Price").getAsDouble();
        quote.sub = round(quote.unit * quantity);
        double discount = 0;
        if (promotionCode != null && !promotionCode.isEmpty()) {
            JsonObject promotion = find(server.data("shop_promotions").getAsJsonArray(), "Code", promotionCode);
            if (promotion == null) {
                quote.promotionReason = "促销码不存在";
            } else if (expired(str(promotion, "ExpireDate"))) {
                quote.promotionReason = "促销码已过期";
            } else if (quote.sub < promotion.get("MinimumAmount").getAsDouble()) {
                quote.promotionReason = "订单金额未满" + setting("DisplaySymbol") + amount(promotion.get("MinimumAmount").getAsDouble()) + "，不能使用该促销码";
            } else {
                double value = promotion.get("Value").getAsDouble();
                discount += "Percent".equals(str(promotion, "DiscType")) ? quote.sub * value / 100 : value;
            }
        }
        if (couponCode != null && !couponCode.isEmpty()) {
            JsonObject coupon = find(server.data("shop_coupons").getAsJsonArray(), "ElectronicCouponCode", couponCode);
            JsonElement minimum = coupon == null ? null : coupon.get("MinimumOrderAmount");
            String serviceLine = coupon == null ? null : str(coupon, "ServiceLine");
            if (coupon == null || !userId.equals(str(coupon, "UserID"))) {
                quote.couponReason = "优惠券无效";
            } else if (expired(str(coupon, "ExpireDate"))) {
                quote.couponReason = "优惠券已过期";
            } else if (coupon.get("InUse").getAsBoolean()) {
                quote.couponReason = "优惠券已使用";
            } else if (minimum != null && !minimum.isJsonNull()
                    && quote.sub < minimum.getAsJsonObject().get("CurrencyAmount").getAsDouble()) {
                quote.couponReason = "订单金额未满" + setting("DisplaySymbol")
                        + amount(minimum.getAsJsonObject().get("CurrencyAmount").getAsDouble()) + "，不能使用该优惠券";
            } else if (serviceLine != null && !serviceLine.isEmpty() && !serviceLine.equals(str(product, "ServiceLine"))) {
                quote.couponReason = "该优惠券仅可用于" + serviceLine;
            } else {
                discount += "FreePriceItem".equals(str(coupon, "CouponDiscType")) ? quote.unit : coupon.get("Amount").getAsDouble();
            }
        }
        quote.discount = round(Math.min(discount, quote.sub));
        quote.tax = round((quote.sub - quote.discount) * taxRate());
        quote.total = round(quote.sub - quote.discount + quote.tax);
        return quote;
    }

    // ---------------------------------------------------------------- stored data

    JsonObject product(String id) {
        return find(server.data("shop_products").getAsJsonArray(), "Id", id);
    }

    JsonObject cartLine(String orderId) {
        return find(server.data("shop_cart_products").getAsJsonArray(), "OrderID", orderId);
    }

    static JsonObject rule(JsonObject product, String ruleId) {
        return find(product.getAsJsonArray("Rules"), "Id", ruleId);
    }

    /** The rule whose spec values are exactly the specs sent (the app sends specs, not the rule). */
    private static JsonObject ruleOfSpecs(JsonObject product, JsonObject item) {
        if (item == null || !item.has("Specs") || item.get("Specs").isJsonNull()) {
            return null;
        }
        Set<String> sent = new HashSet<>();
        item.getAsJsonArray("Specs").forEach(s -> sent.add(str(s.getAsJsonObject(), "Id")));
        for (JsonElement r : product.getAsJsonArray("Rules")) {
            Set<String> values = new HashSet<>();
            r.getAsJsonObject().getAsJsonArray("ItemSpecValues").forEach(v -> values.add(v.getAsString()));
            if (values.equals(sent)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lowest and highest rule price. */
    private static double[] priceRange(JsonObject product) {
        double low = Double.MAX_VALUE;
        double high = 0;
        for (JsonElement rule : product.getAsJsonArray("Rules")) {
            double price = rule.getAsJsonObject().get("Price").getAsDouble();
            low = Math.min(low, price);
            high = Math.max(high, price);
        }
        return new double[]{low == Double.MAX_VALUE ? 0 : low, high};
    }

    private String firstPicture(JsonObject product) {
        JsonArray pictures = product.getAsJsonArray("Pictures");
        return pictures.size() == 0 ? "" : server.baseUrl() + str(pictures.get(0).getAsJsonObject(), "Path");
    }

    private synchronized String nextOrderNumber() {
        JsonObject settings = server.data("shop_settings").getAsJsonObject();
        int number = settings.get("NextOrderNo").getAsInt();
        settings.addProperty("NextOrderNo", number + 1);
        return String.valueOf(number);
    }

    String setting(String key) {
        return server.data("shop_settings").getAsJsonObject().get(key).getAsString();
    }

    private double taxRate() {
        return server.data("shop_settings").getAsJsonObject().get("TaxRate").getAsDouble();
    }

    /** A date "yyyy-MM-dd" (time part ignored) before today. */
    static boolean expired(String date) {
        return date != null && LocalDate.parse(date.substring(0, 10)).isBefore(LocalDate.now());
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 300.0 -> "300", 12.5 -> "12.5". */
    private static String amount(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : array) {
            if (value.equals(str(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A string member (keys without regard to case, as the app spells them several ways), or null. */
    static String str(JsonObject object, String key) {
        JsonElement value = member(object, key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject obj(JsonObject object, String key) {
        JsonElement value = member(object, key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static JsonElement member(JsonObject object, String key) {
        if (object.has(key)) {
            return object.get(key);
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
