// Part of the backend stand-in (see BackendServer): video detail and playback, comments/reviews, danmaku.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class PlayerEndpoints {

    private PlayerEndpoints() {
    }

    static void register(BackendServer s) {
        // Detail: the video with its lines, each line holding one episode per vodSerial, played from media/
        s.on("GET", "video/detail/([0-9]+)\\.json", r -> {
            JsonObject v = video(s, r.group(1)).deepCopy();
            JsonArray lines = new JsonArray();
            for (JsonElement l : s.state().getAsJsonArray("playLines")) {
                JsonObject line = l.getAsJsonObject().deepCopy();
                // the first line plays from media/{id}/, each further line from media/{id}/line{n}/
                String dir = lines.size() == 0 ? "" : "line" + (lines.size() + 1) + "/";
                JsonArray eps = new JsonArray();
                for (int i = 1; i <= Math.max(1, v.get("vodSerial").getAsInt()); i++) {
                    JsonObject ep = new JsonObject();
                    ep.addProperty("name", "第" + i + "集");
                    // a web-source video (isParse 1): each episode is a page of the stand-in that plays the media
                    boolean web = v.has("isParse") && v.get("isParse").getAsInt() == 1;
                    ep.addProperty("url", s.url() + (web ? "/play/" : "/media/") + r.group(1) + "/" + (web ? "" : dir) + i + (web ? ".html" : ".m3u8"));
                    if (web) ep.addProperty("isParse", 1);
                    ep.addProperty("videoId", r.group(1));
                    eps.add(ep);
                }
                line.add("list", eps);
                lines.add(line);
            }
            v.add("vodPlayUrl", lines);
            if (v.has("upmanId")) {
                JsonObject u = upman(s, v.get("upmanId").getAsInt());
                v.add("upmanName", u.get("name"));
                v.add("upmanPic", u.get("pic"));
            }
            v.addProperty("like", likers(v).size());
            v.addProperty("cacheScore", cacheScore(s, v));
            return v;
        });
        // Recommendations beside a detail: the other videos of its type (0: of every type), at most "size"
        s.on("GET", "[0-9]+/video/morereco/([0-9]+)_([0-9]+)_([0-9]+)\\.json", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.group(1) == 0 ? s.state().getAsJsonArray("videos") : IndexEndpoints.ofType(s, r.group(1))) {
                if (e.getAsJsonObject().get("id").getAsInt() != r.group(2) && out.size() < r.group(3)) out.add(e);
            }
            return out;
        });
        // An uploader's videos, newest first (sortType 1) or most viewed first (2)
        s.on("GET", "videoupman", r -> {
            int id = upman(s, r.intParam("upmanId", 0)).get("id").getAsInt();
            java.util.List<JsonObject> own = new java.util.ArrayList<>();
            for (JsonElement e : s.state().getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (v.has("upmanId") && v.get("upmanId").getAsInt() == id) own.add(v);
            }
            own.sort(r.intParam("sortType", 1) == 2
                    ? java.util.Comparator.comparingInt((JsonObject v) -> v.has("vodHits") ? v.get("vodHits").getAsInt() : 0).reversed()
                    : java.util.Comparator.comparing((JsonObject v) -> v.get("createdAt").getAsString()).reversed());
            JsonArray all = new JsonArray();
            own.forEach(all::add);
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("PUT", "videoviews/([0-9]+)", r -> {
            JsonObject v = video(s, r.group(1));
            v.addProperty("vodHits", (v.has("vodHits") ? v.get("vodHits").getAsInt() : 0) + 1);
            return null;
        });
        s.on("GET", "hisotryDetail", r -> like(s, r.intParam("vodId", 0)));
        s.on("GET", "videoLikeDetail", r -> like(s, r.intParam("vodId", 0)));
        s.on("GET", "videolike/([0-9]+)", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonArray by = likers(video(s, r.group(1)));
            JsonObject out = new JsonObject();
            out.addProperty("like", by.size());
            out.addProperty("isLike", me != null && by.contains(me.get("id")) ? 1 : 0);
            return out;
        });
        s.on("POST", "video/like", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonArray by = likers(video(s, String.valueOf(r.intParam("id", 0))));
            by.remove(me.get("id"));
            if (r.intParam("type", 1) == 1) by.add(me.get("id"));
            return null;
        });
        s.on("GET", "member/follow", r -> {
            int vodId = r.intParam("vodId", 0), status = 2;
            for (JsonElement e : s.state().getAsJsonArray("videoFollows")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("vodId").getAsInt() == vodId) status = f.get("type").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("followStatus", status);
            return out;
        });
        s.on("GET", "videodownload", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("downloadEnable", s.state().getAsJsonObject("config").get("downloadEnable").getAsBoolean());
            return out;
        });
        // Points paid for caching an episode: the member's balance must hold the video's cacheScore
        s.on("POST", "member/consume/score", r -> {
            JsonElement common = CommonEndpoints.consume(s, r); if (common != null) return common;
            JsonObject me = UserEndpoints.me(s, r);
            JsonObject v = video(s, String.valueOf(r.intParam("handleId", 0)));
            int cost = cacheScore(s, v);
            JsonObject scores = s.state().getAsJsonObject("memberScores");
            String key = me.get("id").getAsString();
            int have = scores.has(key) ? scores.get(key).getAsInt() : 0;
            if (have < cost) throw new BackendServer.Failure(1002, "积分不足");
            scores.addProperty(key, have - cost);
            JsonObject entry = new JsonObject();
            entry.addProperty("memberId", me.get("id").getAsInt());
            entry.addProperty("type", r.intParam("type", 0));
            entry.addProperty("handleId", v.get("id").getAsInt());
            entry.addProperty("score", -cost);
            s.state().getAsJsonArray("scoreLedger").add(entry);
            return null;
        });
        s.on("GET", "typelist", r -> s.state().getAsJsonArray("feedbackTypes"));
        s.raw("/media/", path -> {
            // /media/{videoId}/{episode}.m3u8 and its segments /media/{videoId}/{episode}/{n}.ts
            if (path.endsWith(".m3u8")) {
                String base = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
                StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int i = 0; i < 3; i++) sb.append("#EXTINF:2.0,\n").append(base).append('/').append(i).append(".ts\n");
                return sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            }
            byte[] ts = new byte[188 * 4];
            for (int i = 0; i < ts.length; i += 188) ts[i] = 0x47;
            return ts;
        });
        s.raw("/play/", path -> ("<html><head><title>" + path + "</title></head><body><video controls src=\""
                + path.replace("/play/", "/media/").replace(".html", ".m3u8") + "\"></video></body></html>").getBytes(StandardCharsets.UTF_8));
        // Danmaku of one episode in a range of seconds
        s.on("GET", "bulletchat", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            int from = r.intParam("startProgress", 0), to = r.intParam("endProgress", Integer.MAX_VALUE);
            for (JsonElement e : s.state().getAsJsonArray("danmakus")) {
                JsonObject d = e.getAsJsonObject();
                int p = d.get("progress").getAsInt();
                if (d.get("videoId").getAsInt() == r.intParam("videoId", 0)
                        && d.get("setnumberIndex").getAsInt() == r.intParam("setnumberIndex", 0) && p >= from && p <= to) {
                    out.add(withLikes(d, me));
                }
            }
            return out;
        });
        s.on("POST", "bulletchat", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            // points of config scoreList: 7 = top (positionType 2), 8 = a colour other than white
            int cost = 0;
            for (JsonElement e : s.state().getAsJsonObject("config").getAsJsonArray("scoreList")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (id == 7 && r.intParam("positionType", 1) == 2
                        || id == 8 && !"#ffffff".equalsIgnoreCase(r.param("color", "#ffffff"))) cost += e.getAsJsonObject().get("score").getAsInt();
            }
            CommonEndpoints.pay(s, me, cost, "弹幕置顶/颜色");
            JsonArray all = s.state().getAsJsonArray("danmakus");
            JsonObject d = new JsonObject();
            d.addProperty("id", nextId(all));
            d.addProperty("content", r.param("content", ""));
            d.addProperty("progress", r.intParam("progress", 0));
            d.addProperty("videoId", r.intParam("videoId", 0));
            d.addProperty("setnumberIndex", r.intParam("setnumberIndex", 0));
            d.addProperty("color", r.param("color", "#ffffff"));
            d.addProperty("positionType", r.intParam("positionType", 1));
            d.addProperty("memberId", me.get("id").getAsInt());
            d.add("likedBy", new JsonArray());
            all.add(d);
            return withLikes(d, me);
        });
        s.on("POST", "bulletchat/like", r -> toggleLike(s, r, find(s, "danmakus", r.intParam("id", 0))));
        s.on("POST", "bulletchat/report", r -> report(s, r, "danmaku"));
        // Film reviews and their replies
        // sort: 2 = hot, 1 = new
        s.on("GET", "comment/[0-9]+/([0-9]+)/([0-9])/([0-9]+)\\.json", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("videoId").getAsInt() == r.group(1)) list.add(comment(s, c, me));
            }
            if ("2".equals(r.match.group(2))) {
                java.util.List<JsonElement> l = new java.util.ArrayList<>();
                list.forEach(l::add);
                l.sort((a, b) -> b.getAsJsonObject().get("like").getAsInt() - a.getAsJsonObject().get("like").getAsInt());
                list = new JsonArray();
                for (JsonElement e : l) list.add(e);
            } else {
                JsonArray rev = new JsonArray();
                for (int i = list.size() - 1; i >= 0; i--) rev.add(list.get(i));
                list = rev;
            }
            return BackendServer.page(list, r.group(3), 20);
        });
        s.on("GET", "comment/([0-9]+)", r -> {
            JsonObject c = comment(s, find(s, "comments", r.group(1)), UserEndpoints.meOrNull(s, r));
            if ("1".equals(r.param("needVodInfo", "0"))) c.add("vodInfo", video(s, c.get("videoId").getAsString()));
            return c;
        });
        s.on("GET", "commentList", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("memberId").getAsInt() != r.intParam("memberId", 0)) continue;
                // a member's reviews (UserComment) carry the reviewed video's name, poster and actors
                JsonObject out = comment(s, c, me), v = video(s, c.get("videoId").getAsString());
                out.add("videoName", v.get("vodName"));
                out.add("picture", v.get("vodPicThumb"));
                out.add("videoActor", v.get("vodActor"));
                list.add(out);
            }
            return BackendServer.page(list, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        });
        s.on("POST", "comment", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonArray all = s.state().getAsJsonArray("comments");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(all));
            c.addProperty("videoId", r.intParam("videoId", 0));
            c.addProperty("memberId", me.get("id").getAsInt());
            c.addProperty("rank", r.intParam("rank", 5));
            c.addProperty("content", r.param("content", ""));
            c.addProperty("createdAt", System.currentTimeMillis() / 1000);
            c.add("likedBy", new JsonArray());
            all.add(c);
            return null;
        });
        s.on("DELETE", "comment/([0-9]+)", r -> remove(s, r, "comments", r.match.group(1)));
        s.on("POST", "comment/like", r -> toggleLike(s, r, find(s, "comments", r.intParam("id", 0))));
        s.on("GET", "commentreplyList", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonArray list = replies(s, r.intParam("commentId", 0), me);
            return BackendServer.page(list, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        });
        s.on("POST", "commentReply", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            find(s, "comments", r.intParam("commentId", 0));
            JsonArray all = s.state().getAsJsonArray("commentReplies");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(all));
            c.addProperty("commentId", r.intParam("commentId", 0));
            c.addProperty("parentId", r.intParam("replyId", 0));
            c.addProperty("memberId", me.get("id").getAsInt());
            c.addProperty("content", r.param("content", ""));
            c.addProperty("createdAt", System.currentTimeMillis() / 1000);
            c.add("likedBy", new JsonArray());
            all.add(c);
            return null;
        });
        s.on("DELETE", "commentReply/([0-9]+)", r -> remove(s, r, "commentReplies", r.match.group(1)));
        s.on("POST", "commentReply/like", r -> toggleLike(s, r, find(s, "commentReplies", r.intParam("replyId", 0))));
        s.on("POST", "report", r -> report(s, r, r.intParam("type", 1) == 1 ? "comment" : "reply"));
    }

    private static JsonObject upman(BackendServer s, int id) {
        for (JsonElement e : s.state().getAsJsonArray("upmen")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure(404, "用户不存在");
    }

    static JsonObject video(BackendServer s, Object id) {
        for (JsonElement e : s.state().getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure(404, "视频不存在");
    }

    private static int cacheScore(BackendServer s, JsonObject v) {
        JsonElement c = s.state().getAsJsonObject("videoCacheScores").get(v.get("id").getAsString());
        return c == null ? 0 : c.getAsInt();
    }

    private static JsonArray likers(JsonObject o) {
        if (!o.has("likedBy")) o.add("likedBy", new JsonArray());
        return o.getAsJsonArray("likedBy");
    }

    private static JsonElement like(BackendServer s, int vodId) {
        for (JsonElement e : s.state().getAsJsonArray("videoLikes")) {
            if (e.getAsJsonObject().get("vodId").getAsInt() == vodId) return e;
        }
        return null;
    }

    private static JsonObject find(BackendServer s, String key, Object id) {
        for (JsonElement e : s.state().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure(404, "内容不存在");
    }

    private static JsonObject withLikes(JsonObject o, JsonObject me) {
        JsonObject out = o.deepCopy();
        JsonArray by = likers(o);
        out.remove("likedBy");
        out.addProperty("like", by.size());
        out.addProperty("isLike", me != null && by.contains(me.get("id")) ? 1 : 0);
        return out;
    }

    private static JsonObject author(BackendServer s, JsonObject o, JsonObject me) {
        JsonObject out = withLikes(o, me);
        JsonObject m = UserEndpoints.member(s, o.get("memberId").getAsInt());
        if (m != null) {
            out.addProperty("nickname", m.get("nickname").getAsString());
            out.addProperty("avatar", m.get("avatar").getAsString());
            out.addProperty("level", m.get("level").getAsInt());
        }
        return out;
    }

    private static JsonArray replies(BackendServer s, int commentId, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state().getAsJsonArray("commentReplies")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("commentId").getAsInt() != commentId) continue;
            JsonObject out = author(s, c, me);
            out.addProperty("replyId", c.get("id").getAsInt());
            int parent = c.get("parentId").getAsInt();
            for (JsonElement p : s.state().getAsJsonArray("commentReplies")) {
                if (parent != 0 && p.getAsJsonObject().get("id").getAsInt() == parent) {
                    JsonObject pm = UserEndpoints.member(s, p.getAsJsonObject().get("memberId").getAsInt());
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", parent);
                    if (pm != null) ref.addProperty("nickname", pm.get("nickname").getAsString());
                    out.add("parent", ref);
                }
            }
            list.add(out);
        }
        return list;
    }

    private static JsonObject comment(BackendServer s, JsonObject c, JsonObject me) {
        JsonObject out = author(s, c, me);
        JsonArray replies = replies(s, c.get("id").getAsInt(), me);
        out.addProperty("replyTotal", replies.size());
        out.add("updatedAt", c.get("createdAt"));
        JsonArray first = new JsonArray();
        if (replies.size() > 0) first.add(replies.get(0));
        out.add("replyList", first);
        return out;
    }

    private static JsonElement toggleLike(BackendServer s, BackendServer.Request r, JsonObject o) {
        JsonObject me = UserEndpoints.me(s, r);
        JsonArray by = likers(o);
        by.remove(me.get("id"));
        if (r.intParam("type", 1) == 1) by.add(me.get("id"));
        return null;
    }

    private static JsonElement remove(BackendServer s, BackendServer.Request r, String key, String id) {
        JsonObject me = UserEndpoints.me(s, r);
        JsonObject o = find(s, key, id);
        if (o.get("memberId").getAsInt() != me.get("id").getAsInt()) throw new BackendServer.Failure(403, "无权删除");
        s.state().getAsJsonArray(key).remove(o);
        if ("comments".equals(key)) {
            JsonArray rs = s.state().getAsJsonArray("commentReplies");
            for (int i = rs.size() - 1; i >= 0; i--) {
                if (rs.get(i).getAsJsonObject().get("commentId").getAsString().equals(id)) rs.remove(i);
            }
        }
        return null;
    }

    private static JsonElement report(BackendServer s, BackendServer.Request r, String kind) {
        JsonObject me = UserEndpoints.me(s, r);
        JsonObject rep = new JsonObject();
        rep.addProperty("kind", kind);
        rep.addProperty("id", r.intParam("id", 0));
        rep.addProperty("type", r.intParam("type", 0));
        rep.addProperty("typeCode", r.param("typeCode", r.param("content", "")));
        rep.addProperty("memberId", me.get("id").getAsInt());
        s.state().getAsJsonArray("reports").add(rep);
        return null;
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }
}
