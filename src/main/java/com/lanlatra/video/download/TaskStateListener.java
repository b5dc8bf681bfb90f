/*
 * Receives each completion, and every other state change, of tasks the manager holds.
 */
package com.lanlatra.video.download;

import androidx.annotation.NonNull;

public interface TaskStateListener {

  void onTaskStopped(@NonNull Task task);

  void onTaskCompleted(@NonNull Task task);
}
