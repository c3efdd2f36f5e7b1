package com.lib.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ani_alpha_in = 2130771980;
        public static final int ani_alpha_out = 2130771981;
        public static final int ani_bottom_in = 2130771982;
        public static final int ani_bottom_out = 2130771983;
        public static final int ani_top_in = 2130771986;
        public static final int ani_top_out = 2130771987;

        private anim() {
        }
    }

    public static final class attr {
        public static final int setting_content = 2130904229;
        public static final int setting_in_content = 2130904230;
        public static final int setting_in_content_image = 2130904231;
        public static final int setting_in_content_show = 2130904232;
        public static final int setting_in_indicator_margin_start = 2130904233;
        public static final int setting_in_indicator_show = 2130904234;
        public static final int setting_in_show_content_image = 2130904235;
        public static final int setting_in_show_lines = 2130904236;
        public static final int setting_in_title = 2130904237;
        public static final int setting_show_lines = 2130904238;
        public static final int setting_switch_content = 2130904239;
        public static final int setting_switch_show_content = 2130904240;
        public static final int setting_switch_show_lines = 2130904241;
        public static final int setting_switch_title = 2130904242;
        public static final int setting_title = 2130904243;
        public static final int sw_expand_action_title = 2130904463;
        public static final int sw_expand_action_title_color = 2130904464;
        public static final int sw_expand_content = 2130904465;
        public static final int sw_expand_content_color = 2130904466;
        public static final int sw_expand_title = 2130904467;
        public static final int sw_expand_title_color = 2130904468;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_07101C = 2131034185;
        public static final int color_111824 = 2131034186;
        public static final int color_141414 = 2131034187;
        public static final int color_1D1F28 = 2131034188;
        public static final int color_242425 = 2131034189;
        public static final int color_2D3548 = 2131034190;
        public static final int color_2F333F = 2131034191;
        public static final int color_384E7C = 2131034193;
        public static final int color_373F53 = 2131034192;
        public static final int color_3B404C = 2131034194;
        public static final int color_432523 = 2131034195;
        public static final int color_442E08 = 2131034196;
        public static final int color_464B58 = 2131034197;
        public static final int color_4D4D4D = 2131034198;
        public static final int color_553600 = 2131034199;
        public static final int color_585151 = 2131034200;
        public static final int color_595959 = 2131034201;
        public static final int color_5E5232 = 2131034203;
        public static final int color_6B7484 = 2131034204;
        public static final int color_808080 = 2131034205;
        public static final int color_808C9D = 2131034206;
        public static final int color_969BB9 = 2131034207;
        public static final int color_BFBFBF = 2131034209;
        public static final int color_C4C3C2 = 2131034211;
        public static final int color_D6BB77 = 2131034212;
        public static final int color_EDD9C3 = 2131034213;
        public static final int color_EDDAC4 = 2131034214;
        public static final int color_F3C5A3 = 2131034215;
        public static final int color_F5F5F5 = 2131034216;
        public static final int color_dialog_bg = 2131034220;
        public static final int color_speed_B3B3B3 = 2131034239;
        public static final int dialog_bg = 2131034295;
        public static final int gray_line = 2131034309;
        public static final int page_bg = 2131034795;
        public static final int theme = 2131034872;
        public static final int theme_highlight = 2131034873;
        public static final int theme_highlight_press = 2131034874;
        public static final int theme_lines = 2131034875;
        public static final int txt_content = 2131034879;
        public static final int txt_title = 2131034881;
        public static final int txt_content_second = 2131034880;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dialog_loading_anim_progress = 2131165308;
        public static final int ic_cb = 2131165587;
        public static final int ic_cb_ = 2131165588;
        public static final int ic_logo = 2131165593;
        public static final int ic_navigation_close = 2131165601;
        public static final int ic_noti_small = 2131165602;
        public static final int selector_check_circle = 2131165714;
        public static final int selector_item = 2131165716;
        public static final int shape_dialog_bg = 2131165728;
        public static final int shape_dialog_layout = 2131165729;
        public static final int shape_loading = 2131165743;
        public static final int transparent_selector = 2131165763;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_action = 2131296487;
        public static final int btn_expand = 2131296496;
        public static final int guideline = 2131296671;
        public static final int guideline2 = 2131296672;
        public static final int iv_content = 2131296739;
        public static final int iv_indicator = 2131296745;
        public static final int iv_status = 2131296761;
        public static final int layout_expand = 2131296795;
        public static final int layout_content = 2131296791;
        public static final int recycle_popup = 2131297056;
        public static final int refresh_data = 2131297060;
        public static final int refresh_loading = 2131297062;
        public static final int setting_switch = 2131297136;
        public static final int top_line = 2131297270;
        public static final int tv_content = 2131297309;
        public static final int tv_msg = 2131297351;
        public static final int tv_second_msg = 2131297365;
        public static final int tv_status = 2131297373;
        public static final int tv_title = 2131297379;
        public static final int view_lines = 2131297418;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_loading = 2131492954;
        public static final int dialog_loading_status = 2131492955;
        public static final int dialog_speed_disable_switch = 2131492965;
        public static final int item_popup_list = 2131492999;
        public static final int layout_loading_callback = 2131493017;
        public static final int layout_network_error = 2131493025;
        public static final int layout_popup_list = 2131493027;
        public static final int layout_setting_indicator_item = 2131493030;
        public static final int layout_setting_item = 2131493031;
        public static final int layout_setting_switch_expand_item = 2131493032;
        public static final int layout_setting_switch_item = 2131493033;
        public static final int layout_toastx_message = 2131493044;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_account_default = 2131623940;
        public static final int ic_arrow_right_white = 2131623952;
        public static final int ic_bell_white = 2131623954;
        public static final int ic_cb = 2131623955;
        public static final int ic_cb_ = 2131623956;
        public static final int ic_check_circle = 2131623957;
        public static final int ic_check_rect = 2131623958;
        public static final int ic_checked_circle = 2131623962;
        public static final int ic_close = 2131623964;
        public static final int ic_close_circle_solid = 2131623965;
        public static final int ic_close_circle_white = 2131623966;
        public static final int ic_close_gray_mini = 2131623967;
        public static final int ic_customer_white = 2131623974;
        public static final int ic_delay_fast = 2131623975;
        public static final int ic_delay_middle = 2131623976;
        public static final int ic_delay_slow = 2131623977;
        public static final int ic_delete = 2131623978;
        public static final int ic_empty_data = 2131623980;
        public static final int ic_loading = 2131624003;
        public static final int ic_mine_delete_white = 2131624012;
        public static final int ic_net_error = 2131624034;
        public static final int ic_refresh = 2131624041;
        public static final int ic_search = 2131624043;
        public static final int ic_share_white = 2131624047;
        public static final int ic_thunder = 2131624071;
        public static final int ic_toast_suc = 2131624072;
        public static final int ic_uncheck_rect = 2131624073;
        public static final int ic_warring = 2131624085;
        public static final int ic_wechat_white = 2131624087;
        public static final int img = 2131624089;
        public static final int jh_refresh = 2131624093;
        public static final int logo = 2131624095;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int back = 2131820662;
        public static final int cancel = 2131820693;
        public static final int core_app_name = 2131820734;
        public static final int core_network_error = 2131820735;
        public static final int core_notification_title = 2131820740;
        public static final int core_share = 2131820741;
        public static final int core_speed_disable_switch = 2131820742;
        public static final int customer = 2131820748;
        public static final int hint = 2131820823;
        public static final int ok = 2131821027;
        public static final int save = 2131821128;
        public static final int core_stop = 2131820743;
        public static final int core_notification_content = 2131820737;
        public static final int core_network_error_restart = 2131820736;
        public static final int core_notification_ticker = 2131820739;
        public static final int core_vpn_permission_denied_des = 2131820744;
        public static final int submit = 2131821217;
        public static final int save_failed = 2131821129;
        public static final int save_success = 2131821130;
        public static final int core_notification_game_boosting = 2131820738;
        public static final int share = 2131821134;
        public static final int copy_success = 2131820732;

        private string() {
        }
    }

    public static final class style {
        public static final int ain_top_translate = 2131887173;
        public static final int ani_alpha = 2131887175;
        public static final int ani_bottom = 2131887176;

        private style() {
        }
    }

    public static final class styleable {
        public static final int SettingIndicatorItem_setting_in_content = 0;
        public static final int SettingIndicatorItem_setting_in_content_image = 1;
        public static final int SettingIndicatorItem_setting_in_content_show = 2;
        public static final int SettingIndicatorItem_setting_in_indicator_margin_start = 3;
        public static final int SettingIndicatorItem_setting_in_indicator_show = 4;
        public static final int SettingIndicatorItem_setting_in_show_content_image = 5;
        public static final int SettingIndicatorItem_setting_in_show_lines = 6;
        public static final int SettingIndicatorItem_setting_in_title = 7;
        public static final int SettingItem_setting_content = 0;
        public static final int SettingItem_setting_show_lines = 1;
        public static final int SettingItem_setting_title = 2;
        public static final int SettingSwitchExpandItem_sw_expand_action_title = 0;
        public static final int SettingSwitchExpandItem_sw_expand_action_title_color = 1;
        public static final int SettingSwitchExpandItem_sw_expand_content = 2;
        public static final int SettingSwitchExpandItem_sw_expand_content_color = 3;
        public static final int SettingSwitchExpandItem_sw_expand_title = 4;
        public static final int SettingSwitchExpandItem_sw_expand_title_color = 5;
        public static final int SettingSwitchItem_setting_switch_content = 0;
        public static final int SettingSwitchItem_setting_switch_show_content = 1;
        public static final int SettingSwitchItem_setting_switch_show_lines = 2;
        public static final int SettingSwitchItem_setting_switch_title = 3;
        public static final int[] SettingIndicatorItem = {R.attr.setting_in_content, R.attr.setting_in_content_image, R.attr.setting_in_content_show, R.attr.setting_in_indicator_margin_start, R.attr.setting_in_indicator_show, R.attr.setting_in_show_content_image, R.attr.setting_in_show_lines, R.attr.setting_in_title};
        public static final int[] SettingItem = {R.attr.setting_content, R.attr.setting_show_lines, R.attr.setting_title};
        public static final int[] SettingSwitchExpandItem = {R.attr.sw_expand_action_title, R.attr.sw_expand_action_title_color, R.attr.sw_expand_content, R.attr.sw_expand_content_color, R.attr.sw_expand_title, R.attr.sw_expand_title_color};
        public static final int[] SettingSwitchItem = {R.attr.setting_switch_content, R.attr.setting_switch_show_content, R.attr.setting_switch_show_lines, R.attr.setting_switch_title};

        private styleable() {
        }
    }
}
