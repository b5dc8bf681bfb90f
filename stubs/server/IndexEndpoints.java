// Part of the backend stand-in (see BackendServer): the endpoints of the home, main screen and message tab.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

final class IndexEndpoints {

    private IndexEndpoints() {
    }

    static void register(BackendServer s) {
        // Home recommend page: banners and columns of videos
        s.on("GET", "[0-9]+/index/new.json", r -> {
            JsonObject rec = s.state().getAsJsonObject("indexRecommend");
            JsonObject out = new JsonObject();
            out.add("banner", rec.get("banner"));
            out.add("column", columns(s, rec.getAsJsonArray("column")));
            return out;
        });
        // Channel page: columns and banners of one channel
        s.on("GET", "[0-9]+/index/cloumn/([0-9]+)\\.json", r -> {
            JsonObject out = new JsonObject();
            JsonElement cols = s.state().getAsJsonObject("indexChannels").get(String.valueOf(r.group(1)));
            out.add("list", columns(s, cols == null ? new JsonArray() : cols.getAsJsonArray()));
            return out;
        });
        s.on("GET", "[0-9]+/index/banner/([0-9]+)\\.json", r -> {
            JsonElement b = s.state().getAsJsonObject("indexBanners").get(String.valueOf(r.group(1)));
            return b == null ? new JsonArray() : b;
        });
        // Column "more": a page of the column's videos
        s.on("GET", "[0-9]+/index/cloumn/([0-9]+)/([0-9]+)\\.json", r -> {
            JsonObject col = findColumn(s, r.group(1));
            JsonArray videos = col == null ? new JsonArray() : videos(s, col.getAsJsonArray("videoIds"));
            return BackendServer.page(videos, r.group(2), 20);
        });
        // Collect (video like) and follow
        s.on("POST", "videoLikeAdd", r -> {
            int vodId = r.intParam("vodId", 0), memberId = UserEndpoints.me(s, r).get("id").getAsInt();
            JsonArray likes = s.state().getAsJsonArray("videoLikes");
            for (JsonElement e : likes) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("vodId").getAsInt() == vodId && l.get("memberId").getAsInt() == memberId) return e;
            }
            JsonObject like = new JsonObject();
            like.addProperty("id", nextId(likes));
            like.addProperty("memberId", memberId);
            like.addProperty("vodId", vodId);
            like.addProperty("playLine", r.intParam("playLine", 0));
            like.addProperty("serial", r.intParam("serial", 0));
            like.addProperty("duration", r.intParam("duration", 0));
            likes.add(like);
            return like;
        });
        s.on("DELETE", "videoLikeDelete/([0-9,]+)", r -> {
            String[] ids = r.match.group(1).split(",");
            JsonArray likes = s.state().getAsJsonArray("videoLikes");
            for (int i = likes.size() - 1; i >= 0; i--) {
                String id = likes.get(i).getAsJsonObject().get("id").getAsString();
                for (String x : ids) if (x.equals(id)) likes.remove(i);
            }
            return null;
        });
        s.on("POST", "member/follow", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("vodId", r.intParam("vodId", 0));
            f.addProperty("type", r.intParam("type", 0));
            s.state().getAsJsonArray("videoFollows").add(f);
            return null;
        });
        // Ad-free reward activities
        s.on("GET", "activityList", r -> s.state().getAsJsonArray("adActivities"));
        s.on("POST", "activityReport", r -> {
            int id = r.intParam("activityId", 0);
            for (JsonElement e : s.state().getAsJsonArray("adActivities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsInt() != id) continue;
                int got = a.get("gotTimes").getAsInt();
                if (got >= a.get("avaliableTimes").getAsInt()) throw new BackendServer.Failure(400, "no times left");
                a.addProperty("gotTimes", got + 1);
                JsonObject device = device(s, r.param("device", ""));
                long base = Math.max(System.currentTimeMillis() / 1000, device.get("freeTime").getAsLong());
                device.addProperty("freeTime", base + a.get("duration").getAsLong() * 86400);
                JsonObject out = new JsonObject();
                out.addProperty("avaliableTimes", a.get("avaliableTimes").getAsInt() - got - 1);
                out.addProperty("freeTime", device.get("freeTime").getAsLong());
                return out;
            }
            throw new BackendServer.Failure(404, "no such activity");
        });
        // Device registration and invite info
        s.on("POST", "device/registration", r -> {
            JsonObject d = device(s, r.param("device", ""));
            if (!d.has("invitedBy")) d.addProperty("invitedBy", r.param("invitCode", ""));
            d.addProperty("deviceModel", r.param("deviceModel", ""));
            return null;
        });
        s.on("GET", "device/invitenumandcode", r -> {
            JsonObject d = lastDevice(s);
            JsonObject out = new JsonObject();
            String code = d == null ? "" : d.get("code").getAsString();
            int num = 0;
            for (JsonElement e : s.state().getAsJsonArray("devices")) {
                JsonObject o = e.getAsJsonObject();
                if (!code.isEmpty() && code.equals(o.has("invitedBy") ? o.get("invitedBy").getAsString() : "")) num++;
            }
            out.addProperty("invitCode", code);
            out.addProperty("invitNum", num);
            // The device's invite page on the share page's path, served from this stand-in's own address
            String sharePath = URI.create(s.state().getAsJsonObject("config").get("shareUrl").getAsString()).getPath();
            out.addProperty("shortUrl", s.url() + sharePath + "/download.html?i=" + code);
            return out;
        });
        // Ad-free time: the later of the device's earned time and the member's (UserEndpoints)
        s.on("GET", "device/invitetime", r -> {
            JsonObject d = lastDevice(s);
            JsonObject m = UserEndpoints.meOrNull(s, r);
            long device = d == null ? 0 : d.get("freeTime").getAsLong();
            long member = m != null && m.has("freeAdUntil") ? m.get("freeAdUntil").getAsLong() : 0;
            JsonObject out = new JsonObject();
            out.addProperty("inviteTime", Math.max(device, member));
            out.addProperty("version", 1);
            return out;
        });
        // Message tab
        s.on("GET", "notificationindex", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("isRead", n.get("read").getAsBoolean() ? 1 : 0);
                n.remove("read");
                if (!n.has("createdAt")) n.addProperty("createdAt", 1766016000 + n.get("id").getAsInt() * 60);
                list.add(n);
            }
            return BackendServer.page(list, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("PUT", "notification/multiRead", r -> {
            int type = r.intParam("types", 0);
            for (JsonElement e : s.state().getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("type").getAsInt() == type) n.addProperty("read", true);
            }
            return null;
        });
        // Ranking list
        s.on("GET", "[0-9]+/rank/category\\.json", r -> s.state().get("rankCategories"));
        s.on("GET", "[0-9]+/rank/([0-9]+)/(day|week|month)/([0-9]+)\\.json", r -> {
            JsonArray list = ofType(s, r.group(1));
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            list.forEach(sorted::add);
            sorted.sort((a, b) -> Float.compare(b.getAsJsonObject().get("vodScore").getAsFloat(), a.getAsJsonObject().get("vodScore").getAsFloat()));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return BackendServer.page(out, Integer.parseInt(r.match.group(3)), 20);
        });
        // Video library: filters, then the videos matching type, region and year ("-1" = any)
        s.on("GET", "[0-9]+/config/lib-new\\.json", r -> s.state().get("videoStoreFilters"));
        s.on("GET", "videolibrary/v2/[0-9]+/(-?[0-9]+)/(-?[0-9]+)/(-?[0-9]+)/(-?[0-9]+)/([^/]+)/([^/]+)/(-?[0-9]+)/([0-9]+)\\.json", r -> {
            String type = r.match.group(1), region = r.match.group(5), year = r.match.group(6), end = r.match.group(7);
            JsonArray out = new JsonArray();
            for (JsonElement e : "-1".equals(type) ? s.state().getAsJsonArray("videos") : ofType(s, Integer.parseInt(type))) {
                JsonObject v = e.getAsJsonObject();
                if (!"-1".equals(region) && !region.equals(text(v, "vodArea"))) continue;
                if (!"-1".equals(year) && !year.equals(text(v, "vodYear"))) continue;
                if (!"-1".equals(end) && !end.equals(text(v, "vodIsend"))) continue;
                out.add(v);
            }
            return BackendServer.page(out, r.group(8), 20);
        });
        // Release schedule
        s.on("GET", "[0-9]+/category/([a-z]+)\\.json", r -> {
            JsonElement c = s.state().getAsJsonObject("categories").get(r.match.group(1));
            return c == null ? new JsonArray() : c;
        });
        s.on("GET", "video/schedule", r -> {
            String day = r.param("day", "");
            int typeId = r.intParam("typeId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("schedule")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("day").getAsString().equals(day)) continue;
                if (typeId != 0 && o.get("typeId").getAsInt() != typeId) continue;
                out.add(o);
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        // Users' film lists square and its likes
        s.on("GET", "film/square", r -> {
            String type = r.param("type", "1");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("filmSquare")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(type) || "3".equals(type)) out.add(e);
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("POST", "member/film/like", r -> like(s, "filmSquare", "listId", r.intParam("filmId", 0), r.intParam("type", 0)));
        s.on("POST", "comment/like", r -> like(s, "filmSquare", "listId", r.intParam("id", 0), r.intParam("type", 0)));
        // Dynamic feed
        s.on("GET", "article/dynamic", r -> BackendServer.page(s.state().getAsJsonArray("dynamics"),
                r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        s.on("GET", "zoneList", r -> s.state().get("zones"));
        s.on("POST", "article/like", r -> {
            int id = r.intParam("id", 0), type = r.intParam("type", 0);
            for (JsonElement e : s.state().getAsJsonArray("dynamics")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("articleId").getAsInt() != id) continue;
                int was = d.get("likeStatus").getAsInt();
                if (was != type) {
                    d.addProperty("likeStatus", type);
                    d.addProperty("likeCount", Math.max(0, d.get("likeCount").getAsInt() + (type == 1 ? 1 : -1)));
                }
                return null;
            }
            throw new BackendServer.Failure(404, "no such article");
        });
        // Invite rules, records and the award ticker
        s.on("GET", "device/rule", r -> s.state().get("inviteRule"));
        s.on("GET", "device/invitelist", r -> {
            JsonObject me = device(s, r.param("device", ""));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.has("invitedBy") || !d.get("invitedBy").getAsString().equals(me.get("code").getAsString())) continue;
                JsonObject rec = new JsonObject();
                rec.addProperty("id", out.size() + 1);
                rec.addProperty("nickname", d.get("deviceModel").getAsString());
                rec.addProperty("pictureUrl", "");
                rec.addProperty("score", s.state().getAsJsonObject("inviteRule").getAsJsonObject("rules").get("install").getAsInt());
                rec.addProperty("createdAt", 1766016000);
                out.add(rec);
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "promotion/score_award\\.json", r -> {
            JsonArray all = s.state().getAsJsonArray("scoreAwards");
            return BackendServer.page(all, 1, Math.max(1, all.size()));
        });
    }

    /** The videos of a type (channel), from "videoLibrary". */
    static JsonArray ofType(BackendServer s, int typeId) {
        JsonElement ids = s.state().getAsJsonObject("videoLibrary").get(String.valueOf(typeId));
        return ids == null ? new JsonArray() : videos(s, ids.getAsJsonArray());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** Sets the like state (1 liked, 2 not) of an item of a list, counting likes. */
    private static JsonElement like(BackendServer s, String list, String key, int id, int type) {
        for (JsonElement e : s.state().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsInt() != id) continue;
            if (o.get("hasLike").getAsInt() != type) {
                o.addProperty("hasLike", type);
                o.addProperty("likeCount", Math.max(0, o.get("likeCount").getAsInt() + (type == 1 ? 1 : -1)));
            }
            return null;
        }
        throw new BackendServer.Failure(404, "no such item");
    }

    /** Columns of video ids turned into columns of videos, marked with the collect state. */
    private static JsonArray columns(BackendServer s, JsonArray cols) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cols) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("videoList", videos(s, c.getAsJsonArray("videoIds")));
            c.remove("videoIds");
            out.add(c);
        }
        return out;
    }

    private static JsonArray videos(BackendServer s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement v : s.state().getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                if (video.get("id").getAsInt() != id.getAsInt()) continue;
                JsonObject copy = video.deepCopy();
                copy.addProperty("isCollect", 0);
                for (JsonElement l : s.state().getAsJsonArray("videoLikes")) {
                    if (l.getAsJsonObject().get("vodId").getAsInt() == id.getAsInt()) {
                        copy.addProperty("isCollect", 1);
                        copy.addProperty("collectId", l.getAsJsonObject().get("id").getAsInt());
                    }
                }
                out.add(copy);
            }
        }
        return out;
    }

    private static JsonObject findColumn(BackendServer s, int id) {
        JsonArray all = new JsonArray();
        all.addAll(s.state().getAsJsonObject("indexRecommend").getAsJsonArray("column"));
        for (var e : s.state().getAsJsonObject("indexChannels").entrySet()) all.addAll(e.getValue().getAsJsonArray());
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The device record, created on first use with its own invite code. */
    private static JsonObject device(BackendServer s, String id) {
        JsonArray devices = s.state().getAsJsonArray("devices");
        for (JsonElement e : devices) {
            if (e.getAsJsonObject().get("device").getAsString().equals(id)) {
                s.state().addProperty("lastDevice", id);
                return e.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("device", id);
        d.addProperty("code", String.format("IV%04d", devices.size() + 1));
        d.addProperty("freeTime", 0L);
        devices.add(d);
        s.state().addProperty("lastDevice", id);
        return d;
    }

    /** The device that called last (the app sends no device id on the invite queries). */
    private static JsonObject lastDevice(BackendServer s) {
        JsonElement id = s.state().get("lastDevice");
        return id == null ? null : device(s, id.getAsString());
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }
}
