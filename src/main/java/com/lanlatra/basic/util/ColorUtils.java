package com.lanlatra.basic.util;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * The colour with each RGB channel moved down by offset (darker for a positive offset),
     * clamped to 0..255; alpha is kept.
     */
    public static int offsetColor(int color, int offset) {
        return Color.argb(Color.alpha(color),
                clamp(Color.red(color) - offset),
                clamp(Color.green(color) - offset),
                clamp(Color.blue(color) - offset));
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (clamp(alpha) << 24);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
