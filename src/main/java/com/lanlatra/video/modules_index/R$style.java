/*
 * Maps style names to fixed int identifiers, so Java code can refer to a style by an int constant
 * instead of by its text name. The class holds nothing but public static final int fields and a
 * private constructor, so there is no state to change, no method to call and no call order to
 * follow. The 817 values run from 2131951616 up to 2131952450 in steps of one. Eighteen numbers in
 * that span have no name here, and the listing order does not match numeric order in one spot near
 * the end. No two fields share a value, so looking up a name from a value always gives one answer
 * here.
 */
package com.lanlatra.video.modules_index;

/**
 * The class is final and its only constructor is private, so it is neither subclassed nor
 * instantiated, and its fields are read only through the class name. Each field is a constant
 * variable, because it is static, final, of type int and set from a literal. Java copies such a
 * value into every class that reads it at compile time. If a number here changes, a class that was
 * compiled earlier and not compiled again keeps the old number and may name the wrong style.
 */
public final class R$style {
  /**
   * This is the lowest value in the class, 2131951616, and each line after it adds one until the
   * first gap is reached. So AlertDialog_AppCompat_Light below is 2131951617, one more than this.
   * Every value here is positive and nonzero, so a caller can use 0 or any negative int as a
   * marker for "no style" without it matching any entry. The values are also large: adding two of
   * them, for example 2131951616 + 2131951617, goes past Integer.MAX_VALUE (2147483647) and wraps
   * to a negative int. Compare or store them, but don't do arithmetic across different entries.
   */
  public static final int AlertDialog_AppCompat = 2131951616;
  
  public static final int AlertDialog_AppCompat_Light = 2131951617;
  
  /**
   * The nine Anim entries, from Anim through Anim_Dialog_SlideBottom_Reversal, fill 2131951618 to
   * 2131951626 with no gap. An underscore in a name stands where the style name has a dot. So
   * Anim_Dialog_Bottom names a style whose text name has the parts Anim, Dialog and Bottom. The
   * int is what resource lookups take, and it must not be built from the text at run time.
   */
  public static final int Anim = 2131951618;
  
  public static final int Anim_Dialog = 2131951619;
  
  public static final int Anim_Dialog_Alpha = 2131951620;
  
  public static final int Anim_Dialog_Bottom = 2131951621;
  
  public static final int Anim_Dialog_DropDown = 2131951622;
  
  public static final int Anim_Dialog_HorizontalSlide = 2131951623;
  
  /**
   * A name that ends in _Reversal sits one above its plain partner: 2131951624 here against
   * 2131951623 for Anim_Dialog_HorizontalSlide. The same holds for the SlideBottom pair,
   * 2131951626 against 2131951625. The gap of one comes only from where the names fall in sorted
   * order. If an entry is added between the two names, they stop being neighbours, so don't
   * compute one from the other.
   */
  public static final int Anim_Dialog_HorizontalSlide_Reversal = 2131951624;
  
  public static final int Anim_Dialog_SlideBottom = 2131951625;
  
  public static final int Anim_Dialog_SlideBottom_Reversal = 2131951626;
  
  /**
   * The Animation_ entries go on straight from the Anim_ run: Anim_Dialog_SlideBottom_Reversal is
   * 2131951626 and this one is 2131951627. Names that share a prefix sit next to each other, but
   * nothing marks where one prefix group ends and the next begins. Code that wants to test whether
   * an id belongs to a family can't use a numeric range for that. It has to compare against the
   * named constants.
   */
  public static final int Animation_AppCompat_Dialog = 2131951627;
  
  public static final int Animation_AppCompat_DropDownUp = 2131951628;
  
  public static final int Animation_AppCompat_Tooltip = 2131951629;
  
  public static final int Animation_Design_BottomSheetDialog = 2131951630;
  
  public static final int Animation_MaterialComponents_BottomSheetDialog = 2131951631;
  
  /**
   * AppDialogTheme and its three longer forms take the four values 2131951632 to 2131951635.
   * AppDialogTheme_NEW_N2 comes right after AppDialogTheme_NEW because its name starts with that
   * name, so longer names follow the shorter name they begin with. Use these names exactly as
   * written, including their upper-case parts. Java field names are case sensitive, so
   * AppDialogTheme_New would not compile.
   */
  public static final int AppDialogTheme = 2131951632;
  
  public static final int AppDialogTheme_NEW = 2131951633;
  
  public static final int AppDialogTheme_NEW_N2 = 2131951634;
  
  public static final int AppDialogTheme_SoftInput = 2131951635;
  
  /**
   * AppTheme and the 25 AppTheme_ variants fill the 26 values 2131951636 to 2131951661 with no
   * gap. The suffix order is alphabetical, not grouped by meaning. For example, AppTheme_Light is
   * 2131951645 and AppTheme_Night is 2131951648, three apart, because AppTheme_Main and
   * AppTheme_MeHonorActivity sort between them. A day/night switch must pick each constant by
   * name, not by adding an offset to the other.
   */
  public static final int AppTheme = 2131951636;
  
  public static final int AppTheme_ADVDownload = 2131951637;
  
  public static final int AppTheme_CreateFilmList = 2131951638;
  
  public static final int AppTheme_DailyTaskActivity = 2131951639;
  
  public static final int AppTheme_FindVideo = 2131951640;
  
  /**
   * AppTheme_FullScreen_Share is one above this entry (2131951642 against 2131951641), because its
   * name extends this one. Any int here can be used in a Java switch case label, since it is a
   * compile-time constant. If two labels in the same switch name fields with the same value, Java
   * rejects the switch. That can't happen within this class, because every value is distinct.
   */
  public static final int AppTheme_FullScreen = 2131951641;
  
  public static final int AppTheme_FullScreen_Share = 2131951642;
  
  public static final int AppTheme_Guide = 2131951643;
  
  public static final int AppTheme_HonorDetailActivity = 2131951644;
  
  public static final int AppTheme_Light = 2131951645;
  
  public static final int AppTheme_Main = 2131951646;
  
  public static final int AppTheme_MeHonorActivity = 2131951647;
  
  public static final int AppTheme_Night = 2131951648;
  
  public static final int AppTheme_PlayerRoomDetail = 2131951649;
  
  public static final int AppTheme_PlayerRoomRandomMath = 2131951650;
  
  public static final int AppTheme_PopularizeActivity = 2131951651;
  
  public static final int AppTheme_PreviewImage = 2131951652;
  
  public static final int AppTheme_RewardVideo = 2131951653;
  
  public static final int AppTheme_Setting = 2131951654;
  
  public static final int AppTheme_Splash = 2131951655;
  
  public static final int AppTheme_SquareRecommendVideo = 2131951656;
  
  public static final int AppTheme_SubCommentList = 2131951657;
  
  public static final int AppTheme_TTAdvLandingPage = 2131951658;
  
  public static final int AppTheme_Translucent = 2131951659;
  
  /**
   * AppTheme_VideoDetail and AppTheme_VideoDetailCheck are adjacent (2131951660 and 2131951661).
   * The next line, Base_AlertDialog_AppCompat at 2131951662, goes on without a gap. So the
   * AppTheme group ends here only because the next name sorts after it. Nothing in the value shows
   * the boundary.
   */
  public static final int AppTheme_VideoDetail = 2131951660;
  
  public static final int AppTheme_VideoDetailCheck = 2131951661;
  
  /**
   * The Base_ entries start at 2131951662 and run without a gap to
   * Base_Widget_MaterialComponents_TextView at 2131951870. That is 209 values. Many Base_ names
   * have an unprefixed twin later in the class, but the twins are not a fixed distance apart. See
   * the note at TextAppearance_AppCompat for two pairs whose distance differs by one.
   */
  public static final int Base_AlertDialog_AppCompat = 2131951662;
  
  public static final int Base_AlertDialog_AppCompat_Light = 2131951663;
  
  public static final int Base_Animation_AppCompat_Dialog = 2131951664;
  
  public static final int Base_Animation_AppCompat_DropDownUp = 2131951665;
  
