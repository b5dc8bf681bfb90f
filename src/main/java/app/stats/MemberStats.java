/*
 * Members live in a map from key to int state in insertion order; only the member methods are
 * synchronized, while the room fields use plain setters.
 */
package app.stats;

import app.cache.key.TaggedKey;
import app.m3u8.proxy.PeerSource;

import java.util.LinkedHashMap;
import java.util.Map;

// The state of one room: its id, name, source and members, handed to the room listener.
public final class MemberStats {
    public final byte channel;
    /**
     * Insertion order is kept; 0 is the state that addMember and clearMemberState write.
     */
    private final Map<TaggedKey, Integer> members = new LinkedHashMap<>();
    private TaggedKey roomId;
    private PeerSource source;
    private String roomName;
    private boolean changed;

    public MemberStats(byte channel) {
        this.channel = channel;
    }

    public synchronized void setMemberState(TaggedKey member, int state) {
        // Adds the member if it is new, and otherwise overwrites its state.
        members.put(member, state);
    }

    public synchronized void clearMemberState(TaggedKey member) {
        // Only resets a known member to 0; an unknown key is not added.
        if (members.containsKey(member)) {
            members.put(member, 0);
        }
    }

    public synchronized void addMember(TaggedKey member) {
        // Adding a member again keeps its current state instead of resetting it to 0.
        if (!members.containsKey(member)) {
            members.put(member, 0);
        }
    }

    public synchronized void removeMember(TaggedKey member) {
        members.remove(member);
    }

    public void setRoomId(TaggedKey roomId) {
        this.roomId = roomId;
    }

    public void setSource(PeerSource source) {
        this.source = source;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
