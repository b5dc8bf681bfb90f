/*
 * Maps each view-id name used by this module to a fixed int handle, so Java code can refer to ids
 * by name instead of by number. Every member is a public static final int marked @IdRes, apart
 * from one private constructor. There is no state and no call order. Values rise strictly from the
 * first field to the last, so each one is distinct, but they leave gaps and follow no arithmetic
 * between neighbouring names. Each field is a compile-time constant, so javac copies its number
 * into every class that reads it.
 */
package com.lanlatra.modules_webbrowser;

import androidx.annotation.IdRes;

/**
 * Holds constants only. The class is final and its sole constructor is private, so it can be
 * neither subclassed nor instantiated, and every member is read statically as R$id.name.
 */
public final class R$id {
  @IdRes
  public static final int BOTTOM = 2131361795;

  /**
   * Ids are compared only for equality. BOTTOM_END being one more than BOTTOM (2131361796 against
   * 2131361795) follows only from the order of the names, so code must never derive one id by
   * adding an offset to another.
   */
  @IdRes
  public static final int BOTTOM_END = 2131361796;

  @IdRes
  public static final int BOTTOM_START = 2131361797;

  /**
   * Java names are case-sensitive, so CUSTOM (2131361799) and custom (2131362063) are two separate
   * ids. Looking a view up with the wrong one returns whatever view carries that other number, or
   * null if none does.
   */
  @IdRes
  public static final int CUSTOM = 2131361799;

  @IdRes
  public static final int DEFAULT = 2131361803;

  /**
   * As compile-time constants, EMPTY, LOADING, ERROR and the rest are legal case labels in a Java
   * switch. Writing their bare numbers instead would silently stop matching if a value here
   * changed.
   */
  @IdRes
  public static final int EMPTY = 2131361805;

  @IdRes
  public static final int END = 2131361806;

  /**
   * END_TO_START (2131361807) and START_TO_END (2131361838) are unrelated numbers despite their
   * mirror-image names, and a test against one never matches the other.
   */
  @IdRes
  public static final int END_TO_START = 2131361807;

  @IdRes
  public static final int ERROR = 2131361808;

  @IdRes
  public static final int FILL = 2131361809;

  @IdRes
  public static final int GRID = 2131361813;

  @IdRes
  public static final int GRID_HORIZONTAL = 2131361814;

  @IdRes
  public static final int GRID_VERTICAL = 2131361815;

  @IdRes
  public static final int HORIZONTAL = 2131361816;

  @IdRes
  public static final int ICON = 2131361817;

  @IdRes
  public static final int LEFT = 2131361819;

  @IdRes
  public static final int LINEAR_HORIZONTAL = 2131361820;

  @IdRes
  public static final int LINEAR_VERTICAL = 2131361821;

  /**
   * LINER_HORIZONTAL (2131361822) and LINEAR_HORIZONTAL (2131361820) are different fields with
   * different values. Giving them the same name would be a duplicate-field compile error, and
   * merging them would change which views match.
   */
  @IdRes
  public static final int LINER_HORIZONTAL = 2131361822;

  @IdRes
  public static final int LINER_VERTICAL = 2131361823;

  @IdRes
  public static final int LOADING = 2131361824;

  @IdRes
  public static final int NONE = 2131361827;

  @IdRes
  public static final int NORMAL = 2131361828;

  @IdRes
  public static final int RIGHT = 2131361831;

  @IdRes
  public static final int START = 2131361837;

  @IdRes
  public static final int START_TO_END = 2131361838;

  @IdRes
  public static final int STROKE = 2131361839;

  @IdRes
  public static final int TEXT = 2131361841;

  @IdRes
  public static final int TOP = 2131361842;

  @IdRes
  public static final int TOP_END = 2131361843;

  @IdRes
  public static final int TOP_START = 2131361844;

  /**
   * VERTICAL (2131361848) is the last upper-case name. Every upper-case field holds a smaller
   * value than every lower-case one, whose run starts at 2131361852 just below.
   */
  @IdRes
  public static final int VERTICAL = 2131361848;

  @IdRes
  public static final int accessibility_action_clickable_span = 2131361852;

