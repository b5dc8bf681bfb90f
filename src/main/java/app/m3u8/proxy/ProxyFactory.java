/*
 * Serves HLS to the player from a loopback port chosen by the system. serve decodes the route and
 * the origin URL from the path. Playlists are fetched from the origin and wrapped in UrlSource,
 * and a media playlist also takes a P2P channel and joins its room. Segments are tried in this
 * order: disk cache, pinned file, peer, origin, with peer and origin bodies wrapped in
 * CacheInputStream. wrapUrl and buildPlaylistUrl produce the URLs that route back into serve.
 */
package app.m3u8.proxy;

import android.net.Uri;
import android.util.Base64;

import app.cache.Cache;
import app.cache.CacheFiles;
import app.cache.disk.DiskCache;
import app.cache.disk.DiskCacheProvider;
import app.http.HttpServerBase;
import app.http.response.HttpResponse;
import app.http.response.StatusMapper;
import app.net.stream.ResponsePacket;
import app.proxy.ProxyRegistry;
import app.proxy.ProxyServer;
import app.proxy2.ProxyManager;
import app.proxy2.StreamType;
import app.rtc.RoomService;
import app.util.NetUtils;
import app.util.P2PLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The local HLS server. Playlists: /m/&lt;base64 url&gt;/index.m3u8 (rewritten so that segments come back here);
 * segments: /s/&lt;base64 url&gt;/&lt;key&gt; (or /p/ for pinned ones), read from the disk cache, a peer or the origin.
 */
public final class ProxyFactory extends HttpServerBase implements ProxyServer {
    private static final String MIME_M3U8 = "application/vnd.apple.mpegurl";
    private static final String MIME_TS = "video/mp2t";
    private final HttpFetcher fetcher = new HttpFetcher();

    private ProxyFactory() {
        // Port 0 lets the system choose a free port; the real one is read with getListeningPort
        // after start.
        super("127.0.0.1", 0);
    }

