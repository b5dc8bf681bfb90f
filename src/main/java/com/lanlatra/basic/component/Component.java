package com.lanlatra.basic.component;

import androidx.annotation.CallSuper;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.util.Apps;

import app.log.core.util.LogUtils;

/**
 * desc   : 组件基类，附加时记录日志并在满足条件时回调 onAttach
 */
public abstract class Component {
    @CallSuper
    public void b() {
        LogUtils.log("Component", "component:" + getName() + " attach");
        if (Apps.isMainProcess(App.getInstance())) {
            onAttach();
        }
    }

    /**
     * 子类可按需重写该方法来执行组件逻辑
     */
    public void onAttach() {}

    /**
     * 组件名称
     */
    public String getName() {
        return getClass().getSimpleName();
    }
}
