/*
 * Gives each style, theme, text appearance and window-animation style a fixed int constant, so
 * Java code can name one by field instead of by string. Nothing runs and nothing changes at run
 * time: every member is a static final int with a literal value, read by callers and passed to
 * Android calls that take a style resource ID, such as Activity.setTheme, the Dialog and
 * ContextThemeWrapper constructors, TextView.setTextAppearance or a View's default-style argument.
 * The values rise strictly down the list, so no two fields share a number, though the sequence
 * sometimes skips. The private constructor at the end stops anyone from creating an instance.
 */
package com.lanlatra.video.modules_player;

/**
 * The class is final and has only static constants, so there is nothing to subclass and no
 * per-instance state; callers read members as R$style.Name. Keep every field static final with a
 * constant initializer. That makes each one a constant variable in the Java sense, which lets it
 * appear in switch case labels and annotation values. Removing final from any field would make
 * such uses elsewhere stop compiling. Because constant variables are bound into referencing
 * classes when those classes are compiled, a changed number here reaches a caller only after that
 * caller is rebuilt too.
 */
public final class R$style {

    /**
     * Field names stand for style names with each dot replaced by an underscore, so
     * AlertDialog_AppCompat_Light is the dotted style one level below AlertDialog_AppCompat. A
     * shared prefix does not prove that one style inherits from the other, because a style's
     * parent can also be set explicitly in its resource definition. Code that needs to tell two
     * styles apart should compare the ints. It should never build one name from another, since
     * there is no lookup from a name string to these fields apart from Resources.getIdentifier at
     * run time.
     */
    public static final int AlertDialog_AppCompat = 2131951616;

    /**
     * Light is exactly one above its neighbour (2131951617 against 2131951616). That adjacency
     * reflects only the alphabetical order of the list, not any link between the two styles. Never
     * reach a related style by adding to or subtracting from an ID: the numbers are not dense.
     * Further down, DanmkauReportItemTextStyle is 2131951889 and the next field,
     * DialogAnimationRight, is 2131951891, so stepping by one from the first would land on a
     * number that no field here holds.
     */
    public static final int AlertDialog_AppCompat_Light = 2131951617;

    /**
     * Anim and the Anim_Dialog entries below it are plain style IDs. Nothing in the int says what
     * kind of style it names. If one is passed to Window.setWindowAnimations or named as a
     * dialog's window animation style, the platform reads window enter and exit animation
     * attributes from it. Passing an ID of another kind, such as a text appearance, compiles
     * without complaint, so the compiler cannot catch a mismatch here. Which attributes each of
     * these styles actually holds is set in the resources, not in this class.
     */
    public static final int Anim = 2131951618;

    public static final int Anim_Dialog = 2131951619;

    public static final int Anim_Dialog_Alpha = 2131951620;

    public static final int Anim_Dialog_Bottom = 2131951621;

    public static final int Anim_Dialog_DropDown = 2131951622;

    /**
     * HorizontalSlide and HorizontalSlide_Reversal (2131951623 and 2131951624), like SlideBottom
     * and SlideBottom_Reversal just below, are two separate constants with no pairing in code. A
     * caller that chooses a direction at run time has to select between the two fields itself, for
     * example with a boolean test. Adding a third direction means adding another constant and
     * updating every such choice by hand; nothing here enumerates the variants.
     */
    public static final int Anim_Dialog_HorizontalSlide = 2131951623;

    public static final int Anim_Dialog_HorizontalSlide_Reversal = 2131951624;

    public static final int Anim_Dialog_SlideBottom = 2131951625;

    public static final int Anim_Dialog_SlideBottom_Reversal = 2131951626;

    /**
     * The Animation_ entries and the Anim_ entries above differ only by prefix, yet they are
     * unrelated identifiers. A text search for one family will not find the other. Anyone auditing
     * or replacing animation styles must check both prefixes. Animation_AppCompat_Dialog
     * (2131951627) and Base_Animation_AppCompat_Dialog (2131951664) also name different entries,
     * even though the rest of their names match.
     */
    public static final int Animation_AppCompat_Dialog = 2131951627;

    public static final int Animation_AppCompat_DropDownUp = 2131951628;

