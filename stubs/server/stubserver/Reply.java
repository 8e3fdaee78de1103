package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reply of the server stand-in: either the JSON envelope the app's clients read
 * (HTTP 200, {"Status":1|0|-1,"Message":...,"Data":...} plus any extra top-level keys),
 * or raw bytes (pages, files) with their own status code and headers.
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    public static final int TOKEN_LOSS = -1;

    private final int code;
    private final String contentType;
    private final byte[] raw;
    private final JsonObject envelope;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int code, String contentType, byte[] raw, JsonObject envelope) {
        this.code = code;
        this.contentType = contentType;
        this.raw = raw;
        this.envelope = envelope;
    }

    private static Reply envelope(int status, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("Status", status);
        body.addProperty("Message", message);
        body.add("Data", toJson(data));
        return new Reply(200, "application/json; charset=utf-8", null, body);
    }

    /** Status 1 with Data (a JsonElement, a String/number/boolean, a Map, a List, a bean or null). */
    public static Reply ok(Object data) {
        return envelope(SUCCESS, "", data);
    }

    /** Status 0: the request was refused; the app shows Message. */
    public static Reply fail(String message) {
        return envelope(FAILURE, message, null);
    }

    /** Status -1: the access token is unknown or logged out; the app returns to its login screen. */
    public static Reply tokenLoss() {
        return envelope(TOKEN_LOSS, "登录已失效，请重新登录", null);
    }

    /** Raw bytes with their own HTTP status code (pages, downloads, errors). */
    public static Reply raw(int code, String contentType, byte[] body) {
        return new Reply(code, contentType, body, null);
    }

    static Reply notFound() {
        return raw(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    /** Sets the envelope's Message. */
    public Reply message(String message) {
        envelope.addProperty("Message", message);
        return this;
    }

    /** Adds a top-level key beside Status/Message/Data (e.g. AccessToken, IsCompleted). */
    public Reply with(String key, Object value) {
        envelope.add(key, toJson(value));
        return this;
    }

    /** Adds a response header. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    static JsonElement toJson(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    int code() {
        return code;
    }

    String contentType() {
        return contentType;
    }

    Map<String, String> headers() {
        return headers;
    }

    byte[] bytes() {
        return envelope != null ? GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8) : raw;
    }
}