  public static final int Base_Animation_AppCompat_Tooltip = 2131951666;
  
  public static final int Base_CardView = 2131951667;
  
  public static final int Base_DialogWindowTitle_AppCompat = 2131951668;
  
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951669;
  
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951670;
  
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951671;
  
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951672;
  
  /**
   * Base_TextAppearance_AppCompat is 2131951673. Its Body1 and Body2 forms take 2131951674 and
   * 2131951675. Both follow this entry directly because their names extend it and come before
   * other suffixes in sorted order. The family goes on to
   * Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131951717.
   */
  public static final int Base_TextAppearance_AppCompat = 2131951673;
  
  public static final int Base_TextAppearance_AppCompat_Body1 = 2131951674;
  
  public static final int Base_TextAppearance_AppCompat_Body2 = 2131951675;
  
  public static final int Base_TextAppearance_AppCompat_Button = 2131951676;
  
  public static final int Base_TextAppearance_AppCompat_Caption = 2131951677;
  
  public static final int Base_TextAppearance_AppCompat_Display1 = 2131951678;
  
  public static final int Base_TextAppearance_AppCompat_Display2 = 2131951679;
  
  public static final int Base_TextAppearance_AppCompat_Display3 = 2131951680;
  
  public static final int Base_TextAppearance_AppCompat_Display4 = 2131951681;
  
  public static final int Base_TextAppearance_AppCompat_Headline = 2131951682;
  
  public static final int Base_TextAppearance_AppCompat_Inverse = 2131951683;
  
  public static final int Base_TextAppearance_AppCompat_Large = 2131951684;
  
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951685;
  
  /**
   * The Light_Widget_PopupMenu pair comes before Medium, because "Light" sorts before "Medium". It
   * is placed by name, not next to the plain Widget_PopupMenu_Large entry at 2131951714. A
   * maintainer who searches by value to find related styles will miss such names. Searching by
   * name part is more reliable here.
   */
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951686;
  
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951687;
  
  public static final int Base_TextAppearance_AppCompat_Medium = 2131951688;
  
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951689;
  
  public static final int Base_TextAppearance_AppCompat_Menu = 2131951690;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951691;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951692;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951693;
  
  public static final int Base_TextAppearance_AppCompat_Small = 2131951694;
  
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951695;
  
  public static final int Base_TextAppearance_AppCompat_Subhead = 2131951696;
  
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951697;
  
  public static final int Base_TextAppearance_AppCompat_Title = 2131951698;
  
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951699;
  
  public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951700;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951701;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951702;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951703;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951704;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951705;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951706;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951707;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951708;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951709;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951710;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951711;
  
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951712;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951713;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951714;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951715;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951716;
  
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951717;
  
  /**
   * Four Base_TextAppearance_MaterialComponents_ entries (2131951718 to 2131951721) come after
   * every Base_TextAppearance_AppCompat_ entry. "AppCompat" sorts before "MaterialComponents", so
   * the whole AppCompat group comes first whatever the suffixes are.
   */
  public static final int Base_TextAppearance_MaterialComponents_Badge = 2131951718;
  
  public static final int Base_TextAppearance_MaterialComponents_Button = 2131951719;
  
  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131951720;
  
  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951721;
  
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951722;
  
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951723;
  
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951724;
  
  /**
   * Base_Theme_AppCompat is 2131951725. The Base_Theme_ run goes through
   * Base_Theme_MaterialComponents_Light_DialogWhenLarge at 2131951757, which is 33 values. Within
   * it, Light forms follow the plain forms: Base_Theme_AppCompat_Dialog is 2131951727 and
   * Base_Theme_AppCompat_Light_Dialog is 2131951734, seven apart.
   */
  public static final int Base_Theme_AppCompat = 2131951725;
  
  public static final int Base_Theme_AppCompat_CompactMenu = 2131951726;
  
  public static final int Base_Theme_AppCompat_Dialog = 2131951727;
  
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951728;
  
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951729;
  
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951730;
  
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951731;
  
  public static final int Base_Theme_AppCompat_Light = 2131951732;
  
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951733;
  
  public static final int Base_Theme_AppCompat_Light_Dialog = 2131951734;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951735;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951736;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951737;
  
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951738;
  
  /**
   * The Base_Theme_MaterialComponents entries have _Bridge forms placed right after the name they
   * extend. For example, Base_Theme_MaterialComponents is 2131951739 and
   * Base_Theme_MaterialComponents_Bridge is 2131951740. A Bridge form is a separate id and can't
   * be reached by adding one in general. Base_Theme_MaterialComponents_Dialog (2131951742) and its
   * Bridge form (2131951744) are two apart, because Dialog_Alert sorts between them.
   */
  public static final int Base_Theme_MaterialComponents = 2131951739;
  
  public static final int Base_Theme_MaterialComponents_Bridge = 2131951740;
  
  public static final int Base_Theme_MaterialComponents_CompactMenu = 2131951741;
  
  public static final int Base_Theme_MaterialComponents_Dialog = 2131951742;
  
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131951743;
  
  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951744;
  
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951745;
  
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951746;
  
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951747;
  
  public static final int Base_Theme_MaterialComponents_Light = 2131951748;
  
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131951749;
  
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951750;
  
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951751;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131951752;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951753;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951754;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951755;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951756;
  
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951757;
  
  /**
   * Base_ThemeOverlay_ entries fill 2131951758 to 2131951767. They follow every Base_Theme_ entry
   * because "ThemeOverlay" begins with "Theme" and is longer. The underscore before
   * MaterialComponents puts "Base_Theme_MaterialComponents..." ahead of "Base_ThemeOverlay...", so
   * overlays are never mixed in with the theme entries here.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2131951758;
  
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951759;
  
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951760;
  
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951761;
  
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951762;
  
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951763;
  
  public static final int Base_ThemeOverlay_AppCompat_Light = 2131951764;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951765;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951766;
  
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951767;
  
  /**
   * The digits in names such as Base_V14, Base_V21 or Base_V7 are part of the name, and they sort
   * as text. Base_V28_Theme_AppCompat is 2131951792, while Base_V7_Theme_AppCompat is 2131951794.
   * V7 comes after V28 because the character 7 sorts after 2. The numeric value of an entry says
   * nothing about the number written in its name.
   */
  public static final int Base_V14_Theme_MaterialComponents = 2131951768;
  
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131951769;
  
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131951770;
  
  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951771;
  
  public static final int Base_V14_Theme_MaterialComponents_Light = 2131951772;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951773;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951774;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951775;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951776;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951777;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951778;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951779;
  
  /**
   * Base_V21_Theme_AppCompat through Base_V28_Theme_AppCompat_Light cover 2131951780 to
   * 2131951793. Each version number has two to five entries, and Base_V26 also has a
   * Widget_AppCompat_Toolbar entry at 2131951791. A style that exists under one version prefix may
   * not exist under another here. For example, no Base_V22 Dialog entry is declared, so code must
   * not form such names by pattern.
   */
  public static final int Base_V21_Theme_AppCompat = 2131951780;
  
  public static final int Base_V21_Theme_AppCompat_Dialog = 2131951781;
  
  public static final int Base_V21_Theme_AppCompat_Light = 2131951782;
  
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951783;
  
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951784;
  
  public static final int Base_V22_Theme_AppCompat = 2131951785;
  
  public static final int Base_V22_Theme_AppCompat_Light = 2131951786;
  
  public static final int Base_V23_Theme_AppCompat = 2131951787;
  
  public static final int Base_V23_Theme_AppCompat_Light = 2131951788;
  
  public static final int Base_V26_Theme_AppCompat = 2131951789;
  
  public static final int Base_V26_Theme_AppCompat_Light = 2131951790;
  
  public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951791;
  
  public static final int Base_V28_Theme_AppCompat = 2131951792;
  
  public static final int Base_V28_Theme_AppCompat_Light = 2131951793;
  
  public static final int Base_V7_Theme_AppCompat = 2131951794;
  
