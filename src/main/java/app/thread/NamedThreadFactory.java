/*
 * Makes daemon threads numbered per factory in the given group, so the name "io" gives io-1, io-2
 * and so on.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final ThreadGroup group;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, String tag) {
        this(name, tag, null);
    }

    public NamedThreadFactory(String name, String tag, ThreadGroup group) {
        this.name = name;
        this.group = group;
    }

    @Override
    public Thread newThread(Runnable r) {
        // With a null group, Thread falls back to the current thread's group.
        Thread thread = new Thread(group, r, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
