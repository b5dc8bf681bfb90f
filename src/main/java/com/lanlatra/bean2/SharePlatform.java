/*
 * A read-only share target with an icon int, an id and a display name.
 */
package com.lanlatra.bean2;

public class SharePlatform {

  private int icon;
  private int id;
  private String name;

  public int getIcon() {
    return icon;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
