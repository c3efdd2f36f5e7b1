package com.module.config;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int config_install = 2131820728;
        public static final int config_install_failed = 2131820729;
        public static final int config_update = 2131820730;
        public static final int config_update_app = 2131820731;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_app_upgrade = 2131492944;
    }

    public static final class drawable {
        private drawable() {
        }
        public static final int shape_update = 2131165756;
    }

    public static final class id {
        private id() {
        }

        public static final int iv_close = 2131296737;
        public static final int btn_update = 2131296509;
        public static final int scroll_content = 2131297098;
        public static final int tv_upgrade_content = 2131297382;
        public static final int progress = 2131297020;
        public static final int tv_app_version_name = 2131297292;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_app_upgrade = 2131623951;
    }
}
