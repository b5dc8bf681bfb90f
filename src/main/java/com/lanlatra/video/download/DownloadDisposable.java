package com.lanlatra.video.download;

import m.c.c;

class DownloadDisposable extends BaseDownloader.CallbackDisposable {
  final FileDownloadObserver observer;
  final c subscription;
  private boolean cancelled = false;

  DownloadDisposable(FileDownloadObserver observer, c subscription) {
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
