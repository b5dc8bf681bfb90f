/*
 * Holds a fixed table of named int identifiers so that other code can refer to each number by name
 * rather than by its raw value. Every value begins with 0x7f0a, and the class has no methods or
 * state beyond these fields. Most fields take their value in the declaration. The rest are blank
 * finals that the static block at the end fills in, which changes how calling code may use them.
 * The private constructor means the class is never instantiated and serves only as a namespace.
 */
package com.lanlatra.video.common;

/**
 * The class is final and has only static members, so no subclass or instance can exist. It holds
 * two kinds of field. A field written as name = literal is a compile-time constant: Java copies
 * its value into each class that reads it, so changing it has no effect on already-built callers
 * until they are rebuilt. A blank final set in the static block is read at run time. A new value
 * for it reaches callers without a rebuild, but it is not a constant expression.
 */
public final class R$id {
  /**
   * This is the lowest value in the class, 0x7f0a0003, or 2131361795 in decimal. The highest is
   * wrap_content at 0x7f0a08a5, or 2131364005. Both lie below Integer.MAX_VALUE, so every value
   * here is a positive int, and plain comparisons such as less-than behave like ordinary numbers.
   * Java names are case sensitive, so this field and the lowercase bottom further down are two
   * separate fields with different values: 0x7f0a0003 against 0x7f0a00b7.
   */
  public static final int BOTTOM = 0x7f0a0003;

  public static final int BOTTOM_END = 0x7f0a0004;

  public static final int BOTTOM_START = 0x7f0a0005;

  /**
   * The sequence has holes. BOTTOM_START holds 0x7f0a0005 and this field holds 0x7f0a0007, while
   * no field in the class holds 0x7f0a0006. Code must therefore not derive one identifier by
   * adding an offset to a neighbour's value; each one has to be taken from its own field.
   */
  public static final int CUSTOM = 0x7f0a0007;

  /**
   * DEFAULT at 0x7f0a000b and EMPTY at 0x7f0a000d leave another hole at 0x7f0a000c. Tables indexed
   * by subtracting the lowest value would need empty slots at such points, so a map keyed by the
   * field values is the simpler structure.
   */
  public static final int DEFAULT = 0x7f0a000b;

  public static final int EMPTY = 0x7f0a000d;

  public static final int END = 0x7f0a000e;

  public static final int END_TO_START = 0x7f0a000f;

  public static final int ERROR = 0x7f0a0010;

  /**
   * FILL holds 0x7f0a0011, and the lowercase fill further down holds 0x7f0a0151. Code that picks
   * one of the two spellings gets a different number, and a comparison against the other spelling
   * fails without any error.
   */
  public static final int FILL = 0x7f0a0011;

  public static final int GRID = 0x7f0a0015;

  public static final int GRID_HORIZONTAL = 0x7f0a0016;

  public static final int GRID_VERTICAL = 0x7f0a0017;

  /**
   * HORIZONTAL at 0x7f0a0018 and VERTICAL at 0x7f0a0038 are distinct from their lowercase twins,
   * horizontal at 0x7f0a01b8 and vertical at 0x7f0a0874. The values are not linked by any fixed
   * offset: the differences are 0x01a0 and 0x083c.
   */
  public static final int HORIZONTAL = 0x7f0a0018;

  public static final int ICON = 0x7f0a0019;

  public static final int LEFT = 0x7f0a001b;

  public static final int LINEAR_HORIZONTAL = 0x7f0a001c;

  public static final int LINEAR_VERTICAL = 0x7f0a001d;

  /**
   * LINER_HORIZONTAL and LINEAR_HORIZONTAL are two distinct fields, holding 0x7f0a001e and
   * 0x7f0a001c. Likewise LINER_VERTICAL at 0x7f0a001f is separate from LINEAR_VERTICAL at
   * 0x7f0a001d. Because the numbers differ, code that compares against one spelling will not match
   * a value taken from the other. Renaming or merging either pair therefore changes the outcome
   * for anything that compares against them.
   */
  public static final int LINER_HORIZONTAL = 0x7f0a001e;

  public static final int LINER_VERTICAL = 0x7f0a001f;

  public static final int LOADING = 0x7f0a0020;

  /**
   * NONE at 0x7f0a0023 and NORMAL at 0x7f0a0024 sit next to each other, as do their lowercase
   * forms none at 0x7f0a0568 and normal at 0x7f0a0569. The upper- and lowercase pairs are still
   * far apart and must not be used interchangeably.
   */
  public static final int NONE = 0x7f0a0023;

  public static final int NORMAL = 0x7f0a0024;

  public static final int RIGHT = 0x7f0a0027;

  /**
   * START holds 0x7f0a002d and START_TO_END holds 0x7f0a002e. A name that extends another by a
   * suffix sorts directly after it here. The lowercase start at 0x7f0a068c is unrelated in value.
   */
  public static final int START = 0x7f0a002d;

  public static final int START_TO_END = 0x7f0a002e;

  public static final int STROKE = 0x7f0a002f;

  public static final int TEXT = 0x7f0a0031;

  /**
   * TOP at 0x7f0a0032, TOP_END at 0x7f0a0033 and TOP_START at 0x7f0a0034 run without a gap. Right
   * after them comes TimingTextView_daily_task at 0x7f0a0037, whose value is not written here but
   * in the static block.
   */
  public static final int TOP = 0x7f0a0032;

  public static final int TOP_END = 0x7f0a0033;

  public static final int TOP_START = 0x7f0a0034;

  /**
   * This is a blank final: it has no value here and receives 0x7f0a0037 in the static block. Java
   * requires a static blank final to be assigned exactly once, definitely, before the static
   * initializer finishes, so deleting that assignment or adding a second one fails to compile.
   * Because it is not a constant expression, it cannot be a switch case label or an annotation
   * element value. Reading it from another class first initializes this class.
   */
  public static final int TimingTextView_daily_task;

  public static final int VERTICAL = 0x7f0a0038;

  /**
   * This is the first lowercase name, at 0x7f0a003b. Every field above it, including the
   * mixed-case TimingTextView_daily_task, holds a value at or below 0x7f0a0038. This matches the
   * character order in which uppercase letters come before lowercase ones.
   */
  public static final int absolute = 0x7f0a003b;

  public static final int accessibility_action_clickable_span = 0x7f0a003c;

  /**
   * The thirty-two accessibility_custom_action_N fields fill 0x7f0a003d through 0x7f0a005c without
   * a gap. Their numbers follow the text order of the names, not the numeric suffix. For example,
   * _0 is 0x7f0a003d and _1 is 0x7f0a003e, but _10 is 0x7f0a003f and _2 only arrives at
   * 0x7f0a0049. So _0 plus 2 yields _10, not _2. Code that wants the Nth action has to pick the
   * field by name, for instance through an explicit array.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a003d;

  public static final int accessibility_custom_action_1 = 0x7f0a003e;

  public static final int accessibility_custom_action_10 = 0x7f0a003f;

  public static final int accessibility_custom_action_11 = 0x7f0a0040;

  public static final int accessibility_custom_action_12 = 0x7f0a0041;

  public static final int accessibility_custom_action_13 = 0x7f0a0042;

  public static final int accessibility_custom_action_14 = 0x7f0a0043;

  public static final int accessibility_custom_action_15 = 0x7f0a0044;

  public static final int accessibility_custom_action_16 = 0x7f0a0045;

  public static final int accessibility_custom_action_17 = 0x7f0a0046;

  public static final int accessibility_custom_action_18 = 0x7f0a0047;

  public static final int accessibility_custom_action_19 = 0x7f0a0048;

  /**
   * Continuing the text ordering, _2 at 0x7f0a0049 is followed by _20 through _29 at 0x7f0a004a to
   * 0x7f0a0053. Only then does _3 appear, at 0x7f0a0054. The last suffix, _31, holds 0x7f0a0056,
   * and _4 to _9 close the run at 0x7f0a0057 to 0x7f0a005c.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0049;

  public static final int accessibility_custom_action_20 = 0x7f0a004a;

  public static final int accessibility_custom_action_21 = 0x7f0a004b;

  public static final int accessibility_custom_action_22 = 0x7f0a004c;

  public static final int accessibility_custom_action_23 = 0x7f0a004d;

  public static final int accessibility_custom_action_24 = 0x7f0a004e;

  public static final int accessibility_custom_action_25 = 0x7f0a004f;

  public static final int accessibility_custom_action_26 = 0x7f0a0050;

  public static final int accessibility_custom_action_27 = 0x7f0a0051;

  public static final int accessibility_custom_action_28 = 0x7f0a0052;

  public static final int accessibility_custom_action_29 = 0x7f0a0053;

  public static final int accessibility_custom_action_3 = 0x7f0a0054;

  public static final int accessibility_custom_action_30 = 0x7f0a0055;

  public static final int accessibility_custom_action_31 = 0x7f0a0056;

  public static final int accessibility_custom_action_4 = 0x7f0a0057;

  public static final int accessibility_custom_action_5 = 0x7f0a0058;

  public static final int accessibility_custom_action_6 = 0x7f0a0059;

  public static final int accessibility_custom_action_7 = 0x7f0a005a;

  public static final int accessibility_custom_action_8 = 0x7f0a005b;

  public static final int accessibility_custom_action_9 = 0x7f0a005c;

  /**
   * action0 at 0x7f0a005d comes before action_bar at 0x7f0a005e because the digit zero precedes
   * the underscore in character order. The names share a prefix, but neither value can be obtained
   * from the other.
   */
  public static final int action0 = 0x7f0a005d;

  public static final int action_bar = 0x7f0a005e;

  public static final int action_bar_activity_content = 0x7f0a005f;

  public static final int action_bar_container = 0x7f0a0060;

  public static final int action_bar_root = 0x7f0a0061;

  public static final int action_bar_spinner = 0x7f0a0062;

  public static final int action_bar_subtitle = 0x7f0a0063;

  public static final int action_bar_title = 0x7f0a0064;

  public static final int action_container = 0x7f0a0065;

  public static final int action_context_bar = 0x7f0a0066;

  public static final int action_divider = 0x7f0a0067;

  public static final int action_image = 0x7f0a006a;

  public static final int action_menu_divider = 0x7f0a006b;

  public static final int action_menu_presenter = 0x7f0a006c;

  public static final int action_mode_bar = 0x7f0a006d;

  public static final int action_mode_bar_stub = 0x7f0a006e;

  public static final int action_mode_close_button = 0x7f0a006f;

  public static final int action_text = 0x7f0a0072;

  public static final int actions = 0x7f0a0074;

  public static final int activity_chooser_view_content = 0x7f0a0075;

  /**
   * ad_contentPanel at 0x7f0a0077 comes just before ad_id at 0x7f0a0078. Mixed-case names follow
   * the same character ordering as the rest, so a camel-case field can sit between two underscore
   * fields.
   */
  public static final int ad_contentPanel = 0x7f0a0077;

  public static final int ad_id = 0x7f0a0078;

  public static final int ad_id_tv = 0x7f0a0079;

  public static final int ad_list = 0x7f0a007a;

  public static final int ad_load_btn = 0x7f0a007b;

  public static final int ad_load_desc = 0x7f0a007c;

  public static final int ad_load_status = 0x7f0a007d;

  public static final int ad_load_title = 0x7f0a007e;

  public static final int ad_title_creative_btn_layout = 0x7f0a007f;

  public static final int ad_type = 0x7f0a0080;

  public static final int adapter_no_fit = 0x7f0a0081;

  public static final int adapter_status = 0x7f0a0082;

  public static final int adapter_version = 0x7f0a0083;

  public static final int add = 0x7f0a0084;

  public static final int adn_icon = 0x7f0a0085;

  public static final int adn_info = 0x7f0a0086;

  public static final int adn_layout = 0x7f0a0087;

  public static final int adn_list = 0x7f0a0088;

  public static final int adn_name = 0x7f0a0089;

  public static final int adn_no_fit = 0x7f0a008a;

  public static final int adn_num = 0x7f0a008b;

  public static final int adn_type = 0x7f0a008c;

  public static final int adn_version = 0x7f0a008d;

  public static final int adns_info = 0x7f0a008e;

  public static final int alertTitle = 0x7f0a0090;

  public static final int app_id = 0x7f0a0097;

  public static final int app_key = 0x7f0a0098;

  public static final int appbarlayout_scroll_flags = 0x7f0a009c;

  public static final int async = 0x7f0a009f;

  public static final int auto = 0x7f0a00a0;

  public static final int back = 0x7f0a00a1;

  public static final int back_view = 0x7f0a00a2;

  public static final int banner_container = 0x7f0a00a4;

  public static final int baseline = 0x7f0a00a6;

