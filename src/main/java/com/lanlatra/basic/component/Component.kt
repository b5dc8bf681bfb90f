/*
 * Base for components: attach always logs the component name, then calls onAttach only in the main
 * process, so work placed in onAttach is skipped in other processes.
 */
package com.lanlatra.basic.component

import androidx.annotation.CallSuper
import app.log.core.util.LogUtils
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.Apps

/**
 * desc   : 组件基类，附加时记录日志并在满足条件时回调 onAttach
 */
abstract class Component {

    /**
     * 组件名称
     */
    abstract val name: String

    /**
     * Overrides must call super, or both the log line and the onAttach call are skipped.
     */
    @CallSuper
    open fun attach() {
        LogUtils.log("Component", "component:$name attach")
        if (Apps.isMainProcess(App.getInstance())) {
            onAttach()
        }
    }

    /**
     * 子类可按需重写该方法来执行组件逻辑
     */
    open fun onAttach() {}

    /**
     * 所有组件附加后回调
     */
    open fun onStart() {}
}
