package com.dorvetor.module.vip;

public final class R {

    public static final class color {
        public static final int vip_card = 2131034917;
        public static final int vip_color_333333 = 2131034918;
        public static final int vip_color_666666 = 2131034919;
        public static final int vip_color_E10000 = 2131034920;
        public static final int vip_color_FFA722 = 2131034921;
        public static final int vip_txt_content = 2131034922;

        private color() {
        }
    }

    public static final class dimen {
        public static final int text_margin = 2131100264;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int selector_vip_payment = 2131165718;
        public static final int shape_vip_coupon_bg = 2131165757;
        public static final int shape_vip_pay_success = 2131165758;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 2131296489;
        public static final int btn_consult = 2131296495;
        public static final int btn_ok = 2131296503;
        public static final int btn_retry = 2131296505;
        public static final int cancel = 2131296513;
        public static final int choose_img = 2131296536;
        public static final int copy = 2131296559;
        public static final int iv_icon = 2131296744;
        public static final int layout_container = 2131296790;
        public static final int layout_content = 2131296791;
        public static final int layout_order_id = 2131296822;
        public static final int layout_pay = 2131296823;
        public static final int layout_refresh = 2131296834;
        public static final int line = 2131296865;
        public static final int line1 = 2131296866;
        public static final int money = 2131296914;
        public static final int money_tip = 2131296915;
        public static final int navigation = 2131296952;
        public static final int no_data_img = 2131296965;
        public static final int no_data_text = 2131296966;
        public static final int order_buy = 2131296985;
        public static final int order_money = 2131296986;
        public static final int order_name = 2131296987;
        public static final int order_num = 2131296988;
        public static final int order_op = 2131296989;
        public static final int order_state = 2131296990;
        public static final int payInfo = 2131297005;
        public static final int pay_state = 2131297006;
        public static final int recycle_order = 2131297054;
        public static final int recycle_pay_style = 2131297055;
        public static final int text = 2131297229;
        public static final int text2 = 2131297230;
        public static final int time = 2131297258;
        public static final int tv_complete = 2131297308;
        public static final int tv_content = 2131297309;
        public static final int tv_coupon_count = 2131297311;
        public static final int tv_coupon_duration = 2131297313;
        public static final int tv_coupon_title = 2131297314;
        public static final int tv_delete_hint = 2131297323;
        public static final int tv_duration_unit = 2131297326;
        public static final int tv_pay = 2131297359;
        public static final int tv_price = 2131297361;
        public static final int tv_symbol = 2131297376;
        public static final int tv_title = 2131297379;
        public static final int tv_x = 2131297386;
        public static final int view = 2131297412;
        public static final int view_status_bar = 2131297425;
        public static final int web_container = 2131297440;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_order_detail = 2131492911;
        public static final int activity_pay_success = 2131492912;
        public static final int dialog_cdk = 2131492945;
        public static final int dialog_iap_verify_failed = 2131492952;
        public static final int dialog_payment = 2131492957;
        public static final int dialog_vip_billing_tips = 2131492970;
        public static final int dialog_vip_order_check = 2131492971;
        public static final int dialog_vip_pay_error = 2131492972;
        public static final int fragment_vip = 2131492980;
        public static final int item_vip_order = 2131493002;
        public static final int item_vip_payment_type = 2131493003;
        public static final int no_order_data_layout = 2131493095;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_alipay = 2131623948;
        public static final int ic_alipay_h5 = 2131623949;
        public static final int ic_check_true = 2131623959;
        public static final int ic_coupon_bottom_bg = 2131623969;
        public static final int ic_coupon_top_bg = 2131623972;
        public static final int ic_googlepay = 2131623997;
        public static final int ic_paypal = 2131624040;
        public static final int ic_vip_copy = 2131624078;
        public static final int ic_vip_coupon_mini_bg = 2131624079;
        public static final int ic_vip_coupon_title_bg = 2131624080;
        public static final int ic_vip_no_order = 2131624081;
        public static final int ic_vip_pay_error = 2131624082;
        public static final int ic_vip_pay_success = 2131624083;
        public static final int ic_vip_pay_success_bg = 2131624084;
        public static final int ic_wechat_h5 = 2131624086;
        public static final int ic_wetchat = 2131624088;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int close = 2131820709;
        public static final int pay_complete = 2131821039;
        public static final int vip_alipay_not_install = 2131821235;
        public static final int vip_base_vip_coupon = 2131821236;
        public static final int vip_buy_again = 2131821237;
        public static final int vip_cancel = 2131821238;
        public static final int vip_complete = 2131821239;
        public static final int vip_confirm_transaction = 2131821240;
        public static final int vip_contact_consult = 2131821241;
        public static final int vip_copy_success = 2131821242;
        public static final int vip_fail_not_support_pay = 2131821243;
        public static final int vip_google_pay_exception1 = 2131821244;
        public static final int vip_google_pay_exception2 = 2131821245;
        public static final int vip_google_pay_exception3 = 2131821246;
        public static final int vip_member_privacy = 2131821247;
        public static final int vip_money = 2131821248;
        public static final int vip_need_play = 2131821249;
        public static final int vip_no_order = 2131821250;
        public static final int vip_no_purchases_restore = 2131821251;
        public static final int vip_order_close = 2131821252;
        public static final int vip_order_create_failed = 2131821253;
        public static final int vip_order_detail = 2131821254;
        public static final int vip_order_finish = 2131821255;
        public static final int vip_order_num = 2131821256;
        public static final int vip_order_refund = 2131821257;
        public static final int vip_pay_alipay = 2131821258;
        public static final int vip_pay_balance = 2131821259;
        public static final int vip_pay_cancel = 2131821260;
        public static final int vip_pay_error = 2131821261;
        public static final int vip_pay_error_des = 2131821262;
        public static final int vip_pay_error_des_code = 2131821263;
        public static final int vip_pay_exception = 2131821264;
        public static final int vip_pay_get_payway_failed = 2131821265;
        public static final int vip_pay_google_pay = 2131821266;
        public static final int vip_pay_hint_des = 2131821267;
        public static final int vip_pay_hint_title = 2131821268;
        public static final int vip_pay_immediately = 2131821269;
        public static final int vip_pay_now = 2131821270;
        public static final int vip_pay_other = 2131821271;
        public static final int vip_pay_paypal = 2131821272;
        public static final int vip_pay_success = 2131821273;
        public static final int vip_pay_success1 = 2131821274;
        public static final int vip_pay_success_info = 2131821275;
        public static final int vip_pay_tip = 2131821276;
        public static final int vip_pay_unknown = 2131821277;
        public static final int vip_pay_verify_fail = 2131821278;
        public static final int vip_pay_verify_fail_code = 2131821279;
        public static final int vip_pay_wat = 2131821280;
        public static final int vip_pay_wechat = 2131821281;
        public static final int vip_payment_money = 2131821282;
        public static final int vip_payment_not_support = 2131821283;
        public static final int vip_purchase_failed = 2131821284;
        public static final int vip_real_pay = 2131821285;
        public static final int vip_receive = 2131821286;
        public static final int vip_restore_failed = 2131821287;
        public static final int vip_restore_success = 2131821288;
        public static final int vip_retry = 2131821289;
        public static final int vip_svip_vip_coupon = 2131821290;
        public static final int vip_wechat_not_install = 2131821291;

        private string() {
        }
    }

    private R() {
    }
}
