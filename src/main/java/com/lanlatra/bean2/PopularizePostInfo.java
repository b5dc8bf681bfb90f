/*
 * A setter-only holder pairing a device string with an invite code.
 */
package com.lanlatra.bean2;

public class PopularizePostInfo {

  private String device;
  private String invitCode;

  public void setDevice(String device) {
    this.device = device;
  }

  public void setInvitCode(String invitCode) {
    this.invitCode = invitCode;
  }
}
