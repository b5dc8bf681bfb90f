/*
 * Holds int constants that stand for id resources, one per field, so code can name a view or other
 * id by field rather than by a raw number. The class only holds data: it has no methods and cannot
 * be instantiated. Each field is static final with a literal initializer, which makes it a Java
 * constant expression, so it can appear in switch case labels and is copied into any code that
 * reads it. The values carry no meaning of their own. Compare them only for equality with values
 * from the same table.
 */
package com.lanlatra.video.modules_player;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated. Its fields are read statically, for example as R$id.BOTTOM.
 */
public final class R$id {
  /**
   * The fields are in name order, with every upper-case initial before every lower-case one. The
   * values rise in the same order, so the last upper-case entry, Wave, holds 2131361850 and the
   * first lower-case entry, absolute, holds 2131361851.
   */
  public static final int BOTTOM = 2131361795;

  /**
   * The values are not contiguous. BOTTOM_START holds 2131361797 and CUSTOM holds 2131361799, and
   * no field here holds 2131361798. Code must therefore never step through a numeric range and
   * assume each number is a field in this table.
   */
  public static final int BOTTOM_END = 2131361796;

  public static final int BOTTOM_START = 2131361797;

  public static final int CUSTOM = 2131361799;

  public static final int ChasingDots = 2131361800;

  public static final int Circle = 2131361801;

  public static final int CubeGrid = 2131361802;

  public static final int DEFAULT = 2131361803;

  public static final int DoubleBounce = 2131361804;

  public static final int EMPTY = 2131361805;

  public static final int END = 2131361806;

  public static final int END_TO_START = 2131361807;

  public static final int ERROR = 2131361808;

  public static final int FILL = 2131361809;

  public static final int FadingCircle = 2131361811;

  public static final int FoldingCube = 2131361812;

  public static final int GRID = 2131361813;

  public static final int GRID_HORIZONTAL = 2131361814;

  public static final int GRID_VERTICAL = 2131361815;

  public static final int HORIZONTAL = 2131361816;

  public static final int ICON = 2131361817;

  /**
   * LB and the lower-case lb further down are two separate fields with different values,
   * 2131361818 and 2131362988, because Java names are case-sensitive. Using one in place of the
   * other refers to a different id.
   */
  public static final int LB = 2131361818;

  public static final int LEFT = 2131361819;

  public static final int LINEAR_HORIZONTAL = 2131361820;

  public static final int LINEAR_VERTICAL = 2131361821;

  /**
   * LINER_HORIZONTAL and LINEAR_HORIZONTAL are separate fields with different values, 2131361822
   * and 2131361820. Each name keeps its own value, and neither stands in for the other.
   */
  public static final int LINER_HORIZONTAL = 2131361822;

  public static final int LINER_VERTICAL = 2131361823;

  public static final int LOADING = 2131361824;

  public static final int LT = 2131361825;

  public static final int NONE = 2131361827;

  public static final int NORMAL = 2131361828;

  public static final int Pulse = 2131361829;

  public static final int RB = 2131361830;

  public static final int RIGHT = 2131361831;

  public static final int RT = 2131361832;

  public static final int RotatingPlane = 2131361834;

  public static final int START = 2131361837;

  public static final int START_TO_END = 2131361838;

  public static final int STROKE = 2131361839;

  public static final int TEXT = 2131361841;

  public static final int TOP = 2131361842;

  public static final int TOP_END = 2131361843;

  public static final int TOP_START = 2131361844;

  public static final int ThreeBounce = 2131361846;

  public static final int TimingTextView_daily_task = 2131361847;

  public static final int VERTICAL = 2131361848;

  public static final int WanderingCubes = 2131361849;

  public static final int Wave = 2131361850;

  public static final int absolute = 2131361851;

  public static final int accessibility_action_clickable_span = 2131361852;

  /**
   * The numbered accessibility_custom_action fields follow string order, not numeric order, so _1
   * is followed by _10 through _19 and only then by _2. As a result, accessibility_custom_action_2
   * holds 2131361865, one more than _19 at 2131361864. The id for action n cannot be found by
   * adding n to the value of _0.
   */
  public static final int accessibility_custom_action_0 = 2131361853;

  public static final int accessibility_custom_action_1 = 2131361854;

  public static final int accessibility_custom_action_10 = 2131361855;

  public static final int accessibility_custom_action_11 = 2131361856;

  public static final int accessibility_custom_action_12 = 2131361857;

  public static final int accessibility_custom_action_13 = 2131361858;

  public static final int accessibility_custom_action_14 = 2131361859;

  public static final int accessibility_custom_action_15 = 2131361860;

  public static final int accessibility_custom_action_16 = 2131361861;

  public static final int accessibility_custom_action_17 = 2131361862;

  public static final int accessibility_custom_action_18 = 2131361863;

  public static final int accessibility_custom_action_19 = 2131361864;

  /**
   * The value jumps back in sequence here. Because 2 sorts after 19 in string order, this field
   * comes after accessibility_custom_action_19 and before _20.
   */
  public static final int accessibility_custom_action_2 = 2131361865;

  public static final int accessibility_custom_action_20 = 2131361866;

  public static final int accessibility_custom_action_21 = 2131361867;

  public static final int accessibility_custom_action_22 = 2131361868;

  public static final int accessibility_custom_action_23 = 2131361869;

  public static final int accessibility_custom_action_24 = 2131361870;

  public static final int accessibility_custom_action_25 = 2131361871;

  public static final int accessibility_custom_action_26 = 2131361872;

  public static final int accessibility_custom_action_27 = 2131361873;

  public static final int accessibility_custom_action_28 = 2131361874;

  public static final int accessibility_custom_action_29 = 2131361875;

  /**
   * Here _3 follows _29 and _30 follows _3, so the values again track the order of the names as
   * text and not as numbers.
   */
  public static final int accessibility_custom_action_3 = 2131361876;

  public static final int accessibility_custom_action_30 = 2131361877;

  public static final int accessibility_custom_action_31 = 2131361878;

  public static final int accessibility_custom_action_4 = 2131361879;

  public static final int accessibility_custom_action_5 = 2131361880;

  public static final int accessibility_custom_action_6 = 2131361881;

  public static final int accessibility_custom_action_7 = 2131361882;

  public static final int accessibility_custom_action_8 = 2131361883;

  public static final int accessibility_custom_action_9 = 2131361884;

  public static final int action0 = 2131361885;

  public static final int action_bar = 2131361886;

  public static final int action_bar_activity_content = 2131361887;

  public static final int action_bar_container = 2131361888;

  public static final int action_bar_root = 2131361889;

  public static final int action_bar_spinner = 2131361890;

  public static final int action_bar_subtitle = 2131361891;

  public static final int action_bar_title = 2131361892;

  public static final int action_container = 2131361893;

  public static final int action_context_bar = 2131361894;

  public static final int action_divider = 2131361895;

  public static final int action_download = 2131361896;

  public static final int action_feedback = 2131361897;

  public static final int action_image = 2131361898;

  public static final int action_menu_divider = 2131361899;

  public static final int action_menu_presenter = 2131361900;

  public static final int action_mode_bar = 2131361901;

  public static final int action_mode_bar_stub = 2131361902;

  public static final int action_mode_close_button = 2131361903;

  public static final int action_set = 2131361904;

  public static final int action_summary = 2131361905;

  public static final int action_text = 2131361906;

  public static final int actionbarLayoutId = 2131361907;

  public static final int actions = 2131361908;

  public static final int activity_chooser_view_content = 2131361909;

  public static final int ad_container = 2131361910;

  public static final int ad_contentPanel = 2131361911;

  public static final int ad_id = 2131361912;

  public static final int ad_id_tv = 2131361913;

  public static final int ad_list = 2131361914;

  public static final int ad_load_btn = 2131361915;

  public static final int ad_load_desc = 2131361916;

  public static final int ad_load_status = 2131361917;

  public static final int ad_load_title = 2131361918;

  public static final int ad_title_creative_btn_layout = 2131361919;

  public static final int ad_type = 2131361920;

  public static final int adapter_no_fit = 2131361921;

  public static final int adapter_status = 2131361922;

  public static final int adapter_version = 2131361923;

  public static final int add = 2131361924;

  public static final int adn_icon = 2131361925;

  public static final int adn_info = 2131361926;

  public static final int adn_layout = 2131361927;

  public static final int adn_list = 2131361928;

  public static final int adn_name = 2131361929;

  public static final int adn_no_fit = 2131361930;

  public static final int adn_num = 2131361931;

  public static final int adn_type = 2131361932;

  public static final int adn_version = 2131361933;

  public static final int adns_info = 2131361934;

  public static final int alertTitle = 2131361936;

  public static final int always = 2131361938;

  public static final int alwaysHide = 2131361939;

  public static final int alwaysShow = 2131361940;

  public static final int alwaysShowAfterTouch = 2131361941;

  public static final int app_id = 2131361943;

  public static final int app_key = 2131361944;

  public static final int appbarlayout = 2131361947;

  public static final int appbarlayout_scroll_flags = 2131361948;

  public static final int async = 2131361951;

  public static final int auto = 2131361952;

  public static final int back = 2131361953;

  public static final int back_view = 2131361954;

  public static final int banner_container = 2131361956;

  public static final int baseline = 2131361958;

  public static final int beginning = 2131361959;

  public static final int bevel = 2131361960;

  public static final int bg_hang = 2131361961;

  public static final int bg_hang2 = 2131361962;

  public static final int bg_look_cache = 2131361963;

  public static final int bg_own = 2131361965;

  public static final int bg_qrcode1 = 2131361966;

  public static final int bg_unread = 2131361967;

  public static final int bg_video = 2131361968;

  public static final int bg_view1 = 2131361969;

  public static final int bg_view2 = 2131361970;

  public static final int bidding_ad = 2131361972;

  public static final int blocking = 2131361973;

  public static final int bold = 2131361974;

  /**
   * The lower-case bottom (2131361975) is distinct from the upper-case BOTTOM (2131361795). A
   * switch can hold both as separate case labels without a duplicate-label error.
   */
  public static final int bottom = 2131361975;

  public static final int bottom_container = 2131361976;

  public static final int bottom_container_hor = 2131361977;

  public static final int bottom_progress = 2131361978;

  public static final int bottom_widget = 2131361980;

  public static final int btn_action = 2131361981;

  public static final int btn_listitem_creative = 2131361986;

  public static final int btn_listitem_remove = 2131361987;

  public static final int btn_listitem_stop = 2131361988;

  public static final int butt = 2131361992;

  public static final int buttonPanel = 2131361993;

  public static final int callback_content = 2131361995;

  public static final int callback_info_layout = 2131361996;

  public static final int callback_layout = 2131361997;

  public static final int callback_list = 2131361998;

  public static final int callback_name = 2131361999;

  public static final int cancel_action = 2131362000;

  public static final int cancel_btn = 2131362001;

  public static final int cancel_button = 2131362002;

  public static final int cancel_tv = 2131362003;

  public static final int cb_comment_like = 2131362007;

  public static final int cb_follow_system = 2131362008;

  public static final int cb_like = 2131362009;

  public static final int cb_manual_mode = 2131362010;

  public static final int center = 2131362013;

  public static final int center_container = 2131362014;

  public static final int chatkeyboard = 2131362018;