  /**
   * Entries are ordered by name as text, so accessibility_custom_action_10 (2131361855) sits
   * between _1 (2131361854) and _2 (2131361865). Computing action N as
   * accessibility_custom_action_0 plus N would give 2131361855 for N = 2, which is the id of _10.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131361853;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131361854;

  @IdRes
  public static final int accessibility_custom_action_10 = 2131361855;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131361856;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131361857;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131361858;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131361859;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131361860;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131361861;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131361862;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131361863;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131361864;

  @IdRes
  public static final int accessibility_custom_action_2 = 2131361865;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131361866;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131361867;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131361868;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131361869;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131361870;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131361871;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131361872;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131361873;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131361874;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131361875;

  /**
   * By the same text ordering, _3 follows _29 and _4 follows _31. Only the named fields give the
   * right id for each index, so a table for indexes 0 to 31 has to list each field by name.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131361876;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131361877;

  @IdRes
  public static final int accessibility_custom_action_31 = 2131361878;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131361879;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131361880;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131361881;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131361882;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131361883;

  @IdRes
  public static final int accessibility_custom_action_9 = 2131361884;

  @IdRes
  public static final int action0 = 2131361885;

  @IdRes
  public static final int action_bar = 2131361886;

  @IdRes
  public static final int action_bar_activity_content = 2131361887;

  @IdRes
  public static final int action_bar_container = 2131361888;

  @IdRes
  public static final int action_bar_root = 2131361889;

  @IdRes
  public static final int action_bar_spinner = 2131361890;

  @IdRes
  public static final int action_bar_subtitle = 2131361891;

  @IdRes
  public static final int action_bar_title = 2131361892;

  @IdRes
  public static final int action_container = 2131361893;

  @IdRes
  public static final int action_context_bar = 2131361894;

  /**
   * The action_ fields are mostly one apart, yet action_divider (2131361895) is followed by
   * action_image (2131361898), a gap of three. Gaps like this occur throughout, so a range of ids
   * cannot be walked with a loop.
   */
  @IdRes
  public static final int action_divider = 2131361895;

  @IdRes
  public static final int action_image = 2131361898;

  @IdRes
  public static final int action_menu_divider = 2131361899;

  @IdRes
  public static final int action_menu_presenter = 2131361900;

  @IdRes
  public static final int action_mode_bar = 2131361901;

  @IdRes
  public static final int action_mode_bar_stub = 2131361902;

  @IdRes
  public static final int action_mode_close_button = 2131361903;

  @IdRes
  public static final int action_text = 2131361906;

  @IdRes
  public static final int actions = 2131361908;

  @IdRes
  public static final int activity_chooser_view_content = 2131361909;

  /**
   * add (2131361924) comes fifteen past activity_chooser_view_content (2131361909), another gap;
   * no field here stands for the numbers in between.
   */
  @IdRes
  public static final int add = 2131361924;

  @IdRes
  public static final int alertTitle = 2131361936;

  @IdRes
  public static final int appbarlayout_scroll_flags = 2131361948;

  @IdRes
  public static final int async = 2131361951;

  @IdRes
  public static final int auto = 2131361952;

  @IdRes
  public static final int bevel = 2131361960;

  @IdRes
  public static final int blocking = 2131361973;

  /**
   * bottom (2131361975) is a different id from BOTTOM (2131361795). The two names differ only in
   * case, so picking the wrong one compiles without any error.
   */
  @IdRes
  public static final int bottom = 2131361975;

  @IdRes
  public static final int butt = 2131361992;

  @IdRes
  public static final int buttonPanel = 2131361993;

  @IdRes
  public static final int cancel_action = 2131362000;

  @IdRes
  public static final int cancel_button = 2131362002;

  @IdRes
  public static final int center = 2131362013;

  @IdRes
  public static final int checkbox = 2131362019;

  @IdRes
  public static final int checked = 2131362020;

  @IdRes
  public static final int chip = 2131362021;

  @IdRes
  public static final int chip_group = 2131362022;

  @IdRes
  public static final int chronometer = 2131362023;

  @IdRes
  public static final int clear_text = 2131362037;

  @IdRes
  public static final int confirm_button = 2131362048;

  @IdRes
  public static final int container = 2131362050;

  @IdRes
  public static final int content = 2131362051;