  public static final int bevel = 0x7f0a00a8;

  /**
   * This is a blank final, set to 0x7f0a00a9 in the static block. Its constant neighbours bracket
   * it: bevel holds 0x7f0a00a8 and bidding_ad holds 0x7f0a00b4. The blank finals bg_hang2, bg_own,
   * bg_view1 and bg_view2 take 0x7f0a00aa, 0x7f0a00ad, 0x7f0a00b1 and 0x7f0a00b2 within that
   * space. To find which field owns a number seen at run time, the static block has to be checked
   * as well as the declarations.
   */
  public static final int bg_hang;

  public static final int bg_hang2;

  public static final int bg_own;

  public static final int bg_view1;

  public static final int bg_view2;

  public static final int bidding_ad = 0x7f0a00b4;

  public static final int blocking = 0x7f0a00b5;

  public static final int bold = 0x7f0a00b6;

  /**
   * This lowercase field holds 0x7f0a00b7 and has no value relation to BOTTOM at 0x7f0a0003. The
   * same split holds for end and END, custom and CUSTOM, and the other case pairs. Changing the
   * case of a name in calling code silently swaps in a different number instead of failing to
   * build.
   */
  public static final int bottom = 0x7f0a00b7;

  /**
   * This is a blank final set to 0x7f0a00bc. It lies between bottom at 0x7f0a00b7 and btn_action
   * at 0x7f0a00bd, both of which are constants usable in switch labels, while this one is not.
   */
  public static final int bottom_widget;

  public static final int btn_action = 0x7f0a00bd;

  public static final int btn_listitem_creative = 0x7f0a00c2;

  public static final int btn_listitem_remove = 0x7f0a00c3;

  public static final int btn_listitem_stop = 0x7f0a00c4;

  public static final int butt = 0x7f0a00c8;

  public static final int buttonPanel = 0x7f0a00c9;

  public static final int callback_content = 0x7f0a00cb;

  public static final int callback_info_layout = 0x7f0a00cc;

  public static final int callback_layout = 0x7f0a00cd;

  public static final int callback_list = 0x7f0a00ce;

  public static final int callback_name = 0x7f0a00cf;

  public static final int cancel_action = 0x7f0a00d0;

  public static final int cancel_btn = 0x7f0a00d1;

  public static final int cancel_button = 0x7f0a00d2;

  public static final int cancel_tv = 0x7f0a00d3;

  /**
   * The three cb_ fields are blank finals set to 0x7f0a00d8, 0x7f0a00d9 and 0x7f0a00da. An int
   * switch that needs to branch on one of them must use an if chain instead: a case label built
   * from any of them fails to compile. A label using center, at 0x7f0a00dd, compiles.
   */
  public static final int cb_follow_system;

  public static final int cb_like;

  public static final int cb_manual_mode;

  public static final int center = 0x7f0a00dd;

  public static final int checkbox = 0x7f0a00e3;

  public static final int checked = 0x7f0a00e4;

  public static final int chip = 0x7f0a00e5;

  public static final int chip_group = 0x7f0a00e6;

  public static final int chronometer = 0x7f0a00e7;

  public static final int cl_menu = 0x7f0a00ef;

  /**
   * This is a blank final set to 0x7f0a00f2, between the constants cl_menu at 0x7f0a00ef and
   * cl_share_btn at 0x7f0a00f3. Of the three cl_ fields, only this one depends on the static
   * block.
   */
  public static final int cl_sd_info;

  public static final int cl_share_btn = 0x7f0a00f3;

  public static final int clear_text = 0x7f0a00f5;

  public static final int column = 0x7f0a00fa;

  public static final int column_reverse = 0x7f0a00fb;

  public static final int config_is_load = 0x7f0a00fe;

  public static final int confirm_btn = 0x7f0a00ff;

  public static final int confirm_button = 0x7f0a0100;

  public static final int confirm_tv = 0x7f0a0101;

  public static final int container = 0x7f0a0102;

  public static final int content = 0x7f0a0103;

  public static final int contentPanel = 0x7f0a0104;

  public static final int content_container = 0x7f0a0105;

  public static final int content_layout = 0x7f0a0106;

  public static final int content_status = 0x7f0a0107;

  public static final int content_text = 0x7f0a0108;

  public static final int coordinator = 0x7f0a0109;

  public static final int csh_noti_desc = 0x7f0a010a;

  public static final int csh_noti_logo = 0x7f0a010b;

  public static final int csh_noti_title = 0x7f0a010c;

  /**
   * The lowercase custom holds 0x7f0a010f, while CUSTOM holds 0x7f0a0007, a difference of 0x0108.
   * Any code that matches one must not assume the other is matched too.
   */
  public static final int custom = 0x7f0a010f;

  public static final int customPanel = 0x7f0a0110;

  public static final int cut = 0x7f0a0111;

  public static final int dash_line = 0x7f0a0115;

  public static final int date_picker_actions = 0x7f0a0117;

  public static final int decor_content_parent = 0x7f0a0118;

  public static final int default_activity_button = 0x7f0a0119;

  public static final int design_bottom_sheet = 0x7f0a011a;

  public static final int design_menu_item_action_area = 0x7f0a011b;

  public static final int design_menu_item_action_area_stub = 0x7f0a011c;

  public static final int design_menu_item_text = 0x7f0a011d;

  public static final int design_navigation_view = 0x7f0a011e;

  public static final int detail = 0x7f0a011f;

  public static final int device_id = 0x7f0a0120;

  public static final int dialog_button = 0x7f0a0123;

  public static final int dropdown_menu = 0x7f0a012b;

  public static final int edit_query = 0x7f0a012d;

  /**
   * The lowercase end holds 0x7f0a012f, and end_padder directly follows at 0x7f0a0130. END at
   * 0x7f0a000e and END_TO_START at 0x7f0a000f form their own separate pair near the start of the
   * range.
   */
  public static final int end = 0x7f0a012f;

  public static final int end_padder = 0x7f0a0130;

  /**
   * et_name and et_tag are blank finals set to 0x7f0a013c and 0x7f0a0140. They sit between
   * end_padder at 0x7f0a0130 and expand_activities_button at 0x7f0a0144, with unclaimed values on
   * both sides.
   */
  public static final int et_name;

  public static final int et_tag;

  public static final int expand_activities_button = 0x7f0a0144;

  public static final int expand_content_tv = 0x7f0a0145;

  public static final int expand_helper_tv = 0x7f0a0146;

  public static final int expand_iv = 0x7f0a0147;

  public static final int expand_ll = 0x7f0a0148;

  public static final int expand_root_fl = 0x7f0a0149;

  public static final int expand_tv = 0x7f0a014a;

  public static final int expanded_menu = 0x7f0a014b;

  public static final int fade = 0x7f0a014c;

  public static final int feed_container = 0x7f0a0150;

  public static final int fill = 0x7f0a0151;

  public static final int filled = 0x7f0a0154;

  public static final int film_menu_cancel = 0x7f0a0155;

  public static final int film_menu_delete = 0x7f0a0156;

  public static final int film_menu_edit = 0x7f0a0157;

  public static final int film_menu_only_me = 0x7f0a0158;

  public static final int film_menu_report = 0x7f0a0159;

  public static final int filter_chip = 0x7f0a015a;

  public static final int fixed = 0x7f0a015c;

  public static final int fl = 0x7f0a015d;

  /**
   * This is a blank final set to 0x7f0a016f. The matching tv_download_mgr_catalog_corner is also a
   * blank final, at 0x7f0a0752. Both therefore need if comparisons rather than switch labels.
   */
  public static final int fl_download_mgr_catalog_corner;

  /**
   * fl_film1, fl_film2 and fl_film3 are blank finals set to 0x7f0a0172, 0x7f0a0173 and 0x7f0a0174.
   * They are consecutive only because no other name sorts between them, so the pattern gives no
   * general rule for computing a field from its number suffix.
   */
  public static final int fl_film1;

  public static final int fl_film2;

  public static final int fl_film3;

  public static final int fl_item_title = 0x7f0a017d;

  /**
   * This is a blank final set to 0x7f0a017e, directly after the constant fl_item_title at
   * 0x7f0a017d. fl_night, also a blank final, takes 0x7f0a0187. Neighbouring values can belong to
   * fields of either kind; the kind affects only how the field is initialized, not its range.
   */
  public static final int fl_light;

  public static final int fl_night;

  public static final int fl_texture_view = 0x7f0a018f;

  /**
   * This is a blank final set to 0x7f0a0190. It sits between the constants fl_texture_view at
   * 0x7f0a018f and fl_video_texture_view at 0x7f0a0195.
   */
  public static final int fl_title_bar;

  public static final int fl_video_texture_view = 0x7f0a0195;

  public static final int flex = 0x7f0a0198;

  public static final int flex_end = 0x7f0a0199;

  public static final int flex_start = 0x7f0a019a;

  public static final int forever = 0x7f0a019c;

  public static final int ghost_view = 0x7f0a01a8;

  public static final int ghost_view_holder = 0x7f0a01a9;

  /**
   * This is a blank final set to 0x7f0a01aa. It sits between ghost_view_holder at 0x7f0a01a9 and
   * gifview at 0x7f0a01ab. The underscore sorts before the letter v, which places
   * gif_daily_task_normal ahead of gifview.
   */
  public static final int gif_daily_task_normal;

  public static final int gifview = 0x7f0a01ab;

  public static final int glide_custom_view_target_tag = 0x7f0a01ac;

  public static final int group_divider = 0x7f0a01ae;

  public static final int hidden = 0x7f0a01b0;

  public static final int holder = 0x7f0a01b2;

  public static final int home = 0x7f0a01b3;

  public static final int home_top_bg_end_color = 0x7f0a01b5;

  public static final int home_top_bg_shadow = 0x7f0a01b6;

  public static final int home_top_bg_start_color = 0x7f0a01b7;

  public static final int horizontal = 0x7f0a01b8;

  /**
   * ib_back and ib_back2 are blank finals set to 0x7f0a01bd and 0x7f0a01be. The suffixed name
   * follows its base name at the next value.
   */
  public static final int ib_back;

  public static final int ib_back2;

  public static final int ic_danmake_switch_spot_selected = 0x7f0a01c6;

  public static final int icon = 0x7f0a01c7;

  public static final int icon_group = 0x7f0a01c8;

  public static final int icon_source_layout = 0x7f0a01c9;

  /**
   * id_activity_daily_task_sign and id_activity_daily_task_sign_success are constants at
   * 0x7f0a01ca and 0x7f0a01cb. The longer id_activity_daily_task_sign_success_anim is a blank
   * final at 0x7f0a01cc. Each added suffix sorts directly after the name it extends.
   */
  public static final int id_activity_daily_task_sign = 0x7f0a01ca;

  public static final int id_activity_daily_task_sign_success = 0x7f0a01cb;

  public static final int id_activity_daily_task_sign_success_anim;

  /**
   * This is a blank final set to 0x7f0a01cd, while id_bottom_margin2 right below it is a constant
   * at 0x7f0a01ce. Two fields with nearly the same name differ in kind. Only the second can serve
   * as a case label, and only the second's value is fixed in callers when they are built.
   */
  public static final int id_bottom_margin;

  public static final int id_bottom_margin2 = 0x7f0a01ce;

  public static final int id_content = 0x7f0a01d0;

  /**
   * id_content1 and id_content2 are blank finals at 0x7f0a01d1 and 0x7f0a01d2. id_content before
   * them, at 0x7f0a01d0, and id_content2_inner after them, at 0x7f0a01d3, are constants. The four
   * values are contiguous even though the fields are of two kinds.
   */
  public static final int id_content1;

  public static final int id_content2;

  public static final int id_content2_inner = 0x7f0a01d3;

  public static final int id_content2_inner_space1 = 0x7f0a01d4;

  public static final int id_content2_inner_space2 = 0x7f0a01d5;

  public static final int id_content_close1;

  public static final int id_content_close2;

  public static final int id_daily_sign_in_pre_day = 0x7f0a01d9;

  public static final int id_daily_task_top_bg_2;

  public static final int id_daily_task_total = 0x7f0a01db;

  public static final int id_get_award;

  public static final int id_get_award_2;

  public static final int id_line;

  public static final int id_share_app_loading = 0x7f0a01df;

  public static final int id_task_content1;

  public static final int id_task_content2;

  public static final int id_thirty_login_loading = 0x7f0a01e2;

  public static final int id_title_bar;

  public static final int id_title_bar_p = 0x7f0a01e4;

  public static final int id_top_bg;

  public static final int id_tv_title;

  public static final int image = 0x7f0a01e8;

  public static final int index_me_top_bg_v2 = 0x7f0a01ec;