  public static final int Base_V7_Theme_AppCompat_Dialog = 2131951795;
  
  public static final int Base_V7_Theme_AppCompat_Light = 2131951796;
  
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951797;
  
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951798;
  
  /**
   * The three Base_V7_Widget_AppCompat_ entries (2131951799 to 2131951801) are the last of the
   * version-prefixed names. Base_Widget_AppCompat_ActionBar at 2131951802 follows without a gap,
   * so the boundary between the two naming schemes falls between these neighbouring values.
   */
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951799;
  
  public static final int Base_V7_Widget_AppCompat_EditText = 2131951800;
  
  public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951801;
  
  /**
   * Base_Widget_AppCompat_ entries take 2131951802 to 2131951859. That is 58 values, ending at
   * Base_Widget_AppCompat_Toolbar_Button_Navigation. Base_Widget_Design_TabLayout (2131951860)
   * follows, and then eleven Base_Widget_MaterialComponents_ entries. The AppCompat, Design,
   * MaterialComponents order again follows the text sort.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 2131951802;
  
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951803;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951804;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951805;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951806;
  
  public static final int Base_Widget_AppCompat_ActionButton = 2131951807;
  
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951808;
  
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951809;
  
  public static final int Base_Widget_AppCompat_ActionMode = 2131951810;
  
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951811;
  
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951812;
  
  public static final int Base_Widget_AppCompat_Button = 2131951813;
  
  public static final int Base_Widget_AppCompat_Button_Borderless = 2131951814;
  
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951815;
  
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951816;
  
  public static final int Base_Widget_AppCompat_Button_Colored = 2131951817;
  
  public static final int Base_Widget_AppCompat_Button_Small = 2131951818;
  
  public static final int Base_Widget_AppCompat_ButtonBar = 2131951819;
  
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951820;
  
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951821;
  
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951822;
  
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951823;
  
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951824;
  
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951825;
  
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951826;
  
  public static final int Base_Widget_AppCompat_EditText = 2131951827;
  
  public static final int Base_Widget_AppCompat_ImageButton = 2131951828;
  
  /**
   * The Base_Widget_AppCompat_Light_ entries sit inside the Base_Widget_AppCompat_ run, between
   * ImageButton (2131951828) and ListMenuView (2131951837), because "Light" sorts between
   * "ImageButton" and "ListMenuView". So the light and plain forms of one widget are far apart.
   * Base_Widget_AppCompat_ActionBar is 2131951802 and Base_Widget_AppCompat_Light_ActionBar is
   * 2131951829, 27 apart.
   */
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951829;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951830;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951831;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951832;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951833;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951834;
  
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951835;
  
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951836;
  
  public static final int Base_Widget_AppCompat_ListMenuView = 2131951837;
  
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951838;
  
  public static final int Base_Widget_AppCompat_ListView = 2131951839;
  
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951840;
  
  public static final int Base_Widget_AppCompat_ListView_Menu = 2131951841;
  
  public static final int Base_Widget_AppCompat_PopupMenu = 2131951842;
  
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951843;
  
  public static final int Base_Widget_AppCompat_PopupWindow = 2131951844;
  
  public static final int Base_Widget_AppCompat_ProgressBar = 2131951845;
  
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951846;
  
  public static final int Base_Widget_AppCompat_RatingBar = 2131951847;
  
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951848;
  
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951849;
  
  public static final int Base_Widget_AppCompat_SearchView = 2131951850;
  
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951851;
  
  public static final int Base_Widget_AppCompat_SeekBar = 2131951852;
  
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951853;
  
  public static final int Base_Widget_AppCompat_Spinner = 2131951854;
  
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951855;
  
  public static final int Base_Widget_AppCompat_TextView = 2131951856;
  
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951857;
  
  public static final int Base_Widget_AppCompat_Toolbar = 2131951858;
  
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951859;
  
  public static final int Base_Widget_Design_TabLayout = 2131951860;
  
  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951861;
  
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131951862;
  
  public static final int Base_Widget_MaterialComponents_Chip = 2131951863;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu = 2131951864;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951865;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951866;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951867;
  
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131951868;
  
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131951869;
  
  public static final int Base_Widget_MaterialComponents_TextView = 2131951870;
  
  /**
   * BaseDialog (2131951871) comes after every Base_ entry. The text sort places the underscore
   * ahead of the letter D here, so all 209 Base_ names come first. BaseDialog_BottomSheet and
   * BaseDialog_BottomSheet_Comment follow at 2131951872 and 2131951873, one chain of names that
   * each extend the last.
   */
  public static final int BaseDialog = 2131951871;
  
  public static final int BaseDialog_BottomSheet = 2131951872;
  
  public static final int BaseDialog_BottomSheet_Comment = 2131951873;
  
  /**
   * Button is 2131951874 and Button_Loadable is 2131951875. SettingLoadableButtonStyle, further
   * down at 2131951968, is a separate entry with its own value. A name that contains "Loadable"
   * shares no value with another such name in this class.
   */
  public static final int Button = 2131951874;
  
  public static final int Button_Loadable = 2131951875;
  
  /**
   * CardView has two variants (Dark, Light), while CardViewDefault has Light and Night. Together
   * they run from 2131951876 to 2131951881. "CardView_" sorts before "CardViewD", so all CardView_
   * forms come before CardViewDefault. The two families use different suffix sets, so code that
   * picks a variant by mode must check which suffixes each base name has.
   */
  public static final int CardView = 2131951876;
  
  public static final int CardView_Dark = 2131951877;
  
  public static final int CardView_Light = 2131951878;
  
  public static final int CardViewDefault = 2131951879;
  
  public static final int CardViewDefault_Light = 2131951880;
  
  public static final int CardViewDefault_Night = 2131951881;
  
  /**
   * CommonLoading, ConfirmDialogStyle, DialogStyle, ErrorView and ShareBottomDialogStyle each come
   * as a set of three: the base name, then _Light, then _Night. So within each set the Night value
   * is always two above the base. CommonLoading is 2131951882 and CommonLoading_Night is
   * 2131951884. This holds only because the three names sort next to each other. Reading each
   * constant by name is still the only safe way.
   */
  public static final int CommonLoading = 2131951882;
  
  public static final int CommonLoading_Light = 2131951883;
  
  public static final int CommonLoading_Night = 2131951884;
  
  public static final int ConfirmDialogStyle = 2131951885;
  
  public static final int ConfirmDialogStyle_Light = 2131951886;
  
  /**
   * ConfirmDialogStyle_Night (2131951887) is the last entry before the first gap. The next value
   * here is 2131951890, so 2131951888 and 2131951889 are not named by any field in this class. A
   * reverse lookup over these fields must handle a value that matches no name, for example by
   * returning null or a default.
   */
  public static final int ConfirmDialogStyle_Night = 2131951887;
  
  /**
   * DialogActivity, DialogAnimationRight and DialogAnimationUp take 2131951890 to 2131951892.
   * DialogFullScreen then jumps to 2131951894 and DialogStyle to 2131951896, so 2131951893 and
   * 2131951895 are also unnamed. From here to the end, the rule that the next line adds one breaks
   * several times, so count by value, not by line.
   */
  public static final int DialogActivity = 2131951890;
  
  public static final int DialogAnimationRight = 2131951891;
  
  public static final int DialogAnimationUp = 2131951892;
  
  public static final int DialogFullScreen = 2131951894;
  
  /**
   * The DialogStyle set (2131951896 to 2131951898) is followed by EmptyTheme at 2131951902. That
   * leaves three unnamed values, 2131951899 to 2131951901, the widest gap so far. The gaps added
   * so far total seven values: two, one, one and three.
   */
  public static final int DialogStyle = 2131951896;
  
  public static final int DialogStyle_Light = 2131951897;
  
  public static final int DialogStyle_Night = 2131951898;
  
  public static final int EmptyTheme = 2131951902;
  
