// Stand-in for ARouter's AutowiredService (com.alibaba:arouter-api).
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AutowiredService extends IProvider {
    void autowire(Object instance);
}
