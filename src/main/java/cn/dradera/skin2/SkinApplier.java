/*
 * Applies a skin to a view; SkinRecord runs these after applicators.
 */
package cn.dradera.skin2;

public interface SkinApplier<T> {
    void onApply(SkinView target, T view, Skin skin);
}
