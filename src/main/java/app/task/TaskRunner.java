/*
 * Runs work on a shared pool of daemon threads and waits a bounded time for the result; run turns
 * every failure into null, while runWithTimeout rethrows.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    /**
     * The cached pool adds a thread per concurrent task and reuses idle ones; daemon threads don't
     * keep the JVM alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "task-runner");
        thread.setDaemon(true);
        return thread;
    });

    public interface Task<T> {
        T invoke();
    }

    // runs the task, waiting at most timeoutMs for its result (null when late or failed)
    public static <T> T run(String name, long timeoutMs, Task<T> task) {
        try {
            // A task that takes 5 s with timeoutMs 1000 returns null after about 1 s; a task that
            // itself returns null looks the same.
            return runWithTimeout(name, timeoutMs, task::invoke);
        } catch (Throwable t) {
            return null;
        }
    }

    public static <T> T runWithTimeout(String name, long timeoutMs, Callable<T> callable) throws Exception {
        Future<T> future = executor.submit(callable);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            // cancel(true) interrupts the worker; the task stops only if it reacts to the
            // interrupt.
            future.cancel(true);
            throw e;
        }
    }
}