  @IdRes
  public static final int contentPanel = 2131362052;

  @IdRes
  public static final int coordinator = 2131362057;

  @IdRes
  public static final int custom = 2131362063;

  @IdRes
  public static final int customPanel = 2131362064;

  @IdRes
  public static final int cut = 2131362065;

  /**
   * cv_multi and the other short prefixed names are used as they stand. The framework sees only
   * the number 2131362066, not the name.
   */
  @IdRes
  public static final int cv_multi = 2131362066;

  @IdRes
  public static final int date_picker_actions = 2131362071;

  @IdRes
  public static final int decor_content_parent = 2131362072;

  @IdRes
  public static final int default_activity_button = 2131362073;

  @IdRes
  public static final int design_bottom_sheet = 2131362074;

  @IdRes
  public static final int design_menu_item_action_area = 2131362075;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131362076;

  @IdRes
  public static final int design_menu_item_text = 2131362077;

  @IdRes
  public static final int design_navigation_view = 2131362078;

  @IdRes
  public static final int dialog_button = 2131362083;

  @IdRes
  public static final int dropdown_menu = 2131362091;

  @IdRes
  public static final int edit_query = 2131362093;

  /**
   * end, start, left, right, top and bottom in lower case each have an upper-case twin with a
   * smaller value, and the two sets must not be mixed when comparing ids.
   */
  @IdRes
  public static final int end = 2131362095;

  @IdRes
  public static final int end_padder = 2131362096;

  @IdRes
  public static final int expand_activities_button = 2131362116;

  @IdRes
  public static final int expand_content_tv = 2131362117;

  @IdRes
  public static final int expand_helper_tv = 2131362118;

  @IdRes
  public static final int expand_iv = 2131362119;

  @IdRes
  public static final int expand_ll = 2131362120;

  @IdRes
  public static final int expand_root_fl = 2131362121;

  @IdRes
  public static final int expand_tv = 2131362122;

  /**
   * expanded_menu (2131362123) directly follows expand_tv (2131362122) only because its name sorts
   * next. Numeric adjacency does not mean two ids belong together.
   */
  @IdRes
  public static final int expanded_menu = 2131362123;

  @IdRes
  public static final int fade = 2131362124;

  @IdRes
  public static final int fill = 2131362129;

  @IdRes
  public static final int filled = 2131362132;

  /**
   * The film_menu_ values run consecutively from 2131362133 to 2131362137. An equality test
   * against any one of them matches that exact field only, never a neighbour.
   */
  @IdRes
  public static final int film_menu_cancel = 2131362133;

  @IdRes
  public static final int film_menu_delete = 2131362134;

  @IdRes
  public static final int film_menu_edit = 2131362135;

  @IdRes
  public static final int film_menu_only_me = 2131362136;

  @IdRes
  public static final int film_menu_report = 2131362137;

  @IdRes
  public static final int filter_chip = 2131362138;

  @IdRes
  public static final int fixed = 2131362140;

  @IdRes
  public static final int fl = 2131362141;

  @IdRes
  public static final int fl_anthology = 2131362144;

  @IdRes
  public static final int fl_backpressed = 2131362146;

  @IdRes
  public static final int fl_container = 2131362153;

  /**
   * fl_film1 to fl_film3 are three separate fields rather than an array, so code that handles them
   * in turn has to name each constant.
   */
  @IdRes
  public static final int fl_film1 = 2131362162;

  @IdRes
  public static final int fl_film2 = 2131362163;

  @IdRes
  public static final int fl_film3 = 2131362164;

  @IdRes
  public static final int fl_line = 2131362175;

  @IdRes
  public static final int fl_toolbar = 2131362194;

  @IdRes
  public static final int forever = 2131362204;

  @IdRes
  public static final int ghost_view = 2131362216;

  @IdRes
  public static final int ghost_view_holder = 2131362217;

  /**
   * View.setTag(int, Object) requires its key to be an id resource such as this one and throws
   * IllegalArgumentException for other ints. A tag key therefore has to come from a field here
   * rather than a made-up number.
   */
  @IdRes
  public static final int glide_custom_view_target_tag = 2131362220;

  @IdRes
  public static final int group_divider = 2131362222;

