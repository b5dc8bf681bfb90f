/*
 * Holds integer ids for array resources, one @ArrayRes constant each, such as the tab title lists,
 * which callers pass to APIs that take an array resource id.
 */
package com.lanlatra.basic;

import androidx.annotation.ArrayRes;

public final class R$array {
  @ArrayRes
  public static final int daily_action1 = 0x7f030000;

  @ArrayRes
  public static final int daily_action2 = 0x7f030001;

  @ArrayRes
  public static final int film_page = 0x7f030002;

  @ArrayRes
  public static final int help_feedback_tab_titles = 0x7f030003;

  @ArrayRes
  public static final int personal_page_tab_titles = 0x7f030004;

  @ArrayRes
  public static final int skin_page = 0x7f030005;

  @ArrayRes
  public static final int skin_page_inner = 0x7f030006;

  @ArrayRes
  public static final int square_page = 0x7f030007;

  @ArrayRes
  public static final int square_recommend_tag = 0x7f030008;

  @ArrayRes
  public static final int video_collect_tab_titles = 0x7f030009;

  @ArrayRes
  public static final int video_detail_tab_titles = 0x7f03000a;

  @ArrayRes
  public static final int video_store_tab_titles = 0x7f03000b;

  /**
   * The private constructor blocks instantiation; every field is static, so an instance is never
   * needed.
   */
  private R$array() {
  }
}
