/*
 * Immutable width and height pair stored as floats; the int-width constructor widens the width and
 * delegates, so AdSize(300, 0f) holds the same values as AdSize(300f, 0f).
 */
package com.lanlatra.advlib;

/**
 * 模板广告的期望尺寸（dp），高为 0 时按宽自适应
 */
public class AdSize {

    private final float width;
    private final float height;

    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public AdSize(int width, float height) {
        this((float) width, height);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
