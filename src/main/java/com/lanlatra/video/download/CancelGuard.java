/*
 * Ties one in-flight segment request to its subscription. Disposing it cancels the request, and
 * when the cause is a WifiRequiredException it also drops the task's active entry and reports the
 * error for that task.
 */
package com.lanlatra.video.download;

import org.reactivestreams.Subscription;

class CancelGuard extends BaseDownloader.CallbackDisposable {
    final SegmentCallback callback;
    final Subscription subscription;

    CancelGuard(SegmentCallback callback, Subscription subscription) {
        this.callback = callback;
        this.subscription = subscription;
    }

    /**
     * Set before the subscription is cancelled, so SegmentCallback.onError sees the request as
     * disposed and skips its own reporting.
     */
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
