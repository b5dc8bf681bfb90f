/*
 * Subscriber that writes one HTTP response body into a temporary file at the task's current byte
 * offset, then renames it to the target file and marks the task completed. On subscribe it
 * registers a DownloadDisposable in the downloader's active-call map and requests the single
 * response. Progress goes to the downloader's listeners at intervals, and errors go through the
 * downloader unless the handle was disposed.
 */
package com.lanlatra.video.download;

import android.os.SystemClock;

import com.lanlatra.basic.util.IoUtils;
import com.lanlatra.video.download.BaseDownloader.CallbackDisposable;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

import org.reactivestreams.Subscription;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

class FileDownloadObserver
        implements FlowableSubscriber<Response<ResponseBody>> {

  final HttpDownloader downloader;
  final Task task;
  final File tmpFile, targetFile;

  CallbackDisposable disposable;

  FileDownloadObserver(HttpDownloader downloader, Task task, File tmpFile, File targetFile) {
    this.downloader = downloader;
    this.task = task;
    this.tmpFile = tmpFile;
    this.targetFile = targetFile;
  }

  @Override
  public void onSubscribe(Subscription s) {
    Map<String, CallbackDisposable> allCallback = downloader.activeCalls;
    disposable = new DownloadDisposable(this, s);
    allCallback.put(task.getUri().getKey(), disposable);
    s.request(1L);
  }

  @Override
  public void onNext(Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      InputStream in = response.body().byteStream();
      byte[] buffer = new byte[10 * 1024];
      // A ranged response's length covers only the remaining bytes, so the downloaded count is
      // added. Example: 4000 bytes downloaded and a 6000-byte body give a total of 10000.
      long totalSize = response.body().contentLength()
              + task.getState().getProgress().getDownloaded();
      if (!tmpFile.getParentFile().exists()) {
        tmpFile.getParentFile().mkdirs();
      }
      task.getState().getProgress().setTotal(totalSize);
      long lastNotifyTime = SystemClock.elapsedRealtime();
      RandomAccessFile file = null;
      try {
        // "rwd" mode writes content synchronously to the device; the file is sized to the total
        // and writing resumes at the stored offset.
        file = new RandomAccessFile(tmpFile, "rwd");
        file.setLength(totalSize);
        file.seek(task.getState().getProgress().getDownloaded());
        int len;
        while ((len = in.read(buffer)) > 0) {
          file.write(buffer, 0, len);
          task.addBytes(len);
          Progress progress = task.getState().getProgress();
          progress.setDownloaded(progress.getDownloaded() + len);
          long realTime = SystemClock.elapsedRealtime();
          // Report progress at most every 800 ms and stop once cancelled
          if ((realTime - lastNotifyTime) > 800) {
            lastNotifyTime = realTime;
            // Cancellation is only checked on this timer, so a disposed download can keep writing
            // until the next check; progress is sent only while the call is still in the active
            // map.
            if (disposable.isDisposed()) {
              file.close();
              return;
            } else if (downloader.activeCalls.containsKey(task.getUriKey())) {
              downloader.notifyListeners(task);
            }
          }
        }
        file.close();
        // A failed rename is reported as an IOException through onError.
        if (tmpFile.renameTo(targetFile)) {
          downloader.activeCalls.remove(task.getUriKey());
          task.markCompleted();
          downloader.notifyListeners(task);
        } else {
          onError(new IOException("renameTo fail"));
        }
      } catch (IOException e) {
        onError(e);
      } finally {
        IoUtils.close(file);
        IoUtils.close(in);
      }
    } else {
      onError(new HttpException(response));
    }
  }

  @Override
  public void onError(Throwable e) {
    // Errors after disposal are not reported, but the call entry is removed either way.
    if (disposable == null || !disposable.isDisposed()) {
      downloader.notifyError(task, e);
    }
    downloader.activeCalls.remove(task.getUriKey());
  }

  @Override
  public void onComplete() {

  }

}
