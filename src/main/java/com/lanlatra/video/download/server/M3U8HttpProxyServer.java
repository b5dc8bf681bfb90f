/*
 * NanoHTTPD server, started lazily as a singleton, that lets players fetch HLS through local URLs.
 * toProxyUrl turns an origin into a proxy path and records the parent directory of local files.
 * serve maps the path back: "/file/" paths come from disk only under recorded directories. A
 * completed download's playlist comes from disk with its entries rewritten to "/file/" paths.
 * Anything else is relayed from the origin with its status, type, length and Content-Range.
 */
package com.lanlatra.video.download.server;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.lanlatra.video.download.DownloadManager2;
import com.lanlatra.video.download.DownloadState;
import com.lanlatra.video.download.DownloadUri;
import com.lanlatra.video.download.NormalVideoDownloadUri;
import com.lanlatra.video.download.Task;

import fi.iki.elonen.NanoHTTPD;

/**
 * Local HTTP proxy for HLS: a proxied URL keeps the origin's path, so relative playlist entries
 * resolve through the proxy too. "/http/host/path" and "/https/host/path" are fetched from the
 * origin (a finished download's playlist from its local files), "/file/abs/path" is served from local storage
 * when it lies under the directory of a local file or playlist the proxy has handed out.
 */
public final class M3U8HttpProxyServer extends NanoHTTPD {

    private static volatile M3U8HttpProxyServer instance;

    /**
     * Canonical directory paths that each end in the separator, so "/a/b/" admits "/a/b/x.ts" but
     * not "/a/bc/x.ts". Entries are only ever added, from toProxyUrl callers and serve threads,
     * hence the concurrent set.
     */
    private final Set<String> allowedDirs = ConcurrentHashMap.newKeySet();

    private M3U8HttpProxyServer() {
        // Port 0 lets the system pick a free port, which getListeningPort reports.
        super(0);
    }

    public static M3U8HttpProxyServer getInstance() {
        if (instance == null) {
            synchronized (M3U8HttpProxyServer.class) {
                if (instance == null) {
                    M3U8HttpProxyServer server = new M3U8HttpProxyServer();
                    try {
                        // A start failure is only logged. The server is stored either way, so
                        // later calls return it without starting it again.
                        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                    } catch (IOException e) {
                        Log.e("M3U8HttpProxyServer", "start", e);
                    }
                    instance = server;
                }
            }
        }
        return instance;
    }