    public static final int Animation_AppCompat_Tooltip = 2131951629;

    public static final int Animation_Design_BottomSheetDialog = 2131951630;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131951631;

    /**
     * AppDialogTheme and its NEW, NEW_N2 and SoftInput children are theme IDs of the kind taken by
     * the Dialog(Context, int) constructor or AlertDialog.Builder(Context, int). A theme passed
     * there wraps the dialog's context when the dialog is created, so it has to be chosen before
     * construction. A dialog that already exists cannot switch to another of these through that
     * argument. The suffixes NEW and N2 are identifiers only; nothing in this class gives them a
     * meaning.
     */
    public static final int AppDialogTheme = 2131951632;

    public static final int AppDialogTheme_NEW = 2131951633;

    public static final int AppDialogTheme_NEW_N2 = 2131951634;

    /**
     * Any soft-input mode a theme declares is only a starting value. A later call to
     * Window.setSoftInputMode on the dialog's window replaces it, so the effective behaviour
     * depends on call order in the code that shows the dialog, not only on which of these
     * constants was chosen.
     */
    public static final int AppDialogTheme_SoftInput = 2131951635;

    /**
     * AppTheme heads a family of per-screen themes that runs to AppTheme_VideoDetailCheck. A theme
     * applied with Activity.setTheme affects only views inflated after the call. It must therefore
     * run before setContentView, and before anything else inflates layout; otherwise views already
     * created keep the old attributes. Moving a running activity to another of these themes takes
     * a recreate(), which rebuilds the view hierarchy under the new theme.
     */
    public static final int AppTheme = 2131951636;

    public static final int AppTheme_ADVDownload = 2131951637;

    public static final int AppTheme_CreateFilmList = 2131951638;

    public static final int AppTheme_DailyTaskActivity = 2131951639;

    public static final int AppTheme_FindVideo = 2131951640;

    /**
     * AppTheme_FullScreen_Share is one level below AppTheme_FullScreen by name, at 2131951642
     * against 2131951641. Swapping one for the other in a setTheme call is a change of resource,
     * not of a flag. Any difference between them lives entirely in their resource definitions,
     * which this class does not describe.
     */
    public static final int AppTheme_FullScreen = 2131951641;

    public static final int AppTheme_FullScreen_Share = 2131951642;

    public static final int AppTheme_Guide = 2131951643;

    public static final int AppTheme_HonorDetailActivity = 2131951644;

    /**
     * Light and Night variants appear in several families: AppTheme_Light and AppTheme_Night, and
     * later CardViewDefault, CommonLoading, ConfirmDialogStyle, DialogStyle, ErrorView and
     * ShareBottomDialogStyle. Each variant is a separate constant with no link in code. Code that
     * picks one by display mode has to name every pair itself. Adding a new variant means updating
     * every such choice, because nothing here maps a base style to its Light or Night form.
     */
    public static final int AppTheme_Light = 2131951645;

    public static final int AppTheme_Main = 2131951646;

    public static final int AppTheme_MeHonorActivity = 2131951647;

    public static final int AppTheme_Night = 2131951648;

    /**
     * AppTheme_PlayerRoomDetail and AppTheme_PlayerRoomRandomMath are kept exactly as spelled.
     * Renaming either field, including correcting its wording, changes the identifier every caller
     * compiles against. Callers would then fail to build until each reference is edited to match.
     */
    public static final int AppTheme_PlayerRoomDetail = 2131951649;

    public static final int AppTheme_PlayerRoomRandomMath = 2131951650;

    public static final int AppTheme_PopularizeActivity = 2131951651;

    public static final int AppTheme_PreviewImage = 2131951652;

    public static final int AppTheme_RewardVideo = 2131951653;

    public static final int AppTheme_Setting = 2131951654;

    public static final int AppTheme_Splash = 2131951655;

    /**
     * Screen themes from AppTheme_SquareRecommendVideo to AppTheme_VideoDetailCheck are
     * independent IDs even where their names look alike. Two screens meant to look the same should
     * both reference one constant rather than two near-identical ones. Otherwise a later change to
     * one theme's resources silently leaves the other screen behind.
     */
    public static final int AppTheme_SquareRecommendVideo = 2131951656;

