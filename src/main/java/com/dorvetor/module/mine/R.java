package com.dorvetor.module.mine;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int color_mine_B3BFCF = 0x7f05007b;

        private color() {
        }
    }

    public static final class dimen {
        public static final int text_margin = 0x7f060268;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int shape_become_vip = 0x7f07021b;
        public static final int shape_device_kickout = 0x7f07021d;
        public static final int shape_device_selected = 0x7f07021e;
        public static final int shape_device_unselect = 0x7f07021f;
        public static final int shape_dist_bg = 0x7f070222;
        public static final int shape_distributor_btn = 0x7f070223;
        public static final int shape_red_point_8 = 0x7f070236;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cdk_activate;
        public static final int btn_cdk_copy;
        public static final int btn_cdk_share;
        public static final int btn_fix;
        public static final int container = 0x7f090127;
        public static final int device_img = 0x7f090147;
        public static final int device_name = 0x7f090148;
        public static final int device_time = 0x7f090149;
        public static final int msg_title = 0x7f09029b;
        public static final int time = 0x7f0903ea;
        public static final int title = 0x7f0903eb;
        public static final int tv_follower = 0x7f090431;
        public static final int action_cancel;
        public static final int action_ok;
        public static final int content;
        public static final int footer_icon;
        public static final int footer_title;
        public static final int iv_empty;
        public static final int iv_icon;
        public static final int iv_indicator;
        public static final int kick_out;
        public static final int kick_out_lin;
        public static final int layout_account;
        public static final int layout_action;
        public static final int layout_content;
        public static final int layout_followee;
        public static final int layout_follower;
        public static final int layout_icon;
        public static final int layout_post;
        public static final int layout_refresh;
        public static final int layout_sacn;
        public static final int layout_setting;
        public static final int layout_source_content;
        public static final int message_recyclerView;
        public static final int navigation;
        public static final int no_data_text;
        public static final int recycle_coupon;
        public static final int recycle_devices;
        public static final int refresh_layout;
        public static final int setting_auto_open_game;
        public static final int setting_double_tunnel;
        public static final int setting_fix;
        public static final int setting_light_mode;
        public static final int setting_mine_appeal;
        public static final int setting_mine_cooperation;
        public static final int setting_mine_coupon;
        public static final int setting_mine_custom;
        public static final int setting_mine_devices;
        public static final int setting_mine_identify;
        public static final int setting_mine_notif;
        public static final int setting_mine_order;
        public static final int setting_privacy;
        public static final int setting_term_of_service;
        public static final int setting_upd;
        public static final int setting_user_log;
        public static final int setting_version;
        public static final int tab_layout_msg;
        public static final int tv_account_id;
        public static final int tv_add_vip;
        public static final int tv_cdk_duration;
        public static final int tv_cdk_expire;
        public static final int tv_cdk_id;
        public static final int tv_cdk_title;
        public static final int tv_content;
        public static final int tv_coupon_des;
        public static final int tv_coupon_duration;
        public static final int tv_coupon_use_time;
        public static final int tv_date;
        public static final int tv_group_app_setting;
        public static final int tv_login;
        public static final int tv_me_fun;
        public static final int tv_source_content;
        public static final int tv_title;
        public static final int tv_use_type;
        public static final int tv_user_name;
        public static final int tv_vip_time;
        public static final int unread;
        public static final int user_content;
        public static final int user_icon;
        public static final int view_page;

        private id() {
        }

        static {
            iv_empty = 0x7f0901e5;
            footer_icon = 0x7f09018c;
            footer_title = 0x7f09018d;
            iv_indicator = 0x7f0901e9;
            iv_icon = 0x7f0901e8;
            navigation = 0x7f0902b8;
            unread = 0x7f090472;
            kick_out_lin = 0x7f090201;
            kick_out = 0x7f090200;
            layout_setting = 0x7f090249;
            setting_mine_identify = 0x7f09036c;
            setting_mine_appeal = 0x7f090367;
            layout_refresh = 0x7f090242;
            refresh_layout = 0x7f090325;
            layout_account = 0x7f090204;
            setting_mine_devices = 0x7f09036b;
            setting_double_tunnel = 0x7f090364;
            setting_mine_notif = 0x7f09036d;
            setting_mine_order = 0x7f09036e;
            message_recyclerView = 0x7f09028e;
            setting_fix = 0x7f090365;
            setting_upd = 0x7f090372;
            tv_account_id = 0x7f090405;
            tv_login = 0x7f090440;
            setting_mine_custom = 0x7f09036a;
            setting_mine_cooperation = 0x7f090368;
            setting_mine_coupon = 0x7f090369;
            layout_post = 0x7f090238;
            layout_followee = 0x7f09021c;
            layout_follower = 0x7f09021d;
            layout_sacn = 0x7f090245;
            tab_layout_msg = 0x7f0903b7;
            action_ok = 0x7f0900aa;
            action_cancel = 0x7f0900a0;
            tv_add_vip = 0x7f090407;
            tv_vip_time = 0x7f090469;
            tv_user_name = 0x7f090468;
            tv_me_fun = 0x7f090442;
            tv_content = 0x7f09041d;
            btn_fix = 0x7f0900f1;
            setting_term_of_service = 0x7f090371;
            setting_privacy = 0x7f09036f;
            setting_light_mode = 0x7f090366;
            tv_group_app_setting = 0x7f090437;
            setting_auto_open_game = 0x7f090363;
            view_page = 0x7f09048e;
            setting_user_log = 0x7f090373;
            setting_version = 0x7f090374;
            tv_cdk_expire = 0x7f090419;
            recycle_devices = 0x7f090317;
            layout_content = 0x7f090217;
            btn_cdk_share = 0x7f0900ec;
            tv_cdk_id = 0x7f09041a;
            tv_cdk_duration = 0x7f090418;
            tv_cdk_title = 0x7f09041b;
            btn_cdk_activate = 0x7f0900ea;
            recycle_coupon = 0x7f090316;
            btn_cdk_copy = 0x7f0900eb;
            tv_coupon_des = 0x7f090420;
            tv_coupon_use_time = 0x7f090423;
            tv_use_type = 0x7f090467;
            layout_action = 0x7f090205;
            no_data_text = 0x7f0902c6;
            tv_source_content = 0x7f09045b;
            layout_source_content = 0x7f09024e;
            user_icon = 0x7f090480;
            tv_coupon_duration = 0x7f090421;
            user_content = 0x7f09047f;
            tv_title = 0x7f090463;
            tv_date = 0x7f090429;
            layout_icon = 0x7f09022a;
            content = 0x7f090128;
        }
    }

    public static final class layout {
        public static final int activity_coupon = 0x7f0c0023;
        public static final int activity_coupon_use = 0x7f0c0024;
        public static final int activity_device_manager = 0x7f0c0025;
        public static final int activity_message = 0x7f0c002c;
        public static final int activity_message_detail = 0x7f0c002d;
        public static final int activity_message_notif = 0x7f0c002e;
        public static final int activity_setting = 0x7f0c0035;
        public static final int activity_sys_msg = 0x7f0c0038;
        public static final int adapter_device_item = 0x7f0c003a;
        public static final int dialog_delete_msg_hint = 0x7f0c0052;
        public static final int fragment_forum_msg = 0x7f0c006e;
        public static final int fragment_message = 0x7f0c0071;
        public static final int fragment_mine = 0x7f0c0072;
        public static final int item_coupon = 0x7f0c007c;
        public static final int item_coupon_use = 0x7f0c007d;
        public static final int item_forum_msg = 0x7f0c007e;
        public static final int item_mine_setting = 0x7f0c0086;
        public static final int layout_coupon_empty = 0x7f0c0090;
        public static final int layout_footer_detail_horizontal = 0x7f0c0091;
        public static final int layout_menu_mine = 0x7f0c009b;
        public static final int layout_mint_tips = 0x7f0c009d;
        public static final int layout_msg_empty = 0x7f0c009e;
        public static final int layout_msg_nav_title = 0x7f0c009f;
        public static final int message_item_layout = 0x7f0c00c7;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_coupon_bg = 0x7f0e0020;
        public static final int ic_coupon_empty = 0x7f0e0022;
        public static final int ic_coupon_selected_bg = 0x7f0e0023;
        public static final int ic_coupon_use_bg = 0x7f0e0025;
        public static final int ic_delete_white = 0x7f0e002b;
        public static final int ic_mine_appeal = 0x7f0e0047;
        public static final int ic_mine_cooperation = 0x7f0e0048;
        public static final int ic_mine_coupon = 0x7f0e0049;
        public static final int ic_mine_custom = 0x7f0e004a;
        public static final int ic_mine_custom_service = 0x7f0e004b;
        public static final int ic_mine_device_android = 0x7f0e004d;
        public static final int ic_mine_device_iphone = 0x7f0e004e;
        public static final int ic_mine_device_tv = 0x7f0e004f;
        public static final int ic_mine_device_windows = 0x7f0e0050;
        public static final int ic_mine_devices = 0x7f0e0051;
        public static final int ic_mine_dive_manage = 0x7f0e0052;
        public static final int ic_mine_identify = 0x7f0e0053;
        public static final int ic_mine_integral = 0x7f0e0054;
        public static final int ic_mine_message = 0x7f0e0055;
        public static final int ic_mine_notif = 0x7f0e0056;
        public static final int ic_mine_order = 0x7f0e0057;
        public static final int ic_mine_order_detail = 0x7f0e0058;
        public static final int ic_mine_resore = 0x7f0e0059;
        public static final int ic_mine_scan_white = 0x7f0e005a;
        public static final int ic_mine_setting_white = 0x7f0e005b;
        public static final int ic_mine_share = 0x7f0e005c;
        public static final int ic_mine_svip = 0x7f0e005d;
        public static final int ic_mine_vip = 0x7f0e005e;
        public static final int ic_mine_vip_gq = 0x7f0e005f;
        public static final int ic_mine_vip_shy = 0x7f0e0060;
        public static final int ic_msg_empty = 0x7f0e0061;
        public static final int ic_scan = 0x7f0e006a;
        public static final int ic_setting = 0x7f0e006c;
        public static final int ic_vip_bg = 0x7f0e008c;
        public static final int ic_vip_black = 0x7f0e008d;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int distributor_cumulative_income = 0x7f1100d0;
        public static final int distributor_level = 0x7f1100d1;
        public static final int distributor_make_money_now = 0x7f1100d2;
        public static final int distributor_monthly_earnings = 0x7f1100d3;
        public static final int distributor_wallet_amount = 0x7f1100d4;
        public static final int mine_activate = 0x7f11015c;
        public static final int mine_activate_cdk_failed = 0x7f11015d;
        public static final int mine_activate_cdk_success = 0x7f11015e;
        public static final int mine_advanced_settings = 0x7f11015f;
        public static final int mine_app_fix = 0x7f110160;
        public static final int mine_app_no_new_version = 0x7f110161;
        public static final int mine_app_settings = 0x7f110162;
        public static final int mine_app_version = 0x7f110163;
        public static final int mine_check_version_failed = 0x7f110164;
        public static final int mine_copy = 0x7f110165;
        public static final int mine_coupon_action_des = 0x7f110166;
        public static final int mine_coupon_basevip_des = 0x7f110167;
        public static final int mine_coupon_duration = 0x7f110168;
        public static final int mine_coupon_empty = 0x7f110169;
        public static final int mine_coupon_expire = 0x7f11016a;
        public static final int mine_coupon_id = 0x7f11016b;
        public static final int mine_coupon_share_content = 0x7f11016c;
        public static final int mine_coupon_svip_des = 0x7f11016d;
        public static final int mine_coupon_title_base = 0x7f11016e;
        public static final int mine_coupon_title_svip = 0x7f11016f;
        public static final int mine_coupon_use = 0x7f110170;
        public static final int mine_coupon_use_owner = 0x7f110171;
        public static final int mine_coupon_use_share = 0x7f110172;
        public static final int mine_coupon_use_time = 0x7f110173;
        public static final int mine_day = 0x7f110174;
        public static final int mine_delete = 0x7f110175;
        public static final int mine_delete_failed = 0x7f110176;
        public static final int mine_delete_msg_content = 0x7f110177;
        public static final int mine_delete_success = 0x7f110178;
        public static final int mine_device_kick_out = 0x7f110179;
        public static final int mine_device_mange = 0x7f11017a;
        public static final int mine_fix = 0x7f11017b;
        public static final int mine_fix_content = 0x7f11017c;
        public static final int mine_followers = 0x7f11017d;
        public static final int mine_following = 0x7f11017e;
        public static final int mine_forum_like = 0x7f11017f;
        public static final int mine_forum_msg_like = 0x7f110180;
        public static final int mine_forum_msg_replay = 0x7f110181;
        public static final int mine_forum_replay = 0x7f110182;
        public static final int mine_guest_name = 0x7f110183;
        public static final int mine_kick_out_failed = 0x7f110184;
        public static final int mine_kick_out_hint = 0x7f110185;
        public static final int mine_kick_out_success = 0x7f110186;
        public static final int mine_login_register = 0x7f110187;
        public static final int mine_message = 0x7f110188;
        public static final int mine_message_detail = 0x7f110189;
        public static final int mine_more_service = 0x7f11018a;
        public static final int mine_msg_empty = 0x7f11018b;
        public static final int mine_normal_service = 0x7f11018c;
        public static final int mine_other_settings = 0x7f11018d;
        public static final int mine_post = 0x7f11018e;
        public static final int mine_privacy_agreement = 0x7f11018f;
        public static final int mine_private_message = 0x7f110190;
        public static final int mine_reconnect_hint = 0x7f110191;
        public static final int mine_refresh_account_failed = 0x7f110192;
        public static final int mine_setting = 0x7f110193;
        public static final int mine_setting_appeal = 0x7f110194;
        public static final int mine_setting_auto_open_game = 0x7f110195;
        public static final int mine_setting_cooperation = 0x7f110196;
        public static final int mine_setting_coupon = 0x7f110197;
        public static final int mine_setting_custom_service = 0x7f110198;
        public static final int mine_setting_dive_manger = 0x7f110199;
        public static final int mine_setting_double_tunnel = 0x7f11019a;
        public static final int mine_setting_identify = 0x7f11019b;
        public static final int mine_setting_light_mode = 0x7f11019c;
        public static final int mine_setting_message = 0x7f11019d;
        public static final int mine_setting_order_detail = 0x7f11019e;
        public static final int mine_setting_share = 0x7f11019f;
        public static final int mine_setting_sys_msg = 0x7f1101a0;
        public static final int mine_setting_user_log = 0x7f1101a1;
        public static final int mine_setting_user_log_des = 0x7f1101a2;
        public static final int mine_setting_user_log_share = 0x7f1101a3;
        public static final int mine_setting_welfare = 0x7f1101a4;
        public static final int mine_system_message = 0x7f1101a5;
        public static final int mine_terms_of_service = 0x7f1101a6;
        public static final int mine_udp_protocol = 0x7f1101a7;
        public static final int mine_vip_diamond = 0x7f1101a8;
        public static final int mine_vip_expired = 0x7f1101a9;
        public static final int mine_vip_gold = 0x7f1101aa;
        public static final int mine_vip_into = 0x7f1101ab;
        public static final int mine_vip_renewal = 0x7f1101ac;
        public static final int mine_vip_time = 0x7f1101ad;
        public static final int mine_vip_tip = 0x7f1101ae;
        public static final int mine_vip_tip1 = 0x7f1101af;
        public static final int mine_vip_tip2 = 0x7f1101b0;
        public static final int mine_vip_validity_period = 0x7f1101b1;
        public static final int restart_order = 0x7f110240;

        private string() {
        }
    }
}
