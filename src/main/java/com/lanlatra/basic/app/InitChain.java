/*
 * Each completion handler starts the next task, and an index past the end stops the chain.
 * Handlers called synchronously nest on the stack, and calling one twice reruns the rest.
 */
package com.lanlatra.basic.app;

import android.app.Application;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 按顺序执行同步初始化任务：
 * 当前任务完成后调 completionHandler，由此间接触发下一任务。
 */
final class InitChain {

    static void runFrom(Application app, List<AppInitTask> tasks, int index) {
        if (index >= tasks.size()) {
            return;
        }
        tasks.get(index).start(app, new Function0<Unit>() {
            @Override public Unit invoke() {
                runFrom(app, tasks, index + 1);
                return null;
            }
        });
    }
}
