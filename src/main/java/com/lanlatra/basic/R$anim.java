/*
 * Holds integer ids for animation resources, one public static final constant per animation, so
 * code can name an animation instead of passing a raw number. Each constant carries @AnimRes,
 * which lets Android lint flag a call that passes one of these where another resource kind is
 * expected, or passes a plain integer where an animation id is expected. The class holds no state
 * and no methods, and callers read the fields directly.
 */
package com.lanlatra.basic;

import androidx.annotation.AnimRes;

/**
 * Being final, it cannot be subclassed, so these fields are the only animation ids reachable
 * through this name.
 */
public final class R$anim {
  /**
   * Each field is a static final int set from a constant expression, so Java copies the value into
   * any class that reads it; changing a value here reaches only the callers that are compiled
   * again with it.
   */
  @AnimRes
  public static final int abc_fade_in = 0x7f010000;

  @AnimRes
  public static final int abc_fade_out = 0x7f010001;

  @AnimRes
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  @AnimRes
  public static final int abc_popup_enter = 0x7f010003;

  @AnimRes
  public static final int abc_popup_exit = 0x7f010004;

  @AnimRes
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  @AnimRes
  public static final int abc_slide_in_bottom = 0x7f010006;

  @AnimRes
  public static final int abc_slide_in_top = 0x7f010007;

  @AnimRes
  public static final int abc_slide_out_bottom = 0x7f010008;

  @AnimRes
  public static final int abc_slide_out_top = 0x7f010009;

  @AnimRes
  public static final int abc_tooltip_enter = 0x7f01000a;

  @AnimRes
  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Ids are unique in this class and rise as the names run alphabetically, from abc_fade_in at
   * 0x7f010000 upward, so two fields never share a value and an id can be compared with == to tell
   * which animation was picked.
   */
  @AnimRes
  public static final int anim_activity_share_enter = 0x7f01000c;

  @AnimRes
  public static final int anim_activity_share_exit = 0x7f01000d;

  @AnimRes
  public static final int anim_activity_share_none = 0x7f01000e;

  @AnimRes
  public static final int anim_activity_splash_exit = 0x7f01000f;

  @AnimRes
  public static final int anim_dialog_alpha_enter = 0x7f010010;

  @AnimRes
  public static final int anim_dialog_alpha_exit = 0x7f010011;

  @AnimRes
  public static final int anim_dialog_dropdown = 0x7f010012;

  @AnimRes
  public static final int anim_dialog_packup = 0x7f010013;

  @AnimRes
  public static final int anim_enter_right = 0x7f010014;

  @AnimRes
  public static final int anim_enter_right_reversal = 0x7f010015;

  @AnimRes
  public static final int anim_enter_up = 0x7f010016;

  @AnimRes
  public static final int anim_exit_down = 0x7f010017;

  @AnimRes
  public static final int anim_exit_left = 0x7f010018;

  @AnimRes
  public static final int anim_exit_left_reversal = 0x7f010019;

  @AnimRes
  public static final int anim_player_room_password_shake = 0x7f01001a;

  @AnimRes
  public static final int anim_player_room_password_shake_cycle_7 = 0x7f01001b;

  @AnimRes
  public static final int anim_rotate_clockwise = 0x7f01001c;

  @AnimRes
  public static final int anim_slide_bottom_up = 0x7f01001d;

  @AnimRes
  public static final int anim_slide_bottom_up_reversal = 0x7f01001e;

  @AnimRes
  public static final int anim_slide_top_down = 0x7f01001f;

  @AnimRes
  public static final int anim_slide_top_down_reversal = 0x7f010020;

  @AnimRes
  public static final int anim_textswitcher_enter_bottom = 0x7f010021;

  @AnimRes
  public static final int anim_textswitcher_leave_top = 0x7f010022;

  /**
   * The checkbox and radio entries are named by target state and by the drawn part they move, so
   * one state change corresponds to several ids here rather than to a single one.
   */
  @AnimRes
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010023;

  @AnimRes
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010024;

  @AnimRes
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010025;

  @AnimRes
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010026;

  @AnimRes
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010027;

  @AnimRes
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010028;

  @AnimRes
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010029;

  @AnimRes
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01002a;

  @AnimRes
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01002b;

  @AnimRes
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01002c;

  @AnimRes
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01002d;

  @AnimRes
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01002e;

  @AnimRes
  public static final int daily_anim_rotaterepeat = 0x7f01002f;

  @AnimRes
  public static final int design_bottom_sheet_slide_in = 0x7f010030;

  @AnimRes
  public static final int design_bottom_sheet_slide_out = 0x7f010031;

  @AnimRes
  public static final int design_snackbar_in = 0x7f010032;

  @AnimRes
  public static final int design_snackbar_out = 0x7f010033;

  @AnimRes
  public static final int fade_in = 0x7f010036;

  @AnimRes
  public static final int fade_out = 0x7f010037;

  @AnimRes
  public static final int in_activity = 0x7f01003f;

  @AnimRes
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010040;

  @AnimRes
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010041;

  @AnimRes
  public static final int mtrl_card_lowers_interpolator = 0x7f010042;

  @AnimRes
  public static final int out_activity = 0x7f010047;

  /**
   * The only constructor is private and empty, so no instance can be made from outside; all fields
   * are static and need none.
   */
  private R$anim() {
  }
}
