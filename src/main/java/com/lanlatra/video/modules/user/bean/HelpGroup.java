/*
 * Help section with its title read from the "titile" key and its items from the "list" key.
 */
package com.lanlatra.video.modules.user.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpGroup {
  @SerializedName("titile")
  private CharSequence title;
  @SerializedName("list")
  private List<HelpItem> items;

  public List<HelpItem> getItems() {
    return items;
  }

  public CharSequence getTitle() {
    return title;
  }
}