  public static final int checkbox = 2131362019;

  public static final int checked = 2131362020;

  public static final int chip = 2131362021;

  public static final int chip_group = 2131362022;

  public static final int chronometer = 2131362023;

  public static final int cl = 2131362024;

  public static final int cl_anthologoy = 2131362025;

  public static final int cl_comment_container = 2131362026;

  public static final int cl_comment_header = 2131362027;

  public static final int cl_container = 2131362028;

  public static final int cl_menu = 2131362031;

  public static final int cl_room_layout = 2131362032;

  public static final int cl_rootview = 2131362033;

  public static final int cl_sd_info = 2131362034;

  public static final int cl_share_btn = 2131362035;

  public static final int cl_summary = 2131362036;

  public static final int clear_text = 2131362037;

  public static final int collapseActionView = 2131362041;

  public static final int column = 2131362042;

  public static final int column_reverse = 2131362043;

  public static final int complete_container = 2131362045;

  public static final int config_is_load = 2131362046;

  public static final int confirm_btn = 2131362047;

  public static final int confirm_button = 2131362048;

  public static final int confirm_tv = 2131362049;

  public static final int container = 2131362050;

  public static final int content = 2131362051;

  public static final int contentPanel = 2131362052;

  public static final int content_container = 2131362053;

  public static final int content_layout = 2131362054;

  public static final int content_status = 2131362055;

  public static final int content_text = 2131362056;

  public static final int coordinator = 2131362057;

  public static final int csh_noti_desc = 2131362058;

  public static final int csh_noti_logo = 2131362059;

  public static final int csh_noti_title = 2131362060;

  public static final int curr_time = 2131362061;

  public static final int curr_time_hor = 2131362062;

  public static final int custom = 2131362063;

  public static final int customPanel = 2131362064;

  public static final int cut = 2131362065;

  public static final int cv_popularize_enter = 2131362067;

  public static final int dash_line = 2131362069;

  public static final int date_picker_actions = 2131362071;

  public static final int decor_content_parent = 2131362072;

  public static final int default_activity_button = 2131362073;

  public static final int design_bottom_sheet = 2131362074;

  public static final int design_menu_item_action_area = 2131362075;

  public static final int design_menu_item_action_area_stub = 2131362076;

  public static final int design_menu_item_text = 2131362077;

  public static final int design_navigation_view = 2131362078;

  public static final int detail = 2131362079;

  public static final int device_id = 2131362080;

  public static final int dialog_button = 2131362083;

  public static final int disableHome = 2131362089;

  public static final int divider = 2131362090;

  public static final int dropdown_menu = 2131362091;

  public static final int edit_query = 2131362093;

  /**
   * The lower-case end (2131362095) and the upper-case END (2131361806) are different constants.
   * Matching an id against one of them does not match the other.
   */
  public static final int end = 2131362095;

  public static final int end_padder = 2131362096;

  public static final int et_code = 2131362100;

  public static final int et_comment = 2131362101;

  public static final int et_comment_edit = 2131362102;

  public static final int et_feedback_content = 2131362105;

  public static final int et_input = 2131362106;

  public static final int et_name = 2131362108;

  public static final int et_search = 2131362111;

  public static final int et_tag = 2131362112;

  public static final int expand_activities_button = 2131362116;

  public static final int expand_content_tv = 2131362117;

  public static final int expand_helper_tv = 2131362118;

  public static final int expand_iv = 2131362119;

  public static final int expand_ll = 2131362120;

  public static final int expand_root_fl = 2131362121;

  public static final int expand_tv = 2131362122;

  public static final int expanded_menu = 2131362123;

  public static final int fade = 2131362124;

  public static final int fastBack = 2131362126;

  public static final int fastForward = 2131362127;

  public static final int feed_container = 2131362128;

  /**
   * The lower-case fill (2131362129) and the upper-case FILL (2131361809) are different constants,
   * as is the adjacent filled (2131362132).
   */
  public static final int fill = 2131362129;

  public static final int filled = 2131362132;

  public static final int film_menu_cancel = 2131362133;

  public static final int film_menu_delete = 2131362134;

  public static final int film_menu_edit = 2131362135;

  public static final int film_menu_only_me = 2131362136;

  public static final int film_menu_report = 2131362137;

  public static final int filter_chip = 2131362138;

  public static final int fixed = 2131362140;

  public static final int fl = 2131362141;

  public static final int fl_adv_container = 2131362142;

  public static final int fl_anthology = 2131362144;

  public static final int fl_coll = 2131362150;

  public static final int fl_comment = 2131362151;

  public static final int fl_comment_star = 2131362152;

  public static final int fl_container = 2131362153;

  public static final int fl_cover = 2131362155;

  public static final int fl_download = 2131362157;

  public static final int fl_download_mgr_catalog_corner = 2131362159;

  public static final int fl_emoji = 2131362160;

  public static final int fl_feedback = 2131362161;

  public static final int fl_film1 = 2131362162;

  public static final int fl_film2 = 2131362163;

  public static final int fl_film3 = 2131362164;

  public static final int fl_item_title = 2131362173;

  public static final int fl_light = 2131362174;

  public static final int fl_lines = 2131362176;

  public static final int fl_night = 2131362183;

  public static final int fl_online_num = 2131362186;

  public static final int fl_reply_more = 2131362187;

  public static final int fl_set = 2131362189;

  public static final int fl_share = 2131362190;

  public static final int fl_texture_view = 2131362191;

  public static final int fl_title_bar = 2131362192;

  public static final int fl_toolbar = 2131362194;

  public static final int fl_video_container = 2131362196;

  public static final int fl_video_texture_view = 2131362197;

  public static final int fl_volume = 2131362199;

  public static final int flex = 2131362200;

  public static final int flex_end = 2131362201;

  public static final int flex_start = 2131362202;

  public static final int forever = 2131362204;

  public static final int fragment = 2131362205;

  public static final int fragment1 = 2131362206;

  public static final int fragment_container_view_tag = 2131362207;

  public static final int fragment_detail = 2131362208;

  public static final int fragment_download = 2131362209;

  public static final int fragment_feedback = 2131362210;

  public static final int fragment_set = 2131362211;

  public static final int fragment_summary = 2131362212;

  public static final int framelayout = 2131362213;

  public static final int fullWebView = 2131362214;

  public static final int fullscreen = 2131362215;

  public static final int ghost_view = 2131362216;

  public static final int ghost_view_holder = 2131362217;

  public static final int gif_daily_task_normal = 2131362218;

  public static final int gifview = 2131362219;

  public static final int glide_custom_view_target_tag = 2131362220;

  public static final int group_divider = 2131362222;

  public static final int hidden = 2131362224;

  public static final int holder = 2131362226;

  public static final int home = 2131362227;

  public static final int homeAsUp = 2131362228;

  public static final int home_top_bg_end_color = 2131362229;

  public static final int home_top_bg_shadow = 2131362230;

  public static final int home_top_bg_start_color = 2131362231;

  /**
   * The lower-case horizontal (2131362232) and the upper-case HORIZONTAL (2131361816) are
   * different constants.
   */
  public static final int horizontal = 2131362232;

  public static final int ib_back = 2131362237;

  public static final int ib_back2 = 2131362238;

  public static final int ib_download = 2131362242;

  public static final int ib_play_check = 2131362244;

  public static final int ic_danmake_switch_spot_selected = 2131362246;

  public static final int icon = 2131362247;

  public static final int icon_group = 2131362248;

  public static final int icon_source_layout = 2131362249;

  public static final int id_activity_daily_task_sign = 2131362250;

  public static final int id_activity_daily_task_sign_success = 2131362251;

  public static final int id_activity_daily_task_sign_success_anim = 2131362252;

  public static final int id_bottom_margin = 2131362253;

  public static final int id_bottom_margin2 = 2131362254;

  public static final int id_content = 2131362256;

  public static final int id_content1 = 2131362257;

  public static final int id_content2 = 2131362258;

  public static final int id_content2_inner = 2131362259;

  public static final int id_content2_inner_space1 = 2131362260;

  public static final int id_content2_inner_space2 = 2131362261;

  public static final int id_content_close1 = 2131362262;

  public static final int id_content_close2 = 2131362263;

  public static final int id_daily_sign_in_pre_day = 2131362265;

  public static final int id_daily_task_top_bg_2 = 2131362266;

  public static final int id_daily_task_total = 2131362267;

  public static final int id_get_award = 2131362268;

  public static final int id_get_award_2 = 2131362269;

  public static final int id_line = 2131362270;

  public static final int id_share_app_loading = 2131362271;

  public static final int id_task_content1 = 2131362272;

  public static final int id_task_content2 = 2131362273;

  public static final int id_thirty_login_loading = 2131362274;

  public static final int id_title_bar = 2131362275;

  public static final int id_title_bar_p = 2131362276;

  public static final int id_top_bg = 2131362277;

  public static final int id_tv_title = 2131362278;

  public static final int ifRoom = 2131362279;

  public static final int image = 2131362280;

  public static final int imgRichpushBtnBack = 2131362281;

  public static final int imgView = 2131362283;

  public static final int index_me_top_bg_v2 = 2131362284;

  public static final int indicator = 2131362285;

  public static final int indicator_container = 2131362286;

  public static final int info = 2131362287;

  public static final int inherit = 2131362289;

  public static final int invite_line = 2131362290;

  public static final int italic = 2131362291;

  public static final int item_decoration = 2131362292;

  public static final int item_touch_helper_previous_elevation = 2131362293;

  public static final int iv_ad_logo = 2131362296;

  public static final int iv_ad_txt = 2131362297;

  public static final int iv_add_member = 2131362299;

  public static final int iv_anim = 2131362301;

  public static final int iv_antholog_close = 2131362302;

  public static final int iv_anthology = 2131362303;

  public static final int iv_app_icon = 2131362304;

  public static final int iv_author = 2131362306;

  public static final int iv_avatar = 2131362307;

  public static final int iv_back = 2131362308;

  public static final int iv_back2 = 2131362309;

  public static final int iv_back_check = 2131362310;

  public static final int iv_bg = 2131362311;

  public static final int iv_bkg = 2131362312;

  public static final int iv_bomb = 2131362313;

  public static final int iv_bottom2 = 2131362315;

  public static final int iv_case_screen = 2131362317;

  public static final int iv_case_screen2 = 2131362318;

  public static final int iv_chat = 2131362319;

  public static final int iv_chat_emoji = 2131362320;

  public static final int iv_checkor = 2131362321;

  public static final int iv_close = 2131362323;

  public static final int iv_close_anthology = 2131362324;

  public static final int iv_coll = 2131362326;

  /**
   * The numbered iv_cover fields iv_cover1 through iv_cover9 happen to hold consecutive values,
   * 2131362330 up to 2131362338. This holds only because no two-digit suffix sorts between them.
   * Adding a tenth name of the same form would fall between iv_cover1 and iv_cover2 in name order.
   */
  public static final int iv_cover = 2131362329;

  public static final int iv_cover1 = 2131362330;

  public static final int iv_cover2 = 2131362331;

  public static final int iv_cover3 = 2131362332;

  public static final int iv_cover4 = 2131362333;

  public static final int iv_cover5 = 2131362334;

  public static final int iv_cover6 = 2131362335;

  public static final int iv_cover7 = 2131362336;

