/*
 * Adds the login interceptor to ARouter under priority 1, the number ARouter orders interceptors
 * by; the player interceptor uses 2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.lanlatra.video.feature.common.ArouterLoginInterceptor;

import java.util.Map;

public class CommonInterceptorGroup implements IInterceptorGroup {

  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(1, ArouterLoginInterceptor.class);
  }
}
