/*
 * Holds the ids of this module's integer resources, such as animation durations and line or
 * character limits; each field is the id to resolve, not the number itself. Read the actual value
 * with Resources.getInteger(id): bottom_sheet_slide_duration holds 2131427332, and using that
 * directly as a duration in milliseconds would be off by orders of magnitude.
 */
package com.lanlatra.repository_lib;

public final class R$integer {
    public final static int abc_config_activityDefaultDur = 2131427328;
    public final static int abc_config_activityShortDur = 2131427329;
    public final static int anim_danmaku_bomb_duration = 2131427330;
    public final static int app_bar_elevation_anim_duration = 2131427331;
    public final static int bottom_sheet_slide_duration = 2131427332;
    public final static int cancel_button_image_alpha = 2131427333;
    public final static int config_tooltipAnimTime = 2131427335;
    public final static int design_snackbar_text_max_lines = 2131427336;
    public final static int design_tab_indicator_anim_duration_ms = 2131427337;
    public final static int hide_password_duration = 2131427338;
    public final static int mtrl_badge_max_character_count = 2131427340;
    public final static int mtrl_btn_anim_delay_ms = 2131427341;
    public final static int mtrl_btn_anim_duration_ms = 2131427342;
    public final static int mtrl_calendar_header_orientation = 2131427343;
    public final static int mtrl_calendar_selection_text_lines = 2131427344;
    public final static int mtrl_calendar_year_selector_span = 2131427345;
    public final static int mtrl_card_anim_delay_ms = 2131427346;
    public final static int mtrl_card_anim_duration_ms = 2131427347;
    public final static int mtrl_chip_anim_duration = 2131427348;
    public final static int mtrl_tab_indicator_anim_duration_ms = 2131427349;
    public final static int popupWindow_default_anim_duration = 2131427350;
    public final static int show_password_duration = 2131427351;
    public final static int status_bar_notification_info_maxnum = 2131427352;

    /**
     * The private constructor keeps the class a pure holder of static constants. Because those
     * constants are inlined by javac, callers must be recompiled whenever the values change.
     */
    private R$integer() {
    }
}