  /**
   * This is a blank final set to 0x7f0a01ed. indicator_container right after it is a constant at
   * 0x7f0a01ee.
   */
  public static final int indicator;

  public static final int indicator_container = 0x7f0a01ee;

  public static final int info = 0x7f0a01ef;

  public static final int inherit = 0x7f0a01f1;

  public static final int italic = 0x7f0a01f3;

  public static final int item_decoration;

  public static final int item_touch_helper_previous_elevation = 0x7f0a01f5;

  public static final int iv_ad_logo = 0x7f0a01f8;

  public static final int iv_ad_txt = 0x7f0a01f9;

  public static final int iv_app_icon = 0x7f0a0200;

  public static final int iv_bkg = 0x7f0a0208;

  public static final int iv_checkor;

  public static final int iv_close;

  /**
   * The ten fields iv_cover through iv_cover9 span 0x7f0a0219 to 0x7f0a0222 in a row. Only
   * iv_cover2 at 0x7f0a021b, iv_cover3 at 0x7f0a021c and iv_cover6 at 0x7f0a021f are constants;
   * the other seven are filled in by the static block. A switch can therefore use three of them as
   * case labels, while the rest need if comparisons, even though all ten numbers are contiguous.
   */
  public static final int iv_cover;

  public static final int iv_cover1;

  public static final int iv_cover2 = 0x7f0a021b;

  public static final int iv_cover3 = 0x7f0a021c;

  public static final int iv_cover4;

  public static final int iv_cover5;

  public static final int iv_cover6 = 0x7f0a021f;

  public static final int iv_cover7;

  public static final int iv_cover8;

  public static final int iv_cover9;

  /**
   * iv_cover_bg2 holds 0x7f0a0224, and no field holds 0x7f0a0223. The run of cover fields
   * therefore ends with a hole before this one.
   */
  public static final int iv_cover_bg2 = 0x7f0a0224;

  public static final int iv_detail_back = 0x7f0a0235;

  public static final int iv_head_img;

  public static final int iv_head_pendant;

  public static final int iv_icon;

  public static final int iv_img = 0x7f0a0251;

  public static final int iv_img_1 = 0x7f0a0252;

  public static final int iv_img_2 = 0x7f0a0253;

  public static final int iv_img_3 = 0x7f0a0254;

  public static final int iv_level_icon_bg = 0x7f0a0256;

  public static final int iv_light;

  public static final int iv_listitem_dislike = 0x7f0a025c;

  public static final int iv_listitem_dislike_layout = 0x7f0a025d;

  public static final int iv_listitem_express = 0x7f0a025e;

  public static final int iv_listitem_icon = 0x7f0a025f;

  public static final int iv_listitem_image = 0x7f0a0260;

  public static final int iv_listitem_image1 = 0x7f0a0261;

  public static final int iv_listitem_image2 = 0x7f0a0262;

  public static final int iv_listitem_image3 = 0x7f0a0263;

  public static final int iv_listitem_video = 0x7f0a0264;

  public static final int iv_medal_icon = 0x7f0a026b;

  public static final int iv_muted = 0x7f0a0274;

  public static final int iv_normal_refresh_footer_chrysanthemum = 0x7f0a0276;

  public static final int iv_notify_load_cancle = 0x7f0a0277;

  public static final int iv_notify_load_logo = 0x7f0a0278;

  /**
   * This is a blank final set to 0x7f0a0280. It falls between iv_notify_load_logo at 0x7f0a0278
   * and iv_privacy_back at 0x7f0a0281.
   */
  public static final int iv_poster;

  public static final int iv_privacy_back = 0x7f0a0281;

  public static final int iv_red_package;

  public static final int iv_redis;

  public static final int iv_redis_already;

  public static final int iv_redis_box;

  public static final int iv_reward_video_icon = 0x7f0a028f;

  public static final int iv_screenshots;

  public static final int iv_single_digits = 0x7f0a0298;

  public static final int iv_skin_bg;

  public static final int iv_skin_lock;

  public static final int iv_ten_digits = 0x7f0a02a2;

  public static final int iv_top_bg = 0x7f0a02a8;

  public static final int iv_total_icon = 0x7f0a02ac;

  /**
   * This begins the ksad_ run, which goes up to ksad_web_video_seek_bar at 0x7f0a04a3. Every ksad_
   * field carries its value in its declaration, so any of them can be used where Java demands a
   * constant expression.
   */
  public static final int ksad_actionbar_black_style_h5 = 0x7f0a02b4;

  public static final int ksad_actionbar_landscape_vertical = 0x7f0a02b5;

  public static final int ksad_actionbar_logo = 0x7f0a02b6;

  public static final int ksad_actionbar_portrait_horizontal = 0x7f0a02b7;

  public static final int ksad_activity_apk_info_area_native = 0x7f0a02b8;

  public static final int ksad_ad_cover = 0x7f0a02b9;

  public static final int ksad_ad_desc = 0x7f0a02ba;

  public static final int ksad_ad_desc_layout = 0x7f0a02bb;

  public static final int ksad_ad_dislike = 0x7f0a02bc;

  public static final int ksad_ad_dislike_logo = 0x7f0a02bd;

  public static final int ksad_ad_download_container = 0x7f0a02be;

  public static final int ksad_ad_h5_container = 0x7f0a02bf;

  public static final int ksad_ad_image = 0x7f0a02c0;

  public static final int ksad_ad_image_left = 0x7f0a02c1;

  public static final int ksad_ad_image_mid = 0x7f0a02c2;

  public static final int ksad_ad_image_right = 0x7f0a02c3;

  public static final int ksad_ad_info = 0x7f0a02c4;

  public static final int ksad_ad_interstitial_logo = 0x7f0a02c5;

  public static final int ksad_ad_label_play_bar = 0x7f0a02c6;

  public static final int ksad_ad_land_page_native = 0x7f0a02c7;

  public static final int ksad_ad_light_convert_btn = 0x7f0a02c8;

  public static final int ksad_ad_normal_container = 0x7f0a02c9;

  public static final int ksad_ad_normal_convert_btn = 0x7f0a02ca;

  public static final int ksad_ad_normal_des = 0x7f0a02cb;

  public static final int ksad_ad_normal_logo = 0x7f0a02cc;

  public static final int ksad_ad_normal_title = 0x7f0a02cd;

  public static final int ksad_ad_title = 0x7f0a02ce;

  public static final int ksad_app_ad_desc = 0x7f0a02cf;

  public static final int ksad_app_container = 0x7f0a02d0;

  public static final int ksad_app_desc = 0x7f0a02d1;

  public static final int ksad_app_download = 0x7f0a02d2;

  public static final int ksad_app_download_btn = 0x7f0a02d3;

  public static final int ksad_app_download_btn_cover = 0x7f0a02d4;

  public static final int ksad_app_download_count = 0x7f0a02d5;

  public static final int ksad_app_icon = 0x7f0a02d6;

  public static final int ksad_app_introduce = 0x7f0a02d7;

  public static final int ksad_app_name = 0x7f0a02d8;

  public static final int ksad_app_score = 0x7f0a02d9;

  public static final int ksad_app_title = 0x7f0a02da;

  public static final int ksad_author_animator = 0x7f0a02db;

  public static final int ksad_author_animator2 = 0x7f0a02dc;

  public static final int ksad_author_arrow_down = 0x7f0a02dd;

  public static final int ksad_author_btn_follow = 0x7f0a02de;

  public static final int ksad_author_icon = 0x7f0a02df;

  public static final int ksad_author_icon_frame = 0x7f0a02e0;

  public static final int ksad_author_icon_outer = 0x7f0a02e1;

  public static final int ksad_auto_close_btn = 0x7f0a02e2;

  public static final int ksad_auto_close_text = 0x7f0a02e3;

  public static final int ksad_back_icon = 0x7f0a02e4;

  public static final int ksad_blur_end_cover = 0x7f0a02e5;

  public static final int ksad_blur_video_cover = 0x7f0a02e6;

  public static final int ksad_bottom_container = 0x7f0a02e7;

  public static final int ksad_card_ad_desc = 0x7f0a02e8;

  public static final int ksad_card_app_close = 0x7f0a02e9;

  public static final int ksad_card_app_container = 0x7f0a02ea;

  public static final int ksad_card_app_desc = 0x7f0a02eb;

  public static final int ksad_card_app_download_btn = 0x7f0a02ec;

  public static final int ksad_card_app_download_count = 0x7f0a02ed;

  public static final int ksad_card_app_icon = 0x7f0a02ee;

  public static final int ksad_card_app_name = 0x7f0a02ef;

  public static final int ksad_card_app_score = 0x7f0a02f0;

  public static final int ksad_card_app_score_container = 0x7f0a02f1;

  public static final int ksad_card_close = 0x7f0a02f2;

  public static final int ksad_card_h5_container = 0x7f0a02f3;

  public static final int ksad_card_h5_open_btn = 0x7f0a02f4;

  public static final int ksad_card_logo = 0x7f0a02f5;

  public static final int ksad_center = 0x7f0a02f6;

  public static final int ksad_click_mask = 0x7f0a02f7;

  public static final int ksad_close_btn = 0x7f0a02f8;

  public static final int ksad_compliance_view = 0x7f0a02f9;

  public static final int ksad_container = 0x7f0a02fa;

  public static final int ksad_continue_btn = 0x7f0a02fb;

  public static final int ksad_coupon_dialog_bg = 0x7f0a02fc;

  public static final int ksad_coupon_dialog_btn_action = 0x7f0a02fd;

  public static final int ksad_coupon_dialog_card = 0x7f0a02fe;

  public static final int ksad_coupon_dialog_content = 0x7f0a02ff;

  public static final int ksad_coupon_dialog_desc = 0x7f0a0300;

  public static final int ksad_coupon_dialog_title = 0x7f0a0301;

  public static final int ksad_data_flow_container = 0x7f0a0302;

  public static final int ksad_data_flow_play_btn = 0x7f0a0303;

  public static final int ksad_data_flow_play_tip = 0x7f0a0304;

  public static final int ksad_detail_call_btn = 0x7f0a0305;

  public static final int ksad_detail_close_btn = 0x7f0a0306;

  public static final int ksad_detail_reward_deep_task_view = 0x7f0a0307;

  public static final int ksad_detail_reward_deep_task_view_playend = 0x7f0a0308;

  public static final int ksad_detail_reward_icon = 0x7f0a0309;

  public static final int ksad_detail_reward_icon_new = 0x7f0a030a;

  public static final int ksad_detail_reward_tip_new = 0x7f0a030b;

  public static final int ksad_download_bar = 0x7f0a030c;

  public static final int ksad_download_bar_cover = 0x7f0a030d;

  public static final int ksad_download_container = 0x7f0a030e;

  public static final int ksad_download_control_bg_image = 0x7f0a030f;

  public static final int ksad_download_control_btn = 0x7f0a0310;

  public static final int ksad_download_control_view = 0x7f0a0311;

  public static final int ksad_download_icon = 0x7f0a0312;

  public static final int ksad_download_install = 0x7f0a0313;

  public static final int ksad_download_name = 0x7f0a0314;

  public static final int ksad_download_percent_num = 0x7f0a0315;

  public static final int ksad_download_progress = 0x7f0a0316;

  public static final int ksad_download_progress_cover = 0x7f0a0317;

  public static final int ksad_download_size = 0x7f0a0318;

  public static final int ksad_download_status = 0x7f0a0319;

  public static final int ksad_download_tips_web_card_webView = 0x7f0a031a;

  public static final int ksad_download_title_view = 0x7f0a031b;

  public static final int ksad_draw_h5_logo = 0x7f0a031c;

  public static final int ksad_draw_tailframe_logo = 0x7f0a031d;

  public static final int ksad_end_close_btn = 0x7f0a031e;

  public static final int ksad_end_left_call_btn = 0x7f0a031f;

  public static final int ksad_end_reward_icon = 0x7f0a0320;

  public static final int ksad_end_reward_icon_layout = 0x7f0a0321;

  public static final int ksad_end_right_call_btn = 0x7f0a0322;

  public static final int ksad_exit_intercept_content_layout = 0x7f0a0323;

  public static final int ksad_exit_intercept_dialog_layout = 0x7f0a0324;

  public static final int ksad_fans_count = 0x7f0a0325;

  public static final int ksad_feed_ad_label = 0x7f0a0326;

  public static final int ksad_feed_logo = 0x7f0a0327;

  public static final int ksad_feed_video_container = 0x7f0a0328;

  public static final int ksad_foreground_cover = 0x7f0a0329;

  public static final int ksad_h5_ad_desc = 0x7f0a032a;

  public static final int ksad_h5_container = 0x7f0a032b;