  public static final int iv_cover8 = 2131362337;

  public static final int iv_cover9 = 2131362338;

  public static final int iv_cover_bg = 2131362339;

  public static final int iv_cover_bg2 = 2131362340;

  public static final int iv_cover_check = 2131362341;

  public static final int iv_danmaku_center = 2131362343;

  public static final int iv_danmaku_center_lock = 2131362344;

  public static final int iv_danmaku_color = 2131362345;

  public static final int iv_danmaku_color_lock = 2131362346;

  public static final int iv_danmaku_emoji = 2131362347;

  public static final int iv_danmaku_roll = 2131362348;

  public static final int iv_danmaku_switch = 2131362349;

  public static final int iv_danmaku_switch_enter = 2131362350;

  public static final int iv_danmaku_switch_hor = 2131362351;

  public static final int iv_danmaku_text_setting = 2131362352;

  public static final int iv_detail_back = 2131362357;

  public static final int iv_divider = 2131362358;

  public static final int iv_download = 2131362359;

  public static final int iv_download_status = 2131362360;

  public static final int iv_emoji = 2131362361;

  public static final int iv_empty = 2131362362;

  public static final int iv_feedback = 2131362363;

  public static final int iv_feedback_close = 2131362364;

  public static final int iv_font = 2131362367;

  public static final int iv_font1 = 2131362368;

  public static final int iv_fullscreen = 2131362370;

  public static final int iv_gender = 2131362371;

  public static final int iv_head_img = 2131362374;

  public static final int iv_head_pendant = 2131362377;

  public static final int iv_header = 2131362378;

  public static final int iv_huancun = 2131362382;

  public static final int iv_icon = 2131362383;

  public static final int iv_img = 2131362385;

  public static final int iv_img_1 = 2131362386;

  public static final int iv_img_2 = 2131362387;

  public static final int iv_img_3 = 2131362388;

  public static final int iv_level_icon_bg = 2131362390;

  public static final int iv_light = 2131362391;

  public static final int iv_like = 2131362392;

  public static final int iv_line = 2131362393;

  public static final int iv_line_pic = 2131362394;

  public static final int iv_listitem_dislike = 2131362396;

  public static final int iv_listitem_dislike_layout = 2131362397;

  public static final int iv_listitem_express = 2131362398;

  public static final int iv_listitem_icon = 2131362399;

  public static final int iv_listitem_image = 2131362400;

  public static final int iv_listitem_image1 = 2131362401;

  public static final int iv_listitem_image2 = 2131362402;

  public static final int iv_listitem_image3 = 2131362403;

  public static final int iv_listitem_video = 2131362404;

  public static final int iv_logo = 2131362405;

  public static final int iv_mask1 = 2131362406;

  public static final int iv_mask2 = 2131362407;

  public static final int iv_mask3 = 2131362408;

  public static final int iv_medal_icon = 2131362411;

  public static final int iv_mulit = 2131362416;

  public static final int iv_multi = 2131362417;

  public static final int iv_multifunction = 2131362419;

  public static final int iv_muted = 2131362420;

  public static final int iv_next = 2131362421;

  public static final int iv_normal_refresh_footer_chrysanthemum = 2131362422;

  public static final int iv_notify_load_cancle = 2131362423;

  public static final int iv_notify_load_logo = 2131362424;

  public static final int iv_play = 2131362429;

  public static final int iv_play_hor = 2131362430;

  public static final int iv_plus = 2131362431;

  public static final int iv_poster = 2131362432;

  public static final int iv_privacy_back = 2131362433;

  public static final int iv_qrcode = 2131362436;

  public static final int iv_random_match = 2131362437;

  public static final int iv_red_package = 2131362439;

  public static final int iv_redis = 2131362441;

  public static final int iv_redis_already = 2131362442;

  public static final int iv_redis_box = 2131362443;

  public static final int iv_refresh = 2131362444;

  public static final int iv_replay = 2131362445;

  public static final int iv_report = 2131362446;

  public static final int iv_reward_video_icon = 2131362447;

  public static final int iv_room_emoji = 2131362448;

  public static final int iv_screenshots = 2131362451;

  public static final int iv_search = 2131362452;

  public static final int iv_share = 2131362455;

  public static final int iv_single_digits = 2131362456;

  public static final int iv_skin_bg = 2131362457;

  public static final int iv_skin_lock = 2131362458;

  public static final int iv_start = 2131362461;

  public static final int iv_summary_close = 2131362462;

  public static final int iv_sync_progress = 2131362463;

  public static final int iv_sync_progress_hor = 2131362464;

  public static final int iv_ten_digits = 2131362466;

  public static final int iv_top_bg = 2131362472;

  public static final int iv_total_icon = 2131362476;

  public static final int iv_touping = 2131362477;

  public static final int iv_video_bg = 2131362479;

  public static final int iv_video_top = 2131362482;

  public static final int iv_vod_pic = 2131362483;

  /**
   * From here the ksad_ fields run in one long block whose values mostly rise by one per field.
   * Even so, an id cannot be moved to a neighbour by arithmetic, because the gaps elsewhere in the
   * table show that adjacency is not guaranteed.
   */
  public static final int ksad_actionbar_black_style_h5 = 2131362484;

  public static final int ksad_actionbar_landscape_vertical = 2131362485;

  public static final int ksad_actionbar_logo = 2131362486;

  public static final int ksad_actionbar_portrait_horizontal = 2131362487;

  public static final int ksad_activity_apk_info_area_native = 2131362488;

  public static final int ksad_ad_cover = 2131362489;

  public static final int ksad_ad_desc = 2131362490;

  public static final int ksad_ad_desc_layout = 2131362491;

  public static final int ksad_ad_dislike = 2131362492;

  public static final int ksad_ad_dislike_logo = 2131362493;

  public static final int ksad_ad_download_container = 2131362494;

  public static final int ksad_ad_h5_container = 2131362495;

  public static final int ksad_ad_image = 2131362496;

  public static final int ksad_ad_image_left = 2131362497;

  public static final int ksad_ad_image_mid = 2131362498;

  public static final int ksad_ad_image_right = 2131362499;

  public static final int ksad_ad_info = 2131362500;

  public static final int ksad_ad_interstitial_logo = 2131362501;

  public static final int ksad_ad_label_play_bar = 2131362502;

  public static final int ksad_ad_land_page_native = 2131362503;

  public static final int ksad_ad_light_convert_btn = 2131362504;

  public static final int ksad_ad_normal_container = 2131362505;

  public static final int ksad_ad_normal_convert_btn = 2131362506;

  public static final int ksad_ad_normal_des = 2131362507;

  public static final int ksad_ad_normal_logo = 2131362508;

  public static final int ksad_ad_normal_title = 2131362509;

  public static final int ksad_ad_title = 2131362510;

  public static final int ksad_app_ad_desc = 2131362511;

  public static final int ksad_app_container = 2131362512;

  public static final int ksad_app_desc = 2131362513;

  public static final int ksad_app_download = 2131362514;

  public static final int ksad_app_download_btn = 2131362515;

  public static final int ksad_app_download_btn_cover = 2131362516;

  public static final int ksad_app_download_count = 2131362517;

  public static final int ksad_app_icon = 2131362518;

  public static final int ksad_app_introduce = 2131362519;

  public static final int ksad_app_name = 2131362520;

  public static final int ksad_app_score = 2131362521;

  public static final int ksad_app_title = 2131362522;

  public static final int ksad_author_animator = 2131362523;

  public static final int ksad_author_animator2 = 2131362524;

  public static final int ksad_author_arrow_down = 2131362525;

  public static final int ksad_author_btn_follow = 2131362526;

  public static final int ksad_author_icon = 2131362527;

  public static final int ksad_author_icon_frame = 2131362528;

  public static final int ksad_author_icon_outer = 2131362529;

  public static final int ksad_auto_close_btn = 2131362530;

  public static final int ksad_auto_close_text = 2131362531;

  public static final int ksad_back_icon = 2131362532;

  public static final int ksad_blur_end_cover = 2131362533;

  public static final int ksad_blur_video_cover = 2131362534;

  public static final int ksad_bottom_container = 2131362535;

  public static final int ksad_card_ad_desc = 2131362536;

  public static final int ksad_card_app_close = 2131362537;

  public static final int ksad_card_app_container = 2131362538;

  public static final int ksad_card_app_desc = 2131362539;

  public static final int ksad_card_app_download_btn = 2131362540;

  public static final int ksad_card_app_download_count = 2131362541;

  public static final int ksad_card_app_icon = 2131362542;

  public static final int ksad_card_app_name = 2131362543;

  public static final int ksad_card_app_score = 2131362544;

  public static final int ksad_card_app_score_container = 2131362545;

  public static final int ksad_card_close = 2131362546;

  public static final int ksad_card_h5_container = 2131362547;

  public static final int ksad_card_h5_open_btn = 2131362548;

  public static final int ksad_card_logo = 2131362549;

  public static final int ksad_center = 2131362550;

  public static final int ksad_click_mask = 2131362551;

  public static final int ksad_close_btn = 2131362552;

  public static final int ksad_compliance_view = 2131362553;

  public static final int ksad_container = 2131362554;

  public static final int ksad_continue_btn = 2131362555;

  public static final int ksad_coupon_dialog_bg = 2131362556;

  public static final int ksad_coupon_dialog_btn_action = 2131362557;

  public static final int ksad_coupon_dialog_card = 2131362558;

  public static final int ksad_coupon_dialog_content = 2131362559;

  public static final int ksad_coupon_dialog_desc = 2131362560;

  public static final int ksad_coupon_dialog_title = 2131362561;

  public static final int ksad_data_flow_container = 2131362562;

  public static final int ksad_data_flow_play_btn = 2131362563;

  public static final int ksad_data_flow_play_tip = 2131362564;

  public static final int ksad_detail_call_btn = 2131362565;

  public static final int ksad_detail_close_btn = 2131362566;

  public static final int ksad_detail_reward_deep_task_view = 2131362567;

  public static final int ksad_detail_reward_deep_task_view_playend = 2131362568;

  public static final int ksad_detail_reward_icon = 2131362569;

  public static final int ksad_detail_reward_icon_new = 2131362570;

  public static final int ksad_detail_reward_tip_new = 2131362571;

  public static final int ksad_download_bar = 2131362572;

  public static final int ksad_download_bar_cover = 2131362573;

  public static final int ksad_download_container = 2131362574;

  public static final int ksad_download_control_bg_image = 2131362575;

  public static final int ksad_download_control_btn = 2131362576;

  public static final int ksad_download_control_view = 2131362577;

  public static final int ksad_download_icon = 2131362578;

  public static final int ksad_download_install = 2131362579;

  public static final int ksad_download_name = 2131362580;

  public static final int ksad_download_percent_num = 2131362581;

  public static final int ksad_download_progress = 2131362582;

  public static final int ksad_download_progress_cover = 2131362583;

  public static final int ksad_download_size = 2131362584;

  public static final int ksad_download_status = 2131362585;

  public static final int ksad_download_tips_web_card_webView = 2131362586;

  public static final int ksad_download_title_view = 2131362587;

  public static final int ksad_draw_h5_logo = 2131362588;

  public static final int ksad_draw_tailframe_logo = 2131362589;

  public static final int ksad_end_close_btn = 2131362590;

