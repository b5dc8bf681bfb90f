// Stand-in for androidx.activity ComponentActivity: an android.app.Activity that is a LifecycleOwner and owns the Back dispatcher.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Only a LifecycleOwner in this stub. The library's ComponentActivity is also a
 * ViewModelStoreOwner and a SavedStateRegistryOwner, among others.
 */
public class ComponentActivity extends Activity implements LifecycleOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(this::onBackPressedFallback);

    public ComponentActivity() {
        // Events reach observers after onCreate/onStart/onResume and before onPause/onStop/onDestroy.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity a, Bundle b) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                dispatchLifecycleToParts(Lifecycle.Event.ON_CREATE);
            }

            @Override
            public void onActivityPostStarted(Activity a) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                dispatchLifecycleToParts(Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityPostResumed(Activity a) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                dispatchLifecycleToParts(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPrePaused(Activity a) {
                dispatchLifecycleToParts(Lifecycle.Event.ON_PAUSE);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityPreStopped(Activity a) {
                dispatchLifecycleToParts(Lifecycle.Event.ON_STOP);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivityPreDestroyed(Activity a) {
                dispatchLifecycleToParts(Lifecycle.Event.ON_DESTROY);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }

            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }

    /** Hook for subclasses that move their own parts (fragments) with the activity. */
    protected void dispatchLifecycleToParts(Lifecycle.Event event) {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /** What Back does when no callback takes it. */
    protected void onBackPressedFallback() {
        // In the library this fallback is private and swallows the IllegalStateException that Back
        // throws after the state is saved. In this stub that exception reaches the caller.
        super.onBackPressed();
    }
}
