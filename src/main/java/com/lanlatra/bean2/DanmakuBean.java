/*
 * A danmaku comment parsed by Gson, with content passed through CommentContentGsonTypeAdapter. The
 * color string is turned into an int lazily.
 */
package com.lanlatra.bean2;

import android.graphics.Color;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class DanmakuBean {

  private int id;
  @JsonAdapter(CommentContentGsonTypeAdapter.class)
  private String content;
  private int like;
  private int memberId;
  private String color;

  private int colorInt;

  private int positionType;

  private int progress;

  public int getColorInt() {
    // Zero means not parsed yet: the string is parsed once and cached, and a null or malformed
    // string becomes white. A color that parses to 0 is parsed again on every call.
    if (colorInt == 0) {
      try {
        colorInt = Color.parseColor(color);
      } catch (Throwable ignore) {
        colorInt = Color.WHITE;
      }
    }
    return colorInt;
  }

  public String getContent() {
    return content;
  }

  public int getId() {
    return id;
  }

  public int getIsLike() {
    return isLike;
  }

  public int getMemberId() {
    return memberId;
  }

  public int getPositionType() {
    return positionType;
  }

  public int getProgress() {
    // Negative progress is clamped to 0.
    return Math.max(progress, 0);
  }

  private int isLike;

  public void setIsLike(int isLike) {
    this.isLike = isLike;
  }

  /**
   * Transient, so Gson skips it.
   */
  public transient Object danmaku;

  public DanmakuBean() {
  }
}
