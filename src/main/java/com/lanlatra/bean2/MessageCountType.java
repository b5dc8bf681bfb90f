/*
 * Unread counts for bullet chat, comments, fans, likes and normal messages. Only normalCount has a
 * setter, so it is the single count that can be changed after parsing.
 */
package com.lanlatra.bean2;

public class MessageCountType {
  private int bulletChatCount;
  private int commentCount;
  private int fansCount;
  private int likeCount;
  private int normalCount;

  public int getBulletChatCount() {
    return bulletChatCount;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public int getFansCount() {
    return fansCount;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public int getNormalCount() {
    return normalCount;
  }

  public void setNormalCount(int normalCount) {
    this.normalCount = normalCount;
  }
}
