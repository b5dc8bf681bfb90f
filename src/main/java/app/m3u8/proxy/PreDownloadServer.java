/*
 * Pre-downloads playlist segments into the disk cache in the background, with at most maxThreads
 * playlists registered at once. configure sets that limit and the URL filter and asks RoomService
 * for work; submit filters a URL and tryPreDownload opens or fetches its playlist and registers it
 * in TaskRegistry, which hands out byte ids and persists the active URLs. preDownload walks a
 * task's segment list, pulling each missing segment from peers until the task is cancelled, and
 * parks while resume has not been called for 30 seconds. Failures are rescheduled on a lazily
 * created scheduler, or queued until the network monitor reports a connection.
 */
package app.m3u8.proxy;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.disk.DiskCache;
import app.cache.disk.DiskCacheProvider;
import app.http.response.HttpResponse;
import app.net.error.NetworkException;
import app.net.stream.ResponsePacket;
import com.lanlatra.basic.net.NetworkMonitor;
import app.proxy2.ProxyManager;
import app.rtc.RoomService;
import app.rtc.RtcConfig;
import app.rtc.UrlFilter;
import app.thread.NamedThreadFactory;
import app.util.Converter2;
import app.util.FileUtils;
import app.util.P2PLog;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PreDownloadServer {

    /**
     * Mode 2 makes UrlSource return absolute segment URLs without proxy rewriting; those are the
     * strings preDownload looks up in the disk cache.
     */
    private static final class PreloadSource extends UrlSource implements ParamSet.Mode {
        public PreloadSource(String url, InputStream stream, boolean gzip, byte code) {
            super(url, stream, null, gzip, 2);
            setTaskId(code);
        }
    }

    /**
     * Holds the active tasks: urlToId maps each URL to its byte id and stateById holds the per-id
     * state; every release of an id also refills slots and rewrites the persisted URL set.
     */
    private static final class TaskRegistry implements SegmentTracker.TrackerFactory {
        private final PreDownloadServer server;

        private final Map<String, Byte> urlToId = new ConcurrentHashMap<>();
        /**
         * get never returns null: a missing id gets a fresh TaskState stored on first access, so
         * every lookup in this class can dereference the result directly.
         */
        private final Map<Byte, TaskState> stateById = new ConcurrentHashMap<Byte, TaskState>() {
            @Override
            public TaskState get(@NonNull Object key) {
                TaskState val = super.get(key);
                if (val == null) {
                    val = new TaskState();
                    put(((Byte) key).byteValue(), val);
                }
                return val;
            }

            @Nullable
            @Override
            public TaskState remove(@NonNull Object key) { // return null if not exist
                TaskState val = super.remove(key);
                if (val != null) {
                    val.cancelled = true;
                }
                return val;
            }
        };

        /**
         * Asks the server for more work only while fewer URLs hold ids than maxThreads.
         */
        private void fillSlots() {
            if (urlToId.size() < server.maxThreads) {
                server.fillTasks();
            }
        }

        private void persistUrls() {
            // This set is read back by the server constructor into savedUrls, so the same
            // playlists are offered first after a restart.
            server.settings.putStringSet("last_urls", urlToId.keySet());
        }

        /**
         * Linear scan over at most ten entries; null when no URL holds the id.
         */
        private String findUrl(byte code) {
            for (Map.Entry<String, Byte> entry : urlToId.entrySet()) {
                if (entry.getValue() == code) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public SegmentTracker create(byte code) {
            TaskState val = stateById.get(code);
            if (val.progress == null) {
                val.progress = SegmentTracker.create();
            }
            return val.progress;
        }

        void attach(byte code, String url, ParamSet taskSource) {
            stateById.get(code).source = taskSource;
            RoomService.getInstance().sendPeerMessage(code, url, taskSource);
        }

        /**
         * Restarts the segment walk from index 0 with retry set, but only when a source was
         * attached and the id still maps to a URL; slots are refilled either way.
         */
        void retry(byte code) {
            TaskState val = stateById.get(code);
            ParamSet taskSource = val.source;
            String url = findUrl(code);
            if (taskSource != null && url != null) {
                server.getExecutor().execute(() -> server.preDownload(url, code, taskSource, 0, val.callback, true));
            }
            fillSlots();
        }

        // update the tracked position, recreating the tracker when the segment count changes
        SegmentTracker markPiece(byte taskId, int currentIndex, int totalSegments) {
            TaskState val = stateById.get(taskId);
            if (val.progress == null) {
                val.progress = new SegmentTracker(totalSegments);
            } else if (val.progress.getTotal() != totalSegments) {
                val.progress = new SegmentTracker(val.progress, totalSegments);
            }
            val.progress.updatePos(currentIndex);
            return val.progress;
        }

        // existing id for the url, or a newly allocated one
        byte idFor(String url) {
            Byte id = urlToId.get(url);
            if (id == null) {
                // Free ids are searched from 127 down to 118, so at most ten URLs hold ids at
                // once; when all ten are taken the URL is not recorded and -1 is returned.
                for (byte b = Byte.MAX_VALUE; b > Byte.MAX_VALUE - 10; b--) {
                    if (!urlToId.containsValue(b)) {
                        urlToId.put(url, b);
                        persistUrls();

                        return b;
                    }
                }
                return -1;
            }
            return id;
        }

        void removeById(byte code) {
            String url = findUrl(code);
            if (url != null) {
                removeUrl(url);
            }
        }

        void removeUrl(String url) {
            // release id
            Byte id = urlToId.remove(url);
            if (id != null) {
                // Dropping the state also cancels any running walk for this id before the slot is
                // refilled.
                stateById.remove(id);

                RoomService.setMuted(id);
                fillSlots();
                persistUrls();
            }
        }

        private TaskRegistry(PreDownloadServer server) {
            this.server = server;
        }
    }

    /**
     * Per-id state: the progress tracker, the attached source and a cancellation flag; callback
     * exposes that flag as the stop test preDownload polls.
     */
    private static final class TaskState {
        private SegmentTracker progress;
        private volatile boolean cancelled = false;
        private final Converter2<Void, Boolean> callback = (unused) -> cancelled;
        private ParamSet source;
    }

    private static volatile PreDownloadServer INSTANCE;

    /**
     * Double-checked locking; INSTANCE is volatile so other threads see a fully constructed
     * server.
     */
    public static PreDownloadServer getInstance() {
        if (INSTANCE == null) {
            synchronized (PreDownloadServer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PreDownloadServer();
                }
            }
        }
        return INSTANCE;
    }

    private final ProxyManager.Storage settings = ProxyManager.getInstance().getStorage("p2p_pre_downloading");
    /**
     * Tasks deferred while offline; guarded by the instance monitor, which both runWhenReady and
     * the network listener take.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private UrlFilter fetcher; // decides which urls to skip
    /**
     * Limit on registered URLs and on pool threads; replaced by config.prepareNum when that is
     * positive.
     */
    private int maxThreads = 1;
    private final TaskRegistry taskRegistry = new TaskRegistry(this); //預下載 tasks
    private volatile ScheduledExecutorService scheduler; //預下載 使用的 scheduled thread pool
    /**
     * Set after a 403 on a playlist fetch and never cleared, so fillTasks stops requesting work
     * for the life of this instance.
     */
    private boolean forbidden = false;
    /**
     * URLs restored from storage; submit serves these before the URL it is given.
     */
    private List<String> savedUrls;

    /**
     * Starting at -30000 ms makes elapsedRealtime() minus this exceed 30000 for any positive clock
     * value, so workers park until the first resume() call.
     */
    private long lastActivityTime = -60 * 500;
    private final Object pauseLock = new Object();
    private volatile boolean paused = false;
    private PreDownloadServer() {
        Set<String> urls = settings.getStringSet("last_urls");
        if (urls != null && urls.size() > 0) {
            savedUrls = new ArrayList<>(urls);
        }

        // On reconnect every queued task goes straight to the executor, without the 3-second delay
        // runWhenReady applies while online.
        NetworkMonitor.ChangeListener listener = info -> {
            if (info.isConnected()) {
                synchronized (this) {
                    List<Runnable> tasks = pendingTasks;
                    if (tasks.size() > 0) {
                        for (Runnable task : tasks) {
                            getExecutor().execute(task);
                        }
                        tasks.clear();
                    }
                }
            }
        };
        NetworkMonitor.getInstance().addChangeListener(listener);
    }

    /**
     * callback returns true once the task is cancelled; retry marks a repeat pass and decides at
     * the end whether another pass is scheduled or the URL is released.
     */
    private void preDownload(String url, byte code, ParamSet taskSource, int index, Converter2<Void, Boolean> callback, boolean retry) {
        boolean continuePlay = false;
        try {
            SegmentTracker val = taskRegistry.create(code);

            DiskCache cache = DiskCacheProvider.getInstance();
            List<String> list = taskSource.getMode().getUrls();
            for (; index < list.size(); index++) {
                String urlItem = list.get(index);
                // Segments already cached are skipped without touching the tracker or the peers.
                if (!cache.contains(urlItem)) {
                    if (callback.invoke(null)) {
                        continuePlay = true;
                        break;
                    }
                    val.updatePos(index);
                    CacheInputStream cacheInputStream = null;
                    boolean postRetry = false;

                    // Repeats until a peer stream opens, the task is cancelled, or a request fails
                    // while already joined.
                    while (!callback.invoke(null)) {
                        if (paused || SystemClock.elapsedRealtime() - lastActivityTime > 30 * 1000) {
                            synchronized (pauseLock) {
                                // Re-checked under pauseLock, where resume() also writes the time
                                // and notifies, so a resume between the two checks prevents the
                                // wait and a later one cannot be missed.
                                if (SystemClock.elapsedRealtime() - lastActivityTime > 30 * 1000) {
                                    try {
                                        P2PLog.error("PreDownloadServer", "preDownload paused");
                                        paused = true;
                                        pauseLock.wait();
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }

                                    if (callback.invoke(null)) {
                                        continuePlay = true;
                                        // This break leaves the while loop as well;
                                        // cacheInputStream stays null and the segment walk ends
                                        // below.
                                        break;
                                    }
                                }
                            }
                        }

                        ResponsePacket packet = RoomService.getInstance().acquirePeerOrFail(code, urlItem, false);
                        if (packet.isOk()) {
                            cacheInputStream = new CacheInputStream(packet.openStream(false), packet.getTotalLength(), cache, urlItem, false, false, code, true);
                            break;
                        } else if (!RoomService.getInstance().isJoined(code)) { // not joined yet: wait 1s and check again
                            Thread.sleep(1000);
                        } else {
                            retry = false;
                            Thread.sleep(100);
                            postRetry = true;
                            break;
                        }
                    }
                    // Runs for every exit of the wait loop, including cancellation and peer
                    // failure.
                    SegmentTracker newVal = taskRegistry.markPiece(code, index, list.size());
                    if (newVal.isStale()) {
                        RoomService.getInstance().report(code);
                    }
                    if(postRetry){
                        // continue still runs index++, so the failed segment is left uncached and
                        // the walk moves on; the later pass covers it.
                        continue;
                    }
                    // Null here only when the wait loop ended through cancellation.
                    if (cacheInputStream == null) {
                        continuePlay = true;
                        break;
                    }
                    byte[] buffer = new byte[ProxyManager.getInstance().getConfig().getBufferSize()];
                    try {
                        // Data served from the cache is hashed with SHA-256 while read and the
                        // digest is passed to checkHash; other streams are just read to the end.
                        if (cacheInputStream != null && cacheInputStream.isFromCache()) {
                            MessageDigest digest = FileUtils.newSha256Digest();
                            int len;
                            while ((len = cacheInputStream.read(buffer)) > 0) {
                                digest.update(buffer, 0, len);
                            }
                            cacheInputStream.checkHash(FileUtils.digestHash(digest));
                        } else {
                            // just consume stream to read to EOF
                            while (cacheInputStream.read(buffer) > 0) ;
                        }
                    } catch (NetworkException ignored) {

                    } finally {
                        cacheInputStream.close();
                    }
                }
            }
        } catch (Throwable th) {
            P2PLog.info("PreDownloadServer", Log.getStackTraceString(th));
            // The failing segment's index and the current retry flag are copied into effectively
            // final locals so the retried call resumes at that segment instead of 0.
            int nextIndex = index;
            boolean nextRetry = retry;
            runWhenReady(() -> preDownload(url, code, taskSource, nextIndex, callback, nextRetry));
            return;
        }

        // A finished first pass gets one more full pass from 0 after 30 seconds; a cancelled task
        // or a finished retry pass releases the URL. Example: cancel() starts with retry true, one
        // peer failure flips it to false, so exactly one further pass follows.
        if (!continuePlay && !retry) {
            getExecutor().schedule(() -> preDownload(url, code, taskSource, 0, callback, true), 30, TimeUnit.SECONDS);
        } else {
            taskRegistry.removeUrl(url);
        }
    }

    // initialize thread pool when need
    private ScheduledExecutorService getExecutor() {
        if (scheduler == null) {
            synchronized (this) {
                if (scheduler == null) {
                    NamedThreadFactory factory = new NamedThreadFactory("pre-download-server", "PreDownloadServer");
                    // The pool is sized once on first use, so later changes to maxThreads do not
                    // resize it; with 4 cores and maxThreads 6 it gets 4 threads.
                    if (maxThreads <= 1) {
                        scheduler = Executors.newSingleThreadScheduledExecutor(factory);
                    } else {
                        int cpu = Runtime.getRuntime().availableProcessors();
                        scheduler = Executors.newScheduledThreadPool(Math.min(cpu, maxThreads), factory);
                    }
                }
            }
        }
        return scheduler;
    }

    private boolean tryPreDownload(String url) {
        try {
            byte code = taskRegistry.idFor(url);

            // A source PreloadManager already knows is reused; otherwise the playlist is fetched
            // and registered with PreloadManager.
            ParamSet existing = PreloadManager.getInstance().openSource(code, taskRegistry, url, 2);
            DiskCache cache = DiskCacheProvider.getInstance();
            if (existing == null) {
                // load from network
                HttpResponse result = ProxyFactory.getInstance().getFetcher().fetch(url);
                // A null result from a network error throws here and lands in the catch below,
                // which releases the id.
                if (!result.isSuccessful()) {
                    result.close();
                    if (result.getStatus().getCode() == 403) {
                        forbidden = true;
                    }
                    taskRegistry.removeById(code);
                    return false;
                }

                InputStream stream = result.getStream();
                PreloadSource source = new PreloadSource(url, stream, result.isGzipped(), code);
                PreloadManager.getInstance().addEntry(url, source, false);

                existing = new SourceTask(cache, source, taskRegistry, url);
                ((SourceTask) existing).setCount(2);
            }

            boolean notFinish = false;
            // getSecondaryFlags recomputes availability; a null result makes this loop throw,
            // which is caught and releases the URL.
            for (boolean val : existing.getSecondaryFlags()) {
                if (!val) {
                    notFinish = true;
                    break;
                }
            }

            // Only playlists with at least one missing segment keep their id; fully cached ones
            // are released and count as a failure for submit.
            if (notFinish) {
                taskRegistry.attach(code, url, existing);
                return true;
            } else {
                taskRegistry.removeUrl(url);
                return false;
            }
        } catch (Throwable th) {
            taskRegistry.removeUrl(url);
            return false;
        }
    }

    private void fillTasks() {
        if (forbidden) {
            return; // stays blocked once a 403 was received
        }

        // Skipped while the registered URLs already reach maxThreads.
        if (taskRegistry.urlToId.size() < maxThreads) {
            RoomService.getInstance().predownload();
        }
    }

    private void runWhenReady(Runnable task) {
        // Online: retry after 3 seconds. Offline: queue until the network listener set up in the
        // constructor runs it.
        if (NetworkMonitor.isConnected()) {
            getExecutor().schedule(task, 3, TimeUnit.SECONDS);
        } else {
            synchronized (this) {
                pendingTasks.add(task);
            }
        }
    }

    public void resume() {
        synchronized (pauseLock) {
            // Writing the time under pauseLock means a worker re-checking inside the lock sees the
            // new value and does not start to wait.
            lastActivityTime = SystemClock.elapsedRealtime();
        }

        if (paused) {
            synchronized (pauseLock) {
                if (paused) {
                    try {
                        P2PLog.error("PreDownloadServer", "preDownload restart");
                        // Wakes every parked worker; each checks cancellation again after waking.
                        pauseLock.notifyAll();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    paused = false;
                }
            }
        }
    }

    // fill existing or add new task by config
    public void configure(RtcConfig config, UrlFilter filter) {
        // Nothing changes when the feature is off or prepareNum is 0 or less; the previous filter
        // and limit stay in force.
        if(!ProxyManager.getInstance().isEnabled2()){
            return;
        }
        int prepareNum = config.prepareNum;
        if (prepareNum > 0) {
            fetcher = filter;
            maxThreads = prepareNum;
            fillTasks();
        }
    }

    public void cancel(byte code) {
        // Restarts the walk for this id from the first segment in retry mode; the id and its URL
        // stay registered.
        taskRegistry.retry(code);
    }

    public void submit(String url) {
        // A saved URL is served first and the given one is queued behind the rest: with savedUrls
        // [A, B], submit(C) tries A and leaves [B, C]; with nothing saved the given URL is used.
        String reported = savedUrls != null && savedUrls.size() > 0 ? savedUrls.remove(0) : url;
        if (reported != url && !reported.equals(url)) {
            savedUrls.add(url);
        }
        getExecutor().execute(() -> {
            // The filter and tryPreDownload run on RoomService's signal thread; a null result is
            // treated as failure and asks for more work.
            Boolean success = RoomService.getInstance().runOnSignalThread(() -> {
                if (fetcher.shouldFilter(reported)) {
                    return false;
                }
                return tryPreDownload(reported);
            });
            // if success, already called taskRegistry
            if (success == null || !success) {
                fillTasks();
            }
        });

    }

    public void pause(byte code) {
        // Releases the id, which cancels any running walk for it and frees a slot.
        taskRegistry.removeById(code);
    }

    public void remove2(String url) {
        taskRegistry.removeUrl(url);
    }

}
