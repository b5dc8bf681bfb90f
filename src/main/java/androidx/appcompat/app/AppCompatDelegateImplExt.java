/*
 * Hooks AppCompat's view creation so that registered interceptors can inspect or replace each view
 * an activity inflates. createView first lets the base delegate build the view. If interceptors
 * exist and that gives null, the tag is inflated here through LayoutInflater. The result then
 * passes through every interceptor in registration order, each one receiving the previous one's
 * output.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

// Makes each inflated view itself so that the MoreLayoutInflater interceptors (skin engine) can see or replace it.
public class AppCompatDelegateImplExt extends AppCompatDelegateImpl implements MoreLayoutInflater {

    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final ArrayList<ViewInterceptor> interceptors = new ArrayList<>();

    public AppCompatDelegateImplExt(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    @Override
    public void addViewInterceptor(ViewInterceptor interceptor) {
        // Registering the same interceptor twice (compared by equals) is ignored, so it runs once
        // per view.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    @Override
    public void removeViewInterceptor(ViewInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.createView(parent, name, context, attrs);
        // With no interceptors, a null from the base delegate is returned unchanged, so the normal
        // inflater builds the view.
        if (interceptors.isEmpty()) {
            return view;
        }
        if (view == null) {
            view = inflate(name, context, attrs);
        }
        // A copy is iterated so that an interceptor may add or remove interceptors from inside its
        // callback.
        for (ViewInterceptor interceptor : new ArrayList<>(interceptors)) {
            view = interceptor.onViewCreated(parent, name, context, attrs, view);
        }
        return view;
    }

    private static View inflate(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // A dotted name such as my.pkg.Foo is taken as a full class name. A bare name like
            // WebView is tried as android.widget.WebView, then android.view.WebView, then
            // android.webkit.WebView, and the first that loads wins.
            if (name.indexOf('.') >= 0) {
                return inflater.createView(context, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            // A failure gives null, which the interceptors receive as their starting view.
            return null;
        }
        return null;
    }
}