    public static final int AppTheme_SubCommentList = 2131951657;

    public static final int AppTheme_TTAdvLandingPage = 2131951658;

    public static final int AppTheme_Translucent = 2131951659;

    public static final int AppTheme_VideoDetail = 2131951660;

    public static final int AppTheme_VideoDetailCheck = 2131951661;

    /**
     * Entries prefixed Base_ run from 2131951662 to 2131951870. Together with the Base_V and
     * Platform_ entries further down, they repeat suffixes found on unprefixed names such as
     * AlertDialog_AppCompat. Each prefix gives a distinct ID: Base_AlertDialog_AppCompat is
     * 2131951662 while AlertDialog_AppCompat is 2131951616. Choosing the wrong prefix still
     * compiles but applies a different style, so check the full name rather than the tail.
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
     * The TextAppearance_ entries in the Base_ family can be passed to
     * TextView.setTextAppearance(int) on API 23 and later, or to
     * TextViewCompat.setTextAppearance(TextView, int) on older releases. Either call copies only
     * the text attributes the appearance defines, such as size, colour and typeface, onto the view
     * and leaves the view's other attributes as they were. Calling it again with another ID
     * overwrites only what the new appearance defines.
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

    /**
     * The Widget_ActionBar, Widget_ActionMode and Widget_PopupMenu text appearances in this block
     * are ordinary constants like the rest. Each Inverse entry is a separate field, one above its
     * non-Inverse sibling where both exist; Base_TextAppearance_AppCompat_Widget_ActionBar_Title
     * is 2131951704 and its Inverse form is 2131951705. As elsewhere, that closeness in value
     * carries no meaning and must not be used to derive one ID from the other.
     */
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

    public static final int Base_TextAppearance_MaterialComponents_Badge = 2131951718;

    public static final int Base_TextAppearance_MaterialComponents_Button = 2131951719;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131951720;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951721;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951722;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951723;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951724;

    /**
     * Base_Theme_ entries are whole themes, not single-widget styles. Passing one where a widget
     * style is expected, such as the defStyleRes argument of a View constructor, compiles but
     * makes the view read its attributes from a theme definition. The int type gives no protection
     * against that mix-up, so the kind of each ID has to come from its name.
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
     * Base_ThemeOverlay_ entries, like the ThemeOverlay_ family later on, are meant to sit on top
     * of an existing theme rather than replace it. When a ContextThemeWrapper is built with one of
     * them, only the attributes the overlay defines change. Every other attribute still comes from
     * the wrapped context's theme, so the result depends on both the overlay and the base it
     * wraps.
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
     * The V14, V21, V22, V23, V26, V28 and V7 segments are part of the identifiers as written.
     * Nothing in this class chooses among them for the running device: a caller that names
     * Base_V21_Theme_AppCompat gets 2131951780 on every device. A field here never resolves to a
     * different sibling on its own.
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

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951799;

    public static final int Base_V7_Widget_AppCompat_EditText = 2131951800;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951801;

    /**
     * Base_Widget_ entries are per-widget styles. When one is passed as defStyleRes to the
     * four-argument View constructor or to obtainStyledAttributes, the platform uses it only if
     * the defStyleAttr theme attribute is 0 or is not set in the current theme. Attributes given
     * in the layout XML still take priority over it. So changing which constant is passed may have
     * no visible effect when the theme already supplies a default style.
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

    /**
     * Base_Widget_AppCompat_DrawerArrowToggle (2131951824) and
     * Base_Widget_AppCompat_DrawerArrowToggle_Common (2131951825) are two entries whose names
     * differ by a suffix only. Code that applies one should not assume it also applies the other;
     * any link between them lies in the resource definitions, which this class does not expose.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951824;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951825;

    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951826;

    public static final int Base_Widget_AppCompat_EditText = 2131951827;

    public static final int Base_Widget_AppCompat_ImageButton = 2131951828;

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

    /**
     * The Base_Widget_Design_ and Base_Widget_MaterialComponents_ entries mirror public
     * Widget_Design_ and Widget_MaterialComponents_ names near the end of the class. For example,
     * Base_Widget_MaterialComponents_TextInputLayout is 2131951869 while
     * Widget_MaterialComponents_TextInputLayout_FilledBox is 2131952420. A caller must pick the
     * exact constant it means, since nothing redirects a Base_ ID to its public counterpart.
     */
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
     * BaseDialog, BaseDialog_BottomSheet and BaseDialog_BottomSheet_Comment form a three-level
     * naming chain (2131951871 to 2131951873). Whether the deeper ones inherit from the shallower
     * ones is settled in the resource files. A caller that passes BaseDialog_BottomSheet_Comment
     * gets only what that style resolves to, never a merge of all three IDs.
     */
    public static final int BaseDialog = 2131951871;

