package stubserver;

import static stubserver.ShopEndpoints.find;
import static stubserver.ShopEndpoints.obj;
import static stubserver.ShopEndpoints.round;
import static stubserver.ShopEndpoints.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Checkout and addresses: the order summary of the user's cart orders (shop_cart_products,
 * shop_cart_services, amounts as ShopEndpoints computes them), group-payment accounts
 * (checkout_group_accounts), placing the orders, and the address book (checkout_addresses) with
 * the countries, provinces and cities of "regions".
 */
final class CheckoutEndpoints {

    private static final String EC = "/api/customer/EC/";
    private static final String ACCOUNT = "/api/customer/MyAccount/";
    /** Order statuses (order_status) of a placed order: paid by group account, or waiting for payment. */
    private static final int PAID = 35;
    private static final int AWAITING_PAYMENT = 26;

    private final StubServer server;
    private final ShopEndpoints shop;

    CheckoutEndpoints(StubServer server) {
        this.server = server;
        this.shop = new ShopEndpoints(server);
    }

    void register() {
        server.routeWithLogin(EC + "CheckOut", this::checkOut);
        server.routeWithLogin(EC + "GetGeneGroupMethod", this::groupPaymentAccounts);
        server.routeWithLogin(EC + "MakePayment", this::makePayment);
        server.routeWithLogin(ACCOUNT + "QueryAddressList", this::addressList);
        server.routeWithLogin(ACCOUNT + "SetPrimaryAddress", this::setDefaultAddress);
        server.routeWithLogin(EC + "SetDefaultAddress", this::setDefaultAddress);
        server.routeWithLogin(EC + "GetAddressModel", this::addressModel);
        server.routeWithLogin(EC + "SaveAddress", this::saveAddress);
        server.routeWithLogin(EC + "DeleteAddress", this::deleteAddress);
    }

    // ---------------------------------------------------------------- checkout

