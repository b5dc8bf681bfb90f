/*
 * A read-only feedback category pairing a content string with an int type.
 */
package com.lanlatra.bean2;

public class FeedbackType {

  private String content;
  private int type;

  public String getContent() {
    return content;
  }

  public int getType() {
    return type;
  }
}
