/*
 * Wraps a runnable, through SafeRunnable, so that dispose both cancels the scheduled future and
 * makes any later run do nothing. This holds even when dispose is called before setFuture attaches
 * the future.
 */
package app.rtc;

import app.util.Disposable;

import java.util.concurrent.ScheduledFuture;

final class CancellableTask extends SafeRunnable implements Disposable {
    private boolean cancelled = false;
    private ScheduledFuture<?> future;
    private CancellableTask(Runnable r)
    {
      super(r);
    }
    @Override
    public void run()
    {
      if (cancelled) return;
      super.run();
    }
    @Override
    public void dispose()
    {
      cancelled = true;
      if (future != null) {
        future.cancel(false);
        future = null;
      }
    }
    void setFuture(ScheduledFuture<?> future)
    {
      this.future = future;
      // If dispose already ran, the newly attached future is cancelled at once rather than kept.
      if (cancelled) {
        future.cancel(false);
        this.future = null;
      }
    }
    static CancellableTask create(Runnable r)
    {
      return new CancellableTask(r);
    }
}
