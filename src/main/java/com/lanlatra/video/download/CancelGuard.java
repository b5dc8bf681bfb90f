package com.lanlatra.video.download;

import m.c.c;

class CancelGuard extends BaseDownloader.CallbackDisposable {
    final SegmentCallback callback;
    final c subscription;

    CancelGuard(SegmentCallback callback, c subscription) {
        this.callback = callback;
        this.subscription = subscription;
    }

    private boolean disposed = false;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void onDisposed(Throwable cause) {
        disposed = true;
        subscription.cancel();
        if (cause instanceof WifiRequiredException) {
            callback.downloader.activeSubscribers.remove(callback.task.getUriKey());
            callback.downloader.reportError(callback.task, cause);
        }
    }
}
