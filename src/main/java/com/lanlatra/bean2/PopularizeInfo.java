/*
 * Invite code, invite count and short link; freeAdTime is transient, so Gson neither reads nor
 * writes it.
 */
package com.lanlatra.bean2;

public class PopularizeInfo {

  private String invitCode;
  private int invitNum;
  private String shortUrl;

  private transient long freeAdTime;

  public String getInvitCode() {
    return invitCode;
  }

  public String getShortUrl() {
    return shortUrl;
  }

  public void setFreeAdTime(long freeAdTime) {
    this.freeAdTime = freeAdTime;
  }

}
