/*
 * Discovers AppInitTask implementations through ServiceLoader and runs them at startup. Async
 * tasks go to ARouter's shared thread pool, and sync tasks run in order on the calling thread
 * through InitChain. The method then blocks until every async task has finished.
 */
package com.lanlatra.basic.app;

import android.util.Log;

import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class AppInitRunner {

    public static void runInitServices(App app) {
        ServiceLoader<AppInitTask> initServices = ServiceLoader.load(AppInitTask.class);

        if (!initServices.iterator().hasNext()) {
            return;
        }

        ExecutorService executor = DefaultPoolExecutor.getInstance();
        List<AppInitTask> asyncTasks = new ArrayList<>();
        List<AppInitTask> syncTasks = new ArrayList<>();

        for (AppInitTask task : initServices) {
            if (task.isAsync()) {
                asyncTasks.add(task);
            } else {
                syncTasks.add(task);
            }
        }

        CountDownLatch asyncLatch = null;
        if (!asyncTasks.isEmpty()) {
            // One count per async task; each task must call its completion handler or throw,
            // otherwise await never returns.
            asyncLatch = new CountDownLatch(asyncTasks.size());
            final CountDownLatch sharedLatch = asyncLatch;
            for (final AppInitTask task : asyncTasks) {
                executor.submit(() -> {
                    try {
                        task.start(app, () -> {
                            sharedLatch.countDown();
                            return null;
                        });
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // A failing start still counts down, so one broken task cannot stall
                        // startup.
                        sharedLatch.countDown();
                    }
                });
            }
        }

        InitChain.runFrom(app, syncTasks, 0);

        if (asyncLatch != null) {
            try {
                asyncLatch.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the completion log then follows while
                // async tasks may still be running.
                e.printStackTrace();
            }
        }

        Log.i("AppInitService", "AppInitService complete");
    }

}
