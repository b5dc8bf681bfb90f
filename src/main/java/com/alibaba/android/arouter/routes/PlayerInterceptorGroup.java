/*
 * Adds the player detail interceptor to ARouter under priority 2, ordered relative to the login
 * interceptor at 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.lanlatra.video.router.PlayerDetailInterceptor;

import java.util.Map;

public class PlayerInterceptorGroup implements IInterceptorGroup {

  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(2, PlayerDetailInterceptor.class);
  }
}