  @IdRes
  public static final int home = 2131362227;

  @IdRes
  public static final int home_top_bg_end_color = 2131362229;

  @IdRes
  public static final int home_top_bg_shadow = 2131362230;

  @IdRes
  public static final int home_top_bg_start_color = 2131362231;

  @IdRes
  public static final int horizontal = 2131362232;

  @IdRes
  public static final int ib_back = 2131362237;

  @IdRes
  public static final int ib_back2 = 2131362238;

  @IdRes
  public static final int ib_close = 2131362239;

  @IdRes
  public static final int ib_refresh = 2131362245;

  @IdRes
  public static final int ic_danmake_switch_spot_selected = 2131362246;

  @IdRes
  public static final int icon = 2131362247;

  @IdRes
  public static final int icon_group = 2131362248;

  @IdRes
  public static final int id_bottom_web_browser = 2131362255;

  @IdRes
  public static final int id_content_web_browser = 2131362264;

  @IdRes
  public static final int id_share_app_loading = 2131362271;

  @IdRes
  public static final int id_thirty_login_loading = 2131362274;

  @IdRes
  public static final int image = 2131362280;

  @IdRes
  public static final int index_me_top_bg_v2 = 2131362284;

  @IdRes
  public static final int indicator_container = 2131362286;

  @IdRes
  public static final int info = 2131362287;

  @IdRes
  public static final int italic = 2131362291;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131362293;

  /**
   * The nine iv_cover values are consecutive (2131362330 to 2131362338), but iv_head_img right
   * after them jumps to 2131362374, so even a run that looks regular can end without notice.
   */
  @IdRes
  public static final int iv_cover1 = 2131362330;

  @IdRes
  public static final int iv_cover2 = 2131362331;

  @IdRes
  public static final int iv_cover3 = 2131362332;

  @IdRes
  public static final int iv_cover4 = 2131362333;

  @IdRes
  public static final int iv_cover5 = 2131362334;

  @IdRes
  public static final int iv_cover6 = 2131362335;

  @IdRes
  public static final int iv_cover7 = 2131362336;

  @IdRes
  public static final int iv_cover8 = 2131362337;

  @IdRes
  public static final int iv_cover9 = 2131362338;

  @IdRes
  public static final int iv_head_img = 2131362374;

  @IdRes
  public static final int iv_head_pendant = 2131362377;

  @IdRes
  public static final int iv_icon = 2131362383;

  @IdRes
  public static final int iv_level_icon_bg = 2131362390;

  @IdRes
  public static final int iv_medal_icon = 2131362411;

  @IdRes
  public static final int iv_normal_refresh_footer_chrysanthemum = 2131362422;

  @IdRes
  public static final int iv_selected = 2131362454;

  /**
   * iv_single_digits (2131362456) and iv_ten_digits (2131362466) are independent handles. The gap
   * of ten between them has no link to the digit places their names mention.
   */
  @IdRes
  public static final int iv_single_digits = 2131362456;

  @IdRes
  public static final int iv_ten_digits = 2131362466;

  /**
   * labeled (2131362982) lies 516 above iv_ten_digits (2131362466), the field before it. Such
   * jumps show that the numbers are not dense, so a value between two fields is not an id of this
   * class.
   */
  @IdRes
  public static final int labeled = 2131362982;

  @IdRes
  public static final int largeLabel = 2131362983;

  @IdRes
  public static final int left = 2131362989;

  /**
   * line1 (2131362993) and line3 (2131362995) have no line2 field between them here, so only the
   * listed names can be referenced from Java.
   */
  @IdRes
  public static final int line1 = 2131362993;

  @IdRes
  public static final int line3 = 2131362995;

  @IdRes
  public static final int listMode = 2131362997;

  @IdRes
  public static final int list_item = 2131362998;

  @IdRes
  public static final int ll_container = 2131363014;

  @IdRes
  public static final int ll_end = 2131363025;

  @IdRes
  public static final int ll_level_number_bg = 2131363046;

  @IdRes
  public static final int ll_line_progress = 2131363048;

  @IdRes
  public static final int ll_loading = 2131363049;

  @IdRes
  public static final int masked = 2131363113;

  @IdRes
  public static final int media_actions = 2131363116;

