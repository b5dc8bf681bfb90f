/*
 * Lets views be swapped during inflation: a factory registered for a tag name builds the
 * replacement when it accepts the original view, otherwise the original is kept.
 */
package cn.dradera.skin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

// Replaces views by tag name while inflating.
public final class SkinViewFactories {

    public interface Factory {
        View create(Context context, AttributeSet attrs);

        boolean accepts(View view, String name, Context context, AttributeSet attrs);
    }

    /**
     * One factory per tag name; registering a name again replaces the earlier factory, and lookup
     * is by exact string.
     */
    private static final Map<String, Factory> factories = new HashMap<>();

    private SkinViewFactories() {
    }

    public static void register(String name, Factory factory) {
        factories.put(name, factory);
    }

    static View create(View view, String name, Context context, AttributeSet attrs) {
        Factory factory = factories.get(name);
        if (factory != null && factory.accepts(view, name, context, attrs)) {
            return factory.create(context, attrs);
        }
        return view;
    }
}
