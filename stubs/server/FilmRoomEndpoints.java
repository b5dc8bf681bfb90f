// Part of the backend stand-in (see BackendServer): film lists (影单) and watch-together rooms (放映厅).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class FilmRoomEndpoints {

    private FilmRoomEndpoints() {
    }

    static void register(BackendServer s) {
        // Film lists
        s.on("GET", "member/page/film", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            int owner = r.intParam("memberId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : lists(s)) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("memberId").getAsInt() == owner && (visible(f, me))) out.add(film(s, f, me));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "member/collect/film", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : lists(s)) {
                JsonObject f = e.getAsJsonObject();
                if (has(f, "collectedBy", id(me)) && visible(f, me)) out.add(film(s, f, me));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "member/film", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonObject f = find(s, r.intParam("filmId", 0));
            if (!visible(f, me)) throw new BackendServer.Failure(404, "片单不存在");
            return film(s, f, me);
        });
        s.on("GET", "member/filmlist", r -> {
            JsonObject f = find(s, r.intParam("filmId", 0));
            if (!visible(f, UserEndpoints.meOrNull(s, r))) throw new BackendServer.Failure(404, "片单不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("vods")) {
                JsonObject vod = e.getAsJsonObject();
                int vodId = vod.get("vodId").getAsInt();
                JsonObject v = PlayerEndpoints.video(s, vodId);
                JsonObject row = new JsonObject();
                row.addProperty("id", vodId);
                row.addProperty("vodId", vodId);
                for (String k : new String[]{"vodName", "vodActor", "vodClass", "vodArea", "vodYear", "vodTotal", "vodSerial", "vodIsend"}) {
                    if (v.has(k)) row.add(k, v.get(k));
                }
                if (v.has("vodClass")) row.add("typeName", v.get("vodClass"));
                if (v.has("vodScore")) row.add("vodDoubanScore", v.get("vodScore"));
                if (v.has("vodPicThumb")) row.add("vodPic", v.get("vodPicThumb"));
                row.add("filmVodIntro", vod.get("intro"));
                row.addProperty("hasCollect", 2);
                for (JsonElement l : s.state().getAsJsonArray("videoLikes")) {
                    if (l.getAsJsonObject().get("vodId").getAsInt() != vodId) continue;
                    row.addProperty("hasCollect", 1);
                    row.add("collectId", l.getAsJsonObject().get("id"));
                }
                out.add(row);
            }
            return BackendServer.page(out, 1, Math.max(1, out.size()));
        });
        s.on("POST", "member/film", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonArray all = lists(s);
            JsonObject f = new JsonObject();
            int id = 100;
            for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            f.addProperty("id", id + 1);
            f.addProperty("memberId", id(me));
            f.addProperty("handleStatus", 1);
            f.add("likedBy", new JsonArray());
            f.add("collectedBy", new JsonArray());
            f.addProperty("createdAt", System.currentTimeMillis() / 1000);
            fill(f, r);
            all.add(f);
            return null;
        });
        s.on("PUT", "member/film", r -> {
            JsonObject f = own(s, r, r.intParam("filmId", 0));
            fill(f, r);
            return null;
        });
        s.on("DELETE", "member/film", r -> {
            own(s, r, r.intParam("filmId", 0));
            remove(s, r.intParam("filmId", 0));
            return null;
        });
        s.on("DELETE", "member/mutilfilm", r -> {
            String[] ids = r.param("filmIds", "").split(",");
            for (String x : ids) own(s, r, Integer.parseInt(x.trim()));
            for (String x : ids) remove(s, Integer.parseInt(x.trim()));
            return null;
        });
        s.on("POST", "member/film/like", r -> {
            int filmId = r.intParam("filmId", 0), type = r.intParam("type", 0);
            JsonObject f = findOrNull(s, filmId);
            if (f == null) return squareLike(s, filmId, type);
            mark(f, "likedBy", id(UserEndpoints.me(s, r)), type == 1);
            return null;
        });
        s.on("POST", "member/film/collect", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            mark(find(s, r.intParam("filmId", 0)), "collectedBy", id(me), r.intParam("type", 0) == 1);
            return null;
        });
        s.on("PUT", "member/film/status", r -> {
            own(s, r, r.intParam("filmId", 0)).addProperty("handleStatus", r.intParam("status", 1));
            return null;
        });
        s.on("POST", "member/film/report", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonObject rep = new JsonObject();
            rep.addProperty("kind", "film");
            rep.addProperty("id", find(s, r.intParam("filmId", 0)).get("id").getAsInt());
            rep.addProperty("memberId", id(me));
            s.state().getAsJsonArray("reports").add(rep);
            return null;
        });

        // Watch-together rooms
        s.on("GET", "theater/([0-9]+)\\.json", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("theater")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = PlayerEndpoints.video(s, t.get("vodId").getAsInt()).deepCopy();
                for (String k : t.keySet()) row.add(k, t.get(k));
                if (row.has("vodClass")) row.add("typeName", row.get("vodClass"));
                if (row.has("vodScore")) row.addProperty("vodDoubanScore", Math.round(row.remove("vodScore").getAsFloat()));
                out.add(row);
            }
            return BackendServer.page(out, r.group(1), 20);
        });
        s.on("POST", "videochatroom/randomjoin", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            for (JsonElement e : s.state().getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                JsonArray members = room.getAsJsonArray("members");
                if (room.get("code").getAsString().isEmpty() && members.size() < room.get("maxNumber").getAsInt()
                        && !has(room, "members", id(me))) {
                    JsonObject out = new JsonObject();
                    out.add("roomId", room.get("roomId"));
                    return out;
                }
            }
            throw new BackendServer.Failure(404, "当前无可匹配的小伙伴");
        });
        s.on("POST", "videochatroom/join", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            String roomId = r.param("roomId", "");
            for (JsonElement e : s.state().getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!room.get("roomId").getAsString().equals(roomId)) continue;
                String code = room.get("code").getAsString();
                if (!has(room, "members", id(me))) {
                    if (!code.isEmpty() && !"1".equals(r.param("jumpCheckPrivate", ""))) {
                        if (r.param("code", "").isEmpty()) throw new BackendServer.Failure(1001, "请输入放映厅密码");
                        if (!code.equals(r.param("code", ""))) throw new BackendServer.Failure(1002, "放映厅密码错误");
                    }
                    if (room.getAsJsonArray("members").size() >= room.get("maxNumber").getAsInt()) {
                        throw new BackendServer.Failure(1002, "放映厅人数已满");
                    }
                    room.getAsJsonArray("members").add(id(me));
                }
                return invite(room, me);
            }
            throw new BackendServer.Failure(404, "放映厅不存在");
        });
    }

    private static JsonObject invite(JsonObject room, JsonObject me) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "roomId", "roomName", "memberId", "vodId", "code", "maxNumber"}) out.add(k, room.get(k));
        out.addProperty("appId", 1);
        out.addProperty("episodeNo", 0);
        out.addProperty("seekPlayTime", 0);
        out.addProperty("shareText", "一起来看：" + room.get("roomName").getAsString());
        out.addProperty("token", room.get("roomId").getAsString() + "-" + id(me));
        return out;
    }

    private static JsonArray lists(BackendServer s) {
        return s.state().getAsJsonArray("filmLists");
    }

    private static int id(JsonObject member) {
        return member.get("id").getAsInt();
    }

    private static boolean has(JsonObject o, String key, int id) {
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsInt() == id) return true;
        return false;
    }

    private static void mark(JsonObject o, String key, int id, boolean on) {
        JsonArray arr = o.getAsJsonArray(key);
        for (int i = arr.size() - 1; i >= 0; i--) if (arr.get(i).getAsInt() == id) arr.remove(i);
        if (on) arr.add(id);
    }

    /** A private list (handleStatus 2) is seen by its owner only. */
    private static boolean visible(JsonObject f, JsonObject me) {
        return f.get("handleStatus").getAsInt() == 1 || (me != null && id(me) == f.get("memberId").getAsInt());
    }

    private static JsonObject findOrNull(BackendServer s, int filmId) {
        for (JsonElement e : lists(s)) {
            if (e.getAsJsonObject().get("id").getAsInt() == filmId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(BackendServer s, int filmId) {
        JsonObject f = findOrNull(s, filmId);
        if (f == null) throw new BackendServer.Failure(404, "片单不存在");
        return f;
    }

    private static JsonObject own(BackendServer s, BackendServer.Request r, int filmId) {
        JsonObject f = find(s, filmId);
        if (f.get("memberId").getAsInt() != id(UserEndpoints.me(s, r))) throw new BackendServer.Failure(403, "不是你的片单");
        return f;
    }

    private static void remove(BackendServer s, int filmId) {
        JsonArray all = lists(s);
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).getAsJsonObject().get("id").getAsInt() == filmId) all.remove(i);
    }

    /** Title, intro, comma-separated tags and the JSON array of {vodId, index, intro} of a saved list. */
    private static void fill(JsonObject f, BackendServer.Request r) {
        f.addProperty("title", r.param("title", ""));
        f.addProperty("intro", r.param("intro", ""));
        JsonArray tags = new JsonArray();
        for (String t : r.param("tags", "").split(",")) if (!t.isEmpty()) tags.add(t);
        f.add("tag", tags);
        JsonArray vods = new JsonArray();
        JsonElement given = JsonParser.parseString(r.param("vods", "[]"));
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject(), row = new JsonObject();
            row.add("vodId", v.get("vodId"));
            row.add("index", v.get("index"));
            row.addProperty("intro", v.has("intro") && !v.get("intro").isJsonNull() ? v.get("intro").getAsString() : "");
            vods.add(row);
        }
        f.add("vods", vods);
    }

    /** A list as FilmBean reads it, with the requester's like and collect state (1 yes, 2 no). */
    private static JsonObject film(BackendServer s, JsonObject f, JsonObject me) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "memberId", "title", "intro", "tag", "handleStatus"}) out.add(k, f.get(k));
        JsonObject owner = UserEndpoints.member(s, f.get("memberId").getAsInt());
        out.add("nickname", owner == null ? null : owner.get("nickname"));
        out.add("avatar", owner == null ? null : owner.get("avatar"));
        out.addProperty("likeCount", f.getAsJsonArray("likedBy").size());
        out.addProperty("hasLike", me != null && has(f, "likedBy", id(me)) ? 1 : 2);
        out.addProperty("hasCollect", me != null && has(f, "collectedBy", id(me)) ? 1 : 2);
        JsonArray pics = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : f.getAsJsonArray("vods")) {
            int vodId = e.getAsJsonObject().get("vodId").getAsInt();
            JsonObject v = PlayerEndpoints.video(s, vodId);
            pics.add(v.has("vodPicThumb") ? v.get("vodPicThumb").getAsString() : "");
            ids.append(ids.length() == 0 ? "" : ",").append(vodId);
        }
        out.add("vodPics", pics);
        out.addProperty("vodIds", ids.toString());
        out.addProperty("vodCount", pics.size());
        out.addProperty("status", 1);
        return out;
    }

    /** The film square's own lists keep one like state each (as IndexEndpoints served them). */
    private static JsonElement squareLike(BackendServer s, int listId, int type) {
        for (JsonElement e : s.state().getAsJsonArray("filmSquare")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("listId").getAsInt() != listId) continue;
            if (o.get("hasLike").getAsInt() != type) {
                o.addProperty("hasLike", type);
                o.addProperty("likeCount", Math.max(0, o.get("likeCount").getAsInt() + (type == 1 ? 1 : -1)));
            }
            return null;
        }
        throw new BackendServer.Failure(404, "no such item");
    }
}
