/*
 * Maintains one process-wide Socket.IO signaling connection and uses it to join P2P rooms, relay
 * WebRTC offers, answers and ICE candidates between peers, and push server config into the cache,
 * preload and flow-report components. connect() signs the query, opens the socket and binds a
 * fresh SocketHandler whose listeners hand most events to a single-thread scheduled executor. The
 * 'config' event sets the tri-state authorized flag, which gates every outgoing event. The
 * 'joined' event creates a PeerMember for each listed peer, and 'message' routes signals to
 * per-type handlers. Each PeerMember wraps an RtcPeer shared by node name and exchanges request
 * and response packets with that peer over it.
 */
package app.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.dradera.anative.Native;

import app.thread.NamedThreadFactory;

import app.cache.key.TaggedKey;
import app.flow.FlowReporter;
import app.m3u8.proxy.CountingInputStream;
import app.m3u8.proxy.P2pCacheManager;
import app.m3u8.proxy.ParamSet;
import app.m3u8.proxy.PreDownloadServer;
import app.m3u8.proxy.PreloadManager;
import app.net.stream.DataCache;
import app.net.stream.Packet;
import app.net.stream.RequestPacket;
import app.net.stream.ResponsePacket;
import com.lanlatra.basic.net.NetworkMonitor;
import app.proxy.model.TypedValue2;
import app.proxy2.ProxyManager;
import app.util.BuildInfo;
import app.util.Converter2;
import app.util.Disposable;
import app.util.NetUtils;
import app.util.P2PLog;

import java.io.Closeable;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

/**
 * Singleton reached through getInstance; release2 with finalRelease true shuts the executor and
 * clears the instance so the next getInstance builds a new one.
 */
public final class RoomService {

    //1.单例单线程 2.确认是否鉴权 3.连接Socket 4.加入房间
    private static volatile RoomService instance = null;

    /**
     * Passed to the executor's thread factory; runOnThread and runOnSignalThread compare the
     * current thread's group with it to run work inline instead of queueing, which keeps
     * runOnSignalThread from waiting on its own single thread.
     */
    private final ThreadGroup threadGroup = new ThreadGroup("rtcClient-single-thread-group");
    /**
     * One thread, so work queued through runOnThread and scheduleDelayed runs strictly in
     * submission order, one task at a time.
     */
    private final ScheduledExecutorService executor = Executors
            .newSingleThreadScheduledExecutor(new NamedThreadFactory("rtcClient-single-thread", "RtcClient", threadGroup));
    //登录了
    private Boolean authorized = null;
    private io.socket.client.Socket socket = null;
    //P2P房间
    private final RoomManager channels = new RoomManager(this, (id, channel, flag) -> new PeerMember(id, channel, flag));
    //按节点名缓存的连接会话
    private final Map<String, app.rtc.RtcPeer> sessions = new HashMap<>();
    /**
     * Built once from the first config by parseIceServers and null before that, so any RtcPeer
     * created earlier receives null.
     */
    private List<PeerConnection.IceServer> iceServers;

    /**
     * One instance per connect() call, holding the listeners bound to that socket; once closed,
     * its owner-bound listeners ignore further events from the old socket.
     */
    private class SocketHandler {

        /**
         * Set by disconnect(); onResume reconnects when the current handler is closed.
         */
        private volatile boolean closed = false;

        /**
         * Set on the first 'connect' event; checkConnected repairs only when this is true (or no
         * handler exists), so a socket still making its first attempt is not torn down and
         * recreated.
         */
        private volatile boolean opened = false;

        /**
         * Signal type to handler; a message whose type has no entry is dropped without error.
         */
        private final Map<String, SignalHandler> handlers = new HashMap<>();

        {
            handlers.put("offer", new OfferHandler()); // 处理给本地的offer
            handlers.put("answer", new AnswerHandler());    // 处理给本地的answer
            handlers.put("candidate", new CandidateHandler());  // 处理给本地的candidate
            // The no-op entry lets a 'reusing' signal from a peer pass the lookup without further
            // action.
            handlers.put("reusing", new ReusingHandler());
        }

        private void on(String event, io.socket.emitter.Emitter.Listener listener) {
            socket.on(event, listener);
        }

        /**
         * Closes the socket first, then marks this handler closed so listeners still queued on the
         * executor drop their events.
         */
        private void disconnect() {
            socket.close();
            closed = true;
        }

        //刷新签名并释放房间连接
        final SocketListener disconnectListener = new SocketListener(this, "onDisConnected", false, true) {
            @Override
            public void handle(Object... args) {
                refreshSign();
                channels.releaseAll();
            }
        };

        final SocketListener connectListener = new SocketListener(this, "onConnected") {
            @Override
            public void handle(Object... args) {
                opened = true;
            }
        };

        /**
         * Synchronous, so the query is re-signed before the connection attempt goes ahead.
         */
        final SocketListener connectingListener = new SocketListener(this, "onConnecting", false, true) {
            @Override
            public void handle(Object... args) {
                refreshSign();
            }
        };

        /**
         * Built with a null owner, so it runs even after this handler has been closed.
         */
        final SocketListener reconnectListener = new SocketListener(this, "onReconnect", false, false) {
            @Override
            public void handle(Object... args) {
                refreshSign();
            }
        };


        final SocketListener connectErrorListener = new SocketListener(this, "onConnectError") {
            @Override
            protected void beforeDispatch(Object... args) {
                //刷新签名
                refreshSign();
            }

            public void handle(Object... args) {
                // A 401 is recognised only by the quoted status text inside a ProtocolException
                // that is the cause of an EngineIOException; any other error leaves authorized
                // untouched.
                if (args.length > 0) {
                    Object o = args[0];
                    if (o instanceof io.socket.engineio.client.EngineIOException) {
                        Throwable throwable = ((io.socket.engineio.client.EngineIOException) o).getCause();
                        if (throwable instanceof ProtocolException) {
                            String msg = throwable.getMessage();
                            //如果鉴权失败
                            if (msg != null && msg.contains("'401 Unauthorized'")) {
                                log(Log.ERROR, "401 Unauthorized");
                                // Marking authorized false makes isDisconnected true, which stops
                                // outgoing events and lets the network listener reconnect on the
                                // next network change.
                                authorized = false;
                                // Closes the socket and releases rooms but keeps the singleton and
                                // executor alive.
                                release2(false, false);
                            }
                        }
                    }
                }
            }
        };


