// Stand-in for ARouter's SerializationService (com.alibaba:arouter-api).
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
    String object2Json(Object instance);
}
