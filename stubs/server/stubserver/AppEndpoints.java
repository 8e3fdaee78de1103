package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The app's own endpoints: the stored app version (data entry "app", key AppVersion.<AppType>)
 * and the static web pages under /H5/ (files of the data folder's h5/ subfolder).
 */
final class AppEndpoints {

    private final StubServer server;

    AppEndpoints(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/customer/CustomerLogin/GetAppVersion", this::getAppVersion);
        server.routePrefix("/H5/", this::page);
    }

    /** GET ?AppType=CustomerApp -> Data {"APPVersion1": stored version}. */
    private Reply getAppVersion(Request request) {
        String appType = request.param("AppType", "");
        JsonElement versions = server.data("app").getAsJsonObject().get("AppVersion");
        JsonElement version = versions.getAsJsonObject().get(appType);
        if (version == null || version.isJsonNull()) {
            return Reply.fail("未知的应用类型：" + appType);
        }
        JsonObject data = new JsonObject();
        data.add("APPVersion1", version);
        return Reply.ok(data);
    }

    /** GET /H5/<name>.html -> the page file h5/<name>.html; the query string is not used. */
    private Reply page(Request request) throws Exception {
        String name = request.path().substring("/H5/".length());
        if (!name.matches("[A-Za-z0-9_-]+\\.html")) {
            return Reply.notFound();
        }
        Path file = server.dataDir().resolve("h5").resolve(name);
        if (!Files.isRegularFile(file)) {
            return Reply.notFound();
        }
        return Reply.raw(200, "text/html; charset=utf-8", Files.readAllBytes(file));
    }
}
