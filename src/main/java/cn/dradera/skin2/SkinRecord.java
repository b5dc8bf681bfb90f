/*
 * Collects, for one weakly held target, the applicators and appliers registered for it without
 * duplicates, and runs them in a fixed order when a skin is applied. The record itself is the
 * SkinView passed to each applicator and applier.
 */
package cn.dradera.skin2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// One skinned target (held weakly) and what skins it.
class SkinRecord implements SkinView {

    private final WeakReference<Object> target;
    private final List<SkinApplicator<?>> applicators = new ArrayList<>();
    private final List<SkinApplier<?>> appliers = new ArrayList<>();

    SkinRecord(Object target) {
        this.target = new WeakReference<>(target);
    }

    void add(List<SkinApplicator<?>> applicators, List<SkinApplier<?>> appliers) {
        for (SkinApplicator<?> applicator : applicators) {
            // Duplicates are found with equals, so a shared instance registered twice runs once.
            if (!this.applicators.contains(applicator)) {
                this.applicators.add(applicator);
            }
        }
        for (SkinApplier<?> applier : appliers) {
            if (!this.appliers.contains(applier)) {
                this.appliers.add(applier);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applySkin(Skin skin) {
        Object view = target.get();
        // Once the target has been collected the record does nothing.
        if (view == null) {
            return;
        }
        for (SkinApplicator<?> applicator : applicators) {
            ((SkinApplicator<Object>) applicator).apply(this, view, skin);
        }
        for (SkinApplier<?> applier : appliers) {
            ((SkinApplier<Object>) applier).onApply(this, view, skin);
        }
        // Targets that skin themselves run after the registered helpers.
        if (view instanceof SkinView) {
            ((SkinView) view).applySkin(skin);
        }
        if (view instanceof SkinChangeListener) {
            ((SkinChangeListener) view).onSkinChanged(skin);
        }
    }
}
