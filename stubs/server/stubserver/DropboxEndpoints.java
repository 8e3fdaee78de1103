package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The drop boxes (data entry "dropboxes": one object per box in the BMDropbox field names,
 * coordinates in the map's GCJ-02 degrees): those within a radius of a point, nearest first.
 */
final class DropboxEndpoints {

    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    private final StubServer server;

    DropboxEndpoints(StubServer server) {
        this.server = server;
    }

    void register() {
        // the path's spelling is the app's
        server.routeWithLogin("/api/customer/MyDropBox/GetDropBoexByCoordinate", this::byCoordinate);
    }

    /**
     * GET ?longitude=&latitude=&radius= (metres) -> Data [BMDropbox + Distance (metres, text)],
     * the boxes within radius of the point, nearest first.
     */
    private Reply byCoordinate(Request request) {
        double longitude;
        double latitude;
        try {
            longitude = Double.parseDouble(request.param("longitude", "").trim());
            latitude = Double.parseDouble(request.param("latitude", "").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("坐标无效");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return Reply.fail("坐标无效");
        }
        int radius = request.intParam("radius", 0);
        if (radius <= 0) {
            return Reply.fail("搜索半径无效");
        }

        List<JsonObject> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonElement element : server.data("dropboxes").getAsJsonArray()) {
            JsonObject box = element.getAsJsonObject();
            double distance = distance(latitude, longitude,
                    box.get("DropBoxLatitude").getAsDouble(), box.get("DropBoxLongitude").getAsDouble());
            if (distance > radius) {
                continue;
            }
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) {
                at++;
            }
            JsonObject item = box.deepCopy();
            item.addProperty("Distance", String.format(Locale.ROOT, "%.1f", distance));
            found.add(at, item);
            distances.add(at, distance);
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : found) {
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Great-circle (haversine) distance in metres between two points given in degrees. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
