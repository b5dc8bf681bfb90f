/*
 * Builds a StaticLayout over the whole text at the given width and alignment with no added line
 * spacing. It uses the builder on Android M and later, and before that the older constructor with
 * padding off.
 */
package com.lanlatra.basic.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class StaticLayoutUtils {
    public static StaticLayout buildStaticLayout(CharSequence source, TextPaint textPaint, int width, Layout.Alignment alignment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(source, 0, source.length(), textPaint, width)
                    .setLineSpacing(0, 1)
                    .setAlignment(alignment)
                    .build();
        } else {
            return new StaticLayout(source, textPaint, width, alignment, 1, 0, false);
        }
    }
}