  /**
   * ErrorView and its Light and Night forms take 2131951903 to 2131951905. The three entries after
   * them, FilmShadowContainerStyle, HomeRecommendShadowContainerStyle and
   * ItemRankingShadowContainerStyle, don't sit together. They are at 2131951906, 2131951907 and
   * 2131951913, because each is sorted by its first word.
   */
  public static final int ErrorView = 2131951903;
  
  public static final int ErrorView_Light = 2131951904;
  
  public static final int ErrorView_Night = 2131951905;
  
  public static final int FilmShadowContainerStyle = 2131951906;
  
  public static final int HomeRecommendShadowContainerStyle = 2131951907;
  
  public static final int HomeTitleStyle = 2131951908;
  
  public static final int ImageButton = 2131951909;
  
  /**
   * IndexMe2Style (2131951910) comes before IndexMeArrowRight (2131951911) because the digit 2
   * sorts before the letter A. This is one more case where a digit inside a name decides the order
   * and has no numeric meaning.
   */
  public static final int IndexMe2Style = 2131951910;
  
  public static final int IndexMeArrowRight = 2131951911;
  
  public static final int IndexSquareCommentVodNameTextStyle = 2131951912;
  
  public static final int ItemRankingShadowContainerStyle = 2131951913;
  
  /**
   * Loading_More is 2131951914. It is the only entry in the class that starts with Loading, so its
   * neighbours (ItemRankingShadowContainerStyle above, MaterialAlertDialog_MaterialComponents
   * below) share no name part with it. Styles for one screen are not grouped here. Code that needs
   * them must name each one on its own.
   */
  public static final int Loading_More = 2131951914;
  
  /**
   * The ten MaterialAlertDialog_MaterialComponents entries take 2131951915 to 2131951924. Three of
   * them have _CenterStacked forms that come right after their base, each one higher: Title_Icon
   * is 2131951919 and Title_Icon_CenterStacked is 2131951920.
   */
  public static final int MaterialAlertDialog_MaterialComponents = 2131951915;
  
  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131951916;
  
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131951917;
  
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131951918;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951919;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131951920;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951921;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131951922;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131951923;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131951924;
  
  /**
   * MeCenterMenuShadowContainerStyle, MeSettingArrowRight and MeTopImageStyle run from 2131951925
   * to 2131951927. MyDialogStyle then sits at 2131951929, so 2131951928 is unnamed.
   * Platform_AppCompat follows at 2131951931, so 2131951930 is unnamed too. That brings the
   * unnamed count to nine.
   */
  public static final int MeCenterMenuShadowContainerStyle = 2131951925;
  
  public static final int MeSettingArrowRight = 2131951926;
  
  public static final int MeTopImageStyle = 2131951927;
  
  public static final int MyDialogStyle = 2131951929;
  
  /**
   * The thirteen Platform_ entries fill 2131951931 to 2131951944. As with the Base_V names, the
   * version digits sort as text: Platform_V21 entries come before Platform_V25 entries, and all
   * come before Platform_Widget_AppCompat_Spinner. After 2131951944 the next value is 2131951949
   * (RecyclerView). Those four unnamed values, 2131951945 to 2131951948, bring the total to
   * thirteen.
   */
  public static final int Platform_AppCompat = 2131951931;
  
  public static final int Platform_AppCompat_Light = 2131951932;
  
  public static final int Platform_MaterialComponents = 2131951933;
  
  public static final int Platform_MaterialComponents_Dialog = 2131951934;
  
  public static final int Platform_MaterialComponents_Light = 2131951935;
  
  public static final int Platform_MaterialComponents_Light_Dialog = 2131951936;
  
  public static final int Platform_ThemeOverlay_AppCompat = 2131951937;
  
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131951938;
  
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2131951939;
  
  public static final int Platform_V21_AppCompat = 2131951940;
  
  public static final int Platform_V21_AppCompat_Light = 2131951941;
  
  public static final int Platform_V25_AppCompat = 2131951942;
  
  public static final int Platform_V25_AppCompat_Light = 2131951943;
  
  public static final int Platform_Widget_AppCompat_Spinner = 2131951944;
  
  /**
   * RecyclerView and RecyclerView_Base (2131951949 and 2131951950) share a name with a well-known
   * view class. The field is only an int here, though, and neither field names or loads that
   * class. Importing this class together with a view class of the same simple name can clash, so
   * refer to one of them by its qualified name, such as R$style.RecyclerView.
   */
  public static final int RecyclerView = 2131951949;
  
  public static final int RecyclerView_Base = 2131951950;
  
  /**
   * Fifteen RtlOverlay_ entries run from 2131951951 to 2131951965. The two RtlUnderlay_ entries
   * follow at 2131951966 and 2131951967. "RtlOverlay" sorts before "RtlUnderlay" because O comes
   * before U. RtlOverlay_Widget_AppCompat_Search_DropDown has four further forms right after it,
   * Icon1, Icon2, Query and Text, at 2131951961 to 2131951964.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131951951;
  
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131951952;
  
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131951953;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131951954;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131951955;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131951956;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131951957;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131951958;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131951959;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131951960;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131951961;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131951962;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131951963;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131951964;
  
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131951965;
  
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131951966;
  
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131951967;
  
  /**
   * SettingLoadableButtonStyle (2131951968) is the only Setting-prefixed entry. AppTheme_Setting,
   * at 2131951654, is far away because its name starts with AppTheme. Styles that share a word in
   * the middle of their names are scattered across the class by their first word.
   */
  public static final int SettingLoadableButtonStyle = 2131951968;
  
  /**
   * The ShapeAppearance_ entries (2131951969 to 2131951973) come before the ShapeAppearanceOverlay
   * entries (2131951974 to 2131951988). The underscore after "ShapeAppearance" sorts ahead of the
   * O in "Overlay". ShapeAppearanceOverlay with no suffix sits at 2131951974, and fourteen
   * suffixed forms follow it.
   */
  public static final int ShapeAppearance_MaterialComponents = 2131951969;
  
  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131951970;
  
  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131951971;
  
  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131951972;
  
  public static final int ShapeAppearance_MaterialComponents_Test = 2131951973;
  
  public static final int ShapeAppearanceOverlay = 2131951974;
  
  public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131951975;
  
  public static final int ShapeAppearanceOverlay_BottomRightCut = 2131951976;
  
  public static final int ShapeAppearanceOverlay_Cut = 2131951977;
  
  public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131951978;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131951979;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131951980;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131951981;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131951982;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131951983;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131951984;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131951985;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131951986;
  
  public static final int ShapeAppearanceOverlay_TopLeftCut = 2131951987;
  
  public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131951988;
  
  /**
   * ShareBottomDialogStyle and its Light and Night forms (2131951989 to 2131951991) are followed
   * by SpinKitView at 2131951993. That leaves 2131951992 unnamed and brings the total of unnamed
   * values to fourteen.
   */
  public static final int ShareBottomDialogStyle = 2131951989;
  
  public static final int ShareBottomDialogStyle_Light = 2131951990;
  
  public static final int ShareBottomDialogStyle_Night = 2131951991;
  
  /**
   * SpinKitView takes 36 values, 2131951993 to 2131952028: the base name, eleven unsized variants,
   * SpinKitView_Large with eleven variants, and SpinKitView_Small with eleven variants. The
   * unsized variants are split by the sort. ChasingDots to FoldingCube come before Large, Pulse
   * and RotatingPlane sit between Large and Small, and ThreeBounce to Wave come after Small. So
   * SpinKitView_Pulse minus SpinKitView is 19, while SpinKitView_Large_Pulse minus
   * SpinKitView_Large is 7.
   */
  public static final int SpinKitView = 2131951993;
  
  public static final int SpinKitView_ChasingDots = 2131951994;
  
  public static final int SpinKitView_Circle = 2131951995;
  
  public static final int SpinKitView_CubeGrid = 2131951996;
  
  public static final int SpinKitView_DoubleBounce = 2131951997;
  
  public static final int SpinKitView_FadingCircle = 2131951998;
  
  public static final int SpinKitView_FoldingCube = 2131951999;
  
