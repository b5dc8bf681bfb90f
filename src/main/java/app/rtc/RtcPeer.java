/*
 * Wraps one WebRTC PeerConnection and its single DataChannel, shared by a list of RoomMember
 * peers. Almost all state changes run as tasks posted to one single-thread signal executor, so
 * callbacks, negotiation steps and teardown are serialized; closed is rechecked inside tasks
 * because close may run in between. startConnect (offer side) or attachPeer (answer side) starts
 * an SDP exchange guarded by a timeout, with local SDP and candidates handed to activePeer. Once
 * the channel opens, send can block for a one-byte ACK, and incoming packets go to the first peer
 * that accepts them.
 */
package app.rtc;

import android.os.Debug;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.thread.NamedThreadFactory;
import app.net.stream.Packet;
import app.proxy.model.TypedValue2;
import app.proxy2.ProxyManager;
import app.util.Disposable;
import app.util.P2PLog;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * WebRTC 点对点连接封装类，负责：
 * <p>
 * 1. 创建与管理 PeerConnection 实例，处理 SDP 协商流程；
 * 2. 建立 DataChannel 用于传输数据；
 * 3. 对 ACK 机制、数据包派发等进行集中调度。
 */
public final class RtcPeer implements SdpObserver, PeerConnection.Observer, DataChannel.Observer {

    /**
     * 连接关闭标志位，避免重复清理
     */
    private boolean closed;

    /**
     * 会话 ID
     */
    private final String sessionId;

    /**
     * 隶属的 RTC 客户端
     */
    private final RoomService scheduler;

    /**
     * WebRTC 信令处理线程
     */
    private final ExecutorService signalExecutor;

    /**
     * 上一次查询到的 DataChannel 状态
     */
    private DataChannel.State lastState;

    /**
     * 信号回调线程归属组
     */
    private final ThreadGroup threadGroup;

    /**
     * WebRTC 底层 PeerConnection 封装
     */
    @NonNull
    private final PeerConnectionWrapper connection;

    /**
     * SDP 协商期间接收本地信令的节点，在 {@link #resetNegotiation()} 时清空
     */
    private RoomMember activePeer;

    /**
     * 消息序号计数器
     */
    private final AtomicInteger sequence;

    /**
     * 是否正在等待 ACK
     */
    private volatile boolean awaitingAck;

    /**
     * 等待 ACK 时使用的锁
     */
    private final Object ackLock = new Object();

    /**
     * SDP 交换超时任务
     */
    private Disposable timeoutTask;

    /**
     * 是否正在进行 SDP 交换
     */
    private boolean swapSdpPending = false;

    /**
     * 信令线程，首次执行任务时记录
     */
    private Thread executorThread;

    /**
     * PeerConnection 相关回调在此线程
     */
    private Thread callbackThread;

    /**
     * 底层的 DataChannel，从 PeerConnection 中回调
     */
    private volatile DataChannel dataChannel;

    /**
     * 发包用专用线程
     */
    private volatile ExecutorService sendExecutor;

    /**
     * 与本连接关联的节点
     */
    private final List<RoomMember> peers = new Vector<>();

    /**
     * 收到类型 5 的包时回复的单字节应答
     */
    private static final byte[] PROBE_BYTES = new byte[]{6};

    private void logEvent(String msg) {
        P2PLog.log(Log.INFO, "RtcPeer", msg);
    }

    /**
     * Returns bits 24 to 31, the part that nextMessageId fills from the peer flags; for example
     * 0x01000005 gives 1.
     */
    static byte highByte(int value) {
        return (byte) (value >> 24);
    }

