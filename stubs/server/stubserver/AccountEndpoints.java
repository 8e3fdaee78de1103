package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The account tab's endpoints: profile (read, edit), change password, the user's gift
 * exchanges and coupons. Users are the "users" entry (shared with sign-in, which reads the
 * Password this changes); per-user extras and gifts are the entries "account_profiles" and
 * "account_gifts", keyed by UserID; the coupons are the user's usable ones of the shop
 * ("shop_coupons", which checkout marks as used).
 */
final class AccountEndpoints {

    /** Profile fields the user may change through UpdateUserInfo; PI fields only while no PI is bound. */
    private static final String[] EDITABLE = {"UserFirstName", "UserLastName", "Phone1", "CompanyName", "Department"};
    private static final String[] PI_FIELDS = {"PIFirstName", "PILastName", "PIFullName", "PIEmail"};

    private final StubServer server;

    AccountEndpoints(StubServer server) {
        this.server = server;
    }

    void register() {
        server.routeWithLogin("/api/customer/MyAccount/GetCustomerProfile", this::getProfile);
        server.routeWithLogin("/api/customer/MyAccount/UpdateUserInfo", this::updateUserInfo);
        server.routeWithLogin("/api/customer/CustomerLogin/ChangePassword", this::changePassword);
        server.routeWithLogin("/api/customer/GiftExchange/GetGiftExchangeDetail", this::giftList);
        server.routeWithLogin("/api/customer/Sitecore/GetCouponsList", this::couponList);
    }

    /** GET ?userId= -> top level AppCustomerUser, CreatedDttmShortDate, TotalAvailableRewardPoints, TotalFavoriteOrderCount. */
    private Reply getProfile(Request request) {
        if (!request.userId().equals(request.param("userId"))) {
            return Reply.fail("无权查看该用户信息");
        }
        JsonObject user = user(request.userId()).deepCopy();
        user.remove("Password");
        JsonObject extra = byUser("account_profiles", request.userId()).stream().findFirst().orElse(new JsonObject());
        for (String key : extra.keySet()) {
            if (!key.equals("EarnedRewardPoints") && !key.equals("TotalFavoriteOrderCount")) {
                user.add(key, extra.get(key));
            }
        }
        int points = extra.has("EarnedRewardPoints") ? extra.get("EarnedRewardPoints").getAsInt() : 0;
        for (JsonObject gift : byUser("account_gifts", request.userId())) {
            points -= gift.get("ExchangeIntegral").getAsInt();
        }
        String created = text(user, "CreatedDttm");
        return Reply.ok(null)
                .with("AppCustomerUser", user)
                .with("CreatedDttmShortDate", created.length() >= 10 ? created.substring(0, 10) : created)
                .with("TotalAvailableRewardPoints", points)
                .with("TotalFavoriteOrderCount",
                        extra.has("TotalFavoriteOrderCount") ? extra.get("TotalFavoriteOrderCount").getAsInt() : 0);
    }

    /** POST JSON of the profile fields -> stores the ones the user may change. */
    private Reply updateUserInfo(Request request) {
        if (!request.userId().equals(request.param("UserID"))) {
            return Reply.fail("无权修改该用户信息");
        }
        if (request.param("UserFirstName", "").trim().isEmpty() || request.param("UserLastName", "").trim().isEmpty()) {
            return Reply.fail("姓名不完整");
        }
        JsonObject user = user(request.userId());
        boolean piBound = user.has("IsBindPI") && user.get("IsBindPI").getAsBoolean();
        for (String key : EDITABLE) {
            store(user, key, request.param(key));
        }
        if (!piBound) {
            for (String key : PI_FIELDS) {
                store(user, key, request.param(key));
            }
        }
        return Reply.ok(true);
    }

    /** POST form LoginName, OldPassword, Password, ConfirmPassword -> the stored password changes. */
    private Reply changePassword(Request request) {
        JsonObject user = user(request.userId());
        if (!text(user, "UserEmail").equalsIgnoreCase(request.param("LoginName", ""))) {
            return Reply.fail("账号不存在");
        }
        if (!text(user, "Password").equals(request.param("OldPassword", ""))) {
            return Reply.fail("原密码错误");
        }
        String password = request.param("Password", "");
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail("密码长度应为6-20位");
        }
        if (!password.equals(request.param("ConfirmPassword"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        user.addProperty("Password", password);
        return Reply.ok(true);
    }

    /** GET ?userId= -> Data: the user's gift exchanges, newest first. */
    private Reply giftList(Request request) {
        if (!request.userId().equals(request.param("userId"))) {
            return Reply.fail("无权查看该用户的礼品");
        }
        List<JsonObject> gifts = byUser("account_gifts", request.userId());
        gifts.sort(Comparator.comparing((JsonObject g) -> text(g, "ExchangedDate")).reversed());
        return Reply.ok(gifts);
    }

    /** GET ?UserID= -> Data: the user's coupons, the soonest to expire first. */
    private Reply couponList(Request request) {
        if (!request.userId().equals(request.param("UserID"))) {
            return Reply.fail("无权查看该用户的优惠券");
        }
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : byUser("shop_coupons", request.userId())) {
            if (coupon.get("InUse").getAsBoolean() || text(coupon, "ExpireDate").compareTo(today) < 0) {
                continue;
            }
            JsonObject mine = new JsonObject();
            for (String field : new String[]{"CouponID", "CouponName", "ExpireDate", "CouponDiscType", "CouponIcon"}) {
                mine.add(field, coupon.get(field));
            }
            mine.addProperty("Status", "Available");
            JsonArray lines = new JsonArray();
            if (!text(coupon, "ServiceLine").isEmpty()) {
                JsonObject line = new JsonObject();
                line.addProperty("CouponService", text(coupon, "ServiceLine"));
                lines.add(line);
            }
            mine.add("ServiceLine", lines);
            JsonArray minimum = new JsonArray();
            if (coupon.get("MinimumOrderAmount").isJsonObject()) {
                minimum.add(coupon.get("MinimumOrderAmount"));
            }
            mine.add("MinimumAmount", minimum);
            coupons.add(mine);
        }
        coupons.sort(Comparator.comparing(c -> text(c, "ExpireDate")));
        return Reply.ok(coupons);
    }

    // ---------------------------------------------------------------- stored data

    /** The live users entry of the user (changes made to it are what sign-in reads). */
    private JsonObject user(String userId) {
        for (JsonElement user : server.data("users").getAsJsonArray()) {
            if (userId.equals(text(user.getAsJsonObject(), "UserID"))) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no user " + userId);
    }

    /** Copies of the rows of a data entry that belong to the user, without their UserID. */
    private List<JsonObject> byUser(String entry, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement data = server.data(entry);
        for (JsonElement row : data == null ? new JsonArray() : data.getAsJsonArray()) {
            if (userId.equals(text(row.getAsJsonObject(), "UserID"))) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                copy.remove("UserID");
                rows.add(copy);
            }
        }
        return rows;
    }

    private static void store(JsonObject user, String key, String value) {
        if (value != null) {
            user.addProperty(key, value.trim());
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
