/*
 * Rebuilds a colour state list for a skin by resolving its colour in six fixed states and
 * recolouring each one whose RGB matches an entry of the default skin's palette.
 */
package cn.dradera.skin2;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class ColorStateListUtils {

    /**
     * Order matters: a state list takes the first spec that matches, so disabled is checked first
     * and the empty catch-all comes last.
     */
    private static final int[][] STATES = {
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed, android.R.attr.state_enabled},
            {android.R.attr.state_selected, android.R.attr.state_enabled},
            {android.R.attr.state_checked, android.R.attr.state_enabled},
            {android.R.attr.state_focused, android.R.attr.state_enabled},
            {}
    };

    private ColorStateListUtils() {
    }

    // Colours of the default skin's palette are swapped for the same index of the given skin (alpha kept).
    public static ColorStateList applySkin(ColorStateList colors, Skin skin) {
        if (colors == null || skin == null) {
            return colors;
        }
        Skin base = SkinManager.getInstance().getDefaultSkin();
        int[] values = new int[STATES.length];
        for (int i = 0; i < STATES.length; i++) {
            // An empty lookup would match the disabled spec, since a set without enabled satisfies
            // -state_enabled; looking up enabled yields the normal colour instead.
            int[] lookup = STATES[i].length == 0 ? new int[]{android.R.attr.state_enabled} : STATES[i];
            values[i] = mapColor(colors.getColorForState(lookup, colors.getDefaultColor()), base, skin);
        }
        return new ColorStateList(STATES, values);
    }

    private static int mapColor(int color, Skin base, Skin skin) {
        if (base == null) {
            return color;
        }
        int rgb = color & 0xFFFFFF;
        // Only indices both palettes have are tried and the first RGB match wins; e.g. 0x80112233
        // matching default entry 0xFF112233 at index 2, with skin entry 0xFF445566, becomes
        // 0x80445566.
        for (int i = 0; i < base.getColorCount() && i < skin.getColorCount(); i++) {
            if ((base.getColor(i) & 0xFFFFFF) == rgb) {
                int c = skin.getColor(i);
                return Color.argb(Color.alpha(color), Color.red(c), Color.green(c), Color.blue(c));
            }
        }
        return color;
    }
}