  public static final int ksad_h5_desc = 0x7f0a032c;

  public static final int ksad_h5_open = 0x7f0a032d;

  public static final int ksad_h5_open_btn = 0x7f0a032e;

  public static final int ksad_h5_open_cover = 0x7f0a032f;

  public static final int ksad_hand = 0x7f0a0330;

  public static final int ksad_image_container = 0x7f0a0331;

  public static final int ksad_info_container = 0x7f0a0332;

  public static final int ksad_inside_circle = 0x7f0a0333;

  public static final int ksad_install_tips_close = 0x7f0a0334;

  public static final int ksad_install_tips_content = 0x7f0a0335;

  public static final int ksad_install_tips_icon = 0x7f0a0336;

  public static final int ksad_install_tips_install = 0x7f0a0337;

  public static final int ksad_interactive_landing_page_container = 0x7f0a0338;

  public static final int ksad_interstitial_auto_close = 0x7f0a0339;

  public static final int ksad_interstitial_close = 0x7f0a033a;

  public static final int ksad_interstitial_close_outer = 0x7f0a033b;

  public static final int ksad_interstitial_count_down = 0x7f0a033c;

  public static final int ksad_interstitial_desc = 0x7f0a033d;

  public static final int ksad_interstitial_download_btn = 0x7f0a033e;

  public static final int ksad_interstitial_full_bg = 0x7f0a033f;

  public static final int ksad_interstitial_logo = 0x7f0a0340;

  public static final int ksad_interstitial_mute = 0x7f0a0341;

  public static final int ksad_interstitial_name = 0x7f0a0342;

  public static final int ksad_interstitial_native = 0x7f0a0343;

  public static final int ksad_interstitial_native_container = 0x7f0a0344;

  public static final int ksad_interstitial_native_video_container = 0x7f0a0345;

  public static final int ksad_interstitial_play_end = 0x7f0a0346;

  public static final int ksad_interstitial_playable_timer = 0x7f0a0347;

  public static final int ksad_interstitial_playing = 0x7f0a0348;

  public static final int ksad_interstitial_tail_frame = 0x7f0a0349;

  public static final int ksad_interstitial_toast_container = 0x7f0a034a;

  public static final int ksad_interstitial_video_blur = 0x7f0a034b;

  public static final int ksad_js_bottom = 0x7f0a034c;

  public static final int ksad_js_middle = 0x7f0a034d;

  public static final int ksad_js_slide_black = 0x7f0a034e;

  public static final int ksad_js_top = 0x7f0a034f;

  public static final int ksad_kwad_titlebar = 0x7f0a0350;

  public static final int ksad_kwad_titlebar_title = 0x7f0a0351;

  public static final int ksad_kwad_web_navi_back = 0x7f0a0352;

  public static final int ksad_kwad_web_navi_close = 0x7f0a0353;

  public static final int ksad_kwad_web_title_bar = 0x7f0a0354;

  public static final int ksad_land_page_logo = 0x7f0a0355;

  public static final int ksad_landing_page_container = 0x7f0a0356;

  public static final int ksad_landing_page_root = 0x7f0a0357;

  public static final int ksad_landing_page_webview = 0x7f0a0358;

  public static final int ksad_logo_container = 0x7f0a0359;

  public static final int ksad_logo_icon = 0x7f0a035a;

  public static final int ksad_logo_text = 0x7f0a035b;

  public static final int ksad_message_toast_txt = 0x7f0a035c;

  public static final int ksad_middle_end_card = 0x7f0a035d;

  public static final int ksad_middle_end_card_webview_container = 0x7f0a035e;

  public static final int ksad_no_title_common_content_layout = 0x7f0a035f;

  public static final int ksad_no_title_common_content_text = 0x7f0a0360;

  public static final int ksad_no_title_common_dialog_layout = 0x7f0a0361;

  public static final int ksad_no_title_common_negative_btn = 0x7f0a0362;

  public static final int ksad_no_title_common_positive_btn = 0x7f0a0363;

  public static final int ksad_normal_text = 0x7f0a0364;

  public static final int ksad_outside_circle = 0x7f0a0365;

  public static final int ksad_play_again_btn_action = 0x7f0a0366;

  public static final int ksad_play_again_btn_exit = 0x7f0a0367;

  public static final int ksad_play_again_card = 0x7f0a0368;

  public static final int ksad_play_again_content = 0x7f0a0369;

  public static final int ksad_play_again_end_btn_action = 0x7f0a036a;

  public static final int ksad_play_again_end_btn_download = 0x7f0a036b;

  public static final int ksad_play_again_end_card = 0x7f0a036c;

  public static final int ksad_play_again_end_count = 0x7f0a036d;

  public static final int ksad_play_again_end_desc = 0x7f0a036e;

  public static final int ksad_play_again_end_icon = 0x7f0a036f;

  public static final int ksad_play_again_end_logo = 0x7f0a0370;

  public static final int ksad_play_again_end_root = 0x7f0a0371;

  public static final int ksad_play_again_end_score = 0x7f0a0372;

  public static final int ksad_play_again_end_title = 0x7f0a0373;

  public static final int ksad_play_again_web_card_container = 0x7f0a0374;

  public static final int ksad_play_detail_top_toolbar = 0x7f0a0375;

  public static final int ksad_play_end_top_toolbar = 0x7f0a0376;

  public static final int ksad_play_end_web_card_container = 0x7f0a0377;

  public static final int ksad_play_right_area = 0x7f0a0378;

  public static final int ksad_play_right_area_bg_img = 0x7f0a0379;

  public static final int ksad_play_right_area_container = 0x7f0a037a;

  public static final int ksad_play_web_card_webView = 0x7f0a037b;

  /**
   * ksad_playabale_ fields take 0x7f0a037c to 0x7f0a0386, the two ksad_playabel_pre_tips_ fields
   * take 0x7f0a0387 and 0x7f0a0388, and ksad_playable_ fields begin at 0x7f0a0389. The three
   * spellings are distinct identifiers with distinct numbers. A reference must match the exact
   * spelling to get the intended value.
   */
  public static final int ksad_playabale_end_blur_img = 0x7f0a037c;

  public static final int ksad_playabale_end_btn_action = 0x7f0a037d;

  public static final int ksad_playabale_end_btn_container = 0x7f0a037e;

  public static final int ksad_playabale_end_card = 0x7f0a037f;

  public static final int ksad_playabale_end_content = 0x7f0a0380;

  public static final int ksad_playabale_end_desc = 0x7f0a0381;

  public static final int ksad_playabale_end_icon = 0x7f0a0382;

  public static final int ksad_playabale_end_title = 0x7f0a0383;

  public static final int ksad_playabale_logo = 0x7f0a0384;

  public static final int ksad_playabale_middle_divider = 0x7f0a0385;

  public static final int ksad_playabale_try = 0x7f0a0386;

  public static final int ksad_playabel_pre_tips_icon = 0x7f0a0387;

  public static final int ksad_playabel_pre_tips_text = 0x7f0a0388;

  public static final int ksad_playable_activity_root = 0x7f0a0389;

  public static final int ksad_playable_end_stub = 0x7f0a038a;

  public static final int ksad_playable_end_tags = 0x7f0a038b;

  public static final int ksad_playable_pre_tips_root = 0x7f0a038c;

  public static final int ksad_playable_pre_tips_stub = 0x7f0a038d;

  public static final int ksad_playable_webview = 0x7f0a038e;

  public static final int ksad_playend_native_container = 0x7f0a038f;

  public static final int ksad_playend_native_jinniu = 0x7f0a0390;

  public static final int ksad_playend_native_play_again = 0x7f0a0391;

  public static final int ksad_preload_container = 0x7f0a0392;

  public static final int ksad_product_name = 0x7f0a0393;

  public static final int ksad_product_price = 0x7f0a0394;

  public static final int ksad_progress_bar = 0x7f0a0395;

  public static final int ksad_progress_bg = 0x7f0a0396;

  public static final int ksad_recycler_container = 0x7f0a0397;

  public static final int ksad_recycler_view = 0x7f0a0398;

  public static final int ksad_reflux_app_desc = 0x7f0a0399;

  public static final int ksad_reflux_app_download_btn = 0x7f0a039a;

  public static final int ksad_reflux_app_icon = 0x7f0a039b;

  public static final int ksad_reflux_app_name = 0x7f0a039c;

  public static final int ksad_reflux_back = 0x7f0a039d;

  public static final int ksad_reflux_card_blur = 0x7f0a039e;

  public static final int ksad_reflux_card_divider = 0x7f0a039f;

  public static final int ksad_reflux_card_img = 0x7f0a03a0;

  public static final int ksad_reflux_card_logo = 0x7f0a03a1;

  public static final int ksad_reflux_card_title = 0x7f0a03a2;

  public static final int ksad_reflux_card_title_compliance = 0x7f0a03a3;

  public static final int ksad_reflux_close = 0x7f0a03a4;

  public static final int ksad_reflux_content = 0x7f0a03a5;

  public static final int ksad_reflux_native = 0x7f0a03a6;

  public static final int ksad_reflux_native_list = 0x7f0a03a7;

  public static final int ksad_reflux_recommend = 0x7f0a03a8;

  public static final int ksad_reflux_title = 0x7f0a03a9;

  public static final int ksad_reflux_title_bar = 0x7f0a03aa;

  public static final int ksad_reflux_webview = 0x7f0a03ab;

  public static final int ksad_reward_apk_info_card_h5 = 0x7f0a03ac;

  public static final int ksad_reward_apk_info_card_native_container = 0x7f0a03ad;

  public static final int ksad_reward_apk_info_card_root = 0x7f0a03ae;

  public static final int ksad_reward_apk_info_desc = 0x7f0a03af;

  public static final int ksad_reward_apk_info_desc_2 = 0x7f0a03b0;

  public static final int ksad_reward_apk_info_icon = 0x7f0a03b1;

  public static final int ksad_reward_apk_info_install_action = 0x7f0a03b2;

  public static final int ksad_reward_apk_info_install_container = 0x7f0a03b3;

  public static final int ksad_reward_apk_info_install_start = 0x7f0a03b4;

  public static final int ksad_reward_apk_info_name = 0x7f0a03b5;

  public static final int ksad_reward_apk_info_score = 0x7f0a03b6;

  public static final int ksad_reward_apk_info_stub = 0x7f0a03b7;

  public static final int ksad_reward_apk_info_tags = 0x7f0a03b8;

  public static final int ksad_reward_app_download_btn = 0x7f0a03b9;

  public static final int ksad_reward_author_view = 0x7f0a03ba;

  public static final int ksad_reward_btn_for_live_cover = 0x7f0a03bb;

  public static final int ksad_reward_container_new = 0x7f0a03bc;

  public static final int ksad_reward_deep_task_count_down = 0x7f0a03bd;

  public static final int ksad_reward_deep_task_count_down_playend = 0x7f0a03be;

  public static final int ksad_reward_deep_task_sound_switch = 0x7f0a03bf;

  public static final int ksad_reward_follow_btn_follow = 0x7f0a03c0;

  public static final int ksad_reward_follow_card = 0x7f0a03c1;

  public static final int ksad_reward_follow_desc = 0x7f0a03c2;

  public static final int ksad_reward_follow_dialog_btn_close = 0x7f0a03c3;

  public static final int ksad_reward_follow_dialog_btn_deny = 0x7f0a03c4;

  public static final int ksad_reward_follow_dialog_btn_follow = 0x7f0a03c5;

  public static final int ksad_reward_follow_dialog_icon = 0x7f0a03c6;

  public static final int ksad_reward_follow_dialog_title = 0x7f0a03c7;

  public static final int ksad_reward_follow_end_btn_close = 0x7f0a03c8;

  public static final int ksad_reward_follow_end_btn_follow = 0x7f0a03c9;

  public static final int ksad_reward_follow_end_desc = 0x7f0a03ca;

  public static final int ksad_reward_follow_end_fans = 0x7f0a03cb;

  public static final int ksad_reward_follow_end_icon = 0x7f0a03cc;

  public static final int ksad_reward_follow_end_root = 0x7f0a03cd;

  public static final int ksad_reward_follow_end_title = 0x7f0a03ce;

  public static final int ksad_reward_follow_icon = 0x7f0a03cf;

  public static final int ksad_reward_follow_kwai_logo = 0x7f0a03d0;

  public static final int ksad_reward_follow_name = 0x7f0a03d1;

  public static final int ksad_reward_follow_root = 0x7f0a03d2;

  public static final int ksad_reward_followed_btn_follow = 0x7f0a03d3;

  public static final int ksad_reward_followed_card = 0x7f0a03d4;

  public static final int ksad_reward_followed_icon = 0x7f0a03d5;

