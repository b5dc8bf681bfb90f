/*
 * Abstract base for the download engines the manager keeps, one per task type: subclasses start
 * and cancel tasks and report each state change to registered listeners, and the manager registers
 * itself as one of them. Adding a listener and taking the snapshot used for notifying both hold
 * the instance lock, so callbacks run outside the lock on a copied array. CallbackDisposable gives
 * subclasses a cancel handle whose dispose() always calls onDisposed(null).
 */
package com.lanlatra.video.download;

import com.lanlatra.basic.util.TaskHandle;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDownloader {

  private final DownloadManager2 manager;

  /**
   * Guarded by this; addListener ignores a listener that is already present.
   */
  private final List<OnTaskChangedListener> listeners = new ArrayList<>();

  public DownloadManager2 getDownloadManager() {
    return manager;
  }

  public interface OnTaskChangedListener {
    void onTaskChanged(Task task, DownloadState state);
  }

  public BaseDownloader(DownloadManager2 manager) {
    this.manager = manager;
  }

  protected HttpApi getHttpApi() {
    return RetrofitHttpApi.getInstance();
  }

  public synchronized void addListener(OnTaskChangedListener listener) {
    if (listeners.contains(listener)) {
      return;
    }
    listeners.add(listener);
  }

  protected void notifyListeners(Task task) {
    Object[] objects;
    synchronized (this) {
      // Copy under the lock so listeners can be added while callbacks run without holding it.
      objects = listeners.toArray();
    }
    if (objects.length > 0) {
      for (Object obj : objects) {
        ((OnTaskChangedListener) obj).onTaskChanged(task, task.getState());
      }
    }
  }

  protected abstract static class CallbackDisposable implements TaskHandle {

    /**
     * Wraps a runnable so it runs at most once, on the first onDisposed call; later calls only
     * keep the flag set.
     */
    public static CallbackDisposable fromRunnable(Runnable runnable) {
      return new CallbackDisposable() {

        private boolean cancelled = false;

        @Override
        public boolean isDisposed() {
          return cancelled;
        }

        @Override
        public void onDisposed(Throwable cause) {
          if (!cancelled) {
            runnable.run();
          }
          cancelled = true;
        }
      };
    }

    @Override
    public final void dispose() {
      onDisposed(null);
    }

    public abstract void onDisposed(Throwable cause);
  }

  /**
   * The manager calls this from dispatchTasks to stop every active download of this engine.
   */
  protected abstract void cancelAll();

  public abstract void start(Task task);

  public abstract void cancel(Task task);
}