  @IdRes
  public static final int menu_action_be_alike = 2131363117;

  @IdRes
  public static final int menu_action_delete = 2131363118;

  @IdRes
  public static final int menu_action_not_interested = 2131363119;

  @IdRes
  public static final int menu_action_quality = 2131363120;

  @IdRes
  public static final int menu_action_report = 2131363121;

  @IdRes
  public static final int menu_action_shield = 2131363122;

  @IdRes
  public static final int menu_action_uninterested = 2131363123;

  @IdRes
  public static final int message = 2131363124;

  @IdRes
  public static final int mini = 2131363127;

  @IdRes
  public static final int miter = 2131363128;

  @IdRes
  public static final int month_grid = 2131363133;

  @IdRes
  public static final int month_navigation_bar = 2131363134;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131363135;

  @IdRes
  public static final int month_navigation_next = 2131363136;

  @IdRes
  public static final int month_navigation_previous = 2131363137;

  @IdRes
  public static final int month_title = 2131363138;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131363140;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131363141;

  @IdRes
  public static final int mtrl_calendar_frame = 2131363142;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131363143;

  @IdRes
  public static final int mtrl_calendar_months = 2131363144;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131363145;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131363146;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131363147;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131363148;

  @IdRes
  public static final int mtrl_child_content_container = 2131363149;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131363150;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131363151;

  @IdRes
  public static final int mtrl_picker_header = 2131363152;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131363153;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131363154;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131363155;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131363156;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131363157;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131363158;

  @IdRes
  public static final int mtrl_picker_title_text = 2131363159;

  @IdRes
  public static final int multiply = 2131363160;

  @IdRes
  public static final int navigation_header_container = 2131363165;

  /**
   * none (2131363176) and normal (2131363177) are separate from NONE (2131361827) and NORMAL
   * (2131361828). A test against one spelling never matches a view tagged with the other.
   */
  @IdRes
  public static final int none = 2131363176;

  @IdRes
  public static final int normal = 2131363177;

  @IdRes
  public static final int notification_background = 2131363178;

  @IdRes
  public static final int notification_book_download = 2131363179;

  @IdRes
  public static final int notification_main_column = 2131363181;

  @IdRes
  public static final int notification_main_column_container = 2131363182;

  @IdRes
  public static final int off = 2131363191;

  @IdRes
  public static final int on = 2131363192;

  @IdRes
  public static final int outline = 2131363199;

  @IdRes
  public static final int parallax = 2131363201;

  @IdRes
  public static final int parentPanel = 2131363203;

  @IdRes
  public static final int parent_matrix = 2131363204;

  @IdRes
  public static final int password_toggle = 2131363205;

  @IdRes
  public static final int pin = 2131363215;

  @IdRes
  public static final int progress = 2131363221;

  @IdRes
  public static final int progress_circular = 2131363223;

  @IdRes
  public static final int progress_horizontal = 2131363224;

  @IdRes
  public static final int progressbar = 2131363226;

  @IdRes
  public static final int radio = 2131363247;

  @IdRes
  public static final int right = 2131363262;

  @IdRes
  public static final int right_icon = 2131363264;

  @IdRes
  public static final int right_side = 2131363265;

  @IdRes
  public static final int round = 2131363290;

  @IdRes
  public static final int rounded = 2131363291;

  @IdRes
  public static final int rv_episode = 2131363308;

  @IdRes
  public static final int rv_line = 2131363321;

  @IdRes
  public static final int rv_menu = 2131363324;

  @IdRes
  public static final int save_non_transition_alpha = 2131363345;

  @IdRes
  public static final int save_overlay_view = 2131363346;

  @IdRes
  public static final int sc = 2131363376;

  @IdRes
  public static final int scale = 2131363387;

  @IdRes
  public static final int screen = 2131363389;

  @IdRes
  public static final int scrollIndicatorDown = 2131363391;

  @IdRes
  public static final int scrollIndicatorUp = 2131363392;

  /**
   * scrollView (2131363393) and scroll_view (2131363394) differ only by case and an underscore but
   * are two ids one apart. Mixing them up compiles cleanly and finds a different view, or null.
   */
  @IdRes
  public static final int scrollView = 2131363393;

