/*
 * A process-wide singleton that reads the QQ app id from the default MMKV store the first time it
 * is asked for, then keeps it.
 */
package com.lanlatra.bean2;

import com.tencent.mmkv.MMKV;

public class ShareConfig {

  private volatile static ShareConfig sInstance;
  private volatile String currentQQAppId;
  private volatile String currentWxAppId;

  /**
   * Double-checked locking: the volatile field ensures other threads see a fully built instance,
   * and the inner check stops two threads from each creating one.
   */
  public static ShareConfig getInstance() {
    if (sInstance == null) {
      synchronized (ShareConfig.class) {
        if (sInstance == null) {
          sInstance = new ShareConfig();
        }
      }
    }
    return sInstance;
  }

  public synchronized String getCurrentQQAppId() {
    if (currentQQAppId == null) {
      String appId = MMKV.defaultMMKV().decodeString("qq_appid", null);
      // A null or empty stored id is replaced by a fixed default string. The value is cached, so
      // later changes to MMKV are not seen by this instance.
      currentQQAppId = ((appId == null || appId.length() == 0) ? "YOUR_QQ_APP_ID" : appId);
    }
    return currentQQAppId;
  }
}