    /**
     * POST(json) OrderIDs -> Data: the summary of those cart orders of the user (sums of their
     * amounts; total = sub-total - discount - rebates + VAT + shipping), and top-level IsCompleted
     * when the user's profile and default shipping address are complete.
     */
    private Reply checkOut(Request request) {
        List<JsonObject> orders = cartOrders(request.userId(), orderIds(request.jsonObject()));
        if (orders == null) {
            return Reply.fail("订单不存在或已提交");
        }
        double sub = 0;
        double discount = 0;
        double vat = 0;
        double shipping = 0;
        JsonArray lines = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject line = order.has("ProductId") ? shop.productLine(order) : shop.serviceLine(order);
            if (!line.has("OrderName")) {
                line.addProperty("OrderName", str(line, "CommentDesc"));
                line.addProperty("ShippingAmount", 0);
            }
            sub += line.get("SubTotalAmount").getAsDouble();
            discount += line.get("DiscountAmount").getAsDouble();
            vat += line.get("TaxAmount").getAsDouble();
            shipping += line.get("ShippingAmount").getAsDouble();
            lines.add(line);
        }
        JsonObject data = new JsonObject();
        data.addProperty("SubTotalAmount", round(sub));
        data.addProperty("Discount", round(discount));
        data.addProperty("Rebates", 0);
        data.addProperty("VAT", round(vat));
        data.addProperty("ShippingAmount", round(shipping));
        data.addProperty("TotalAmount", round(sub - discount + vat + shipping));
        data.addProperty("CurrencyCode", shop.setting("CurrencyCode"));
        data.addProperty("DisplaySymbol", shop.setting("DisplaySymbol"));
        data.addProperty("PaymentTaxType", 0);
        data.add("OrderList", lines);
        JsonObject user = user(request.userId());
        boolean completed = !Objects.toString(str(user, "Phone1"), "").isEmpty()
                && !Objects.toString(str(user, "CompanyName"), "").isEmpty()
                && primary(request.userId(), "S") != null;
        return Reply.ok(data).with("IsCompleted", completed);
    }

    /** The user's cart orders (product lines or service orders) with these ids, or null when one is not. */
    private List<JsonObject> cartOrders(String userId, JsonArray ids) {
        if (ids == null || ids.size() == 0) {
            return null;
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject order = find(server.data("shop_cart_products").getAsJsonArray(), "OrderID", id.getAsString());
            if (order == null) {
                order = find(server.data("shop_cart_services").getAsJsonArray(), "OrderID", id.getAsString());
            }
            if (order == null || !userId.equals(str(order, "UserID")) || !order.get("InCart").getAsBoolean()) {
                return null;
            }
            orders.add(order);
        }
        return orders;
    }

    /**
     * GET currency, amount -> Data {IsLinkedPI: the user is bound to a PI, SelectListItem: the
     * user's group-payment accounts whose balance in that currency covers the amount}.
     */
    private Reply groupPaymentAccounts(Request request) {
        String currency = request.param("currency", "");
        double amount = Double.parseDouble(request.param("amount", "0"));
        JsonArray items = new JsonArray();
        for (JsonElement a : server.data("checkout_group_accounts").getAsJsonArray()) {
            JsonObject account = a.getAsJsonObject();
            if (request.userId().equals(str(account, "UserID")) && currency.equals(str(account, "CurrencyCode"))
                    && account.get("Balance").getAsDouble() >= amount) {
                JsonObject item = new JsonObject();
                item.addProperty("Disabled", false);
                item.addProperty("Selected", false);
                item.addProperty("Text", str(account, "Text"));
                item.addProperty("Value", str(account, "Value"));
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsLinkedPI", user(request.userId()).get("IsBindPI").getAsBoolean());
        data.add("SelectListItem", items);
        return Reply.ok(data);
    }

    /**
     * POST(json) ShippingAddressId, OrderIDs, Payment {PaymentType PO|GP|OFFLINE, PoNumber,
     * GroupPaymentID} -> the orders are placed: out of the cart, with the address and payment
     * choice, and into the user's orders; a group payment is taken from the account; their
     * electronic coupons are used.
     */
    private Reply makePayment(Request request) {
        JsonObject body = request.jsonObject();
        List<JsonObject> orders = cartOrders(request.userId(), orderIds(body));
        if (orders == null) {
            return Reply.fail("订单不存在或已提交");
        }
        JsonObject address = address(request.userId(), str(body, "ShippingAddressId"));
        if (address == null || !"S".equals(str(address, "AddressType"))) {
            return Reply.fail("收货地址不存在");
        }
        JsonObject payment = obj(body, "Payment");
        String type = payment == null ? null : str(payment, "PaymentType");
        if (!"PO".equals(type) && !"GP".equals(type) && !"OFFLINE".equals(type)) {
            return Reply.fail("不支持的支付方式");
        }
        double total = 0;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject line = order.has("ProductId") ? shop.productLine(order) : shop.serviceLine(order);
            total += line.get("TotalAmount").getAsDouble();
            lines.add(line);
        }
        if ("GP".equals(type)) {
            JsonObject account = find(server.data("checkout_group_accounts").getAsJsonArray(), "Value", str(payment, "GroupPaymentID"));
            if (account == null || !request.userId().equals(str(account, "UserID"))
                    || account.get("Balance").getAsDouble() < total) {
                return Reply.fail("课题组账户余额不足");
            }
            account.addProperty("Balance", round(account.get("Balance").getAsDouble() - total));
        }
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i);
            server.data("orders").getAsJsonArray().add(placedOrder(order, lines.get(i), address, "GP".equals(type)));
            order.addProperty("InCart", false);
            order.addProperty("Status", 1);
            order.addProperty("StatusName", "GP".equals(type) ? "已支付" : "待付款");
            order.addProperty("ShippingAddressId", str(address, "AddressID"));
            order.addProperty("PaymentType", type);
            order.addProperty("PoNumber", str(payment, "PoNumber"));
            order.addProperty("GroupPaymentID", str(payment, "GroupPaymentID"));
            order.addProperty("SubmittedDttm", LocalDateTime.now().format(ShopEndpoints.TIME));
            String coupon = str(order, "ElectronicCouponCode");
            JsonObject used = find(server.data("shop_coupons").getAsJsonArray(), "ElectronicCouponCode", coupon);
            if (used != null) {
                used.addProperty("InUse", true);
            }
        }
        return Reply.ok(null);
    }

    /**
     * The order list's entry (data "orders") for a paid cart entry: a product line becomes a
     * shop-product order (line 13, its one type in order_lines), a service order keeps its line and
     * type; paid (group account) or waiting for payment, with the line's price parts, the address
     * and the time of payment.
     */
    private JsonObject placedOrder(JsonObject order, JsonObject line, JsonObject address, boolean paid) {
        boolean product = order.has("ProductId");
        String now = LocalDateTime.now().format(OrderEndpoints.DATE);
        JsonObject placed = new JsonObject();
        placed.addProperty("OrderId", str(order, "OrderID"));
        placed.addProperty("UserID", str(order, "UserID"));
        placed.addProperty("TrackingNumber", str(order, "TrackingNumber"));
        placed.addProperty("BusinessLine", product ? 13 : order.get("BusinessLine").getAsInt());
        placed.addProperty("ServiceItemType", product ? 1301 : order.get("ServiceItemType").getAsInt());
        placed.addProperty("OrderStatus", paid ? PAID : AWAITING_PAYMENT);
        placed.addProperty("OrderName", product ? str(line, "CommentDesc") : str(order, "OrderName"));
        placed.addProperty("DisplaySymbol", str(line, "DisplaySymbol"));
        JsonObject price = new JsonObject();
        price.add("SubTotal", line.get("SubTotalAmount"));
        price.add("Discount", line.get("DiscountAmount"));
        price.addProperty("Shipping", line.has("ShippingAmount") ? line.get("ShippingAmount").getAsDouble() : 0);
        price.add("Tax", line.get("TaxAmount"));
        placed.add("Price", price);
        placed.addProperty("CreatedDttm", now);
        placed.addProperty("ProductPictureUrl", product ? str(line, "ProductPictureUrl") : "");
        placed.addProperty("IsFavoriteOrder", false);
        placed.addProperty("Priority", "标准");
        placed.addProperty("OrderComment", "");
        placed.addProperty("PromotionCode", product ? str(order, "PromotionCode") : "");
        placed.addProperty("EstimatedDeliveryDate", "");
        placed.addProperty("LastStatusChangeDate", now);
        JsonObject shipTo = view(address);
        shipTo.addProperty("State", str(shipTo, "StateText"));
        shipTo.add("isPrimary", shipTo.remove("IsPrimary"));
        placed.add("OrderAddress", shipTo);
        placed.addProperty("ServiceDetailTypeID", 1);
        return placed;
    }

    // ---------------------------------------------------------------- addresses

    /**
     * POST (form or json) AddressType S|C -> Data: the user's addresses of that type, State as the
     * province's name; the default flag as this list's bean reads it, "isPrimary".
     */
    private Reply addressList(Request request) {
        String type = request.param("AddressType", "S");
        JsonArray data = new JsonArray();
        for (JsonElement a : server.data("checkout_addresses").getAsJsonArray()) {
            JsonObject address = a.getAsJsonObject();
            if (request.userId().equals(str(address, "UserID")) && type.equals(str(address, "AddressType"))) {
                JsonObject out = view(address);
                out.addProperty("State", str(out, "StateText"));
                out.addProperty("CountryCode2", "CN");
                out.addProperty("Sort", "0");
                out.addProperty("PILinked", "");
                out.add("isPrimary", out.remove("IsPrimary"));
                data.add(out);
            }
        }
        return Reply.ok(data);
    }

    /** GET AddressID -> Data: the user's address, State as the province's id (the form asks its cities), "IsPrimary". */
    private Reply addressModel(Request request) {
        JsonObject address = address(request.userId(), request.param("AddressID", ""));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        JsonObject out = view(address);
        out.addProperty("State", str(address, "StateID"));
        out.remove("StateID");
        out.addProperty("VersionNo", "");
        out.addProperty("TransactionID", "");
        return Reply.ok(out);
    }

    /** A stored address with its city and province names. */
    private JsonObject view(JsonObject address) {
        JsonObject out = address.deepCopy();
        out.remove("UserID");
        JsonObject state = find(regions().getAsJsonArray("States"), "StateID", str(address, "StateID"));
        JsonObject city = find(regions().getAsJsonArray("Cities"), "CityID", str(address, "CityID"));
        out.addProperty("StateText", str(state, "StateName"));
        out.addProperty("City", str(city, "CityName"));
        return out;
    }

    /**
     * POST(json) CustAdress {AddressID (none for a new one), AddressType, State (province id),
     * CityID, ContactName, InstituteName, StreetLine1, Phone, isPrimary} -> stored. The city must
     * lie in the province. A default address stays the default until another one is made so; the
     * first address of a type is the default.
     */
    private Reply saveAddress(Request request) {
        JsonObject form = obj(request.jsonObject(), "CustAdress");
        if (form == null) {
            return Reply.fail("地址信息不完整");
        }
        String type = str(form, "AddressType");
        JsonObject city = find(regions().getAsJsonArray("Cities"), "CityID", str(form, "CityID"));
        if (!"S".equals(type) && !"C".equals(type)) {
            return Reply.fail("地址类型无效");
        }
        if (city == null || !str(city, "StateID").equals(str(form, "State"))) {
            return Reply.fail("所选城市不属于所选省份");
        }
        for (String field : new String[]{"ContactName", "InstituteName", "StreetLine1", "Phone"}) {
            if (str(form, field) == null || str(form, field).trim().isEmpty()) {
                return Reply.fail("地址信息不完整");
            }
        }
        String id = str(form, "AddressID");
        JsonObject address;
        if (id == null || id.isEmpty()) {
            address = new JsonObject();
            address.addProperty("AddressID", "AD" + nextAddressNumber());
            address.addProperty("UserID", request.userId());
            address.addProperty("AddressType", type);
            address.addProperty("IsPrimary", primary(request.userId(), type) == null);
            server.data("checkout_addresses").getAsJsonArray().add(address);
        } else {
            address = address(request.userId(), id);
            if (address == null) {
                return Reply.fail("地址不存在");
            }
        }
        address.addProperty("ContactName", str(form, "ContactName").trim());
        address.addProperty("Phone", str(form, "Phone").trim());
        address.addProperty("InstituteName", str(form, "InstituteName").trim());
        address.addProperty("CountryCode", "CHN");
        address.addProperty("StateID", str(city, "StateID"));
        address.addProperty("CityID", str(city, "CityID"));
        address.addProperty("StreetLine1", str(form, "StreetLine1").trim());
        for (String field : new String[]{"StreetLine2", "StreetLine3", "Zip"}) {
            address.addProperty(field, str(form, field) == null ? "" : str(form, field));
        }
        if ("true".equals(str(form, "isPrimary"))) {
            makePrimary(address);
        }
        return Reply.ok(null);
    }

    /** POST AddressID, AddressType -> the only default address of that type. */
    private Reply setDefaultAddress(Request request) {
        JsonObject address = address(request.userId(), request.param("AddressID", ""));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        makePrimary(address);
        return Reply.ok(null);
    }

    /** POST(json) AddressID -> removed, unless it is the default address. */
    private Reply deleteAddress(Request request) {
        JsonObject address = address(request.userId(), request.param("AddressID", ""));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        if (address.get("IsPrimary").getAsBoolean()) {
            return Reply.fail("无法删除默认地址");
        }
        server.data("checkout_addresses").getAsJsonArray().remove(address);
        return Reply.ok(null);
    }

    private void makePrimary(JsonObject chosen) {
        for (JsonElement a : server.data("checkout_addresses").getAsJsonArray()) {
            JsonObject address = a.getAsJsonObject();
            if (str(address, "UserID").equals(str(chosen, "UserID"))
                    && str(address, "AddressType").equals(str(chosen, "AddressType"))) {
                address.addProperty("IsPrimary", address == chosen);
            }
        }
    }

    // ---------------------------------------------------------------- stored data

    private JsonObject address(String userId, String addressId) {
        JsonObject address = find(server.data("checkout_addresses").getAsJsonArray(), "AddressID", addressId);
        return address != null && userId.equals(str(address, "UserID")) ? address : null;
    }

    private JsonObject primary(String userId, String type) {
        for (JsonElement a : server.data("checkout_addresses").getAsJsonArray()) {
            JsonObject address = a.getAsJsonObject();
            if (userId.equals(str(address, "UserID")) && type.equals(str(address, "AddressType"))
                    && address.get("IsPrimary").getAsBoolean()) {
                return address;
            }
        }
        return null;
    }

    private JsonObject user(String userId) {
        return find(server.data("users").getAsJsonArray(), "UserID", userId);
    }


    /** The country / province / city lists, which sign-in's endpoints serve. */
    private JsonObject regions() {
        return server.data("regions").getAsJsonObject();
    }


    private synchronized String nextAddressNumber() {
        JsonObject settings = server.data("shop_settings").getAsJsonObject();
        int number = settings.get("NextAddressNo").getAsInt();
        settings.addProperty("NextAddressNo", number + 1);
        return String.valueOf(number);
    }

    /** The body's OrderIDs array, or null. */
    private static JsonArray orderIds(JsonObject body) {
        for (String key : body.keySet()) {
            if (key.equalsIgnoreCase("OrderIDs") && body.get(key).isJsonArray()) {
                return body.getAsJsonArray(key);
            }
        }
        return null;
    }
}