        //加入房间的结果
        final SocketListener joinedListener = new SocketListener(this, "onJoined") {
            // Splits at the last dash, so "a-b-3" becomes name "a-b" with index 3; a missing dash
            // or a non-numeric tail yields null and that peer is skipped.
            private TaggedKey parseKey(String str) {
                if (str == null) {
                    return null;
                }
                int i = str.lastIndexOf("-");
                if (i < 0) {
                    return null;
                }
                try {
                    return TaggedKey.of(str.substring(0, i), Integer.parseInt(str.substring(i + 1)));
                } catch (Throwable ignored) {
                }
                return null;
            }

            public void handle(Object... args) {
                //解析房间ID
                try {
                    JSONObject obj = (JSONObject) args[0];
                    TaggedKey id = parseChannelId(obj);
                    Byte channelNo = null;
                    RoomSession room;
                    // A channel_no picks the local room by number; without it the room is looked
                    // up by the server's channel id and scene.
                    if (!obj.isNull("channel_no")) {
                        channelNo = (byte) obj.getInt("channel_no");
                        room = channels.getRoom(channelNo);
                    } else {
                        room = channels.findRoomById(id);
                    }
                    // The server reports a room this client no longer holds, so the client leaves
                    // it on the server side.
                    if (room == null) {
                        leave(id);
                        return;
                    }
                    // The uuid is given to both the room type's flow reporter and the disk cache;
                    // a token is applied only when present and non-empty.
                    FlowReporter flowRepote = FlowReporter.getInstance(room.type);
                    String uuid = obj.getString("uuid");
                    flowRepote.setAppId(uuid);
                    //设置缓存UUID
                    ProxyManager.getInstance().getConfig().getDiskCache()
                            .setUuid(uuid);
                    if (!obj.isNull("token")) {
                        String token = obj.getString("token");

                        if (!TextUtils.isEmpty(token)) {
                            flowRepote.setToken(token);
                        }
                    }

                    // code absent gives null, code 0 gives false, any other code gives true; null
                    // and true both run the join step below, while only an explicit code runs the
                    // cleanup and applyBitrate step.
                    Boolean state = null;
                    if (obj.has("code")) {
                        state = obj.getInt("code") != 0;
                    }
                    Integer overtimeOp = null;
                    if (obj.has("cache")) {
                        overtimeOp = obj.getInt("cache");
                    }
                    // Only cache == 2 counts as overtime; a missing or different value is false.
                    boolean overtime = overtimeOp != null && overtimeOp == 2;
                    if (state == null || state) {
                        // The room id is stored before any offers, since members read roomId when
                        // they send peer_state and signaling messages.
                        room.setRoomId(id);
                        if (!obj.isNull("peers")) {
                            JSONArray peers = obj.getJSONArray("peers");
                            for (int i = 0; i < peers.length(); i++) {
                                String peer = peers.getString(i);
                                TaggedKey peerKey = parseKey(peer);
                                if (peerKey != null) {
                                    // 建立p2p连接
                                    room.getOrCreateMember(peerKey, true, true).createOffer();
                                }
                            }
                        }
                        // Marked joinable only after all offers start, so dispatchPending sees the
                        // finished member list.
                        room.markJoinable();
                    }

                    if (state != null) {
                        if (!state && channelNo != null) {
                            // With code 0 and overtime, the room's removal and the predownload
                            // pause are deferred 60 seconds and the method returns, skipping
                            // applyBitrate and the cancel below.
                            if (overtime) {
                                final byte channel = channelNo;

                                scheduleDelayed(() -> {
                                    channels.removeRoom(channel);
                                    PreDownloadServer.getInstance().pause(channel);
                                }, 60);
                                return;
                            }
                            // Without overtime, a code of 0 removes the room and deletes its cache
                            // index at once.
                            channels.removeRoom(channelNo);
                            P2pCacheManager.getInstance().deleteIndex(channelNo);
                        }
                        applyBitrate();
                    }
                    // Reached when overtime is set and the code was missing or non-zero, or code 0
                    // came without channel_no.
                    if (overtime && channelNo != null) {
                        PreDownloadServer.getInstance().cancel(channelNo);
                    }
                } catch (Throwable e) {
                    // Any parse or cast failure, such as a missing uuid, is only logged.
                    log(Log.ERROR, Log.getStackTraceString(e));
                }
            }
        };