  public static final int ksad_reward_followed_kwai_logo = 0x7f0a03d6;

  public static final int ksad_reward_followed_root = 0x7f0a03d7;

  public static final int ksad_reward_jinniu_btn_buy = 0x7f0a03d8;

  public static final int ksad_reward_jinniu_card = 0x7f0a03d9;

  public static final int ksad_reward_jinniu_coupon = 0x7f0a03da;

  public static final int ksad_reward_jinniu_coupon_layout = 0x7f0a03db;

  public static final int ksad_reward_jinniu_coupon_prefix = 0x7f0a03dc;

  public static final int ksad_reward_jinniu_desc = 0x7f0a03dd;

  public static final int ksad_reward_jinniu_dialog_btn_close = 0x7f0a03de;

  public static final int ksad_reward_jinniu_dialog_btn_continue = 0x7f0a03df;

  public static final int ksad_reward_jinniu_dialog_btn_deny = 0x7f0a03e0;

  public static final int ksad_reward_jinniu_dialog_desc = 0x7f0a03e1;

  public static final int ksad_reward_jinniu_dialog_detail = 0x7f0a03e2;

  public static final int ksad_reward_jinniu_dialog_icon = 0x7f0a03e3;

  public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x7f0a03e4;

  public static final int ksad_reward_jinniu_dialog_title = 0x7f0a03e5;

  public static final int ksad_reward_jinniu_end_btn_buy = 0x7f0a03e6;

  public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x7f0a03e7;

  public static final int ksad_reward_jinniu_end_card = 0x7f0a03e8;

  public static final int ksad_reward_jinniu_end_card_root = 0x7f0a03e9;

  public static final int ksad_reward_jinniu_end_desc = 0x7f0a03ea;

  public static final int ksad_reward_jinniu_end_icon = 0x7f0a03eb;

  public static final int ksad_reward_jinniu_end_price = 0x7f0a03ec;

  public static final int ksad_reward_jinniu_end_title = 0x7f0a03ed;

  public static final int ksad_reward_jinniu_icon = 0x7f0a03ee;

  public static final int ksad_reward_jinniu_light_sweep = 0x7f0a03ef;

  public static final int ksad_reward_jinniu_price = 0x7f0a03f0;

  public static final int ksad_reward_jinniu_price_layout = 0x7f0a03f1;

  public static final int ksad_reward_jinniu_right_label = 0x7f0a03f2;

  public static final int ksad_reward_jinniu_root = 0x7f0a03f3;

  public static final int ksad_reward_jinniu_text_area = 0x7f0a03f4;

  public static final int ksad_reward_jinniu_title = 0x7f0a03f5;

  public static final int ksad_reward_land_page_open_colon = 0x7f0a03f6;

  public static final int ksad_reward_land_page_open_desc = 0x7f0a03f7;

  public static final int ksad_reward_land_page_open_minute = 0x7f0a03f8;

  public static final int ksad_reward_land_page_open_second = 0x7f0a03f9;

  public static final int ksad_reward_land_page_open_tip = 0x7f0a03fa;

  public static final int ksad_reward_mini_card_close = 0x7f0a03fb;

  public static final int ksad_reward_order_btn_buy = 0x7f0a03fc;

  public static final int ksad_reward_order_card = 0x7f0a03fd;

  public static final int ksad_reward_order_coupon = 0x7f0a03fe;

  public static final int ksad_reward_order_coupon_list = 0x7f0a03ff;

  public static final int ksad_reward_order_dialog_btn_close = 0x7f0a0400;

  public static final int ksad_reward_order_dialog_btn_deny = 0x7f0a0401;

  public static final int ksad_reward_order_dialog_btn_view_detail = 0x7f0a0402;

  public static final int ksad_reward_order_dialog_desc = 0x7f0a0403;

  public static final int ksad_reward_order_dialog_icon = 0x7f0a0404;

  public static final int ksad_reward_order_end_btn_buy = 0x7f0a0405;

  public static final int ksad_reward_order_end_btn_close = 0x7f0a0406;

  public static final int ksad_reward_order_end_card = 0x7f0a0407;

  public static final int ksad_reward_order_end_card_root = 0x7f0a0408;

  public static final int ksad_reward_order_end_desc = 0x7f0a0409;

  public static final int ksad_reward_order_end_icon = 0x7f0a040a;

  public static final int ksad_reward_order_end_price = 0x7f0a040b;

  public static final int ksad_reward_order_end_title = 0x7f0a040c;

  public static final int ksad_reward_order_icon = 0x7f0a040d;

  public static final int ksad_reward_order_kwai_logo = 0x7f0a040e;

  public static final int ksad_reward_order_price = 0x7f0a040f;

  public static final int ksad_reward_order_root = 0x7f0a0410;

  public static final int ksad_reward_order_text_area = 0x7f0a0411;

  public static final int ksad_reward_order_title = 0x7f0a0412;

  public static final int ksad_reward_playable_action = 0x7f0a0413;

  public static final int ksad_reward_playable_card_root = 0x7f0a0414;

  public static final int ksad_reward_playable_card_stub = 0x7f0a0415;

  public static final int ksad_reward_playable_desc = 0x7f0a0416;

  public static final int ksad_reward_playable_desc2 = 0x7f0a0417;

  public static final int ksad_reward_playable_icon = 0x7f0a0418;

  public static final int ksad_reward_playable_install_container = 0x7f0a0419;

  public static final int ksad_reward_playable_install_try = 0x7f0a041a;

  public static final int ksad_reward_playable_logo = 0x7f0a041b;

  public static final int ksad_reward_playable_middle_divider = 0x7f0a041c;

  public static final int ksad_reward_playable_name = 0x7f0a041d;

  public static final int ksad_reward_playable_tags = 0x7f0a041e;

  public static final int ksad_reward_preview_skip_time = 0x7f0a041f;

  public static final int ksad_reward_reflux = 0x7f0a0420;

  public static final int ksad_reward_task_dialog_abandon = 0x7f0a0421;

  public static final int ksad_reward_task_dialog_continue = 0x7f0a0422;

  public static final int ksad_reward_task_dialog_icon = 0x7f0a0423;

  public static final int ksad_reward_task_dialog_steps = 0x7f0a0424;

  public static final int ksad_reward_task_dialog_title = 0x7f0a0425;

  public static final int ksad_reward_task_step_item_icon = 0x7f0a0426;

  public static final int ksad_reward_task_step_item_icon_text = 0x7f0a0427;

  public static final int ksad_reward_task_step_item_text = 0x7f0a0428;

  public static final int ksad_reward_text_aera = 0x7f0a0429;

  public static final int ksad_right_area_webview = 0x7f0a042a;

  public static final int ksad_right_area_webview_container = 0x7f0a042b;

  public static final int ksad_right_close = 0x7f0a042c;

  public static final int ksad_root_container = 0x7f0a042d;

  public static final int ksad_rotate_action = 0x7f0a042e;

  public static final int ksad_rotate_layout = 0x7f0a042f;

  public static final int ksad_rotate_text = 0x7f0a0430;

  public static final int ksad_rotate_view = 0x7f0a0431;

  public static final int ksad_score_fifth = 0x7f0a0432;

  public static final int ksad_score_fourth = 0x7f0a0433;

  public static final int ksad_shake_action = 0x7f0a0434;

  public static final int ksad_shake_layout = 0x7f0a0435;

  public static final int ksad_shake_text = 0x7f0a0436;

  public static final int ksad_shake_view = 0x7f0a0437;

  public static final int ksad_simulated_click_view = 0x7f0a0438;

  public static final int ksad_simulated_click_view_for_desc = 0x7f0a0439;

  public static final int ksad_simulated_click_view_for_product = 0x7f0a043a;

  public static final int ksad_skip_icon = 0x7f0a043b;

  public static final int ksad_skip_view_area = 0x7f0a043c;

  public static final int ksad_skip_view_divider = 0x7f0a043d;

  public static final int ksad_skip_view_skip = 0x7f0a043e;

  public static final int ksad_skip_view_timer = 0x7f0a043f;

  public static final int ksad_slide_layout = 0x7f0a0440;

  public static final int ksad_space = 0x7f0a0441;

  public static final int ksad_splash_actionbar_full_screen = 0x7f0a0442;

  public static final int ksad_splash_actionbar_native = 0x7f0a0443;

  public static final int ksad_splash_actionbar_native_root = 0x7f0a0444;

  public static final int ksad_splash_actionbar_native_stub = 0x7f0a0445;

  public static final int ksad_splash_actionbar_text = 0x7f0a0446;

  public static final int ksad_splash_background = 0x7f0a0447;

  public static final int ksad_splash_circle_skip_view = 0x7f0a0448;

  public static final int ksad_splash_close_btn = 0x7f0a0449;

  public static final int ksad_splash_foreground = 0x7f0a044a;

  public static final int ksad_splash_frame = 0x7f0a044b;

  public static final int ksad_splash_logo_container = 0x7f0a044c;

  public static final int ksad_splash_preload_tips = 0x7f0a044d;

  public static final int ksad_splash_root_container = 0x7f0a044e;

  public static final int ksad_splash_skip_view = 0x7f0a044f;

  public static final int ksad_splash_slideTouchView = 0x7f0a0450;

  public static final int ksad_splash_slideView = 0x7f0a0451;

  public static final int ksad_splash_slide_actiontext = 0x7f0a0452;

  public static final int ksad_splash_slide_title = 0x7f0a0453;

  public static final int ksad_splash_sound = 0x7f0a0454;

  public static final int ksad_splash_texture = 0x7f0a0455;

  public static final int ksad_splash_v_plus = 0x7f0a0456;

  public static final int ksad_splash_video_player = 0x7f0a0457;

  public static final int ksad_splash_web_card_webView = 0x7f0a0458;

  public static final int ksad_status_tv = 0x7f0a0459;

  public static final int ksad_tachikoma_layout = 0x7f0a045a;

  public static final int ksad_tf_h5_ad_desc = 0x7f0a045b;

  public static final int ksad_tf_h5_open_btn = 0x7f0a045c;

  public static final int ksad_title = 0x7f0a045d;

  public static final int ksad_tk_dialog_container = 0x7f0a045e;

  public static final int ksad_toast_view = 0x7f0a045f;

  public static final int ksad_top_container = 0x7f0a0460;

  public static final int ksad_top_container_product = 0x7f0a0461;

  public static final int ksad_top_left = 0x7f0a0462;

  public static final int ksad_top_outer = 0x7f0a0463;

  public static final int ksad_top_toolbar_close_tip = 0x7f0a0464;

  public static final int ksad_total_count_down_text = 0x7f0a0465;

  public static final int ksad_video_app_tail_frame = 0x7f0a0466;

  public static final int ksad_video_blur_bg = 0x7f0a0467;

  public static final int ksad_video_complete_app_container = 0x7f0a0468;

  public static final int ksad_video_complete_app_icon = 0x7f0a0469;

  public static final int ksad_video_complete_h5_container = 0x7f0a046a;

  public static final int ksad_video_container = 0x7f0a046b;

  public static final int ksad_video_control_button = 0x7f0a046c;

  public static final int ksad_video_control_container = 0x7f0a046d;

  public static final int ksad_video_control_fullscreen = 0x7f0a046e;

  public static final int ksad_video_control_fullscreen_container = 0x7f0a046f;

  public static final int ksad_video_control_fullscreen_title = 0x7f0a0470;

  public static final int ksad_video_control_play_button = 0x7f0a0471;

  public static final int ksad_video_control_play_duration = 0x7f0a0472;

  public static final int ksad_video_control_play_status = 0x7f0a0473;

  public static final int ksad_video_control_play_total = 0x7f0a0474;

  public static final int ksad_video_count_down = 0x7f0a0475;

  public static final int ksad_video_count_down_new = 0x7f0a0476;

  public static final int ksad_video_cover = 0x7f0a0477;

  public static final int ksad_video_cover_image = 0x7f0a0478;

  public static final int ksad_video_error_container = 0x7f0a0479;

  public static final int ksad_video_fail_tip = 0x7f0a047a;

  public static final int ksad_video_first_frame = 0x7f0a047b;

  public static final int ksad_video_first_frame_container = 0x7f0a047c;

  public static final int ksad_video_h5_tail_frame = 0x7f0a047d;

  public static final int ksad_video_landscape_horizontal = 0x7f0a047e;

  public static final int ksad_video_landscape_vertical = 0x7f0a047f;

  public static final int ksad_video_network_unavailable = 0x7f0a0480;

  public static final int ksad_video_place_holder = 0x7f0a0481;

  public static final int ksad_video_play_bar_app_landscape = 0x7f0a0482;

