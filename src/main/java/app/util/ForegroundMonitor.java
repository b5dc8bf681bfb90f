/*
 * Counts started activities across the whole process and notifies listeners on the 0→1 and 1→0
 * transitions. The first addListener call that finds App available registers the lifecycle
 * callback, and it is registered only once. A listener added while the app is already visible
 * hears nothing until the next transition.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlatra.basic.app.App;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// Tells its listeners when the app comes to the foreground (onResume) and leaves it (onPause, onStop).
public final class ForegroundMonitor {
    /**
     * Copy-on-write, so the callbacks can iterate while another thread adds listeners; adding the
     * same listener twice keeps one copy.
     */
    private static final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Read and written only under the class lock in addListener.
     */
    private static boolean registered;
    /**
     * Changed only in lifecycle callbacks, which Android delivers on the main thread.
     */
    private static int started;

    public interface Listener {
        void onResume();

        void onPause();

        void onStop();
    }

    public static synchronized void addListener(Listener listener) {
        listeners.add(listener);
        // If App isn't ready yet, the listener is kept but nothing is registered until a later
        // addListener call.
        if (!registered && App.getInstance() != null) {
            registered = true;
            App.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Post-increment: only the first started activity fires, so A starting (0→1)
                    // fires and B starting on top (1→2) doesn't.
                    if (started++ == 0) {
                        for (Listener l : listeners) {
                            l.onResume();
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Pre-decrement: fires only when the last started activity stops, so moving
                    // between activities, where B starts before A stops, fires nothing.
                    if (--started == 0) {
                        for (Listener l : listeners) {
                            l.onPause();
                            l.onStop();
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