        final SocketListener messageListener = new SocketListener(this, "onMessage") {
            //对等节点之间发送的消息
            @Override
            public void handle(Object... args) {
                try {
                    JSONObject obj = (JSONObject) args[0];
                    String type = obj.getString("type");
                    // The room comes from channel and scene, the sender from from_uuid and
                    // from_scene.
                    TaggedKey id = parseChannelId(obj);
                    TaggedKey from = parseFromId(obj);

                    RoomMember member = channels.getMember(id, from, true, false);
                    if (member != null) {
                        SignalHandler handler = handlers.get(type);

                        if (handler != null) {
                            try {
                                handler.handle(member, type, obj);
                            } catch (Throwable e) {
                                // A failing handler drops the member from its room; a null label
                                // sends no peer_state event.
                                member.setLabel(null);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };

        final SocketListener configListener = new SocketListener(this, "onConfig") {

            private void parseIceServers(RtcConfig config) {
                // Runs once; later configs keep the first list even if their STUN entries change.
                if (iceServers != null) {
                    return;
                }

                List<String> stuns = config.stunServers;

                // A HashSet merges configured and built-in entries, so duplicates collapse and
                // iteration order is not kept.
                Set<String> servers = new HashSet<>();

                if (stuns != null && !stuns.isEmpty()) {
                    servers.addAll(stuns);
                }

                //默认的STUN服务器
                servers.add("stun:stun.ideasip.com");
                servers.add("stun:stun.schlund.de");

                List<PeerConnection.IceServer> iceServers = new ArrayList<>();
                for (String url : servers) {
                    // A URL the builder rejects is skipped and the rest still load.
                    try {
                        PeerConnection.IceServer.Builder iceServerBuilder = PeerConnection.IceServer.builder(url);
                        PeerConnection.IceServer iceServer = iceServerBuilder.createIceServer();
                        iceServers.add(iceServer);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                RoomService.this.iceServers = iceServers;
            }

            @Override
            public void handle(Object... args) {
                try {
                    // Must be read before this.config is replaced below.
                    boolean firstLoad = RoomService.this.config == null;
                    RtcConfig config = RtcConfig.parse((JSONObject) args[0], RoomService.this.iceServers == null);

                    RoomService.this.config = config;

                    CountingInputStream.setMediumBufferSize(config.downloadSpeed);
                    CountingInputStream.setDefaultBufferSize(config.cdnSpeed);

                    P2pCacheManager.getInstance().setMaxCacheSize(config.maxChannel);
                    //修改ICE服务
                    parseIceServers(config);

                    //是否是授权过的
                    authorized = config.p2pEnabled;

                    //更新磁盘缓存的配置
                    ProxyManager.getInstance()
                            .getConfig()
                            .getDiskCache()
                            .applyConfig(config);

                    //设置流量上报的配置
                    FlowReporter.setReportInterval(config.flowReportInterval);
                    FlowReporter.setReportHost(config.flowReportHost);

                    channels.setRetryDelay(config.cacheReportInterval);

                    // With P2P enabled the room size limit is applied; with it disabled the socket
                    // and rooms are released, and while authorized is null neither branch runs.
                    if (isConnected()) {
                        channels.setMaxMembers(config.section);
                    } else if (isDisconnected()) {
                        release2(false, false);
                    }

                    // The preload refresh interval and the first cache upload happen only on the
                    // first config after construction.
                    if (firstLoad) {
                        PreloadManager.getInstance().setRefreshInterval(config.sendCache);
                        applyBitrate();
                    }

                    // Runs on every config, giving the predownload server the new config and the
                    // room manager.
                    PreDownloadServer.getInstance().configure(config, channels);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };


        final SocketListener kickListener = new SocketListener(this, "onKickPeer") {

            // Accepts an Integer directly or parses the text form, so 3 and "3" both give 3; other
            // text throws and is logged below.
            private int parseInt(Object obj) {
                if (obj instanceof Integer) {
                    return (int) obj;
                }
                return Integer.parseInt(obj.toString());
            }

            @Override
            public void handle(Object... args) {
                try {
                    String channel, peer;
                    int channelScene, peerScene;
                    // Arguments are positional: channel name, peer name, channel scene, peer
                    // scene.
                    channel = args[0].toString();
                    peer = args[1].toString();
                    channelScene = parseInt(args[2]);
                    peerScene = parseInt(args[3]);

                    TaggedKey channelKey = TaggedKey.of(channel, channelScene);
                    TaggedKey peerKey = TaggedKey.of(peer, peerScene);
                    RoomMember member = channels.getMember(channelKey, peerKey, false, false);
                    if (member != null) {
                        // Removes the member without a peer_state event, since the label is null.
                        member.setLabel(null);
                    } else {
                        P2PLog.error(TAG_NAME, "kick peer not found");
                    }
                } catch (Throwable e) {
                    P2PLog.error(TAG_NAME, Log.getStackTraceString(e));
                }
            }
        };

        public final SocketListener predownloadListener = new SocketListener(this, "onPredownloadTask") {
            @Override
            public void handle(Object... args) {
                //任务是从socket分发下来的
                JSONObject o = (JSONObject) args[0];

                try {
                    String url = o.getString("url");
                    // An empty or missing URL submits nothing; a missing key is logged.
                    if (!TextUtils.isEmpty(url)) {
                        PreDownloadServer.getInstance().submit(url);
                    }
                } catch (JSONException e) {
                    P2PLog.error(TAG_NAME, Log.getStackTraceString(e));
                }
            }
        };
    }

    /**
     * event listener
     */
    private abstract class SocketListener implements io.socket.emitter.Emitter.Listener {

        private final String eventName;
        private final boolean async;
        private final SocketHandler owner;

        public SocketListener(SocketHandler owner, String eventName) {
            this(owner, eventName, true, true);
        }

        /**
         * When the flag is false the owner is stored as null, so isOwnerClosed is always false and
         * events are never dropped.
         */
        public SocketListener(SocketHandler owner, String eventName, boolean async, boolean no_callback_if_released) {
            this.eventName = eventName;
            this.async = async;
            if (no_callback_if_released) {
                this.owner = owner;
            } else {
                this.owner = null;
            }
        }

        private boolean isOwnerClosed() {
            SocketHandler owner = this.owner;
            return owner != null && owner.closed;
        }

        @Override
        public final void call(Object... args) {
            // Each event is logged and then handled either on the emitting thread (sync) or on the
            // executor (async).
            if (isOwnerClosed()) return;
            log(Log.ERROR, eventName + ":" + Arrays.toString(args));
            if (!async) {
                handle(args);
                return;
            }
            beforeDispatch(args);
            runOnThread(() -> {
                // Checked again on the executor because the handler may have closed while the task
                // waited in the queue.
                if (isOwnerClosed()) return;
                handle(args);
            });
        }

        /**
         * Called only for async listeners, on the emitting thread, before the handler is queued.
         */
        protected void beforeDispatch(Object... args) {
        }

        //处理事件的内容，在创建的子类中实现
        public abstract void handle(Object... args);
    }


    /**
     * One member per remote peer in a room; it shares an RtcPeer with other members of the same
     * name and serves incoming requests through its own DataChannelServer.
     */
    private class PeerMember implements RoomMember {
        /**
         * Sends peer_state only when the state or reason changes, and only once the room has an
         * id; e.g. a first startSession sends state 1 with reason "", and repeating it sends
         * nothing.
         */
        private void updateState(boolean ok, String reason) {
            Boolean flag = remoteState;
            if (flag == null || flag != ok || !Objects.equals(reason, this.reason)) {

                TaggedKey chId = channel.roomId;
                if (chId != null) {
                    sendEvent2("peer_state", chId.getName(), id.getName(), chId.getIndex(),
                            (JsonSupplier) () -> {
                                JSONObject obj = new JSONObject();
                                obj.put("state", ok ? 1 : 0);
                                obj.put("reason", reason);
                                return obj;
                            });
                    // Recorded only after sending, so while the room has no id each call retries
                    // and onMemberAdded runs again.
                    remoteState = ok;
                    this.reason = reason;
                }
                channel.onMemberAdded(this);
            }
        }

        private boolean canSend() {
            if (disposed) {
                return false;
            }
            return session.isChannelOpen();
        }

        @Override
        public void addCandidate(IceCandidate candidate) {
            //添加远端的地址
            session.addRemoteCandidate(candidate, this);
        }

        /**
         * createOffer and createAnswer reset remoteState, so getState reports 0 until startSession
         * or a rejection sets it.
         */
        @Override
        public void createOffer() {
            session.startConnect(this);
            remoteState = null;
        }

        @Override
        public void createAnswer() {
            session.attachPeer(this);
            remoteState = null;
        }

        /**
         * Maps null to 0, false to 1 and true to 2.
         */
        @Override
        public int getState() {
            Boolean flag = remoteState;
            if (flag == null) {
                return 0;
            }
            return flag ? 2 : 1;
        }

        @Override
        public boolean handleRequest(RequestPacket packet, LatchListener listener) {
            if (canSend()) {
                listener.onRequest(this, packet);
                // The listener is registered before sending so a response arriving quickly finds
                // it; false means the member is disposed or the channel is not open.
                pendingAnswers.put(packet.getRequestId(), listener);
                sendEvent3(packet);
                return true;
            }
            return false;
        }

        private final TaggedKey id;
        private final RoomSession channel;
        private final app.rtc.RtcPeer session;
        private final DataChannelServer handler;

        @Override
        public String getSessionId() {
            return channel.roomName;
        }

        @Override
        public void startSession() {
            // Marks the peer up and starts the inactivity timer unless the member was already
            // released.
            updateState(true, "");
            if (!disposed) {
                schedulePause();
            }
        }

        /**
         * Counts consecutive paused calls; any unpause resets it.
         */
        private final AtomicInteger sequence = new AtomicInteger(0);

        @Override
        public void setPaused(boolean paused) {
            if (paused) {
                int size = sequence.incrementAndGet();
                // With the default limit of 10, the tenth consecutive paused call sends state 0
                // with reason "rejected", and each further one compares equal and sends nothing.
                if (size >= getMaxPeers()) {
                    updateState(false, "rejected");
                }
            } else {
                sequence.set(0);
            }
        }

        @Override
        public boolean sendEvent3(Packet packet) {
            if (packet instanceof RequestPacket) {
                // Every outgoing request restarts the inactivity timer, and a sendable request
                // also asks the room to rejoin or refresh.
                finishPause(((RequestPacket) packet).sendable);
            }
            // The second argument is true only for packets of type 5.
            return session.send(packet.toBuffer(), packet.getType() == 5);
        }

        @Override
        public byte getFlags() {
            return channel.type;
        }

        @Override
        public void sendPacket(ResponsePacket packet, final String peerId) {
            final DataCache cache = packet.getCache();
            // When the cache closes it leaves pendingAcks, and if nothing was written a type-100
            // request with the same request id is sent to the peer.
            cache.setSource(new Closeable() {
                @Override
                public void close() {
                    pendingAcks.remove(cache.getId());
                    if (!cache.isWritten()) {
                        RequestPacket err = new RequestPacket((short) 100, peerId, writeBuffer(true),
                                packet.getRequestId());

                        sendEvent3(err);
                    }
                }
            });
            //记录下那些cache是推送出去的
            pendingAcks.put(cache.getId(), cache);

            RequestPacket request = new RequestPacket((short) 2, peerId,
                    writeBuffer(true), packet.getRequestId());
            //发送给远端
            sendEvent3(request);
        }

        private int cachedHash = 0;

        /**
         * fromPeer true hashes the room name with this peer's index, computed once and needing
         * roomId set on that first call; false returns the room id hash that trySend compares
         * with.
         */
        @Override
        public int writeBuffer(boolean fromPeer) {
            if (fromPeer) {
                //房间名与节点场景组合的hash，只计算一次
                if (cachedHash == 0) {
                    final TaggedKey chId = channel.roomId;
                    TaggedKey k = TaggedKey.of(chId.getName(), id.getIndex());
                    cachedHash = k.hashCode();
                }
                return cachedHash;
            }
            return channel.roomIdHash();
        }

        private volatile boolean released;

        /**
         * Runs once: later calls do not notify the room again.
         */
        @Override
        public void reset() {
            if (!released) {
                released = true;
                channel.onMemberRemoved(this);
            }
        }

        //本身已经断开了
        private volatile boolean disposed = false;


        /**
         * Handles packets arriving from the peer; everything is dropped once the member is
         * disposed.
         */
        @Override
        public void enqueue(Packet packet) {
            if (disposed) {
                return;
            }
            //如果是向他请求数据，
            if (packet instanceof RequestPacket) {
                try {
                    RequestPacket request = (RequestPacket) packet;
                    //获取数据
                    ResponsePacket response = handler.handle(request);
                    if (response != null) {
                        if (response.isOk()) {
                            reset();
                            // 开启定时器
                            finishPause(true);
                        }
                        // 响应当前数据包
                        sendEvent3(response);
                    }
                } catch (Throwable e) {
                    log(Log.ERROR, Log.getStackTraceString(e));
                }
            } else if (packet instanceof ResponsePacket) {
                //获取相应ID
                final int id = packet.getRequestId();
                ResponsePacket response = (ResponsePacket) packet;

                //判断响应事件
                switch (response.getType()) {
                    // Types 4 and 5 carry data for a cache this member pushed; an ok body is
                    // written at the server offset, and a failure marks the cache with error 2.
                    case 0x04:
                    case 0x05: {
                        DataCache cache = pendingAcks.get(id);
                        if (cache != null) {
                            if (response.isOk()) {
                                byte[] buffer = response.getBody();
                                try {
                                    cache.write2(buffer, 0, buffer.length, response.getServerOffset());
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //取消本次Cache
                                cache.setError(2);
                            }
                        }
                        break;
                    }
                    case 0x03: {
                        // Removed on first use, so a duplicate type-3 response finds no listener
                        // and is ignored.
                        LatchListener listener = pendingAnswers.remove(id);
                        if (listener != null) {
                            listener.onResponse(response, this);
                        }
                        break;
                    }
                }
            }
        }

        private volatile Disposable pauseTask;

        /**
         * Debounced: a call within 3000 ms of the last scheduling keeps the running timer, e.g.
         * calls at 0 and 2000 ms leave one timer from 0, and a call at 3500 ms restarts it.
         */
        synchronized void schedulePause() {
            long time = SystemClock.elapsedRealtime();
            //最少3s内不重制
            if (pauseTime != -1 && time - pauseTime < 3000L) {
                return;
            }
            //取消任务
            if (pauseTask != null) {
                pauseTask.dispose();
                pauseTask = null;
            }
            pauseTime = time;
            // After getTimeout(false) seconds, 180 by default, the peer is reported with reason
            // "breakoff" and removed from its room.
            pauseTask = scheduleDelayed(() -> {
                pauseTask = null;
                //P2P服务因为长时间没连接断开了P2P连接
                pauseTime = -1;
                P2PLog.error(TAG_NAME, "peer:" + id + " pause");
                setLabel("breakoff");
            }, getTimeout(false));
        }

        /**
         * Does nothing after disposal; otherwise restarts the inactivity timer and, when resume is
         * true, makes the room rejoin or refresh.
         */
        void finishPause(boolean resume) {
            if (disposed) return;
            schedulePause();
            if (resume) channel.rejoinOrRefresh();
        }

        @Override
        public void stop() {
            session.releaseAck();
        }

        /**
         * Sends a signaling message of type command to this peer, with the room id as the channel;
         * nothing is sent while the room has no id.
         */
        @SafeVarargs
        @Override
        public final void addExtra(String command, Pair<String, String>... extras) {
            TaggedKey chId = channel.roomId;
            if (chId != null) {
                sendMessage(chId, id, command, extras);
            }
        }

        @Override
        public int getSize() {
            return session.nextMessageId(this);
        }

        private long pauseTime = -1;

        @Override
        public int getCount() {
            return channel.getLevel();
        }

        private Boolean remoteState = null;//远端的状态
        private String reason = null;//关闭原因

        //管理DataCache释放，磁盘缓存的
        private final ConcurrentHashMap<Integer, DataCache> pendingAcks = new ConcurrentHashMap<>();
        //管理请求，根据请求ID（乱序的）
        private final ConcurrentHashMap<Integer, LatchListener> pendingAnswers = new ConcurrentHashMap<>();

        /**
         * Synchronized and guarded by disposed, so the cleanup runs once even if release is called
         * again.
         */
        @Override
        public synchronized void release() {
            if (disposed)
                return;

            if (pauseTask != null) {
                //取消任务
                pauseTask.dispose();
                pauseTask = null;
            }

            //release 释放session
            final PeerMember peer = this;
            // Session removal runs on the executor, keeping changes to the sessions map on that
            // thread.
            runOnThread(() -> {
                synchronized (peer) {
                    removeSession(session, this);
                    disposed = true;
                }
            });

            // Each listener still waiting gets onConnected before the map is cleared.
            for (LatchListener listener : pendingAnswers.values()) {
                listener.onConnected();
            }

            pendingAnswers.clear();

            if (pendingAcks.size() > 0) {
                // Values are copied to an array and each source is cleared before close2, so the
                // loop does not walk a map that the close hook edits.
                Object[] keys = pendingAcks.values().toArray();

                for (Object key : keys) {
                    try {
                        DataCache cache = (DataCache) key;
                        cache.setSource(null);
                        cache.close2();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                pendingAcks.clear();
            }

            handler.closeAll();
            disposed = true;
            P2PLog.error(TAG_NAME, "peer:" + id + " released");
        }

        /**
         * A request is accepted only if its room hash matches this room; a response only if the
         * high byte of its request id equals this room's type flag.
         */
        @Override
        public boolean trySend(Packet packet) {
            if (isReleased()) {
                return false;
            }
            if (packet instanceof RequestPacket) {
                return ((RequestPacket) packet).getRoomHashCode() == writeBuffer(false);

            } else if (packet instanceof ResponsePacket) {
                byte flag = app.rtc.RtcPeer.highByte(packet.getRequestId());
                return getFlags() == flag;
            }
            return false;
        }

        /**
         * A non-null label sends state 0 with that label as the reason; the member is removed from
         * the room in every case.
         */
        @Override
        public void setLabel(String label) {
            if (label != null) {
                updateState(false, label);
            }
            //从房间中移除这个节点
            channel.removeMember(id);
        }

        @Override
        public void addObserver(TypedValue2 value) {
            session.applyRemoteSdp(value);
        }

        @Override
        public TaggedKey getId() {
            return id;
        }

        public synchronized boolean isReleased() {
            return disposed;
        }

        /**
         * id and channel must be set before getOrCreateSession, which may call addExtra and
         * startSession on this member when the shared session is already open.
         */
        private PeerMember(TaggedKey id, RoomSession channel, boolean sendable) {
            this.id = id;
            this.channel = channel;
            this.session = RoomService.this.getOrCreateSession(this);
            this.session.addPeer(this);
            this.handler = new DataChannelServer(this, session);
        }
    }

    /**
     * Reuses an existing RtcPeer by node name; when its channel is already open, the peer is told
     * 'reusing' and the session starts without new negotiation.
     */
    private app.rtc.RtcPeer getOrCreateSession(RoomMember parent) {
        String name = parent.getId().getName();
        app.rtc.RtcPeer exists = sessions.get(name);
        if (exists == null) {
            exists = new app.rtc.RtcPeer(this, iceServers, name);
            sessions.put(name, exists);
        } else {
            if (exists.isChannelOpen()) {
                parent.addExtra("reusing");
                parent.startSession();
            }
        }
        return exists;
    }

    private static class ReusingHandler implements SignalHandler {
        @Override
        public void handle(RoomMember member, String signal, JSONObject payload) {
        }
    }

    /**
     * sdp_mline_index arrives as a string and is parsed; a missing field or bad number is logged
     * and the candidate skipped.
     */
    private class CandidateHandler implements SignalHandler {
        public void handle(RoomMember member, String signal, JSONObject obj) {
            if (member == null) {
                return;
            }
            try {
                IceCandidate candidate = new IceCandidate(
                        obj.getString("sdp_mid"),
                        Integer.parseInt(obj
                                .getString("sdp_mline_index")),
                        obj.getString("candidate"));
                member.addCandidate(candidate);
            } catch (Throwable e) {
                log(Log.ERROR, Log.getStackTraceString(e));
            }
        }
    }

    private class AnswerHandler implements SignalHandler {
        public void handle(RoomMember member, String signal, JSONObject obj) {
            try {
                member.addObserver(new TypedValue2(signal, obj.getString("sdp")));
            } catch (Throwable e) {
                log(Log.ERROR, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The remote offer is applied before creating the answer, since WebRTC needs the remote
     * description first.
     */
    private class OfferHandler implements SignalHandler {
        @Override
        public void handle(RoomMember member, String signal, JSONObject obj) {
            try {
                member.addObserver(new TypedValue2(signal, obj.getString("sdp")));
                member.createAnswer();
            } catch (Throwable e) {
                log(Log.ERROR, Log.getStackTraceString(e));
            }
        }
    }

    private interface SignalHandler {
        //处理分发下来的信令
        void handle(RoomMember peers, String type, JSONObject object);
    }

    /**
     * Double-checked locking on the class; it pairs with the volatile field.
     */
    public static RoomService getInstance() {
        //获取或者创建单体对象
        if (instance == null) {
            synchronized (RoomService.class) {
                if (instance == null) {
                    instance = new RoomService();
                }
            }
        }
        return instance;
    }

    /**
     * connect() throws a RuntimeException when signing or socket creation fails, so getInstance
     * propagates it and leaves instance null.
     */
    private RoomService() {
        //网络监听接口
        NetworkMonitor.getInstance().addStateListener(networkListener);
        // 首次网络连接到Socket
        connect();
    }

    private static TaggedKey parseChannelId(JSONObject obj) throws JSONException {
        return TaggedKey.of(obj.getString("channel"),
                obj.getInt("scene"));
    }

    private static TaggedKey parseFromId(JSONObject obj) throws JSONException {
        return TaggedKey.of(obj.getString("from_uuid"),
                obj.getInt("from_scene"));
    }

    /**
     * -1 means no sign exists yet; connect resets it to force a fresh one.
     */
    private long lastSignTime = -1;

    //通讯签名
    private String buildSign(long timestamp) throws Throwable {
        //应用ID，秘钥
        ProxyManager proxyManager = ProxyManager.getInstance();
        ProxyManager.Config config = proxyManager.getConfig();
        Context context = proxyManager.getContext();

        // Random value from 0 to 65534 that goes into both the signed text and the query.
        String rand = String.valueOf((int) (65535 * Math.random()));
        String signSource = "app_sign=" + Native.e()
                + "&appid=" + config.getKey()
                + "&key=" + Native.d()
                + "&package_name=" + NetUtils.getPackageName(context)
                + "&rand=" + rand
                + "&timestamp=" + timestamp;
        String sign = NetUtils.md5(signSource);

        StringBuilder signBuilder = new StringBuilder();
        signBuilder.append("appid=")
                .append(config.getKey()).append("&")
                .append("rand=")
                .append(rand).append("&")

                .append("timestamp=")
                .append(timestamp).append("&")

                .append("sign=")
                .append(sign).append("&")
                //平台
                .append("type=")
                .append(BuildInfo.getMinorVersion()).append("&")
                //版本
                .append("v=")
                .append(BuildInfo.getFullVersionName()).append("&")
                .append("p=")
                .append(BuildInfo.getMajorVersion());

        // In preload mode the source is appended with both Native values removed and every '&' and
        // '=' turned into '|', e.g. "rand=5&timestamp=9" becomes "rand|5|timestamp|9".
        if (ProxyManager.getInstance().getConfig().isPreload()) {
            //附带签名原文, 不含应用签名和秘钥
            signBuilder.append("&origin=")
                    .append(signSource.replace(Native.e(), "").replace(Native.d(), "").replace('&', '|').replace('=', '|'));
        }
        return signBuilder.toString();
    }

    private void log(int level, String msg) {
        P2PLog.log(level, TAG_NAME, msg);
    }

    private static final String TAG_NAME = "RtcClient";

    //同步上传缓存信息
    private void applyBitrate() {
        RtcConfig config = this.config;
        if (config == null) {
            return;
        }
        float send = config.cacheRate;
        if (send > 0) {
            PreloadManager.getInstance().refreshPreload(send, channels);
        }
    }

    /**
     * finalRelease stops the executor, clears the singleton and clears rooms; otherwise rooms only
     * release their connections, and shutdown resets authorized to unknown.
     */
    private void release2(boolean finalRelease, boolean shutdown) {
        synchronized (RoomService.class) {
            if (finalRelease) {
                executor.shutdown();
                instance = null;
            }
            if (shutdown) {
                authorized = null;
            }
            closeSocket();
            if (finalRelease)
                channels.clearRooms();
            else
                channels.releaseAll();
            P2PLog.error(TAG_NAME, "socket released");
        }
    }

    /**
     * The map entry goes only when removePeer reports that no members remain on the session.
     */
    private void removeSession(app.rtc.RtcPeer session, RoomMember id) {
        final String key = session.getSessionId();
        //是否还有离开房间，无其他可用的节点
        if (session.removePeer(id)) {
            if (key != null) {
                sessions.remove(key);
            }
        }
    }

    private RtcConfig config;
    private io.socket.client.IO.Options socketOptions;
    //连接后回调
    private SocketHandler socketHandler;

    private final NetworkMonitor.StateListener networkListener = new NetworkMonitor.StateListener() {
        @Override
        public void onStateChanged(NetworkMonitor.NetworkState networkState) {
            if (networkState.isConnected()) {
                //如果网络可以连接，直接连接服务器，建立P2p连接
                if (isDisconnected() && (socket == null || !socket.connected())) {
                    connect();
                }
            }
        }
    };

    int getMaxPeers() {
        RtcConfig config = this.config;
        // Defaults to 10 before any config.
        return config == null ? 10 : config.getOvertimeLimit();
    }

    int getTimeout(boolean urgent) {
        RtcConfig config = this.config;
        // Seconds, as used by scheduleDelayed: 300 urgent and 180 normal before any config.
        return config == null ? (urgent ? 300 : 180) : config.getTimeoutSeconds(urgent);
    }

    //是否连接成功
    private synchronized boolean checkConnected(boolean repair, String type) {
        //竞争资源时查看当前是否连接
        if (socket != null && socket.connected()) {
            return true;
        }
        if (repair && (socketHandler == null || socketHandler.opened)) {
            //释放P2PConn
            channels.releaseAll();
            connect();
            P2PLog.error(TAG_NAME, "socket abnormal state:" + type);
        }
        return false;
    }

    //确保Socket是连接上的
    private boolean ensureConnected(String type) {
        return checkConnected(true, type);
    }

    /**
     * Expects socket to be non-null, which connect() ensures before calling it.
     */
    private void reconnect() {
        if (!socket.connected()) {
            //连接服务
            socket.connect();
        }
    }

    //创建Socket连接
    private synchronized void connect() {
        P2PLog.error(TAG_NAME, "socket created");
        //先关闭
        closeSocket();
        try {
            lastSignTime = -1;
            io.socket.client.IO.Options options = new io.socket.client.IO.Options();
            // WebSocket is the only transport, and 0.6 is the reconnection delay randomization
            // factor.
            options.transports = new String[]{"websocket"};
            options.randomizationFactor = 0.6f;
            socketOptions = options;
            if (!refreshSign()) {
                throw new RuntimeException("create sign fail");
            }
            socket = io.socket.client.IO.socket(ProxyManager.getInstance().getConfig().getUrl(), options);

        } catch (Throwable e) {
            log(Log.ERROR, Log.getStackTraceString(e));
            throw new RuntimeException(e);
        }
        //未知状态
        authorized = null;

        //将socket的消息处理实例化
        SocketHandler handler = new SocketHandler();
        socketHandler = handler;
        handler.on("connect_error", handler.connectErrorListener);
        handler.on("message", handler.messageListener);
        handler.on("joined", handler.joinedListener);
        handler.on("connecting", handler.connectingListener);
        handler.on("connect", handler.connectListener);
        handler.on("disconnect", handler.disconnectListener);
        handler.on("reconnect", handler.reconnectListener);
        handler.on("config", handler.configListener);
        handler.on("kick_peer", handler.kickListener);
        handler.on("predownload_task", handler.predownloadListener);
        reconnect();
    }

    private boolean refreshSign() {
        io.socket.engineio.client.Socket.Options options = socketOptions;
        if (options == null) {
            return false;
        }
        try {
            //通过原生开始做签名
            long now = ProxyManager.getInstance().getTime();
            // Re-signs when the query is empty, was never signed, or the clock moved more than
            // 3000 ms either way, e.g. last 10000 and now 12500 keeps it, now 13001 re-signs.
            if (options.query == null || lastSignTime == -1 || Math.abs(now - lastSignTime) > 3000) {
                lastSignTime = now;
                options.query = buildSign(now);
            }
            return true;
        } catch (Throwable e) {
            log(Log.ERROR, Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * The handler is closed before the socket drops its listeners, so queued events from this
     * socket are discarded.
     */
    private synchronized void closeSocket() {
        if (socketHandler != null) {
            socketHandler.disconnect();
            socketHandler = null;
        }
        if (socket != null) {
            socket.disconnect();
            //移除全部监听
            socket.off();
            socket = null;
        }
    }

    /**
     * Only a room that accepts members triggers 'dispatch', and the joinable mark is cleared even
     * when the room has no id.
     */
    private void dispatchPending(RoomSession channel) {
        if (channel.canAcceptMember()) {
            TaggedKey cid = channel.roomId;
            if (cid != null) {
                sendEvent2("dispatch", cid.getName(), cid.getIndex());
            }
            channel.clearJoinable();
        }
    }

    public boolean report(byte cacheId) {
        return reportAndCheck(cacheId, false);
    }

    /**
     * Returns false only when not authorized; true does not mean a report was sent.
     */
    public boolean reportAndCheck(byte cacheId, final boolean shutdown) {
        //P2P长连接是否处于连接状态
        if (!isConnected()) {
            return false;
        }
        final RoomSession channel = channels.getRoom(cacheId);
        if (channel != null) {
            if (channel.hasRoomId()) {
                final boolean[] report = new boolean[]{false};
                //通知服务器
                sendEventInternal("report", (o) -> o != null && o[0] != null,
                        () -> {
                            dispatchPending(channel);
                            //上报成功了
                            report[0] = true;
                        }, (JsonSupplier) channel::getStatsJson);
                // When shutting down and no report went out, pending dispatch still runs.
                if (!report[0] && shutdown) {
                    dispatchPending(channel);
                }
            }
        }
        return true;
    }

    /**
     * Does nothing when no instance exists, instead of creating one.
     */
    public static void setMuted(byte id) {
        RoomService instance = RoomService.instance;
        if (instance == null) {
            return;
        }
        instance.applyMuted(id);
    }

    private void applyMuted(byte id) {
        runOnThread(() -> channels.removeRoom(id));
    }

    public void closeChannel(byte id) {
        final RoomSession channel = channels.getRoom(id);
        if (channel != null) {
            channel.rejoinOrRefresh();
        }
    }

    public ResponsePacket acquirePeer(byte cacheId, final String peerId) {
        return acquirePeerOrFail(cacheId, peerId, true);
    }

    /**
     * An empty peer id gives status -1; no authorization or no room gives an empty response; an ok
     * result is pushed to the peer through the member session it names.
     */
    public ResponsePacket acquirePeerOrFail(byte cacheId, final String peerId, boolean fail) {
        if (TextUtils.isEmpty(peerId)) {
            return ResponsePacket.ofStatus((short) -1);
        }
        //没有连接上socket
        if (!isConnected()) {
            return ResponsePacket.empty();
        }

        RoomSession channel = channels.getRoom(cacheId);
        if (channel == null) {
            return ResponsePacket.empty();
        }
        ResponsePacket r = channel.broadcastQuery(peerId, fail);
        if (r.isOk()) {
            r.getSession().sendPacket(r, peerId);
        }

        return r;
    }

    void onResume() {
        // Reconnects when no handler exists or the current one was closed.
        if (socketHandler == null || (socketHandler != null && socketHandler.closed)) {
            //socket未创建或已关闭时重新连接
            connect();
            log(Log.ERROR, "resume");
        }
    }


    public void predownload() {
        if (isDisconnected()) {
            return;
        }
        sendEvent2("predownload");
    }

    /**
     * The delay is in seconds; the returned Disposable cancels the task.
     */
    Disposable scheduleDelayed(Runnable r, long seconds) {
        CancellableTask task = CancellableTask.create(r);
        task.setFuture(executor.schedule(task, seconds, TimeUnit.SECONDS));
        return task;
    }

    /**
     * Runs inline on the executor thread, since blocking there on a queued task would never
     * finish; elsewhere it waits for the result, and any exception returns null.
     */
    public <T> T runOnSignalThread(Callable<T> callable) {
        if (Thread.currentThread().getThreadGroup() == threadGroup) {
            try {
                return callable.call();
            } catch (Throwable t) {
                return null;
            }
        } else {
            try {
                //顺序执行
                return executor.submit(callable).get();
            } catch (Throwable t) {
                return null;
            }
        }
    }

    boolean isDisconnected() {
        Boolean authorized = this.authorized;
        return authorized != null && !authorized;
    }

    boolean isConnected() {
        Boolean authorized = this.authorized;
        return authorized != null && authorized;
    }

    public boolean isJoined(byte channelId) {
        RoomSession room = channels.getRoom(channelId);
        if (room == null)
            return false;
        return room.isAllReady();
    }

    /**
     * Read on the signal thread so it sees the room list in order with other queued changes; a
     * failed call counts as inactive.
     */
    public boolean isChannelActive(byte id) {
        Boolean output = runOnSignalThread(() -> {
            return channels.getRoom(id) != null;
        });
        return output != null && output;
    }

    /**
     * Creates the room when missing, on the executor thread.
     */
    public void sendPeerMessage(byte chId, final String type, ParamSet params) {
        runOnThread(() -> channels.getOrCreateRoom(chId).updateRoom(type, params));
    }

    boolean join(RoomSession channel) {
        if (isConnected()) {
            //通知服务器
            return sendEvent2("join", (JsonSupplier) channel::getRoomInfoJson);
        }
        return false;
    }



    /**
     * Sends only when authorized and the socket is up, without attempting repair; applyBitrate
     * runs either way.
     */
    void leave(TaggedKey id) {
        if (isConnected() && checkConnected(false, "leave")) {
            sendEvent2("leave", id.getName(), id.getIndex());
        }
        applyBitrate();
    }

    /**
     * Wraps the task in SafeRunnable both inline and when queued.
     */
    void runOnThread(Runnable runnable) {
        if (Thread.currentThread().getThreadGroup() == threadGroup) {
            //当前已经处于单线程中
            new SafeRunnable(runnable).run();
        } else {
            executor.execute(new SafeRunnable(runnable));
        }
    }

    /**
     * Steps in order: stop when disabled, ensure or repair the connection, resolve JsonSupplier
     * arguments in place, check the condition, emit, then run the callback.
     */
    private boolean sendEventInternal(String event, Converter2<Object[], Boolean> condition, Runnable cbk, Object... obj) {
        // 判断网络是否断开
        if (isDisconnected()) return false;
        // 确保连接socket
        if (!ensureConnected(event)) return false;

        try {
            for (int i = 0; i < obj.length; i++) {
                if (obj[i] instanceof JsonSupplier) {
                    obj[i] = ((JsonSupplier) obj[i]).get();
                }
            }

            if (condition != null && !condition.invoke(obj)) {
                // A false condition counts as success, returning true with nothing sent.
                return true;
            }

            // 发送信息
            socket.emit(event, obj);
            log(Log.ERROR, "sendEvent(" + event + "):" + Arrays.toString(obj));
            // 回调
            if (cbk != null) {
                cbk.run();
            }
        } catch (Throwable e) {
            log(Log.ERROR, Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    private boolean sendEvent2(String event, Object... obj) {
        return sendEventInternal(event, null, null, obj);
    }

    /**
     * Lets JSON be built only after the connection checks pass; a failure while building makes the
     * send return false.
     */
    public interface JsonSupplier {
        JSONObject get() throws Throwable;
    }

    /**
     * The room id fills channel and from_scene, the peer fills to_uuid and scene; extras are put
     * last, so a matching key replaces a base field.
     */
    @SafeVarargs
    private final void sendMessage(final TaggedKey from, final TaggedKey to, final String type, final Pair<String, String>... extras) {
        sendEvent2("message", (JsonSupplier) () -> {
            JSONObject json = new JSONObject();
            json.put("channel", from.getName());
            json.put("from_scene", from.getIndex());
            json.put("scene", to.getIndex());
            json.put("to_uuid", to.getName());
            json.put("type", type);
            for (Pair<String, String> param : extras) {
                json.put(param.first, param.second);
            }
            return json;
        });
    }

}
