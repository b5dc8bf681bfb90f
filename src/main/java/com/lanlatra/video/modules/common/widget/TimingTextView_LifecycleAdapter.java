/*
 * Forwards lifecycle events from a LifecycleOwner to the wrapped TimingTextView, and only
 * ON_DESTROY reaches it, as a call to onDestroy.
 */
package com.lanlatra.video.modules.common.widget;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TimingTextView_LifecycleAdapter implements GeneratedAdapter {
  final TimingTextView timingTextView;

  TimingTextView_LifecycleAdapter(TimingTextView timingTextView) {
    this.timingTextView = timingTextView;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // The catch-all pass has nothing to forward, so it returns before any event check.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // Without a logger the call always runs; with one, approveCall decides whether onDestroy is
      // allowed to run.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        timingTextView.onDestroy();
      }
      return;
    }
  }
}
