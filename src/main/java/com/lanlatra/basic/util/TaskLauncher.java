/*
 * Wraps a callback as a TaskHandle whose dispose runs the callback until it reports success.
 */
package com.lanlatra.basic.util;

public class TaskLauncher {

    /**
     * 从Runnable创建TaskHandle
     */
    public static TaskHandle fromRunnable(Runnable runnable) {
        return create(it -> {
            runnable.run();
            // Always true, so the first dispose runs the runnable and later calls do nothing.
            return true;
        });
    }

    /**
     * 创建TaskHandle
     *
     * @param action dispose回调
     */
    public static TaskHandle create(k.d0.c.l_2<k.w, Boolean> action) {
        return new FunctionDisposable(action);
    }

    private static class FunctionDisposable implements TaskHandle {

        private boolean disposed = false;

        private final k.d0.c.l_2<k.w, Boolean> action;

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            if (!disposed)
            {
                // disposed becomes true only when action returns true. A false result leaves the
                // handle open, so the next dispose invokes action again.
                if (action.invoke(k.w.a))
                {
                    disposed = true;
                }
            }
        }

        private FunctionDisposable(k.d0.c.l_2<k.w, Boolean> action) {
            this.action = action;
        }
    }
}
