/*
 * An invite time read through TimeTypeAdapter, plus a version number.
 */
package com.lanlatra.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class FreeAdTime {

  @JsonAdapter(TimeTypeAdapter.class)
  private Long inviteTime;
  private int version;

  /**
   * A missing time maps to 0 and any value at or below zero maps to -1, so callers can tell absent
   * from non-positive.
   */
  public long getInviteTime() {
    if (inviteTime == null) {
      return 0;
    }
    if (inviteTime <= 0) {
      return -1;
    } else {
      return inviteTime;
    }
  }

  public int getVersion() {
    return version;
  }
}
