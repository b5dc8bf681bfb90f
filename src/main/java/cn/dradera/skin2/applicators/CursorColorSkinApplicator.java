/*
 * Colours a text view's cursor from the palette entry at a fixed index and passes the same colour
 * to views that tint their selection handles.
 */
package cn.dradera.skin2.applicators;

import android.os.Build;
import android.widget.TextView;

import cn.dradera.skin2.DrawableUtils;
import cn.dradera.skin2.Skin;
import cn.dradera.skin2.SkinApplicator;
import cn.dradera.skin2.SkinView;
import cn.dradera.skin2.TextSelectionHandleTintable;

// Cursor (and selection handle) colour from the skin colour at the given index.
public class CursorColorSkinApplicator implements SkinApplicator<TextView> {

    private final int colorIndex;

    /**
     * Only this constructor exists, so the applicator is made in code rather than by name from a
     * layout.
     */
    public CursorColorSkinApplicator(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public void apply(SkinView target, TextView view, Skin skin) {
        // Read before the version check because the handle colour is passed on every version, even
        // when the cursor tint is cleared.
        int color = skin.getColor(colorIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (skin.isDefault()) {
                DrawableUtils.clearTint(view.getTextCursorDrawable());
            } else {
                DrawableUtils.tint(view.getTextCursorDrawable(), color);
            }
        }
        if (view instanceof TextSelectionHandleTintable) {
            ((TextSelectionHandleTintable) view).setTextSelectionHandleTintColor(color);
        }
    }
}
