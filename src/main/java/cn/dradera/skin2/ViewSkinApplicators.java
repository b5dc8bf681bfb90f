/*
 * Keeps suppliers of applicator arrays per view class and, for a view, collects the applicators of
 * every registered class it is an instance of, in registration order. Each supplier runs at most
 * once per registration; its array is cached and shared by all matching views.
 */
package cn.dradera.skin2;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

// Applicators registered per view class (they also apply to subclasses).
public final class ViewSkinApplicators {

    private static final ViewSkinApplicators INSTANCE = new ViewSkinApplicators();

    private final Map<Class<?>, Function0<SkinApplicator<?>[]>> suppliers = new LinkedHashMap<>();
    private final Map<Class<?>, SkinApplicator<?>[]> made = new LinkedHashMap<>();

    public static ViewSkinApplicators getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> cls, Function0<SkinApplicator<?>[]> applicators) {
        suppliers.put(cls, applicators);
        // Dropping the cached array makes the next get invoke the new supplier.
        made.remove(cls);
    }

    /**
     * E.g. with View then TextView registered, a TextView gets View's applicators followed by
     * TextView's.
     */
    List<SkinApplicator<?>> get(View view) {
        List<SkinApplicator<?>> result = new ArrayList<>();
        for (Map.Entry<Class<?>, Function0<SkinApplicator<?>[]>> entry : suppliers.entrySet()) {
            if (entry.getKey().isInstance(view)) {
                SkinApplicator<?>[] applicators = made.get(entry.getKey());
                if (applicators == null) {
                    applicators = entry.getValue().invoke();
                    made.put(entry.getKey(), applicators);
                }
                result.addAll(Arrays.asList(applicators));
            }
        }
        return result;
    }
}
