// Part of the backend stand-in (see BackendServer): search, square recommendations with comments, and the community.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SquareEndpoints {

    private SquareEndpoints() {
    }

    static void register(BackendServer s) {
        // Search
        s.on("GET", "index/type", r -> {
            JsonElement types = s.state().getAsJsonObject("categories").get(r.param("from", "else"));
            return types == null ? new JsonArray() : types;
        });
        s.on("GET", "index/search", r -> {
            String wd = r.param("wd", "");
            String typeId = "0".equals(r.param("typeId", null)) ? null : r.param("typeId", null); // 0: every type
            JsonElement ofType = typeId == null ? null : s.state().getAsJsonObject("videoLibrary").get(typeId);
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (wd.isEmpty() || !(text(v, "vodName").contains(wd) || text(v, "vodActor").contains(wd))) continue;
                if (typeId != null && (ofType == null || !ofType.getAsJsonArray().contains(v.get("id")))) continue;
                JsonObject hit = v.deepCopy();
                hit.add("vodId", v.get("id"));
                if (v.has("vodScore")) hit.addProperty("vodScore", Math.round(v.get("vodScore").getAsFloat()));
                JsonObject high = new JsonObject();
                high.addProperty("vodName", tag(text(v, "vodName"), wd));
                high.addProperty("vodActor", tag(text(v, "vodActor"), wd));
                hit.add("highLight", high);
                hits.add(hit);
            }
            return BackendServer.page(hits, r.intParam("pageIndex", 1), r.intParam("limit", 20));
        });
        s.on("GET", "search/[0-9]+/hot\\.json", r -> {
            JsonArray hot = new JsonArray();
            JsonArray videos = s.state().getAsJsonArray("videos");
            for (int i = 0; i < Math.min(10, videos.size()); i++) {
                JsonObject v = videos.get(i).getAsJsonObject(), n = new JsonObject();
                n.add("id", v.get("id"));
                n.add("vodName", v.get("vodName"));
                n.addProperty("level", i + 1);
                hot.add(n);
            }
            return BackendServer.page(hot, 1, 10);
        });
        s.on("GET", "findvideo/count", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("count", s.state().getAsJsonArray("findVideoHelped").size());
            return out;
        });
        s.on("POST", "findvideo", r -> {
            String name = r.param("name", "").trim();
            if (name.isEmpty()) throw new BackendServer.Failure(400, "请输入视频名称");
            JsonObject me = UserEndpoints.meOrNull(s, r), req = new JsonObject();
            if (me != null) req.addProperty("memberId", id(me));
            req.addProperty("name", name);
            req.addProperty("keyword", r.param("keyword", ""));
            s.state().getAsJsonArray("findVideoRequests").add(req);
            return null;
        });
        s.on("GET", "film/search", r -> {
            String kw = r.param("keyWords", "");
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("filmSquare")) {
                JsonObject f = e.getAsJsonObject();
                if (kw.isEmpty() || !text(f, "title").contains(kw)) continue;
                JsonObject hit = f.deepCopy();
                JsonObject high = new JsonObject();
                high.addProperty("title", tag(text(f, "title"), kw));
                hit.add("highLight", high);
                hits.add(hit);
            }
            return BackendServer.page(hits, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });

        // Square recommendations
        s.on("GET", "recommend", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("recommends")) out.add(recommend(s, e.getAsJsonObject(), self));
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("POST", "recommend/add", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            String content = r.param("content", "").trim();
            if (content.isEmpty()) throw new BackendServer.Failure(400, "请输入推荐内容");
            if (find(s, "videos", "id", r.intParam("vodId", 0)) == null) throw new BackendServer.Failure(404, "影片不存在");
            JsonArray list = s.state().getAsJsonArray("recommends");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", nextId(list));
            rec.addProperty("memberId", id(me));
            rec.addProperty("vodId", r.intParam("vodId", 0));
            rec.addProperty("content", content);
            rec.addProperty("createdAt", System.currentTimeMillis() / 1000);
            rec.add("likedBy", new JsonArray());
            list.asList().add(0, rec);
            return null;
        });
        s.on("POST", "recommend/like", r -> toggle(own(s, "recommends", r.intParam("recommend_id", 0)), UserEndpoints.me(s, r), r.intParam("type", 1)));
        s.on("POST", "recommend/report", r -> report(s, r, "recommend", r.intParam("recommend_id", 0), own(s, "recommends", r.intParam("recommend_id", 0))));
        s.on("DELETE", "recommend/del", r -> remove(s, r, "recommends", r.intParam("recommend_id", 0)));
        s.on("GET", "recommend/commentList", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            int rid = r.intParam("recommentId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("recommendComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("recommendId").getAsInt() != rid) continue;
                JsonObject o = withMember(s, c, self);
                JsonArray replies = replies(s, c.get("id").getAsInt(), self);
                o.addProperty("replyTotal", replies.size());
                JsonArray first = new JsonArray();
                if (replies.size() > 0) first.add(replies.get(0));
                o.add("replyList", first);
                out.add(o);
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "recommend/commentreplyList", r -> BackendServer.page(
                replies(s, r.intParam("commentId", 0), UserEndpoints.meOrNull(s, r)), r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        s.on("POST", "recommend/comment", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            own(s, "recommends", r.intParam("recommendId", 0));
            JsonArray list = s.state().getAsJsonArray("recommendComments");
            JsonObject c = comment(list, me, r.param("content", ""));
            c.addProperty("recommendId", r.intParam("recommendId", 0));
            list.asList().add(0, c);
            return null;
        });
        s.on("POST", "recommend/commentReply", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            own(s, "recommendComments", r.intParam("commentId", 0));
            JsonArray list = s.state().getAsJsonArray("recommendReplies");
            JsonObject c = comment(list, me, r.param("content", ""));
            c.addProperty("commentId", r.intParam("commentId", 0));
            c.addProperty("parentId", r.intParam("replyId", 0));
            list.add(c);
            return null;
        });
        s.on("POST", "recommend/comment/like", r -> toggle(own(s, "recommendComments", r.intParam("id", 0)), UserEndpoints.me(s, r), r.intParam("type", 1)));
        s.on("POST", "recommend/commentReply/like", r -> toggle(own(s, "recommendReplies", r.intParam("replyId", 0)), UserEndpoints.me(s, r), r.intParam("type", 1)));
        s.on("POST", "recommend/commentreport", r -> {
            String list = r.intParam("type", 1) == 1 ? "recommendComments" : "recommendReplies";
            return report(s, r, list, r.intParam("id", 0), own(s, list, r.intParam("id", 0)));
        });
        s.on("DELETE", "recommend/comment/([0-9]+)", r -> {
            JsonElement out = remove(s, r, "recommendComments", r.group(1));
            JsonArray replies = s.state().getAsJsonArray("recommendReplies");
            for (int i = replies.size() - 1; i >= 0; i--) {
                if (replies.get(i).getAsJsonObject().get("commentId").getAsInt() == r.group(1)) replies.remove(i);
            }
            return out;
        });
        s.on("DELETE", "recommend/commentReply/([0-9]+)", r -> remove(s, r, "recommendReplies", r.group(1)));

        // Community (api/v1)
        s.on("GET", "upmanRecommendList", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("upmen")) {
                JsonObject u = e.getAsJsonObject();
                if (self == null || !likedBy(u, id(self))) out.add(upman(u, self));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "upman", r -> {
            JsonObject u = own(s, "upmen", r.intParam("id", 0));
            return upman(u, UserEndpoints.meOrNull(s, r));
        });
        s.on("POST", "upman/like", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            for (String id : r.param("upmanIds", "").split(",")) {
                if (!id.isEmpty()) toggle(own(s, "upmen", Integer.parseInt(id.trim())), me, r.intParam("type", 1));
            }
            return null;
        });
        s.on("GET", "articleList", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("dynamics")) {
                JsonObject d = e.getAsJsonObject();
                if (!r.param("upmanId", "").equals(text(d, "ummanId"))) continue;
                JsonObject a = new JsonObject();
                a.add("id", d.get("articleId"));
                a.add("name", d.get("title"));
                a.add("thumb", d.get("picUrl"));
                a.add("like", d.get("likeCount"));
                a.addProperty("hasLike", d.get("likeStatus").getAsInt() == 1 ? 1 : 0);
                a.add("scoreNum", d.get("score"));
                a.add("createdAt", d.get("createdAt"));
                out.add(a);
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "article", r -> {
            JsonObject d = find(s, "dynamics", "articleId", r.intParam("id", 0));
            if (d == null) throw new BackendServer.Failure(404, "文章不存在");
            JsonObject u = find(s, "upmen", "id", d.get("ummanId").getAsInt());
            JsonObject a = new JsonObject();
            a.add("id", d.get("articleId"));
            a.add("name", d.get("title"));
            a.addProperty("content", d.has("content") ? text(d, "content") : text(d, "title"));
            a.add("upmanId", d.get("ummanId"));
            a.add("upmanName", d.get("nickname"));
            a.add("upmanAvatar", d.get("headImage"));
            if (u != null) {
                a.add("upmanBlurb", u.get("blurb"));
                a.addProperty("upmanFans", String.valueOf(u.getAsJsonArray("likedBy").size()));
                a.add("upmanLevel", u.get("level"));
            }
            int sum = 0, n = 0;
            for (JsonElement e : s.state().getAsJsonArray("articleComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("artId").getAsInt() == d.get("articleId").getAsInt()) {
                    sum += c.get("rank").getAsInt();
                    n++;
                }
            }
            a.addProperty("score", n == 0 ? d.get("score").getAsInt() : sum * 2 / n);
            return a;
        });
        s.on("GET", "artcommentList", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("articleComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("artId").getAsInt() == r.intParam("artId", 0)) out.add(withMember(s, c, self));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 30));
        });
        s.on("GET", "artcomment/([0-9]+)", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            for (JsonElement e : s.state().getAsJsonArray("articleComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("artId").getAsInt() == r.group(1) && c.get("memberId").getAsInt() == id(me)) return c;
            }
            return null;
        });
        s.on("POST", "artcomment", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            int art = r.intParam("artId", 0);
            if (find(s, "dynamics", "articleId", art) == null) throw new BackendServer.Failure(404, "文章不存在");
            JsonArray list = s.state().getAsJsonArray("articleComments");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject c = list.get(i).getAsJsonObject();
                if (c.get("artId").getAsInt() == art && c.get("memberId").getAsInt() == id(me)) list.remove(i);
            }
            JsonObject c = comment(list, me, r.param("content", ""));
            c.addProperty("artId", art);
            c.addProperty("rank", Math.max(1, Math.min(5, r.intParam("rank", 5))));
            list.asList().add(0, c);
            return null;
        });
        s.on("POST", "artcomment/like", r -> toggle(own(s, "articleComments", r.intParam("id", 0)), UserEndpoints.me(s, r), r.intParam("type", 1)));
        s.on("GET", "topicList", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            boolean select = "select".equals(r.param("typeId", "all"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                if (!r.param("zoneId", "").equals(text(t, "zoneId"))) continue;
                if (select && (!t.has("isSelected") || t.get("isSelected").getAsInt() != 1)) continue;
                if (hidden(s, self, 4, t.get("memberId").getAsInt())) continue;
                out.add(topic(s, t, self));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "topic", r -> topic(s, own(s, "topics", r.intParam("id", 0)), UserEndpoints.meOrNull(s, r)));
        s.on("POST", "upload", r -> {
            UserEndpoints.me(s, r);
            JsonArray urls = new JsonArray();
            JsonArray files = s.state().getAsJsonArray("uploads");
            String raw = r.param("files", "[]");
            int n = raw.trim().startsWith("[") ? com.google.gson.JsonParser.parseString(raw).getAsJsonArray().size() : 1;
            JsonArray data = raw.trim().startsWith("[") ? com.google.gson.JsonParser.parseString(raw).getAsJsonArray() : new JsonArray();
            for (int i = 0; i < n; i++) {
                String url = s.url() + "/static/upload/" + r.param("from", "topic") + "/" + (files.size() + 1) + ".png";
                JsonObject f = new JsonObject();
                f.addProperty("url", url);
                String b64 = i < data.size() ? data.get(i).getAsString() : raw;
                f.addProperty("data", b64.substring(b64.indexOf(',') + 1));
                files.add(f);
                urls.add(url);
            }
            JsonObject out = new JsonObject();
            out.add("list", urls);
            return out;
        });
        s.raw("/static/upload/", path -> {
            for (JsonElement e : s.state().getAsJsonArray("uploads")) {
                JsonObject f = e.getAsJsonObject();
                if (text(f, "url").endsWith(path)) return java.util.Base64.getMimeDecoder().decode(text(f, "data"));
            }
            return new byte[0];
        });
        s.on("POST", "topic", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            String title = r.param("title", "").trim(), content = r.param("content", "").trim();
            if (title.isEmpty() || content.isEmpty()) throw new BackendServer.Failure(400, "请输入标题和内容");
            if (find(s, "zones", "id", r.intParam("zoneId", 0)) == null) throw new BackendServer.Failure(404, "圈子不存在");
            JsonArray list = s.state().getAsJsonArray("topics");
            JsonObject t = comment(list, me, content);
            t.addProperty("zoneId", String.valueOf(r.intParam("zoneId", 0)));
            t.addProperty("title", title);
            JsonArray pics = new JsonArray();
            for (String p : r.param("picture", "").split("@@@")) if (!p.isEmpty()) pics.add(p);
            t.add("pictures", pics);
            list.asList().add(0, t);
            return null;
        });
        s.on("DELETE", "topic/([0-9]+)", r -> remove(s, r, "topics", r.group(1)));
        s.on("POST", "topic/like", r -> toggle(own(s, "topics", r.intParam("id", 0)), UserEndpoints.me(s, r), r.intParam("type", 1)));
        s.on("GET", "topiccommentList", r -> {
            JsonObject self = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("topicComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("topicId").getAsInt() != r.intParam("topicId", 0)) continue;
                if (hidden(s, self, 4, c.get("memberId").getAsInt()) || hidden(s, self, 6, c.get("id").getAsInt())) continue;
                out.add(withMember(s, c, self));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("POST", "topiccomment", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            String content = r.param("content", "").trim();
            if (content.isEmpty()) throw new BackendServer.Failure(400, "请输入评论内容");
            own(s, "topics", r.intParam("topicId", 0));
            JsonArray list = s.state().getAsJsonArray("topicComments");
            JsonObject c = comment(list, me, content);
            c.addProperty("topicId", r.intParam("topicId", 0));
            list.asList().add(0, c);
            return null;
        });
        s.on("DELETE", "topiccomment/([0-9]+)", r -> remove(s, r, "topicComments", r.group(1)));
        s.on("POST", "topiccomment/like", r -> toggle(own(s, "topicComments", r.intParam("id", 0)), UserEndpoints.me(s, r), r.intParam("type", 1)));
    }

    /** A recommendation in VideoRecommendListBean's shape. */
    static JsonObject recommend(BackendServer s, JsonObject rec, JsonObject self) {
        JsonObject out = new JsonObject();
        out.add("id", rec.get("id"));
        out.add("content", rec.get("content"));
        out.add("createdAt", rec.get("createdAt"));
        out.addProperty("likeCount", rec.getAsJsonArray("likedBy").size());
        out.addProperty("isLike", self != null && likedBy(rec, id(self)) ? 1 : 2);
        int comments = 0;
        for (JsonElement e : s.state().getAsJsonArray("recommendComments")) {
            if (e.getAsJsonObject().get("recommendId").getAsInt() == rec.get("id").getAsInt()) comments++;
        }
        out.addProperty("commentCount", comments);
        JsonObject m = UserEndpoints.member(s, rec.get("memberId").getAsInt()), member = new JsonObject();
        member.add("memberId", rec.get("memberId"));
        if (m != null) {
            member.add("nickname", m.get("nickname"));
            member.add("avatar", m.get("avatar"));
        }
        out.add("Member", member);
        JsonObject v = find(s, "videos", "id", rec.get("vodId").getAsInt()), video = new JsonObject();
        if (v != null) {
            video.add("vodId", v.get("id"));
            for (String k : new String[]{"vodName", "vodActor", "vodTotal", "vodSerial", "vodClass", "vodPicThumb"}) video.add(k, v.get(k));
            video.add("vodPic", v.get("vodPicThumb"));
            video.add("vodIsEnd", v.get("vodIsend"));
        }
        out.add("video", video);
        return out;
    }

    private static JsonArray replies(BackendServer s, int commentId, JsonObject self) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state().getAsJsonArray("recommendReplies")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("commentId").getAsInt() != commentId) continue;
            JsonObject o = withMember(s, c, self);
            o.add("replyId", c.get("id"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject topic(BackendServer s, JsonObject t, JsonObject self) {
        JsonObject o = withMember(s, t, self);
        int comments = 0;
        for (JsonElement e : s.state().getAsJsonArray("topicComments")) {
            if (e.getAsJsonObject().get("topicId").getAsInt() == t.get("id").getAsInt()) comments++;
        }
        o.addProperty("commentTotal", comments);
        return o;
    }

    private static JsonObject upman(JsonObject u, JsonObject self) {
        JsonObject o = u.deepCopy();
        o.remove("likedBy");
        o.addProperty("fans", u.getAsJsonArray("likedBy").size());
        o.addProperty("hasLike", self != null && likedBy(u, id(self)) ? 1 : 0);
        return o;
    }

    /** A stored row with the author's name and avatar, the like count and the asker's like and ownership flags. */
    private static JsonObject withMember(BackendServer s, JsonObject row, JsonObject self) {
        JsonObject o = row.deepCopy();
        o.remove("likedBy");
        JsonObject m = UserEndpoints.member(s, row.get("memberId").getAsInt());
        if (m != null) {
            o.add("nickname", m.get("nickname"));
            o.add("avatar", m.get("avatar"));
        }
        o.addProperty("like", row.getAsJsonArray("likedBy").size());
        o.addProperty("isLike", self != null && likedBy(row, id(self)) ? 1 : 2);
        o.addProperty("myself", self != null && id(self) == row.get("memberId").getAsInt() ? 1 : 0);
        return o;
    }

    private static JsonObject comment(JsonArray list, JsonObject me, String content) {
        if (content.trim().isEmpty()) throw new BackendServer.Failure(400, "请输入评论内容");
        JsonObject c = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        c.addProperty("id", nextId(list));
        c.addProperty("memberId", id(me));
        c.addProperty("content", content.trim());
        c.addProperty("createdAt", now);
        c.addProperty("updatedAt", now);
        c.add("likedBy", new JsonArray());
        return c;
    }

    /** Type 1 likes (or follows), type 2 takes it back. */
    private static JsonElement toggle(JsonObject row, JsonObject me, int type) {
        JsonArray by = row.getAsJsonArray("likedBy");
        for (int i = by.size() - 1; i >= 0; i--) if (by.get(i).getAsInt() == id(me)) by.remove(i);
        if (type == 1) by.add(id(me));
        return null;
    }

    private static JsonElement report(BackendServer s, BackendServer.Request r, String what, int id, JsonObject row) {
        JsonObject rep = new JsonObject();
        rep.addProperty("memberId", id(UserEndpoints.me(s, r)));
        rep.addProperty("target", what);
        rep.addProperty("targetId", id);
        rep.addProperty("type", r.intParam("type", 1));
        s.state().getAsJsonArray("reports").add(rep);
        return null;
    }

    /** Deletes a row of the asker's own. */
    private static JsonElement remove(BackendServer s, BackendServer.Request r, String list, int id) {
        JsonObject me = UserEndpoints.me(s, r);
        JsonArray rows = s.state().getAsJsonArray(list);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get("id").getAsInt() != id) continue;
            if (row.get("memberId").getAsInt() != id(me)) throw new BackendServer.Failure(403, "只能删除自己发布的内容");
            rows.remove(i);
            return null;
        }
        throw new BackendServer.Failure(404, "内容不存在");
    }

    /** Whether the asker has blocked this (type 4 user, 6 topic comment), as kept in state "blocks". */
    private static boolean hidden(BackendServer s, JsonObject self, int type, int id) {
        if (self == null || !s.state().has("blocks")) return false;
        for (JsonElement e : s.state().getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("memberId").getAsInt() == id(self) && b.get("type").getAsInt() == type && b.get("id").getAsInt() == id) return true;
        }
        return false;
    }

    private static JsonObject own(BackendServer s, String list, int id) {
        JsonObject row = find(s, list, "id", id);
        if (row == null) throw new BackendServer.Failure(404, "内容不存在");
        return row;
    }

    private static JsonObject find(BackendServer s, String list, String key, int id) {
        for (JsonElement e : s.state().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(id))) return o;
        }
        return null;
    }

    private static boolean likedBy(JsonObject row, int member) {
        for (JsonElement e : row.getAsJsonArray("likedBy")) if (e.getAsInt() == member) return true;
        return false;
    }

    private static String tag(String text, String kw) {
        return kw.isEmpty() ? text : text.replace(kw, "<tag>" + kw + "</tag>");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int id(JsonObject member) {
        return member.get("id").getAsInt();
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }
}
