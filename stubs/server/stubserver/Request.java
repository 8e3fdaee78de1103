package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as the app's three client stacks send it: query string (GET), form body
 * (HttpFactory POST), multipart body (HttpFactory UPLOAD) or JSON body (OkRequest / OkUtils),
 * with the app's headers (access_token, clientlanguage, sitename, ...).
 * Parameter names match without regard to case, as the app spells the same key several ways.
 */
public final class Request {

    /** A file part of a multipart body. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final Headers headers;
    private final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Part> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private JsonElement json = JsonNull.INSTANCE;
    /** The user of the access token, set by the server; null when the token is unknown. */
    String userId;

    private Request(String method, String path, Headers headers) {
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestHeaders());
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = request.header("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (body.length == 0) {
            return request;
        }
        if (type.startsWith("application/json")) {
            try {
                request.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new IOException("body is not JSON: " + new String(body, StandardCharsets.UTF_8), e);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), request.form);
        } else if (type.startsWith("multipart/form-data")) {
            request.parseMultipart(body, boundary(contentType));
        }
        return request;
    }

    // ---------------------------------------------------------------- what handlers use

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** A request header (names without regard to case), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The access_token header the client sent ("" before login). */
    public String token() {
        return header("access_token");
    }

    /** The user the access token belongs to, or null when it is missing, unknown or logged out. */
    public String userId() {
        return userId;
    }

    /**
     * A parameter from the JSON body's top level, the form body (text parts of a multipart body
     * included) or the query string, in that order; null when none has it. JSON numbers and
     * booleans come back as text, JSON objects and arrays as their JSON text.
     */
    public String param(String name) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    JsonElement value = entry.getValue();
                    if (value.isJsonNull()) {
                        return null;
                    }
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        return query.get(name);
    }

    /** A parameter, or defaultValue when it is missing or empty. */
    public String param(String name, String defaultValue) {
        String value = param(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /** A whole-number parameter, or defaultValue when it is missing or not a number. */
    public int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The JSON body (JsonNull when the request had none). */
    public JsonElement json() {
        return json;
    }

    /** The JSON body as an object (an empty one when the body is no JSON object). */
    public JsonObject jsonObject() {
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The file parts of a multipart body by part name (file0, file1, ...). */
    public Map<String, Part> files() {
        return files;
    }

    // ---------------------------------------------------------------- parsing

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) throws IOException {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IOException("multipart body without boundary");
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                throw new IOException("multipart body not closed");
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                throw new IOException("multipart part without headers");
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // CRLF before the delimiter
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Part(fileName, partType, content));
                } else {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String value = p.substring(key.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
