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
    public static TaskHandle create(kotlin.jvm.functions.Function1<kotlin.Unit, Boolean> action) {
        return new FunctionDisposable(action);
    }

    private static class FunctionDisposable implements TaskHandle {

        private boolean disposed = false;

        private final kotlin.jvm.functions.Function1<kotlin.Unit, Boolean> action;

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
                if (action.invoke(kotlin.Unit.INSTANCE))
                {
                    disposed = true;
                }
            }
        }

        private FunctionDisposable(kotlin.jvm.functions.Function1<kotlin.Unit, Boolean> action) {
            this.action = action;
        }
    }

    public static TaskHandle launch(Runnable runnable) {
        return fromRunnable(runnable);
    }
}