  /**
   * SpinKitView_Large is 2131952000 and its eleven variants run from 2131952001 to 2131952011 in
   * the same suffix order as the Small set. Within one size, each variant is therefore the same
   * distance from its size base: Large_Wave minus Large and Small_Wave minus Small are both 11.
   * That distance still depends on both sets keeping the same members, so name each variant
   * directly.
   */
  public static final int SpinKitView_Large = 2131952000;
  
  public static final int SpinKitView_Large_ChasingDots = 2131952001;
  
  public static final int SpinKitView_Large_Circle = 2131952002;
  
  public static final int SpinKitView_Large_CubeGrid = 2131952003;
  
  public static final int SpinKitView_Large_DoubleBounce = 2131952004;
  
  public static final int SpinKitView_Large_FadingCircle = 2131952005;
  
  public static final int SpinKitView_Large_FoldingCube = 2131952006;
  
  public static final int SpinKitView_Large_Pulse = 2131952007;
  
  public static final int SpinKitView_Large_RotatingPlane = 2131952008;
  
  public static final int SpinKitView_Large_ThreeBounce = 2131952009;
  
  public static final int SpinKitView_Large_WanderingCubes = 2131952010;
  
  public static final int SpinKitView_Large_Wave = 2131952011;
  
  public static final int SpinKitView_Pulse = 2131952012;
  
  public static final int SpinKitView_RotatingPlane = 2131952013;
  
  public static final int SpinKitView_Small = 2131952014;
  
  public static final int SpinKitView_Small_ChasingDots = 2131952015;
  
  public static final int SpinKitView_Small_Circle = 2131952016;
  
  public static final int SpinKitView_Small_CubeGrid = 2131952017;
  
  public static final int SpinKitView_Small_DoubleBounce = 2131952018;
  
  public static final int SpinKitView_Small_FadingCircle = 2131952019;
  
  public static final int SpinKitView_Small_FoldingCube = 2131952020;
  
  public static final int SpinKitView_Small_Pulse = 2131952021;
  
  public static final int SpinKitView_Small_RotatingPlane = 2131952022;
  
  public static final int SpinKitView_Small_ThreeBounce = 2131952023;
  
  public static final int SpinKitView_Small_WanderingCubes = 2131952024;
  
  public static final int SpinKitView_Small_Wave = 2131952025;
  
  public static final int SpinKitView_ThreeBounce = 2131952026;
  
  public static final int SpinKitView_WanderingCubes = 2131952027;
  
  public static final int SpinKitView_Wave = 2131952028;
  
  /**
   * SwitchButtonMD is 2131952029, just above SpinKitView_Wave at 2131952028. Use "MD" as written;
   * the field name has to match exactly for the code to compile.
   */
  public static final int SwitchButtonMD = 2131952029;
  
  /**
   * Entries whose names start with Test or Test_ (2131952030 to 2131952040) are ordinary public
   * constants like all the others. Nothing in this class hides or flags them, so any code that can
   * see R$style can read them. Test_ names come before TestStyle and TestTheme names because the
   * underscore sorts first here.
   */
  public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952030;
  
  public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131952031;
  
  public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131952032;
  
  public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131952033;
  
  public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952034;
  
  public static final int TestStyleWithLineHeight = 2131952035;
  
  public static final int TestStyleWithLineHeightAppearance = 2131952036;
  
  public static final int TestStyleWithThemeLineHeightAttribute = 2131952037;
  
  public static final int TestStyleWithoutLineHeight = 2131952038;
  
  public static final int TestThemeWithLineHeight = 2131952039;
  
  public static final int TestThemeWithLineHeightDisabled = 2131952040;
  
  /**
   * The TextAppearance_AppCompat_ entries are not at a fixed offset from their Base_ twins.
   * TextAppearance_AppCompat_Body1 minus Base_TextAppearance_AppCompat_Body1 is 2131952042 −
   * 2131951674 = 368. For the Tooltip pair it is 2131952069 − 2131951700 = 369, because extra
   * names such as the Light_SearchResult pair fall between them on the unprefixed side. Never get
   * one from the other by adding a number.
   */
  public static final int TextAppearance_AppCompat = 2131952041;
  
  public static final int TextAppearance_AppCompat_Body1 = 2131952042;
  
  public static final int TextAppearance_AppCompat_Body2 = 2131952043;
  
  public static final int TextAppearance_AppCompat_Button = 2131952044;
  
  public static final int TextAppearance_AppCompat_Caption = 2131952045;
  
  public static final int TextAppearance_AppCompat_Display1 = 2131952046;
  
  public static final int TextAppearance_AppCompat_Display2 = 2131952047;
  
  public static final int TextAppearance_AppCompat_Display3 = 2131952048;
  
  public static final int TextAppearance_AppCompat_Display4 = 2131952049;
  
  public static final int TextAppearance_AppCompat_Headline = 2131952050;
  
  public static final int TextAppearance_AppCompat_Inverse = 2131952051;
  
  public static final int TextAppearance_AppCompat_Large = 2131952052;
  
  public static final int TextAppearance_AppCompat_Large_Inverse = 2131952053;
  
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952054;
  
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952055;
  
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952056;
  
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952057;
  
  public static final int TextAppearance_AppCompat_Medium = 2131952058;
  
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2131952059;
  
  public static final int TextAppearance_AppCompat_Menu = 2131952060;
  
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952061;
  
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2131952062;
  
  public static final int TextAppearance_AppCompat_Small = 2131952063;
  
  public static final int TextAppearance_AppCompat_Small_Inverse = 2131952064;
  
  public static final int TextAppearance_AppCompat_Subhead = 2131952065;
  
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131952066;
  
  public static final int TextAppearance_AppCompat_Title = 2131952067;
  
  public static final int TextAppearance_AppCompat_Title_Inverse = 2131952068;
  
  public static final int TextAppearance_AppCompat_Tooltip = 2131952069;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952070;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952071;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952072;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952073;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952074;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952075;
  
  /**
   * Some names appear only in the unprefixed family.
   * TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse (2131952076) and Title_Inverse
   * (2131952078) have no Base_TextAppearance twin in this class. Code that maps a style to its
   * Base_ form must handle a name that has no counterpart here.
   */
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952076;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952077;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952078;
  
  public static final int TextAppearance_AppCompat_Widget_Button = 2131952079;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952080;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131952081;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952082;
  
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131952083;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952084;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952085;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952086;
  
  public static final int TextAppearance_AppCompat_Widget_Switch = 2131952087;
  
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952088;
  
  /**
   * Ten TextAppearance_Compat_Notification entries run from 2131952089 to 2131952098, and every
   * non-Media name comes right before its _Media form. For example, Notification_Info is
   * 2131952090 and Notification_Info_Media is 2131952091. The plain Notification_Media entry
   * (2131952094) sits between Line2_Media and Time, placed by its suffix name.
   */
  public static final int TextAppearance_Compat_Notification = 2131952089;
  
  public static final int TextAppearance_Compat_Notification_Info = 2131952090;
  
  public static final int TextAppearance_Compat_Notification_Info_Media = 2131952091;
  
  public static final int TextAppearance_Compat_Notification_Line2 = 2131952092;
  
  public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952093;
  
  public static final int TextAppearance_Compat_Notification_Media = 2131952094;
  
  public static final int TextAppearance_Compat_Notification_Time = 2131952095;
  
  public static final int TextAppearance_Compat_Notification_Time_Media = 2131952096;
  
  public static final int TextAppearance_Compat_Notification_Title = 2131952097;
  
  public static final int TextAppearance_Compat_Notification_Title_Media = 2131952098;
  
  /**
   * Eight TextAppearance_Design_ entries (2131952099 to 2131952106) come between the Compat and
   * MaterialComponents text appearances. Counter_Overflow comes right after Counter, at 2131952101
   * against 2131952100, as the only extended name in the group.
   */
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952099;
  
  public static final int TextAppearance_Design_Counter = 2131952100;
  
  public static final int TextAppearance_Design_Counter_Overflow = 2131952101;
  
  public static final int TextAppearance_Design_Error = 2131952102;
  