  @IdRes
  public static final int scroll_view = 2131363394;

  @IdRes
  public static final int scrollable = 2131363395;

  @IdRes
  public static final int search_badge = 2131363400;

  @IdRes
  public static final int search_bar = 2131363401;

  @IdRes
  public static final int search_button = 2131363402;

  @IdRes
  public static final int search_close_btn = 2131363403;

  @IdRes
  public static final int search_edit_frame = 2131363404;

  @IdRes
  public static final int search_go_btn = 2131363405;

  @IdRes
  public static final int search_mag_icon = 2131363406;

  @IdRes
  public static final int search_plate = 2131363407;

  @IdRes
  public static final int search_src_text = 2131363408;

  @IdRes
  public static final int search_voice_btn = 2131363409;

  @IdRes
  public static final int select_dialog_listview = 2131363412;

  @IdRes
  public static final int selected = 2131363413;

  @IdRes
  public static final int shortcut = 2131363416;

  @IdRes
  public static final int slide = 2131363425;

  @IdRes
  public static final int small = 2131363432;

  @IdRes
  public static final int smallLabel = 2131363433;

  @IdRes
  public static final int snackbar_action = 2131363434;

  @IdRes
  public static final int snackbar_text = 2131363435;

  @IdRes
  public static final int spacer = 2131363449;

  @IdRes
  public static final int split_action_bar = 2131363451;

  @IdRes
  public static final int square = 2131363460;

  @IdRes
  public static final int src_atop = 2131363461;

  @IdRes
  public static final int src_in = 2131363462;

  @IdRes
  public static final int src_over = 2131363463;

  @IdRes
  public static final int start = 2131363468;

  @IdRes
  public static final int status_bar_latest_event_content = 2131363470;

  @IdRes
  public static final int stk_view = 2131363472;

  @IdRes
  public static final int stretch = 2131363474;

  @IdRes
  public static final int submenuarrow = 2131363475;

  @IdRes
  public static final int submit_area = 2131363476;

  @IdRes
  public static final int tabMode = 2131363481;

  /**
   * Each tag_ value differs from every other id here, so a view can hold a tag under one of these
   * keys without clashing with its own id. Two different tag keys on the same view keep separate
   * values.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131363483;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131363484;

  @IdRes
  public static final int tag_accessibility_heading = 2131363485;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131363486;

  @IdRes
  public static final int tag_ad_loaded_time = 2131363487;

  @IdRes
  public static final int tag_adv_data = 2131363488;

  @IdRes
  public static final int tag_adv_data_pos = 2131363489;

  @IdRes
  public static final int tag_blur_mask_view = 2131363490;

  @IdRes
  public static final int tag_download_task_map_holder = 2131363491;

  @IdRes
  public static final int tag_get_adv_data_listener = 2131363492;

  @IdRes
  public static final int tag_item_data = 2131363493;

  @IdRes
  public static final int tag_item_data2 = 2131363494;

  @IdRes
  public static final int tag_item_data_listener = 2131363495;

  @IdRes
  public static final int tag_one_key_nav_bar_adapter = 2131363499;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131363500;

  @IdRes
  public static final int tag_textview_skin_cursor_drawable = 2131363502;

  @IdRes
  public static final int tag_textview_skin_cursor_select_drawables = 2131363503;

  @IdRes
  public static final int tag_transition_group = 2131363504;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131363505;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131363506;

  @IdRes
  public static final int test_checkbox_android_button_tint = 2131363509;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131363510;

  @IdRes
  public static final int text = 2131363511;

  @IdRes
  public static final int text2 = 2131363512;

  @IdRes
  public static final int textSpacerNoButtons = 2131363514;

  @IdRes
  public static final int textSpacerNoTitle = 2131363515;

  @IdRes
  public static final int text_input_end_icon = 2131363518;

  @IdRes
  public static final int text_input_start_icon = 2131363519;

  @IdRes
  public static final int textinput_counter = 2131363520;

  @IdRes
  public static final int textinput_error = 2131363521;

  @IdRes
  public static final int textinput_helper_text = 2131363522;

  @IdRes
  public static final int time = 2131363525;

  @IdRes
  public static final int title = 2131363526;

  @IdRes
  public static final int titleDividerNoCustom = 2131363528;

  @IdRes
  public static final int title_container = 2131363530;

  @IdRes
  public static final int title_template = 2131363534;

  @IdRes
  public static final int top = 2131363538;

  @IdRes
  public static final int topPanel = 2131363539;

  @IdRes
  public static final int touch_outside = 2131363544;

  @IdRes
  public static final int transition_current_scene = 2131363545;

  @IdRes
  public static final int transition_layout_save = 2131363546;

  @IdRes
  public static final int transition_position = 2131363547;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131363548;

  @IdRes
  public static final int transition_transform = 2131363549;

  @IdRes
  public static final int tv_cancel = 2131363600;

  @IdRes
  public static final int tv_day = 2131363651;

  @IdRes
  public static final int tv_empty = 2131363676;

  @IdRes
  public static final int tv_end = 2131363678;

  @IdRes
  public static final int tv_error = 2131363680;

  @IdRes
  public static final int tv_item = 2131363727;

  @IdRes
  public static final int tv_last = 2131363734;

  @IdRes
  public static final int tv_line = 2131363743;

  @IdRes
  public static final int tv_loading_text = 2131363749;

  @IdRes
  public static final int tv_medal_name = 2131363764;

  @IdRes
  public static final int tv_name = 2131363776;

  /**
   * The tv_ fields are sorted by name, so tv_no (2131363781) is above tv_name (2131363776) and
   * below tv_yes (2131363941). The order of values says nothing about the order of views on
   * screen.
   */
  @IdRes
  public static final int tv_no = 2131363781;

