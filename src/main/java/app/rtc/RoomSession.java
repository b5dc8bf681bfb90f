/*
 * Tracks one room of a given type: its id, name and members, plus the timers that join it, repeat
 * reporting and watch for a lost connection. updateRoom schedules a join through the scheduler,
 * setRoomId records the assigned id and starts the retry and refresh timers, and release tears
 * everything down and leaves the room. broadcastQuery sends a request to every member and waits on
 * a LatchCallback until one member answers successfully, every accepting member has answered, or a
 * speed-scaled timeout passes. Queries also push back the refresh watchdog, whose expiry marks the
 * session as connecting so that the next query rejoins.
 */
package app.rtc;

import android.os.SystemClock;
import android.text.TextUtils;

import app.cache.key.TaggedKey;
import app.m3u8.proxy.P2pCacheManager;
import app.m3u8.proxy.PeerSource;
import app.m3u8.proxy.PreDownloadServer;
import app.net.stream.RequestPacket;
import app.net.stream.ResponsePacket;
import app.proxy2.ProxyManager;
import app.stats.MemberStats;
import app.util.Disposable;
import app.util.P2PLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 房间会话
 *
 *
 */
final class RoomSession implements UrlFilter.UrlRule {
    /**
     * Collects member responses for one broadcastQuery. Responses can arrive before awaitResults
     * creates the latch; those are counted in pendingBefore and subtracted from the number to wait
     * for. A successful response with a matching recorded request sets finished and counts the
     * latch down to zero, so the waiter wakes at once.
     */
    private static class LatchCallback implements LatchListener {

        private volatile CountDownLatch latch;
        private int pendingBefore = 0;
        private boolean finished = false;
        private volatile ResponsePacket result;
        private volatile int countedDown = 0;
        private volatile int countTarget;
        private volatile boolean closed = false;
        /**
         * Request sent to each member, recorded through onRequest; a response only counts as a
         * success while its member still has an entry here.
         */
        private final Map<RoomMember, RequestPacket> pendingResponses = new HashMap<>();

        @Override
        public synchronized void onConnected() {
            // Releases the waiter at once by counting down whatever remains of countTarget.
            int n = this.countTarget - this.countedDown;
            if (n > 0 && this.latch != null) {
                for (int i = 0; i < n; i++) {
                    this.latch.countDown();
                    ++this.countedDown;
                }
            }
        }

        @Override
        public synchronized void onRequest(RoomMember fileRead, RequestPacket request) {
            this.pendingResponses.put(fileRead, request);
        }

        @Override
        public synchronized void onResponse(ResponsePacket response, RoomMember src) {
            // Set when awaitResults returns, so responses arriving after the wait are ignored
            // entirely.
            if (this.closed) {
                return;
            }
            src.setPaused(false);
            // After a success, later responses only drop their pending entry; result keeps the
            // successful response.
            if (this.finished) {
                this.pendingResponses.remove(src);
                return;
            }
            // Before any success, result holds the latest response, so a failed answer can still
            // be returned by getResult.
            this.result = response;
            RequestPacket req = this.pendingResponses.remove(src);
            if (response.isOk() && req != null) {
                response.setRequest(src, req);
                this.finished = true;
            }
            // No latch yet: awaitResults subtracts this count from the number it waits for.
            if (this.latch == null) {
                ++this.pendingBefore;
            } else {
                if (this.finished) {
                    int n = this.countTarget - this.countedDown;
                    if (n > 0) {
                        for (int i = 0; i < n; i++) {
                            this.latch.countDown();
                            ++this.countedDown;
                        }
                    }
                } else {
                    this.latch.countDown();
                    ++this.countedDown;
                }
            }
        }