    public static ProxyServer create() {
        ProxyFactory server = new ProxyFactory();
        try {
            // The second argument starts the server as a daemon, and a bind failure surfaces as an
            // IllegalStateException.
            server.start(SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public static ProxyFactory getInstance() {
        return (ProxyFactory) ProxyRegistry.getInstance().getServer(StreamType.HLS, true);
    }

    private static String encode(String url) {
        // Base64 with the URL_SAFE alphabet and without padding or line breaks contains no slash,
        // so the encoded URL stays in one path part when serve splits on '/'.
        return Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String decode(String text) {
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
    }

    private String base() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    // segment url through this server; the parser appends the segment key
    public static String wrapUrl(String url, boolean isReal) {
        // The /p/ prefix makes serveSegment also look in the pinned cache.
        return getInstance().base() + (isReal ? "/p/" : "/s/") + encode(url) + "/";
    }

    public String buildPlaylistUrl(String url, boolean nested, String parentUrl, Object extra, boolean isReal) {
        // The address depends only on url and isReal; /mp/ marks a pinned playlist.
        return base() + (isReal ? "/mp/" : "/m/") + encode(url) + "/index.m3u8";
    }

    public HttpFetcher getFetcher() {
        return fetcher;
    }

    @Override
    public boolean isCacheable(Uri uri) {
        String path = uri.getPath();
        // Only /s/ segments count. For /s/<b64>/key, split gives ["", "s", b64, key], so parts[2]
        // is the encoded URL.
        if (path == null || !path.startsWith("/s/")) {
            return false;
        }
        String[] parts = path.split("/");
        return parts.length > 2 && DiskCacheProvider.getInstance().contains(decode(parts[2]));
    }

    @Override
    public int getPort() {
        return getListeningPort();
    }

    @Override
    public String getProxyUrl(String url, String method, boolean flag) {
        return buildPlaylistUrl(url, false, null, null, flag);
    }

    @Override
    public boolean isShutdown() {
        return !isAlive();
    }

    @Override
    public Response serve(IHTTPSession session) {
        // /m/<b64>/index.m3u8 yields four parts, with the route in parts[1] and the encoded URL in
        // parts[2]; fewer than three parts means there is no URL.
        String[] parts = session.getUri().split("/");
        if (parts.length < 3) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        try {
            // playback is going on: pre-download may run
            PreDownloadServer.getInstance().resume();
            String url = decode(parts[2]);
            switch (parts[1]) {
                case "m":
                    return servePlaylist(url, false);
                case "mp":
                    return servePlaylist(url, true);
                case "s":
                case "p":
                    // A segment request without a key part uses "0", which parseKey turns into no
                    // channel, so only the disk cache and the origin are tried.
                    return serveSegment(url, parts.length > 3 ? parts[3] : "0", "p".equals(parts[1]));
                default:
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
            }
        } catch (Throwable t) {
            P2PLog.error("ProxyFactory", "serve " + session.getUri() + " fail:" + t);
            ProxyManager.getInstance().handleError(t);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(t));
        }
    }

    private Response servePlaylist(String url, boolean pinned) {
        HttpResponse origin = fetcher.fetch(NetUtils.appendQueryParams(url));
        // A null fetch result becomes a 503, and a non-2xx origin response is passed to the player
        // as it came.
        if (origin == null) {
            return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "origin unreachable");
        }
        if (!origin.isSuccessful()) {
            return origin;
        }
        UrlSource source = new UrlSource(url, origin.getBody(), this, origin.isGzipped(), pinned);
        if (!source.isFirstRead()) {
            // a media playlist: take a channel, keep its segment list and join its room
            ParamSet param;
            if (pinned) {
                param = new CachedSourceTask(source, P2pCacheManager.getInstance().trackerFactory, url);
            } else {
                param = new SourceTask(DiskCacheProvider.getInstance(), source, P2pCacheManager.getInstance().trackerFactory, url);
            }
            // A negative channel means none was taken: the playlist is still served, but without a
            // task id, preload entry or room message.
            byte channel = P2pCacheManager.getInstance().acquireIndex(url, param.getMaxPeers(), false);
            if (channel >= 0) {
                source.setTaskId(channel);
                PreloadManager.getInstance().addEntry(url, source, pinned);
                RoomService.getInstance().sendPeerMessage(channel, url, param);
            }
        }
        return HttpResponse.create(StatusMapper.fromCode(200), MIME_M3U8, source, source.getBufferLength());
    }

    private Response serveSegment(String url, String key, boolean pinned) throws IOException {
        DiskCache cache = DiskCacheProvider.getInstance();
        DiskCache.Snapshot snapshot = cache.get(url);
        // The disk cache wins for every route, ahead of pinned files, peers and the origin.
        if (snapshot != null) {
            return HttpResponse.create(StatusMapper.fromCode(200), MIME_TS, snapshot.getInputStream(), snapshot.getLength());
        }
        int[] parsed = parseKey(key);
        byte channel = (byte) parsed[0];
        // The pinned lookup needs the channel to find its playlist. If there is no configured file
        // cache, no playlist or no file, the request falls through.
        if (pinned && channel >= 0) {
            // the pinned entry is found by the playlist the channel was taken for
            Cache fileCache = ProxyManager.getInstance().getConfig().getFileCache();
            String playlist = P2pCacheManager.getInstance().getEntryUrl(channel);
            Cache.Entry entry = fileCache != null && playlist != null ? fileCache.getEntry(playlist) : null;
            File file = entry != null ? CacheFiles.resolveFile(entry, url) : null;
            if (file != null) {
                return HttpResponse.create(StatusMapper.fromCode(200), MIME_TS, new FileInputStream(file), file.length());
            }
        }
        if (channel >= 0) {
            SegmentTracker tracker = P2pCacheManager.getInstance().getTracker(channel, parsed[1], parsed[2]);
            // A stale tracker is reported for the channel, but the peer attempt still goes ahead.
            if (tracker.isStale()) {
                RoomService.getInstance().report(channel);
            }
            ResponsePacket packet = RoomService.getInstance().acquirePeer(channel, url);
            // A failed packet or a null stream falls through to the origin.
            if (packet != null && packet.isOk()) {
                InputStream stream = packet.openStream(true);
                if (stream != null) {
                    CacheInputStream in = new CacheInputStream(stream, packet.getTotalLength(), cache, url, false, true, channel, true);
                    return HttpResponse.create(StatusMapper.fromCode(200), MIME_TS, in, packet.getTotalLength());
                }
            }
        }
        HttpResponse origin = fetcher.fetchWith(url, "normal", channel, parsed[1]);
        if (origin == null) {
            return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "origin unreachable");
        }
        if (!origin.isSuccessful()) {
            return origin;
        }
        // The origin body is wrapped like the peer body, keyed by the same url the cache lookup
        // above used.
        CacheInputStream in = new CacheInputStream(origin.getBody(), origin.getContentLength(), cache, url, false, true, channel, true);
        return HttpResponse.create(StatusMapper.fromCode(200), MIME_TS, in, origin.getContentLength());
    }

    // playlist index, segment index and segment count from the key the parser appended
    private static int[] parseKey(String key) {
        // Each field defaults to -1 when it is missing or cannot be parsed.
        int[] result = {-1, -1, -1};
        try {
            // The last character, read in base 36, is the length of the prefix before it:
            // "1_a_zz6" has the prefix "1_a_zz" (length 6) and gives 1, 10 and 1295. A single
            // character caps the prefix at 35.
            int length = Integer.parseInt(key.substring(key.length() - 1), 36);
            if (length > 0 && key.length() == length + 1) {
                String[] fields = key.substring(0, length).split("_");
                for (int i = 0; i < 3 && i < fields.length; i++) {
                    result[i] = Integer.parseInt(fields[i], 36);
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }
}
