/*
 * Implemented by skinned views; SkinRecord calls it after every other step.
 */
package cn.dradera.skin2;

public interface SkinChangeListener {
    void onSkinChanged(Skin skin);
}