        public void awaitResults(int i) {
            CountDownLatch countDownLatch;
            synchronized (this) {
                // Example: 3 members accepted and 1 has already answered, so the latch waits for
                // 2; if that early answer was a success, no latch is made and the wait is skipped.
                int n = i - this.pendingBefore;
                if (!this.finished && n > 0) {
                    countDownLatch = new CountDownLatch(n);
                    this.latch = countDownLatch;
                    this.countTarget = n;
                } else {
                    countDownLatch = null;
                }
            }
            if (countDownLatch != null) {
                try {
                    // Wait time is scaled by the playback speed, but never below 50 ms
                    int timeOut = ProxyManager.getInstance().getConfig().getQueryTimeout();
                    float speed = ProxyManager.getInstance().getSpeed();
                    // The compound assignment truncates to int. With a 1000 ms query timeout,
                    // speed 1 keeps 1000, speed 2 gives 650, and speed 4 gives -50, which the
                    // floor raises to 50.
                    timeOut *= 1.0f - (speed - 1f) * 0.35f;
                    if (timeOut < 50) {
                        timeOut = 50;
                    }
                    countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            synchronized (this) {
                // Closed even when the wait timed out, so late responses cannot overwrite result.
                this.closed = true;
            }
        }


        public ResponsePacket getResult() {
            // Returns ResponsePacket.empty() when no member answered at all.
            if (this.result == null) {
                return ResponsePacket.empty();
            }
            return this.result;
        }

        @Override
        public String toString() {
            return "CountDownLatchWrapper{beforeCountDownNum=" + this.pendingBefore + ", success=" + this.finished + ", afterCountDownNum=" + this.countedDown + ", countDownCount=" + this.countTarget + '}';
        }
    }

    /**
     * Handles of pending scheduler tasks; each is cleared inside its own task when it fires, and
     * by the matching cancel method.
     */
    private Disposable joinTask, retryTask, refreshTask;
    TaggedKey roomId;
    volatile String roomName;
    final byte type;
    final RoomService scheduler;
    private final ConcurrentMap<TaggedKey, RoomMember> members;
    /**
     * Delay of the current retry task; a changed manager.retryDelay makes scheduleRetry start a
     * new task.
     */
    private int lastDelay;
    private boolean allReady;
    final RoomFactory factory;
    private boolean joinable;
    private final MemberStats memberTracker;
    private volatile boolean joined;
    private volatile boolean failed;
    private volatile boolean connecting;
    /**
     * When the refresh watchdog was last armed, or -1 when none is armed; used to throttle
     * scheduleRefresh to once per 3000 ms.
     */
    private long lastRefreshTime;

    final RoomManager manager;
    private final StateTracker state;

    RoomSession(RoomManager coordinator, byte type) {
        this.members = new ConcurrentHashMap<>();
        this.joined = false;
        this.lastDelay = -1;
        this.failed = false;
        this.connecting = false;
        this.lastRefreshTime = -1;
        this.type = type;
        this.manager = coordinator;
        this.scheduler = coordinator.owner;
        this.factory = coordinator.factory;
        this.state = new StateTracker(this);
        this.memberTracker = new MemberStats(type);
    }

    synchronized boolean isConnecting() {
        return this.connecting;
    }

    /**
     * Prefers the cache's max peer value, then the room id's index, and falls back to 0.
     */
    int getLevel() {
        if (this.state.cache != null) {
            return this.state.cache.getMaxPeers();
        }
        if (this.roomId != null) {
            return this.roomId.getIndex();
        }
        return 0;
    }

    boolean canAcceptMember() {
        return this.joinable && this.members.size() < 5 && !this.state.cacheFlag;
    }

    void onMemberAdded(RoomMember member) {
        this.memberTracker.setMemberState(member.getId(), member.getState());
        this.reportStats();
        // A new member in state 2 makes the room ready at once; otherwise the existing members are
        // checked.
        this.updateReadyState(member.getState() == 2);
    }

    void onMemberRemoved(RoomMember member) {
        this.memberTracker.clearMemberState(member.getId());
        this.reportStats();
    }

    RoomMember getOrCreateMember(TaggedKey key, boolean tag, boolean create) {
        RoomMember member = this.members.get(key);
        // A missing member is created only when the second argument is true; the third is handed
        // to the factory. The new member is registered with the stats tracker before stats are
        // reported.
        if (member == null && tag) {
            member = this.factory.createMember(key, this, create);
            this.members.put(key, member);
            this.memberTracker.addMember(key);
            this.memberTracker.setMemberState(key, member.getState());
            this.reportStats();
        }
        return member;
    }

    void removeMember(TaggedKey key) {
        RoomMember member = this.members.remove(key);
        if (member != null) {
            member.release();
            this.memberTracker.removeMember(key);
            // Removing a member may free a slot, so joinability is re-enabled when the count drops
            // under 5.
            this.markJoinable();
            this.reportStats();
        }
    }

    synchronized void setRoomId(TaggedKey roomId) {
        this.memberTracker.setRoomId(roomId);
        // Three cases: a first id starts the timers and the refresh watchdog; a different id
        // releases the old room first, which also clears roomId; the same id only restarts the
        // timers while the session is not yet joined.
        if (this.roomId == null) {
            this.roomId = roomId;
            this.notifyRoomChanged(true);
            this.scheduleRetry();
            this.reconnect();
        } else if (!this.roomId.equals(roomId)) {
            this.release();
            this.roomId = roomId;
            this.notifyRoomChanged(true);
            this.scheduleRetry();
            this.reconnect();
        } else if (!this.joined) {
            this.scheduleRetry();
            this.reconnect();
        }
        // Set last because release in the second branch resets joined to false.
        this.joined = true;
    }

    void updateReadyState(boolean ready) {
        PeerSource cache = this.state.cache;
        // Ready when the new member is in state 2 or any existing member is.
        boolean anyReady = ready;
        if (!anyReady) {
            for (RoomMember member : this.members.values()) {
                if (member.getState() != 2) {
                    continue;
                }
                anyReady = true;
                break;
            }
        }
        this.allReady = anyReady;
        String name = this.roomName;
        if (name != null) {
            // Publishes readiness under a key built from the room name and the cache's max peers.
            P2pCacheManager.getInstance().putItem(TaggedKey.of(name, cache.getMaxPeers()), anyReady);
        }
    }

    void release() {
        // Locks on the shared scheduler rather than this session, so releases of all sessions
        // sharing it run one at a time.
        synchronized (this.scheduler) {
            this.notifyRoomChanged(false);
            if (this.isConnected()) {
                PreDownloadServer.getInstance().pause(this.type);
            }
            for (RoomMember member : this.members.values()) {
                member.release();
                this.memberTracker.removeMember(member.getId());
            }
            this.members.clear();
            this.updateReadyState(false);
            // roomId is cleared only at the end, so leave and the listener still see the old id.
            if (this.roomId != null) {
                this.scheduler.leave(this.roomId);
            }
            if (this.roomId != null) {
                ProxyManager.getInstance().getConfig().getRoomListener().onRoomReleased(this.memberTracker);
            }
            this.cancelJoinTask();
            this.cancelRetryTask();
            this.failed = true;
            this.joined = false;
            this.roomId = null;
        }
    }

    boolean hasRoomId() {
        return this.roomId != null;
    }

    void resumeIfFailed() {
        // join is called only when the earlier checks pass; on success failed is cleared.
        if (this.state.cache != null && this.failed && !this.isConnecting() && this.scheduler.join(this)) {
            this.notifyRoomChanged(true);
            this.failed = false;
        }
    }

    void updateRoom(String roomName, PeerSource source) {
        // A join is needed when the name changes, a lost connection is pending, or a join task is
        // already waiting; an update the state tracker rejects also forces a release and a join.
        boolean join = !Objects.equals(roomName, this.roomName) || this.connecting || this.joinTask != null;
        this.memberTracker.setSource(source);
        if (!this.state.updateCache(source)) {
            this.release();
            join = true;
        }
        // Nothing to join: only the name in the stats is refreshed, and the listener is told if an
        // id is already assigned.
        if (!join) {
            this.memberTracker.setRoomName(roomName);
            if (this.roomId != null) {
                ProxyManager.getInstance().getConfig().getRoomListener().onRoomUpdated(this.memberTracker);
            }
        } else {
            this.cancelJoinTask();
            // While the scheduler is disconnected, the session is only marked failed;
            // resumeIfFailed can join later.
            if (this.scheduler.isDisconnected()) {
                this.onJoinFailed(roomName);
                this.notifyRoomChanged(true);
            } else {
                // A new name releases the old room before the join is scheduled; a first name is
                // simply stored.
                if (this.roomName != null && !this.roomName.equals(roomName)) {
                    this.roomName = roomName;
                    this.memberTracker.setRoomName(roomName);
                    this.release();
                } else if (this.roomName == null) {
                    this.roomName = roomName;
                    this.memberTracker.setRoomName(roomName);
                }
                this.scheduleJoin();
                this.notifyRoomChanged(true);
            }
        }
    }

    JSONObject getRoomInfoJson() throws Throwable {
        JSONObject obj = this.state.buildReport(this.roomName, this.type, this.manager.maxMembers);
        // Forces a stats report after each JSON snapshot.
        this.flushStats();
        return obj;
    }

    JSONObject getStatsJson() throws Throwable {
        JSONObject obj = this.state.buildDiffReport(this.manager.maxMembers);
        this.flushStats();
        return obj;
    }

    void markJoinable() {
        if (this.members.size() < 5) {
            this.joinable = true;
        }
    }

    void clearJoinable() {
        this.joinable = false;
    }

    private synchronized void scheduleRefresh() {
        long now = SystemClock.elapsedRealtime();
        // Throttle: calls within 3000 ms of the last arming neither reset nor restart the timer.
        // Example: calls at 0, 1000 and 3500 ms arm it at 0 and at 3500.
        if (this.lastRefreshTime != -1 && now - this.lastRefreshTime < 3000) {
            return;
        }
        this.cancelRefreshTask();
        this.lastRefreshTime = now;
        // Peer count 2 is treated as connected, and the scheduler supplies the timeout for that
        // case.
        boolean connected = (this.state.cache != null && this.state.cache.getPeerCount() == 2);
        int timeout = this.scheduler.getTimeout(connected);
        this.refreshTask = this.scheduler.scheduleDelayed(() -> {
            this.refreshTask = null;
            this.lastRefreshTime = -1;
            this.onRefreshTimeout();
        }, timeout);
    }

    synchronized void onRefreshTimeout() {
        // Watchdog expired: connecting makes the next rejoinOrRefresh call rejoin instead of
        // rearming.
        this.connecting = true;
        this.joinable = false;
        this.release();
        this.manager.onChanged();
    }

    synchronized void rejoin() {
        this.scheduler.onResume();
        // Rejoins with the stored name and cache; connecting is cleared afterwards whether or not
        // a rejoin took place.
        if (this.roomName != null && this.state.cache != null) {
            this.updateRoom(this.roomName, this.state.cache);
        }
        this.connecting = false;
    }

    void scheduleRetry() {
        if (this.roomId == null) {
            return;
        }

        Disposable task = this.retryTask;
        int delay = this.manager.retryDelay;
        // Starts a task when the delay changed or none is pending; a delay of zero or less
        // schedules nothing. The task reschedules itself while reportAndCheck returns true.
        if ((this.lastDelay != delay || task == null) && delay > 0) {
            this.lastDelay = delay;
            this.retryTask = this.scheduler.scheduleDelayed(() -> {
                this.retryTask = null;
                if (this.scheduler.reportAndCheck(this.type, this.isConnected())) {
                    this.scheduleRetry();
                }
            }, this.lastDelay);
        }
    }

    private boolean isConnected() {
        return this.state.cache != null && this.state.cache.getPeerCount() == 2;
    }

    public boolean isAllReady() {
        return this.allReady;
    }

    private void reportStats() {
        if (this.roomId != null) {
            ProxyManager.getInstance().getConfig().getRoomListener().onStatsChanged(this.memberTracker);
        }
    }

    int roomIdHash() {
        return this.roomId.hashCode();
    }

    private void notifyRoomChanged(boolean delayed) {
        String name = this.roomName;
        PeerSource cache = this.state.cache;
        // Only acts when the cache's peer count is not 2; the flag passed on is the inverse of the
        // argument.
        if (cache != null && cache.getPeerCount() != 2 && name != null) {
            P2pCacheManager.getInstance().removeItem(TaggedKey.of(name, cache.getMaxPeers()), !delayed);
        }
    }

    private void cancelJoinTask() {
        Disposable task = this.joinTask;
        if (task != null) {
            task.dispose();
            this.joinTask = null;
        }
    }

    private synchronized void cancelRefreshTask() {
        Disposable task = this.refreshTask;
        if (task != null) {
            task.dispose();
            this.refreshTask = null;
        }
        this.lastRefreshTime = -1;
    }

    private void cancelRetryTask() {
        Disposable task = this.retryTask;
        if (task != null) {
            task.dispose();
            this.retryTask = null;
        }
    }

    private void scheduleJoin() {
        this.cancelJoinTask();
        this.failed = false;
        // manager.minMembers is the delay handed to the scheduler here.
        this.joinTask = this.scheduler.scheduleDelayed(() -> {
            this.joinTask = null;
            this.joinRoom(this.roomName);
        }, this.manager.minMembers);
    }

    private void joinRoom(String roomName) {
        this.roomName = roomName;
        // A refused join leaves failed set, so resumeIfFailed can try it again.
        if (this.scheduler.join(this)) {
            this.failed = false;
        } else {
            onJoinFailed(roomName);
        }
    }

    private void onJoinFailed(String roomName) {
        P2PLog.error("Room", ("join:" + roomName + " connect fail"));
        this.roomName = roomName;
        this.failed = true;
    }

    private void reconnect() {
        // A session marked connecting by the watchdog is released instead of being refreshed.
        if (this.isConnecting()) {
            this.release();
        } else {
            ProxyManager.getInstance().getConfig().getRoomListener().onRoomUpdated(this.memberTracker);
            this.scheduleRefresh();
        }
    }

    private void flushStats() {
        this.memberTracker.setChanged(true);
        this.reportStats();
    }

    @Override
    public String getPattern() {
        return this.roomName;
    }

    @SuppressWarnings("ReassignedVariable")
    ResponsePacket broadcastQuery(final String host, final boolean update) {
        if (TextUtils.isEmpty(host)) {
            return ResponsePacket.ofStatus((short) -1);
        }
        long start = SystemClock.elapsedRealtime();
        // With update the watchdog is handled before querying; otherwise only after a successful
        // answer.
        if (update) {
            this.rejoinOrRefresh();
        }
        // Snapshot, so members added or removed during the loop do not affect this query.
        Object[] members = this.members.values().toArray();
        LatchCallback cd = new LatchCallback();
        int count = 0;

        for (Object o : members) {
            RoomMember member = (RoomMember) o;
            RequestPacket request = new RequestPacket((short) 1, host, member.writeBuffer(true), member.getSize());
            request.sendable = update;
            // count holds only the members that accepted the request; it is the number of answers
            // awaited.
            if (member.handleRequest(request, cd)) {
                ++count;
            }
        }
        if (count > 0) {
            cd.awaitResults(count);
            ResponsePacket queryResponse = cd.getResult();
            if (queryResponse.isOk()) {
                RoomMember src = queryResponse.getSession();
                if (src != null) {
                    // Resets the member that gave the successful answer.
                    src.reset();
                }
                if (!update) {
                    rejoinOrRefresh();
                }
            }
            long offset = SystemClock.elapsedRealtime() - start;
            // The offset is the total elapsed milliseconds, including any rejoin done before the
            // query.
            queryResponse.setOffset((int) offset);
            return queryResponse;
        }
        // Status -1 is returned when no member accepted the request, as for an empty host.
        return ResponsePacket.ofStatus((short) -1);
    }

    void rejoinOrRefresh() {
        // Rejoins after the watchdog has fired, otherwise pushes the watchdog back.
        if (this.isConnecting()) {
            this.rejoin();
        } else {
            this.scheduleRefresh();
        }
    }

    interface RoomFactory {
        RoomMember createMember(TaggedKey key, RoomSession Owner, boolean bl);
    }
}
