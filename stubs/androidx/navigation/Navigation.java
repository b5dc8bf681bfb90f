// Stand-in for androidx.navigation.Navigation: finds the NavController that owns a view.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

public final class Navigation {
    private static final WeakHashMap<View, NavController> sControllers = new WeakHashMap<>();

    private Navigation() {
    }

    public static void setViewNavController(View view, NavController controller) {
        if (controller == null) sControllers.remove(view);
        else sControllers.put(view, controller);
    }

    public static NavController findNavController(View view) {
        View v = view;
        while (v != null) {
            NavController c = sControllers.get(v);
            if (c != null) return c;
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static NavController findNavController(Activity activity, int viewId) {
        // A missing view gives IllegalStateException here; the library throws
        // IllegalArgumentException from requireViewById.
        return findNavController(activity.findViewById(viewId));
    }
}
