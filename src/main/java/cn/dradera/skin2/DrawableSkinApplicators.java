/*
 * Keeps one shared registry from drawable classes to applicators and hands a drawable to the
 * applicator of the first registered class it is an instance of, returning that applicator's
 * answer, or false when none matches.
 */
package cn.dradera.skin2;

import android.graphics.drawable.Drawable;

import androidx.core.util.Predicate;

import java.util.LinkedHashMap;
import java.util.Map;

// Applicators registered per drawable class.
public final class DrawableSkinApplicators {

    public abstract static class Applicator<T extends Drawable> {
        public abstract boolean apply(SkinView target, T drawable, Skin skin, Predicate<Drawable> predicate);
    }

    private static final DrawableSkinApplicators INSTANCE = new DrawableSkinApplicators();

    /**
     * Insertion order decides which applicator wins when several registered classes match, e.g. a
     * superclass registered before a subclass; registering a class again replaces its applicator
     * but keeps its place.
     */
    private final Map<Class<?>, Applicator<?>> applicators = new LinkedHashMap<>();

    public static DrawableSkinApplicators getInstance() {
        return INSTANCE;
    }

    public <T extends Drawable> void register(Class<T> cls, Applicator<T> applicator) {
        applicators.put(cls, applicator);
    }

    @SuppressWarnings("unchecked")
    public boolean applySkin(Drawable drawable, SkinView target, Skin skin) {
        for (Map.Entry<Class<?>, Applicator<?>> entry : applicators.entrySet()) {
            if (entry.getKey().isInstance(drawable)) {
                return ((Applicator<Drawable>) entry.getValue()).apply(target, drawable, skin, null);
            }
        }
        return false;
    }
}