  public static final int ksad_end_left_call_btn = 2131362591;

  public static final int ksad_end_reward_icon = 2131362592;

  public static final int ksad_end_reward_icon_layout = 2131362593;

  public static final int ksad_end_right_call_btn = 2131362594;

  public static final int ksad_exit_intercept_content_layout = 2131362595;

  public static final int ksad_exit_intercept_dialog_layout = 2131362596;

  public static final int ksad_fans_count = 2131362597;

  public static final int ksad_feed_ad_label = 2131362598;

  public static final int ksad_feed_logo = 2131362599;

  public static final int ksad_feed_video_container = 2131362600;

  public static final int ksad_foreground_cover = 2131362601;

  public static final int ksad_h5_ad_desc = 2131362602;

  public static final int ksad_h5_container = 2131362603;

  public static final int ksad_h5_desc = 2131362604;

  public static final int ksad_h5_open = 2131362605;

  public static final int ksad_h5_open_btn = 2131362606;

  public static final int ksad_h5_open_cover = 2131362607;

  public static final int ksad_hand = 2131362608;

  public static final int ksad_image_container = 2131362609;

  public static final int ksad_info_container = 2131362610;

  public static final int ksad_inside_circle = 2131362611;

  public static final int ksad_install_tips_close = 2131362612;

  public static final int ksad_install_tips_content = 2131362613;

  public static final int ksad_install_tips_icon = 2131362614;

  public static final int ksad_install_tips_install = 2131362615;

  public static final int ksad_interactive_landing_page_container = 2131362616;

  public static final int ksad_interstitial_auto_close = 2131362617;

  public static final int ksad_interstitial_close = 2131362618;

  public static final int ksad_interstitial_close_outer = 2131362619;

  public static final int ksad_interstitial_count_down = 2131362620;

  public static final int ksad_interstitial_desc = 2131362621;

  public static final int ksad_interstitial_download_btn = 2131362622;

  public static final int ksad_interstitial_full_bg = 2131362623;

  public static final int ksad_interstitial_logo = 2131362624;

  public static final int ksad_interstitial_mute = 2131362625;

  public static final int ksad_interstitial_name = 2131362626;

  public static final int ksad_interstitial_native = 2131362627;

  public static final int ksad_interstitial_native_container = 2131362628;

  public static final int ksad_interstitial_native_video_container = 2131362629;

  public static final int ksad_interstitial_play_end = 2131362630;

  public static final int ksad_interstitial_playable_timer = 2131362631;

  public static final int ksad_interstitial_playing = 2131362632;

  public static final int ksad_interstitial_tail_frame = 2131362633;

  public static final int ksad_interstitial_toast_container = 2131362634;

  public static final int ksad_interstitial_video_blur = 2131362635;

  public static final int ksad_js_bottom = 2131362636;

  public static final int ksad_js_middle = 2131362637;

  public static final int ksad_js_slide_black = 2131362638;

  public static final int ksad_js_top = 2131362639;

  public static final int ksad_kwad_titlebar = 2131362640;

  public static final int ksad_kwad_titlebar_title = 2131362641;

  public static final int ksad_kwad_web_navi_back = 2131362642;

  public static final int ksad_kwad_web_navi_close = 2131362643;

  public static final int ksad_kwad_web_title_bar = 2131362644;

  public static final int ksad_land_page_logo = 2131362645;

  public static final int ksad_landing_page_container = 2131362646;

  public static final int ksad_landing_page_root = 2131362647;

  public static final int ksad_landing_page_webview = 2131362648;

  public static final int ksad_logo_container = 2131362649;

  public static final int ksad_logo_icon = 2131362650;

  public static final int ksad_logo_text = 2131362651;

  public static final int ksad_message_toast_txt = 2131362652;

  public static final int ksad_middle_end_card = 2131362653;

  public static final int ksad_middle_end_card_webview_container = 2131362654;

  public static final int ksad_no_title_common_content_layout = 2131362655;

  public static final int ksad_no_title_common_content_text = 2131362656;

  public static final int ksad_no_title_common_dialog_layout = 2131362657;

  public static final int ksad_no_title_common_negative_btn = 2131362658;

  public static final int ksad_no_title_common_positive_btn = 2131362659;

  public static final int ksad_normal_text = 2131362660;

  public static final int ksad_outside_circle = 2131362661;

  public static final int ksad_play_again_btn_action = 2131362662;

  public static final int ksad_play_again_btn_exit = 2131362663;

  public static final int ksad_play_again_card = 2131362664;

  public static final int ksad_play_again_content = 2131362665;

  public static final int ksad_play_again_end_btn_action = 2131362666;

  public static final int ksad_play_again_end_btn_download = 2131362667;

  public static final int ksad_play_again_end_card = 2131362668;

  public static final int ksad_play_again_end_count = 2131362669;

  public static final int ksad_play_again_end_desc = 2131362670;

  public static final int ksad_play_again_end_icon = 2131362671;

  public static final int ksad_play_again_end_logo = 2131362672;

  public static final int ksad_play_again_end_root = 2131362673;

  public static final int ksad_play_again_end_score = 2131362674;

  public static final int ksad_play_again_end_title = 2131362675;

  public static final int ksad_play_again_web_card_container = 2131362676;

  public static final int ksad_play_detail_top_toolbar = 2131362677;

  public static final int ksad_play_end_top_toolbar = 2131362678;

  public static final int ksad_play_end_web_card_container = 2131362679;

  public static final int ksad_play_right_area = 2131362680;

  public static final int ksad_play_right_area_bg_img = 2131362681;

  public static final int ksad_play_right_area_container = 2131362682;

  public static final int ksad_play_web_card_webView = 2131362683;

  public static final int ksad_playabale_end_blur_img = 2131362684;

  public static final int ksad_playabale_end_btn_action = 2131362685;

  public static final int ksad_playabale_end_btn_container = 2131362686;

  public static final int ksad_playabale_end_card = 2131362687;

  public static final int ksad_playabale_end_content = 2131362688;

  public static final int ksad_playabale_end_desc = 2131362689;

  public static final int ksad_playabale_end_icon = 2131362690;

  public static final int ksad_playabale_end_title = 2131362691;

  public static final int ksad_playabale_logo = 2131362692;

  public static final int ksad_playabale_middle_divider = 2131362693;

  public static final int ksad_playabale_try = 2131362694;

  public static final int ksad_playabel_pre_tips_icon = 2131362695;

  public static final int ksad_playabel_pre_tips_text = 2131362696;

  public static final int ksad_playable_activity_root = 2131362697;

  public static final int ksad_playable_end_stub = 2131362698;

  public static final int ksad_playable_end_tags = 2131362699;

  public static final int ksad_playable_pre_tips_root = 2131362700;

  public static final int ksad_playable_pre_tips_stub = 2131362701;

  public static final int ksad_playable_webview = 2131362702;

  public static final int ksad_playend_native_container = 2131362703;

  public static final int ksad_playend_native_jinniu = 2131362704;

  public static final int ksad_playend_native_play_again = 2131362705;

  public static final int ksad_preload_container = 2131362706;

  public static final int ksad_product_name = 2131362707;

  public static final int ksad_product_price = 2131362708;

  public static final int ksad_progress_bar = 2131362709;

  public static final int ksad_progress_bg = 2131362710;

  public static final int ksad_recycler_container = 2131362711;

  public static final int ksad_recycler_view = 2131362712;

  public static final int ksad_reflux_app_desc = 2131362713;

  public static final int ksad_reflux_app_download_btn = 2131362714;

  public static final int ksad_reflux_app_icon = 2131362715;

  public static final int ksad_reflux_app_name = 2131362716;

  public static final int ksad_reflux_back = 2131362717;

  public static final int ksad_reflux_card_blur = 2131362718;

  public static final int ksad_reflux_card_divider = 2131362719;

  public static final int ksad_reflux_card_img = 2131362720;

  public static final int ksad_reflux_card_logo = 2131362721;

  public static final int ksad_reflux_card_title = 2131362722;

  public static final int ksad_reflux_card_title_compliance = 2131362723;

  public static final int ksad_reflux_close = 2131362724;

  public static final int ksad_reflux_content = 2131362725;

  public static final int ksad_reflux_native = 2131362726;

  public static final int ksad_reflux_native_list = 2131362727;

  public static final int ksad_reflux_recommend = 2131362728;

  public static final int ksad_reflux_title = 2131362729;

  public static final int ksad_reflux_title_bar = 2131362730;

  public static final int ksad_reflux_webview = 2131362731;

  public static final int ksad_reward_apk_info_card_h5 = 2131362732;

  public static final int ksad_reward_apk_info_card_native_container = 2131362733;

  public static final int ksad_reward_apk_info_card_root = 2131362734;

  public static final int ksad_reward_apk_info_desc = 2131362735;

  public static final int ksad_reward_apk_info_desc_2 = 2131362736;

  public static final int ksad_reward_apk_info_icon = 2131362737;

  public static final int ksad_reward_apk_info_install_action = 2131362738;

  public static final int ksad_reward_apk_info_install_container = 2131362739;

  public static final int ksad_reward_apk_info_install_start = 2131362740;

  public static final int ksad_reward_apk_info_name = 2131362741;

  public static final int ksad_reward_apk_info_score = 2131362742;

  public static final int ksad_reward_apk_info_stub = 2131362743;

  public static final int ksad_reward_apk_info_tags = 2131362744;

  public static final int ksad_reward_app_download_btn = 2131362745;

  public static final int ksad_reward_author_view = 2131362746;

  public static final int ksad_reward_btn_for_live_cover = 2131362747;

  public static final int ksad_reward_container_new = 2131362748;

  public static final int ksad_reward_deep_task_count_down = 2131362749;

  public static final int ksad_reward_deep_task_count_down_playend = 2131362750;

  public static final int ksad_reward_deep_task_sound_switch = 2131362751;

  public static final int ksad_reward_follow_btn_follow = 2131362752;

  public static final int ksad_reward_follow_card = 2131362753;

  public static final int ksad_reward_follow_desc = 2131362754;

  public static final int ksad_reward_follow_dialog_btn_close = 2131362755;

  public static final int ksad_reward_follow_dialog_btn_deny = 2131362756;

  public static final int ksad_reward_follow_dialog_btn_follow = 2131362757;

  public static final int ksad_reward_follow_dialog_icon = 2131362758;

  public static final int ksad_reward_follow_dialog_title = 2131362759;

  public static final int ksad_reward_follow_end_btn_close = 2131362760;

  public static final int ksad_reward_follow_end_btn_follow = 2131362761;

  public static final int ksad_reward_follow_end_desc = 2131362762;

  public static final int ksad_reward_follow_end_fans = 2131362763;

  public static final int ksad_reward_follow_end_icon = 2131362764;

  public static final int ksad_reward_follow_end_root = 2131362765;

  public static final int ksad_reward_follow_end_title = 2131362766;

  public static final int ksad_reward_follow_icon = 2131362767;

  public static final int ksad_reward_follow_kwai_logo = 2131362768;

  public static final int ksad_reward_follow_name = 2131362769;

  public static final int ksad_reward_follow_root = 2131362770;

  public static final int ksad_reward_followed_btn_follow = 2131362771;

  public static final int ksad_reward_followed_card = 2131362772;