  public static final int TextAppearance_Design_HelperText = 2131952103;
  
  public static final int TextAppearance_Design_Hint = 2131952104;
  
  public static final int TextAppearance_Design_Snackbar_Message = 2131952105;
  
  public static final int TextAppearance_Design_Tab = 2131952106;
  
  /**
   * The TextAppearance_MaterialComponents_ entries run from Badge at 2131952107 to Subtitle2 at
   * 2131952121. Headline1 to Headline6 take six values in a row, 2131952113 to 2131952118, so
   * within that run the digit in the name matches the offset from Headline1 plus one. This is only
   * because six names differ in nothing but that last digit. It isn't a rule the class keeps
   * elsewhere.
   */
  public static final int TextAppearance_MaterialComponents_Badge = 2131952107;
  
  public static final int TextAppearance_MaterialComponents_Body1 = 2131952108;
  
  public static final int TextAppearance_MaterialComponents_Body2 = 2131952109;
  
  public static final int TextAppearance_MaterialComponents_Button = 2131952110;
  
  public static final int TextAppearance_MaterialComponents_Caption = 2131952111;
  
  public static final int TextAppearance_MaterialComponents_Chip = 2131952112;
  
  public static final int TextAppearance_MaterialComponents_Headline1 = 2131952113;
  
  public static final int TextAppearance_MaterialComponents_Headline2 = 2131952114;
  
  public static final int TextAppearance_MaterialComponents_Headline3 = 2131952115;
  
  public static final int TextAppearance_MaterialComponents_Headline4 = 2131952116;
  
  public static final int TextAppearance_MaterialComponents_Headline5 = 2131952117;
  
  public static final int TextAppearance_MaterialComponents_Headline6 = 2131952118;
  
  public static final int TextAppearance_MaterialComponents_Overline = 2131952119;
  
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131952120;
  
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131952121;
  
  /**
   * The three TextAppearance_Widget_AppCompat entries (2131952122 to 2131952124) close the
   * TextAppearance block. The Base_ forms of the same three names sit at 2131951722 to 2131951724,
   * exactly 400 lower here. That offset is a coincidence of how many names sort between them.
   * Other pairs differ by 368 or 369.
   */
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952122;
  
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952123;
  
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952124;
  
  /**
   * The Theme_AppCompat entries run from 2131952125 to 2131952145. The DayNight forms sort before
   * Dialog because "Da" comes before "Di", and the Light forms sort after DialogWhenLarge.
   * Theme_AppCompat_NoActionBar is the last of the group at 2131952145, after every Light form.
   */
  public static final int Theme_AppCompat = 2131952125;
  
  public static final int Theme_AppCompat_CompactMenu = 2131952126;
  
  /**
   * Theme_AppCompat_DayNight has seven forms at 2131952127 to 2131952133, ending with
   * DayNight_NoActionBar. Theme_AppCompat_Light (2131952138) and Theme_AppCompat (2131952125) are
   * separate ids. Switching between them means choosing a different constant, not changing a flag
   * on one value.
   */
  public static final int Theme_AppCompat_DayNight = 2131952127;
  
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131952128;
  
  public static final int Theme_AppCompat_DayNight_Dialog = 2131952129;
  
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131952130;
  
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952131;
  
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952132;
  
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2131952133;
  
  public static final int Theme_AppCompat_Dialog = 2131952134;
  
  public static final int Theme_AppCompat_Dialog_Alert = 2131952135;
  
  public static final int Theme_AppCompat_Dialog_MinWidth = 2131952136;
  
  public static final int Theme_AppCompat_DialogWhenLarge = 2131952137;
  
  public static final int Theme_AppCompat_Light = 2131952138;
  
  public static final int Theme_AppCompat_Light_DarkActionBar = 2131952139;
  
  public static final int Theme_AppCompat_Light_Dialog = 2131952140;
  
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952141;
  
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952142;
  
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952143;
  
  public static final int Theme_AppCompat_Light_NoActionBar = 2131952144;
  
  public static final int Theme_AppCompat_NoActionBar = 2131952145;
  
  /**
   * Six Theme_Design entries (2131952146 to 2131952151) sit between Theme_AppCompat and
   * Theme_MaterialComponents. Theme_Design_NoActionBar is last because every Light form sorts
   * ahead of it.
   */
  public static final int Theme_Design = 2131952146;
  
  public static final int Theme_Design_BottomSheetDialog = 2131952147;
  
  public static final int Theme_Design_Light = 2131952148;
  
  public static final int Theme_Design_Light_BottomSheetDialog = 2131952149;
  
  public static final int Theme_Design_Light_NoActionBar = 2131952150;
  
  public static final int Theme_Design_NoActionBar = 2131952151;
  
  /**
   * Theme_MaterialComponents entries fill 2131952152 to 2131952200, which is 49 values. For many
   * names a _Bridge form follows right after, and sometimes after a longer name in between. For
   * example, Theme_MaterialComponents_Dialog_Alert is 2131952173, its Bridge form is 2131952174,
   * and Theme_MaterialComponents_Dialog_Bridge is 2131952175.
   */
  public static final int Theme_MaterialComponents = 2131952152;
  
  public static final int Theme_MaterialComponents_BottomSheetDialog = 2131952153;
  
  public static final int Theme_MaterialComponents_Bridge = 2131952154;
  
  public static final int Theme_MaterialComponents_CompactMenu = 2131952155;
  
  public static final int Theme_MaterialComponents_DayNight = 2131952156;
  
  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952157;
  
  public static final int Theme_MaterialComponents_DayNight_Bridge = 2131952158;
  
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952159;
  
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952160;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog = 2131952161;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952162;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952163;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952164;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952165;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952166;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952167;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952168;
  
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952169;
  
  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131952170;
  
  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952171;
  
  public static final int Theme_MaterialComponents_Dialog = 2131952172;
  
  public static final int Theme_MaterialComponents_Dialog_Alert = 2131952173;
  
  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952174;
  
  public static final int Theme_MaterialComponents_Dialog_Bridge = 2131952175;
  
  public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131952176;
  
  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952177;
  
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131952178;
  
  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952179;
  
  public static final int Theme_MaterialComponents_DialogWhenLarge = 2131952180;
  
  public static final int Theme_MaterialComponents_Light = 2131952181;
  
  /**
   * Theme_MaterialComponents_Light_BarSize (2131952182) and
   * Theme_MaterialComponents_Light_LargeTouch (2131952196) have no DayNight or plain twin in this
   * class. They can't be reached by taking an existing Light entry and swapping one name part.
   */
  public static final int Theme_MaterialComponents_Light_BarSize = 2131952182;
  
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952183;
  
  public static final int Theme_MaterialComponents_Light_Bridge = 2131952184;
  
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131952185;
  
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952186;
  
  public static final int Theme_MaterialComponents_Light_Dialog = 2131952187;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131952188;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952189;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952190;
  
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952191;
  
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952192;
  
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952193;
  
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952194;
  
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952195;
  
  public static final int Theme_MaterialComponents_Light_LargeTouch = 2131952196;
  
  public static final int Theme_MaterialComponents_Light_NoActionBar = 2131952197;
  
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952198;
  
  public static final int Theme_MaterialComponents_NoActionBar = 2131952199;
  
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131952200;
  
  /**
   * Theme_Widget_Text (2131952201) is the only Theme_Widget entry. It sorts after every
   * Theme_MaterialComponents name, because W comes after M, and before ThemeOverlay_AppCompat at
   * 2131952202, because the underscore after "Theme" sorts ahead of the O in "Overlay".
   */
  public static final int Theme_Widget_Text = 2131952201;
  
  /**
   * The ThemeOverlay_ entries run from 2131952202 to 2131952246, which is 45 values: AppCompat,
   * Design and MaterialComponents forms in that order. MaterialAlertDialog_Picker_Date has several
   * deeper forms, such as Header_Text_Day at 2131952236. Each deeper form is one more than the
   * name it extends when nothing sorts between them.
   */
  public static final int ThemeOverlay_AppCompat = 2131952202;
  
