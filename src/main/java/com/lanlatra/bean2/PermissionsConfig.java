/*
 * A Version(1) config holding one flag for whether agreement is required.
 */
package com.lanlatra.bean2;

import com.lanlatra.basic.global.Version;

@Version(1)
public class PermissionsConfig {

  private boolean mustAgree;

  public boolean isMustAgree() {
    return mustAgree;
  }

  public void setMustAgree(boolean mustAgree) {
    this.mustAgree = mustAgree;
  }
}