    public static final int BaseDialog_BottomSheet = 2131951872;

    public static final int BaseDialog_BottomSheet_Comment = 2131951873;

    /**
     * Button and Button_Loadable share names with platform widget classes or concepts, but they
     * are only int fields of this class. Writing Button in code that also imports
     * android.widget.Button refers to the class, so the style has to be written as R$style.Button
     * to reach this constant. The same holds for ImageButton and RecyclerView below.
     */
    public static final int Button = 2131951874;

    public static final int Button_Loadable = 2131951875;

    /**
     * CardView, CardView_Dark and CardView_Light form one family, and CardViewDefault with its
     * Light and Night children forms a second. The two are unrelated identifiers despite the
     * shared word. A screen switching card appearance by mode must decide which family it draws
     * from, and stay with it, to keep the Light and Night halves matched.
     */
    public static final int CardView = 2131951876;

    public static final int CardView_Dark = 2131951877;

    public static final int CardView_Light = 2131951878;

    public static final int CardViewDefault = 2131951879;

    public static final int CardViewDefault_Light = 2131951880;

    public static final int CardViewDefault_Night = 2131951881;

    /**
     * CommonLoading, ConfirmDialogStyle and DialogStyle each come as a base with Light and Night
     * children on three consecutive values; CommonLoading, for example, covers 2131951882 to
     * 2131951884. Code choosing by mode picks one of the three ints directly. Passing the base ID
     * gives whatever the base style defines, with no automatic switch to the Light or Night child.
     */
    public static final int CommonLoading = 2131951882;

    public static final int CommonLoading_Light = 2131951883;

    public static final int CommonLoading_Night = 2131951884;

    public static final int ConfirmDialogStyle = 2131951885;

    public static final int ConfirmDialogStyle_Light = 2131951886;

    public static final int ConfirmDialogStyle_Night = 2131951887;

    /**
     * DanmakuEditDialogShadowStyle and DanmkauReportItemTextStyle spell their first word with
     * different letter orders. A text search for one spelling misses the other. Changing either
     * spelling renames the field, and every reference to it would have to change at the same time
     * to keep compiling.
     */
    public static final int DanmakuEditDialogShadowStyle = 2131951888;

    public static final int DanmkauReportItemTextStyle = 2131951889;

    /**
     * From here the sequence is visibly sparse: 2131951889 is followed by 2131951891, 2131951892
     * by 2131951894, and 2131951898 by 2131951902. Across the whole class, 814 fields occupy the
     * range 2131951616 to 2131952450, which spans 835 values, so 21 values in that range belong to
     * no field here. Loops or lookups that assume a dense range would meet numbers with no
     * constant.
     */
    public static final int DialogAnimationRight = 2131951891;

    public static final int DialogAnimationUp = 2131951892;

    /**
     * DialogFullScreen and DialogStyle sit apart from the AppDialogTheme and BaseDialog families
     * despite the shared word Dialog. Each is its own resource. Code that builds dialogs should
     * reference one chosen constant per kind of dialog, so that a change to one dialog style's
     * resources reaches every dialog meant to share it.
     */
    public static final int DialogFullScreen = 2131951894;

    public static final int DialogStyle = 2131951896;

    public static final int DialogStyle_Light = 2131951897;

    public static final int DialogStyle_Night = 2131951898;