  public static final int ksad_video_play_bar_app_portrait = 0x7f0a0483;

  public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0a0484;

  public static final int ksad_video_play_bar_h5 = 0x7f0a0485;

  public static final int ksad_video_player = 0x7f0a0486;

  public static final int ksad_video_portrait_horizontal = 0x7f0a0487;

  public static final int ksad_video_portrait_vertical = 0x7f0a0488;

  public static final int ksad_video_progress = 0x7f0a0489;

  public static final int ksad_video_root_container = 0x7f0a048a;

  public static final int ksad_video_sound_switch = 0x7f0a048b;

  public static final int ksad_video_tail_frame = 0x7f0a048c;

  public static final int ksad_video_tail_frame_container = 0x7f0a048d;

  public static final int ksad_video_text_below = 0x7f0a048e;

  public static final int ksad_video_tf_logo = 0x7f0a048f;

  public static final int ksad_video_thumb_container = 0x7f0a0490;

  public static final int ksad_video_thumb_image = 0x7f0a0491;

  public static final int ksad_video_thumb_img = 0x7f0a0492;

  public static final int ksad_video_thumb_left = 0x7f0a0493;

  public static final int ksad_video_thumb_mid = 0x7f0a0494;

  public static final int ksad_video_thumb_right = 0x7f0a0495;

  public static final int ksad_video_webView = 0x7f0a0496;

  /**
   * ksad_video_webView at 0x7f0a0496 and ksad_video_webview at 0x7f0a0497 differ only in the case
   * of one letter. They are two fields with adjacent but different values, and the uppercase V
   * sorts first.
   */
  public static final int ksad_video_webview = 0x7f0a0497;

  public static final int ksad_web_card_container = 0x7f0a0498;

  public static final int ksad_web_card_frame = 0x7f0a0499;

  public static final int ksad_web_card_webView = 0x7f0a049a;

  public static final int ksad_web_close_btn = 0x7f0a049b;

  public static final int ksad_web_download_container = 0x7f0a049c;

  public static final int ksad_web_download_progress = 0x7f0a049d;

  public static final int ksad_web_exit_intercept_negative_btn = 0x7f0a049e;

  public static final int ksad_web_exit_intercept_positive_btn = 0x7f0a049f;

  public static final int ksad_web_tip_bar = 0x7f0a04a0;

  public static final int ksad_web_tip_bar_textview = 0x7f0a04a1;

  public static final int ksad_web_tip_close_btn = 0x7f0a04a2;

  public static final int ksad_web_video_seek_bar = 0x7f0a04a3;

  /**
   * kwai_default_loading_text_view holds 0x7f0a04a4, immediately after the last ksad_ value,
   * 0x7f0a04a3.
   */
  public static final int kwai_default_loading_text_view = 0x7f0a04a4;

  public static final int kwai_default_loading_view = 0x7f0a04a5;

  public static final int labeled = 0x7f0a04a6;

  public static final int largeLabel = 0x7f0a04a7;

  public static final int layout_image_group = 0x7f0a04a9;

  /**
   * The lowercase left holds 0x7f0a04ad, while LEFT holds 0x7f0a001b. Similarly, right holds
   * 0x7f0a05be against RIGHT at 0x7f0a0027.
   */
  public static final int left = 0x7f0a04ad;

  public static final int left_icon = 0x7f0a04ae;

  public static final int line = 0x7f0a04b0;

  public static final int line1 = 0x7f0a04b1;

  public static final int line3 = 0x7f0a04b3;

  public static final int listMode = 0x7f0a04b5;

  public static final int list_item = 0x7f0a04b6;

  /**
   * This is a blank final set to 0x7f0a04c6, directly before the constant ll_content at
   * 0x7f0a04c7.
   */
  public static final int ll_container;

  public static final int ll_content = 0x7f0a04c7;

  public static final int ll_countdown_layout = 0x7f0a04c8;

  public static final int ll_cover = 0x7f0a04c9;

  public static final int ll_download = 0x7f0a04cc;

  public static final int ll_end = 0x7f0a04d1;

  public static final int ll_exchange_instructions;

  public static final int ll_img_layout = 0x7f0a04dd;

  public static final int ll_inside_video_bottom_download = 0x7f0a04e0;

  public static final int ll_label;

  public static final int ll_level_number_bg = 0x7f0a04e6;

  public static final int ll_loading = 0x7f0a04e9;

  public static final int ll_main_layout = 0x7f0a04eb;

  public static final int ll_outside_video_download = 0x7f0a04f8;

  public static final int ll_red_package_title = 0x7f0a04ff;

  public static final int ll_sign_in_more;

  public static final int ll_skin;

  public static final int ll_time_close_layout = 0x7f0a050e;

  public static final int loading_view = 0x7f0a0524;

  public static final int ltr = 0x7f0a0526;

  public static final int lv_dislike_custom = 0x7f0a0527;

  public static final int manifest_status = 0x7f0a0528;

  public static final int masked = 0x7f0a0529;

  public static final int media_actions = 0x7f0a052c;

  public static final int menu_action_be_alike = 0x7f0a052d;

  public static final int menu_action_delete = 0x7f0a052e;

  /**
   * The seven menu_action_ fields fill 0x7f0a052d through 0x7f0a0533. Three of them are blank
   * finals: not_interested at 0x7f0a052f, report at 0x7f0a0531 and shield at 0x7f0a0532. The other
   * four, including uninterested at 0x7f0a0533, are constants. An int switch over menu actions can
   * name only the four constants in case labels.
   */
  public static final int menu_action_not_interested;

  public static final int menu_action_quality = 0x7f0a0530;

  public static final int menu_action_report;

  public static final int menu_action_shield;

  public static final int menu_action_uninterested = 0x7f0a0533;

  public static final int message = 0x7f0a0534;

  public static final int message_tv = 0x7f0a0535;

  public static final int mini = 0x7f0a0537;

  public static final int miter = 0x7f0a0538;

  public static final int monospace = 0x7f0a053b;

  public static final int month_grid = 0x7f0a053d;

  public static final int month_navigation_bar = 0x7f0a053e;

  public static final int month_navigation_fragment_toggle = 0x7f0a053f;

  public static final int month_navigation_next = 0x7f0a0540;

  public static final int month_navigation_previous = 0x7f0a0541;

  public static final int month_title = 0x7f0a0542;

  public static final int msdk_version = 0x7f0a0543;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0544;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0545;

  public static final int mtrl_calendar_frame = 0x7f0a0546;

  public static final int mtrl_calendar_main_pane = 0x7f0a0547;

  public static final int mtrl_calendar_months = 0x7f0a0548;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0549;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a054a;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a054b;

  public static final int mtrl_card_checked_layer_id = 0x7f0a054c;

  public static final int mtrl_child_content_container = 0x7f0a054d;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a054e;

  public static final int mtrl_picker_fullscreen = 0x7f0a054f;

  public static final int mtrl_picker_header = 0x7f0a0550;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0551;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0552;

  public static final int mtrl_picker_header_toggle = 0x7f0a0553;

  public static final int mtrl_picker_text_input_date = 0x7f0a0554;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0555;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0556;

  public static final int mtrl_picker_title_text = 0x7f0a0557;

  public static final int multiply = 0x7f0a0558;

  public static final int native_ad_container = 0x7f0a0559;

  public static final int navigation_header_container = 0x7f0a055d;

  public static final int no_wrap = 0x7f0a0567;

  /**
   * The lowercase none holds 0x7f0a0568 and normal holds 0x7f0a0569. Their uppercase twins, NONE
   * at 0x7f0a0023 and NORMAL at 0x7f0a0024, are different numbers.
   */
  public static final int none = 0x7f0a0568;

  public static final int normal = 0x7f0a0569;

  public static final int notification_background = 0x7f0a056a;

  public static final int notification_book_download = 0x7f0a056b;

  public static final int notification_container = 0x7f0a056c;

  public static final int notification_main_column = 0x7f0a056d;

  public static final int notification_main_column_container = 0x7f0a056e;

  public static final int notification_title = 0x7f0a056f;

  public static final int nvp_video_player = 0x7f0a0576;

  public static final int off = 0x7f0a0577;

  public static final int on = 0x7f0a0578;

  public static final int orientation_info = 0x7f0a0579;

  public static final int orientation_layout = 0x7f0a057a;

  public static final int orientation_type = 0x7f0a057b;

  public static final int orientation_type_edit = 0x7f0a057c;

  public static final int os = 0x7f0a057d;

  public static final int outline = 0x7f0a057f;

  public static final int packed = 0x7f0a0580;

  public static final int parallax = 0x7f0a0581;

  public static final int parent = 0x7f0a0582;

  public static final int parentPanel = 0x7f0a0583;

  public static final int parent_matrix = 0x7f0a0584;

  public static final int password_toggle = 0x7f0a0585;

  /**
   * This is a blank final set to 0x7f0a0586. pb_capacity, also a blank final, follows at
   * 0x7f0a0587. pb_notify_load_progress is a constant at 0x7f0a0589, and no field holds
   * 0x7f0a0588.
   */
  public static final int pb;

  public static final int pb_capacity;

  public static final int pb_notify_load_progress = 0x7f0a0589;

  public static final int percent = 0x7f0a058c;

  public static final int permission_list = 0x7f0a058d;

  public static final int pin = 0x7f0a058f;

  public static final int privacy_webview = 0x7f0a0592;

  public static final int progress = 0x7f0a0595;

  public static final int progress_bar = 0x7f0a0596;

  public static final int progress_circular = 0x7f0a0597;

  public static final int progress_horizontal = 0x7f0a0598;

  public static final int progress_text = 0x7f0a0599;

  public static final int progressbar_layout = 0x7f0a059b;

  public static final int pull_to_refresh_loading = 0x7f0a059c;

  public static final int radio = 0x7f0a05af;

  public static final int radio_express1 = 0x7f0a05b0;

  public static final int radio_express2 = 0x7f0a05b1;

  public static final int radio_group = 0x7f0a05b2;

  public static final int radio_horizontal = 0x7f0a05b3;

  public static final int radio_native = 0x7f0a05b4;

  public static final int radio_vertical = 0x7f0a05b5;

  public static final int relative = 0x7f0a05b9;

  public static final int render_info = 0x7f0a05ba;

  public static final int render_type = 0x7f0a05bb;

  public static final int render_type_edit = 0x7f0a05bc;

  public static final int right = 0x7f0a05be;

  public static final int right_arrow = 0x7f0a05bf;

  public static final int right_icon = 0x7f0a05c0;

  public static final int right_side = 0x7f0a05c1;

  public static final int rit_id = 0x7f0a05c2;

  public static final int rl_img_layout = 0x7f0a05cb;

  public static final int rl_main_layout = 0x7f0a05cc;

  public static final int rl_reward_video_bottom_view = 0x7f0a05cf;

  public static final int rl_video_inner_container = 0x7f0a05d5;

  public static final int root = 0x7f0a05d9;

  public static final int round = 0x7f0a05da;

  public static final int rounded = 0x7f0a05db;

  public static final int row = 0x7f0a05dc;

  public static final int row_reverse = 0x7f0a05dd;

  public static final int rtl = 0x7f0a05de;

  /**
   * This is a blank final set to 0x7f0a05fb. Among the six rv_ fields, only rv_menu at 0x7f0a05fc
   * is a constant. rv_pendant at 0x7f0a05fd, rv_red_package at 0x7f0a0602, rv_sign_in_daily at
   * 0x7f0a060c and rv_skin at 0x7f0a060d all come from the static block.
   */
  public static final int rv_list;

  public static final int rv_menu = 0x7f0a05fc;

  public static final int rv_pendant;

  public static final int rv_red_package;

  public static final int rv_sign_in_daily;

  public static final int rv_skin;

  public static final int sans = 0x7f0a0610;

  public static final int save_non_transition_alpha = 0x7f0a0611;

  public static final int save_overlay_view = 0x7f0a0612;

  /**
   * This is a constant at 0x7f0a0630. sc_center_menu follows at 0x7f0a0633, with two unclaimed
   * values between them.
   */
  public static final int sc = 0x7f0a0630;

  public static final int sc_center_menu = 0x7f0a0633;

  public static final int scale = 0x7f0a063b;

  public static final int screen = 0x7f0a063d;

  public static final int scroll = 0x7f0a063e;

  public static final int scrollIndicatorDown = 0x7f0a063f;

  public static final int scrollIndicatorUp = 0x7f0a0640;

  public static final int scrollView = 0x7f0a0641;

  public static final int scroll_view = 0x7f0a0642;

  public static final int scrollable = 0x7f0a0643;

  public static final int sdk_status = 0x7f0a0646;

  public static final int search_badge = 0x7f0a0648;

