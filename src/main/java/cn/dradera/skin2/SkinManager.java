/*
 * Holds the skin list, the current skin and one record per skinned target, and re-skins every live
 * record when the skin changes. init must run first: it takes the default and extra skins from a
 * provider and picks the starting skin. install adds an inflation hook that may swap each new view
 * through SkinViewFactories, gathers its class-registered and layout-named applicators and
 * registers it, applying the current skin at once.
 */
package cn.dradera.skin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.MoreLayoutInflater;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

// Keeps the current skin (persisted in MMKV) and the skinned views, and re-applies on a switch.
public final class SkinManager {

    /**
     * Written on every successful setSkin and read by setUp when no initial skin is supplied.
     */
    private static final String KEY_SKIN_ID = "skin_id";
    private static final String APPLICATOR_ATTR = "skinApplicator";

    /**
     * setUp calls defaultSkin before loadSkins and adds it first, so the default skin heads the
     * list.
     */
    public interface SkinProvider {
        void loadSkins(SkinSet skinSet);

        Skin defaultSkin();
    }

    public static class SkinSet {
        private final Context context;
        final List<Skin> skins = new ArrayList<>();

        SkinSet(Context context) {
            this.context = context;
        }

        public void add(int... xmlIds) {
            for (int xmlId : xmlIds) {
                skins.add(Skin.inflate(context, xmlId));
            }
        }
    }

    public static class Builder {
        final SkinProvider provider;
        /**
         * Package prefixes tried, in order, before the built-in applicator package when resolving
         * a short applicator name.
         */
        String[] applicatorPrefixes = new String[0];
        /**
         * When set and returning non-null, its skin overrides the saved id; it need not be one of
         * the loaded skins.
         */
        Function0<Skin> initialSkin;

        public Builder(SkinProvider provider) {
            this.provider = provider;
        }

        public Builder applicatorPrefixes(String... prefixes) {
            applicatorPrefixes = prefixes;
            return this;
        }

        public Builder initialSkin(Function0<Skin> initialSkin) {
            this.initialSkin = initialSkin;
            return this;
        }
    }

    private static final SkinManager INSTANCE = new SkinManager();

    private String[] applicatorPrefixes = new String[0];
    private Skin defaultSkin;
    private Skin currentSkin;
    private final List<Skin> skins = new ArrayList<>();
    /**
     * Weak keys let a view's record go once the view is collected; SkinRecord also holds its
     * target only weakly.
     */
    private final Map<Object, SkinRecord> records = new WeakHashMap<>();

    private final MoreLayoutInflater.ViewInterceptor interceptor = this::onViewCreated;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, Builder builder) {
        INSTANCE.setUp(context.getApplicationContext(), builder);
    }

    private void setUp(Context context, Builder builder) {
        applicatorPrefixes = builder.applicatorPrefixes;
        defaultSkin = builder.provider.defaultSkin();
        SkinSet set = new SkinSet(context);
        // Added before the provider runs so the default is first and wins findSkin when ids are
        // shared.
        set.skins.add(defaultSkin);
        builder.provider.loadSkins(set);
        skins.clear();
        skins.addAll(set.skins);
        Skin initial = builder.initialSkin == null ? null : builder.initialSkin.invoke();
        if (initial == null) {
            // Example: nothing saved falls back to the default's id; a saved 3 picks skin 3, while
            // a saved id no skin has yields null and then the default below.
            initial = findSkin(MMKV.defaultMMKV().decodeInt(KEY_SKIN_ID, defaultSkin.getId()));
        }
        currentSkin = initial == null ? defaultSkin : initial;
    }

    public void install(MoreLayoutInflater inflater) {
        inflater.addViewInterceptor(interceptor);
    }

    public Skin getCurrentSkin() {
        return currentSkin;
    }

    public Skin getDefaultSkin() {
        return defaultSkin;
    }

    public List<Skin> getSkins() {
        return Collections.unmodifiableList(skins);
    }

    // Returns whether the skin changed.
    public boolean setSkin(int id) {
        Skin skin = findSkin(id);
        // Compares instances, so asking for the current id returns false without saving or
        // re-applying.
        if (skin == null || skin == currentSkin) {
            return false;
        }
        currentSkin = skin;
        MMKV.defaultMMKV().encode(KEY_SKIN_ID, id);
        // Iterates a copy so records added or removed while skins apply do not disturb the loop.
        for (SkinRecord record : new ArrayList<>(records.values())) {
            record.applySkin(skin);
        }
        return true;
    }

    private Skin findSkin(int id) {
        for (Skin skin : skins) {
            if (skin.getId() == id) {
                return skin;
            }
        }
        return null;
    }

    // Records the target (view or SkinView) with its applicators/appliers; applies the current skin if asked.
    void register(Object target, List<SkinApplicator<?>> applicators, List<SkinApplier<?>> appliers, boolean applyNow) {
        // A target registered again keeps one record; its new helpers are merged, skipping ones it
        // already has.
        SkinRecord record = records.get(target);
        if (record == null) {
            record = new SkinRecord(target);
            records.put(target, record);
        }
        record.add(applicators, appliers);
        if (applyNow && currentSkin != null) {
            record.applySkin(currentSkin);
        }
    }

    void unregister(Object target) {
        records.remove(target);
    }

    private View onViewCreated(View parent, String name, Context context, AttributeSet attrs, View view) {
        // A factory may return a different view, and the rest works on that one; null is passed
        // through unregistered.
        view = SkinViewFactories.create(view, name, context, attrs);
        if (view == null) {
            return null;
        }
        List<SkinApplicator<?>> applicators = new ArrayList<>(ViewSkinApplicators.getInstance().get(view));
        String names = attrs == null ? null : findAttribute(attrs);
        if (names != null) {
            // E.g. "Tint | Foo" splits into "Tint" and "Foo"; names that resolve to no class are
            // skipped.
            for (String applicatorName : names.split("\\|")) {
                SkinApplicator<?> applicator = makeApplicator(applicatorName.trim(), context, attrs);
                if (applicator != null) {
                    applicators.add(applicator);
                }
            }
        }
        // Views with nothing to run and no self-skinning interface are not tracked.
        if (!applicators.isEmpty() || view instanceof SkinView || view instanceof SkinChangeListener) {
            register(view, applicators, Collections.emptyList(), true);
        }
        return view;
    }

    private static String findAttribute(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Matched by attribute name alone, in any namespace; the first match wins.
            if (APPLICATOR_ATTR.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Tries the name as written, then each prefix, then the built-in package: "Foo" with prefix
     * "com.x." tries "Foo", "com.x.Foo", "cn.dradera.skin2.applicators.Foo". The first existing
     * class is built with a (Context, AttributeSet) constructor if present, else a no-argument
     * one; a failed construction throws, no class at all returns null, and each call makes a new
     * instance.
     */
    private SkinApplicator<?> makeApplicator(String name, Context context, AttributeSet attrs) {
        List<String> candidates = new ArrayList<>();
        candidates.add(name);
        for (String prefix : applicatorPrefixes) {
            candidates.add(prefix + name);
        }
        candidates.add("cn.dradera.skin2.applicators." + name);
        for (String className : candidates) {
            Class<?> cls;
            try {
                cls = Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                try {
                    return (SkinApplicator<?>) cls.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (NoSuchMethodException e) {
                    return (SkinApplicator<?>) cls.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make skin applicator " + className, e);
            }
        }
        return null;
    }
}
