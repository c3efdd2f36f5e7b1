package com.dorvetor.module.game;

public final class R
{
  private R() {
  }

  public static final class color
  {
    public static final int color_game_808C9D = 2131034221;
    public static final int color_game_A2B8E4 = 2131034222;
    public static final int color_game_B3BFCF = 2131034223;
    public static final int color_game_boost_card = 2131034224;
    public static final int color_game_card = 2131034225;
    public static final int color_game_card_press = 2131034226;
    public static final int color_game_menu_bg = 2131034227;
    public static final int color_game_mini_card = 2131034228;
    public static final int color_game_mini_card_75 = 2131034229;
    public static final int color_game_mini_card_info = 2131034230;
    public static final int color_game_theme = 2131034231;

    private color() {
    }
  }

  public static final class dimen
  {
    public static final int fragment_horizontal_margin = 2131099816;
    public static final int fragment_vertical_margin = 2131099817;

    private dimen() {
    }
  }

  public static final class drawable
  {
    public static final int selector_game = 2131165715;
    public static final int shape_boosting_window_bg = 2131165724;
    public static final int shape_game_action_boost = 2131165732;
    public static final int shape_game_action_stop = 2131165733;
    public static final int shape_game_boost_bg = 2131165734;
    public static final int shape_game_swipe_bg = 2131165735;
    public static final int shape_theme_rect = 2131165755;

    private drawable() {
    }
  }

  public static final class id
  {
    public static final int action_speed = 2131296427;
    public static final int banner = 2131296454;
    public static final int boosting_ic_window_boost_latency = 2131296464;
    public static final int boosting_ic_window_boost_loss = 2131296465;
    public static final int boosting_ic_window_boost_time = 2131296466;
    public static final int boosting_window_game_icon_container = 2131296467;
    public static final int boosting_window_stop_button = 2131296468;
    public static final int btn_cancel = 2131296489;
    public static final int btn_game_boost_action_big = 2131296498;
    public static final int btn_ok = 2131296503;
    public static final int btn_stop_game_boost = 2131296508;
    public static final int choose_img = 2131296536;
    public static final int ed_search = 2131296615;
    public static final int game_info_top_line = 2131296659;
    public static final int game_speed_progress = 2131296660;
    public static final int ic_ping_time = 2131296688;
    public static final int iv_bg = 2131296732;
    public static final int iv_boost_mode_fast = 2131296733;
    public static final int iv_boosting_window_game_icon = 2131296734;
    public static final int iv_channel_double = 2131296735;
    public static final int iv_channel_single = 2131296736;
    public static final int iv_game_icon = 2131296742;
    public static final int iv_icon = 2131296744;
    public static final int layout_boost = 2131296781;
    public static final int layout_boost_action = 2131296782;
    public static final int layout_boost_mode_fast = 2131296783;
    public static final int layout_boost_window = 2131296784;
    public static final int layout_bottom_window = 2131296785;
    public static final int layout_channel_double = 2131296786;
    public static final int layout_channel_single = 2131296787;
    public static final int layout_content = 2131296791;
    public static final int layout_customer = 2131296792;
    public static final int layout_delete = 2131296793;
    public static final int layout_game_boost_delay = 2131296798;
    public static final int layout_game_boost_loss = 2131296799;
    public static final int layout_game_info = 2131296800;
    public static final int layout_game_mode = 2131296801;
    public static final int layout_game_network = 2131296802;
    public static final int layout_game_network_data = 2131296803;
    public static final int layout_game_network_wifi = 2131296804;
    public static final int layout_game_nodes = 2131296805;
    public static final int layout_game_suggest_hint = 2131296806;
    public static final int layout_open_game = 2131296821;
    public static final int layout_refresh = 2131296834;
    public static final int layout_search = 2131296839;
    public static final int layout_tips = 2131296852;
    public static final int line = 2131296865;
    public static final int menu_layout = 2131296907;
    public static final int navigation = 2131296952;
    public static final int recycle_game = 2131297048;
    public static final int recycle_game_lib = 2131297049;
    public static final int recycle_game_node = 2131297050;
    public static final int recycle_mode = 2131297052;
    public static final int refresh_loading = 2131297062;
    public static final int refresh_no = 2131297063;
    public static final int textView4 = 2131297236;
    public static final int textView5 = 2131297237;
    public static final int tv_added_flag = 2131297288;
    public static final int tv_boost_status = 2131297296;
    public static final int tv_boost_time = 2131297297;
    public static final int tv_boosting_window_boost_latency = 2131297298;
    public static final int tv_boosting_window_boost_loss = 2131297299;
    public static final int tv_boosting_window_boost_time = 2131297300;
    public static final int tv_boosting_window_game_title = 2131297301;
    public static final int tv_current_mode = 2131297317;
    public static final int tv_current_node = 2131297318;
    public static final int tv_delay = 2131297322;
    public static final int tv_des = 2131297324;
    public static final int tv_game_name = 2131297331;
    public static final int tv_loss = 2131297345;
    public static final int tv_mode_name = 2131297349;
    public static final int tv_network_mode = 2131297352;
    public static final int tv_node_name = 2131297355;
    public static final int tv_node_title = 2131297356;
    public static final int tv_ping_time = 2131297360;
    public static final int tv_progress = 2131297363;
    public static final int tv_retry_data = 2131297364;
    public static final int tv_switch_des = 2131297374;
    public static final int tv_switch_title = 2131297375;
    public static final int tv_tips = 2131297378;
    public static final int tv_title = 2131297379;
    public static final int tv_top_title = 2131297380;
    public static final int view_status_bar = 2131297425;
    public static final int view_switch_line = 2131297426;

