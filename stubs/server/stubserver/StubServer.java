package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the company's API server (see stubs/README): a small HTTP server on 127.0.0.1
 * that answers the app's requests in the envelope its clients read, HTTP 200 with
 * {"Status":1|0|-1,"Message":...,"Data":...}, from JSON data files it reads at start.
 * Changes stay in memory: every instance starts from the files again.
 */
public class StubServer {

    /** Data folder used when none is given, relative to the working directory. */
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    /** One endpoint: answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private final int requestedPort;
    private final Path dataDir;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public StubServer(int port) throws IOException {
        this(port, Paths.get(DEFAULT_DATA_DIR));
    }

    /**
     * @param port    port on 127.0.0.1, 0 for a free one ({@link #port()} tells it after start)
     * @param dataDir folder of the stored data: every *.json file there is one data entry named
     *                after the file (app.json is "app"); pages are read from its h5/ subfolder
     */
    public StubServer(int port, Path dataDir) throws IOException {
        this.requestedPort = port;
        this.dataDir = dataDir;
        loadData();
        registerEndpoints();
    }

    /** Every group of endpoints registers its routes here. */
    private void registerEndpoints() {
        new AppEndpoints(this).register();
        new DropboxEndpoints(this).register();
        new AccountEndpoints(this).register();
        new LoginEndpoints(this).register();
        new HomeEndpoints(this).register();
        new OrderEndpoints(this).register();
        new ShopEndpoints(this).register();
        new CheckoutEndpoints(this).register();
    }

    // ---------------------------------------------------------------- life cycle

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The port the server listens on (the real one when it was started with 0). */
    public synchronized int port() {
        return http.getAddress().getPort();
    }

    /** Address to put into FinalData.BASE_URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Path dataDir() {
        return dataDir;
    }

    // ---------------------------------------------------------------- routing table

    /** An endpoint open to everyone. Paths match without regard to case. */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(false, handler));
    }

    /** An endpoint that needs a known access token; otherwise it answers Status -1. */
    public void routeWithLogin(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(true, handler));
    }

    /** An open endpoint for every path below prefix (e.g. "/H5/"), used when no exact route matches. */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix.toLowerCase(Locale.ROOT), new Route(false, handler));
    }

    // ---------------------------------------------------------------- access tokens

    /** Issues a new access token for the user; the clients send it back in the access_token header. */
    public synchronized String issueToken(String userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02X", b));
        }
        tokens.put(token.toString(), userId);
        return token.toString();
    }

    /** The user an access token belongs to, or null for an unknown or dropped token. */
    public synchronized String tokenUser(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Logs a token out: requests carrying it are answered Status -1 from now on. */
    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    // ---------------------------------------------------------------- stored data

    /**
     * The stored data entry of file name.json (live: changes made to it are what the server
     * answers from), or null when there is none.
     */
    public synchronized JsonElement data(String name) {
        return data.get(name);
    }

    /** Replaces a whole data entry. */
    public synchronized void data(String name, JsonElement value) {
        data.put(name, value);
    }

    /**
     * Replaces one value inside a data entry, addressed by a dotted path of object keys and
     * array indexes, e.g. set("app", "AppVersion.CustomerApp", "1.1.7.0"). Strings, numbers,
     * booleans, null and JsonElements are accepted.
     */
    public synchronized void set(String name, String path, Object value) {
        JsonElement element = Reply.toJson(value);
        String[] keys = path.split("\\.");
        JsonElement parent = data.get(name);
        for (int i = 0; i < keys.length - 1; i++) {
            parent = child(parent, keys[i]);
            if (parent == null) {
                throw new IllegalArgumentException("no entry " + name + ":" + path);
            }
        }
        String last = keys[keys.length - 1];
        if (parent != null && parent.isJsonObject()) {
            parent.getAsJsonObject().add(last, element);
        } else if (parent != null && parent.isJsonArray()) {
            parent.getAsJsonArray().set(Integer.parseInt(last), element);
        } else {
            throw new IllegalArgumentException("no entry " + name + ":" + path);
        }
    }

    private static JsonElement child(JsonElement parent, String key) {
        if (parent == null) {
            return null;
        }
        if (parent.isJsonObject()) {
            return parent.getAsJsonObject().get(key);
        }
        if (parent.isJsonArray()) {
            JsonArray array = parent.getAsJsonArray();
            int index = Integer.parseInt(key);
            return index < array.size() ? array.get(index) : null;
        }
        return null;
    }

    /** Back to the stored data as the files hold it, with no one logged in. */
    public synchronized void reset() throws IOException {
        data.clear();
        tokens.clear();
        loadData();
    }

    private void loadData() throws IOException {
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("data folder not found: " + dataDir.toAbsolutePath());
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path file : files) {
                String fileName = file.getFileName().toString();
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    data.put(fileName.substring(0, fileName.length() - ".json".length()),
                            JsonParser.parseReader(reader));
                }
            }
        }
    }

    // ---------------------------------------------------------------- request handling

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            reply = Reply.raw(500, "text/plain; charset=utf-8", trace.toString().getBytes(StandardCharsets.UTF_8));
        }
        byte[] body = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        for (Map.Entry<String, String> header : reply.headers().entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.code(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Reply dispatch(Request request) throws Exception {
        String path = request.path().toLowerCase(Locale.ROOT);
        Route route = routes.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> prefix : prefixRoutes.entrySet()) {
                if (path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            return Reply.notFound();
        }
        request.userId = tokenUser(request.token());
        if (route.needsLogin && request.userId == null) {
            return Reply.tokenLoss();
        }
        return route.handler.handle(request);
    }

    // ---------------------------------------------------------------- manual runs

    /** Starts the stand-in: args [port (0 = free port)] [data folder]; runs until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        StubServer server = new StubServer(port, dataDir);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Server stand-in listening at " + server.baseUrl()
                + " (data " + dataDir.toAbsolutePath() + ")");
    }
}
