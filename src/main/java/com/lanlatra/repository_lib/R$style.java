/*
 * Holds a fixed table of int constants, one per style name, that other code reads by field name
 * instead of writing the numbers itself. There are no methods and no state that changes, so the
 * only contract is the mapping from each name to its value. Every field is a compile-time
 * constant, so the Java compiler copies its value into each class that reads it; a changed value
 * reaches a reader only after that reader is compiled again. Field order follows neither value
 * order nor a single naming rule, so look values up by name, never by position or by arithmetic.
 */
package com.lanlatra.repository_lib;

/**
 * Declared final and holding only static fields, so it is never subclassed and readers use
 * R$style.Name directly. The name is used exactly as written, dollar sign included. Each field is
 * a constant variable, so it can serve as a case label in a switch or as an annotation element
 * value, where a non-constant int could not.
 */
public final class R$style {
    /**
     * Lowest value in the class: 0x7f130000 is 2131951616 in decimal. Every value here lies
     * between this and 0x7f130335 (2131952437), both below Integer.MAX_VALUE (2147483647), so each
     * one is positive and fits an int with no sign issue. From here through
     * AppTheme_VideoDetailCheck the values step up by exactly one per line, 0x7f130000 to
     * 0x7f13002d. That is the one long stretch where listing order and value order fully agree.
     */
    public static final int AlertDialog_AppCompat = 0x7f130000;
    public static final int AlertDialog_AppCompat_Light = 0x7f130001;
    /**
     * Anim and its eight Anim_Dialog names take 0x7f130002 to 0x7f13000a in listing order. The
     * shorter name Anim sits one below its first longer name here, but nothing makes that a rule a
     * reader may compute with.
     */
    public static final int Anim = 0x7f130002;
    public static final int Anim_Dialog = 0x7f130003;
    public static final int Anim_Dialog_Alpha = 0x7f130004;
    public static final int Anim_Dialog_Bottom = 0x7f130005;
    public static final int Anim_Dialog_DropDown = 0x7f130006;
    public static final int Anim_Dialog_HorizontalSlide = 0x7f130007;
    public static final int Anim_Dialog_HorizontalSlide_Reversal = 0x7f130008;
    public static final int Anim_Dialog_SlideBottom = 0x7f130009;
    public static final int Anim_Dialog_SlideBottom_Reversal = 0x7f13000a;
    /**
     * Animation_ names follow the Anim_ names both in the list and in value:
     * Anim_Dialog_SlideBottom_Reversal is 0x7f13000a and Animation_AppCompat_Dialog is 0x7f13000b.
     * Comparing character by character, Anim_ comes before Anima here, since '_' (0x5F) is below
     * 'a' (0x61).
     */
    public static final int Animation_AppCompat_Dialog = 0x7f13000b;
    public static final int Animation_AppCompat_DropDownUp = 0x7f13000c;
    public static final int Animation_AppCompat_Tooltip = 0x7f13000d;
    public static final int Animation_Design_BottomSheetDialog = 0x7f13000e;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f13000f;
    /**
     * AppDialogTheme and its three longer names take 0x7f130010 to 0x7f130013, just ahead of
     * AppTheme at 0x7f130014. The NEW and N2 suffixes must be spelled exactly as written, because
     * Java field names are case-sensitive.
     */
    public static final int AppDialogTheme = 0x7f130010;
    public static final int AppDialogTheme_NEW = 0x7f130011;
    public static final int AppDialogTheme_NEW_N2 = 0x7f130012;
    public static final int AppDialogTheme_SoftInput = 0x7f130013;
    /**
     * AppTheme and its twenty-five longer names fill 0x7f130014 through 0x7f13002d, one per value.
     * This class only fixes their numbers; nothing here ties any of them to a particular screen.
     */
    public static final int AppTheme = 0x7f130014;
    public static final int AppTheme_ADVDownload = 0x7f130015;
    public static final int AppTheme_CreateFilmList = 0x7f130016;
    public static final int AppTheme_DailyTaskActivity = 0x7f130017;
    public static final int AppTheme_FindVideo = 0x7f130018;
    public static final int AppTheme_FullScreen = 0x7f130019;
    public static final int AppTheme_FullScreen_Share = 0x7f13001a;
    public static final int AppTheme_Guide = 0x7f13001b;
    public static final int AppTheme_HonorDetailActivity = 0x7f13001c;
    public static final int AppTheme_Light = 0x7f13001d;
    public static final int AppTheme_Main = 0x7f13001e;
    public static final int AppTheme_MeHonorActivity = 0x7f13001f;
    public static final int AppTheme_Night = 0x7f130020;
    public static final int AppTheme_PlayerRoomDetail = 0x7f130021;
    public static final int AppTheme_PlayerRoomRandomMath = 0x7f130022;
    public static final int AppTheme_PopularizeActivity = 0x7f130023;
    public static final int AppTheme_PreviewImage = 0x7f130024;
    public static final int AppTheme_RewardVideo = 0x7f130025;
    public static final int AppTheme_Setting = 0x7f130026;
    public static final int AppTheme_Splash = 0x7f130027;
    public static final int AppTheme_SquareRecommendVideo = 0x7f130028;
    public static final int AppTheme_SubCommentList = 0x7f130029;
    public static final int AppTheme_TTAdvLandingPage = 0x7f13002a;
    public static final int AppTheme_Translucent = 0x7f13002b;
    public static final int AppTheme_VideoDetail = 0x7f13002c;
    public static final int AppTheme_VideoDetailCheck = 0x7f13002d;
    /**
     * BaseDialog is the first place where listing order and value order part ways. It is listed
     * straight after AppTheme_VideoDetailCheck (0x7f13002d) yet holds 0x7f1300ff, and its two
     * longer names take 0x7f130100 and 0x7f130101. The next line then drops back to 0x7f13002e.
     * Two neighbouring lines can therefore be far apart in value, so never derive one constant
     * from another by adding or subtracting.
     */
    public static final int BaseDialog = 0x7f1300ff;
    public static final int BaseDialog_BottomSheet = 0x7f130100;
    public static final int BaseDialog_BottomSheet_Comment = 0x7f130101;
    /**
     * The 209 Base_ fields from here to Base_Widget_MaterialComponents_TextView cover every value
     * from 0x7f13002e through 0x7f1300fe, each exactly once. Their listing order jumps about
     * inside that range, as the lines below show.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f13002e;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f13002f;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f130030;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f130031;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f130032;
    public static final int Base_CardView = 0x7f130033;
    /**
     * Here the list and the values disagree by one. Base_DialogWindowTitleBackground_AppCompat is
     * listed first but holds 0x7f130035, while Base_DialogWindowTitle_AppCompat on the next line
     * holds 0x7f130034. Swapping the two lines changes nothing; swapping the two numbers would
     * swap which number each name yields.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f130035;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f130034;
    /**
     * The three Base_MaterialAlertDialog names take 0x7f130036 to 0x7f130038. From here the values
     * rise by one per line without a gap until Base_TextAppearance_Widget_AppCompat_Toolbar_Title
     * at 0x7f13006c.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f130036;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f130037;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f130038;
    /**
     * Base_TextAppearance_AppCompat is 0x7f130039, and its fifty-one longer names follow one per
     * value up to 0x7f13006c. Each _Inverse name sits one above the name it extends, for example
     * Large at 0x7f130044 and Large_Inverse at 0x7f130045.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f130039;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f13003a;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f13003b;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f13003c;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f13003d;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f13003e;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f13003f;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f130040;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f130041;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f130042;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f130043;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f130044;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f130045;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f130046;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f130047;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f130048;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f130049;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f13004a;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f13004b;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f13004c;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f13004d;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f13004e;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f13004f;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f130050;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f130051;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f130052;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f130053;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f130054;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130055;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130056;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f130057;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f130058;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130059;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f13005a;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f13005b;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f13005c;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f13005d;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f13005e;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f13005f;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130060;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f130061;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f130062;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130063;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f130064;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130065;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f130066;
    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f130067;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f130068;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f130069;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f13006a;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f13006b;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f13006c;
    /**
     * Base_ThemeOverlay names are listed before the Base_Theme names but hold higher values:
     * 0x7f13008e to 0x7f130097, against 0x7f13006d to 0x7f13008d for Base_Theme. The same split
     * between an Overlay name and a plain Theme name returns for the V14 and V21 names, and for
     * the ThemeOverlay and Theme_ fields further down.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f13008e;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f13008f;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f130090;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f130091;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f130092;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f130093;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f130094;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f130095;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130096;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130097;
    /**
     * The Base_Theme names cover 0x7f13006d through 0x7f13008d. Within each family, the
     * DialogWhenLarge name is listed before the Dialog_ names but holds a higher value.
     */
    public static final int Base_Theme_AppCompat = 0x7f13006d;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f13006e;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f13006f;
    /**
     * A worked case of that swap: Base_Theme_AppCompat_DialogWhenLarge is 0x7f130073 and is listed
     * before Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth, which hold 0x7f130070, 0x7f130071
     * and 0x7f130072. The Light, MaterialComponents and MaterialComponents_Light families below
     * repeat this with 0x7f13007a, 0x7f130083 and 0x7f13008d.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f130073;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f130070;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f130071;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f130072;
    public static final int Base_Theme_AppCompat_Light = 0x7f130074;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f130075;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f130076;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f13007a;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f130077;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f130078;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f130079;
    /**
     * Bridge names sit next to their plain names in both list and value, for example
     * Base_Theme_MaterialComponents at 0x7f13007b and Base_Theme_MaterialComponents_Bridge at
     * 0x7f13007c. Each is its own constant, and neither value is derived from the other.
     */
    public static final int Base_Theme_MaterialComponents = 0x7f13007b;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f13007c;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f13007d;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f13007e;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f130083;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f13007f;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f130080;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f130081;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f130082;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f130084;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f130085;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f130086;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130087;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f130088;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f13008d;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f130089;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f13008a;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f13008b;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f13008c;
    /**
     * The V14 names split the same way as the unversioned ones. The three Base_V14_ThemeOverlay
     * fields hold 0x7f1300a1 to 0x7f1300a3, yet they are listed before the nine Base_V14_Theme
     * fields at 0x7f130098 to 0x7f1300a0.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1300a1;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1300a2;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1300a3;
    public static final int Base_V14_Theme_MaterialComponents = 0x7f130098;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f130099;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f13009a;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f13009b;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f13009c;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f13009d;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f13009e;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f13009f;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1300a0;
    /**
     * Base_V21_ThemeOverlay_AppCompat_Dialog is 0x7f1300a8 but is listed before the four
     * Base_V21_Theme fields, which hold 0x7f1300a4 to 0x7f1300a7.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1300a8;
    public static final int Base_V21_Theme_AppCompat = 0x7f1300a4;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f1300a5;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f1300a6;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1300a7;
    /**
     * The V22, V23, V26 and V28 fields run one per value from 0x7f1300a9 to 0x7f1300b1 in listing
     * order. Base_V26_Widget_AppCompat_Toolbar, at 0x7f1300af, falls between the V26 themes and
     * the V28 ones.
     */
    public static final int Base_V22_Theme_AppCompat = 0x7f1300a9;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f1300aa;
    public static final int Base_V23_Theme_AppCompat = 0x7f1300ab;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f1300ac;
    public static final int Base_V26_Theme_AppCompat = 0x7f1300ad;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f1300ae;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1300af;
    public static final int Base_V28_Theme_AppCompat = 0x7f1300b0;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f1300b1;
    /**
     * The V7 names come after V28 in both list and value, so the number after V does not order
     * these fields numerically; do not expect V7 to come before V14. The Overlay swap shows up
     * again inside V7: Base_V7_ThemeOverlay_AppCompat_Dialog is 0x7f1300b6 and is listed ahead of
     * the Base_V7_Theme fields at 0x7f1300b2 to 0x7f1300b5.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1300b6;
    public static final int Base_V7_Theme_AppCompat = 0x7f1300b2;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1300b3;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1300b4;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1300b5;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1300b7;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1300b8;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1300b9;
    /**
     * Base_Widget fields take 0x7f1300ba to 0x7f1300fe and close the Base_ range. The next value,
     * 0x7f1300ff, belongs to BaseDialog, which is listed far above.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1300ba;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1300bb;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1300bc;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1300bd;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1300be;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1300bf;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1300c0;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1300c1;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1300c2;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1300c3;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1300c4;
    public static final int Base_Widget_AppCompat_Button = 0x7f1300c5;
    /**
     * Base_Widget_AppCompat_ButtonBar is 0x7f1300cb and its AlertDialog name is 0x7f1300cc, yet
     * both are listed before the five Button_ names at 0x7f1300c6 to 0x7f1300ca. Value order
     * resumes at Base_Widget_AppCompat_CompoundButton_CheckBox with 0x7f1300cd.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1300cb;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1300cc;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1300c6;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1300c7;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1300c8;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1300c9;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1300ca;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1300cd;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1300ce;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1300cf;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1300d0;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1300d1;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1300d2;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1300d3;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1300d4;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1300d5;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1300d6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1300d7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1300d8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1300d9;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1300da;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1300db;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1300dc;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1300dd;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1300de;
    public static final int Base_Widget_AppCompat_ListView = 0x7f1300df;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1300e0;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1300e1;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1300e2;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1300e3;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1300e4;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1300e5;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1300e6;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1300e7;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1300e8;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1300e9;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1300ea;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1300eb;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1300ec;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1300ed;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1300ee;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1300ef;
    public static final int Base_Widget_AppCompat_TextView = 0x7f1300f0;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1300f1;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1300f2;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1300f3;
    /**
     * Base_Widget_Design_TabLayout, at 0x7f1300f4, is the only Base_Widget_Design field. From here
     * to Base_Widget_MaterialComponents_TextView the values rise by one per line again.
     */
    public static final int Base_Widget_Design_TabLayout = 0x7f1300f4;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1300f5;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f1300f6;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f1300f7;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f1300f8;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1300f9;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1300fa;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1300fb;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1300fc;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1300fd;
    public static final int Base_Widget_MaterialComponents_TextView = 0x7f1300fe;
    /**
     * Button is 0x7f130102, the value right after BaseDialog_BottomSheet_Comment (0x7f130101) on a
     * line far above. Button and Button_Loadable take 0x7f130102 and 0x7f130103.
     */
    public static final int Button = 0x7f130102;
    public static final int Button_Loadable = 0x7f130103;
    public static final int CardView = 0x7f130104;
    /**
     * CardViewDefault and its Light and Night names (0x7f130107 to 0x7f130109) are listed before
     * CardView_Dark and CardView_Light (0x7f130105 and 0x7f130106) but hold higher values. It is
     * another case where a neighbour in the list is not a neighbour in value.
     */
    public static final int CardViewDefault = 0x7f130107;
    public static final int CardViewDefault_Light = 0x7f130108;
    public static final int CardViewDefault_Night = 0x7f130109;
    public static final int CardView_Dark = 0x7f130105;
    public static final int CardView_Light = 0x7f130106;
    /**
     * CommonLoading, ConfirmDialogStyle and DialogStyle each come as a base name plus _Light and
     * _Night, three consecutive values per group: 0x7f13010a to 0x7f13010c, 0x7f13010d to
     * 0x7f13010f, and 0x7f130118 to 0x7f13011a. They are separate constants, and nothing here
     * picks one of a group for the caller.
     */
    public static final int CommonLoading = 0x7f13010a;
    public static final int CommonLoading_Light = 0x7f13010b;
    public static final int CommonLoading_Night = 0x7f13010c;
    public static final int ConfirmDialogStyle = 0x7f13010d;
    public static final int ConfirmDialogStyle_Light = 0x7f13010e;
    public static final int ConfirmDialogStyle_Night = 0x7f13010f;
    /**
     * No field in this class holds any value from 0x7f130110 to 0x7f130117, so DialogStyle jumps
     * eight past ConfirmDialogStyle_Night. The values here are not dense, so a loop or range check
     * over them would meet numbers that have no name in this class.
     */
    public static final int DialogStyle = 0x7f130118;
    public static final int DialogStyle_Light = 0x7f130119;
    public static final int DialogStyle_Night = 0x7f13011a;
    /**
     * EmptyTheme, at 0x7f13011e, comes after a further gap of three values, 0x7f13011b to
     * 0x7f13011d.
     */
    public static final int EmptyTheme = 0x7f13011e;
    /**
     * ErrorView repeats the base, Light and Night pattern at 0x7f13011f to 0x7f130121.
     * FilmShadowContainerStyle takes the next value, 0x7f130122.
     */
    public static final int ErrorView = 0x7f13011f;
    public static final int ErrorView_Light = 0x7f130120;
    public static final int ErrorView_Night = 0x7f130121;
    public static final int FilmShadowContainerStyle = 0x7f130122;
    /**
     * ImageButton is 0x7f130125, which leaves 0x7f130123 and 0x7f130124 without a field here. The
     * MaterialAlertDialog block then starts at 0x7f13012b after a five-value gap, 0x7f130126 to
     * 0x7f13012a.
     */
    public static final int ImageButton = 0x7f130125;
    /**
     * Ten MaterialAlertDialog_MaterialComponents fields fill 0x7f13012b to 0x7f130134 with no gap.
     * Each CenterStacked name sits one above its plain name, for example Title_Icon at 0x7f13012f
     * and Title_Icon_CenterStacked at 0x7f130130.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 0x7f13012b;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f13012c;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f13012d;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f13012e;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f13012f;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f130130;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f130131;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f130132;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f130133;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f130134;
    /**
     * MeSettingArrowRight is 0x7f130136, and no field here holds 0x7f130135. The Platform block
     * then begins at 0x7f13013b, leaving 0x7f130137 to 0x7f13013a unused here as well.
     */
    public static final int MeSettingArrowRight = 0x7f130136;
    /**
     * Fourteen Platform fields run one per value from 0x7f13013b to 0x7f130148. The V21 and V25
     * names come after the unversioned ThemeOverlay ones in both list and value.
     */
    public static final int Platform_AppCompat = 0x7f13013b;
    public static final int Platform_AppCompat_Light = 0x7f13013c;
    public static final int Platform_MaterialComponents = 0x7f13013d;
    public static final int Platform_MaterialComponents_Dialog = 0x7f13013e;
    public static final int Platform_MaterialComponents_Light = 0x7f13013f;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f130140;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f130141;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f130142;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f130143;
    public static final int Platform_V21_AppCompat = 0x7f130144;
    public static final int Platform_V21_AppCompat_Light = 0x7f130145;
    public static final int Platform_V25_AppCompat = 0x7f130146;
    public static final int Platform_V25_AppCompat_Light = 0x7f130147;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f130148;
    /**
     * RecyclerView is 0x7f13014d, after another four-value gap (0x7f130149 to 0x7f13014c).
     * RecyclerView_Base takes the next value.
     */
    public static final int RecyclerView = 0x7f13014d;
    public static final int RecyclerView_Base = 0x7f13014e;
    /**
     * RtlOverlay fields span 0x7f13014f to 0x7f13015d, and RtlUnderlay takes the two values after
     * that. Within the span, list order and values agree except on the SearchView line below.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f13014f;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f130150;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f130151;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f130152;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f130153;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f130154;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f130155;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f130156;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f130157;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the five Search_DropDown
     * names but holds 0x7f13015d, above their 0x7f130158 to 0x7f13015c. It holds the top value of
     * the RtlOverlay span even though it is not the last RtlOverlay line.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f13015d;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f130158;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f130159;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f13015a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f13015b;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f13015c;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f13015e;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f13015f;
    /**
     * SettingLoadableButtonStyle takes 0x7f130160, between the RtlUnderlay pair and the shape
     * fields.
     */
    public static final int SettingLoadableButtonStyle = 0x7f130160;
    /**
     * All fifteen ShapeAppearanceOverlay fields (0x7f130166 to 0x7f130174) are listed before the
     * five ShapeAppearance_ fields (0x7f130161 to 0x7f130165), yet they hold higher values. This
     * is the same Overlay split seen with Base_ThemeOverlay and Base_Theme.
     */
    public static final int ShapeAppearanceOverlay = 0x7f130166;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f130167;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f130168;
    public static final int ShapeAppearanceOverlay_Cut = 0x7f130169;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f13016a;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f13016b;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f13016c;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f13016d;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f13016e;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f13016f;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f130170;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f130171;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f130172;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f130173;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f130174;
    /**
     * ShapeAppearance_MaterialComponents is 0x7f130161, and its four longer names step up by one.
     * The last is ShapeAppearance_MaterialComponents_Test at 0x7f130165, just below the Overlay
     * range.
     */
    public static final int ShapeAppearance_MaterialComponents = 0x7f130161;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f130162;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f130163;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f130164;
    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f130165;
    /**
     * ShareBottomDialogStyle and its Light and Night names hold 0x7f130175 to 0x7f130177. These
     * are the last values before the widest gap in the class: nothing here holds 0x7f130178
     * through 0x7f13019c, thirty-seven values in all.
     */
    public static final int ShareBottomDialogStyle = 0x7f130175;
    public static final int ShareBottomDialogStyle_Light = 0x7f130176;
    public static final int ShareBottomDialogStyle_Night = 0x7f130177;
    /**
     * SwitchButtonMD is 0x7f13019d, the first value after that gap. The name must be matched
     * exactly as written, case included.
     */
    public static final int SwitchButtonMD = 0x7f13019d;
    /**
     * The six TestStyle and TestTheme names hold 0x7f1301a3 to 0x7f1301a8 but are listed before
     * the five Test_ names at 0x7f13019e to 0x7f1301a2. In value order, the Test_ fields therefore
     * fall between SwitchButtonMD and TestStyleWithLineHeight.
     */
    public static final int TestStyleWithLineHeight = 0x7f1301a3;
    public static final int TestStyleWithLineHeightAppearance = 0x7f1301a4;
    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f1301a5;
    public static final int TestStyleWithoutLineHeight = 0x7f1301a6;
    public static final int TestThemeWithLineHeight = 0x7f1301a7;
    public static final int TestThemeWithLineHeightDisabled = 0x7f1301a8;
    /**
     * The Test_ fields run one per value from 0x7f13019e.
     * Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected, at 0x7f1301a2, is the last
     * value before TestStyleWithLineHeight, which is listed above.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f13019e;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f13019f;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f1301a0;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1301a1;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1301a2;
    /**
     * Eighty-four TextAppearance fields take every value from 0x7f1301a9 through 0x7f1301fc
     * exactly once, in listing order. This block has neither gaps nor swaps.
     */
    public static final int TextAppearance_AppCompat = 0x7f1301a9;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f1301aa;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f1301ab;
    public static final int TextAppearance_AppCompat_Button = 0x7f1301ac;
    public static final int TextAppearance_AppCompat_Caption = 0x7f1301ad;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f1301ae;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f1301af;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f1301b0;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f1301b1;
    public static final int TextAppearance_AppCompat_Headline = 0x7f1301b2;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f1301b3;
    public static final int TextAppearance_AppCompat_Large = 0x7f1301b4;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f1301b5;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1301b6;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1301b7;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1301b8;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1301b9;
    public static final int TextAppearance_AppCompat_Medium = 0x7f1301ba;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f1301bb;
    public static final int TextAppearance_AppCompat_Menu = 0x7f1301bc;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1301bd;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f1301be;
    public static final int TextAppearance_AppCompat_Small = 0x7f1301bf;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f1301c0;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f1301c1;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f1301c2;
    public static final int TextAppearance_AppCompat_Title = 0x7f1301c3;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f1301c4;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f1301c5;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f1301c6;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f1301c7;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f1301c8;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f1301c9;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f1301ca;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f1301cb;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f1301cc;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f1301cd;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f1301ce;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f1301cf;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f1301d0;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f1301d1;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f1301d2;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f1301d3;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f1301d4;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f1301d5;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f1301d6;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f1301d7;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f1301d8;
    /**
     * The ten TextAppearance_Compat_Notification names occupy 0x7f1301d9 to 0x7f1301e2. Each
     * _Media name sits one above the name it extends, for example Info at 0x7f1301da and
     * Info_Media at 0x7f1301db, or Time at 0x7f1301df and Time_Media at 0x7f1301e0.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f1301d9;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f1301da;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1301db;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1301dc;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f1301dd;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f1301de;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f1301df;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f1301e0;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f1301e1;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f1301e2;
    /**
     * TextAppearance_Design names run from 0x7f1301e3 to 0x7f1301ea. Counter_Overflow sits one
     * above Counter, at 0x7f1301e5 against 0x7f1301e4.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f1301e3;
    public static final int TextAppearance_Design_Counter = 0x7f1301e4;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f1301e5;
    public static final int TextAppearance_Design_Error = 0x7f1301e6;
    public static final int TextAppearance_Design_HelperText = 0x7f1301e7;
    public static final int TextAppearance_Design_Hint = 0x7f1301e8;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f1301e9;
    public static final int TextAppearance_Design_Tab = 0x7f1301ea;
    /**
     * TextAppearance_MaterialComponents fields run from 0x7f1301eb to 0x7f1301f9. Headline1 to
     * Headline6 take 0x7f1301f1 to 0x7f1301f6, in the order of their digit suffix.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 0x7f1301eb;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f1301ec;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f1301ed;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f1301ee;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f1301ef;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f1301f0;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f1301f1;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f1301f2;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f1301f3;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f1301f4;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f1301f5;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f1301f6;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f1301f7;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f1301f8;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f1301f9;
    /**
     * The three TextAppearance_Widget fields close the block at 0x7f1301fa to 0x7f1301fc. The next
     * value, 0x7f1301fd, is Theme_AppCompat, which is listed further down, after the ThemeOverlay
     * fields.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f1301fa;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f1301fb;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f1301fc;
    /**
     * The forty-five ThemeOverlay fields hold 0x7f13024a through 0x7f130276, yet they are listed
     * before every Theme_ field, whose values (0x7f1301fd through 0x7f130248) are lower. No field
     * holds 0x7f130249.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f13024a;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f13024b;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f13024c;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f13024d;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f13024e;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f13024f;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f130250;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f130251;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f130252;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f130253;
    public static final int ThemeOverlay_MaterialComponents = 0x7f130254;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f130255;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f130256;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f130257;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f130258;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f130259;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f13025a;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f13025b;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f13025c;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f13025d;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f13025e;
    /**
     * The BottomSheetDialog overlays come in three spellings, plain, DayNight and Light, at
     * 0x7f13025f, 0x7f130262 and 0x7f130266. They are separate constants, and their values are not
     * related.
     */
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f13025f;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f130260;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f130261;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f130262;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f130263;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130264;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f130265;
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x7f130266;
    /**
     * The MaterialAlertDialog overlay names form a run from 0x7f130267 to 0x7f13026d. Each extra
     * suffix adds a new field and leaves the shorter name's value alone, so
     * MaterialAlertDialog_Picker_Date (0x7f130269) and its Calendar, Header_Text, Header_Text_Day
     * and Spinner names are five distinct values.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130267;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f130268;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f130269;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f13026a;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f13026b;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f13026c;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f13026d;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f13026e;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f13026f;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f130270;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f130271;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f130272;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f130273;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f130274;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f130275;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f130276;
    /**
     * Seventy-six Theme_ fields span 0x7f1301fd to 0x7f130248. Within each family, the
     * DialogWhenLarge name is listed ahead of its Dialog_ names while holding a higher value, as
     * the next families show.
     */
    public static final int Theme_AppCompat = 0x7f1301fd;
    public static final int Theme_AppCompat_CompactMenu = 0x7f1301fe;
    public static final int Theme_AppCompat_DayNight = 0x7f1301ff;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f130200;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f130201;
    /**
     * A worked case: Theme_AppCompat_DayNight_DialogWhenLarge is 0x7f130204 yet is listed before
     * Dialog_Alert (0x7f130202) and Dialog_MinWidth (0x7f130203). Theme_AppCompat_DialogWhenLarge
     * (0x7f130209) and Theme_AppCompat_Light_DialogWhenLarge (0x7f13020f) repeat the pattern.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f130204;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f130202;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f130203;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f130205;
    public static final int Theme_AppCompat_Dialog = 0x7f130206;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f130209;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f130207;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f130208;
    public static final int Theme_AppCompat_Light = 0x7f13020a;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f13020b;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f13020c;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f13020f;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f13020d;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f13020e;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f130210;
    public static final int Theme_AppCompat_NoActionBar = 0x7f130211;
    public static final int Theme_Design = 0x7f130212;
    public static final int Theme_Design_BottomSheetDialog = 0x7f130213;
    public static final int Theme_Design_Light = 0x7f130214;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f130215;
    public static final int Theme_Design_Light_NoActionBar = 0x7f130216;
    public static final int Theme_Design_NoActionBar = 0x7f130217;
    public static final int Theme_MaterialComponents = 0x7f130218;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f130219;
    public static final int Theme_MaterialComponents_Bridge = 0x7f13021a;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f13021b;
    public static final int Theme_MaterialComponents_DayNight = 0x7f13021c;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f13021d;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f13021e;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f13021f;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f130220;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f130221;
    /**
     * The swap is wider in this family. Theme_MaterialComponents_DayNight_DialogWhenLarge is
     * 0x7f130229 and is listed above seven Dialog_ names that hold 0x7f130222 to 0x7f130228.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f130229;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f130222;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f130223;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f130224;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f130225;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f130226;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f130227;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f130228;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f13022a;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f13022b;
    public static final int Theme_MaterialComponents_Dialog = 0x7f13022c;
    /**
     * Theme_MaterialComponents_DialogWhenLarge (0x7f130234) and
     * Theme_MaterialComponents_Light_DialogWhenLarge (0x7f130243) repeat that placement above
     * their own Dialog_ names.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f130234;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f13022d;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f13022e;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f13022f;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f130230;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f130231;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f130232;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f130233;
    public static final int Theme_MaterialComponents_Light = 0x7f130235;
    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f130236;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f130237;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f130238;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f130239;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f13023a;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f13023b;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f130243;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f13023c;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f13023d;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f13023e;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f13023f;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f130240;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f130241;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f130242;
    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f130244;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f130245;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f130246;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f130247;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f130248;
    /**
     * Widget_ fields begin at 0x7f130280, after a nine-value gap from 0x7f130277 to 0x7f13027f.
     * They continue to 0x7f130331, the last value before the four names that begin with
     * underscores.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f130280;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f130281;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f130282;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f130283;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f130284;
    public static final int Widget_AppCompat_ActionButton = 0x7f130285;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f130286;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f130287;
    public static final int Widget_AppCompat_ActionMode = 0x7f130288;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f130289;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f13028a;
    public static final int Widget_AppCompat_Button = 0x7f13028b;
    /**
     * Widget_AppCompat_ButtonBar (0x7f130291) and its AlertDialog name (0x7f130292) are listed
     * before the Button_ names at 0x7f13028c to 0x7f130290. This mirrors the Base_Widget ButtonBar
     * lines above, where the values are 0x7f1300cb and 0x7f1300cc.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7f130291;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f130292;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f13028c;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f13028d;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f13028e;
    public static final int Widget_AppCompat_Button_Colored = 0x7f13028f;
    public static final int Widget_AppCompat_Button_Small = 0x7f130290;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f130293;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f130294;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f130295;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f130296;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f130297;
    public static final int Widget_AppCompat_EditText = 0x7f130298;
    public static final int Widget_AppCompat_ImageButton = 0x7f130299;
    /**
     * The Light ActionBar fields interleave _Inverse names one above their plain names, for
     * example Widget_AppCompat_Light_ActionBar_Solid at 0x7f13029b and its _Inverse at 0x7f13029c.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f13029a;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f13029b;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f13029c;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f13029d;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f13029e;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f13029f;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1302a0;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f1302a1;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f1302a2;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f1302a3;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f1302a4;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f1302a5;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f1302a6;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f1302a7;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f1302a8;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f1302a9;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f1302aa;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f1302ab;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f1302ac;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1302ad;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f1302ae;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f1302af;
    public static final int Widget_AppCompat_ListMenuView = 0x7f1302b0;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f1302b1;
    public static final int Widget_AppCompat_ListView = 0x7f1302b2;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f1302b3;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f1302b4;
    public static final int Widget_AppCompat_PopupMenu = 0x7f1302b5;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f1302b6;
    public static final int Widget_AppCompat_PopupWindow = 0x7f1302b7;
    public static final int Widget_AppCompat_ProgressBar = 0x7f1302b8;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f1302b9;
    public static final int Widget_AppCompat_RatingBar = 0x7f1302ba;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f1302bb;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f1302bc;
    public static final int Widget_AppCompat_SearchView = 0x7f1302bd;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f1302be;
    public static final int Widget_AppCompat_SeekBar = 0x7f1302bf;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f1302c0;
    public static final int Widget_AppCompat_Spinner = 0x7f1302c1;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f1302c2;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f1302c3;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f1302c4;
    public static final int Widget_AppCompat_TextView = 0x7f1302c5;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f1302c6;
    public static final int Widget_AppCompat_Toolbar = 0x7f1302c7;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1302c8;
    /**
     * Widget_Compat holds just two fields, 0x7f1302c9 and 0x7f1302ca.
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1302c9;
    public static final int Widget_Compat_NotificationActionText = 0x7f1302ca;
    /**
     * Widget_Design fields run from 0x7f1302cb to 0x7f1302d4 in listing order.
     * Widget_MaterialComponents then starts at 0x7f1302d5.
     */
    public static final int Widget_Design_AppBarLayout = 0x7f1302cb;
    public static final int Widget_Design_BottomNavigationView = 0x7f1302cc;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f1302cd;
    public static final int Widget_Design_CollapsingToolbar = 0x7f1302ce;
    public static final int Widget_Design_FloatingActionButton = 0x7f1302cf;
    public static final int Widget_Design_NavigationView = 0x7f1302d0;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f1302d1;
    public static final int Widget_Design_Snackbar = 0x7f1302d2;
    public static final int Widget_Design_TabLayout = 0x7f1302d3;
    public static final int Widget_Design_TextInputLayout = 0x7f1302d4;
    /**
     * The Widget_MaterialComponents fields fill 0x7f1302d5 through 0x7f130330. Their list order
     * matches value order except at the MaterialCalendar DayTextView line below, and the Chip
     * lines show that no single naming rule sets the order.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f1302d5;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1302d6;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f1302d7;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f1302d8;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f1302d9;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f1302da;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f1302db;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1302dc;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1302dd;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1302de;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1302df;
    public static final int Widget_MaterialComponents_Badge = 0x7f1302e0;
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f1302e1;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f1302e2;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f1302e3;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f1302e4;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f1302e5;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f1302e6;
    public static final int Widget_MaterialComponents_BottomSheet = 0x7f1302e7;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f1302e8;
    public static final int Widget_MaterialComponents_Button = 0x7f1302e9;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f1302ea;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f1302eb;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f1302ec;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f1302ed;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f1302ee;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f1302ef;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f1302f0;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f1302f1;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f1302f2;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1302f3;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1302f4;
    public static final int Widget_MaterialComponents_CardView = 0x7f1302f5;
    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f1302f6;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f1302f7;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f1302f8;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f1302f9;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f1302fa;
    /**
     * ChipGroup is listed after the four Chip_ names and holds the next value, 0x7f1302fb, after
     * Chip_Filter's 0x7f1302fa. Compare the MaterialCalendar DayTextView line below, which is
     * listed before the Day_ names while holding a higher value. A name with a letter after the
     * stem and one with an underscore can land on either side of each other in the list.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f1302fb;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f1302fc;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f1302fd;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f1302fe;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f1302ff;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f130300;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f130301;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f130302;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f130303;
    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f130304;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f130305;
    /**
     * Widget_MaterialComponents_MaterialCalendar_DayTextView is 0x7f130309, yet it is listed
     * before Day_Invalid, Day_Selected and Day_Today, which hold 0x7f130306 to 0x7f130308. Value
     * order resumes with MaterialCalendar_Fullscreen at 0x7f13030a.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f130309;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f130306;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f130307;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f130308;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f13030a;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f13030b;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f13030c;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f13030d;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f13030e;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f13030f;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f130310;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f130311;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f130312;
    /**
     * Year, Year_Selected and Year_Today take 0x7f130313 to 0x7f130315, in the order listed.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f130313;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f130314;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f130315;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f130316;
    public static final int Widget_MaterialComponents_PopupMenu = 0x7f130317;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f130318;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f130319;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f13031a;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f13031b;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f13031c;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f13031d;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f13031e;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f13031f;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f130320;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f130321;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f130322;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f130323;
    /**
     * The TextInputLayout names come in a FilledBox group and an OutlinedBox group of four,
     * 0x7f130324 to 0x7f130327 and 0x7f130328 to 0x7f13032b. In each group,
     * Dense_ExposedDropdownMenu comes before the plain ExposedDropdownMenu name in both list and
     * value.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f130324;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f130325;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f130326;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f130327;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f130328;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f130329;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f13032a;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f13032b;
    public static final int Widget_MaterialComponents_TextView = 0x7f13032c;
    public static final int Widget_MaterialComponents_Toolbar = 0x7f13032d;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f13032e;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f13032f;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f130330;
    /**
     * Widget_Support_CoordinatorLayout holds 0x7f130331, the highest value among the Widget_
     * fields.
     */
    public static final int Widget_Support_CoordinatorLayout = 0x7f130331;
    /**
     * The four names that begin with underscores are listed last and hold the top values,
     * 0x7f130332 to 0x7f130335 (2131952434 to 2131952437). They are public static final like every
     * other field, so any class can read them. A reader must copy the underscores exactly, since
     * __Base__, __Base__Base__ and __Base_Night__ differ only in what follows the shared start.
     */
    public static final int __Base_Night__ = 0x7f130332;
    public static final int __Base__ = 0x7f130333;
    public static final int __Base__Base__ = 0x7f130334;
    public static final int __Dialog__Base__ = 0x7f130335;

    /**
     * This private no-argument constructor is the only constructor, so no code outside the class
     * can create an instance, and the class never creates one itself. With every field static, an
     * instance would have nothing of its own to hold.
     */
    private R$style() {
    }
}
