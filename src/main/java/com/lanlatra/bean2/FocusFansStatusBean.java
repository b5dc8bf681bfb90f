/*
 * Holds a single focus status integer, exposed read-only.
 */
package com.lanlatra.bean2;

public class FocusFansStatusBean {

  private int focus;

  public int getFocus() {
    return focus;
  }

  public FocusFansStatusBean() {
  }
}
