// Stand-in for ARouter's AutowiredServiceImpl (com.alibaba:arouter-api); the tree has no @Autowired fields to fill.
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.AutowiredService;

public class AutowiredServiceImpl implements AutowiredService {

    @Override
    public void autowire(Object instance) {
    }

    @Override
    public void init(Context context) {
    }
}
