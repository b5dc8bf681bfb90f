// Part of the backend stand-in (see BackendServer): accounts, profiles, follows, messages, medals and help.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Registers request handlers on a BackendServer that read and change its shared JSON state:
 * members, sessions, user follows, video follows and likes, medals, messages and settings. A login
 * needs an earlier sendSmsVerifyCode call, because checkCode only passes when the six-digit code
 * stored under the "mobile|event" key matches, and it removes that code once it matches. Login
 * then creates the member if the mobile is new and maps a random hex token to the member id in
 * "sessions". Later handlers find the caller from that token through meOrNull, or through me,
 * which fails with 401. List handlers filter the state arrays and hand the rows to
 * BackendServer.page with the request's page index and size.
 */
final class UserEndpoints {

    private static final Random RANDOM = new Random();

    private UserEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("POST", "sendSmsVerifyCode", r -> {
            String mobile = r.param("mobile", "");
            if (!mobile.matches("1[0-9]{10}")) throw new BackendServer.Failure(400, "手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            obj(s, "smsCodes").addProperty(mobile + "|" + r.param("event", ""), code);
            System.out.println("SMS code for " + mobile + " (" + r.param("event", "") + "): " + code);
            return new JsonObject();
        });
        s.on("POST", "login", r -> {
            String mobile = r.param("mobile", "");
            checkCode(s, mobile, r.param("captcha", ""), r.param("event", "login"));
            JsonObject member = null;
            for (JsonElement e : s.state().getAsJsonArray("members")) {
                if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) member = e.getAsJsonObject();
            }
            if (member == null) {
                member = new JsonObject();
                member.addProperty("id", nextId(s.state().getAsJsonArray("members")));
                member.addProperty("mobile", mobile);
                member.addProperty("nickname", "用户" + mobile.substring(7));
                member.addProperty("level", 1);
                for (String k : new String[]{"showInteraction", "showFollowVideo", "showCollectVideo", "showMemberFilm"}) {
                    member.addProperty(k, 1);
                }
                s.state().getAsJsonArray("members").add(member);
            }
            String token = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            obj(s, "sessions").addProperty(token, member.get("id").getAsInt());
            JsonObject out = info(s, member, true);
            out.addProperty("token", token);
            return out;
        });
        s.on("POST", "logout", r -> {
            me(s, r);
            obj(s, "sessions").remove(token(r));
            return new JsonObject();
        });
        s.on("GET", "memberInfo", r -> {
            JsonObject m = member(s, r.intParam("memberId", 0));
            if (m == null) throw new BackendServer.Failure(1001, "该用户不存在");
            JsonObject self = meOrNull(s, r);
            return info(s, m, self != null && self == m);
        });
        s.on("GET", "member/page", r -> {
            int id = r.intParam("memberId", 0);
            JsonObject out = new JsonObject();
            out.addProperty("fansCount", countFollows(s, "to", id));
            out.addProperty("focusCount", countFollows(s, "from", id));
            int likes = 0;
            for (JsonElement e : s.state().getAsJsonArray("receivedLikes")) {
                if (e.getAsJsonObject().get("memberId").getAsInt() == id) likes++;
            }
            out.addProperty("likeCount", likes);
            JsonObject page = new JsonObject();
            page.addProperty("id", id);
            out.addProperty("score", CommonEndpoints.score(s, page));
            return out;
        });
        s.on("PUT", "member/page", r -> {
            JsonObject m = me(s, r);
            for (String k : new String[]{"showInteraction", "showFollowVideo", "showCollectVideo", "showMemberFilm"}) {
                m.addProperty(k, r.intParam(k, m.has(k) ? m.get(k).getAsInt() : 1));
            }
            return new JsonObject();
        });
        s.on("GET", "member/focusfansstatus", r -> {
            JsonObject out = new JsonObject();
            JsonObject m = meOrNull(s, r);
            out.addProperty("focus", m != null && follows(s, id(m), r.intParam("memberId", 0)) ? 1 : 2);
            return out;
        });
        s.on("POST", "member/focusfans", r -> {
            int from = id(me(s, r)), to = r.intParam("memberId", 0);
            if (member(s, to) == null) throw new BackendServer.Failure(1001, "该用户不存在");
            if (from == to) throw new BackendServer.Failure(400, "不能关注自己");
            JsonArray follows = s.state().getAsJsonArray("follows");
            boolean on = follows(s, from, to);
            if (r.intParam("type", 1) == 1 && !on) {
                JsonObject f = new JsonObject();
                f.addProperty("from", from);
                f.addProperty("to", to);
                follows.add(f);
            } else if (r.intParam("type", 1) == 2) {
                for (int i = follows.size() - 1; i >= 0; i--) {
                    JsonObject f = follows.get(i).getAsJsonObject();
                    if (f.get("from").getAsInt() == from && f.get("to").getAsInt() == to) follows.remove(i);
                }
            }
            return new JsonObject();
        });
        s.on("GET", "member/focusfanslist", r -> {
            int id = r.intParam("memberId", 0);
            boolean following = r.intParam("type", 1) == 1;
            JsonObject viewer = meOrNull(s, r);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("follows")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get(following ? "from" : "to").getAsInt() != id) continue;
                JsonObject other = member(s, f.get(following ? "to" : "from").getAsInt());
                if (other == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", all.size() + 1);
                row.addProperty("memberId", id(other));
                row.addProperty("fromMemberId", f.get("from").getAsInt());
                row.addProperty("toMemberId", f.get("to").getAsInt());
                row.addProperty("nickname", str(other, "nickname"));
                row.addProperty("avatar", str(other, "avatar"));
                row.addProperty("personalSign", str(other, "personalSign"));
                row.addProperty("fansCount", countFollows(s, "to", id(other)));
                row.addProperty("isFocus", viewer != null && follows(s, id(viewer), id(other)) ? 1 : 2);
                all.add(row);
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "member/receiveLikelist", r -> {
            int id = id(me(s, r));
            JsonArray all = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("receivedLikes")) {
                if (e.getAsJsonObject().get("memberId").getAsInt() == id) all.add(e);
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        // The member's followed shows (追剧) and collected videos, as LikeVideoBean rows; other members' lists are empty
        s.on("GET", "member/likePage", r -> {
            JsonObject m = meOrNull(s, r);
            JsonArray all = new JsonArray();
            if (m != null && id(m) == r.intParam("memberId", 0)) {
                for (JsonElement e : s.state().getAsJsonArray("videoFollows")) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("type").getAsInt() == 1 && !containsVod(all, f.get("vodId").getAsInt())) {
                        all.add(videoRow(s, f.get("vodId").getAsInt(), f.get("vodId").getAsInt()));
                    }
                }
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (followType(s, all.get(i).getAsJsonObject().get("vodId").getAsInt()) != 1) all.remove(i);
                }
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        // Ids of the shows the member follows (push tags)
        s.on("GET", "member/followList", r -> {
            me(s, r);
            JsonArray ids = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("videoFollows")) {
                int vodId = e.getAsJsonObject().get("vodId").getAsInt();
                if (followType(s, vodId) == 1 && !ids.contains(new com.google.gson.JsonPrimitive(vodId))) ids.add(vodId);
            }
            JsonObject out = new JsonObject();
            out.add("ids", ids);
            return out;
        });
        s.on("PUT", "member/follow", r -> {
            me(s, r);
            for (String id : r.param("ids", "").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject f = new JsonObject();
                f.addProperty("vodId", Integer.parseInt(id));
                f.addProperty("type", 2);
                s.state().getAsJsonArray("videoFollows").add(f);
            }
            return new JsonObject();
        });
        // The member's own square recommendations (personal page "dynamics" tab)
        s.on("GET", "recommend/dynamic", r -> {
            JsonObject self = meOrNull(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("recommends")) {
                if (e.getAsJsonObject().get("memberId").getAsInt() == r.intParam("memberId", 0)) out.add(SquareEndpoints.recommend(s, e.getAsJsonObject(), self));
            }
            return BackendServer.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "member/collectPage", r -> {
            JsonObject m = meOrNull(s, r);
            JsonArray all = new JsonArray();
            if (m != null && id(m) == r.intParam("memberId", 0)) {
                for (JsonElement e : s.state().getAsJsonArray("videoLikes")) {
                    JsonObject l = e.getAsJsonObject();
                    all.add(videoRow(s, l.get("id").getAsInt(), l.get("vodId").getAsInt()));
                }
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("POST", "updateprofile", r -> {
            JsonObject m = me(s, r);
            for (String k : new String[]{"nickname", "birthday", "personalSign", "constellation", "location"}) {
                if (r.params.containsKey(k)) m.addProperty(k, r.params.get(k));
            }
            if (r.params.containsKey("gender")) m.addProperty("gender", r.intParam("gender", 0));
            // A picked avatar or page background arrives as a data URL: kept as an upload, served under /static/upload/
            for (String k : new String[]{"avatar", "pageAvatar"}) {
                if (!r.params.containsKey(k)) continue;
                JsonArray files = s.state().getAsJsonArray("uploads");
                String data = r.param(k, ""), url = s.url() + "/static/upload/" + k + "/" + (files.size() + 1) + ".png";
                JsonObject f = new JsonObject();
                f.addProperty("url", url);
                f.addProperty("data", data.substring(data.indexOf(',') + 1));
                files.add(f);
                m.addProperty(k, url);
            }
            if (r.params.containsKey("areaId")) {
                int areaId = r.intParam("areaId", 0);
                for (JsonElement e : s.state().getAsJsonArray("areas")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == areaId) {
                        m.addProperty("areaId", areaId);
                        m.addProperty("areaName", str(e.getAsJsonObject(), "title"));
                    }
                }
            }
            return new JsonObject();
        });
        s.on("POST", "member/mobile", r -> {
            JsonObject m = me(s, r);
            if (!r.param("mobile", "").equals(str(m, "mobile"))) throw new BackendServer.Failure(400, "手机号码不一致");
            checkCode(s, r.param("mobile", ""), r.param("captcha", ""), r.param("event", ""));
            obj(s, "verifiedMobiles").addProperty(str(m, "mobile"), r.param("captcha", ""));
            return new JsonObject();
        });
        s.on("PUT", "member/mobile", r -> {
            JsonObject m = me(s, r);
            String old = r.param("oldMobile", "");
            JsonElement verified = obj(s, "verifiedMobiles").get(old);
            if (!old.equals(str(m, "mobile")) || verified == null || !verified.getAsString().equals(r.param("oldCaptcha", ""))) {
                throw new BackendServer.Failure(400, "原手机号码未验证");
            }
            String mobile = r.param("mobile", "");
            checkCode(s, mobile, r.param("captcha", ""), r.param("event", ""));
            for (JsonElement e : s.state().getAsJsonArray("members")) {
                if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) throw new BackendServer.Failure(400, "该手机号码已被使用");
            }
            obj(s, "verifiedMobiles").remove(old);
            m.addProperty("mobile", mobile);
            return new JsonObject();
        });
        s.on("GET", "arealist", r -> BackendServer.page(s.state().getAsJsonArray("areas"), 1, 100));
        s.on("GET", "member/level", r -> {
            JsonObject m = me(s, r);
            int exp = m.has("allExp") ? m.get("allExp").getAsInt() : 0;
            JsonArray steps = s.state().getAsJsonArray("levelExp");
            int level = 1;
            while (level < steps.size() && exp >= steps.get(level).getAsInt()) level++;
            JsonObject out = new JsonObject();
            out.addProperty("level", level);
            out.addProperty("allExp", exp);
            out.addProperty("levelExp", steps.get(level - 1).getAsInt());
            out.addProperty("nextLevel", Math.min(level + 1, steps.size()));
            out.addProperty("nextLevelExp", steps.get(Math.min(level, steps.size() - 1)).getAsInt());
            out.addProperty("dayExp", m.has("dayExp") ? m.get("dayExp").getAsInt() : 0);
            out.addProperty("dayMaxExp", 100);
            return out;
        });
        s.on("GET", "feedbacklist", r -> {
            JsonObject out = new JsonObject();
            out.add("list", s.state().get("helpGroups"));
            return out;
        });
        s.on("POST", "addfeedback", r -> {
            if (r.param("content", "").isEmpty()) throw new BackendServer.Failure(400, "请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("memberId", r.intParam("memberId", 0));
            f.addProperty("content", r.param("content", ""));
            f.addProperty("mobile", r.param("mobile", ""));
            f.addProperty("device", r.param("device", ""));
            s.state().getAsJsonArray("feedback").add(f);
            return new JsonObject();
        });
        s.on("GET", "medallist", r -> {
            int id = r.intParam("memberId", 0);
            JsonObject m = member(s, id);
            JsonArray out = new JsonArray();
            for (JsonElement g : s.state().getAsJsonArray("medalGroups")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                int lit = 0;
                for (JsonElement e : group.getAsJsonArray("medals")) {
                    JsonObject medal = e.getAsJsonObject();
                    boolean on = false;
                    for (JsonElement l : s.state().getAsJsonArray("memberMedals")) {
                        JsonObject x = l.getAsJsonObject();
                        if (x.get("memberId").getAsInt() == id && x.get("medalId").getAsInt() == medal.get("medalId").getAsInt()
                                && x.get("level").getAsInt() >= medal.get("level").getAsInt()) {
                            on = true;
                            medal.add("lightTime", x.get("lightTime"));
                        }
                    }
                    medal.addProperty("isLight", on ? 1 : 0);
                    if (on) lit++;
                }
                group.addProperty("num", lit);
                out.add(group);
            }
            if (m == null) throw new BackendServer.Failure(1001, "该用户不存在");
            return BackendServer.page(out, 1, out.size());
        });
        s.on("POST", "member/setMedal", r -> {
            JsonObject m = me(s, r);
            int medalId = r.intParam("medalId", 0), level = r.intParam("level", 0);
            if (r.intParam("type", 1) == 2) {
                m.remove("medalId");
                m.remove("medalLevel");
                m.remove("medalName");
                return new JsonObject();
            }
            for (JsonElement l : s.state().getAsJsonArray("memberMedals")) {
                JsonObject x = l.getAsJsonObject();
                if (x.get("memberId").getAsInt() == id(m) && x.get("medalId").getAsInt() == medalId && x.get("level").getAsInt() >= level) {
                    m.addProperty("medalId", medalId);
                    m.addProperty("medalLevel", level);
                    m.addProperty("medalName", medalName(s, medalId, level));
                    return new JsonObject();
                }
            }
            throw new BackendServer.Failure(400, "尚未获得该勋章");
        });
        s.on("GET", "member/disturb", r -> disturb(me(s, r)));
        s.on("PUT", "member/disturb", r -> {
            JsonObject d = disturb(me(s, r));
            String[][] keys = {{"like", "disturbLike"}, {"comment", "disturbCommen"}, {"follow", "disturbFollow"},
                    {"fans", "disturbFans"}, {"bulletChat", "disturbBulletChat"}};
            for (String[] k : keys) d.addProperty(k[1], r.intParam(k[0], d.get(k[1]).getAsInt()));
            d.addProperty("moreSwitch", d.get("disturbFollow").getAsInt());
            return d;
        });
        s.on("GET", "notification/commentLikeList", r -> {
            int id = id(me(s, r));
            String types = "," + r.param("types", "") + ",";
            JsonArray all = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("memberMessages")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("memberId").getAsInt() != id || !types.contains("," + n.get("handleType").getAsInt() + ",")) continue;
                JsonObject row = n.deepCopy();
                JsonObject from = member(s, n.get("fromMemberId").getAsInt());
                if (from != null) {
                    row.addProperty("nickname", str(from, "nickname"));
                    row.addProperty("avatar", str(from, "avatar"));
                    row.addProperty("isFocus", follows(s, id, id(from)) ? 1 : 2);
                }
                all.add(row);
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("DELETE", "notification/multiDelete", r -> {
            int id = id(me(s, r));
            String ids = "," + r.param("ids", "") + ",";
            JsonArray list = s.state().getAsJsonArray("memberMessages");
            int removed = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject n = list.get(i).getAsJsonObject();
                if (n.get("memberId").getAsInt() == id && ids.contains("," + n.get("id").getAsInt() + ",")) {
                    list.remove(i);
                    removed++;
                }
            }
            if (removed == 0) throw new BackendServer.Failure(400, "消息不存在");
            return new JsonObject();
        });
        s.on("GET", "notificationdetail", r -> {
            int id = r.intParam("id", 0);
            for (JsonElement e : s.state().getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsInt() == id) {
                    n.addProperty("read", true);
                    JsonObject out = n.deepCopy();
                    out.addProperty("isRead", 1);
                    if (!out.has("createdAt")) out.addProperty("createdAt", 1766016000 + id * 60);
                    return out;
                }
            }
            throw new BackendServer.Failure(404, "消息不存在");
        });
    }

    private static int followType(BackendServer s, int vodId) {
        int type = 2;
        for (JsonElement e : s.state().getAsJsonArray("videoFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("vodId").getAsInt() == vodId) type = f.get("type").getAsInt();
        }
        return type;
    }

    private static boolean containsVod(JsonArray rows, int vodId) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("vodId").getAsInt() == vodId) return true;
        }
        return false;
    }

    /** A video of the state as a LikeVideoBean row. */
    private static JsonObject videoRow(BackendServer s, int id, int vodId) {
        JsonObject v = PlayerEndpoints.video(s, vodId);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("vodId", vodId);
        for (String k : new String[]{"vodName", "vodActor", "vodClass", "vodArea", "vodYear"}) {
            if (v.has(k)) row.add(k, v.get(k));
        }
        row.addProperty("typeName", str(v, "vodClass"));
        row.addProperty("vodPic", str(v, "vodPicThumb"));
        for (String k : new String[]{"vodTotal", "vodSerial", "vodIsend"}) {
            if (v.has(k)) row.add(k, v.get(k));
        }
        return row;
    }

    private static JsonObject obj(BackendServer s, String key) {
        if (!s.state().has(key)) s.state().add(key, new JsonObject());
        return s.state().getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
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

    private static void checkCode(BackendServer s, String mobile, String code, String event) {
        JsonElement sent = obj(s, "smsCodes").get(mobile + "|" + event);
        if (sent == null || !sent.getAsString().equals(code)) throw new BackendServer.Failure(400, "验证码错误");
        obj(s, "smsCodes").remove(mobile + "|" + event);
    }

    static JsonObject member(BackendServer s, int id) {
        for (JsonElement e : s.state().getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The login token the request carries (header "n", or "Authorization: Bearer" on the API host), or null. */
    private static String token(BackendServer.Request r) {
        String token = r.header("n");
        String bearer = r.header("Authorization");
        return token == null && bearer != null && bearer.startsWith("Bearer ") ? bearer.substring(7) : token;
    }

    /** The member whose login token the request carries, or null. */
    static JsonObject meOrNull(BackendServer s, BackendServer.Request r) {
        String token = token(r);
        JsonElement id = token == null ? null : obj(s, "sessions").get(token);
        return id == null ? null : member(s, id.getAsInt());
    }

    /** The logged-in member; an unknown or missing token answers HTTP 401. */
    static JsonObject me(BackendServer s, BackendServer.Request r) {
        JsonObject m = meOrNull(s, r);
        if (m == null) throw new BackendServer.Failure(401, "登录已过期，请重新登录");
        return m;
    }

    private static JsonObject info(BackendServer s, JsonObject m, boolean self) {
        JsonObject out = m.deepCopy();
        out.remove("disturb");
        out.remove("freeAdUntil");
        if (!self) out.remove("mobile");
        for (String k : new String[]{"avatar", "pageAvatar", "pendantImage"}) {
            if (!out.has(k)) out.addProperty(k, "");
        }
        out.addProperty("grow", m.has("allExp") ? m.get("allExp").getAsInt() : 0);
        int medals = 0;
        for (JsonElement l : s.state().getAsJsonArray("memberMedals")) {
            if (l.getAsJsonObject().get("memberId").getAsInt() == id(m)) medals++;
        }
        out.addProperty("medalNum", medals);
        return out;
    }

    private static boolean follows(BackendServer s, int from, int to) {
        for (JsonElement e : s.state().getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("from").getAsInt() == from && f.get("to").getAsInt() == to) return true;
        }
        return false;
    }

    private static int countFollows(BackendServer s, String side, int id) {
        int n = 0;
        for (JsonElement e : s.state().getAsJsonArray("follows")) {
            if (e.getAsJsonObject().get(side).getAsInt() == id) n++;
        }
        return n;
    }

    private static String medalName(BackendServer s, int medalId, int level) {
        for (JsonElement g : s.state().getAsJsonArray("medalGroups")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("medals")) {
                JsonObject medal = e.getAsJsonObject();
                if (medal.get("medalId").getAsInt() == medalId && medal.get("level").getAsInt() == level) return str(medal, "name");
            }
        }
        return "";
    }

    private static JsonObject disturb(JsonObject m) {
        if (!m.has("disturb")) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"disturbLike", "disturbCommen", "disturbFollow", "disturbFans", "disturbBulletChat", "moreSwitch"}) {
                d.addProperty(k, 2);
            }
            m.add("disturb", d);
        }
        return m.getAsJsonObject("disturb");
    }
}
