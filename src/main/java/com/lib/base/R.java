package com.lib.base;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_sheet_slide_in = 2130771988;
        public static final int bottom_sheet_slide_out = 2130771989;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034147;
        public static final int black10 = 2131034148;
        public static final int black15 = 2131034149;
        public static final int black20 = 2131034150;
        public static final int black25 = 2131034151;
        public static final int black30 = 2131034152;
        public static final int black35 = 2131034153;
        public static final int black40 = 2131034154;
        public static final int black45 = 2131034155;
        public static final int black5 = 2131034156;
        public static final int black50 = 2131034157;
        public static final int black55 = 2131034158;
        public static final int black60 = 2131034159;
        public static final int black65 = 2131034160;
        public static final int black70 = 2131034161;
        public static final int black75 = 2131034162;
        public static final int black80 = 2131034163;
        public static final int black85 = 2131034164;
        public static final int black90 = 2131034165;
        public static final int black95 = 2131034166;
        public static final int blue = 2131034167;
        public static final int gold = 2131034307;
        public static final int gray = 2131034308;
        public static final int green = 2131034310;
        public static final int orange = 2131034794;
        public static final int panda = 2131034796;
        public static final int pink = 2131034797;
        public static final int purple = 2131034850;
        public static final int red = 2131034852;
        public static final int transparent = 2131034878;
        public static final int white = 2131034923;
        public static final int white10 = 2131034924;
        public static final int white15 = 2131034925;
        public static final int white20 = 2131034926;
        public static final int white25 = 2131034927;
        public static final int white30 = 2131034928;
        public static final int white35 = 2131034929;
        public static final int white40 = 2131034930;
        public static final int white45 = 2131034931;
        public static final int white5 = 2131034932;
        public static final int white50 = 2131034933;
        public static final int white55 = 2131034934;
        public static final int white60 = 2131034935;
        public static final int white65 = 2131034936;
        public static final int white70 = 2131034937;
        public static final int white75 = 2131034938;
        public static final int white80 = 2131034939;
        public static final int white85 = 2131034940;
        public static final int white90 = 2131034941;
        public static final int white95 = 2131034942;
        public static final int yellow = 2131034943;

        private color() {
        }
    }

    public static final class style {
        public static final int BottomSheetDialog = 2131886362;
        public static final int BottomSheetDialog_Ani = 2131886363;
        public static final int bottomSheetStyleWrapper = 2131887178;

        private style() {
        }
    }
}
