package com.app.kits;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bar_leftDrawable = 2130903151;
        public static final int bar_leftDrawablePadding = 2130903152;
        public static final int bar_leftDrawableSize = 2130903153;
        public static final int bar_leftDrawableTint = 2130903154;
        public static final int bar_leftText = 2130903155;
        public static final int bar_leftTextColor = 2130903156;
        public static final int bar_leftTextHint = 2130903157;
        public static final int bar_leftTextSize = 2130903158;
        public static final int bar_lineDrawable = 2130903159;
        public static final int bar_lineMargin = 2130903160;
        public static final int bar_lineSize = 2130903161;
        public static final int bar_lineVisible = 2130903162;
        public static final int bar_rightDrawable = 2130903163;
        public static final int bar_rightDrawablePadding = 2130903164;
        public static final int bar_rightDrawableSize = 2130903165;
        public static final int bar_rightDrawableTint = 2130903166;
        public static final int bar_rightText = 2130903167;
        public static final int bar_rightTextColor = 2130903168;
        public static final int bar_rightTextHint = 2130903169;
        public static final int bar_rightTextSize = 2130903170;
        public static final int drawableHeight = 2130903495;
        public static final int drawableWidth = 2130903503;
        public static final int errorColor = 2130903530;
        public static final int fillDrawable = 2130903573;
        public static final int fontLibrary = 2130903606;
        public static final int grade = 2130903633;
        public static final int gradeCount = 2130903634;
        public static final int gradeHeight = 2130903635;
        public static final int gradeSpace = 2130903636;
        public static final int gradeStep = 2130903637;
        public static final int gradeWidth = 2130903638;
        public static final int halfDrawable = 2130903657;
        public static final int inputRegex = 2130903740;
        public static final int ios = 2130903742;
        public static final int nav_backgroundColor = 2130904046;
        public static final int nav_leftNavIcon = 2130904047;
        public static final int nav_rightNavIcon = 2130904048;
        public static final int nav_rightNavText = 2130904049;
        public static final int nav_rightNavTextColor = 2130904050;
        public static final int nav_rightNavTextSize = 2130904051;
        public static final int nav_searchShowLeftNav = 2130904052;
        public static final int nav_showNavArrow = 2130904053;
        public static final int nav_showTitleIcon = 2130904054;
        public static final int nav_subtitle = 2130904055;
        public static final int nav_subtitleColor = 2130904056;
        public static final int nav_title = 2130904057;
        public static final int nav_titleColor = 2130904058;
        public static final int nav_titleIcon = 2130904059;
        public static final int nav_titleViewRes = 2130904060;
        public static final int need_offset = 2130904067;
        public static final int normalDrawable = 2130904071;
        public static final int pathColor = 2130904104;
        public static final int pb_animDuration = 2130904107;
        public static final int pb_lineColor = 2130904108;
        public static final int pb_lineSize = 2130904109;
        public static final int progressColor = 2130904133;
        public static final int progressStrokeColor = 2130904134;
        public static final int progressStrokeWidth = 2130904135;
        public static final int progressStyle = 2130904136;
        public static final int regexType = 2130904187;
        public static final int scaleRatio = 2130904208;
        public static final int segmentLength = 2130904221;
        public static final int segmentWidth = 2130904222;
        public static final int setting_v_icon = 2130904244;
        public static final int setting_v_title = 2130904245;
        public static final int sizeRatio = 2130904343;
        public static final int succeedColor = 2130904458;
        public static final int swipe_direction = 2130904469;
        public static final int swipe_enable = 2130904470;
        public static final int triangle = 2130904672;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_base_content = 2131034218;
        public static final int color_base_title = 2131034219;
        public static final int color_speed_808C9D = 2131034238;
        public static final int kits_white = 2131034313;
        public static final int panda = 2131034796;
        public static final int transparent = 2131034878;

        private color() {
        }
    }

    public static final class drawable {
        public static final int shape_red_point = 2131165749;

        private drawable() {
        }
    }

    public static final class id {
        public static final int chinese = 2131296530;
        public static final int count = 2131296561;
        public static final int english = 2131296626;
        public static final int half = 2131296676;
        public static final int iv_icon = 2131296744;
        public static final int layout_title_view = 2131296853;
        public static final int left = 2131296858;
        public static final int leftNavActionIv = 2131296859;
        public static final int leftNavView = 2131296860;
        public static final int loading = 2131296877;
        public static final int mobile = 2131296913;
        public static final int name = 2131296950;
        public static final int nav_title_layout = 2131296951;
        public static final int nonnull = 2131296969;
        public static final int number = 2131296976;
        public static final int nvaSubtitle = 2131296977;
        public static final int nvaTitle = 2131296978;
        public static final int one = 2131296984;
        public static final int progress = 2131297020;
        public static final int right = 2131297067;
        public static final int rightNavAction = 2131297068;
        public static final int rightNavActionIv = 2131297069;
        public static final int rightNavActionTv = 2131297070;
        public static final int titleIcon = 2131297261;
        public static final int tv_title = 2131297379;
        public static final int view_red_point = 2131297424;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_navigation_bar = 2131493024;
        public static final int setting_vertical_item = 2131493139;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int back_finish = 2131623936;
        public static final int img_progress_ios_light = 2131624092;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int Alert_Button_Negative = 2131886080;
        public static final int Alert_Button_Positive = 2131886081;
        public static final int CustomDialog = 2131886368;
        public static final int alert_dialog = 2131887174;
        public static final int identify_dialog = 2131887180;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ChrysanthemumLoadingView_pathColor = 0;
        public static final int ChrysanthemumLoadingView_segmentLength = 1;
        public static final int ChrysanthemumLoadingView_segmentWidth = 2;
        public static final int CustomViewStub_android_layout = 0;
        public static final int DrawableTextView_drawableHeight = 0;
        public static final int DrawableTextView_drawableWidth = 1;
        public static final int FontIconView_fontLibrary = 0;
        public static final int NavigationBar_nav_backgroundColor = 0;
        public static final int NavigationBar_nav_leftNavIcon = 1;
        public static final int NavigationBar_nav_rightNavIcon = 2;
        public static final int NavigationBar_nav_rightNavText = 3;
        public static final int NavigationBar_nav_rightNavTextColor = 4;
        public static final int NavigationBar_nav_rightNavTextSize = 5;
        public static final int NavigationBar_nav_searchShowLeftNav = 6;
        public static final int NavigationBar_nav_showNavArrow = 7;
        public static final int NavigationBar_nav_showTitleIcon = 8;
        public static final int NavigationBar_nav_subtitle = 9;
        public static final int NavigationBar_nav_subtitleColor = 10;
        public static final int NavigationBar_nav_title = 11;
        public static final int NavigationBar_nav_titleColor = 12;
        public static final int NavigationBar_nav_titleIcon = 13;
        public static final int NavigationBar_nav_titleViewRes = 14;
        public static final int PlayButton_pb_animDuration = 0;
        public static final int PlayButton_pb_lineColor = 1;
        public static final int PlayButton_pb_lineSize = 2;
        public static final int ProgressView_progressStrokeColor = 0;
        public static final int ProgressView_progressStrokeWidth = 1;
        public static final int RatioFrameLayout_sizeRatio = 0;
        public static final int RegexEditText_inputRegex = 0;
        public static final int RegexEditText_regexType = 1;
        public static final int ScaleImageView_scaleRatio = 0;
        public static final int SettingBar_bar_leftDrawable = 0;
        public static final int SettingBar_bar_leftDrawablePadding = 1;
        public static final int SettingBar_bar_leftDrawableSize = 2;
        public static final int SettingBar_bar_leftDrawableTint = 3;
        public static final int SettingBar_bar_leftText = 4;
        public static final int SettingBar_bar_leftTextColor = 5;
        public static final int SettingBar_bar_leftTextHint = 6;
        public static final int SettingBar_bar_leftTextSize = 7;
        public static final int SettingBar_bar_lineDrawable = 8;
        public static final int SettingBar_bar_lineMargin = 9;
        public static final int SettingBar_bar_lineSize = 10;
        public static final int SettingBar_bar_lineVisible = 11;
        public static final int SettingBar_bar_rightDrawable = 12;
        public static final int SettingBar_bar_rightDrawablePadding = 13;
        public static final int SettingBar_bar_rightDrawableSize = 14;
        public static final int SettingBar_bar_rightDrawableTint = 15;
        public static final int SettingBar_bar_rightText = 16;
        public static final int SettingBar_bar_rightTextColor = 17;
        public static final int SettingBar_bar_rightTextHint = 18;
        public static final int SettingBar_bar_rightTextSize = 19;
        public static final int SettingVerticalItem_setting_v_icon = 0;
        public static final int SettingVerticalItem_setting_v_title = 1;
        public static final int SimpleRatingBar_fillDrawable = 0;
        public static final int SimpleRatingBar_grade = 1;
        public static final int SimpleRatingBar_gradeCount = 2;
        public static final int SimpleRatingBar_gradeHeight = 3;
        public static final int SimpleRatingBar_gradeSpace = 4;
        public static final int SimpleRatingBar_gradeStep = 5;
        public static final int SimpleRatingBar_gradeWidth = 6;
        public static final int SimpleRatingBar_halfDrawable = 7;
        public static final int SimpleRatingBar_normalDrawable = 8;
        public static final int SlantedTextView_android_colorBackground = 0;
        public static final int SlantedTextView_android_gravity = 4;
        public static final int SlantedTextView_android_paddingHorizontal = 6;
        public static final int SlantedTextView_android_paddingVertical = 7;
        public static final int SlantedTextView_android_text = 5;
        public static final int SlantedTextView_android_textColor = 3;
        public static final int SlantedTextView_android_textSize = 1;
        public static final int SlantedTextView_android_textStyle = 2;
        public static final int SlantedTextView_triangle = 8;
        public static final int SubmitButton_errorColor = 0;
        public static final int SubmitButton_progressColor = 1;
        public static final int SubmitButton_progressStyle = 2;
        public static final int SubmitButton_succeedColor = 3;
        public static final int SwipeDragLayout_ios = 0;
        public static final int SwipeDragLayout_need_offset = 1;
        public static final int SwipeDragLayout_swipe_direction = 2;
        public static final int SwipeDragLayout_swipe_enable = 3;
        public static final int SwitchButton_android_checked = 1;
        public static final int SwitchButton_android_enabled = 0;
        public static final int[] ChrysanthemumLoadingView = {2130904104, 2130904221, 2130904222};
        public static final int[] CustomViewStub = {16842994};
        public static final int[] DrawableTextView = {2130903495, 2130903503};
        public static final int[] FontIconView = {2130903606};
        public static final int[] NavigationBar = {2130904046, 2130904047, 2130904048, 2130904049, 2130904050, 2130904051, 2130904052, 2130904053, 2130904054, 2130904055, 2130904056, 2130904057, 2130904058, 2130904059, 2130904060};
        public static final int[] PlayButton = {2130904107, 2130904108, 2130904109};
        public static final int[] ProgressView = {2130904134, 2130904135};
        public static final int[] RatioFrameLayout = {2130904343};
        public static final int[] RegexEditText = {2130903740, 2130904187};
        public static final int[] ScaleImageView = {2130904208};
        public static final int[] SettingBar = {2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170};
        public static final int[] SettingVerticalItem = {2130904244, 2130904245};
        public static final int[] SimpleRatingBar = {2130903573, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903657, 2130904071};
        public static final int[] SlantedTextView = {16842801, 16842901, 16842903, 16842904, 16842927, 16843087, 16844093, 16844094, 2130904672};
        public static final int[] SubmitButton = {2130903530, 2130904133, 2130904136, 2130904458};
        public static final int[] SwipeDragLayout = {2130903742, 2130904067, 2130904469, 2130904470};
        public static final int[] SwitchButton = {16842766, 16843014};

        private styleable() {
        }
    }
}
