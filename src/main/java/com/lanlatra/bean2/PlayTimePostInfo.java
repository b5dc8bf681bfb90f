/*
 * A setter-only holder pairing a device string with a minute count.
 */
package com.lanlatra.bean2;

public class PlayTimePostInfo {

  private String device;
  private int minutes;

  public void setDevice(String device) {
    this.device = device;
  }

  public void setMinutes(int minutes) {
    this.minutes = minutes;
  }
}