    /**
     * EmptyTheme and ErrorView with its Light and Night children are ordinary IDs with nonzero
     * values. Android treats resource ID 0 as no resource. Every value in this class is positive
     * and far above 0 (the smallest is 2131951616), so a caller that uses 0 as a sentinel for "no
     * style chosen" can never confuse it with one of these.
     */
    public static final int EmptyTheme = 2131951902;

    public static final int ErrorView = 2131951903;

    public static final int ErrorView_Light = 2131951904;

    public static final int ErrorView_Night = 2131951905;

    public static final int FilmShadowContainerStyle = 2131951906;

    public static final int ImageButton = 2131951909;

    /**
     * Loading_More, like Anim and CommonLoading, is referenced only by this exact field name.
     * Because these fields are constant variables, a switch over a style ID may list Loading_More
     * and its neighbours as case labels. That is possible only because every value is distinct:
     * the strictly rising list rules out duplicate case labels.
     */
    public static final int Loading_More = 2131951914;

    /**
     * The MaterialAlertDialog_MaterialComponents entries cover the body text, date-picker parts
     * and the Title Icon, Panel and Text pieces, each with a CenterStacked form. Every
     * CenterStacked form is one above its plain sibling: Title_Icon is 2131951919 and
     * Title_Icon_CenterStacked is 2131951920. The two are still independent resources, so
     * switching a title layout means changing which constant is referenced, not adjusting a
     * number.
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
     * MeSettingArrowRight and MyDialogStyle are named as they stand and carry no structure beyond
     * their values (2131951926 and 2131951929). As with every field here, the number is fixed in
     * this class, so referencing code must be rebuilt before it sees a changed value.
     */
    public static final int MeSettingArrowRight = 2131951926;

    public static final int MyDialogStyle = 2131951929;

    /**
     * Platform_ entries, including the Platform_V21 and Platform_V25 ones, form yet another prefix
     * family alongside Base_ and the unprefixed names. Platform_AppCompat (2131951931),
     * Base_V7_Theme_AppCompat (2131951794) and Theme_AppCompat (2131952125) are three different
     * IDs. Picking among them is a choice of resource, not of version logic in code.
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
     * In the PlayerRoomVideo entries, Base appears as a trailing suffix, not a leading prefix:
     * PlayerRoomVideoHallOnlineNumTextStyleBase is 2131951947, one above the style without it.
     * This suffix form is a naming choice distinct from the Base_ prefix used elsewhere, so
     * searches for base styles need to cover both patterns.
     */
    public static final int PlayerRoomVideoDetailAnthologyItemStyle = 2131951945;

    public static final int PlayerRoomVideoHallOnlineNumTextStyle = 2131951946;

    public static final int PlayerRoomVideoHallOnlineNumTextStyleBase = 2131951947;

    public static final int PlayerRoomVideoShadowContainerStyle = 2131951948;

    /**
     * RecyclerView and RecyclerView_Base are int fields that share their leading name with the
     * androidx widget class. In a file that imports that class, the bare name RecyclerView refers
     * to the class, so the style must be written as R$style.RecyclerView. The underscore field
     * RecyclerView_Base has no such clash.
     */
    public static final int RecyclerView = 2131951949;

    public static final int RecyclerView_Base = 2131951950;

    /**
     * RtlOverlay_ and RtlUnderlay_ entries are separate constants for right-to-left layout
     * variants of AppCompat pieces. Nothing in this class swaps them in by layout direction. Any
     * such selection happens in the resource system or in the code that applies them, never by
     * looking up a neighbouring field here.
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
     * SettingLoadableButtonStyle stands alone under its own name, separate from Button_Loadable
     * even though both names refer to loading. A button restyled in one place does not change in
     * the other, because the two fields hold different IDs (2131951968 against 2131951875).
     */
    public static final int SettingLoadableButtonStyle = 2131951968;

    /**
     * ShapeAppearance_ entries describe corner shapes, and the ShapeAppearanceOverlay_ entries
     * below adjust them. ShapeAppearanceModel.builder(Context, int, int) takes one of each: a base
     * appearance ID and an overlay ID, with 0 for the overlay meaning none. Attributes set in the
     * overlay override the base. So pairing ShapeAppearance_MaterialComponents_SmallComponent with
     * ShapeAppearanceOverlay_Cut yields the small-component shape with the overlay's changes
     * applied on top.
     */
    public static final int ShapeAppearance_MaterialComponents = 2131951969;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131951970;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131951971;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131951972;