  public static final int ThemeOverlay_AppCompat_ActionBar = 2131952203;
  
  public static final int ThemeOverlay_AppCompat_Dark = 2131952204;
  
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952205;
  
  public static final int ThemeOverlay_AppCompat_DayNight = 2131952206;
  
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952207;
  
  public static final int ThemeOverlay_AppCompat_Dialog = 2131952208;
  
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952209;
  
  public static final int ThemeOverlay_AppCompat_Light = 2131952210;
  
  public static final int ThemeOverlay_Design_TextInputEditText = 2131952211;
  
  public static final int ThemeOverlay_MaterialComponents = 2131952212;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131952213;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952214;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952215;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952216;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952217;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952218;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952219;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952220;
  
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952221;
  
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952222;
  
  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952223;
  
  public static final int ThemeOverlay_MaterialComponents_Dark = 2131952224;
  
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952225;
  
  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952226;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog = 2131952227;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952228;
  
  public static final int ThemeOverlay_MaterialComponents_Light = 2131952229;
  
  public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 2131952230;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952231;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952232;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952233;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952234;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952235;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952236;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952237;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952238;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952239;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952240;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952241;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952242;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952243;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952244;
  
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952245;
  
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952246;
  
  /**
   * TransparentDialogActivity (2131952247) and DialogActivity (2131951890) are unrelated values
   * 357 apart. Searching for "DialogActivity" as a substring would match both names, so exact-name
   * lookups are needed when finding a style by text.
   */
  public static final int TransparentDialogActivity = 2131952247;
  
  /**
   * UpdateDialog and its three styles (Btn, Content, Title) fill 2131952248 to 2131952251. After
   * them the values jump to 2131952256. The four unnamed values 2131952252 to 2131952255 bring the
   * total of unnamed values in this class to 18.
   */
  public static final int UpdateDialog = 2131952248;
  
  public static final int UpdateDialogBtnStyle = 2131952249;
  
  public static final int UpdateDialogContentStyle = 2131952250;
  
  public static final int UpdateDialogTitleStyle = 2131952251;
  
  /**
   * From here the Widget_AppCompat_ run goes without a gap from 2131952256 to
   * Widget_AppCompat_Toolbar_Button_Navigation at 2131952328. The Light_ forms sit in the middle
   * as they do in the Base_ widgets, and several of them have _Inverse forms placed right after
   * the base name.
   */
  public static final int Widget_AppCompat_ActionBar = 2131952256;
  
  public static final int Widget_AppCompat_ActionBar_Solid = 2131952257;
  
  public static final int Widget_AppCompat_ActionBar_TabBar = 2131952258;
  
  public static final int Widget_AppCompat_ActionBar_TabText = 2131952259;
  
  public static final int Widget_AppCompat_ActionBar_TabView = 2131952260;
  
  public static final int Widget_AppCompat_ActionButton = 2131952261;
  
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952262;
  
  public static final int Widget_AppCompat_ActionButton_Overflow = 2131952263;
  
  public static final int Widget_AppCompat_ActionMode = 2131952264;
  
  public static final int Widget_AppCompat_ActivityChooserView = 2131952265;
  
  public static final int Widget_AppCompat_AutoCompleteTextView = 2131952266;
  
  public static final int Widget_AppCompat_Button = 2131952267;
  
  public static final int Widget_AppCompat_Button_Borderless = 2131952268;
  
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952269;
  
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952270;
  
  public static final int Widget_AppCompat_Button_Colored = 2131952271;
  
  public static final int Widget_AppCompat_Button_Small = 2131952272;
  
  public static final int Widget_AppCompat_ButtonBar = 2131952273;
  
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952274;
  
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952275;
  
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952276;
  
  public static final int Widget_AppCompat_CompoundButton_Switch = 2131952277;
  
  public static final int Widget_AppCompat_DrawerArrowToggle = 2131952278;
  
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952279;
  
  public static final int Widget_AppCompat_EditText = 2131952280;
  
  public static final int Widget_AppCompat_ImageButton = 2131952281;
  
  public static final int Widget_AppCompat_Light_ActionBar = 2131952282;
  
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952283;
  
  /**
   * Widget_AppCompat_Light_ActionBar_Solid_Inverse (2131952284) has no Base_ form in this class,
   * unlike Widget_AppCompat_Light_ActionBar_Solid just above. The Inverse forms of TabBar, TabView
   * and ActionMode are unprefixed-only as well, so a rule of "prepend Base_" does not hold for
   * these names.
   */
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952284;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952285;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952286;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952287;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952288;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952289;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952290;
  
  public static final int Widget_AppCompat_Light_ActionButton = 2131952291;
  
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952292;
  
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952293;
  
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952294;
  
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952295;
  
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952296;
  
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952297;
  
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952298;
  
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952299;
  
  public static final int Widget_AppCompat_Light_PopupMenu = 2131952300;
  
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952301;
  
  public static final int Widget_AppCompat_Light_SearchView = 2131952302;
  
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952303;
  
  public static final int Widget_AppCompat_ListMenuView = 2131952304;
  
  public static final int Widget_AppCompat_ListPopupWindow = 2131952305;
  
  public static final int Widget_AppCompat_ListView = 2131952306;
  
  public static final int Widget_AppCompat_ListView_DropDown = 2131952307;
  
  public static final int Widget_AppCompat_ListView_Menu = 2131952308;
  
  public static final int Widget_AppCompat_PopupMenu = 2131952309;
  
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952310;
  
  public static final int Widget_AppCompat_PopupWindow = 2131952311;
  
  public static final int Widget_AppCompat_ProgressBar = 2131952312;
  
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952313;
  
  public static final int Widget_AppCompat_RatingBar = 2131952314;
  
  public static final int Widget_AppCompat_RatingBar_Indicator = 2131952315;
  
  public static final int Widget_AppCompat_RatingBar_Small = 2131952316;
  
  public static final int Widget_AppCompat_SearchView = 2131952317;
  
  public static final int Widget_AppCompat_SearchView_ActionBar = 2131952318;
  
  public static final int Widget_AppCompat_SeekBar = 2131952319;
  
  public static final int Widget_AppCompat_SeekBar_Discrete = 2131952320;
  
  public static final int Widget_AppCompat_Spinner = 2131952321;
  
  public static final int Widget_AppCompat_Spinner_DropDown = 2131952322;
  
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952323;
  
  public static final int Widget_AppCompat_Spinner_Underlined = 2131952324;
  
  public static final int Widget_AppCompat_TextView = 2131952325;
  
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952326;
  
  public static final int Widget_AppCompat_Toolbar = 2131952327;
  
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952328;
  
  /**
   * Widget_Compat_NotificationActionContainer and Widget_Compat_NotificationActionText (2131952329
   * and 2131952330) lie between Widget_AppCompat and Widget_Design. "Compat" sorts after
   * "AppCompat" because C comes after A, even though one name contains the other.
   */
  public static final int Widget_Compat_NotificationActionContainer = 2131952329;
  
  public static final int Widget_Compat_NotificationActionText = 2131952330;
  
  /**
   * Ten Widget_Design_ entries follow at 2131952331 to 2131952340. Widget_Design_BottomSheet_Modal
   * (2131952333) and Widget_MaterialComponents_BottomSheet_Modal (2131952360) share a suffix but
   * are 27 apart.
   */
  public static final int Widget_Design_AppBarLayout = 2131952331;
  
  public static final int Widget_Design_BottomNavigationView = 2131952332;
  
  public static final int Widget_Design_BottomSheet_Modal = 2131952333;
  
  public static final int Widget_Design_CollapsingToolbar = 2131952334;
  
  public static final int Widget_Design_FloatingActionButton = 2131952335;
  
  public static final int Widget_Design_NavigationView = 2131952336;
  
  public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952337;
  
  public static final int Widget_Design_Snackbar = 2131952338;
  
  public static final int Widget_Design_TabLayout = 2131952339;
  
  public static final int Widget_Design_TextInputLayout = 2131952340;
  
