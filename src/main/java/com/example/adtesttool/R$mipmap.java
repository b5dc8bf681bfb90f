/*
 * Holds int constants naming mipmap image resources (alert, arrow, back and icon images), for use
 * wherever an Android resource ID is expected.
 */
package com.example.adtesttool;

public final class R$mipmap {
    /**
     * Values rise by one in declaration order, so no two names share an ID.
     */
    public static final int ttt_alert_error = 2131623954;
    public static final int ttt_alert_success = 2131623955;
    public static final int ttt_alert_warning = 2131623956;
    public static final int ttt_arrow_down = 2131623957;
    public static final int ttt_arrow_right = 2131623958;
    public static final int ttt_back_icon = 2131623959;
    public static final int ttt_icon_admob = 2131623960;
    public static final int ttt_icon_baidu = 2131623961;
    public static final int ttt_icon_custom = 2131623962;
    public static final int ttt_icon_gdt = 2131623963;
    public static final int ttt_icon_klevin = 2131623964;
    public static final int ttt_icon_ks = 2131623965;
    public static final int ttt_icon_mintegral = 2131623966;
    public static final int ttt_icon_pangle = 2131623967;
    public static final int ttt_icon_sigmob = 2131623968;
    public static final int ttt_icon_unity = 2131623969;

    /**
     * Private so no instance can be created; callers read the fields statically, such as
     * R$mipmap.ttt_back_icon.
     */
    private R$mipmap() {
    }
}