    public static final int ShapeAppearance_MaterialComponents_Test = 2131951973;

    /**
     * ShapeAppearanceOverlay and its named children, such as BottomRightCut, TopLeftCut and the
     * DifferentCornerSize ones, are overlays only. Passed as the base appearance instead of the
     * overlay, they would supply just the attributes they define, and the rest would fall back to
     * defaults. Keep them in the overlay position of any call that takes both.
     */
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
     * ShareBottomDialogStyle follows the same base, Light and Night triple pattern (2131951989 to
     * 2131951991) as ConfirmDialogStyle and DialogStyle. ShareTypeTextStyle just after it is a
     * separate text style. Changing how a share sheet looks may need edits to both, since neither
     * ID refers to the other.
     */
    public static final int ShareBottomDialogStyle = 2131951989;

    public static final int ShareBottomDialogStyle_Light = 2131951990;

    public static final int ShareBottomDialogStyle_Night = 2131951991;

    public static final int ShareTypeTextStyle = 2131951992;

    /**
     * SpinKitView entries form a grid of three sizes (plain, _Large, _Small) by eleven shapes,
     * plus the three size heads: 36 fields from 2131951993 to 2131952028. Since the list is
     * alphabetical, the Large and Small groups fall between FoldingCube and Pulse of the plain
     * group. The size of a variant therefore cannot be read from where its value falls in the
     * range, only from its name.
     */
    public static final int SpinKitView = 2131951993;

    public static final int SpinKitView_ChasingDots = 2131951994;

    public static final int SpinKitView_Circle = 2131951995;

    public static final int SpinKitView_CubeGrid = 2131951996;

    public static final int SpinKitView_DoubleBounce = 2131951997;

    public static final int SpinKitView_FadingCircle = 2131951998;

    public static final int SpinKitView_FoldingCube = 2131951999;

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
     * SwitchButtonMD is referenced exactly as written; the MD suffix is part of the identifier.
     * Like every other field it is a constant variable, so a changed value reaches callers only
     * after they are recompiled against this class.
     */
    public static final int SwitchButtonMD = 2131952029;

    /**
     * The Test_ and TestStyle/TestTheme entries are ordinary constants with real IDs, like every
     * other field here. Nothing in this class limits them to tests. A reference from production
     * code compiles and resolves just as any other style would, so the name alone keeps them
     * apart.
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
     * The unprefixed TextAppearance_AppCompat_ entries parallel the Base_TextAppearance_AppCompat_
     * ones but carry different IDs: TextAppearance_AppCompat_Body1 is 2131952042 while
     * Base_TextAppearance_AppCompat_Body1 is 2131951674. Code applying a text appearance should
     * pass the exact constant it means. Either one fed to setTextAppearance applies only the
     * attributes that particular appearance defines.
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
     * The TextAppearance_Compat_Notification entries each have a Media form one value above them,
     * for example Info at 2131952090 and Info_Media at 2131952091. As with other pairs, choosing
     * the media look means referencing the Media field itself; nothing here maps one to the other.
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

    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952099;

    public static final int TextAppearance_Design_Counter = 2131952100;

    public static final int TextAppearance_Design_Counter_Overflow = 2131952101;

    public static final int TextAppearance_Design_Error = 2131952102;

    public static final int TextAppearance_Design_HelperText = 2131952103;

    public static final int TextAppearance_Design_Hint = 2131952104;

    public static final int TextAppearance_Design_Snackbar_Message = 2131952105;

    public static final int TextAppearance_Design_Tab = 2131952106;

    /**
     * The TextAppearance_MaterialComponents_ type scale runs from Headline1 to Headline6, then
     * Overline and Subtitle1 to 2. The numbers in the names are part of the identifiers, not an
     * index: Headline1 is 2131952113 and Headline6 is 2131952118, but code must not compute a
     * headline ID from its number. The values only happen to be consecutive in this stretch.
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

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952122;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952123;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952124;

    /**
     * Theme_AppCompat and its descendants are whole activity or dialog themes. An
     * AppCompatActivity throws an IllegalStateException during setup if its theme does not derive
     * from an AppCompat theme. So a screen that extends AppCompatActivity must be given a constant
     * whose resource has that ancestry, which the int value here cannot show.
     */
    public static final int Theme_AppCompat = 2131952125;

