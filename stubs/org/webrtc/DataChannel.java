// Stand-in for WebRTC's DataChannel: one end of an in-process channel; sent messages arrive in order at the linked end.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    /** Delivers messages between the ends, in order, off the senders' threads. */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-network");
        t.setDaemon(true);
        return t;
    });

    private final String label;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;
    volatile DataChannel remote;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    /**
     * Always 0; WebRTC reports the bytes queued but not yet sent.
     */
    public long bufferedAmount() {
        return 0;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    void setState(State newState) {
        if (state == newState) return;
        state = newState;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    public boolean send(Buffer buffer) {
        final DataChannel peer = remote;
        if (state != State.OPEN || peer == null) return false;
        ByteBuffer source = buffer.data.duplicate();
        final ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        copy.put(source);
        copy.flip();
        copy.mark();
        final boolean binary = buffer.binary;
        NETWORK.execute(() -> {
            Observer o = peer.observer;
            if (peer.state == State.OPEN && o != null) o.onMessage(new Buffer(copy, binary));
        });
        return true;
    }

    /**
     * Goes straight to CLOSED, later on the signalling thread, with no CLOSING state between.
     */
    public void close() {
        final DataChannel peer = remote;
        remote = null;
        PeerConnection.SIGNALING.execute(() -> {
            setState(State.CLOSED);
            if (peer != null) {
                peer.remote = null;
                peer.setState(State.CLOSED);
            }
        });
    }

    /**
     * Only drops the observer; WebRTC's dispose frees the native channel, and calls on it
     * afterwards throw IllegalStateException.
     */
    public void dispose() {
        observer = null;
    }
}
