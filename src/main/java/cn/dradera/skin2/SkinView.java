package cn.dradera.skin2;

// Something that re-skins itself; also the target handed to applicators.
public interface SkinView {
    void applySkin(Skin skin);
}