    public static final int Theme_AppCompat_CompactMenu = 2131952126;

    /**
     * The DayNight entries resolve colours according to the night-mode setting that
     * AppCompatDelegate applies to the configuration. Changing that setting while an activity runs
     * recreates it so the theme is re-read. Unlike the explicit Light and Night pairs elsewhere in
     * this class, one constant covers both modes.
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
     * Theme_Design entries and their Light, NoActionBar and BottomSheetDialog forms are whole
     * themes, like Theme_AppCompat. Passing one where a dialog theme is expected, or the reverse,
     * compiles but changes how the window and its widgets are styled. Check the full name before
     * swapping between them.
     */
    public static final int Theme_Design = 2131952146;

    public static final int Theme_Design_BottomSheetDialog = 2131952147;

    public static final int Theme_Design_Light = 2131952148;

    public static final int Theme_Design_Light_BottomSheetDialog = 2131952149;

    public static final int Theme_Design_Light_NoActionBar = 2131952150;

    public static final int Theme_Design_NoActionBar = 2131952151;

    /**
     * Theme_MaterialComponents entries come in plain and _Bridge forms, one value apart where both
     * exist; Theme_MaterialComponents is 2131952152 and Theme_MaterialComponents_Bridge is
     * 2131952154. Each is a separate resource. Moving a screen between the forms is done by
     * referencing the other field, never by adjusting a number.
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
     * Theme_MaterialComponents_Light_BarSize and Theme_MaterialComponents_Light_LargeTouch are two
     * more Light-theme entries whose suffixes are part of their names only. Theme_Widget_Text a
     * little below is a separate theme entry despite the word Widget in its name.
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

    public static final int Theme_Widget_Text = 2131952201;

    /**
     * ThemeOverlay_ entries are meant to wrap an existing theme. Wrapping the context with a
     * ContextThemeWrapper using one of these changes only the attributes the overlay defines, and
     * the wrapped context's theme still supplies the rest. Applying the same overlay twice has no
     * further effect beyond the first application, because the same attributes are simply set
     * again.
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

    /**
     * ThemeOverlay_Design_TextInputEditText (2131952211) and the
     * ThemeOverlay_MaterialComponents_TextInputEditText family (from 2131952240) are separate
     * overlays for text-entry fields. The FilledBox, OutlinedBox and Dense variants each have
     * their own ID, so a field's look changes only when the caller references a different
     * constant.
     */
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
     * TransparentDialogActivity is a theme-style entry named for an activity. It is still only an
     * int; applying it to an activity or dialog happens wherever the ID is passed. Callers should
     * not assume from the name alone what window attributes it sets.
     */
    public static final int TransparentDialogActivity = 2131952247;

    /**
     * VideoDetailAnthologyItemStyle, VideoDetailFeedbackTagStyle and VideoDetailFunButton continue
     * after a skip in the numbering, from 2131952247 to 2131952252. The jump does not signal any
     * group boundary; like every gap here, it only means those values belong to no field in this
     * class.
     */
    public static final int VideoDetailAnthologyItemStyle = 2131952252;

    public static final int VideoDetailFeedbackTagStyle = 2131952253;

    public static final int VideoDetailFunButton = 2131952254;

