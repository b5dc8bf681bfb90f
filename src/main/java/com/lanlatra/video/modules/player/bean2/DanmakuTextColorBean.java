/*
 * Danmaku text colour option with an icon and a colour string that is parsed on demand.
 */
package com.lanlatra.video.modules.player.bean2;

import android.graphics.Color;

public class DanmakuTextColorBean {

    private int id;
    private int icon;
    private String colorId;
    private boolean lock;

    private transient int colorInt;

    public int getColorInt() {
        // Color.parseColor throws IllegalArgumentException on an unknown string. The result is
        // cached only while it is non-zero.
        if (colorInt == 0) {
            colorInt = Color.parseColor(colorId);
        }
        return colorInt;
    }

    public int getIcon() {
        return icon;
    }
}
