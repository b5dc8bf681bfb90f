/*
 * Applies a skin to one view; SkinRecord runs these before appliers.
 */
package cn.dradera.skin2;

public interface SkinApplicator<T> {
    void apply(SkinView target, T view, Skin skin);
}