    /**
     * The Widget_AppCompat_ entries are the public widget styles matching the
     * Base_Widget_AppCompat_ ones. When passed as defStyleRes they apply only if the theme leaves
     * the relevant defStyleAttr unset. So a custom view that also passes a theme attribute may
     * never see the style chosen here.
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

    /**
     * The Light ActionBar and ActionButton entries in this block have separate _Inverse fields,
     * for example Widget_AppCompat_Light_ActionBar_Solid at 2131952283 and its Inverse form at
     * 2131952284. Choosing inverted colours means picking the Inverse constant explicitly; neither
     * ID implies the other.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131952282;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952283;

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
     * Widget_Compat_NotificationActionContainer and NotificationActionText, and the Widget_Design_
     * styles after them, are widget styles, not text appearances. Passing them to
     * setTextAppearance compiles but applies only whatever text attributes they happen to define.
     * Use them where a widget style is expected.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952329;

    public static final int Widget_Compat_NotificationActionText = 2131952330;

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
     * The PrimarySurface forms in the Widget_MaterialComponents families are separate from the
     * Primary and Surface forms. Widget_MaterialComponents_Toolbar_Primary is 2131952430,
     * Toolbar_PrimarySurface 2131952431 and Toolbar_Surface 2131952432. Choosing among them is a
     * matter of referencing the right field, since this class holds no rule for picking one.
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
     * The MaterialCalendar widget styles cover days, years, the header and the fullscreen form,
     * each as its own constant from 2131952388 to 2131952405. Selected, Today and Invalid are
     * separate styles, not states of one style. Any code styling calendar cells by hand must pick
     * the matching constant for each state.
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

    /**
     * The TextInputLayout FilledBox and OutlinedBox styles each come in Dense and
     * ExposedDropdownMenu forms, four per box type, from 2131952420 to 2131952427. The combined
     * Dense_ExposedDropdownMenu forms are fields of their own, so a field that needs both traits
     * has to reference that combined constant.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952420;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952421;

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
     * Widget_Support_CoordinatorLayout is the last of the widget styles; the entries that follow
     * break from the capitalised naming. Ordering by name is why lowercase and underscore-led
     * names come after it, with the values continuing to rise in step.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131952433;

    /**
     * Names such as __Base_Night__ and __Dialog__Base__ begin and end with underscores, which Java
     * allows in identifiers. The doubled underscores are part of each name, so a caller must write
     * them exactly; __Base__ (2131952435) and __Base__Base__ (2131952436) are different fields.
     */
    public static final int __Base_Night__ = 2131952434;

    public static final int __Base__ = 2131952435;

    public static final int __Base__Base__ = 2131952436;

    public static final int __Dialog__Base__ = 2131952437;

    /**
     * The lowercase entries from here on, with prefixes bd_, ksad_, tt_ and ttdownloader_, are
     * used as they stand. They are ordinary constants like the rest. Their lowercase style does
     * not change how they are referenced, and renaming any of them would break every caller that
     * names it.
     */
    public static final int bd_activity_dialog_theme = 2131952438;

    public static final int bd_custom_notification_text = 2131952439;

    public static final int bd_custom_notification_title = 2131952440;

    public static final int bd_custom_progress_bar = 2131952441;

    public static final int ksad_RewardCardBtnInstall = 2131952442;

    public static final int ksad_RewardCardTag = 2131952443;

    public static final int ksad_RewardCardTagWhite = 2131952444;

    /**
     * The tt_appdownloader_style entries include both progress_bar and progress_bar_new as
     * separate fields, 2131952448 and 2131952449. Switching a progress bar between them means
     * changing which constant is referenced; the later one is a different resource, not an update
     * to the earlier one.
     */
    public static final int tt_appdownloader_style_detail_download_progress_bar = 2131952445;

    public static final int tt_appdownloader_style_notification_text = 2131952446;

    public static final int tt_appdownloader_style_notification_title = 2131952447;

    public static final int tt_appdownloader_style_progress_bar = 2131952448;

    public static final int tt_appdownloader_style_progress_bar_new = 2131952449;

    /**
     * ttdownloader_translucent_dialog holds the highest value in the class, 2131952450. With the
     * lowest, AlertDialog_AppCompat at 2131951616, that bounds every style ID here. A range check
     * such as id >= 2131951616 && id <= 2131952450 would still accept the 21 values inside that
     * range that belong to no field.
     */
    public static final int ttdownloader_translucent_dialog = 2131952450;

    /**
     * The only constructor is private and has an empty body, so code outside the class cannot
     * create an instance, and there is nothing for an instance to hold. Every member is a static
     * constant reached through the class name.
     */
    private R$style() {
    }
}
