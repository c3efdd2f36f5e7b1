package com.dorvetor.module.web;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int color_web_181818 = 2131034240;

        private color() {
        }
    }

    public static final class drawable {
        public static final int shap_web_progressbar = 2131165719;
        public static final int shape_share_btn = 2131165751;
        public static final int web_default_progressbar = 2131165788;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_save = 2131296506;
        public static final int iv_poster = 2131296756;
        public static final int navigation = 2131296952;
        public static final int web = 2131297439;
        public static final int web_pb = 2131297441;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_web = 2131492921;
        public static final int dialog_share_image = 2131492962;

        private layout() {
        }
    }
}