    private id() {
    }
  }

  public static final class layout
  {
    public static final int activity_game_boost = 2131492904;
    public static final int activity_game_lib = 2131492905;
    public static final int dialog_game_boost = 2131492947;
    public static final int dialog_game_boost_switch_hint = 2131492948;
    public static final int dialog_game_channel_mode = 2131492949;
    public static final int dialog_game_mode = 2131492950;
    public static final int dialog_game_node = 2131492951;
    public static final int fragment_game = 2131492975;
    public static final int item_game = 2131492991;
    public static final int item_game_banner_header = 2131492992;
    public static final int item_game_boost_mode = 2131492993;
    public static final int item_game_node = 2131492994;
    public static final int item_game_user = 2131492995;
    public static final int layout_boosting_window_view = 2131493004;
    public static final int layout_game_boost_add_footer = 2131493011;
    public static final int layout_game_boost_bg = 2131493012;
    public static final int layout_game_empty = 2131493013;
    public static final int layout_game_suggest_hint = 2131493014;
    public static final int layout_menu_customer = 2131493018;

    private layout() {
    }
  }

  public static final class mipmap
  {
    public static final int ic_game_add = 2131623985;
    public static final int ic_game_banner_default = 2131623986;
    public static final int ic_game_checked = 2131623987;
    public static final int ic_game_default = 2131623988;
    public static final int ic_game_delay = 2131623989;
    public static final int ic_game_mini = 2131623990;
    public static final int ic_game_speed = 2131623991;
    public static final int ic_game_stop = 2131623992;
    public static final int ic_game_switch = 2131623993;
    public static final int ic_game_time = 2131623994;
    public static final int ic_game_uncheck = 2131623995;
    public static final int ic_game_unlink = 2131623996;

    private mipmap() {
    }
  }

  public static final class string
  {
    public static final int boost_failed_only_vip = 2131820689;
    public static final int boost_failed_timeout = 2131820690;
    public static final int game_added = 2131820778;
    public static final int game_auto_choose = 2131820779;
    public static final int game_boost = 2131820780;
    public static final int game_boost_failed_retry = 2131820781;
    public static final int game_boost_mode = 2131820782;
    public static final int game_boost_open_game = 2131820783;
    public static final int game_boost_start = 2131820784;
    public static final int game_boost_stop = 2131820785;
    public static final int game_boost_switch_game = 2131820786;
    public static final int game_boost_switch_game_hint = 2131820787;
    public static final int game_channel_mode = 2131820788;
    public static final int game_channel_mode_double = 2131820789;
    public static final int game_channel_mode_single = 2131820790;
    public static final int game_compatible = 2131820791;
    public static final int game_compatible_des = 2131820792;
    public static final int game_go_add = 2131820793;
    public static final int game_latency = 2131820794;
    public static final int game_lib = 2131820795;
    public static final int game_loss = 2131820796;
    public static final int game_mode = 2131820797;
    public static final int game_mode_fast = 2131820798;
    public static final int game_mode_stable = 2131820799;
    public static final int game_network_data = 2131820800;
    public static final int game_network_wifi = 2131820801;
    public static final int game_no = 2131820802;
    public static final int game_no_data_to_load = 2131820803;
    public static final int game_node_choose = 2131820804;
    public static final int game_node_list = 2131820805;
    public static final int game_open = 2131820806;
    public static final int game_refresh_node = 2131820807;
    public static final int game_remove_list = 2131820808;
    public static final int game_search = 2131820809;
    public static final int game_suggest_hint = 2131820810;
    public static final int game_switch = 2131820811;
    public static final int game_switch_mode = 2131820812;
    public static final int game_vpn_permission_denied = 2131820813;
    public static final int game_yes = 2131820814;

    private string() {
    }
  }
}
