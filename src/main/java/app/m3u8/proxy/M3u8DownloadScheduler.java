/*
 * Fetches playlists in the background and registers each with an index. Each job runs on a
 * two-thread pool: the ProxyFactory fetcher gets the URL, the body is wrapped in a UrlSource, and
 * a ParamSet is chosen, file-cache backed when pinned and disk-cache backed otherwise.
 * startDownload then reserves a byte index from P2pCacheManager, tags the source with it and sends
 * the index, URL and ParamSet through RoomService.
 */
package app.m3u8.proxy;

import app.cache.disk.DiskCacheProvider;
import app.http.response.HttpResponse;
import app.rtc.RoomService;
import app.util.P2PLog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class M3u8DownloadScheduler {

    private static volatile M3u8DownloadScheduler instance;
    private final Executor executor = Executors.newFixedThreadPool(2);

    /**
     * Double-checked lazy singleton; the volatile field makes the constructed instance visible to
     * other threads.
     */
    public static M3u8DownloadScheduler getInstance() {
        if (instance == null) {
            synchronized (M3u8DownloadScheduler.class) {
                if (instance == null) {
                    instance = new M3u8DownloadScheduler();
                }
            }
        }
        return instance;
    }

    private void startDownload(final UrlSource source, String path, ParamSet param) {
        // Non-preload acquisition first drops any preload slot for the same URL; -1 comes back
        // when all 117 indexes are taken, and then nothing is sent.
        byte expected =
                P2pCacheManager.getInstance().acquireIndex(path, param.getMaxPeers(), false);
        if (expected < 0) {
            P2PLog.error("M3U8Downloader", "");
            return;
        }

        if (source != null) {
            source.setTaskId(expected);
        }

        RoomService.getInstance().sendPeerMessage(expected, path, param);
    }

    public void download(String url) {
        downloadInternal(url, false);
    }

    public void downloadInternal(String url, boolean pinned) {
        executor.execute(() -> {
            ProxyFactory proxyFactory = ProxyFactory.getInstance();

            HttpResponse mock = proxyFactory.getFetcher().fetch(url);
            // A null response ends the job silently; sources whose isFirstRead is true are not
            // registered.
            if (mock != null) {
                UrlSource source =
                        new UrlSource(url, mock.getBody(), proxyFactory, mock.isGzipped(), pinned);
                if (!source.isFirstRead()) {
                    ParamSet param;
                    if (pinned) {
                        param = new CachedSourceTask(source, P2pCacheManager.getInstance().trackerFactory, url);
                    } else {
                        param = new SourceTask(DiskCacheProvider.getInstance(), source, P2pCacheManager.getInstance().trackerFactory, url);
                    }
                    startDownload(source, url, param);
                }
            }
        });
    }
}
