/*
 * Runs a task and catches every Throwable, logging it and passing it to ProxyManager.handleError.
 * If handleError returns false, the process exits with status 0.
 */
package app.rtc;

import android.util.Log;

import app.proxy2.ProxyManager;
import app.util.P2PLog;

class SafeRunnable implements Runnable
{
  private final Runnable task;

  SafeRunnable(Runnable task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    try {
      task.run();
    } catch (Throwable e) {
      P2PLog.error("CaptureRunnable", Log.getStackTraceString(e));
      if(!ProxyManager.getInstance().handleError(e)){
        System.exit(0);
      }
    }
  }
}
