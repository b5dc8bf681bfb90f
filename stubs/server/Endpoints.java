// Part of the backend stand-in (see BackendServer): the endpoints, each computed from the server's state.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Endpoints {

    private static final String[] UNREAD_FIELDS = {"normalCount", "commentCount", "likeCount", "fansCount", "bulletChatCount"};

    private Endpoints() {
    }

    static void register(BackendServer s) {
        s.on("GET", "config", r -> s.state().get("config"));
        s.on("GET", "checkupdate", r -> {
            JsonObject latest = s.state().getAsJsonObject("update");
            JsonObject out = latest.deepCopy();
            out.addProperty("isUpdate", compareVersions(latest.get("version").getAsString(), r.param("version", "0")) > 0);
            return out;
        });
        s.on("GET", "[0-9]+/index/cloumn/column.json", r -> s.state().get("columns"));
        s.on("GET", "search/[0-9]+/reco.json", r -> BackendServer.page(s.state().getAsJsonArray("searchRecommend"), 1, 50));
        s.on("GET", "guesslike", r -> BackendServer.page(s.state().getAsJsonArray("videos"),
                r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        s.on("GET", "notification/unread", r -> {
            JsonObject counts = new JsonObject();
            for (String f : UNREAD_FIELDS) counts.addProperty(f, 0);
            for (JsonElement e : s.state().getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (!n.get("read").getAsBoolean()) {
                    String field = UNREAD_FIELDS[n.get("type").getAsInt() - 1];
                    counts.addProperty(field, counts.get(field).getAsInt() + 1);
                }
            }
            return counts;
        });
        UserEndpoints.register(s);
        IndexEndpoints.register(s);
        PlayerEndpoints.register(s);
        SquareEndpoints.register(s);
        CommonEndpoints.register(s);
        P2pEndpoints.register(s);
        FilmRoomEndpoints.register(s);
    }

    /** Compares dotted version names part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
