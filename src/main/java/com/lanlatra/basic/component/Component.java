package com.lanlatra.basic.component;

import androidx.annotation.CallSuper;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.util.Apps;

/**
 * desc   : 组件基类，附加时记录日志并在满足条件时回调 onAttach
 */
public abstract class Component implements f.a.a.b.c {
    @CallSuper
    @Override
    public void b() {
        g.e.a.b.a_2.c("Component", "component:" + getName() + " attach");
        if (Apps.isMainProcess(App.getInstance())) {
            onAttach();
        }
    }

    /**
     * 子类可按需重写该方法来执行组件逻辑
     */
    public void onAttach() {}
}
