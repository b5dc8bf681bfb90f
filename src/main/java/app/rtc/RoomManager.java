/*
 * Keeps one RoomSession per byte type in a concurrent map and applies manager-wide settings to all
 * of them. Sessions read retryDelay, minMembers, maxMembers, owner and factory from this object,
 * so each setter pushes its change by calling into every session. As a UrlFilter it offers each
 * session that has a room name as a rule, and a URL is filtered when it matches any of them.
 */
package app.rtc;

import app.cache.key.TaggedKey;
import app.util.P2PLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 房间管理器
 *
 */
final class RoomManager implements UrlFilter {
    /**
     * Keyed by session type; findRoomById has to scan the values because sessions are not indexed
     * by room id.
     */
    private final Map<Byte, RoomSession> roomTrackerMap;
    /**
     * Starts at -1; RoomSession.scheduleRetry only schedules when this is positive, so retries
     * stay off until setRetryDelay supplies a positive delay.
     */
    int retryDelay;
    final RoomService owner;
    int maxMembers, minMembers;
    final RoomSession.RoomFactory factory;

    RoomManager(RoomService scheduler, RoomSession.RoomFactory factory) {
        this.roomTrackerMap = new ConcurrentHashMap<>();
        this.retryDelay = -1;
        this.minMembers = 2;
        this.maxMembers = 5;
        this.owner = scheduler;
        this.factory = factory;
    }

    @Override
    public boolean shouldFilter(String url) {
        return UrlFilterUtils.matchesAny(this.getRules(), url);
    }

    @Override
    public List<UrlFilter.UrlRule> getRules() {
        // Sessions without a room name are left out, so they never match in shouldFilter.
        List<UrlFilter.UrlRule> result = new ArrayList<>();
        for (RoomSession roomTracker : this.roomTrackerMap.values()) {
            if (roomTracker.roomName != null) {
                result.add(roomTracker);
            }
        }
        return result;
    }

    void setMaxMembers(int maxMembers) {
        this.maxMembers = maxMembers;
        // Each session decides for itself whether to rejoin; resumeIfFailed does nothing unless
        // that session has failed.
        for (RoomSession tracker : this.roomTrackerMap.values()) {
            tracker.resumeIfFailed();
        }
    }

    void releaseAll() {
        for (RoomSession tracker : this.roomTrackerMap.values()) {
            tracker.release();
        }
    }

    void onChanged() {
    }

    RoomMember getMember(TaggedKey roomId, TaggedKey memberKey, boolean create, boolean userRequest) {
        RoomSession tracker = this.findRoomById(roomId);
        if (tracker != null) {
            return tracker.getOrCreateMember(memberKey, create, userRequest);
        }
        return null;
    }

    RoomSession getOrCreateRoom(byte type) {
        RoomSession roomTracker = this.roomTrackerMap.get(type);
        if (roomTracker == null) {
            roomTracker = new RoomSession(this, type);
            this.roomTrackerMap.put(type, roomTracker);
        }
        return roomTracker;
    }

    RoomSession findRoomById(TaggedKey roomId) {
        for (RoomSession tracker : this.roomTrackerMap.values()) {
            // roomId must be non-null because equals is called on it; the first session whose id
            // matches is returned.
            if (!roomId.equals(tracker.roomId)) {
                continue;
            }
            return tracker;
        }
        P2PLog.error("Rooms", ("not found room:" + roomId));
        return null;
    }

    RoomSession getRoom(byte type) {
        return this.roomTrackerMap.get(type);
    }

    void clearRooms() {
        // Sessions are released before the map is cleared, so each one leaves its room and cancels
        // its tasks.
        this.releaseAll();
        this.roomTrackerMap.clear();
    }

    void removeRoom(byte type) {
        RoomSession tracker = this.roomTrackerMap.remove(type);
        if (tracker != null) {
            tracker.release();
            this.onChanged();
        }
    }

    void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        for (RoomSession tracker : this.roomTrackerMap.values()) {
            tracker.scheduleRetry();
        }
    }
}