  public static final int search_bar = 0x7f0a0649;

  public static final int search_button = 0x7f0a064a;

  public static final int search_close_btn = 0x7f0a064b;

  public static final int search_edit_frame = 0x7f0a064c;

  public static final int search_go_btn = 0x7f0a064d;

  public static final int search_mag_icon = 0x7f0a064e;

  public static final int search_plate = 0x7f0a064f;

  public static final int search_src_text = 0x7f0a0650;

  public static final int search_voice_btn = 0x7f0a0651;

  public static final int select_dialog_listview = 0x7f0a0654;

  public static final int selected = 0x7f0a0655;

  public static final int serif = 0x7f0a0656;

  public static final int shoot_refresh_view = 0x7f0a0657;

  public static final int shortcut = 0x7f0a0658;

  /**
   * This is a blank final set to 0x7f0a065f. It sits between shortcut at 0x7f0a0658 and slide at
   * 0x7f0a0661.
   */
  public static final int sl;

  public static final int slide = 0x7f0a0661;

  public static final int slot_id = 0x7f0a0662;

  public static final int slot_id_info = 0x7f0a0663;

  public static final int slot_id_tv = 0x7f0a0664;

  public static final int slot_layout = 0x7f0a0665;

  public static final int slot_list = 0x7f0a0666;

  public static final int slot_load_status = 0x7f0a0667;

  public static final int small = 0x7f0a0668;

  public static final int smallLabel = 0x7f0a0669;

  public static final int snackbar_action = 0x7f0a066a;

  public static final int snackbar_text = 0x7f0a066b;

  public static final int space_around = 0x7f0a0672;

  public static final int space_between = 0x7f0a0675;

  public static final int space_bottom = 0x7f0a0676;

  public static final int space_top = 0x7f0a0678;

  public static final int spacer = 0x7f0a0679;

  public static final int splash_container = 0x7f0a067a;

  public static final int split_action_bar = 0x7f0a067b;

  public static final int spread = 0x7f0a067c;

  public static final int spread_inside = 0x7f0a067d;

  public static final int square = 0x7f0a0684;

  public static final int src_atop = 0x7f0a0685;

  public static final int src_in = 0x7f0a0686;

  public static final int src_over = 0x7f0a0687;

  /**
   * This is a blank final set to 0x7f0a0688. It sits between src_over at 0x7f0a0687 and start at
   * 0x7f0a068c.
   */
  public static final int srl;

  /**
   * The lowercase start holds 0x7f0a068c, against 0x7f0a002d for START. The two differ by 0x065f.
   */
  public static final int start = 0x7f0a068c;

  public static final int status_bar_latest_event_content = 0x7f0a068e;

  public static final int stk_view = 0x7f0a0690;

  public static final int stretch = 0x7f0a0692;

  public static final int submenuarrow = 0x7f0a0693;

  public static final int submit_area = 0x7f0a0694;

  public static final int tabMode = 0x7f0a0699;

  /**
   * The tag_ run starts here at 0x7f0a069b. Two of its fields, tag_blur_mask_view and
   * tag_download_task_map_holder, are blank finals; the rest carry their values in the
   * declaration.
   */
  public static final int tag_accessibility_actions = 0x7f0a069b;

  public static final int tag_accessibility_clickable_spans = 0x7f0a069c;

  public static final int tag_accessibility_heading = 0x7f0a069d;

  public static final int tag_accessibility_pane_title = 0x7f0a069e;

  public static final int tag_ad_loaded_time = 0x7f0a069f;

  public static final int tag_adv_data = 0x7f0a06a0;

  public static final int tag_adv_data_pos = 0x7f0a06a1;

  /**
   * tag_blur_mask_view and tag_download_task_map_holder are set to 0x7f0a06a2 and 0x7f0a06a3. They
   * sit between the constants tag_adv_data_pos at 0x7f0a06a1 and tag_get_adv_data_listener at
   * 0x7f0a06a4.
   */
  public static final int tag_blur_mask_view;

  public static final int tag_download_task_map_holder;

  public static final int tag_get_adv_data_listener = 0x7f0a06a4;

  public static final int tag_item_data = 0x7f0a06a5;

  public static final int tag_item_data2 = 0x7f0a06a6;

  public static final int tag_item_data_listener = 0x7f0a06a7;

  public static final int tag_one_key_nav_bar_adapter = 0x7f0a06ab;

  public static final int tag_screen_reader_focusable = 0x7f0a06ac;

  public static final int tag_textview_skin_cursor_drawable = 0x7f0a06ae;

  public static final int tag_textview_skin_cursor_select_drawables = 0x7f0a06af;

  public static final int tag_transition_group = 0x7f0a06b0;

  public static final int tag_unhandled_key_event_manager = 0x7f0a06b1;

  public static final int tag_unhandled_key_listeners = 0x7f0a06b2;

  public static final int test_app_name = 0x7f0a06b4;

  public static final int test_checkbox_android_button_tint = 0x7f0a06b5;

  public static final int test_checkbox_app_button_tint = 0x7f0a06b6;

  /**
   * The lowercase text holds 0x7f0a06b7, while TEXT holds 0x7f0a0031. text2 follows at 0x7f0a06b8.
   */
  public static final int text = 0x7f0a06b7;

  public static final int text2 = 0x7f0a06b8;

  public static final int textSpacerNoButtons = 0x7f0a06ba;

  public static final int textSpacerNoTitle = 0x7f0a06bb;

  public static final int text_idle = 0x7f0a06bd;

  public static final int text_input_end_icon = 0x7f0a06be;

  public static final int text_input_start_icon = 0x7f0a06bf;

  public static final int textinput_counter = 0x7f0a06c0;

  public static final int textinput_error = 0x7f0a06c1;

  public static final int textinput_helper_text = 0x7f0a06c2;

  public static final int time = 0x7f0a06c5;

  public static final int title = 0x7f0a06c6;

  public static final int titleDividerNoCustom = 0x7f0a06c8;

  public static final int title_bar = 0x7f0a06c9;

  public static final int title_container = 0x7f0a06ca;

  public static final int title_desc = 0x7f0a06cc;

  public static final int title_layout = 0x7f0a06cd;

  public static final int title_template = 0x7f0a06ce;

  public static final int tk_animation = 0x7f0a06cf;

  public static final int tk_node = 0x7f0a06d0;

  /**
   * The lowercase top holds 0x7f0a06d2, unrelated to TOP at 0x7f0a0032.
   */
  public static final int top = 0x7f0a06d2;

  public static final int topPanel = 0x7f0a06d3;

  public static final int touch_outside = 0x7f0a06d8;

  public static final int transition_current_scene = 0x7f0a06d9;

  public static final int transition_layout_save = 0x7f0a06da;

  public static final int transition_position = 0x7f0a06db;

  public static final int transition_scene_layoutid_cache = 0x7f0a06dc;

  public static final int transition_transform = 0x7f0a06dd;

  /**
   * The tt_ run spans 0x7f0a06de to 0x7f0a06f0, and every tt_ field is a constant.
   */
  public static final int tt_ad_logo = 0x7f0a06de;

  public static final int tt_appdownloader_action = 0x7f0a06df;

  public static final int tt_appdownloader_desc = 0x7f0a06e0;

  public static final int tt_appdownloader_download_progress = 0x7f0a06e1;

  public static final int tt_appdownloader_download_progress_new = 0x7f0a06e2;

  public static final int tt_appdownloader_download_size = 0x7f0a06e3;

  public static final int tt_appdownloader_download_status = 0x7f0a06e4;

  public static final int tt_appdownloader_download_success = 0x7f0a06e5;

  public static final int tt_appdownloader_download_success_size = 0x7f0a06e6;

  public static final int tt_appdownloader_download_success_status = 0x7f0a06e7;

  public static final int tt_appdownloader_download_text = 0x7f0a06e8;

  public static final int tt_appdownloader_icon = 0x7f0a06e9;

  public static final int tt_appdownloader_root = 0x7f0a06ea;

  public static final int tt_mediation_admob_developer_view_root_tag_key = 0x7f0a06eb;

  public static final int tt_mediation_admob_developer_view_tag_key = 0x7f0a06ec;

  public static final int tt_mediation_gdt_developer_view_logo_tag_key = 0x7f0a06ed;

  public static final int tt_mediation_gdt_developer_view_root_tag_key = 0x7f0a06ee;

  public static final int tt_mediation_gdt_developer_view_tag_key = 0x7f0a06ef;

  public static final int tt_mediation_mtg_ad_choice = 0x7f0a06f0;

  /**
   * This is a blank final set to 0x7f0a06f6, ahead of the constant tv_app_detail at 0x7f0a06fc.
   * From here on the tv_ fields alternate between the two kinds often, so the kind of each one
   * should be checked before using it as a case label.
   */
  public static final int tv_actor;

  public static final int tv_app_detail = 0x7f0a06fc;

  public static final int tv_app_developer = 0x7f0a06fd;

  public static final int tv_app_name = 0x7f0a06fe;

  public static final int tv_app_privacy = 0x7f0a0700;

  public static final int tv_app_version = 0x7f0a0701;

  public static final int tv_cancel;

  public static final int tv_capacity;

  public static final int tv_close = 0x7f0a071d;

  public static final int tv_consume;

  public static final int tv_content;

  public static final int tv_continue_day;

  public static final int tv_continuity_sign_in;

  public static final int tv_continuity_sign_in_after;

  public static final int tv_continuity_sign_in_front;

  public static final int tv_continuity_sign_in_no_login;

  /**
   * This is a constant at 0x7f0a0743. The continuity sign-in fields just above it are blank finals
   * at 0x7f0a0733 to 0x7f0a0736, so this field's kind cannot be assumed from its neighbours.
   */
  public static final int tv_day = 0x7f0a0743;

  public static final int tv_desc = 0x7f0a0748;

  public static final int tv_detail = 0x7f0a074a;

  public static final int tv_download = 0x7f0a0750;

  public static final int tv_download_mgr_catalog_corner;

  public static final int tv_download_speed;

  public static final int tv_download_status;

  public static final int tv_edit;

  public static final int tv_edit2;

  public static final int tv_empty = 0x7f0a075c;

  public static final int tv_end = 0x7f0a075e;

  public static final int tv_error = 0x7f0a0760;

  public static final int tv_find_video_count;

  public static final int tv_give_up = 0x7f0a0771;

  public static final int tv_hang;

  public static final int tv_inside_video_ad = 0x7f0a0783;

  public static final int tv_inside_video_desc = 0x7f0a0784;

  public static final int tv_inside_video_title = 0x7f0a0785;

  public static final int tv_item = 0x7f0a078f;

  public static final int tv_jump_thirty_app;

  public static final int tv_label;

  public static final int tv_label1;

  public static final int tv_label2;

  public static final int tv_label3;

  public static final int tv_last = 0x7f0a0796;

  public static final int tv_level;

  public static final int tv_listitem_ad_desc = 0x7f0a07a2;

  public static final int tv_listitem_ad_source = 0x7f0a07a3;

  public static final int tv_listitem_ad_title = 0x7f0a07a4;

  public static final int tv_loading_text = 0x7f0a07a5;

  public static final int tv_login_tip;

  public static final int tv_look_time;

  public static final int tv_look_video_continue;

  public static final int tv_medal_name = 0x7f0a07b4;

  public static final int tv_menu2;

  public static final int tv_more;

  public static final int tv_name;

  public static final int tv_need_score;

  public static final int tv_nickname;

  public static final int tv_no = 0x7f0a07c5;

  public static final int tv_normal_refresh_footer_status = 0x7f0a07c7;

  public static final int tv_notify_load_appname = 0x7f0a07cd;

  public static final int tv_notify_load_progress = 0x7f0a07ce;

  public static final int tv_notify_load_status = 0x7f0a07cf;

  public static final int tv_notify_load_status_reverse = 0x7f0a07d0;

  public static final int tv_open_red_package_count;

  public static final int tv_pendant_name;

  public static final int tv_pendant_score;

  public static final int tv_permission_description = 0x7f0a07dc;

  public static final int tv_permission_title = 0x7f0a07dd;

  public static final int tv_personal_page_setting = 0x7f0a07e1;

  public static final int tv_play;

  public static final int tv_redis;

  public static final int tv_retry = 0x7f0a07fa;

  public static final int tv_reward_video_desc = 0x7f0a07fd;

  public static final int tv_reward_video_title = 0x7f0a07fe;

  public static final int tv_score;

  public static final int tv_sd_name = 0x7f0a0803;

  public static final int tv_search = 0x7f0a0804;

