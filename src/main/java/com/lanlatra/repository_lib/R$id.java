/*
 * Maps names to the integer ids that identify views, menu items and per-view tags in this module.
 * Code passes a field to a lookup such as findViewById, or compares it against an id it has
 * received. Every field is a public static final int with a literal value, so javac copies the
 * number into each class that reads it, and classes compiled against an older copy keep the old
 * number until they are rebuilt. The resource build assigns the numbers, and only equality between
 * them has meaning: their order and the gaps between them carry nothing a caller may rely on.
 */
package com.lanlatra.repository_lib;

/**
 * Final with only a private constructor, so it exists purely as a namespace: nothing can create an
 * instance or extend it, and every member is reached statically as R$id.name.
 */
public final class R$id {
    /**
     * The upper-case names from here down to VERTICAL are ids of their own, not aliases of the
     * lower-case names further down: BOTTOM is 2131361795 while bottom is 2131361975. A view
     * declared under one is not found with the other, and the same holds for START and start, TOP
     * and top, NONE and none, FILL and fill and the other such pairs.
     */
    public final static int BOTTOM = 2131361795;
    public final static int BOTTOM_END = 2131361796;
    public final static int BOTTOM_START = 2131361797;
    public final static int CUSTOM = 2131361799;
    public final static int EMPTY = 2131361805;
    public final static int END = 2131361806;
    public final static int END_TO_START = 2131361807;
    public final static int ERROR = 2131361808;
    public final static int FILL = 2131361809;
    public final static int GRID = 2131361813;
    public final static int GRID_HORIZONTAL = 2131361814;
    public final static int GRID_VERTICAL = 2131361815;
    public final static int HORIZONTAL = 2131361816;
    public final static int LEFT = 2131361819;
    public final static int LINEAR_HORIZONTAL = 2131361820;
    public final static int LINEAR_VERTICAL = 2131361821;
    /**
     * LINER_HORIZONTAL and LINER_VERTICAL sit next to LINEAR_HORIZONTAL and LINEAR_VERTICAL but
     * hold their own values, for example 2131361822 against 2131361820. Each spelling is therefore
     * a different id, and a lookup must use exactly the name that the declaring layout or caller
     * used.
     */
    public final static int LINER_HORIZONTAL = 2131361822;
    public final static int LINER_VERTICAL = 2131361823;
    /**
     * LOADING, EMPTY, ERROR and NORMAL are four distinct constants, so a switch over them may list
     * its cases in any order. None of them equals the lower-case normal (2131363177).
     */
    public final static int LOADING = 2131361824;
    public final static int NONE = 2131361827;
    public final static int NORMAL = 2131361828;
    public final static int RIGHT = 2131361831;
    public final static int START = 2131361837;
    public final static int START_TO_END = 2131361838;
    public final static int STROKE = 2131361839;
    public final static int TOP = 2131361842;
    public final static int TOP_END = 2131361843;
    public final static int TOP_START = 2131361844;
    public final static int VERTICAL = 2131361848;
    public final static int accessibility_action_clickable_span = 2131361852;
    /**
     * The thirty-two custom action ids, from _0 to _31, are numbered in the text order of their
     * names, not in numeric order: _1 is 2131361854, _10 is 2131361855 and _2 is 2131361865.
     * Adding n to the value of _0 yields the right id only for n of 0 or 1; for n = 2 it gives
     * 2131361855, which is _10. Code that needs the id for index n must pick the field by name or
     * from an explicit table.
     */
    public final static int accessibility_custom_action_0 = 2131361853;
    public final static int accessibility_custom_action_1 = 2131361854;
    public final static int accessibility_custom_action_10 = 2131361855;
    public final static int accessibility_custom_action_11 = 2131361856;
    public final static int accessibility_custom_action_12 = 2131361857;
    public final static int accessibility_custom_action_13 = 2131361858;
    public final static int accessibility_custom_action_14 = 2131361859;
    public final static int accessibility_custom_action_15 = 2131361860;
    public final static int accessibility_custom_action_16 = 2131361861;
    public final static int accessibility_custom_action_17 = 2131361862;
    public final static int accessibility_custom_action_18 = 2131361863;
    public final static int accessibility_custom_action_19 = 2131361864;
    public final static int accessibility_custom_action_2 = 2131361865;
    public final static int accessibility_custom_action_20 = 2131361866;
    public final static int accessibility_custom_action_21 = 2131361867;
    public final static int accessibility_custom_action_22 = 2131361868;
    public final static int accessibility_custom_action_23 = 2131361869;
    public final static int accessibility_custom_action_24 = 2131361870;
    public final static int accessibility_custom_action_25 = 2131361871;
    public final static int accessibility_custom_action_26 = 2131361872;
    public final static int accessibility_custom_action_27 = 2131361873;
    public final static int accessibility_custom_action_28 = 2131361874;
    public final static int accessibility_custom_action_29 = 2131361875;
    public final static int accessibility_custom_action_3 = 2131361876;
    public final static int accessibility_custom_action_30 = 2131361877;
    public final static int accessibility_custom_action_31 = 2131361878;
    public final static int accessibility_custom_action_4 = 2131361879;
    public final static int accessibility_custom_action_5 = 2131361880;
    public final static int accessibility_custom_action_6 = 2131361881;
    public final static int accessibility_custom_action_7 = 2131361882;
    public final static int accessibility_custom_action_8 = 2131361883;
    public final static int accessibility_custom_action_9 = 2131361884;
    public final static int action0 = 2131361885;
    public final static int action_bar = 2131361886;
    public final static int action_bar_activity_content = 2131361887;
    public final static int action_bar_container = 2131361888;
    public final static int action_bar_root = 2131361889;
    public final static int action_bar_spinner = 2131361890;
    public final static int action_bar_subtitle = 2131361891;
    public final static int action_bar_title = 2131361892;
    public final static int action_container = 2131361893;
    public final static int action_context_bar = 2131361894;
    public final static int action_divider = 2131361895;
    /**
     * Neighbouring fields need not hold neighbouring numbers: action_divider is 2131361895 and
     * action_image is 2131361898. An id can therefore never be derived from the field above or
     * below it by adding or subtracting.
     */
    public final static int action_image = 2131361898;
    public final static int action_menu_divider = 2131361899;
    public final static int action_menu_presenter = 2131361900;
    public final static int action_mode_bar = 2131361901;
    public final static int action_mode_bar_stub = 2131361902;
    public final static int action_mode_close_button = 2131361903;
    public final static int action_text = 2131361906;
    public final static int actions = 2131361908;
    public final static int activity_chooser_view_content = 2131361909;
    public final static int add = 2131361924;
    public final static int alertTitle = 2131361936;
    public final static int appbarlayout_scroll_flags = 2131361948;
    public final static int async = 2131361951;
    public final static int auto = 2131361952;
    public final static int bevel = 2131361960;
    public final static int blocking = 2131361973;
    public final static int bottom = 2131361975;
    public final static int butt = 2131361992;
    public final static int buttonPanel = 2131361993;
    public final static int cancel_action = 2131362000;
    public final static int cancel_button = 2131362002;
    public final static int center = 2131362013;
    public final static int checkbox = 2131362019;
    /**
     * checked (2131362020) and unchecked (2131363949) are two unrelated ids rather than the two
     * states of one flag, so finding that a value is not one of them says nothing about whether it
     * equals the other. The same goes for on and off further down.
     */
    public final static int checked = 2131362020;
    public final static int chip = 2131362021;
    public final static int chip_group = 2131362022;
    public final static int chronometer = 2131362023;
    public final static int clear_text = 2131362037;
    public final static int confirm_button = 2131362048;
    public final static int container = 2131362050;
    public final static int content = 2131362051;
    public final static int contentPanel = 2131362052;
    public final static int coordinator = 2131362057;
    public final static int custom = 2131362063;
    public final static int customPanel = 2131362064;
    public final static int cut = 2131362065;
    public final static int date_picker_actions = 2131362071;
    public final static int decor_content_parent = 2131362072;
    public final static int default_activity_button = 2131362073;
    public final static int design_bottom_sheet = 2131362074;
    public final static int design_menu_item_action_area = 2131362075;
    public final static int design_menu_item_action_area_stub = 2131362076;
    public final static int design_menu_item_text = 2131362077;
    public final static int design_navigation_view = 2131362078;
    public final static int dialog_button = 2131362083;
    public final static int dropdown_menu = 2131362091;
    public final static int edit_query = 2131362093;
    public final static int end = 2131362095;
    public final static int end_padder = 2131362096;
    public final static int expand_activities_button = 2131362116;
    public final static int expanded_menu = 2131362123;
    public final static int fade = 2131362124;
    public final static int fill = 2131362129;
    public final static int filled = 2131362132;
    public final static int film_menu_cancel = 2131362133;
    /**
     * The five film_menu_ ids currently hold the consecutive values 2131362133 to 2131362137.
     * Being distinct is the only property code may rely on, so a branch over them can test them in
     * any order.
     */
    public final static int film_menu_delete = 2131362134;
    public final static int film_menu_edit = 2131362135;
    public final static int film_menu_only_me = 2131362136;
    public final static int film_menu_report = 2131362137;
    public final static int filter_chip = 2131362138;
    public final static int fixed = 2131362140;
    /**
     * Values in this file follow the name order, so an id later added with a name sorting between
     * fl_film1 and fl_film2 would push fl_film2 and fl_film3 to higher numbers. Reaching the later
     * ones as fl_film1 + i is therefore not dependable; use each field by name.
     */
    public final static int fl_film1 = 2131362162;
    public final static int fl_film2 = 2131362163;
    public final static int fl_film3 = 2131362164;
    public final static int forever = 2131362204;
    public final static int ghost_view = 2131362216;
    public final static int ghost_view_holder = 2131362217;
    public final static int glide_custom_view_target_tag = 2131362220;
    public final static int group_divider = 2131362222;
    public final static int home = 2131362227;
    /**
     * Despite names that mention colours and a shadow, these three fields hold ids such as
     * 2131362229, not colour values. Passing one where a colour int is expected would paint
     * whatever that number decodes to, so they serve only for lookups and comparisons.
     */
    public final static int home_top_bg_end_color = 2131362229;
    public final static int home_top_bg_shadow = 2131362230;
    public final static int home_top_bg_start_color = 2131362231;
    public final static int horizontal = 2131362232;
    public final static int ib_back = 2131362237;
    public final static int ic_danmake_switch_spot_selected = 2131362246;
    public final static int icon = 2131362247;
    public final static int icon_group = 2131362248;
    public final static int id_share_app_loading = 2131362271;
    public final static int id_thirty_login_loading = 2131362274;
    public final static int image = 2131362280;
    public final static int index_me_top_bg_v2 = 2131362284;
    public final static int indicator_container = 2131362286;
    public final static int info = 2131362287;
    public final static int italic = 2131362291;
    public final static int item_touch_helper_previous_elevation = 2131362293;
    /**
     * When code needs the nine cover ids by position, writing the fields into an array in this
     * order keeps index 0 at iv_cover1 and index 8 at iv_cover9, whatever numbers the build gives
     * them. Relying on today's run from 2131362330 to 2131362338 instead would tie the code to the
     * current numbering.
     */
    public final static int iv_cover1 = 2131362330;
    public final static int iv_cover2 = 2131362331;
    public final static int iv_cover3 = 2131362332;
    public final static int iv_cover4 = 2131362333;
    public final static int iv_cover5 = 2131362334;
    public final static int iv_cover6 = 2131362335;
    public final static int iv_cover7 = 2131362336;
    public final static int iv_cover8 = 2131362337;
    public final static int iv_cover9 = 2131362338;
    public final static int iv_head_img = 2131362374;
    public final static int iv_head_pendant = 2131362377;
    public final static int iv_icon = 2131362383;
    public final static int iv_normal_refresh_footer_chrysanthemum = 2131362422;
    public final static int labeled = 2131362982;
    public final static int largeLabel = 2131362983;
    public final static int left = 2131362989;
    public final static int line1 = 2131362993;
    public final static int line3 = 2131362995;
    public final static int listMode = 2131362997;
    public final static int list_item = 2131362998;
    public final static int ll_container = 2131363014;
    public final static int ll_end = 2131363025;
    public final static int ll_loading = 2131363049;
    /**
     * menu_action_not_interested (2131363119) and menu_action_uninterested (2131363123) are two
     * separate ids with similar names. Code that handles one does not handle the other, so each
     * must be matched explicitly wherever both can occur.
     */
    public final static int masked = 2131363113;
    public final static int media_actions = 2131363116;
    public final static int menu_action_be_alike = 2131363117;
    public final static int menu_action_delete = 2131363118;
    public final static int menu_action_not_interested = 2131363119;
    public final static int menu_action_quality = 2131363120;
    public final static int menu_action_report = 2131363121;
    public final static int menu_action_shield = 2131363122;
    public final static int menu_action_uninterested = 2131363123;
    public final static int message = 2131363124;
    public final static int mini = 2131363127;
    public final static int miter = 2131363128;
    public final static int month_grid = 2131363133;
    public final static int month_navigation_bar = 2131363134;
    public final static int month_navigation_fragment_toggle = 2131363135;
    public final static int month_navigation_next = 2131363136;
    public final static int month_navigation_previous = 2131363137;
    public final static int month_title = 2131363138;
    public final static int mtrl_calendar_day_selector_frame = 2131363140;
    public final static int mtrl_calendar_days_of_week = 2131363141;
    public final static int mtrl_calendar_frame = 2131363142;
    public final static int mtrl_calendar_main_pane = 2131363143;
    public final static int mtrl_calendar_months = 2131363144;
    public final static int mtrl_calendar_selection_frame = 2131363145;
    public final static int mtrl_calendar_text_input_frame = 2131363146;
    public final static int mtrl_calendar_year_selector_frame = 2131363147;
    public final static int mtrl_card_checked_layer_id = 2131363148;
    public final static int mtrl_child_content_container = 2131363149;
    public final static int mtrl_internal_children_alpha_tag = 2131363150;
    public final static int mtrl_picker_fullscreen = 2131363151;
    public final static int mtrl_picker_header = 2131363152;
    public final static int mtrl_picker_header_selection_text = 2131363153;
    public final static int mtrl_picker_header_title_and_selection = 2131363154;
    public final static int mtrl_picker_header_toggle = 2131363155;
    public final static int mtrl_picker_text_input_date = 2131363156;
    public final static int mtrl_picker_text_input_range_end = 2131363157;
    public final static int mtrl_picker_text_input_range_start = 2131363158;
    public final static int mtrl_picker_title_text = 2131363159;
    public final static int multiply = 2131363160;
    public final static int navigation_header_container = 2131363165;
    public final static int none = 2131363176;
    public final static int normal = 2131363177;
    public final static int notification_background = 2131363178;
    public final static int notification_book_download = 2131363179;
    public final static int notification_main_column = 2131363181;
    public final static int notification_main_column_container = 2131363182;
    public final static int off = 2131363191;
    public final static int on = 2131363192;
    public final static int outline = 2131363199;
    public final static int parallax = 2131363201;
    public final static int parentPanel = 2131363203;
    public final static int parent_matrix = 2131363204;
    public final static int password_toggle = 2131363205;
    public final static int pin = 2131363215;
    public final static int progress = 2131363221;
    public final static int progress_circular = 2131363223;
    public final static int progress_horizontal = 2131363224;
    public final static int radio = 2131363247;
    public final static int right = 2131363262;
    public final static int right_icon = 2131363264;
    public final static int right_side = 2131363265;
    public final static int round = 2131363290;
    public final static int rounded = 2131363291;
    public final static int rv_menu = 2131363324;
    public final static int save_non_transition_alpha = 2131363345;
    public final static int save_overlay_view = 2131363346;
    public final static int scale = 2131363387;
    public final static int screen = 2131363389;
    public final static int scrollIndicatorDown = 2131363391;
    public final static int scrollIndicatorUp = 2131363392;
    /**
     * scrollView (2131363393) and scroll_view (2131363394) differ only in spelling but are
     * distinct ids. findViewById with one will not return a view declared with the other, so the
     * name used in code has to match the declaring layout exactly.
     */
    public final static int scrollView = 2131363393;
    public final static int scroll_view = 2131363394;
    public final static int scrollable = 2131363395;
    public final static int search_badge = 2131363400;
    public final static int search_bar = 2131363401;
    public final static int search_button = 2131363402;
    public final static int search_close_btn = 2131363403;
    public final static int search_edit_frame = 2131363404;
    public final static int search_go_btn = 2131363405;
    public final static int search_mag_icon = 2131363406;
    public final static int search_plate = 2131363407;
    public final static int search_src_text = 2131363408;
    public final static int search_voice_btn = 2131363409;
    public final static int select_dialog_listview = 2131363412;
    public final static int selected = 2131363413;
    public final static int shortcut = 2131363416;
    public final static int slide = 2131363425;
    public final static int small = 2131363432;
    public final static int smallLabel = 2131363433;
    public final static int snackbar_action = 2131363434;
    public final static int snackbar_text = 2131363435;
    public final static int spacer = 2131363449;
    public final static int split_action_bar = 2131363451;
    public final static int square = 2131363460;
    public final static int src_atop = 2131363461;
    public final static int src_in = 2131363462;
    public final static int src_over = 2131363463;
    public final static int start = 2131363468;
    public final static int status_bar_latest_event_content = 2131363470;
    public final static int stk_view = 2131363472;
    public final static int stretch = 2131363474;
    public final static int submenuarrow = 2131363475;
    public final static int submit_area = 2131363476;
    public final static int tabMode = 2131363481;
    /**
     * View.setTag(int, Object) accepts only keys that are application resource ids and throws
     * IllegalArgumentException for other ints, which is why per-view tag keys are declared here.
     * Each tag_ id is its own slot on a view, so tag_item_data (2131363493) and tag_item_data2
     * (2131363494) can hold two objects on the same view without one overwriting the other.
     */
    public final static int tag_accessibility_actions = 2131363483;
    public final static int tag_accessibility_clickable_spans = 2131363484;
    public final static int tag_accessibility_heading = 2131363485;
    public final static int tag_accessibility_pane_title = 2131363486;
    public final static int tag_ad_loaded_time = 2131363487;
    public final static int tag_adv_data = 2131363488;
    public final static int tag_adv_data_pos = 2131363489;
    public final static int tag_blur_mask_view = 2131363490;
    public final static int tag_download_task_map_holder = 2131363491;
    public final static int tag_get_adv_data_listener = 2131363492;
    public final static int tag_item_data = 2131363493;
    public final static int tag_item_data2 = 2131363494;
    public final static int tag_item_data_listener = 2131363495;
    public final static int tag_one_key_nav_bar_adapter = 2131363499;
    public final static int tag_screen_reader_focusable = 2131363500;
    /**
     * The cursor drawable key and the cursor select drawables key are separate slots. Storing
     * under one leaves the value under the other untouched, and reading with the wrong key returns
     * whatever sits in that slot, possibly null.
     */
    public final static int tag_textview_skin_cursor_drawable = 2131363502;
    public final static int tag_textview_skin_cursor_select_drawables = 2131363503;
    public final static int tag_transition_group = 2131363504;
    public final static int tag_unhandled_key_event_manager = 2131363505;
    public final static int tag_unhandled_key_listeners = 2131363506;
    public final static int test_checkbox_android_button_tint = 2131363509;
    public final static int test_checkbox_app_button_tint = 2131363510;
    public final static int text = 2131363511;
    public final static int text2 = 2131363512;
    public final static int textSpacerNoButtons = 2131363514;
    public final static int textSpacerNoTitle = 2131363515;
    public final static int text_input_end_icon = 2131363518;
    public final static int text_input_start_icon = 2131363519;
    public final static int textinput_counter = 2131363520;
    public final static int textinput_error = 2131363521;
    public final static int textinput_helper_text = 2131363522;
    public final static int time = 2131363525;
    public final static int title = 2131363526;
    public final static int titleDividerNoCustom = 2131363528;
    public final static int title_container = 2131363530;
    public final static int title_template = 2131363534;
    public final static int top = 2131363538;
    public final static int topPanel = 2131363539;
    public final static int touch_outside = 2131363544;
    public final static int transition_current_scene = 2131363545;
    public final static int transition_layout_save = 2131363546;
    public final static int transition_position = 2131363547;
    public final static int transition_scene_layoutid_cache = 2131363548;
    public final static int transition_transform = 2131363549;
    public final static int tv_cancel = 2131363600;
    /**
     * tv_empty (2131363676) is not the EMPTY id (2131361805); likewise tv_error differs from ERROR
     * and tv_end differs from END. Code that shows or hides one of these views must look it up
     * with the tv_ field, not the upper-case one.
     */
    public final static int tv_empty = 2131363676;
    public final static int tv_end = 2131363678;
    public final static int tv_error = 2131363680;
    public final static int tv_item = 2131363727;
    public final static int tv_last = 2131363734;
    public final static int tv_loading_text = 2131363749;
    public final static int tv_no = 2131363781;
    public final static int tv_normal_refresh_footer_status = 2131363783;
    public final static int tv_personal_page_setting = 2131363809;
    public final static int tv_retry = 2131363834;
    public final static int tv_search = 2131363844;
    /**
     * The share ids are not a dense block: tv_share_more is 2131363853 and tv_share_qq is
     * 2131363855, and tv_share_screenshot at 2131363858 skips 2131363857 after tv_share_qq_zone.
     * Iterating from the first to the last by adding one would hit numbers that belong to none of
     * these fields, so use an explicit list of the nine fields instead.
     */
    public final static int tv_share_copy_link = 2131363851;
    public final static int tv_share_create_poster = 2131363852;
    public final static int tv_share_more = 2131363853;
    public final static int tv_share_qq = 2131363855;
    public final static int tv_share_qq_zone = 2131363856;
    public final static int tv_share_screenshot = 2131363858;
    public final static int tv_share_wb = 2131363859;
    public final static int tv_share_wx = 2131363860;
    public final static int tv_share_wx_cir = 2131363861;
    public final static int tv_status = 2131363875;
    public final static int tv_sub_title = 2131363877;
    public final static int tv_text = 2131363891;
    public final static int tv_time = 2131363892;
    public final static int tv_title = 2131363897;
    public final static int tv_url = 2131363921;
    public final static int tv_yes = 2131363941;
    public final static int unchecked = 2131363949;
    public final static int uniform = 2131363950;
    public final static int unlabeled = 2131363951;
    public final static int up = 2131363952;
    public final static int vertical = 2131363956;
    public final static int view_offset_helper = 2131363967;
    public final static int visible = 2131363972;
    /**
     * Although it carries the name of a layout size, wrap_content holds the id 2131364005. Passing
     * it as a width or height would request a huge size instead of wrapping, so it serves only as
     * an id.
     */
    public final static int wrap_content = 2131364005;

    /**
     * Private and empty so the class cannot be instantiated even from inside its package; there is
     * nothing to set up because every member is a static constant.
     */
    private R$id() {
    }
}