  @IdRes
  public static final int tv_normal_refresh_footer_status = 2131363783;

  @IdRes
  public static final int tv_personal_page_setting = 2131363809;

  @IdRes
  public static final int tv_retry = 2131363834;

  @IdRes
  public static final int tv_search = 2131363844;

  /**
   * The tv_share_ values run from 2131363851 to 2131363861 but skip 2131363854 and 2131363857, so
   * even within one prefix the numbers are not contiguous.
   */
  @IdRes
  public static final int tv_share_copy_link = 2131363851;

  @IdRes
  public static final int tv_share_create_poster = 2131363852;

  @IdRes
  public static final int tv_share_more = 2131363853;

  @IdRes
  public static final int tv_share_qq = 2131363855;

  @IdRes
  public static final int tv_share_qq_zone = 2131363856;

  @IdRes
  public static final int tv_share_screenshot = 2131363858;

  @IdRes
  public static final int tv_share_wb = 2131363859;

  @IdRes
  public static final int tv_share_wx = 2131363860;

  @IdRes
  public static final int tv_share_wx_cir = 2131363861;

  @IdRes
  public static final int tv_status = 2131363875;

  @IdRes
  public static final int tv_sub_title = 2131363877;

  @IdRes
  public static final int tv_text = 2131363891;

  @IdRes
  public static final int tv_time = 2131363892;

  @IdRes
  public static final int tv_title = 2131363897;

  @IdRes
  public static final int tv_url = 2131363921;

  @IdRes
  public static final int tv_week = 2131363939;

  @IdRes
  public static final int tv_yes = 2131363941;

  @IdRes
  public static final int unchecked = 2131363949;

  @IdRes
  public static final int uniform = 2131363950;

  @IdRes
  public static final int unlabeled = 2131363951;

  @IdRes
  public static final int up = 2131363952;

  @IdRes
  public static final int vertical = 2131363956;

  @IdRes
  public static final int view_line = 2131363964;

  @IdRes
  public static final int view_offset_helper = 2131363967;

  @IdRes
  public static final int visible = 2131363972;

  /**
   * javac inlines webview's number (2131363976) wherever R$id.webview is read. A class compiled
   * against a different value of this field keeps its own copy of the old number.
   */
  @IdRes
  public static final int webview = 2131363976;

  /**
   * wrap_content holds the largest value here, 2131364005. Since lookups match by value, any added
   * field must use a number that no other field already has.
   */
  @IdRes
  public static final int wrap_content = 2131364005;

  /**
   * This private constructor is the only one and nothing in the class calls it, so no R$id
   * instance can exist and all access goes through the static fields.
   */
  private R$id() {}
}
