/*
 * Remembers a tint colour for a text view and applies it to its three selection handle drawables,
 * doing nothing until a colour has been set, and nothing below Android 10, where the handle
 * getters do not exist.
 */
package cn.dradera.skin2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.TextView;

// Tints a TextView's text selection handles (API 29+).
public class TextSelectionHandleHelper {

    private final TextView view;
    private int tintColor;
    private boolean hasTint;

    private TextSelectionHandleHelper(TextView view) {
        this.view = view;
    }

    /**
     * Returns a new helper on each call, so callers keep the instance to reuse its colour.
     */
    public static TextSelectionHandleHelper getInstance(TextView view) {
        return new TextSelectionHandleHelper(view);
    }

    // Handles show after a touch the view handled.
    public static boolean shouldApply(TextView view, MotionEvent event, boolean handled) {
        // Example: a handled ACTION_UP gives true; a handled ACTION_DOWN or an unhandled ACTION_UP
        // gives false.
        return handled && event.getActionMasked() == MotionEvent.ACTION_UP;
    }

    public void setTintColor(int color) {
        tintColor = color;
        hasTint = true;
        applyTint();
    }

    public void applyTint() {
        if (!hasTint || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        Drawable[] handles = {view.getTextSelectHandle(), view.getTextSelectHandleLeft(), view.getTextSelectHandleRight()};
        for (Drawable handle : handles) {
            DrawableUtils.tint(handle, tintColor);
        }
    }
}