  public static final int ksad_reward_followed_icon = 2131362773;

  public static final int ksad_reward_followed_kwai_logo = 2131362774;

  public static final int ksad_reward_followed_root = 2131362775;

  public static final int ksad_reward_jinniu_btn_buy = 2131362776;

  public static final int ksad_reward_jinniu_card = 2131362777;

  public static final int ksad_reward_jinniu_coupon = 2131362778;

  public static final int ksad_reward_jinniu_coupon_layout = 2131362779;

  public static final int ksad_reward_jinniu_coupon_prefix = 2131362780;

  public static final int ksad_reward_jinniu_desc = 2131362781;

  public static final int ksad_reward_jinniu_dialog_btn_close = 2131362782;

  public static final int ksad_reward_jinniu_dialog_btn_continue = 2131362783;

  public static final int ksad_reward_jinniu_dialog_btn_deny = 2131362784;

  public static final int ksad_reward_jinniu_dialog_desc = 2131362785;

  public static final int ksad_reward_jinniu_dialog_detail = 2131362786;

  public static final int ksad_reward_jinniu_dialog_icon = 2131362787;

  public static final int ksad_reward_jinniu_dialog_play_time_tips = 2131362788;

  public static final int ksad_reward_jinniu_dialog_title = 2131362789;

  public static final int ksad_reward_jinniu_end_btn_buy = 2131362790;

  public static final int ksad_reward_jinniu_end_btn_vide_detail = 2131362791;

  public static final int ksad_reward_jinniu_end_card = 2131362792;

  public static final int ksad_reward_jinniu_end_card_root = 2131362793;

  public static final int ksad_reward_jinniu_end_desc = 2131362794;

  public static final int ksad_reward_jinniu_end_icon = 2131362795;

  public static final int ksad_reward_jinniu_end_price = 2131362796;

  public static final int ksad_reward_jinniu_end_title = 2131362797;

  public static final int ksad_reward_jinniu_icon = 2131362798;

  public static final int ksad_reward_jinniu_light_sweep = 2131362799;

  public static final int ksad_reward_jinniu_price = 2131362800;

  public static final int ksad_reward_jinniu_price_layout = 2131362801;

  public static final int ksad_reward_jinniu_right_label = 2131362802;

  public static final int ksad_reward_jinniu_root = 2131362803;

  public static final int ksad_reward_jinniu_text_area = 2131362804;

  public static final int ksad_reward_jinniu_title = 2131362805;

  public static final int ksad_reward_land_page_open_colon = 2131362806;

  public static final int ksad_reward_land_page_open_desc = 2131362807;

  public static final int ksad_reward_land_page_open_minute = 2131362808;

  public static final int ksad_reward_land_page_open_second = 2131362809;

  public static final int ksad_reward_land_page_open_tip = 2131362810;

  public static final int ksad_reward_mini_card_close = 2131362811;

  public static final int ksad_reward_order_btn_buy = 2131362812;

  public static final int ksad_reward_order_card = 2131362813;

  public static final int ksad_reward_order_coupon = 2131362814;

  public static final int ksad_reward_order_coupon_list = 2131362815;

  public static final int ksad_reward_order_dialog_btn_close = 2131362816;

  public static final int ksad_reward_order_dialog_btn_deny = 2131362817;

  public static final int ksad_reward_order_dialog_btn_view_detail = 2131362818;

  public static final int ksad_reward_order_dialog_desc = 2131362819;

  public static final int ksad_reward_order_dialog_icon = 2131362820;

  public static final int ksad_reward_order_end_btn_buy = 2131362821;

  public static final int ksad_reward_order_end_btn_close = 2131362822;

  public static final int ksad_reward_order_end_card = 2131362823;

  public static final int ksad_reward_order_end_card_root = 2131362824;

  public static final int ksad_reward_order_end_desc = 2131362825;

  public static final int ksad_reward_order_end_icon = 2131362826;

  public static final int ksad_reward_order_end_price = 2131362827;

  public static final int ksad_reward_order_end_title = 2131362828;

  public static final int ksad_reward_order_icon = 2131362829;

  public static final int ksad_reward_order_kwai_logo = 2131362830;

  public static final int ksad_reward_order_price = 2131362831;

  public static final int ksad_reward_order_root = 2131362832;

  public static final int ksad_reward_order_text_area = 2131362833;

  public static final int ksad_reward_order_title = 2131362834;

  public static final int ksad_reward_playable_action = 2131362835;

  public static final int ksad_reward_playable_card_root = 2131362836;

  public static final int ksad_reward_playable_card_stub = 2131362837;

  public static final int ksad_reward_playable_desc = 2131362838;

  public static final int ksad_reward_playable_desc2 = 2131362839;

  public static final int ksad_reward_playable_icon = 2131362840;

  public static final int ksad_reward_playable_install_container = 2131362841;

  public static final int ksad_reward_playable_install_try = 2131362842;

  public static final int ksad_reward_playable_logo = 2131362843;

  public static final int ksad_reward_playable_middle_divider = 2131362844;

  public static final int ksad_reward_playable_name = 2131362845;

  public static final int ksad_reward_playable_tags = 2131362846;

  public static final int ksad_reward_preview_skip_time = 2131362847;

  public static final int ksad_reward_reflux = 2131362848;

  public static final int ksad_reward_task_dialog_abandon = 2131362849;

  public static final int ksad_reward_task_dialog_continue = 2131362850;

  public static final int ksad_reward_task_dialog_icon = 2131362851;

  public static final int ksad_reward_task_dialog_steps = 2131362852;

  public static final int ksad_reward_task_dialog_title = 2131362853;

  public static final int ksad_reward_task_step_item_icon = 2131362854;

  public static final int ksad_reward_task_step_item_icon_text = 2131362855;

  public static final int ksad_reward_task_step_item_text = 2131362856;

  public static final int ksad_reward_text_aera = 2131362857;

  public static final int ksad_right_area_webview = 2131362858;

  public static final int ksad_right_area_webview_container = 2131362859;

  public static final int ksad_right_close = 2131362860;

  public static final int ksad_root_container = 2131362861;

  public static final int ksad_rotate_action = 2131362862;

  public static final int ksad_rotate_layout = 2131362863;

  public static final int ksad_rotate_text = 2131362864;

  public static final int ksad_rotate_view = 2131362865;

  public static final int ksad_score_fifth = 2131362866;

  public static final int ksad_score_fourth = 2131362867;

  public static final int ksad_shake_action = 2131362868;

  public static final int ksad_shake_layout = 2131362869;

  public static final int ksad_shake_text = 2131362870;

  public static final int ksad_shake_view = 2131362871;

  public static final int ksad_simulated_click_view = 2131362872;

  public static final int ksad_simulated_click_view_for_desc = 2131362873;

  public static final int ksad_simulated_click_view_for_product = 2131362874;

  public static final int ksad_skip_icon = 2131362875;

  public static final int ksad_skip_view_area = 2131362876;

  public static final int ksad_skip_view_divider = 2131362877;

  public static final int ksad_skip_view_skip = 2131362878;

  public static final int ksad_skip_view_timer = 2131362879;

  public static final int ksad_slide_layout = 2131362880;

  public static final int ksad_space = 2131362881;

  public static final int ksad_splash_actionbar_full_screen = 2131362882;

  public static final int ksad_splash_actionbar_native = 2131362883;

  public static final int ksad_splash_actionbar_native_root = 2131362884;

  public static final int ksad_splash_actionbar_native_stub = 2131362885;

  public static final int ksad_splash_actionbar_text = 2131362886;

  public static final int ksad_splash_background = 2131362887;

  public static final int ksad_splash_circle_skip_view = 2131362888;

  public static final int ksad_splash_close_btn = 2131362889;

  public static final int ksad_splash_foreground = 2131362890;

  public static final int ksad_splash_frame = 2131362891;

  public static final int ksad_splash_logo_container = 2131362892;

  public static final int ksad_splash_preload_tips = 2131362893;

  public static final int ksad_splash_root_container = 2131362894;

  public static final int ksad_splash_skip_view = 2131362895;

  public static final int ksad_splash_slideTouchView = 2131362896;

  public static final int ksad_splash_slideView = 2131362897;

  public static final int ksad_splash_slide_actiontext = 2131362898;

  public static final int ksad_splash_slide_title = 2131362899;

  public static final int ksad_splash_sound = 2131362900;

  public static final int ksad_splash_texture = 2131362901;

  public static final int ksad_splash_v_plus = 2131362902;

  public static final int ksad_splash_video_player = 2131362903;

  public static final int ksad_splash_web_card_webView = 2131362904;

  public static final int ksad_status_tv = 2131362905;

  public static final int ksad_tachikoma_layout = 2131362906;

  public static final int ksad_tf_h5_ad_desc = 2131362907;

  public static final int ksad_tf_h5_open_btn = 2131362908;

  public static final int ksad_title = 2131362909;

  public static final int ksad_tk_dialog_container = 2131362910;

  public static final int ksad_toast_view = 2131362911;

  public static final int ksad_top_container = 2131362912;

  public static final int ksad_top_container_product = 2131362913;

  public static final int ksad_top_left = 2131362914;

  public static final int ksad_top_outer = 2131362915;

  public static final int ksad_top_toolbar_close_tip = 2131362916;

  public static final int ksad_total_count_down_text = 2131362917;

  public static final int ksad_video_app_tail_frame = 2131362918;

  public static final int ksad_video_blur_bg = 2131362919;

  public static final int ksad_video_complete_app_container = 2131362920;

  public static final int ksad_video_complete_app_icon = 2131362921;

  public static final int ksad_video_complete_h5_container = 2131362922;

  public static final int ksad_video_container = 2131362923;

  public static final int ksad_video_control_button = 2131362924;

  public static final int ksad_video_control_container = 2131362925;

  public static final int ksad_video_control_fullscreen = 2131362926;

  public static final int ksad_video_control_fullscreen_container = 2131362927;

  public static final int ksad_video_control_fullscreen_title = 2131362928;

  public static final int ksad_video_control_play_button = 2131362929;

  public static final int ksad_video_control_play_duration = 2131362930;

  public static final int ksad_video_control_play_status = 2131362931;

  public static final int ksad_video_control_play_total = 2131362932;

  public static final int ksad_video_count_down = 2131362933;

  public static final int ksad_video_count_down_new = 2131362934;

  public static final int ksad_video_cover = 2131362935;

  public static final int ksad_video_cover_image = 2131362936;

  public static final int ksad_video_error_container = 2131362937;

  public static final int ksad_video_fail_tip = 2131362938;

  public static final int ksad_video_first_frame = 2131362939;

  public static final int ksad_video_first_frame_container = 2131362940;

  public static final int ksad_video_h5_tail_frame = 2131362941;

  public static final int ksad_video_landscape_horizontal = 2131362942;

  public static final int ksad_video_landscape_vertical = 2131362943;

  public static final int ksad_video_network_unavailable = 2131362944;

  public static final int ksad_video_place_holder = 2131362945;

  public static final int ksad_video_play_bar_app_landscape = 2131362946;

  public static final int ksad_video_play_bar_app_portrait = 2131362947;

  public static final int ksad_video_play_bar_app_portrait_for_live = 2131362948;

  public static final int ksad_video_play_bar_h5 = 2131362949;

