// Part of the backend stand-in (see BackendServer): daily tasks, sign-in, points, score mall, skins,
// pendants, invite shares and clipboard invitations, liked videos and watch history, each answer computed from the server's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("GET", "signinconfig", r -> {
            JsonObject out = new JsonObject();
            out.add("signConfig", s.state().getAsJsonArray("signInConfig"));
            return out;
        });
        s.on("GET", "signininfo", r -> status(s, UserEndpoints.meOrNull(s, r)));
        // A share of the invite (copy link, poster, a platform) counted per member, 0 when logged out
        s.on("GET", "deviceinviteshare", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonObject all = s.state().getAsJsonObject("inviteShares");
            String key = me == null ? "0" : me.get("id").getAsString();
            all.addProperty(key, all.has(key) ? all.get(key).getAsInt() + 1 : 1);
            return null;
        });
        // An invitation copied to the clipboard: valid when its text names a room
        s.on("GET", "videochatroom/checkcode", r -> {
            for (JsonElement e : s.state().getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!r.param("text", "").contains(room.get("roomId").getAsString())) continue;
                JsonObject out = new JsonObject();
                out.add("roomId", room.get("roomId"));
                out.add("memberId", room.get("memberId"));
                out.add("hostNickName", UserEndpoints.member(s, room.get("memberId").getAsInt()).get("nickname"));
                boolean open = room.getAsJsonArray("members").size() < room.get("maxNumber").getAsInt();
                out.addProperty("canJoin", open ? 1 : 0);
                out.addProperty("toast", open ? "" : "放映厅人数已满");
                return out;
            }
            throw new BackendServer.Failure(404, "邀请已失效");
        });
        // Sign in once a day; the streak goes on from yesterday, else restarts at 1
        s.on("POST", "signin", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            checkSigned(r);
            JsonObject sign = signIn(s, me);
            String today = LocalDate.now().toString();
            if (today.equals(str(sign, "date"))) throw new BackendServer.Failure(1001, "今日已签到");
            int days = LocalDate.now().minusDays(1).toString().equals(str(sign, "date"))
                    ? sign.get("continuity").getAsInt() + 1 : 1;
            JsonArray config = s.state().getAsJsonArray("signInConfig");
            String integral = config.get((days - 1) % config.size()).getAsJsonObject().get("integral").getAsString();
            int score = Integer.parseInt(integral.split("-")[0]);
            sign.addProperty("date", today);
            sign.addProperty("continuity", days);
            sign.addProperty("score", score);
            addScore(s, me, score, "签到");
            return status(s, me);
        });
        s.on("GET", "task/config", r -> s.state().getAsJsonArray("dailyTasks"));
        s.on("GET", "task/status", r -> {
            JsonObject me = UserEndpoints.meOrNull(s, r);
            JsonArray out = new JsonArray();
            if (me == null) return out;
            for (JsonElement e : s.state().getAsJsonArray("dailyTasks")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                JsonObject t = taskState(s, me, id);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("status", t.get("status").getAsInt());
                row.addProperty("times", t.get("times").getAsInt());
                row.addProperty("time", t.get("time").getAsLong());
                out.add(row);
            }
            return out;
        });
        // Claims the award of a task the state shows done (status 0: done, not yet claimed)
        s.on("POST", "task/award", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            checkSigned(r);
            int id = r.intParam("taskId", 0);
            JsonObject task = task(s, id);
            JsonObject t = taskState(s, me, id);
            if (task == null || t.get("status").getAsInt() != 0) throw new BackendServer.Failure(1001, "任务未完成");
            JsonArray award = task.getAsJsonArray("award");
            int times = t.get("times").getAsInt();
            int score = award.size() == 0 ? 0
                    : award.get(Math.min(times, award.size() - 1)).getAsJsonObject().get("score").getAsInt();
            t.addProperty("times", times + 1);
            t.addProperty("status", times + 1 < task.get("times").getAsInt() ? 2 : 1);
            t.addProperty("time", System.currentTimeMillis() / 1000);
            addScore(s, me, score, task.get("name").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("score", score);
            return out;
        });
        // The "turn on notifications" task (8) becomes done, to be claimed
        s.on("POST", "member/setNotification", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonObject t = taskState(s, me, 8);
            if (t.get("status").getAsInt() == 2) {
                t.addProperty("status", 0);
                t.addProperty("times", 1);
            }
            JsonObject out = new JsonObject();
            out.addProperty("score", 0);
            return out;
        });
        // Points ledger: ptype 1 = earned, 2 = spent
        s.on("GET", "secoreloglist", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            int ptype = r.intParam("ptype", 1);
            JsonArray all = new JsonArray();
            JsonArray ledger = s.state().getAsJsonArray("scoreLedger");
            for (int i = ledger.size() - 1; i >= 0; i--) {
                JsonObject e = ledger.get(i).getAsJsonObject();
                int score = e.has("integral") ? e.get("integral").getAsInt() : e.get("score").getAsInt();
                if (e.get("memberId").getAsInt() != me.get("id").getAsInt() || (ptype == 1) != (score > 0)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", i + 1);
                row.addProperty("type", e.has("name") ? e.get("name").getAsString() : "消费");
                row.addProperty("integral", score);
                row.addProperty("createdAt", e.has("createdAt") ? e.get("createdAt").getAsLong() : 0);
                all.add(row);
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "score/mall.json", r -> BackendServer.page(s.state().getAsJsonArray("scoreMall"), 1, 100));
        // Buys ad-free days with points; refused when the balance is short
        s.on("POST", "mall/consume/score", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            checkSigned(r);
            JsonObject item = null;
            for (JsonElement e : s.state().getAsJsonArray("scoreMall")) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.intParam("pid", 0)) item = e.getAsJsonObject();
            }
            if (item == null) throw new BackendServer.Failure(1001, "商品不存在");
            int cost = item.get("needScore").getAsInt();
            pay(s, me, cost, "兑换" + item.get("name").getAsString());
            long now = System.currentTimeMillis() / 1000;
            long from = Math.max(now, me.has("freeAdUntil") ? me.get("freeAdUntil").getAsLong() : 0);
            long until = from + item.get("days").getAsLong() * 86400;
            me.addProperty("freeAdUntil", until);
            JsonObject out = new JsonObject();
            out.addProperty("freeTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    .format(java.time.Instant.ofEpochSecond(until).atZone(java.time.ZoneId.systemDefault())));
            out.addProperty("score", score(s, me));
            out.addProperty("version", r.intParam("version", 1));
            return out;
        });
        s.on("GET", "pendant/list", r -> pendants(s, UserEndpoints.meOrNull(s, r)));
        s.on("POST", "pendant/hang", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            int id = r.intParam("pendantId", 0);
            JsonObject mine = memberPendants(s, me);
            if (pendant(s, id) == null) throw new BackendServer.Failure(1001, "挂件不存在");
            if (pendant(s, id).get("needScore").getAsInt() > 0 && !contains(mine.getAsJsonArray("own"), id)) {
                throw new BackendServer.Failure(1001, "未解锁该挂件");
            }
            mine.addProperty("hang", id);
            return pendants(s, me);
        });
        s.on("GET", "videoLikeList", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("videoLikes")) {
                if (e.getAsJsonObject().get("memberId").getAsInt() != me.get("id").getAsInt()) continue;
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject v = PlayerEndpoints.video(s, row.get("vodId").getAsInt());
                for (String k : new String[]{"vodName", "vodPicThumb", "vodActor", "vodClass", "vodArea", "vodYear", "vodTotal", "vodSerial", "vodIsend"}) {
                    if (v.has(k)) row.add(k, v.get(k));
                }
                all.add(row);
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.on("GET", "hisotryList", r -> {
            JsonObject me = UserEndpoints.me(s, r);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("watchHistory")) {
                if (e.getAsJsonObject().get("memberId").getAsInt() == me.get("id").getAsInt()) all.add(e);
            }
            return BackendServer.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
    }

    /** Points spent on a skin (type = skin id, price from config scoreList, none listed = free) or a pendant (type 100, handleId = pendant id); null for others. */
    static JsonElement consume(BackendServer s, BackendServer.Request r) {
        int type = r.intParam("type", 0);
        if (type == 100) {
            JsonObject me = UserEndpoints.me(s, r);
            JsonObject p = pendant(s, r.intParam("handleId", 0));
            if (p == null) throw new BackendServer.Failure(1001, "挂件不存在");
            JsonArray own = memberPendants(s, me).getAsJsonArray("own");
            if (!contains(own, p.get("id").getAsInt())) {
                pay(s, me, p.get("needScore").getAsInt(), "解锁挂件");
                own.add(p.get("id").getAsInt());
            }
            return new JsonObject();
        }
        if (!r.params.containsKey("handleId")) {
            JsonObject me = UserEndpoints.me(s, r);
            String owned = me.has("skinTypes") ? me.get("skinTypes").getAsString() : "";
            if (!("," + owned + ",").contains("," + type + ",")) {
                int price = 0;
                for (JsonElement e : s.state().getAsJsonObject("config").getAsJsonArray("scoreList")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == type) price = e.getAsJsonObject().get("score").getAsInt();
                }
                pay(s, me, price, "解锁皮肤");
                owned = owned.isEmpty() ? String.valueOf(type) : owned + "," + type;
                me.addProperty("skinTypes", owned);
            }
            JsonObject out = new JsonObject();
            out.addProperty("skinTypes", owned);
            return out;
        }
        return null;
    }

    private static void checkSigned(BackendServer.Request r) {
        if (r.param("version", null) == null || !r.param("sign", "").matches("[0-9a-fA-F]{32}")) {
            throw new BackendServer.Failure(403, "签名错误");
        }
    }

    private static JsonObject status(BackendServer s, JsonObject me) {
        JsonObject out = new JsonObject();
        boolean today = false;
        int days = 0, dayScore = 0;
        if (me != null) {
            JsonObject sign = signIn(s, me);
            String date = str(sign, "date");
            today = LocalDate.now().toString().equals(date);
            if (today || LocalDate.now().minusDays(1).toString().equals(date)) days = sign.get("continuity").getAsInt();
            if (today) dayScore = sign.get("score").getAsInt();
        }
        out.addProperty("isDaySignIn", today);
        out.addProperty("continuitySignIn", days);
        out.addProperty("score", me == null ? 0 : score(s, me));
        out.addProperty("daySignInScore", dayScore);
        out.addProperty("dayGetScore", me == null ? 0 : earnedToday(s, me));
        return out;
    }

    private static JsonObject signIn(BackendServer s, JsonObject me) {
        JsonObject all = s.state().getAsJsonObject("signIns");
        String key = me.get("id").getAsString();
        if (!all.has(key)) {
            JsonObject sign = new JsonObject();
            sign.addProperty("date", "");
            sign.addProperty("continuity", 0);
            sign.addProperty("score", 0);
            all.add(key, sign);
        }
        return all.getAsJsonObject(key);
    }

    private static JsonObject task(BackendServer s, int id) {
        for (JsonElement e : s.state().getAsJsonArray("dailyTasks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A member's state of a task today: status 2 = not done, 0 = done (to claim), 1 = claimed. */
    private static JsonObject taskState(BackendServer s, JsonObject me, int id) {
        JsonObject all = s.state().getAsJsonObject("taskStatus");
        String key = me.get("id").getAsString() + "|" + id;
        JsonObject t = all.has(key) ? all.getAsJsonObject(key) : null;
        boolean daily = id != 7 && id != 8;
        if (t == null || (daily && !LocalDate.now().toString().equals(str(t, "date")))) {
            t = null;
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("status", 2);
            t.addProperty("times", 0);
            t.addProperty("time", 0L);
            if (daily) t.addProperty("date", LocalDate.now().toString());
            all.add(key, t);
        }
        // The timed award (12) is to claim once its interval has passed since the last claim
        JsonObject task = task(s, id);
        if (id == 12 && task != null && t.get("status").getAsInt() == 2
                && System.currentTimeMillis() / 1000 - t.get("time").getAsLong() >= task.get("interval").getAsLong()) {
            t.addProperty("status", 0);
        }
        return t;
    }

    static int score(BackendServer s, JsonObject me) {
        JsonObject scores = s.state().getAsJsonObject("memberScores");
        String key = me.get("id").getAsString();
        return scores.has(key) ? scores.get(key).getAsInt() : 0;
    }

    private static int earnedToday(BackendServer s, JsonObject me) {
        long start = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int sum = 0;
        for (JsonElement e : s.state().getAsJsonArray("scoreLedger")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("memberId").getAsInt() == me.get("id").getAsInt() && o.has("integral")
                    && o.get("integral").getAsInt() > 0 && o.get("createdAt").getAsLong() >= start) {
                sum += o.get("integral").getAsInt();
            }
        }
        return sum;
    }

    private static void addScore(BackendServer s, JsonObject me, int delta, String name) {
        s.state().getAsJsonObject("memberScores").addProperty(me.get("id").getAsString(), score(s, me) + delta);
        JsonObject entry = new JsonObject();
        entry.addProperty("memberId", me.get("id").getAsInt());
        entry.addProperty("name", name);
        entry.addProperty("integral", delta);
        entry.addProperty("score", delta);
        entry.addProperty("createdAt", System.currentTimeMillis() / 1000);
        s.state().getAsJsonArray("scoreLedger").add(entry);
    }

    static void pay(BackendServer s, JsonObject me, int cost, String name) {
        if (score(s, me) < cost) throw new BackendServer.Failure(1002, "积分不足");
        if (cost > 0) addScore(s, me, -cost, name);
    }

    private static JsonObject memberPendants(BackendServer s, JsonObject me) {
        JsonObject all = s.state().getAsJsonObject("memberPendants");
        String key = me.get("id").getAsString();
        if (!all.has(key)) {
            JsonObject mine = new JsonObject();
            mine.add("own", new JsonArray());
            mine.addProperty("hang", 0);
            all.add(key, mine);
        }
        return all.getAsJsonObject(key);
    }

    private static JsonObject pendant(BackendServer s, int id) {
        for (JsonElement g : s.state().getAsJsonArray("pendants")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("list")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Pendant groups with hasOwn (1 owned, 2 not) and hasHang (1 worn, 2 not) for the member. */
    private static JsonObject pendants(BackendServer s, JsonObject me) {
        JsonObject mine = me == null ? null : memberPendants(s, me);
        JsonArray groups = s.state().getAsJsonArray("pendants").deepCopy();
        for (JsonElement g : groups) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject p = e.getAsJsonObject();
                int id = p.get("id").getAsInt();
                boolean own = p.get("needScore").getAsInt() == 0 || (mine != null && contains(mine.getAsJsonArray("own"), id));
                p.addProperty("hasOwn", own ? 1 : 2);
                p.addProperty("hasHang", mine != null && mine.get("hang").getAsInt() == id ? 1 : 2);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", groups);
        return out;
    }

    private static boolean contains(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
