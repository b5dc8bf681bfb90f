/*
 * Maps each array resource name to a fixed int identifier under the shared 0x7f03 upper half. It
 * follows the same static-holder pattern as the animation IDs and has no instances.
 */
package com.lanlatra.novel.services;

/**
 * 数组资源 ID
 */
public final class R$array {
  public static final int daily_action1 = 0x7f030000;
  public static final int daily_action2 = 0x7f030001;
  public static final int film_page = 0x7f030002;
  public static final int help_feedback_tab_titles = 0x7f030003;
  public static final int personal_page_tab_titles = 0x7f030004;
  public static final int skin_page = 0x7f030005;
  public static final int skin_page_inner = 0x7f030006;
  public static final int square_page = 0x7f030007;
  public static final int square_recommend_tag = 0x7f030008;
  public static final int video_collect_tab_titles = 0x7f030009;
  public static final int video_detail_tab_titles = 0x7f03000a;
  public static final int video_store_tab_titles = 0x7f03000b;

  /**
   * Private, so the class is never instantiated.
   */
  private R$array() {
  }
}