  /**
   * The eleven tv_share_ fields run from 0x7f0a080b to 0x7f0a0815 without a gap. create_poster,
   * more, qq_zone and screenshot, at 0x7f0a080c, 0x7f0a080d, 0x7f0a0810 and 0x7f0a0812, are
   * constants. The other seven, such as copy_link at 0x7f0a080b and wx_cir at 0x7f0a0815, come
   * from the static block.
   */
  public static final int tv_share_copy_link;

  public static final int tv_share_create_poster = 0x7f0a080c;

  public static final int tv_share_more = 0x7f0a080d;

  public static final int tv_share_platform_name;

  public static final int tv_share_qq;

  public static final int tv_share_qq_zone = 0x7f0a0810;

  public static final int tv_share_save_local;

  public static final int tv_share_screenshot = 0x7f0a0812;

  public static final int tv_share_wb;

  public static final int tv_share_wx;

  public static final int tv_share_wx_cir;

  public static final int tv_sign_in;

  public static final int tv_sign_in_zero;

  public static final int tv_source_desc_layout = 0x7f0a081d;

  public static final int tv_status = 0x7f0a0823;

  public static final int tv_sub_title = 0x7f0a0825;

  public static final int tv_submit;

  public static final int tv_tag;

  public static final int tv_task_hint;

  public static final int tv_task_name;

  public static final int tv_task_status1;

  public static final int tv_task_status2;

  public static final int tv_task_title;

  public static final int tv_task_title_hint;

  public static final int tv_text = 0x7f0a0833;

  public static final int tv_time;

  public static final int tv_timer = 0x7f0a0836;

  public static final int tv_title;

  public static final int tv_title2;

  /**
   * tv_to_day_redis, tv_to_day_redis_v2 and tv_to_day_v2 are blank finals at 0x7f0a083d,
   * 0x7f0a083e and 0x7f0a083f. tv_toady_redis is a separate blank final at 0x7f0a0840, three above
   * tv_to_day_redis. The underscore sorts before the letter a, which places every to_day name
   * ahead of toady.
   */
  public static final int tv_to_day_redis;

  public static final int tv_to_day_redis_v2;

  public static final int tv_to_day_v2;

  public static final int tv_toady_redis;

  public static final int tv_tomorrow_day;

  public static final int tv_total;

  public static final int tv_total_by_today;

  public static final int tv_update_count;

  public static final int tv_url = 0x7f0a0851;

  public static final int tv_week = 0x7f0a0863;

  public static final int tv_yes = 0x7f0a0865;

  public static final int type_info = 0x7f0a086a;

  public static final int unchecked = 0x7f0a086d;

  public static final int uniform = 0x7f0a086e;

  public static final int unlabeled = 0x7f0a086f;

  public static final int up = 0x7f0a0870;

  /**
   * The lowercase vertical holds 0x7f0a0874, far from VERTICAL at 0x7f0a0038.
   */
  public static final int vertical = 0x7f0a0874;

  public static final int video_cover = 0x7f0a0876;

  public static final int video_inner_container = 0x7f0a0877;

  public static final int video_progressbar_layout = 0x7f0a0878;

  public static final int view_child = 0x7f0a087a;

  public static final int view_indicator = 0x7f0a087b;

  public static final int view_offset_helper = 0x7f0a087f;

  public static final int view_pager = 0x7f0a0880;

  /**
   * This is a blank final set to 0x7f0a0883. view_pager is a different field, a constant at
   * 0x7f0a0880, and sorts first because the underscore precedes the letter p.
   */
  public static final int viewpager;

  public static final int visible = 0x7f0a0884;

  public static final int wrap = 0x7f0a08a4;

  /**
   * This is the highest value in the class, 0x7f0a08a5, directly after wrap at 0x7f0a08a4. A new
   * identifier here does not have to go at the end, since the holes earlier in the range mean
   * values are not handed out by position.
   */
  public static final int wrap_content = 0x7f0a08a5;

  static {
    // This block runs once, when the class is initialized, which happens no later than the first
    // read of one of these blank finals from another class. Reads of the constant fields are
    // copied into callers and do not trigger it. Each statement stores a literal, so the order of
    // the statements does not affect the result. What matters is that every blank final declared
    // above is assigned exactly once. This first value is 2131361847 in decimal.
    TimingTextView_daily_task = 0x7f0a0037;
    bg_hang = 0x7f0a00a9;
    bg_hang2 = 0x7f0a00aa;
    bg_own = 0x7f0a00ad;
    bg_view1 = 0x7f0a00b1;
    bg_view2 = 0x7f0a00b2;
    bottom_widget = 0x7f0a00bc;
    cb_follow_system = 0x7f0a00d8;
    cb_like = 0x7f0a00d9;
    cb_manual_mode = 0x7f0a00da;
    cl_sd_info = 0x7f0a00f2;
    et_name = 0x7f0a013c;
    et_tag = 0x7f0a0140;
    fl_download_mgr_catalog_corner = 0x7f0a016f;
    fl_film1 = 0x7f0a0172;
    fl_film2 = 0x7f0a0173;
    fl_film3 = 0x7f0a0174;
    fl_light = 0x7f0a017e;
    fl_night = 0x7f0a0187;
    fl_title_bar = 0x7f0a0190;
    gif_daily_task_normal = 0x7f0a01aa;
    ib_back = 0x7f0a01bd;
    ib_back2 = 0x7f0a01be;
    // This value, 0x7f0a01cc, extends the two constant daily-task-sign fields at 0x7f0a01ca and
    // 0x7f0a01cb by one more step in the sequence.
    id_activity_daily_task_sign_success_anim = 0x7f0a01cc;
    id_bottom_margin = 0x7f0a01cd;
    id_content1 = 0x7f0a01d1;
    id_content2 = 0x7f0a01d2;
    id_content_close1 = 0x7f0a01d6;
    id_content_close2 = 0x7f0a01d7;
    id_daily_task_top_bg_2 = 0x7f0a01da;
    id_get_award = 0x7f0a01dc;
    id_get_award_2 = 0x7f0a01dd;
    id_line = 0x7f0a01de;
    id_task_content1 = 0x7f0a01e0;
    id_task_content2 = 0x7f0a01e1;
    id_title_bar = 0x7f0a01e3;
    id_top_bg = 0x7f0a01e5;
    id_tv_title = 0x7f0a01e6;
    indicator = 0x7f0a01ed;
    item_decoration = 0x7f0a01f4;
    iv_checkor = 0x7f0a0211;
    iv_close = 0x7f0a0213;
    // iv_cover receives 0x7f0a0219, which is 2131362329 in decimal. The following assignments skip
    // iv_cover2, iv_cover3 and iv_cover6 because those three already carry values in their
    // declarations.
    iv_cover = 0x7f0a0219;
    iv_cover1 = 0x7f0a021a;
    iv_cover4 = 0x7f0a021d;
    iv_cover5 = 0x7f0a021e;
    iv_cover7 = 0x7f0a0220;
    iv_cover8 = 0x7f0a0221;
    iv_cover9 = 0x7f0a0222;
    iv_head_img = 0x7f0a0246;
    iv_head_pendant = 0x7f0a0249;
    iv_icon = 0x7f0a024f;
    iv_light = 0x7f0a0257;
    iv_poster = 0x7f0a0280;
    iv_red_package = 0x7f0a0287;
    iv_redis = 0x7f0a0289;
    iv_redis_already = 0x7f0a028a;
    iv_redis_box = 0x7f0a028b;
    iv_screenshots = 0x7f0a0293;
    iv_skin_bg = 0x7f0a0299;
    iv_skin_lock = 0x7f0a029a;
    ll_container = 0x7f0a04c6;
    ll_exchange_instructions = 0x7f0a04d2;
    ll_label = 0x7f0a04e4;
    ll_sign_in_more = 0x7f0a050a;
    ll_skin = 0x7f0a050b;
    menu_action_not_interested = 0x7f0a052f;
    menu_action_report = 0x7f0a0531;
    menu_action_shield = 0x7f0a0532;
    // This assigns 0x7f0a0586, which prints as 2131363206 when the int is shown in decimal, for
    // example in a log line.
    pb = 0x7f0a0586;
    pb_capacity = 0x7f0a0587;
    rv_list = 0x7f0a05fb;
    rv_pendant = 0x7f0a05fd;
    rv_red_package = 0x7f0a0602;
    rv_sign_in_daily = 0x7f0a060c;
    rv_skin = 0x7f0a060d;
    sl = 0x7f0a065f;
    srl = 0x7f0a0688;
    tag_blur_mask_view = 0x7f0a06a2;
    tag_download_task_map_holder = 0x7f0a06a3;
    // tv_actor receives 0x7f0a06f6. It is the first of the tv_ assignments, which then continue in
    // the same name order as the declarations above.
    tv_actor = 0x7f0a06f6;
    tv_cancel = 0x7f0a0710;
    tv_capacity = 0x7f0a0713;
    tv_consume = 0x7f0a072f;
    tv_content = 0x7f0a0730;
    tv_continue_day = 0x7f0a0731;
    tv_continuity_sign_in = 0x7f0a0733;
    tv_continuity_sign_in_after = 0x7f0a0734;
    tv_continuity_sign_in_front = 0x7f0a0735;
    tv_continuity_sign_in_no_login = 0x7f0a0736;
    tv_download_mgr_catalog_corner = 0x7f0a0752;
    tv_download_speed = 0x7f0a0755;
    tv_download_status = 0x7f0a0756;
    tv_edit = 0x7f0a0759;
    tv_edit2 = 0x7f0a075a;
    tv_find_video_count = 0x7f0a0768;
    tv_hang = 0x7f0a0778;
    tv_jump_thirty_app = 0x7f0a0790;
    tv_label = 0x7f0a0791;
    tv_label1 = 0x7f0a0792;
    tv_label2 = 0x7f0a0793;
    tv_label3 = 0x7f0a0794;
    tv_level = 0x7f0a0799;
    tv_login_tip = 0x7f0a07a8;
    tv_look_time = 0x7f0a07ad;
    tv_look_video_continue = 0x7f0a07ae;
    tv_menu2 = 0x7f0a07b5;
    tv_more = 0x7f0a07bb;
    tv_name = 0x7f0a07c0;
    tv_need_score = 0x7f0a07c2;
    tv_nickname = 0x7f0a07c4;
    tv_open_red_package_count = 0x7f0a07d3;
    tv_pendant_name = 0x7f0a07d8;
    tv_pendant_score = 0x7f0a07d9;
    tv_play = 0x7f0a07e4;
    tv_redis = 0x7f0a07f2;
    tv_score = 0x7f0a0801;
    // tv_share_copy_link receives 0x7f0a080b, or 2131363851 in decimal. It opens the group of
    // share assignments, which skips the four share fields that are constants.
    tv_share_copy_link = 0x7f0a080b;
    tv_share_platform_name = 0x7f0a080e;
    tv_share_qq = 0x7f0a080f;
    tv_share_save_local = 0x7f0a0811;
    tv_share_wb = 0x7f0a0813;
    tv_share_wx = 0x7f0a0814;
    tv_share_wx_cir = 0x7f0a0815;
    tv_sign_in = 0x7f0a0817;
    tv_sign_in_zero = 0x7f0a0818;
    tv_submit = 0x7f0a0826;
    tv_tag = 0x7f0a082c;
    tv_task_hint = 0x7f0a082d;
    tv_task_name = 0x7f0a082e;
    tv_task_status1 = 0x7f0a082f;
    tv_task_status2 = 0x7f0a0830;
    tv_task_title = 0x7f0a0831;
    tv_task_title_hint = 0x7f0a0832;
    tv_time = 0x7f0a0834;
    // tv_title receives 0x7f0a0839 and tv_title2 receives 0x7f0a083a. tv_timer, a constant at
    // 0x7f0a0836, and tv_time, a blank final at 0x7f0a0834, sit just below them in the sequence.
    tv_title = 0x7f0a0839;
    tv_title2 = 0x7f0a083a;
    tv_to_day_redis = 0x7f0a083d;
    tv_to_day_redis_v2 = 0x7f0a083e;
    tv_to_day_v2 = 0x7f0a083f;
    tv_toady_redis = 0x7f0a0840;
    tv_tomorrow_day = 0x7f0a0841;
    tv_total = 0x7f0a0846;
    tv_total_by_today = 0x7f0a0847;
    tv_update_count = 0x7f0a084d;
    // This is the final assignment, and 0x7f0a0883 is the largest value set here, or 2131363971 in
    // decimal. The higher values up to 0x7f0a08a5 all belong to constant fields.
    viewpager = 0x7f0a0883;
  }

  /**
   * This is the only constructor. It is private and empty, so no instance can be made from
   * outside, and every use of the class goes through its static fields.
   */
  private R$id() {}
}
