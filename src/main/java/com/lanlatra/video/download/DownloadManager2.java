/*
 * Process-wide scheduler for download tasks: it keeps tasks in insertion order keyed by URI key,
 * picks a downloader per URI type from a factory table, and limits how many tasks download at
 * once. Downloaders report state changes back through onTaskChanged, which persists the task,
 * reschedules on completion, informs the state listener and per-task listeners, and holds a wake
 * lock while something downloads. Network changes and setPaused go through dispatchTasks, which
 * either cancels every downloader's calls or reschedules. Task and listener changes mostly
 * synchronize on the instance, and listener callbacks are posted through ThreadUtils.run.
 */
package com.lanlatra.video.download;

import android.annotation.SuppressLint;
import android.os.PowerManager;

import com.lanlatra.basic.net.NetworkMonitor;
import com.lanlatra.basic.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager2 implements BaseDownloader.OnTaskChangedListener
        , NetworkMonitor.ChangeListener {

  public interface WakeLockProvider {

    PowerManager.WakeLock newWakeLock();
  }

  private static volatile DownloadManager2 instance;

  /**
   * Keyed by the DownloadUri type string; each constructor receives this manager.
   */
  private static final Map<String, DownloaderFactory> downloaderFactories;
  /**
   * Filled lazily by getDownloader, one instance per type, guarded by this.
   */
  private final Map<String, BaseDownloader> downloaders = new HashMap<>();

  static {
    downloaderFactories = new HashMap<>();
    downloaderFactories.put("default", HttpDownloader::new);
    downloaderFactories.put("m3u8", M3u8Downloader::new);
    downloaderFactories.put("video_mix", ParseDownloadHandler::new);
  }

  /**
   * Keyed by task URI key; an entry is created on first add and is only emptied, never removed, by
   * removeTaskListener.
   */
  private final Map<String, List<TaskEventListener>> taskListeners = new HashMap<>();
  private final List<OnFinishListener> finishListeners = new ArrayList<>();

  private boolean paused = false;
  private int maxConcurrent = 1;
  /**
   * Insertion order decides which candidates scheduleTasks starts first.
   */
  private final LinkedHashMap<String, Task> tasks = new LinkedHashMap<>();
  /**
   * Held only while some task is downloading; acquired in onTaskChanged and released by
   * releaseWakeLockIfIdle.
   */
  private volatile PowerManager.WakeLock wakeLock;
  private WakeLockProvider wakeLockProvider;

  private void notifyTaskListeners(Task task) {
    final List<TaskEventListener> listeners;
    synchronized (this) {
      listeners = taskListeners.get(task.getUriKey());
    }
    // The list is fetched under the lock, but the posted runnable reads it later, so its toArray
    // snapshot reflects adds or removes made in between.
    if (listeners != null && !listeners.isEmpty()) {
      ThreadUtils.run(() -> {
        Object[] objs = listeners.toArray();
        for (Object obj : objs) {
          ((TaskEventListener) obj).onTaskEvent(task);
        }
      });
    }
  }

  private void notifyFinishListeners() {
    final List<OnFinishListener> listeners = this.finishListeners;
    if (!listeners.isEmpty()) {
      ThreadUtils.run(() -> {
        Object[] objs = listeners.toArray();
        for (Object obj : objs) {
          ((OnFinishListener) obj).onFinished();
        }
      });
    }
  }

  /**
   * Runs on network changes and pause toggles. When shouldPause() is false, every created
   * downloader cancels its active calls (HttpDownloader passes a WifiRequiredException as the
   * cause); otherwise scheduleTasks runs.
   */
  private synchronized void dispatchTasks() {
    if (!shouldPause()) {
      for (BaseDownloader downloader : downloaders.values()) {
        downloader.cancelAll();
      }
    } else {
      scheduleTasks();
    }
  }

  // Puts downloads over the limit back to waiting and starts waiting ones while slots are free
  private synchronized int scheduleTasks() {
    int maxConcurrent = getMaxConcurrent();
    int running = 0;
    List<Task> runningTasks = null;
    List<Task> pendingTasks = null;
    // Single pass in insertion order: downloading tasks beyond the limit are collected for
    // demotion, and waiting tasks plus tasks failed with WifiRequiredException become candidates.
    // Example: limit 2 with A, B and C downloading gives running 3 and runningTasks [C].
    for (Task task : tasks.values()) {
      final DownloadState state = task.getState();
      if (state instanceof DownloadState.DownloadingState) {
        running++;
        if (running > maxConcurrent) {
          if (runningTasks == null) {
            runningTasks = new ArrayList<>();
          }
          runningTasks.add(task);
        }
      } else if (task.getState() instanceof DownloadState.WaitingState || (state instanceof DownloadState.ErrorState && ((DownloadState.ErrorState) state).getError() instanceof WifiRequiredException)) {
        if (pendingTasks == null) {
          pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
      }
    }
    // Negative means over the limit, so the extras are set waiting, stored and cancelled; positive
    // means free slots; zero changes nothing.
    int avaliableSpace = maxConcurrent - running;
    if (avaliableSpace < 0) {
      if (runningTasks != null)
        for (Task task : runningTasks) {
          task.markWaiting();
          updateTaskStore(task, false);
          downloaderFor(task).cancel(task);
        }
    } else if (avaliableSpace > 0) {
      if (pendingTasks != null && !pendingTasks.isEmpty()) {
        for (Task task : pendingTasks) {
          // Once slots are used up, remaining candidates that had failed are set back to waiting
          // and their listeners told, so they show as queued.
          if (running >= maxConcurrent) {
            if (task.getState() instanceof DownloadState.ErrorState) {
              task.markWaiting();
              updateTaskStore(task, false);
              notifyTaskListeners(task);
            }
            continue;
          }
          // When shouldPause() is true the candidate starts; otherwise a waiting candidate is
          // marked failed with WifiRequiredException and one already failed is left alone. Either
          // way it takes a slot in this pass.
          if (shouldPause()) {
            task.markDownloading();
            updateTaskStore(task, false);
            downloaderFor(task).start(task);
          } else if (!(task.getState() instanceof DownloadState.ErrorState)) {
            task.markError(new WifiRequiredException());
            updateTaskStore(task, false);
            notifyTaskListeners(task);
          }
          running++;
        }
      }
    }
    // The count includes tasks started or marked failed in this pass; onTaskChanged releases the
    // wake lock only when it is 0.
    return running;
  }

  private BaseDownloader downloaderFor(Task task) {
    return getDownloader(task.getUri().getType());
  }

  /**
   * Releases only when no task is downloading; the field is cleared even if release throws, so a
   * later download acquires a new lock.
   */
  private synchronized void releaseWakeLockIfIdle() {
    if (wakeLock == null) return;
    for (Task task : tasks.values()) {
      if (task.getState() instanceof DownloadState.DownloadingState) return;
    }
    try {
      wakeLock.release();
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      wakeLock = null;
    }
  }

  /** 剧集下载任务的 key：视频、集数与是否解析地址 */
  public static String buildKey(int sourceId, int index, boolean parsed) {
    return DownloadManagerKt.buildTaskKey(sourceId, index, parsed);
  }

  /**
   * Double-checked locking on the volatile field; DownloadManagerKt.createManager runs once, right
   * after the first construction.
   */
  public static DownloadManager2 getInstance() {
    if (instance == null) {
      synchronized (DownloadManager2.class) {
        if (instance == null) {
          instance = new DownloadManager2();
          DownloadManagerKt.createManager();
        }
      }
    }
    return instance;
  }

  public static String formatSpeed(long speed) {
    return DownloadManagerKt.formatSpeed(speed);
  }

  public static boolean isMobileNetworkDownloadAllowed() {
    return DownloadManagerKt.isOnlyWifi();
  }

  public static void setMobileNetworkDownloadAllowed(boolean allowed) {
    DownloadManagerKt.setOnlyWifi(allowed);
  }

  public static boolean isDownloadBeepEnabled() {
    return DownloadManagerKt.isNotifySound();
  }

  public static void setDownloadBeepEnabled(boolean enabled) {
    DownloadManagerKt.setNotifySound(enabled);
  }

  public int getMaxConcurrent() {
    return maxConcurrent;
  }

  /**
   * Writes through the store only if one is set, then always notifies finish listeners.
   */
  private void saveTask(Task task) {
    if (taskStore != null) {
      taskStore.save(task);
    }
    notifyFinishListeners();
  }

  /**
   * Only a failed task with zero bytes downloaded has its URI reset before a fresh start.
   */
  private void resetPartialFile(Task task) {
    if (task.getState() instanceof DownloadState.ErrorState && task.getState().getProgress().getDownloaded() == 0) {
      task.getUri().reset();
    }
  }

  /**
   * The store write is skipped while no TaskStore has been set.
   */
  private void updateTaskStore(Task task, boolean notifyFinishListeners) {
    if (taskStore != null) {
      taskStore.update(task);
    }
    if (notifyFinishListeners) notifyFinishListeners();
  }

  /**
   * Registers this instance for network changes, which reach dispatchTasks through onChanged.
   */
  private DownloadManager2() {
    NetworkMonitor.getInstance().addChangeListener(this);
  }

  private TaskStore taskStore;
  private TaskStateListener stateListener;

  public void setTaskStore(TaskStore taskStore) {
    this.taskStore = taskStore;
  }

  public void setWakeLockProvider(WakeLockProvider wakeLockProvider) {
    this.wakeLockProvider = wakeLockProvider;
  }

  public interface OnFinishListener {
    void onFinished();
  }

  public interface TaskEventListener {
    void onTaskEvent(Task task);
  }

  /**
   * Starts the given task at once, even past the limit: a held task is restarted unless already
   * downloading; with a limit of 1 every other downloading task is set waiting and cancelled; with
   * a larger limit, once the other downloading tasks reach the limit, the first one found is
   * demoted. Example: limit 3, A, B and C downloading, D started gives a count of 3, so A is set
   * waiting and cancelled.
   */
  public synchronized void startTask(Task task) {
    Task waitingTask = null;
    int maxConcurrent = getMaxConcurrent();
    int downloadTaskCount = 0;
    boolean taskAdded = false;
    for (Task other : tasks.values()) {
      if (other.equals(task)) {
        if (other.getState() instanceof DownloadState.DownloadingState) {
          return;
        }
        other.markDownloading();
        updateTaskStore(other, false);
        downloaderFor(other).start(other);
        taskAdded = true;
        continue;
      }
      if (maxConcurrent == 1) {
        if (other.getState() instanceof DownloadState.DownloadingState) {
          other.markWaiting();
          downloaderFor(other).cancel(other);
        }
      } else if (other.getState() instanceof DownloadState.DownloadingState) {
        if (waitingTask == null) {
          waitingTask = other;
        }
        downloadTaskCount++;
      }
    }
    if (downloadTaskCount >= maxConcurrent && waitingTask != null) {
      resetPartialFile(waitingTask);
      waitingTask.markWaiting();
      downloaderFor(waitingTask).cancel(waitingTask);
    }
    // A task not yet in the map is added, stored with finish listeners notified, and started.
    if (!taskAdded) {
      tasks.put(task.getUriKey(), task);
      resetPartialFile(task);
      task.markDownloading();
      updateTaskStore(task, true);
      downloaderFor(task).start(task);
    }
  }

  /**
   * Marks the task stopped, cancels its download and lets scheduleTasks fill the freed slot; a
   * stopped task is not itself a scheduling candidate.
   */
  public synchronized void retryTask(Task task) {
    task.markStopped();
    downloaderFor(task).cancel(task);
    scheduleTasks();
  }

  public synchronized void removeFinishListener(OnFinishListener listener) {
    this.finishListeners.remove(listener);
  }

  public synchronized void removeTaskListener(
          String id, TaskEventListener listener) {
    List<TaskEventListener> listeners = this.taskListeners.get(id);
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  @Override
  public void onChanged(NetworkMonitor.NetworkChange networkChange) {
    dispatchTasks();
  }

  /**
   * Called by downloaders, possibly on their worker threads; events for tasks no longer in the map
   * are ignored.
   */
  @SuppressLint("WakelockTimeout")
  @Override
  public void onTaskChanged(Task task, DownloadState state) {
    if (!tasks.containsKey(task.getUriKey())) {
      return;
    }
    updateTaskStore(task, false);
    // A completion frees a slot, so candidates are scheduled, and the wake lock is dropped only
    // when nothing ends up running.
    if (state instanceof DownloadState.CompletedState) {
      synchronized (this) {
        if ((scheduleTasks()) == 0) {
          releaseWakeLockIfIdle();
        }
      }
      final TaskStateListener listener = this.stateListener;
      if (listener != null) {
        listener.onTaskCompleted(task);
      }
    } else {
      // Every non-completed state, including the periodic progress reports sent while downloading,
      // reaches onTaskStopped.
      releaseWakeLockIfIdle();
      final TaskStateListener listener = this.stateListener;
      if (listener != null) {
        listener.onTaskStopped(task);
      }
    }
    notifyTaskListeners(task);
    // On a downloading event with no lock held and a provider set, one lock is created under
    // double-checked locking; if acquire throws, the error is logged and the field stays set.
    if (task.getState() instanceof DownloadState.DownloadingState) {
      if (wakeLock == null) {
        if (wakeLockProvider != null) {
          synchronized (this) {
            if (wakeLock == null) {
              try {
                wakeLock = wakeLockProvider.newWakeLock();
                wakeLock.acquire();
              } catch (Throwable e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    }
  }

  /**
   * A duplicate URI key is ignored; a new task is stored and may start at once through
   * scheduleTasks if its state makes it a candidate.
   */
  public synchronized void addTask(Task task) {
    if (tasks.containsKey(task.getUriKey())) {
      return;
    }
    tasks.put(task.getUriKey(), task);
    updateTaskStore(task, true);
    scheduleTasks();
  }

  /**
   * Returns a copy, so callers can iterate while the manager changes its map.
   */
  public List<Task> getTasks() {
    return new ArrayList<>(tasks.values());
  }

  public List<Task> getAllTask() {
    return getTasks();
  }

  /**
   * Creates the downloader for a type on first use and registers this manager as its listener, so
   * every engine reports back through onTaskChanged.
   */
  public BaseDownloader getDownloader(String type) {
    synchronized (this) {
      BaseDownloader downloader = downloaders.get(type);
      if (downloader == null) {
        DownloaderFactory factory = downloaderFactories.get(type);
        downloader = factory.create(this);
        downloader.addListener(this);
        downloaders.put(type, downloader);
      }
      return downloader;
    }
  }

  public Task getTask(String taskId) {
    return tasks.get(taskId);
  }

  public boolean isPaused() {
    return paused;
  }

  /**
   * True when paused or when the network monitor reports a state type other than 3.
   */
  public boolean shouldPause() {
    return isPaused() || NetworkMonitor.getInstance().getCurrentState().getType()
            != 3;
  }

  public interface DownloaderFactory {

    BaseDownloader create(DownloadManager2 downloadManager2);
  }

  public synchronized void addFinishListener(OnFinishListener listener) {
    this.finishListeners.add(listener);
  }

  /**
   * Keyed by task URI key; the same listener can be added twice.
   */
  public synchronized void addTaskListener(
          String id, TaskEventListener listener) {
    List<TaskEventListener> listeners = this.taskListeners.get(id);
    if (listeners == null) {
      listeners = new ArrayList<>();
      this.taskListeners.put(id, listeners);
    }
    listeners.add(listener);
  }

  /**
   * A downloading task is first stopped and cancelled through retryTask, which also reschedules;
   * the task is then deleted, dropped from the map and passed to saveTask, after which scheduling
   * and wake lock release run again.
   */
  public synchronized void removeTask(Task task) {
    Task foundTask = null;
    for (Task runningTask : tasks.values()) {
      if (runningTask.equals(task)) {
        DownloadState state = runningTask.getState();
        if (state instanceof DownloadState.DownloadingState) {
          retryTask(task);
        }
        foundTask = runningTask;
        break;
      }
    }
    if (foundTask != null) {
      foundTask.delete();
      tasks.remove(foundTask.getUriKey());
      saveTask(task);
    }
    scheduleTasks();
    releaseWakeLockIfIdle();
  }

  public synchronized void removeTaskById(String taskId) {
    if (getTask(taskId) != null) {
      removeTask(getTask(taskId));
    }
  }

  /**
   * Replaces the in-memory map with the stored tasks, while a null result leaves it untouched.
   * Tasks saved as downloading are marked stopped and then restarted one by one through startTask,
   * which applies its own limit handling.
   */
  public void restoreTasks() {
    if (taskStore == null) return;
    List<Task> storedTasks = taskStore.loadAll();
    if (storedTasks != null) {
      tasks.clear();
      List<Task> tasksToRestart = new ArrayList<>();
      for (Task task : storedTasks) {
        tasks.put(task.getUriKey(), task);
        if (task.getState() instanceof DownloadState.DownloadingState) {
          task.markStopped();
          tasksToRestart.add(task);
        }
      }
      if(!tasksToRestart.isEmpty()){
        for(Task task: tasksToRestart){
          startTask(task);
        }
      }
    }
  }

  /**
   * Toggling the flag reruns dispatchTasks; setting the same value does nothing.
   */
  public void setPaused(boolean paused) {
    if (this.paused != paused) {
      this.paused = paused;
      dispatchTasks();
    }
  }

  public void setStateListener(TaskStateListener stateListener) {
    this.stateListener = stateListener;
  }

  /**
   * Values below 1 are rejected; a changed limit takes effect at once through scheduleTasks,
   * demoting or starting tasks.
   */
  public void setMaxConcurrent(int maxConcurrentDownloadCount) {
    if (maxConcurrentDownloadCount < 1) {
      throw new IllegalArgumentException("maxConcurrentDownloadCount need > 1");
    }
    if (this.maxConcurrent != maxConcurrentDownloadCount) {
      this.maxConcurrent = maxConcurrentDownloadCount;
      scheduleTasks();
    }
  }

}
