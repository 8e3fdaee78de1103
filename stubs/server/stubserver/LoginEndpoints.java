package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Sign-in over the stored users (data entry "users"): login keys and password login, SMS codes
 * (login with a code, binding a mobile), registration, forgotten password, logout; and the
 * country / state / city lists registration picks from (data entry "regions").
 * What the server issues lives in memory only, in data entries a reset drops: "appkeys" (login
 * key per mobile_deviceid header), "smscodes" (code per country code + number), "securitycodes"
 * (password-reset code per lower-case e-mail). A real server would text or mail the codes; here
 * a test reads them from there.
 */
final class LoginEndpoints {

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();

    LoginEndpoints(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/customer/CustomerLogin/GenerateAppSecretKey", this::generateKey);
        server.route("/api/customer/CustomerLogin/login", this::login);
        server.routeWithLogin("/api/customer/CustomerLogin/logout", this::logout);
        server.route("/api/customer/CustomerLogin/Register", this::registerUser);
        server.route("/api/customer/CustomerLogin/ForgotPassword", this::forgotPassword);
        server.route("/api/customer/CustomerLogin/ResetPassword", this::resetPassword);
        server.route("/api/customer/SMS/SendVerificationCode", this::sendCode);
        server.route("/api/customer/SMS/AuthenticateWithSMSCode", this::authenticateWithCode);
        server.routeWithLogin("/api/customer/SMS/GetSMSInfo", this::smsInfo);
        server.route("/api/customer/EC/GetCountryList", r -> Reply.ok(regions("Countries")));
        server.route("/api/customer/EC/GetStateList",
                r -> Reply.ok(filter(regions("States"), "CountryCode", r.param("CountryCode", ""))));
        server.route("/api/customer/EC/GetCityList",
                r -> Reply.ok(filter(regions("Cities"), "StateID", r.param("stateid", ""))));
    }

    // ---------------------------------------------------------------- password login

    /** GET -> top-level AppSecretKey, remembered for the device that asked (mobile_deviceid). */
    private Reply generateKey(Request request) {
        String key = randomHex(16);
        memo("appkeys").addProperty(device(request), key);
        return Reply.ok(null).with("AppSecretKey", key);
    }

    /**
     * Form LoginName, UserToken = SHA1(SHA1(password) + key), upper-case hex, with the key last
     * issued to this device (used up by the attempt) -> AccessToken and UserInfo.
     */
    private Reply login(Request request) {
        JsonElement key = memo("appkeys").remove(device(request));
        JsonObject user = userByEmail(request.param("LoginName", ""));
        if (key == null) {
            return Reply.fail("登录密钥已失效，请重新登录");
        }
        if (user == null || !sha1(sha1(str(user, "Password")) + key.getAsString())
                .equals(request.param("UserToken", ""))) {
            return Reply.fail("用户名或密码错误");
        }
        return signedIn(user, server.issueToken(str(user, "UserID")));
    }

    private Reply logout(Request request) {
        server.dropToken(request.token());
        return Reply.ok(null);
    }

    private Reply signedIn(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("Password");
        return Reply.ok(null).with("AccessToken", token).with("UserInfo", info);
    }

    // ---------------------------------------------------------------- SMS codes