  public static final int ksad_video_player = 2131362950;

  public static final int ksad_video_portrait_horizontal = 2131362951;

  public static final int ksad_video_portrait_vertical = 2131362952;

  public static final int ksad_video_progress = 2131362953;

  public static final int ksad_video_root_container = 2131362954;

  public static final int ksad_video_sound_switch = 2131362955;

  public static final int ksad_video_tail_frame = 2131362956;

  public static final int ksad_video_tail_frame_container = 2131362957;

  public static final int ksad_video_text_below = 2131362958;

  public static final int ksad_video_tf_logo = 2131362959;

  public static final int ksad_video_thumb_container = 2131362960;

  public static final int ksad_video_thumb_image = 2131362961;

  public static final int ksad_video_thumb_img = 2131362962;

  public static final int ksad_video_thumb_left = 2131362963;

  public static final int ksad_video_thumb_mid = 2131362964;

  public static final int ksad_video_thumb_right = 2131362965;

  public static final int ksad_video_webView = 2131362966;

  public static final int ksad_video_webview = 2131362967;

  public static final int ksad_web_card_container = 2131362968;

  public static final int ksad_web_card_frame = 2131362969;

  public static final int ksad_web_card_webView = 2131362970;

  public static final int ksad_web_close_btn = 2131362971;

  public static final int ksad_web_download_container = 2131362972;

  public static final int ksad_web_download_progress = 2131362973;

  public static final int ksad_web_exit_intercept_negative_btn = 2131362974;

  public static final int ksad_web_exit_intercept_positive_btn = 2131362975;

  public static final int ksad_web_tip_bar = 2131362976;

  public static final int ksad_web_tip_bar_textview = 2131362977;

  public static final int ksad_web_tip_close_btn = 2131362978;

  public static final int ksad_web_video_seek_bar = 2131362979;

  public static final int kwai_default_loading_text_view = 2131362980;

  public static final int kwai_default_loading_view = 2131362981;

  public static final int labeled = 2131362982;

  public static final int largeLabel = 2131362983;

  public static final int layout_image_group = 2131362985;

  public static final int lb = 2131362988;

  /**
   * The lower-case left (2131362989) and the upper-case LEFT (2131361819) are different constants.
   */
  public static final int left = 2131362989;

  public static final int left_icon = 2131362990;

  public static final int lin1 = 2131362991;

  public static final int line = 2131362992;

  public static final int line1 = 2131362993;

  public static final int line2 = 2131362994;

  public static final int line3 = 2131362995;

  public static final int line_comment = 2131362996;

  public static final int listMode = 2131362997;

  public static final int list_item = 2131362998;

  public static final int ll_anthology_count = 2131363004;

  public static final int ll_anthology_layout = 2131363005;

  public static final int ll_code = 2131363011;

  public static final int ll_coll = 2131363012;

  public static final int ll_container = 2131363014;

  public static final int ll_content = 2131363015;

  public static final int ll_countdown_layout = 2131363016;

  public static final int ll_cover = 2131363017;

  public static final int ll_danmaku_setting = 2131363019;

  public static final int ll_download = 2131363020;

  public static final int ll_empty = 2131363023;

  public static final int ll_empty_container = 2131363024;

  public static final int ll_end = 2131363025;

  public static final int ll_exchange_instructions = 2131363026;

  public static final int ll_fast = 2131363028;

  public static final int ll_function = 2131363033;

  public static final int ll_img_layout = 2131363037;

  public static final int ll_input = 2131363039;

  public static final int ll_inside_video_bottom_download = 2131363040;

  public static final int ll_invite = 2131363041;

  public static final int ll_label = 2131363044;

  public static final int ll_layout = 2131363045;

  public static final int ll_level_number_bg = 2131363046;

  public static final int ll_loading = 2131363049;

  public static final int ll_main_layout = 2131363051;

  public static final int ll_medal = 2131363052;

  public static final int ll_order_container = 2131363063;

  public static final int ll_outside_video_download = 2131363064;

  public static final int ll_red_package_title = 2131363071;

  public static final int ll_reply = 2131363072;

  public static final int ll_report_items = 2131363073;

  public static final int ll_retry = 2131363074;

  public static final int ll_retry_input = 2131363075;

  public static final int ll_sign_in_more = 2131363082;

  public static final int ll_skin = 2131363083;

  public static final int ll_time_close_layout = 2131363086;

  public static final int ll_toolbar = 2131363089;

  public static final int ll_up_master = 2131363091;

  public static final int ll_video_line_check = 2131363096;

  public static final int ll_volume_and_light_float = 2131363098;

  public static final int loading = 2131363107;

  public static final int loading_view = 2131363108;

  public static final int lock = 2131363109;

  public static final int ltr = 2131363110;

  public static final int lv_dislike_custom = 2131363111;

  public static final int manifest_status = 2131363112;

  public static final int masked = 2131363113;

  public static final int medal_level_view = 2131363115;

  public static final int media_actions = 2131363116;

  public static final int menu_action_be_alike = 2131363117;

  public static final int menu_action_delete = 2131363118;

  public static final int menu_action_not_interested = 2131363119;

  public static final int menu_action_quality = 2131363120;

  public static final int menu_action_report = 2131363121;

  public static final int menu_action_shield = 2131363122;

  public static final int menu_action_uninterested = 2131363123;

  public static final int message = 2131363124;

  public static final int message_tv = 2131363125;

  public static final int middle = 2131363126;

  public static final int mini = 2131363127;

  public static final int miter = 2131363128;

  public static final int monospace = 2131363131;

  public static final int month_grid = 2131363133;

  public static final int month_navigation_bar = 2131363134;

  public static final int month_navigation_fragment_toggle = 2131363135;

  public static final int month_navigation_next = 2131363136;

  public static final int month_navigation_previous = 2131363137;

  public static final int month_title = 2131363138;

  public static final int msdk_version = 2131363139;

  public static final int mtrl_calendar_day_selector_frame = 2131363140;

  public static final int mtrl_calendar_days_of_week = 2131363141;

  public static final int mtrl_calendar_frame = 2131363142;

  public static final int mtrl_calendar_main_pane = 2131363143;

  public static final int mtrl_calendar_months = 2131363144;

  public static final int mtrl_calendar_selection_frame = 2131363145;

  public static final int mtrl_calendar_text_input_frame = 2131363146;

  public static final int mtrl_calendar_year_selector_frame = 2131363147;

  public static final int mtrl_card_checked_layer_id = 2131363148;

  public static final int mtrl_child_content_container = 2131363149;

  public static final int mtrl_internal_children_alpha_tag = 2131363150;

  public static final int mtrl_picker_fullscreen = 2131363151;

  public static final int mtrl_picker_header = 2131363152;

  public static final int mtrl_picker_header_selection_text = 2131363153;

  public static final int mtrl_picker_header_title_and_selection = 2131363154;

  public static final int mtrl_picker_header_toggle = 2131363155;

  public static final int mtrl_picker_text_input_date = 2131363156;

  public static final int mtrl_picker_text_input_range_end = 2131363157;

  public static final int mtrl_picker_text_input_range_start = 2131363158;

  public static final int mtrl_picker_title_text = 2131363159;

  public static final int multiply = 2131363160;

  public static final int native_ad_container = 2131363161;

  public static final int nav_controller_view_tag = 2131363162;

  public static final int nav_host_fragment_container = 2131363163;

  public static final int nav_video_detail = 2131363164;

  public static final int navigation_header_container = 2131363165;

  public static final int net_warning_layout = 2131363166;

  public static final int never = 2131363167;

  public static final int noBottomCorner = 2131363168;

  public static final int noLT_RBCorner = 2131363169;

  public static final int noLeftCorner = 2131363170;

  public static final int noRT_LBCorner = 2131363171;

  public static final int noRightCorner = 2131363172;

  public static final int noTopCorner = 2131363174;

  public static final int no_wrap = 2131363175;

  /**
   * The lower-case none (2131363176) and the upper-case NONE (2131361827) are different constants,
   * as are normal (2131363177) and NORMAL (2131361828) just below.
   */
  public static final int none = 2131363176;

  public static final int normal = 2131363177;

  public static final int notification_background = 2131363178;

  public static final int notification_book_download = 2131363179;

  public static final int notification_container = 2131363180;

  public static final int notification_main_column = 2131363181;

  public static final int notification_main_column_container = 2131363182;

  public static final int notification_title = 2131363183;

  public static final int nsv = 2131363188;

  public static final int number = 2131363189;

  public static final int nvp_video_player = 2131363190;

  public static final int off = 2131363191;

  public static final int on = 2131363192;

  public static final int orientation_info = 2131363193;

  public static final int orientation_layout = 2131363194;

  public static final int orientation_type = 2131363195;

  public static final int orientation_type_edit = 2131363196;

  public static final int os = 2131363197;

  public static final int other = 2131363198;

  public static final int outline = 2131363199;

  public static final int packed = 2131363200;

  public static final int parallax = 2131363201;

  public static final int parent = 2131363202;

  public static final int parentPanel = 2131363203;

  public static final int parent_matrix = 2131363204;

  public static final int password_toggle = 2131363205;

  public static final int pb = 2131363206;

  public static final int pb_capacity = 2131363207;

  public static final int pb_notify_load_progress = 2131363209;

  public static final int pd_box = 2131363210;

  public static final int percent = 2131363212;

  public static final int permission_list = 2131363213;

  public static final int pin = 2131363215;

  public static final int point_view = 2131363216;

  public static final int popLayoutId = 2131363217;

  public static final int privacy_webview = 2131363218;

  public static final int pro_percent = 2131363219;

  public static final int progress = 2131363221;

  public static final int progress_bar = 2131363222;

  public static final int progress_circular = 2131363223;

  public static final int progress_horizontal = 2131363224;

  public static final int progress_text = 2131363225;

  public static final int progressbar_layout = 2131363227;

  public static final int pull_to_refresh_loading = 2131363228;

  public static final int pushPrograssBar = 2131363229;

  public static final int push_notification_big_icon = 2131363230;

  public static final int push_notification_content = 2131363231;

  public static final int push_notification_content_one_line = 2131363232;

  public static final int push_notification_date = 2131363233;

  public static final int push_notification_dot = 2131363234;

  public static final int push_notification_layout_lefttop = 2131363235;

  public static final int push_notification_small_icon = 2131363236;

  public static final int push_notification_style_1 = 2131363237;

  public static final int push_notification_style_1_big_icon = 2131363238;

  public static final int push_notification_style_1_content = 2131363239;

  public static final int push_notification_style_1_date = 2131363240;

  public static final int push_notification_style_1_title = 2131363241;

  public static final int push_notification_style_default = 2131363242;

  public static final int push_notification_sub_title = 2131363243;

  public static final int push_notification_title = 2131363244;

  public static final int push_root_view = 2131363245;

  public static final int quickSearchRv = 2131363246;

  public static final int radio = 2131363247;

  public static final int radio_express1 = 2131363248;

  public static final int radio_express2 = 2131363249;

  public static final int radio_group = 2131363250;

  public static final int radio_horizontal = 2131363251;

  public static final int radio_native = 2131363252;

  public static final int radio_vertical = 2131363253;

  public static final int range = 2131363254;

  public static final int recyclerView = 2131363255;

  public static final int relative = 2131363257;