    /**
     * Builds a SessionDescription whose type comes from the canonical form in tv (such as offer or
     * answer) and applies it on the signal thread.
     */
    void applyRemoteSdp(TypedValue2 tv) {
        if (closed) {
            return;
        }
        post(() -> {
            if (closed) {
                return;
            }
            connection.setRemoteDescription(
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(tv.getType()), tv.getDescription()));
        });
    }

    /**
     * 在信令线程上创建 PeerConnection，超时或失败时使用空实现
     */
    RtcPeer(RoomService scheduler, List<PeerConnection.IceServer> stunServers, String sessionId) {
        sequence = new AtomicInteger(0);
        awaitingAck = false;
        closed = false;
        threadGroup = new ThreadGroup("webrtc-thread-group");
        signalExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("webrtc-thread", "RtcPeer", threadGroup));
        this.sessionId = sessionId;
        this.scheduler = scheduler;
        PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(stunServers);
        PeerConnectionFactory factory = PeerConnectionFactoryHolder.getInstance().getFactory();
        PeerConnectionWrapper tmpConnectionWrapper;
        Future<PeerConnectionWrapper> future = null;
        try {
            // The connection is created on the signal thread. If close ran meanwhile, the new
            // connection is disposed and null is returned, and the code below replaces null with a
            // no-op wrapper.
            future = signalExecutor.submit(() -> {
                PeerConnectionWrapper peerConnectionWrapper = PeerConnectionHelper.createPeerConnection(factory, config, this, sessionId);
                if (closed) {
                    peerConnectionWrapper.dispose();
                    peerConnectionWrapper = null;
                }
                return peerConnectionWrapper;
            });
            // Waits at most 3 seconds, or without limit while a debugger is attached; a timeout
            // throws and ends up in the catch block with the no-op fallback.
            tmpConnectionWrapper = Debug.isDebuggerConnected() ? future.get() : future.get(3, TimeUnit.SECONDS);
            if (tmpConnectionWrapper == null) {
                tmpConnectionWrapper = PeerConnectionHelper.createNoOpWrapper();
            }
        } catch (Throwable t) {
            ProxyManager.getInstance().handleError(t);
            P2PLog.error("RtcPeer", Log.getStackTraceString(t));
            tmpConnectionWrapper = PeerConnectionHelper.createNoOpWrapper();
            // The executor is single-threaded, so this task runs after the creation task and get()
            // returns the late connection, which is then disposed instead of kept.
            Future<PeerConnectionWrapper> pending = future;
            if (pending != null) {
                // 未采用的实例在信令线程创建完成后释放
                post(() -> {
                    try {
                        PeerConnectionWrapper late = pending.get();
                        if (late != null) {
                            late.dispose();
                        }
                    } catch (Throwable ignored) {
                        // ignore
                    }
                });
            }
        }
        // Attaches this object as observer to whichever wrapper was chosen, including the no-op
        // fallback.
        tmpConnectionWrapper.setObserver(this);
        this.connection = tmpConnectionWrapper;
    }

    private void close() {
        if (closed) {
            return;
        }
        // closed is set before anything else so that public calls and already-queued tasks see it
        // and back out.
        closed = true;
        // The channel close and connection dispose are queued before shutdown(); shutdown still
        // runs queued tasks, so disposal happens after any pending signal work.
        post(() -> {
            closeChannel(true);
            connection.dispose();
        });
        signalExecutor.shutdown();
        ExecutorService ex = sendExecutor;
        if (ex != null) {
            ex.shutdown();
            sendExecutor = null;
        }
        // Cancels any pending swap timeout so that it cannot call notifyPeers after close.
        resetNegotiation();
    }

    /**
     * 投递任务到单线程 Executor，确保所有操作串行化。
     *
     * @param task 需要执行的任务
     */
    private void post(Runnable task) {
        try {
            // Tasks posted after shutdown are dropped. If shutdown races with this call, execute
            // throws, and the catch below logs it.
            if (signalExecutor.isShutdown()) {
                return;
            }
            // Only the first task records the signal thread into executorThread.
            if (executorThread == null) {
                signalExecutor.execute(new SafeRunnable(task) {
                    @Override
                    public void run() {
                        executorThread = Thread.currentThread();
                        super.run();
                    }
                });
            } else {
                signalExecutor.execute(new SafeRunnable(task));
            }
        } catch (Throwable t) {
            P2PLog.error("RtcPeer", Log.getStackTraceString(t));
        }
    }

    /**
     * With needAck, the caller blocks until releaseAck clears awaitingAck or the configured ACK
     * timeout runs out; it returns false if the flag is still set or if send throws. awaitingAck
     * is set before send so that an ACK arriving before the wait is not lost.
     */
    private boolean sendBuffer(DataChannel channel, DataChannel.Buffer buffer, boolean needAck) {
        try {
            if (needAck) {
                awaitingAck = true;
                channel.send(buffer);
                synchronized (ackLock) {
                    // Checked again under the lock because releaseAck may already have run between
                    // send and this point, in which case the wait is skipped.
                    if (awaitingAck) {
                        try {
                            ackLock.wait(ProxyManager.getInstance().getConfig().getAckTimeout());
                        } catch (Throwable th) {
                            // ignore
                        }
                        if (awaitingAck) {
                            // 等待超时仍未收到 ACK
                            return false;
                        }
                    }
                }
            } else {
                channel.send(buffer);
            }
            return true;
        } catch (Throwable t) {
            P2PLog.error("RtcPeer", Log.getStackTraceString(t));
            return false;
        }
    }

    /**
     * 记录首个 SDP 回调所在线程
     */
    private void bindCallbackThread() {
        if (callbackThread == null) {
            callbackThread = Thread.currentThread();
        }
    }

    /**
     * Starts only one timeout per negotiation, because swapSdpPending stays set until
     * resetNegotiation, which every success or failure path calls. If the delay passes while the
     * exchange is still pending, negotiation is reset and peers fail with "breakoff", which also
     * closes the data channel.
     */
    private void startSwapTimeout() {
        if (swapSdpPending) {
            return;
        }
        swapSdpPending = true;
        timeoutTask = scheduler.scheduleDelayed(() -> {
            timeoutTask = null;
            if (swapSdpPending) {
                resetNegotiation();
                P2PLog.error("RtcPeer", "swap sdp timeout");
                notifyPeers(false, "breakoff");
            }
        }, 60);
    }

    /**
     * 重置 SDP 协商状态，以便进行下一轮
     */
    private synchronized void resetNegotiation() {
        swapSdpPending = false;
        activePeer = null;
        // Disposing the scheduled task stops a later timeout from failing a negotiation that has
        // already ended.
        Disposable task = timeoutTask;
        if (task != null) {
            task.dispose();
            timeoutTask = null;
        }
    }

    /**
     * 判断是否为对端的 ACK 应答
     *
     * @param buffer 收到的数据
     * @return 是否是
     */
    private boolean handleAck(DataChannel.Buffer buffer) {
        // An ACK is a non-binary frame holding exactly the byte 6, the same frame that PROBE_BYTES
        // sends. get(0) is an absolute read, and mark/reset leaves the position unchanged for
        // other frames. Returns true only when a sender was waiting for the ACK.
        if (!buffer.binary) {
            buffer.data.mark();
            if (buffer.data.remaining() == 1 && buffer.data.get(0) == 6) {
                return releaseAck();
            }
            buffer.data.reset();
        } else {
            return false;
        }
        return false;
    }

    /**
     * On failure the data channel is closed first and then every peer gets failDesc as its label;
     * on success every peer starts its session. The loop runs over an array snapshot, so peers
     * added or removed during these calls do not disturb it.
     */
    private void notifyPeers(boolean success, String failDesc) {
        if (!success) {
            closeDataChannel();
        }
        for (Object o : peers.toArray()) {
            RoomMember peer = (RoomMember) o;
            if (success) {
                peer.startSession();
            } else {
                peer.setLabel(failDesc);
            }
        }
    }

    /**
     * 使用 PeerConnection 创建 DataChannel
     */
    private void openDataChannel() {
        if (closed) {
            return;
        }
        // Any earlier channel is closed inline, because this method runs on the signal thread.
        closeChannel(true);
        DataChannel dc = connection.createDataChannel();
        dataChannel = dc;
        // createDataChannel may return null; dataChannel then stays null and no observer is
        // registered.
        if (dc != null) {
            dc.registerObserver(this);
        }
    }

    private void closeDataChannel() {
        closeChannel(false);
    }

    /**
     * The fields are cleared before closing so that send and pollState stop using the old channel
     * at once. The close runs inline when sync is requested or the caller belongs to this peer's
     * thread group; otherwise it is posted to the signal executor.
     */
    private void closeChannel(boolean sync) {
        DataChannel old = dataChannel;
        dataChannel = null;
        lastState = null;
        if (old != null) {
            if (sync || Thread.currentThread().getThreadGroup() == threadGroup) {
                try {
                    old.close();
                    old.dispose();
                } catch (Throwable t) {
                    Log.e("RtcPeer", Log.getStackTraceString(t));
                }
            } else {
                // 在信令线程上关闭
                post(() -> {
                    try {
                        old.close();
                        old.dispose();
                    } catch (Throwable t) {
                        Log.e("RtcPeer", Log.getStackTraceString(t));
                    }
                });
            }
        }
    }

    /**
     * Returns the first peer, in list order, whose trySend accepts the packet, or null when none
     * does or the list is empty.
     */
    private RoomMember findPeer(Packet packet) {
        if (peers.isEmpty()) {
            return null;
        }
        Object[] peerArray = peers.toArray();
        for (Object o : peerArray) {
            RoomMember requested = (RoomMember) o;
            if (requested.trySend(packet)) {
                return requested;
            }
        }
        return null;
    }

    /**
     * With refresh false, returns the state cached by the last refresh, which onStateChange
     * performs. With refresh true, queries the channel and caches the result. Returns and caches
     * null when closed, when there is no channel, or when state() throws.
     */
    private DataChannel.State pollState(boolean refresh) {
        if (closed) {
            return null;
        }
        if (dataChannel != null) {
            DataChannel.State st = lastState;
            if (!refresh) {
                return st;
            }
            try {
                DataChannel channel = dataChannel;
                st = channel != null ? channel.state() : null;
                lastState = st;
                return st;
            } catch (Throwable e) {
                P2PLog.error("RtcPeer", Log.getStackTraceString(e));
            }
        }
        lastState = null;
        return null;
    }

    /**
     * Removing the last peer closes the whole connection, and the true result tells the caller
     * that this happened.
     */
    boolean removePeer(RoomMember peer) {
        peers.remove(peer);
        boolean c = peers.isEmpty();
        if (c) {
            close();
        }
        return c;
    }

    /**
     * Returns false at once when closed or when the cached state is not OPEN; the local copy keeps
     * a concurrent closeChannel from nulling the channel mid-call.
     */
    boolean send(DataChannel.Buffer buffer, boolean needAck) {
        if (closed) {
            return false;
        }
        DataChannel channel = dataChannel;
        if (channel != null && isChannelOpen()) {
            return sendBuffer(channel, buffer, needAck);
        }
        return false;
    }

    /**
     * Returns true when a sender was waiting, so handleAck consumes the frame. With no waiter it
     * returns false, and the frame falls through to normal packet parsing in onMessage.
     */
    boolean releaseAck() {
        if (awaitingAck) {
            synchronized (ackLock) {
                if (awaitingAck) {
                    awaitingAck = false;
                    try {
                        ackLock.notifyAll();
                    } catch (Throwable th) {
                        // ignore
                    }
                }
                return true;
            }
        }
        return false;
    }

    void addRemoteCandidate(IceCandidate candidate, RoomMember peer) {
        if (closed) {
            return;
        }
        post(() -> {
            if (closed) {
                return;
            }
            connection.addIceCandidate(candidate);
        });
    }

    void addPeer(RoomMember peer) {
        peers.add(peer);
    }

    void attachPeer(RoomMember peer) {
        if (closed) {
            return;
        }
        // Answer side: activePeer is set right away so that onCreateSuccess and onIceCandidate can
        // address it.
        activePeer = peer;
        post(() -> {
            if (closed) {
                return;
            }
            connection.createAnswer();
            startSwapTimeout();
        });
        // With a no-op connection the timeout is also started from the caller's thread; the later
        // start inside the task is then ignored because of the pending flag.
        if (connection.isNoOp()) {
            startSwapTimeout();
        }
    }

    void startConnect(RoomMember requested) {
        if (closed) {
            return;
        }
        post(() -> {
            if (closed) {
                return;
            }
            // Does nothing while a negotiation is running or a channel exists, so repeated calls
            // do not restart the exchange.
            if (swapSdpPending || dataChannel != null) {
                return;
            }
            activePeer = requested;
            try {
                // The channel is created before the offer so that the offer describes it; if
                // creation throws, peers fail with "disconnect" and no offer is made.
                openDataChannel();
            } catch (Throwable t) {
                P2PLog.error("RtcPeer", Log.getStackTraceString(t));
                resetNegotiation();
                notifyPeers(false, "disconnect");
                return;
            }
            connection.createOffer();
            startSwapTimeout();
        });
        if (connection.isNoOp()) {
            startSwapTimeout();
        }
    }

    String getSessionId() {
        return sessionId;
    }

    /**
     * Lazy creation with double-checked locking on a volatile field. close shuts the executor down
     * and nulls the field, so a later call here would create a new one.
     */
    ExecutorService getSendExecutor() {
        if (sendExecutor == null) {
            synchronized (this) {
                if (sendExecutor == null) {
                    sendExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("send-thread", "RtcPeer"));
                }
            }
        }
        return sendExecutor;
    }

    /**
     * Packs the peer flags into the top byte and a counter into the low bits. When the counter
     * reaches 8388607 (2^23 - 1), that value is still returned and the counter is reset to 0, so
     * the next id uses 1. Example: flags 1 and counter 5 give 0x01000005.
     */
    int nextMessageId(RoomMember peer) {
        int seq = sequence.incrementAndGet();
        if (seq == 8388607) {
            sequence.compareAndSet(seq, 0);
        }
        return (peer.getFlags() << 24) | seq;
    }

    boolean isChannelOpen() {
        // Reads only the cached state and makes no call into the channel.
        return pollState(false) == DataChannel.State.OPEN;
    }

    @Override
    public void onBufferedAmountChange(long l) {
        logEvent("onBufferedAmountChange(" + l + ")");
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        logEvent("onConnectionChange:" + "(" + newState.name() + ")");
    }

    @Override
    public void onCreateFailure(String str) {
        logEvent("onCreateFailure(" + str + ")");
        bindCallbackThread();
        post(() -> {
            resetNegotiation();
            P2PLog.error("RtcPeer", "create failure");
            notifyPeers(false, "disconnect");
        });
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        logEvent("onCreateSuccess");
        bindCallbackThread();
        // Applies the local SDP and forwards it to activePeer, keyed by its canonical type. If
        // negotiation was reset in the meantime, activePeer is null and nothing is forwarded.
        post(() -> {
            connection.setLocalDescription(sessionDescription);
            RoomMember activePeer = this.activePeer;
            if (activePeer != null) {
                activePeer.addExtra(
                        sessionDescription.type.canonicalForm(),
                        new Pair<>("sdp", sessionDescription.description)
                );
            }
        });
    }

    /**
     * A channel created by the remote side replaces any current one, and the negotiation timeout
     * is cancelled. closeDataChannel closes the old channel inline only when the caller belongs to
     * this peer's thread group; otherwise the close is posted.
     */
    @Override
    public void onDataChannel(DataChannel channel) {
        logEvent("onDataChannel");
        resetNegotiation();
        closeDataChannel();
        dataChannel = channel;
        channel.registerObserver(this);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        logEvent("onIceCandidate(" + iceCandidate.serverUrl + ")");
        // Each local candidate is forwarded to activePeer as three string fields. Candidates
        // gathered after negotiation was reset are dropped.
        post(() -> {
            RoomMember peer = activePeer;
            if (peer != null) {
                peer.addExtra(
                        "candidate",
                        new Pair<>("candidate", iceCandidate.sdp),
                        new Pair<>("sdp_mline_index", String.valueOf(iceCandidate.sdpMLineIndex)),
                        new Pair<>("sdp_mid", iceCandidate.sdpMid)
                );
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        logEvent("onIceCandidatesRemoved");
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        logEvent("onIceConnectionChange(" + newState.name() + ")");
        // DISCONNECTED fails peers with "breakoff" and FAILED with "disconnect"; other states are
        // only logged.
        post(() -> {
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                resetNegotiation();
                P2PLog.error("RtcPeer", "ice disconnect");
                notifyPeers(false, "breakoff");
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                resetNegotiation();
                P2PLog.error("RtcPeer", "ice connect failed");
                notifyPeers(false, "disconnect");
            }
        });
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        logEvent("onIceConnectionReceivingChange:" + b);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        logEvent("onIceGatheringChange(" + newState.name() + ")");
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // ACK frames are handled on the callback thread, so a blocked sender wakes without waiting
        // behind the signal queue.
        if (handleAck(buffer)) {
            return;
        }
        // Other frames are copied into a new heap buffer so that the posted task does not read the
        // callback's buffer after the callback returns.
        ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
        copy.put(buffer.data.duplicate());
        copy.flip();
        DataChannel.Buffer owned = new DataChannel.Buffer(copy, buffer.binary);
        post(() -> {
            Packet packet = Packet.parse(owned);
            if (packet != null) {
                // Type 5 packets are answered at once with the one-byte ACK frame, sent without
                // waiting for an ACK in return.
                if (packet.getType() == 5) {
                    send(new DataChannel.Buffer(ByteBuffer.wrap(PROBE_BYTES), false), false);
                }
                logEvent("onMessage:" + packet);
                RoomMember peer = findPeer(packet);
                if (peer != null) {
                    peer.enqueue(packet);
                } else {
                    P2PLog.error("RtcPeer", "not found peer:" + packet);
                }
            } else {
                logEvent("onMessage:null");
            }
        });
    }

    @Override
    public void onRenegotiationNeeded() {
        logEvent("onRenegotiationNeeded");
    }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent pair) {
        logEvent("onSelectedCandidatePairChanged:");
    }

    @Override
    public void onSetFailure(String str) {
        P2PLog.error("RtcPeer", "onSetFailure(" + str + ")");
        bindCallbackThread();
        // A failed set of a local or remote description ends the negotiation and fails peers with
        // "disconnect".
        post(() -> {
            resetNegotiation();
            notifyPeers(false, "disconnect");
        });
    }

    @Override
    public void onSetSuccess() {
        logEvent("onSetSuccess");
        bindCallbackThread();
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
        logEvent("onSignalingChange(" + newState.name() + ")");
    }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
        logEvent("onStandardizedIceConnectionChange:(" + newState.name() + ")");
    }

    @Override
    public void onStateChange() {
        // Refreshes the cached state on the signal thread; isChannelOpen reads this cached value
        // later. Any reported state ends the negotiation timeout. CLOSED fails peers with
        // "breakoff", and OPEN starts every peer's session.
        post(() -> {
            DataChannel.State state = pollState(true);
            if (state != null) {
                logEvent("onStateChange(" + state.name() + ")");
                resetNegotiation();
                if (state == DataChannel.State.CLOSED) {
                    P2PLog.error("RtcPeer", "dc closed");
                    notifyPeers(false, "breakoff");
                } else if (state == DataChannel.State.OPEN) {
                    notifyPeers(true, "");
                }
            }
        });
    }
}