    /** JSON MobileCountryCode, MobilePhonenumber -> a new 4-digit code for that number. */
    private Reply sendCode(Request request) {
        String number = request.param("MobilePhonenumber", "");
        if (!number.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        memo("smscodes").addProperty(request.param("MobileCountryCode", "") + number, code);
        return Reply.ok(null).message("验证码已发送");
    }

    /**
     * JSON MobileCountryCode, MobilePhoneNumber, UserToken = SHA1(code + key) with the code sent
     * to that number and the key issued to this device. With LoginName (a logged-in user) the
     * number is bound to that user; without, the user bound to the number is logged in.
     * -> AccessToken and UserInfo.
     */
    private Reply authenticateWithCode(Request request) {
        String country = request.param("MobileCountryCode", "");
        String number = request.param("MobilePhoneNumber", "");
        JsonElement code = memo("smscodes").get(country + number);
        JsonElement key = memo("appkeys").remove(device(request));
        if (code == null || key == null
                || !sha1(code.getAsString() + key.getAsString()).equals(request.param("UserToken", ""))) {
            return Reply.fail("验证码错误");
        }
        JsonObject owner = null;
        for (JsonElement each : users()) {
            JsonObject u = each.getAsJsonObject();
            if (u.get("MobileValidated").getAsBoolean() && number.equals(str(u, "MobilePhoneNumber"))
                    && country.equals(str(u, "MobileCountryCode"))) {
                owner = u;
            }
        }
        String loginName = request.param("LoginName", "");
        if (loginName.isEmpty()) {
            if (owner == null) {
                return Reply.fail("该手机号尚未绑定账号");
            }
            memo("smscodes").remove(country + number);
            return signedIn(owner, server.issueToken(str(owner, "UserID")));
        }
        JsonObject user = userByEmail(loginName);
        if (user == null || !str(user, "UserID").equals(request.userId())) {
            return Reply.tokenLoss();
        }
        if (owner != null && owner != user) {
            return Reply.fail("该手机号已绑定其他账号");
        }
        memo("smscodes").remove(country + number);
        user.addProperty("MobileCountryCode", country);
        user.addProperty("MobilePhoneNumber", number);
        user.addProperty("MobileValidated", true);
        return signedIn(user, request.token());
    }

    /** JSON LoginName -> Data [the user's mobile state]; binding is not asked once a number is bound. */
    private Reply smsInfo(Request request) {
        JsonObject user = userByEmail(request.param("LoginName", ""));
        if (user == null || !str(user, "UserID").equals(request.userId())) {
            return Reply.fail("账号不存在");
        }
        JsonObject info = new JsonObject();
        for (String name : new String[]{"MobileCountryCode", "MobilePhoneNumber", "MobileValidated", "TwofactorRequired"}) {
            info.add(name, user.get(name));
        }
        info.addProperty("IngoreBindingMobile", user.get("IngoreBindingMobile").getAsBoolean()
                || user.get("MobileValidated").getAsBoolean());
        JsonArray data = new JsonArray();
        data.add(info);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- registration, password reset

    /** JSON body of the two register steps -> a new user; an e-mail already taken is refused. */
    private Reply registerUser(Request request) {
        String email = request.param("LoginName", "").trim();
        String password = request.param("Password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        if (password.length() < 6 || !password.equals(request.param("ConfirmPassword", ""))) {
            return Reply.fail("密码不符合要求");
        }
        if (userByEmail(email) != null) {
            return Reply.fail("该邮箱已注册");
        }
        int next = 1001;
        for (JsonElement each : users()) {
            next = Math.max(next, Integer.parseInt(str(each.getAsJsonObject(), "UserID").substring(1)) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("UserID", "U" + next);
        user.addProperty("AccountID", "A" + (next - 901));
        user.addProperty("UserFirstName", request.param("UserFirstName", ""));
        user.addProperty("UserLastName", request.param("UserLastName", ""));
        user.addProperty("UserEmail", email);
        user.addProperty("Password", password);
        user.addProperty("Phone1", request.param("Phone", ""));
        user.addProperty("CompanyName", request.param("Company", ""));
        for (String name : new String[]{"ShippingCountryCode", "ShippingState", "ShippingStateText",
                "ShippingCity", "ShippingCityID"}) {
            user.addProperty(name, request.param(name, ""));
        }
        user.addProperty("CreatedDttm", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        user.addProperty("IsActive", true);
        user.addProperty("IsBindPI", false);
        user.addProperty("MobileCountryCode", "");
        user.addProperty("MobilePhoneNumber", "");
        user.addProperty("MobileValidated", false);
        user.addProperty("TwofactorRequired", false);
        user.addProperty("IngoreBindingMobile", false);
        users().add(user);
        return Reply.ok(null).message("注册成功");
    }

    /** GET LoginName -> a new 6-digit security code for that account (mailed by a real server). */
    private Reply forgotPassword(Request request) {
        JsonObject user = userByEmail(request.param("LoginName", ""));
        if (user == null) {
            return Reply.fail("该邮箱未注册");
        }
        memo("securitycodes").addProperty(str(user, "UserEmail").toLowerCase(Locale.ROOT),
                String.format("%06d", random.nextInt(1000000)));
        return Reply.ok(null).message("验证码已发送至您的邮箱");
    }

    /** Form LoginName, SecurityCode, Password, ConfirmPassword -> the password is replaced. */
    private Reply resetPassword(Request request) {
        JsonObject user = userByEmail(request.param("LoginName", ""));
        String mail = user == null ? "" : str(user, "UserEmail").toLowerCase(Locale.ROOT);
        JsonElement code = memo("securitycodes").get(mail);
        if (code == null || !code.getAsString().equals(request.param("SecurityCode", "").trim())) {
            return Reply.fail("验证码错误");
        }
        String password = request.param("Password", "");
        if (password.length() < 6 || password.length() > 20 || !password.equals(request.param("ConfirmPassword", ""))) {
            return Reply.fail("密码不符合要求");
        }
        memo("securitycodes").remove(mail);
        user.addProperty("Password", password);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- data

    private JsonArray users() {
        return server.data("users").getAsJsonArray();
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement each : users()) {
            if (str(each.getAsJsonObject(), "UserEmail").equalsIgnoreCase(email.trim())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray regions(String list) {
        return server.data("regions").getAsJsonObject().getAsJsonArray(list);
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (str(item.getAsJsonObject(), field).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** An in-memory data entry (an object), made on first use; a reset drops it. */
    private JsonObject memo(String name) {
        if (server.data(name) == null) {
            server.data(name, new JsonObject());
        }
        return server.data(name).getAsJsonObject();
    }

    private static String device(Request request) {
        String id = request.header("mobile_deviceid");
        return id == null ? "" : id;
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02X", x));
        }
        return hex.toString();
    }

    /** SHA-1 of the UTF-8 text as upper-case hex, as the app's SHAUtil / EncryptUtils give it. */
    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
