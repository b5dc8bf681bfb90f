// Stand-in for WebRTC's PeerConnection: in-process peers, linked (channels paired and opened) once each holds the other's SDP.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final String uri;

        IceServer(String uri) {
            this.uri = uri;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            Builder(String uri) {
                this.uri = uri;
            }

            public IceServer createIceServer() {
                return new IceServer(uri);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    /** WebRTC's signalling thread: every callback runs here, in order. */
    static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-signaling");
        t.setDaemon(true);
        return t;
    });
    /** The SDP line that names the connection which wrote the description. */
    private static final String PEER_LINE = "a=x-inproc-peer:";
    private static final AtomicLong NEXT_ID = new AtomicLong();
    private static final Map<String, PeerConnection> REGISTRY = new ConcurrentHashMap<>();

    private final String id = Long.toString(NEXT_ID.incrementAndGet());
    private final Observer observer;
    private final List<DataChannel> channels = new ArrayList<>();
    private SessionDescription localDescription;
    private String remoteId;
    private boolean linked;

    PeerConnection(Observer observer) {
        this.observer = observer;
        REGISTRY.put(id, this);
    }

    private SessionDescription describe(SessionDescription.Type type) {
        return new SessionDescription(type, "v=0\r\no=- " + id + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n" + PEER_LINE + id + "\r\n");
    }

    private static String peerIdOf(SessionDescription desc) {
        String sdp = desc == null || desc.description == null ? "" : desc.description;
        int at = sdp.indexOf(PEER_LINE);
        if (at < 0) return null;
        int end = sdp.indexOf('\r', at);
        return sdp.substring(at + PEER_LINE.length(), end < 0 ? sdp.length() : end).trim();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> sdpObserver.onCreateSuccess(describe(SessionDescription.Type.OFFER)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (remoteId == null) sdpObserver.onCreateFailure("no remote offer");
            else sdpObserver.onCreateSuccess(describe(SessionDescription.Type.ANSWER));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription desc) {
        SIGNALING.execute(() -> {
            localDescription = desc;
            sdpObserver.onSetSuccess();
            // Never fails, and a PRANSWER gives STABLE; WebRTC rejects a description that does not
            // fit the current state and moves to HAVE_LOCAL_PRANSWER for a PRANSWER.
            observer.onSignalingChange(desc.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            tryLink();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription desc) {
        SIGNALING.execute(() -> {
            String peerId = peerIdOf(desc);
            if (peerId == null) {
                sdpObserver.onSetFailure("SDP names no peer");
                return;
            }
            remoteId = peerId;
            sdpObserver.onSetSuccess();
            // As above, a remote PRANSWER gives STABLE, not HAVE_REMOTE_PRANSWER.
            observer.onSignalingChange(desc.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            tryLink();
        });
    }

    /**
     * Accepts and ignores every candidate; WebRTC returns false when it cannot add one, such as
     * before a remote description is set.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return true;
    }

    /**
     * init is ignored, so even a negotiated channel is announced to the peer through
     * onDataChannel, which WebRTC does not do.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        SIGNALING.execute(() -> {
            channels.add(channel);
            tryLink();
        });
        return channel;
    }

    /** On the signalling thread: links this connection with its peer once each holds the other's SDP. */
    private void tryLink() {
        // Peers link only within this process, found by the id in each other's SDP; WebRTC
        // connects across the network by ICE.
        PeerConnection peer = remoteId == null ? null : REGISTRY.get(remoteId);
        if (peer == null || localDescription == null || peer.localDescription == null || !id.equals(peer.remoteId)) return;
        if (!linked || !peer.linked) {
            linked = true;
            peer.linked = true;
            for (PeerConnection pc : new PeerConnection[]{this, peer}) {
                // Goes straight to CONNECTED, with no CHECKING or CONNECTING first, and the
                // standardized ICE callback is never raised, unlike WebRTC.
                pc.observer.onIceConnectionChange(IceConnectionState.CONNECTED);
                pc.observer.onConnectionChange(PeerConnectionState.CONNECTED);
            }
        }
        pairChannels(this, peer);
        pairChannels(peer, this);
    }

    private static void pairChannels(PeerConnection from, PeerConnection to) {
        for (DataChannel channel : new ArrayList<>(from.channels)) {
            if (channel.remote != null || channel.state() != DataChannel.State.CONNECTING) continue;
            DataChannel other = new DataChannel(channel.label());
            channel.remote = other;
            other.remote = channel;
            to.channels.add(other);
            to.observer.onDataChannel(other);
            channel.setState(DataChannel.State.OPEN);
            other.setState(DataChannel.State.OPEN);
        }
    }

    public void dispose() {
        SIGNALING.execute(() -> {
            REGISTRY.remove(id);
            for (DataChannel channel : channels) {
                DataChannel peer = channel.remote;
                channel.remote = null;
                channel.dispose();
                if (peer != null) {
                    peer.remote = null;
                    peer.setState(DataChannel.State.CLOSED);
                }
            }
            channels.clear();
        });
    }
}