  public static final int render_info = 2131363258;

  public static final int render_type = 2131363259;

  public static final int render_type_edit = 2131363260;

  /**
   * The lower-case right (2131363262) and the upper-case RIGHT (2131361831) are different
   * constants.
   */
  public static final int right = 2131363262;

  public static final int right_arrow = 2131363263;

  public static final int right_icon = 2131363264;

  public static final int right_side = 2131363265;

  public static final int rit_id = 2131363266;

  public static final int rlRichpushTitleBar = 2131363267;

  public static final int rl_img_layout = 2131363275;

  public static final int rl_main_layout = 2131363276;

  public static final int rl_reward_video_bottom_view = 2131363279;

  public static final int rl_type = 2131363283;

  public static final int rl_video_inner_container = 2131363285;

  public static final int rl_video_top = 2131363286;

  public static final int root = 2131363289;

  public static final int round = 2131363290;

  public static final int rounded = 2131363291;

  public static final int row = 2131363292;

  public static final int row_reverse = 2131363293;

  public static final int rtl = 2131363294;

  public static final int rv = 2131363296;

  public static final int rv_actor = 2131363297;

  public static final int rv_anthology = 2131363298;

  public static final int rv_chat = 2131363300;

  public static final int rv_chat_hor = 2131363301;

  public static final int rv_comment = 2131363303;

  public static final int rv_display_mode = 2131363305;

  public static final int rv_emoji = 2131363307;

  public static final int rv_feedback_tag = 2131363309;

  public static final int rv_hot_emoji = 2131363318;

  public static final int rv_lines = 2131363322;

  public static final int rv_list = 2131363323;

  public static final int rv_menu = 2131363324;

  public static final int rv_pendant = 2131363325;

  public static final int rv_recommend = 2131363329;

  public static final int rv_red_package = 2131363330;

  public static final int rv_relevant = 2131363331;

  public static final int rv_room_member = 2131363332;

  public static final int rv_set = 2131363337;

  public static final int rv_set_grid = 2131363338;

  public static final int rv_share = 2131363339;

  public static final int rv_sign_in_daily = 2131363340;

  public static final int rv_skin = 2131363341;

  public static final int sans = 2131363344;

  public static final int save_non_transition_alpha = 2131363345;

  public static final int save_overlay_view = 2131363346;

  public static final int sb = 2131363347;

  public static final int sb_alpha = 2131363348;

  public static final int sb_danmaku_speed = 2131363352;

  public static final int sb_display_area = 2131363355;

  public static final int sb_light = 2131363361;

  public static final int sb_private = 2131363370;

  public static final int sb_textSize = 2131363371;

  public static final int sb_volume = 2131363373;

  public static final int sc = 2131363376;

  public static final int sc_center_menu = 2131363379;

  public static final int sc_create = 2131363381;

  public static final int scale = 2131363387;

  public static final int scl_menu = 2131363388;

  public static final int screen = 2131363389;

  public static final int scroll = 2131363390;

  public static final int scrollIndicatorDown = 2131363391;

  public static final int scrollIndicatorUp = 2131363392;

  public static final int scrollView = 2131363393;

  public static final int scroll_view = 2131363394;

  public static final int scrollable = 2131363395;

  public static final int scv = 2131363397;

  public static final int sdk_status = 2131363398;

  public static final int search_badge = 2131363400;

  public static final int search_bar = 2131363401;

  public static final int search_button = 2131363402;

  public static final int search_close_btn = 2131363403;

  public static final int search_edit_frame = 2131363404;

  public static final int search_go_btn = 2131363405;

  public static final int search_mag_icon = 2131363406;

  public static final int search_plate = 2131363407;

  public static final int search_src_text = 2131363408;

  public static final int search_voice_btn = 2131363409;

  public static final int seekBar = 2131363410;

  public static final int seekBar_hor = 2131363411;

  public static final int select_dialog_listview = 2131363412;

  public static final int selected = 2131363413;

  public static final int serif = 2131363414;

  public static final int shoot_refresh_view = 2131363415;

  public static final int shortcut = 2131363416;

  public static final int showCustom = 2131363417;

  public static final int showHome = 2131363418;

  public static final int showTitle = 2131363419;

  public static final int showWhenTouch = 2131363420;

  public static final int single = 2131363421;

  public static final int sl = 2131363423;

  public static final int slide = 2131363425;

  public static final int slot_id = 2131363426;

  public static final int slot_id_info = 2131363427;

  public static final int slot_id_tv = 2131363428;

  public static final int slot_layout = 2131363429;

  public static final int slot_list = 2131363430;

  public static final int slot_load_status = 2131363431;

  public static final int small = 2131363432;

  public static final int smallLabel = 2131363433;

  public static final int snackbar_action = 2131363434;

  public static final int snackbar_text = 2131363435;

  public static final int space1 = 2131363439;

  public static final int space_around = 2131363442;

  public static final int space_between = 2131363445;

  public static final int space_bottom = 2131363446;

  public static final int space_input = 2131363447;

  public static final int space_top = 2131363448;

  public static final int spacer = 2131363449;

  public static final int splash_container = 2131363450;

  public static final int split_action_bar = 2131363451;

  public static final int spread = 2131363452;

  public static final int spread_inside = 2131363453;

  public static final int spv_back = 2131363455;

  public static final int square = 2131363460;

  public static final int src_atop = 2131363461;

  public static final int src_in = 2131363462;

  public static final int src_over = 2131363463;

  public static final int srl = 2131363464;

  public static final int star = 2131363467;

  /**
   * The lower-case start (2131363468) and the upper-case START (2131361837) are different
   * constants.
   */
  public static final int start = 2131363468;

  public static final int start_play = 2131363469;

  public static final int status_bar_latest_event_content = 2131363470;

  public static final int status_btn = 2131363471;

  public static final int stk_view = 2131363472;

  public static final int stop_fullscreen = 2131363473;

  public static final int stretch = 2131363474;

  public static final int submenuarrow = 2131363475;

  public static final int submit_area = 2131363476;

  public static final int surface_view = 2131363477;

  public static final int switch_line_bg = 2131363479;

  public static final int sys_time = 2131363480;

  public static final int tabMode = 2131363481;

  public static final int tag_accessibility_actions = 2131363483;

  public static final int tag_accessibility_clickable_spans = 2131363484;

  public static final int tag_accessibility_heading = 2131363485;

  public static final int tag_accessibility_pane_title = 2131363486;

  public static final int tag_ad_loaded_time = 2131363487;

  public static final int tag_adv_data = 2131363488;

  public static final int tag_adv_data_pos = 2131363489;

  public static final int tag_blur_mask_view = 2131363490;

  public static final int tag_download_task_map_holder = 2131363491;

  public static final int tag_get_adv_data_listener = 2131363492;

  public static final int tag_item_data = 2131363493;

  public static final int tag_item_data2 = 2131363494;

  public static final int tag_item_data_listener = 2131363495;

  public static final int tag_one_key_nav_bar_adapter = 2131363499;

  public static final int tag_screen_reader_focusable = 2131363500;

  public static final int tag_textview_skin_cursor_drawable = 2131363502;

  public static final int tag_textview_skin_cursor_select_drawables = 2131363503;

  public static final int tag_transition_group = 2131363504;

  public static final int tag_unhandled_key_event_manager = 2131363505;

  public static final int tag_unhandled_key_listeners = 2131363506;

  public static final int test_app_name = 2131363508;

  public static final int test_checkbox_android_button_tint = 2131363509;

  public static final int test_checkbox_app_button_tint = 2131363510;

  public static final int text = 2131363511;

  public static final int text2 = 2131363512;

  public static final int textSpacerNoButtons = 2131363514;

  public static final int textSpacerNoTitle = 2131363515;

  public static final int text_idle = 2131363517;

  public static final int text_input_end_icon = 2131363518;

  public static final int text_input_start_icon = 2131363519;

  public static final int textinput_counter = 2131363520;

  public static final int textinput_error = 2131363521;

  public static final int textinput_helper_text = 2131363522;

  public static final int texture_view = 2131363523;

  public static final int thumb = 2131363524;

  public static final int time = 2131363525;

  public static final int title = 2131363526;

  public static final int titleBar = 2131363527;

  public static final int titleDividerNoCustom = 2131363528;

  public static final int title_bar = 2131363529;

  public static final int title_container = 2131363530;

  public static final int title_container1 = 2131363531;

  public static final int title_desc = 2131363532;

  public static final int title_layout = 2131363533;

  public static final int title_template = 2131363534;

  public static final int tk_animation = 2131363535;

  public static final int tk_node = 2131363536;

  public static final int toolbar = 2131363537;

  /**
   * The lower-case top (2131363538) and the upper-case TOP (2131361842) are different constants.
   */
  public static final int top = 2131363538;

  public static final int topPanel = 2131363539;

  public static final int total_time = 2131363542;

  public static final int total_time_hor = 2131363543;

  public static final int touch_outside = 2131363544;

  public static final int transition_current_scene = 2131363545;

  public static final int transition_layout_save = 2131363546;

  public static final int transition_position = 2131363547;

  public static final int transition_scene_layoutid_cache = 2131363548;

  public static final int transition_transform = 2131363549;

  public static final int tt_ad_logo = 2131363550;

  public static final int tt_appdownloader_action = 2131363551;

  public static final int tt_appdownloader_desc = 2131363552;

  public static final int tt_appdownloader_download_progress = 2131363553;

  public static final int tt_appdownloader_download_progress_new = 2131363554;

  public static final int tt_appdownloader_download_size = 2131363555;

  public static final int tt_appdownloader_download_status = 2131363556;

  public static final int tt_appdownloader_download_success = 2131363557;

  public static final int tt_appdownloader_download_success_size = 2131363558;

  public static final int tt_appdownloader_download_success_status = 2131363559;

  public static final int tt_appdownloader_download_text = 2131363560;

  public static final int tt_appdownloader_icon = 2131363561;

  public static final int tt_appdownloader_root = 2131363562;

  public static final int tt_mediation_admob_developer_view_root_tag_key = 2131363563;

  public static final int tt_mediation_admob_developer_view_tag_key = 2131363564;

  public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131363565;

  public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131363566;

  public static final int tt_mediation_gdt_developer_view_tag_key = 2131363567;

  public static final int tt_mediation_mtg_ad_choice = 2131363568;

  public static final int tvRichpushTitle = 2131363570;

  public static final int tv_1 = 2131363571;

  public static final int tv_2 = 2131363572;

  public static final int tv_actor = 2131363574;

  public static final int tv_actor_label = 2131363575;

  public static final int tv_all_comment = 2131363577;

  public static final int tv_anthology = 2131363578;

  public static final int tv_anthology_count = 2131363579;

  public static final int tv_app_detail = 2131363580;

  public static final int tv_app_developer = 2131363581;

  public static final int tv_app_name = 2131363582;

  public static final int tv_app_name2 = 2131363583;

  public static final int tv_app_privacy = 2131363584;

  public static final int tv_app_version = 2131363585;

  public static final int tv_area = 2131363587;

  public static final int tv_audit_question = 2131363590;

  public static final int tv_author = 2131363591;

  public static final int tv_backspace = 2131363595;

  public static final int tv_cache_remaining = 2131363598;

  public static final int tv_cancel = 2131363600;

  public static final int tv_capacity = 2131363603;

