/*
 * Downloads an HLS stream into a cache directory. It fetches the playlist text into a ".m3u8_2"
 * file and parses it into entries, then downloads each media segment or key one after another.
 * Finally it writes a local playlist whose entries point at the downloaded files and renames it to
 * the final name. Control moves through callbacks: each downloadSegment completion starts the next
 * step, so segments are fetched strictly in order. Parsed playlists are cached per uri key, and
 * activeSubscribers holds the current request of each task so cancel and cancelAll can stop it.
 * Resuming uses the stored downloaded count as the next segment index.
 */
package com.lanlatra.video.download;

import android.text.TextUtils;

import com.lanlatra.basic.util.IoUtils;
import com.lanlatra.basic.util.HashUtils;
import com.lanlatra.basic.util.RxExtKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public class M3u8Downloader extends BaseDownloader {
    /**
     * Passed to every openStream call as the empty map argument; one shared immutable instance
     * serves all requests.
     */
    private static final Map<String, String> EMPTY_MAP = Collections.emptyMap();
    /**
     * Keyed by uri key; SegmentCallback puts its CancelGuard here on subscribe and removes it on
     * error, and writeStream only runs the next step while the key is present, so removing an
     * entry stops the chain after the current segment.
     */
    final Map<String, CallbackDisposable> activeSubscribers = new ConcurrentHashMap<>();
    /**
     * Parsed media playlists by uri key, reused when resuming; cleared on source fallback, on
     * cancel and once a task is completed.
     */
    private final Map<String, Playlist> playlists = new ConcurrentHashMap<>();
    byte[] buffer;

    public M3u8Downloader(DownloadManager2 downloadManager) {
        super(downloadManager);
    }

    /**
     * Each call creates a new SegmentCallback, which registers itself under the task's key and
     * replaces the previous request's entry. onComplete runs after the body is written; onError
     * returns true when it has handled the failure, and false means the error gets reported.
     */
    private void downloadSegment(Task task, String url, File target, boolean append, Runnable onComplete, Function1<Throwable, Boolean> onError) {
        RxExtKt.retryWithDelayFlowable(getHttpApi().openStream(url, EMPTY_MAP), 2L, 1000L)
                .subscribe(new SegmentCallback(this, task, target, onComplete, onError));
    }

    /**
     * Parses the playlist file unless a parsed copy is cached, then starts downloading from index
     * progress.
     */
    private void downloadPlaylist(Task task, File playlistFile, int progress) {
        Playlist playlist = playlists.get(task.getUri().getKey());
        if (playlist == null) {
            playlist = parsePlaylist(playlistFile);
            // When resuming, the already downloaded entries still need their local names, or the
            // final playlist would list remote urls for them; for example progress 3 resolves
            // indices 0, 1 and 2.
            if (progress > 0 && !playlist.isMasterPlaylist()) {
                for (int i = 0; i < progress; i++) {
                    resolveSegmentUrl(task, playlist, i);
                }
            }
            // A master playlist only points at the real media playlist: fetch that one instead
            if (playlist.isMasterPlaylist()) {
                // Downloads into a .tmp file and renames it over playlistFile only on success, so
                // a partial download never replaces the saved playlist.
                File tmpFile = new File(task.getUri().getCacheFile(), task.getUri().getFileName() + ".m3u8_2.tmp");
                String url = resolveSegmentUrl(task, playlist, 0);
                task.getUri().setAltUrl(url);
                downloadSegment(task, url, tmpFile, false, () -> {
                    tmpFile.renameTo(playlistFile);
                    // The master playlist was never put into the cache, so this call parses the
                    // nested media playlist fresh and starts at segment 0.
                    downloadPlaylist(task, playlistFile, 0);
                }, e -> {
                    boolean b = task.getUri().switchToNext();
                    if (b) {
                        fetchPlaylist(task, true);
                    }
                    return b;
                });
                return;
            }
            // Only media playlists reach the cache.
            playlists.put(task.getUri().getKey(), playlist);
        }
        // A stored count out of range restarts from the beginning; for example a stored count of
        // 12 with 10 entries becomes 0.
        if (progress >= playlist.getCount() || progress < 0) {
            progress = 0;
        }
        updateProgress(task, playlist, progress);
        downloadSegments(task.getUri().getCacheFile(), task, playlist, progress);
    }

    /**
     * With fallback set, the cached playlist of the previous source is dropped so the new source's
     * playlist is parsed instead.
     */
    private void fetchPlaylist(Task task, boolean fallback) {
        if (fallback) {
            playlists.remove(task.getUri().getKey());
        }
        DownloadUri targetUri = task.getUri();
        File dir = targetUri.getCacheFile();
        File playlistFile = new File(dir, targetUri.getFileName() + ".m3u8_2");
        File tmpFile = new File(dir, targetUri.getFileName() + ".m3u8_2.tmp");
        downloadSegment(task, targetUri.getPlayUrl(), tmpFile, false, () -> {
            tmpFile.renameTo(playlistFile);
            downloadPlaylist(task, playlistFile, 0);
        }, e -> {
            boolean b = task.getUri().switchToNext();
            if (b) {
                fetchPlaylist(task, true);
            }
            return b;
        });
    }

    /**
     * Total is the number of downloadable entries (media and key lines), and downloaded is the
     * index of the next entry to fetch.
     */
    private void updateProgress(Task task, Playlist playlist, int progress) {
        Progress p = task.getState().getProgress();
        p.setTotal(playlist.getCount());
        p.setDownloaded(progress);
        if (task.getState() instanceof DownloadState.CompletedState) {
            playlists.remove(task.getUriKey());
        }
        notifyListeners(task);
    }

    final void reportError(Task task, Throwable e) {
        // The error is stored as is when it is already a WifiRequiredException or when
        // shouldPause() is true; otherwise a new WifiRequiredException is stored in its place.
        task.markError(e instanceof WifiRequiredException || getDownloadManager().shouldPause() ? e : new WifiRequiredException());
        notifyListeners(task);
    }

    private String resolveSegmentUrl(Task task, Playlist playlist, int i) {
        String url = playlist.getUrl(i);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            playlist.setLocalPath(i, url);
        } else if (url.startsWith("/")) {
            url = task.getUri().getHost() + url;
            playlist.setLocalPath(i, url);
        } else {
            url = task.getUri().getParentUrl() + url;
            playlist.setLocalPath(i, url);
        }
        return url;
    }

    private void downloadSegments(File dir, Task task, Playlist playlist, int progress) {
        // Java evaluates arguments left to right, so resolveSegmentUrl sets the hashed local name
        // before getFileName reads it for the target file.
        downloadSegment(task, resolveSegmentUrl(task, playlist, progress), new File(dir, playlist.getFileName(progress)), progress > 0, () -> {
            // The next segment is started from this completion callback, so downloads form a chain
            // of one request at a time.
            int p = progress + 1;
            if (p < playlist.getCount()) {
                downloadSegments(dir, task, playlist, p);
                updateProgress(task, playlist, p);
            } else {
                // ref is the downloaded source playlist; it is deleted only after the final file
                // exists.
                File ref = new File(dir, task.getUri().getFileName() + ".m3u8_2");
                File playlistFile = new File(dir, task.getUri().getFileName() + ".m3u8.tmp");
                File targetFile = new File(dir, task.getUri().getFileName());
                BufferedWriter writer = null;
                try {
                    // Write the local playlist pointing at the downloaded files
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(playlistFile)));
                    // Every line is written back, tags included; entries that were downloaded
                    // print their local name, and key tags print a URI pointing at the local key
                    // file.
                    for (Segment s : playlist.segments) {
                        writer.write(s.toString());
                        writer.newLine();
                    }
                    writer.close();
                    // The final name appears only after the playlist is fully written, and start()
                    // treats its existence as a finished download.
                    playlistFile.renameTo(targetFile);
                    ref.delete();
                    activeSubscribers.remove(task.getUriKey());
                    task.markCompleted();
                    notifyListeners(task);
                } catch (IOException e) {
                    IoUtils.closeQuietly(writer);
                    reportError(task, e);
                }
            }
        }, e -> {
            // Only a failure on the first segment tries another source; later failures return
            // false and are reported, keeping the progress for a resume.
            if (progress == 0) {
                boolean b = task.getUri().switchToNext();
                if (b) {
                    fetchPlaylist(task, true);
                }
                return b;
            } else {
                return false;
            }
        });
    }

    /**
     * Each non-empty trimmed line becomes one entry in segments. Plain lines and EXT-X-KEY tags
     * with a URI are also recorded in indices as downloadable. For example the lines "#EXTINF:4,",
     * "a.ts", "#EXTINF:4,", "b.ts" give indices [1, 3].
     */
    private Playlist parsePlaylist(File input) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(input)));
            List<Segment> segments = new ArrayList<>();
            // Positions in segments of the entries that have to be downloaded
            List<Integer> indices = new ArrayList<>();
            // Counts only non-empty lines, so it always equals the position the current line gets
            // in segments.
            int line = 0;
            String str;
            while ((str = reader.readLine()) != null) {
                if (!(str = str.trim()).isEmpty()) {
                    if (!str.startsWith("#")) {
                        segments.add(new Segment(str));
                        indices.add(line);
                    } else {
                        boolean segmentAdded = false;
                        int dischargeIndex = str.indexOf(':');
                        if (dischargeIndex != -1) {
                            // The tag name is the text between the leading '#' and the first ':'.
                            String tagName = str.substring(1, dischargeIndex);
                            if ("EXT-X-KEY".equals(tagName)) {
                                // Attributes are split on commas and then at the first '=' of each
                                // part.
                                String[] split = str.substring(dischargeIndex + 1).split(",");
                                String uri = null;
                                int uriIndex = 0;
                                List<Attribute> attributes = new ArrayList<>();
                                for (String s : split) {
                                    int idx = s.indexOf('=');
                                    if (idx != -1) {
                                        String key = s.substring(0, idx);
                                        String value = s.substring(idx + 1);
                                        attributes.add(new Attribute(key, value));
                                        if ("URI".equals(key)) {
                                            uri = value;
                                            // A quoted value has its surrounding quotes stripped
                                            // before it is used as the key url.
                                            if (!TextUtils.isEmpty(uri) && (uri.charAt(0) == '\"' &&
                                                    uri.charAt(uri.length() - 1) == '\"')) {
                                                uri = uri.substring(1, uri.length() - 1);
                                            }
                                            // Remembers where URI sits in attributes so
                                            // KeySegment.setLocalName can rewrite that attribute
                                            // in place.
                                            uriIndex = attributes.size() - 1;
                                        }
                                    }
                                }
                                // A key tag without a URI is not downloadable and falls through to
                                // be stored as a plain line.
                                if (!TextUtils.isEmpty(uri)) {
                                    segments.add(new KeySegment(uri, tagName, attributes, uriIndex));
                                    indices.add(line);
                                    segmentAdded = true;
                                }
                            }
                        }
                        // Other tag lines are kept verbatim so they reappear unchanged in the
                        // local playlist.
                        if (!segmentAdded) {
                            segments.add(new Segment(str));
                        }
                    }
                    line++;
                }
            }
            return new Playlist(segments, indices);
        } catch (IOException ioe) {
            // Wrapped as unchecked so callers need not declare IOException.
            throw new RuntimeException(ioe);
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    @Override
    protected void cancelAll() {
        final WifiRequiredException e = new WifiRequiredException();
        for (CallbackDisposable subscriber : activeSubscribers.values()) {
            subscriber.onDisposed(e);
        }
    }

    @Override
    public void start(Task task) {
        DownloadUri targetUri = task.getUri();
        File dir = targetUri.getCacheFile(), targetFile = new File(dir, targetUri.getFileName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (targetFile.exists()) {
            task.markCompleted();
            notifyListeners(task);
            return;
        }
        File playlistFile = new File(dir, targetUri.getFileName() + ".m3u8_2");
        if (playlistFile.exists()) {
            downloadPlaylist(task, playlistFile, (int) task.getState().getProgress().getDownloaded());
        } else {
            fetchPlaylist(task, false);
        }
        notifyListeners(task);
    }

    @Override
    public void cancel(Task task) {
        final CallbackDisposable subscriber = activeSubscribers.remove(task.getUri().getKey());
        if (subscriber != null) {
            subscriber.dispose();
        }
        playlists.remove(task.getUriKey());
        notifyListeners(task);
    }

    /**
     * One playlist line. Once a local name is set it replaces the url in the written playlist; the
     * name is the hash of the resolved url plus ".ts".
     */
    private static class Segment {
        protected final String url;
        protected String localName;

        public Segment(String url) {
            this.url = url;
        }

        public String getPath() {
            return localName != null ? localName : url;
        }

        public String getUrl() {
            return url;
        }

        public void setLocalName(String localName) {
            this.localName = HashUtils.hash(localName) + ".ts";
        }

        @Override
        public String toString() {
            return getPath();
        }
    }

    /**
     * An EXT-X-KEY line whose key file is downloaded like a segment and saved under a hashed
     * ".key" name.
     */
    private static class KeySegment extends Segment {
        private final String tagName;
        private final List<Attribute> attributes;
        private final int uriIndex;

        public KeySegment(String url, String tag, List<Attribute> attributes, int uriIndex) {
            super(url);
            this.tagName = tag;
            this.attributes = attributes;
            this.uriIndex = uriIndex;
        }

        @Override
        public void setLocalName(String localName) {
            this.localName = HashUtils.hash(localName) + ".key";
            // Rewrites the URI attribute to the quoted local name so toString emits a tag that
            // refers to the local key file.
            attributes.get(uriIndex).value = "\"" + this.localName + "\"";
        }

        @Override
        public String toString() {
            // Rebuilds the tag from its attributes in their original order, joined by commas.
            StringBuilder builder = new StringBuilder();
            builder.append("#");
            builder.append(tagName);
            builder.append(":");
            int i = 0;
            for (Attribute attr : attributes) {
                builder.append(attr.name).append("=").append(attr.value);
                if (i < attributes.size() - 1) {
                    builder.append(",");
                }
                i++;
            }
            return builder.toString();
        }
    }

    /**
     * segments holds every line in order, and indices maps a download index to a position in
     * segments, so getUrl and getFileName take download indices, not line positions.
     */
    private static final class Playlist {
        private final List<Segment> segments;
        private final List<Integer> indices;

        /**
         * Checks whether the first downloadable url's path, ignoring any query, ends with ".m3u8";
         * for example "b.m3u8?x=1" gives true.
         */
        private boolean isNestedM3u8() {
            String u = getUrl(0);
            int idx = u.indexOf('?');
            if (idx == -1) {
                return u.endsWith(".m3u8");
            } else {
                return u.substring(0, idx).endsWith(".m3u8");
            }
        }

        public String getUrl(int index) {
            return segments.get(indices.get(index)).getUrl();
        }

        public String getFileName(int index) {
            return segments.get(indices.get(index)).getPath();
        }

        /**
         * A master playlist here means exactly one downloadable entry, and that entry is another
         * playlist.
         */
        public boolean isMasterPlaylist() {
            return getCount() == 1 && isNestedM3u8();
        }

        public void setLocalPath(int index, String path) {
            segments.get(indices.get(index)).setLocalName(path);
        }

        public int getCount() {
            return indices.size();
        }

        private Playlist(List<Segment> segments, List<Integer> indices) {
            this.segments = segments;
            this.indices = indices;
        }
    }

    /**
     * The value is mutable so a key's URI can be rewritten to the local file name.
     */
    private static final class Attribute {
        private final String name;
        private String value;

        public Attribute(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
