// Stand-in for ARouter's DefaultPoolExecutor (com.alibaba:arouter-api): the shared thread pool.
package com.alibaba.android.arouter.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultPoolExecutor extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static volatile DefaultPoolExecutor instance;

    private DefaultPoolExecutor() {
        // A task rejected when the 64-slot queue is full throws here; ARouter's pool only logs it.
        super(CPU_COUNT + 1, CPU_COUNT + 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(64));
    }

    public static DefaultPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) {
                    instance = new DefaultPoolExecutor();
                }
            }
        }
        return instance;
    }
}
