/*
 * Startup task contract: start does the work and calls completionHandler when finished.
 */
package com.lanlatra.basic.app;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AppInitTask {

    void start(Application app, Function0<Unit> completionHandler);

    /**
     * 返回 true 时任务在线程池中并行执行
     */
    boolean isAsync();
}
