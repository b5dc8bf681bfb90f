/*
 * Keeps per-reporter byte counters for P2P download, P2P upload and HTTP download, saves them to
 * storage, and regularly posts the pending totals to a report host. getInstance keeps one reporter
 * per type byte and loads the report interval and host from storage the first time it is called.
 * Each new reporter reloads its saved counters and token. Its report loop starts only once an app
 * id, a token, a positive interval and a non-empty host are all present. recordFlow adds bytes,
 * and reportFlows posts a snapshot and subtracts what was accepted. Each report reschedules itself
 * on one shared single-thread scheduler, and remove or a failing canReport ends the loop.
 */
package app.flow;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.common.DiskCache;
import app.stats.SizeUtil;
import app.http.HttpClient;
import app.proxy2.ProxyManager;
import app.util.P2PLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class FlowReporter {


    /**
     * Byte total backed by an AtomicLong, so concurrent recordFlow calls and the subtraction after
     * a report never lose updates; reportFlows subtracts by passing a negative value to add.
     */
    private static class FlowCounter {
        private final AtomicLong value;

        public void add(long bytes) {
            value.addAndGet(bytes);
        }

        public long get() {
            return value.get();
        }

        private FlowCounter() {
            this((long) 0);
        }

        private FlowCounter(Long initValue) {
            value = new AtomicLong(initValue);
        }
    }


    /**
     * -1 means not yet loaded. The stored value is read with default -2, so an unset value stays
     * non-positive (reporting off) and is never read again.
     */
    private static volatile int reportInterval = -1;
    /**
     * null means not yet loaded. After loading it is non-null (at worst ""), so storage is read
     * only once.
     */
    private static volatile String reportHost;
    private static volatile ScheduledExecutorService scheduler;
    /**
     * Read and changed only under the class lock: getInstance, remove, and restartAll through the
     * synchronized setters.
     */
    private static final Map<Byte, FlowReporter> instances = new HashMap<>();

    private static ProxyManager.Storage prefs;
    private String uuid = null;
    /**
     * Map creation happens under a lock in recordFlow so that one key never gets two counters;
     * reads in getFlow need no lock.
     */
    private final Map<String, FlowCounter> flowCounters = new ConcurrentHashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    private final DiskCache store = ProxyManager.getInstance().getConfig().getDiskCache();
    private String token;

    private boolean started = false;
    private boolean removed = false;
    private final byte type;

    private static boolean canReport() {
        if (reportInterval <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(reportHost)) {
            return false;
        }
        return true;
    }

    public static synchronized FlowReporter getInstance(byte type) {
        if (reportInterval == -1) {
            reportInterval = getPrefs().getInt("report_interval", -2);
        }

        if (reportHost == null) {
            reportHost = getPrefs().getString("report_host", "");
        }

        FlowReporter reporter = instances.get(type);
        if (reporter == null) {
            reporter = new FlowReporter(type);
            instances.put(type, reporter);
        }
        return reporter;
    }

    private static ProxyManager.Storage getPrefs() {
        if (prefs == null) {
            prefs = ProxyManager.getInstance().getStorage("p2p_flow_info");
        }
        return prefs;
    }

    private void putAuthHeader() {
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
    }

    /**
     * Used both as the storage key and as the map key. For example, reporter type 1, flow type 2,
     * upload gives "1_2_true".
     */
    private String flowKey(int type, boolean upload) {
        return this.type + "_" + type + "_" + upload;
    }

    private FlowReporter(byte type) {
        this.type = type;

        // Maps each JSON field to its counter key, so reportFlows can subtract every posted value
        // from the right counter. The map is declared lower down, but field initializers have run
        // before this body runs.
        flowKeys.put("p2p_d", flowKey(2, false));
        flowKeys.put("p2p_u", flowKey(2, true));
        flowKeys.put("http_d", flowKey(3, false));

        // The token is saved per reporter type, so it survives restarts; the app id is not saved,
        // so it must be set again through setAppId.
        token = getPrefs().getString("token_" + type, null);
        putAuthHeader();

        // Only positive stored totals create counters; other keys appear on the first recordFlow.
        loadFlow(2, false);
        loadFlow(2, true);
        loadFlow(3, false);

        // uuid is still null at this point, so this call cannot start the loop; setAppId is what
        // normally starts it.
        tryStart();
    }


    /**
     * cancel(false) lets a report that is already running finish; the removed flag keeps it from
     * scheduling again.
     */
    private void cancelReport() {
        if (reportTask != null) {
            reportTask.cancel(false);
            reportTask = null;
        }
    }


    /**
     * removed is set under the same class lock that scheduleReport checks, so a report in progress
     * cannot reschedule after this.
     */
    public static synchronized void remove(byte taskId) {
        FlowReporter stat = instances.remove(taskId);
        if (stat != null) {
            stat.removed = true;
            stat.cancelReport();
        }
    }

    private final Map<String, String> flowKeys = new HashMap<>();


    @SuppressLint("ApplySharedPref")
    private void reportFlows() {
        // These are snapshots; bytes recorded while the request is in flight stay in the counters
        // for the next round.
        Map<String, Object> postValue = new HashMap<>();
        postValue.put("p2p_d", getFlow(2, false));
        postValue.put("p2p_u", getFlow(2, true));
        postValue.put("http_d", getFlow(3, false));
        boolean shouldReport = false;
        for (Object v : postValue.values()) {
            if ((long) v > 0) {
                shouldReport = true;
                break;
            }
        }
        // With nothing to send, the request is skipped but the loop keeps running.
        if (!shouldReport) {
            scheduleReport();
            return;
        }
        String url = reportHost + "api/channel/report/flows";
        // A request id is created only if none is stored, and removed only after a successful
        // post, so it survives failed attempts.
        String requestIdKey = type + "_request_id";
        if (getPrefs().getString(requestIdKey, null) == null) {
            String requestId = UUID.randomUUID().toString();
            getPrefs().edit().putString(requestIdKey, requestId).commit();
        }

        // uuid is a String, so the subtraction loop below passes over it through the instanceof
        // Long test.
        postValue.put("uuid", uuid);

        try {
            // On success each posted amount is subtracted instead of zeroing the counter. For
            // example, 500 posted while 200 more arrive gives 700 - 500 = 200, which is then
            // saved.
            if (HttpClient.postJson(url, headers, postValue).isSuccessful()) {
                // remove already reported flows
                for (Map.Entry<String, Object> entry : postValue.entrySet()) {
                    Object rvObject = entry.getValue();
                    if (rvObject instanceof Long) {
                        long delta = (long) rvObject;
                        if (delta > 0) {
                            String key = flowKeys.get(entry.getKey());
                            FlowCounter counter = flowCounters.get(key);
                            if (counter != null) {
                                counter.add(-delta);
                                saveFlow(key, counter);
                            }
                        }
                    }
                }
                getPrefs().edit().remove(requestIdKey).commit();

                P2PLog.error("FlowStatistic", "post flowInfo success:" + postValue.toString());
            } else {
                P2PLog.error("FlowStatistic", "post flowInfo fail");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        scheduleReport();
    }

    private ScheduledFuture<?> reportTask;


    /**
     * Takes the class lock so that removed and canReport are read consistently with remove and the
     * setters. When reporting is no longer possible, started is cleared so that restartAll can
     * start the loop again later. The delay is reportInterval seconds.
     */
    private void scheduleReport() {
        synchronized (FlowReporter.class) {
            if (removed) {
                return;
            }
            if (!canReport()) {
                started = false;
                return;
            }
            reportTask = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    reportFlows();
                }
            }, reportInterval, TimeUnit.SECONDS);
        }
    }

    private void loadFlow(int type, boolean isUpload) {
        String key = flowKey(type, isUpload);
        long flowValue = getPrefs().getLong(key, 0);
        if (flowValue > 0) {
            flowCounters.put(key, new FlowCounter(flowValue));
        }
    }

    /**
     * apply writes in the background. Every recordFlow saves, so totals survive a process restart.
     */
    private void saveFlow(String dkdKey, FlowCounter counter) {
        getPrefs().edit().putLong(dkdKey, counter.get()).apply();
    }


    public static void setReportHost(String host) {
        if (host == null) {
            return;
        }
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "http://" + host;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        synchronized (FlowReporter.class) {
            if (!Objects.equals(host, reportHost)) {
                reportHost = host;

                getPrefs().edit().putString("report_host", host).apply();
                restartAll();
            }
        }
    }


    /**
     * A value of 0 or less turns reporting off: the next scheduleReport fails canReport and stops
     * the loop.
     */
    public static synchronized void setReportInterval(int interval) {
        if (reportInterval != interval) {
            reportInterval = interval;
            getPrefs().edit().putInt("report_interval", interval).apply();
            restartAll();
        }
    }

    /**
     * The scheduler is created lazily with double-checked locking. The first report runs at once
     * on the calling thread, and later ones run on the scheduler.
     */
    private void startReport() {
        if (scheduler == null) {
            synchronized (FlowReporter.class) {
                if (scheduler == null) {
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }
            }
        }
        reportFlows();
    }


    /**
     * started keeps a reporter from running two loops. It is cleared only in scheduleReport when
     * reporting becomes impossible.
     */
    private void tryStart() {
        if (started) {
            return;
        }
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(token) && reportInterval > 0 && canReport()) {
            started = true;
            startReport();
        }
    }

    /**
     * Reporters that are already running ignore this; an interval change takes effect at their
     * next schedule.
     */
    private static void restartAll() {
        if (canReport() && instances.size() > 0) {
            for (FlowReporter reporter : instances.values()) {
                reporter.tryStart();
            }
        }
    }

    public long getFlow(int type, boolean isUpload) {
        String key = flowKey(type, isUpload);
        FlowCounter counter = flowCounters.get(key);
        if (counter == null) {
            return 0;
        } else {
            return counter.get();
        }
    }


    /**
     * track.getKey decides which counter gets the bytes. Only creating the counter needs the lock,
     * because the add itself is atomic. The new total is saved, and the track is also passed to
     * the disk cache.
     */
    public void recordFlow(SizeUtil track) {
        String key = track.getKey(this.type);
        FlowCounter counter;
        synchronized (flowCounters) {
            counter = flowCounters.get(key);
            if (counter == null) {
                counter = new FlowCounter();
                flowCounters.put(key, counter);
            }
        }
        counter.add(track.getSize());
        saveFlow(key, counter);

        store.record(track);
    }


    @SuppressLint("ApplySharedPref")
    public void setToken(String uuid) {
        if (!Objects.equals(token, uuid)) {
            token = uuid;
            putAuthHeader();
            getPrefs().edit().putString("token_" + type, uuid).commit();
            tryStart();
        }
    }

    /**
     * The value is sent as "uuid" in every report body and is one of the conditions tryStart
     * checks.
     */
    public void setAppId(String newUUID) {
        if (!Objects.equals(uuid, newUUID)) {
            uuid = newUUID;
            tryStart();
        }
    }

}
