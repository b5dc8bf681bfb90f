/*
 * Plain HTTP engine: start resolves the task's cache directory and file name, completes at once if
 * the target file exists, and otherwise opens a streamed request that FileDownloadObserver writes
 * to a .tmp file. Active calls are tracked by URI key in a concurrent map shared with the observer
 * and its DownloadDisposable, and cancel and cancelAll use it to stop downloads.
 */
package com.lanlatra.video.download;

import com.lanlatra.basic.util.RxExtKt;

import io.reactivex.rxjava3.core.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HttpDownloader extends BaseDownloader {

  byte[] buffer;
  final Map<String, CallbackDisposable> activeCalls = new ConcurrentHashMap<>();

  public HttpDownloader(DownloadManager2 downloadManager) {
    super(downloadManager);
  }

  /**
   * Adds a Referer header only when the play URL contains one particular host, creating the map
   * when none was passed.
   */
  private Map<String, String> addRefererHeader(Task task, Map<String, String> hs) {
    hs = hs == null ? new HashMap<>() : hs;
    if (task.getUri().getPlayUrl().contains("www.bilibili.com")) {
      hs.put("Referer", "https://www.bilibili.com");
    }
    return hs;
  }

  final void notifyError(Task task, Throwable e) {
    task.markError(e);
    notifyListeners(task);
  }

  /**
   * Passes WifiRequiredException as the cause, so each DownloadDisposable removes its call and
   * marks its task failed.
   */
  @Override
  protected void cancelAll() {
    WifiRequiredException e = new WifiRequiredException();
    for (CallbackDisposable disposable : activeCalls.values()) {
      disposable.onDisposed(e);
    }
  }

  @Override
  public void start(Task task) {
    DownloadUri uri = task.getUri();
    File cacheFile = uri.getCacheFile();
    if (!cacheFile.exists()) {
      cacheFile.mkdirs();
    }
    File destFile = new File(cacheFile, uri.getFileName());
    if (destFile.exists()) {
      task.markCompleted();
      notifyListeners(task);
    } else {
      File tmpFile = new File(cacheFile, uri.getFileName() + ".tmp");
      final long downloadedBytes = task.getState().getProgress().getDownloaded();
      Map<String, String> headers = null;
      if (downloadedBytes > 0) {
        // Resume from the end of the partial file, or start over if it is gone
        if (tmpFile.exists()) {
          headers = new HashMap<>();
          headers.put("Range", "bytes=" + downloadedBytes + "-");
        } else {
          task.getState().getProgress().setDownloaded(0);
          notifyListeners(task);
        }
      }
      headers = addRefererHeader(task, headers);
      // Retries go through retryWithDelayFlowable with arguments 2 and 1000 before an error
      // reaches the observer.
      Flowable<Response<ResponseBody>> observable = RxExtKt.retryWithDelayFlowable(
              getHttpApi()
                      .openStream(task.getUri().getPlayUrl(), headers), 2, 1000);
      observable.subscribe(new FileDownloadObserver(this, task, tmpFile, destFile));
    }

  }

  @Override
  public void cancel(Task task) {
    // dispose passes a null cause, so the task is not marked failed here; listeners get the task
    // in whatever state the caller set, such as waiting or stopped.
    CallbackDisposable disposable = activeCalls.remove(task.getUri().getKey());
    if (disposable != null) {
      disposable.dispose();
    }
    notifyListeners(task);
  }

}