  public static final int tv_category = 2131363604;

  public static final int tv_change_device = 2131363608;

  public static final int tv_close = 2131363613;

  public static final int tv_code1 = 2131363614;

  public static final int tv_code2 = 2131363615;

  public static final int tv_code3 = 2131363616;

  public static final int tv_code4 = 2131363617;

  public static final int tv_coll = 2131363618;

  public static final int tv_comment = 2131363619;

  public static final int tv_comment_edit = 2131363621;

  public static final int tv_comment_num = 2131363623;

  public static final int tv_comment_time = 2131363625;

  public static final int tv_comment_title = 2131363627;

  public static final int tv_confirm = 2131363629;

  public static final int tv_consume = 2131363631;

  public static final int tv_content = 2131363632;

  public static final int tv_continue_day = 2131363633;

  public static final int tv_continuity_sign_in = 2131363635;

  public static final int tv_continuity_sign_in_after = 2131363636;

  public static final int tv_continuity_sign_in_front = 2131363637;

  public static final int tv_continuity_sign_in_no_login = 2131363638;

  public static final int tv_count = 2131363639;

  public static final int tv_danmaku_input = 2131363645;

  public static final int tv_danmaku_input_hor = 2131363646;

  public static final int tv_danmaku_speed = 2131363647;

  public static final int tv_data_conut = 2131363650;

  public static final int tv_day = 2131363651;

  public static final int tv_definition = 2131363653;

  public static final int tv_delete = 2131363655;

  public static final int tv_desc = 2131363656;

  public static final int tv_detail = 2131363658;

  public static final int tv_device = 2131363659;

  public static final int tv_display_area_value = 2131363662;

  public static final int tv_double_speed = 2131363663;

  public static final int tv_download = 2131363664;

  public static final int tv_download_mgr_catalog_corner = 2131363666;

  public static final int tv_download_sort = 2131363668;

  public static final int tv_download_speed = 2131363669;

  public static final int tv_download_status = 2131363670;

  public static final int tv_drag_progress = 2131363671;

  public static final int tv_edit = 2131363673;

  public static final int tv_edit2 = 2131363674;

  public static final int tv_empty = 2131363676;

  public static final int tv_empty_set = 2131363677;

  public static final int tv_end = 2131363678;

  public static final int tv_episode = 2131363679;

  public static final int tv_error = 2131363680;

  public static final int tv_fans = 2131363682;

  public static final int tv_fans_conut = 2131363683;

  public static final int tv_feedback = 2131363686;

  public static final int tv_find_video_count = 2131363688;

  public static final int tv_give_up = 2131363697;

  public static final int tv_go = 2131363698;

  public static final int tv_grade = 2131363700;

  public static final int tv_hang = 2131363704;

  public static final int tv_hot = 2131363710;

  public static final int tv_info = 2131363713;

  public static final int tv_input = 2131363714;

  public static final int tv_inside_video_ad = 2131363715;

  public static final int tv_inside_video_desc = 2131363716;

  public static final int tv_inside_video_title = 2131363717;

  public static final int tv_intro = 2131363720;

  public static final int tv_intro_label = 2131363721;

  public static final int tv_invite = 2131363722;

  public static final int tv_invite_label = 2131363725;

  public static final int tv_item = 2131363727;

  public static final int tv_jump_thirty_app = 2131363728;

  public static final int tv_label = 2131363729;

  public static final int tv_label1 = 2131363730;

  public static final int tv_label2 = 2131363731;

  public static final int tv_label3 = 2131363732;

  public static final int tv_label4 = 2131363733;

  public static final int tv_last = 2131363734;

  public static final int tv_last_update = 2131363735;

  public static final int tv_level = 2131363737;

  public static final int tv_line_name = 2131363744;

  public static final int tv_line_name_check = 2131363745;

  public static final int tv_listitem_ad_desc = 2131363746;

  public static final int tv_listitem_ad_source = 2131363747;

  public static final int tv_listitem_ad_title = 2131363748;

  public static final int tv_loading_text = 2131363749;

  public static final int tv_login_tip = 2131363752;

  public static final int tv_look_ad = 2131363753;

  public static final int tv_look_cache = 2131363754;

  public static final int tv_look_time = 2131363757;

  public static final int tv_look_video_continue = 2131363758;

  public static final int tv_master = 2131363759;

  public static final int tv_match = 2131363760;

  public static final int tv_medal_name = 2131363764;

  public static final int tv_menu2 = 2131363765;

  public static final int tv_more = 2131363771;

  public static final int tv_name = 2131363776;

  public static final int tv_need_score = 2131363778;

  public static final int tv_nickname = 2131363780;

  public static final int tv_no = 2131363781;

  public static final int tv_normal_refresh_footer_status = 2131363783;

  public static final int tv_notify_load_appname = 2131363789;

  public static final int tv_notify_load_progress = 2131363790;

  public static final int tv_notify_load_status = 2131363791;

  public static final int tv_notify_load_status_reverse = 2131363792;

  public static final int tv_online_num = 2131363794;

  public static final int tv_open_red_package_count = 2131363795;

  public static final int tv_page = 2131363799;

  public static final int tv_pendant_name = 2131363800;

  public static final int tv_pendant_score = 2131363801;

  public static final int tv_percent = 2131363802;

  public static final int tv_performer = 2131363803;

  public static final int tv_permission_description = 2131363804;

  public static final int tv_permission_title = 2131363805;

  public static final int tv_personal_info = 2131363806;

  public static final int tv_personal_page_setting = 2131363809;

  public static final int tv_play = 2131363812;

  public static final int tv_play_conut = 2131363813;

  public static final int tv_private = 2131363817;

  public static final int tv_quit = 2131363821;

  public static final int tv_recommend_label = 2131363824;

  public static final int tv_redis = 2131363826;

  public static final int tv_relevant = 2131363827;

  public static final int tv_reply_count = 2131363830;

  public static final int tv_reply_input = 2131363831;

  public static final int tv_reply_more = 2131363832;

  public static final int tv_retry = 2131363834;

  public static final int tv_review = 2131363835;

  public static final int tv_reward_video_desc = 2131363837;

  public static final int tv_reward_video_title = 2131363838;

  public static final int tv_room_member_count = 2131363839;

  public static final int tv_score = 2131363841;

  public static final int tv_sd_name = 2131363843;

  public static final int tv_search = 2131363844;

  public static final int tv_send = 2131363847;

  public static final int tv_set = 2131363849;

  public static final int tv_share = 2131363850;

  public static final int tv_share_copy_link = 2131363851;

  public static final int tv_share_create_poster = 2131363852;

  public static final int tv_share_more = 2131363853;

  public static final int tv_share_platform_name = 2131363854;

  public static final int tv_share_qq = 2131363855;

  public static final int tv_share_qq_zone = 2131363856;

  public static final int tv_share_save_local = 2131363857;

  public static final int tv_share_screenshot = 2131363858;

  public static final int tv_share_wb = 2131363859;

  public static final int tv_share_wx = 2131363860;

  public static final int tv_share_wx_cir = 2131363861;

  public static final int tv_sign = 2131363862;

  public static final int tv_sign_in = 2131363863;

  public static final int tv_sign_in_zero = 2131363864;

  public static final int tv_slogan = 2131363867;

  public static final int tv_sort = 2131363868;

  public static final int tv_source_desc_layout = 2131363869;

  public static final int tv_star = 2131363871;

  public static final int tv_star_label = 2131363872;

  public static final int tv_star_tips = 2131363873;

  public static final int tv_status = 2131363875;

  public static final int tv_sub_title = 2131363877;

  public static final int tv_submit = 2131363878;

  public static final int tv_summary = 2131363879;

  public static final int tv_summary_title = 2131363880;

  public static final int tv_switch_line = 2131363881;

  public static final int tv_switch_line2 = 2131363882;

  public static final int tv_tag = 2131363884;

  public static final int tv_task_hint = 2131363885;

  public static final int tv_task_name = 2131363886;

  public static final int tv_task_status1 = 2131363887;

  public static final int tv_task_status2 = 2131363888;

  public static final int tv_task_title = 2131363889;

  public static final int tv_task_title_hint = 2131363890;

  public static final int tv_text = 2131363891;

  public static final int tv_time = 2131363892;

  public static final int tv_timer = 2131363894;

  public static final int tv_tip = 2131363895;

  public static final int tv_title = 2131363897;

  public static final int tv_title2 = 2131363898;

  public static final int tv_title3 = 2131363899;

  public static final int tv_to_day_redis = 2131363901;

  public static final int tv_to_day_redis_v2 = 2131363902;

  public static final int tv_to_day_v2 = 2131363903;

  public static final int tv_toady_redis = 2131363904;

  public static final int tv_tomorrow_day = 2131363905;

  public static final int tv_total = 2131363910;

  public static final int tv_total_by_today = 2131363911;

  public static final int tv_type = 2131363914;

  public static final int tv_up_master = 2131363915;

  public static final int tv_update = 2131363916;

  public static final int tv_update_count = 2131363917;

  public static final int tv_update_episode = 2131363918;

  public static final int tv_url = 2131363921;

  public static final int tv_video_name = 2131363926;

  public static final int tv_video_tag = 2131363930;

  public static final int tv_video_top = 2131363932;

  public static final int tv_video_type = 2131363933;

  public static final int tv_vod_name = 2131363935;

  public static final int tv_watch_video = 2131363937;

  public static final int tv_week = 2131363939;

  public static final int tv_year = 2131363940;

  public static final int tv_yes = 2131363941;

  public static final int type_16_9 = 2131363942;

  public static final int type_4_3 = 2131363943;

  public static final int type_center_crop = 2131363944;

  public static final int type_default = 2131363945;

  public static final int type_info = 2131363946;

  public static final int type_match_parent = 2131363947;

  public static final int type_original = 2131363948;

  public static final int unchecked = 2131363949;

  public static final int uniform = 2131363950;

  public static final int unlabeled = 2131363951;

  public static final int up = 2131363952;

  public static final int useLogo = 2131363953;

  public static final int v21 = 2131363954;

  /**
   * The lower-case vertical (2131363956) and the upper-case VERTICAL (2131361848) are different
   * constants.
   */
  public static final int vertical = 2131363956;

  public static final int video_cover = 2131363958;

  public static final int video_inner_container = 2131363959;

  public static final int video_progressbar_layout = 2131363960;

  public static final int view_child = 2131363962;

  public static final int view_indicator = 2131363963;

  public static final int view_line = 2131363964;

  public static final int view_offset_helper = 2131363967;

  public static final int view_pager = 2131363968;

  public static final int viewpager = 2131363971;

  public static final int visible = 2131363972;

  public static final int visible_removing_fragment_view_tag = 2131363973;

  public static final int vop_pic = 2131363974;

  /**
   * The value jumps from 2131363974 for vop_pic to 2131364003 for withText, so there is a wide gap
   * with no field in this table. The final entries keep rising after the gap.
   */
  public static final int withText = 2131364003;

  public static final int wrap = 2131364004;

  public static final int wrap_content = 2131364005;

  public static final int wvPopwin = 2131364006;

  /**
   * This private, empty constructor is the only constructor. Because the class is also final, no
   * instance or subclass can exist, and the fields are reached only through the class name.
   */
  private R$id() {}
}