  /**
   * The Widget_MaterialComponents_ entries are the largest single family, 92 values from
   * 2131952341 to 2131952432. PrimarySurface forms come after Primary forms and before Solid or
   * Surface, because "Primary" sorts ahead of those and the longer name follows the shorter.
   */
  public static final int Widget_MaterialComponents_ActionBar_Primary = 2131952341;
  
  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952342;
  
  public static final int Widget_MaterialComponents_ActionBar_Solid = 2131952343;
  
  public static final int Widget_MaterialComponents_ActionBar_Surface = 2131952344;
  
  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131952345;
  
  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952346;
  
  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131952347;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952348;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952349;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952350;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952351;
  
  public static final int Widget_MaterialComponents_Badge = 2131952352;
  
  public static final int Widget_MaterialComponents_BottomAppBar = 2131952353;
  
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131952354;
  
  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952355;
  
  public static final int Widget_MaterialComponents_BottomNavigationView = 2131952356;
  
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952357;
  
  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952358;
  
  public static final int Widget_MaterialComponents_BottomSheet = 2131952359;
  
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131952360;
  
  public static final int Widget_MaterialComponents_Button = 2131952361;
  
  public static final int Widget_MaterialComponents_Button_Icon = 2131952362;
  
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131952363;
  
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952364;
  
  public static final int Widget_MaterialComponents_Button_TextButton = 2131952365;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952366;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952367;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952368;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131952369;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952370;
  
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131952371;
  
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952372;
  
  public static final int Widget_MaterialComponents_CardView = 2131952373;
  
  public static final int Widget_MaterialComponents_CheckedTextView = 2131952374;
  
  public static final int Widget_MaterialComponents_Chip_Action = 2131952375;
  
  public static final int Widget_MaterialComponents_Chip_Choice = 2131952376;
  
  public static final int Widget_MaterialComponents_Chip_Entry = 2131952377;
  
  public static final int Widget_MaterialComponents_Chip_Filter = 2131952378;
  
  public static final int Widget_MaterialComponents_ChipGroup = 2131952379;
  
  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952380;
  
  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952381;
  
  public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131952382;
  
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952383;
  
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952384;
  
  public static final int Widget_MaterialComponents_FloatingActionButton = 2131952385;
  
  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952386;
  
  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952387;
  
  /**
   * The twenty Widget_MaterialComponents_MaterialCalendar entries (2131952388 to 2131952407 minus
   * the NavigationView and PopupMenu lines) actually end at Year_Today, 2131952405. Calendar day
   * forms such as Day_Invalid, Day_Selected and Day_Today follow Day directly, from 2131952390 to
   * 2131952392, and DayTextView comes after them because "Day_" sorts before "DayT".
   */
  public static final int Widget_MaterialComponents_MaterialCalendar = 2131952388;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131952389;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952390;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952391;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952392;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952393;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952394;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952395;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952396;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952397;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952398;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952399;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952400;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952401;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131952402;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131952403;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952404;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952405;
  
  public static final int Widget_MaterialComponents_NavigationView = 2131952406;
  
  public static final int Widget_MaterialComponents_PopupMenu = 2131952407;
  
  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131952408;
  
  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131952409;
  
  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131952410;
  
  public static final int Widget_MaterialComponents_Snackbar = 2131952411;
  
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131952412;
  
  public static final int Widget_MaterialComponents_TabLayout = 2131952413;
  
  public static final int Widget_MaterialComponents_TabLayout_Colored = 2131952414;
  
  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131952415;
  
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952416;
  
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952417;
  
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952418;
  
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952419;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952420;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952421;
  
  /**
   * The four ExposedDropdownMenu forms each come right after the box style they extend. For
   * example, FilledBox_Dense is 2131952421 and FilledBox_Dense_ExposedDropdownMenu is 2131952422,
   * while FilledBox_ExposedDropdownMenu is 2131952423, after the Dense forms. The word "Dense"
   * sorts before "ExposedDropdownMenu".
   */
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952422;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952423;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952424;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952425;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952426;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952427;
  
  public static final int Widget_MaterialComponents_TextView = 2131952428;
  
  public static final int Widget_MaterialComponents_Toolbar = 2131952429;
  
  public static final int Widget_MaterialComponents_Toolbar_Primary = 2131952430;
  
  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131952431;
  
  public static final int Widget_MaterialComponents_Toolbar_Surface = 2131952432;
  
  /**
   * Widget_Support_CoordinatorLayout (2131952433) is the last name that starts with a capital
   * letter. It is the last entry before the four underscore-prefixed names, whose values
   * 2131952434 to 2131952437 don't appear in the order they are declared.
   */
  public static final int Widget_Support_CoordinatorLayout = 2131952433;
  
  /**
   * __Base__ (2131952435) is declared before __Base_Night__ but has the larger value. Declared
   * order is 2131952435, 2131952436, 2131952434, 2131952437. This is the only place in the class
   * where a later line holds a smaller number, so a binary search that relies on declared order
   * would fail on this group. Sort by value before searching.
   */
  public static final int __Base__ = 2131952435;
  
  public static final int __Base__Base__ = 2131952436;
  
  /**
   * __Base_Night__ is 2131952434, one below __Base__. If you read the fields through reflection,
   * don't rely on the order they come back in, because the Java reflection API does not promise
   * declaration order. Match fields by name or sort them by value. With the reordering here,
   * position alone can't identify an entry.
   */
  public static final int __Base_Night__ = 2131952434;
  
  /**
   * __Dialog__Base__ (2131952437) ends the underscore-prefixed group. From the next line on the
   * values are back in ascending order: lowercase names follow at 2131952438 and above, one step
   * per line.
   */
  public static final int __Dialog__Base__ = 2131952437;
  
  /**
   * The bd_ entries (2131952438 to 2131952441) are the first names that start with a lowercase
   * letter. They come after every capitalised and underscore-prefixed name, so lowercase names
   * close the class. Use their names as written; Java field names are case sensitive, so
   * Bd_activity_dialog_theme would not compile.
   */
  public static final int bd_activity_dialog_theme = 2131952438;
  
  public static final int bd_custom_notification_text = 2131952439;
  
  public static final int bd_custom_notification_title = 2131952440;
  
  public static final int bd_custom_progress_bar = 2131952441;
  
  /**
   * The three ksad_ entries (2131952442 to 2131952444) keep their mixed-case suffixes,
   * RewardCardBtnInstall, RewardCardTag and RewardCardTagWhite. RewardCardTagWhite follows
   * RewardCardTag directly because its name extends it.
   */
  public static final int ksad_RewardCardBtnInstall = 2131952442;
  
  public static final int ksad_RewardCardTag = 2131952443;
  
  public static final int ksad_RewardCardTagWhite = 2131952444;
  
  /**
   * Five tt_appdownloader_style_ entries run from 2131952445 to 2131952449. progress_bar_new
   * (2131952449) comes right after progress_bar (2131952448) because its name extends it, and both
   * come after the notification entries because "p" sorts after "n".
   */
  public static final int tt_appdownloader_style_detail_download_progress_bar = 2131952445;
  
  public static final int tt_appdownloader_style_notification_text = 2131952446;
  
  public static final int tt_appdownloader_style_notification_title = 2131952447;
  
  public static final int tt_appdownloader_style_progress_bar = 2131952448;
  
  public static final int tt_appdownloader_style_progress_bar_new = 2131952449;
  
  /**
   * ttdownloader_translucent_dialog, at 2131952450, is the highest value in the class. From
   * 2131951616 to here is 835 values, and 817 fields are declared. That leaves exactly the 18
   * unnamed values noted at the gaps above: 2 + 1 + 1 + 3 + 1 + 1 + 4 + 1 + 4.
   */
  public static final int ttdownloader_translucent_dialog = 2131952450;
  
  /**
   * The only constructor is private and empty, and nothing in the class calls it, so no R$style
   * object is ever created. All access goes through the static fields, such as R$style.AppTheme,
   * which Java resolves without an instance.
   */
  private R$style() {}
}