    /**
     * @param originUrl the origin (http(s) URL or local file path)
     * @param host      the address the proxy URL names; null for loopback
     * @param lan       true when another device on the network plays the URL
     */
    public String toProxyUrl(String originUrl, String host, boolean lan) {
        // Null and unrecognised origins come back as given, as do all origins while the server is
        // not alive.
        if (originUrl == null || !isAlive()) {
            return originUrl;
        }
        String path;
        if (originUrl.startsWith("http://")) {
            // An http origin "host/v/a.m3u8" becomes "/http/host/v/a.m3u8", keeping the path so
            // relative playlist entries also resolve under the proxy.
            path = "/http/" + originUrl.substring(7);
        } else if (originUrl.startsWith("https://")) {
            path = "/https/" + originUrl.substring(8);
        } else if (originUrl.startsWith("file://")) {
            path = "/file" + originUrl.substring(7);
            allowDir(new File(originUrl.substring(7)).getParentFile());
        } else if (originUrl.startsWith("/")) {
            path = "/file" + originUrl;
            allowDir(new File(originUrl).getParentFile());
        } else {
            return originUrl;
        }
        // Loopback unless a LAN player is named and a host is given; a LAN request with a null
        // host still gets 127.0.0.1.
        String address = lan && host != null ? host : "127.0.0.1";
        return "http://" + address + ":" + getListeningPort() + path;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.startsWith("/file/")) {
                // substring(5) keeps the leading slash, so "/file/data/x.ts" reads "/data/x.ts".
                // isAllowed compares canonical paths, so ".." segments resolve before the check.
                File file = new File(uri.substring(5));
                if (!file.isFile() || !isAllowed(file)) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
                }
                return newFixedLengthResponse(Response.Status.OK, mimeOf(file.getName()), new FileInputStream(file), file.length());
            }
            String scheme;
            if (uri.startsWith("/http/")) {
                scheme = "http://";
            } else if (uri.startsWith("/https/")) {
                scheme = "https://";
            } else {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
            }
            String target = scheme + uri.substring(scheme.length() - 1);
            // The URI excludes the query, so it is appended again to reach the same origin
            // resource.
            String query = session.getQueryParameterString();
            if (query != null && !query.isEmpty()) {
                target += "?" + query;
            }
            File local = downloadedPlaylist(target);
            if (local != null) {
                return servePlaylist(local);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            // NanoHTTPD stores header names in lower case, hence "range". The origin's
            // Content-Range is copied back below.
            String range = session.getHeaders().get("range");
            if (range != null) {
                connection.setRequestProperty("Range", range);
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream so the origin's error body is
            // relayed. Codes with no NanoHTTPD status are sent as 500.
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Response.IStatus status = Response.Status.lookup(code);
            if (status == null) {
                status = Response.Status.INTERNAL_ERROR;
            }
            String type = connection.getContentType() != null ? connection.getContentType() : mimeOf(uri);
            long length = connection.getContentLengthLong();
            // A known length gives a fixed-length response; -1 (unknown) gives a chunked one.
            Response response = length >= 0
                    ? newFixedLengthResponse(status, type, body, length)
                    : newChunkedResponse(status, type, body);
            String contentRange = connection.getHeaderField("Content-Range");
            if (contentRange != null) {
                response.addHeader("Content-Range", contentRange);
            }
            return response;
        } catch (IOException e) {
            // Network and file failures become a 400 whose body is the exception text.
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    /** The local playlist of a finished download of [url], or null. */
    private static File downloadedPlaylist(String url) {
        // Scans every task on each request. The first completed normal-video task whose current
        // URL equals the target and whose file exists wins.
        for (Task task : DownloadManager2.getInstance().getTasks()) {
            DownloadUri uri = task.getUri();
            if (uri instanceof NormalVideoDownloadUri && url.equals(((NormalVideoDownloadUri) uri).getCurrentUrl())
                    && task.getState() instanceof DownloadState.CompletedState && uri.getFile().isFile()) {
                return uri.getFile();
            }
        }
        return null;
    }

    /** Serves a local playlist with its entries pointed at the files beside it ("/file/..."). */
    private Response servePlaylist(File playlist) throws IOException {
        // Allowing this directory lets the rewritten "/file/" entries pass isAllowed.
        allowDir(playlist.getParentFile());
        StringBuilder out = new StringBuilder();
        for (String line : Files.readAllLines(playlist.toPath())) {
            // Lines that are neither empty nor tags starting with '#' are entries resolved against
            // the playlist's directory, so "seg1.ts" beside "/d/p.m3u8" becomes "/file/d/seg1.ts".
            boolean entry = !line.isEmpty() && !line.startsWith("#");
            out.append(entry ? "/file" + new File(playlist.getParentFile(), line).getAbsolutePath() : line).append('\n');
        }
        return newFixedLengthResponse(Response.Status.OK, mimeOf(playlist.getName()), out.toString());
    }

    private void allowDir(File dir) {
        if (dir == null) {
            return;
        }
        try {
            // If canonicalisation fails, the failure is logged and the directory stays unlisted.
            allowedDirs.add(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            Log.e("M3U8HttpProxyServer", "allowDir", e);
        }
    }

    private boolean isAllowed(File file) throws IOException {
        String path = file.getCanonicalPath();
        for (String dir : allowedDirs) {
            if (path.startsWith(dir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the name's suffix decides. It is used for local files and for origins that send no
     * Content-Type.
     */
    private static String mimeOf(String name) {
        if (name.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        }
        if (name.endsWith(".ts")) {
            return "video/mp2t";
        }
        return "application/octet-stream";
    }
}
