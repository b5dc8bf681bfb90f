/*
 * Cancel handle for one HTTP download that cancels the reactive subscription and, when the cause
 * is a WifiRequiredException, drops the call from the downloader's active map and marks the task
 * failed with that cause.
 */
package com.lanlatra.video.download;

import org.reactivestreams.Subscription;

class DownloadDisposable extends BaseDownloader.CallbackDisposable {
  final FileDownloadObserver observer;
  final Subscription subscription;
  private boolean cancelled = false;

  DownloadDisposable(FileDownloadObserver observer, Subscription subscription) {
    this.observer = observer;
    this.subscription = subscription;
  }

  @Override
  public boolean isDisposed() {
    return cancelled;
  }

  @Override
  public void onDisposed(Throwable cause) {
    cancelled = true;
    subscription.cancel();
    if (cause instanceof WifiRequiredException) {
      observer.downloader.activeCalls.remove(observer.task.getUriKey());
      observer.downloader.notifyError(observer.task, cause);
    }
  }
}
