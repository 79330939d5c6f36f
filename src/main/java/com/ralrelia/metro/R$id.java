/*
 * Holds named int constants that other code can use in place of the raw numbers. The class has
 * only static final fields and an empty public constructor, so it keeps no state and needs no
 * setup or call order. Each field is a compile-time constant, so Java copies its value into any
 * class that reads it when that class is compiled. If a value here changes, classes compiled
 * earlier keep the old number until they are recompiled as well.
 */
package com.ralrelia.metro;

/**
 * Each field is a constant expression, so it can also serve as a case label in a switch over an
 * int. Fields are declared in name order, with upper-case names first as in ASCII, and that is not
 * the order of their values.
 */
public final class R$id {
    /**
     * FILL is declared first yet holds 2131099675, one above STROKE at 2131099674, so declaration
     * order and value order do not match here.
     */
    public static final int FILL = 2131099675;
    public static final int STROKE = 2131099674;
    public static final int action_bar = 2131099678;
    public static final int action_bar_activity_content = 2131099669;
    public static final int action_bar_container = 2131099677;
    public static final int action_bar_overlay_layout = 2131099681;
    public static final int action_bar_root = 2131099676;
    public static final int action_bar_subtitle = 2131099685;
    public static final int action_bar_title = 2131099684;
    public static final int action_context_bar = 2131099679;
    public static final int action_menu_divider = 2131099670;
    public static final int action_menu_presenter = 2131099671;
    public static final int action_mode_close_button = 2131099686;
    /**
     * action_settings holds 2131099873, the largest value in the class. Every value starts with
     * the digits 2131099 and lies between this one and normal at 2131099648.
     */
    public static final int action_settings = 2131099873;
    public static final int activity_chooser_view_content = 2131099687;
    public static final int always = 2131099659;
    public static final int beginning = 2131099665;
    /**
     * btn_cancel (2131099790) and btn_cancle on the next line (2131099727) are separate constants
     * whose names differ by two swapped letters; using the wrong one gives the other number, not
     * an error.
     */
    public static final int btn_cancel = 2131099790;
    public static final int btn_cancle = 2131099727;
    public static final int btn_come_in = 2131099715;
    public static final int btn_content = 2131099774;
    public static final int btn_dialog_delete = 2131099788;
    public static final int btn_dialog_edit = 2131099787;
    public static final int btn_set_end = 2131099769;
    public static final int btn_set_start = 2131099768;
    public static final int btn_submit = 2131099756;
    /**
     * button_in, button_out, button_reset and button_loction hold 2131099776 through 2131099779 in
     * that order, which differs from the order in which they are declared.
     */
    public static final int button_in = 2131099776;
    public static final int button_loction = 2131099779;
    public static final int button_out = 2131099777;
    public static final int button_reset = 2131099778;
    public static final int checkbox = 2131099695;
    public static final int collapseActionView = 2131099661;
    /**
     * collect_alarm_lv at 2131099792 sits next to history_alarm_lv at 2131099793, while the
     * matching _tv names hold 2131099809 and 2131099810, so each lv/tv pair is seventeen apart.
     */
    public static final int collect_alarm_lv = 2131099792;
    public static final int collect_alarm_tv = 2131099809;
    public static final int default_activity_button = 2131099690;
    public static final int dialog = 2131099662;
    public static final int disableHome = 2131099656;
    public static final int dropdown = 2131099663;
    public static final int edit_query = 2131099698;
    public static final int end = 2131099667;
    public static final int end_name_tv = 2131099859;
    public static final int et_company_web = 2131099723;
    public static final int et_contact_phone = 2131099721;
    public static final int et_e_mail = 2131099722;
    public static final int et_line_end = 2131099720;
    public static final int et_line_name = 2131099718;
    public static final int et_line_start = 2131099719;
    public static final int et_opinion_suggest = 2131099754;
    public static final int et_search_station = 2131099725;
    public static final int et_user_contact = 2131099755;
    public static final int expand_activities_button = 2131099688;
    public static final int expanded_menu = 2131099694;
    public static final int fl_bus_item_child = 2131099828;
    public static final int fl_item_child = 2131099831;
    /**
     * gv_history_search holds 2131099762, one above tv_history_search at 2131099761, even though
     * the two are declared far apart.
     */
    public static final int gv_history_search = 2131099762;
    public static final int history_alarm_lv = 2131099793;
    public static final int history_alarm_tv = 2131099810;
    public static final int history_date_tv = 2131099860;
    public static final int home = 2131099668;
    public static final int homeAsUp = 2131099653;
    public static final int icon = 2131099692;
    public static final int id_swipe_ly = 2131099804;
    public static final int ifRoom = 2131099658;
    public static final int image = 2131099689;
    public static final int imageView2 = 2131099710;
    public static final int item_above_line = 2131099819;
    public static final int item_bottom_line = 2131099822;
    public static final int item_img_iv = 2131099813;
    public static final int item_iv_my_point = 2131099821;
    public static final int item_iv_point = 2131099820;
    public static final int item_tv_change = 2131099824;
    public static final int item_tv_des = 2131099825;
    /**
     * item_tv_need_time (2131099817) is a different value from tv_need_time (2131099796) further
     * down; the shared suffix does not make them interchangeable.
     */
    public static final int item_tv_need_time = 2131099817;
    public static final int item_tv_station_name = 2131099823;
    public static final int iv_add_collect = 2131099798;
    public static final int iv_bus_item_icon = 2131099826;
    public static final int iv_change_start_end = 2131099717;
    public static final int iv_clear = 2131099726;
    public static final int iv_clear_delete = 2131099808;
    public static final int iv_clear_map = 2131099797;
    public static final int iv_exit_info = 2131099771;
    public static final int iv_icon = 2131099834;
    public static final int iv_item_icon = 2131099814;
    public static final int iv_item_info_icon = 2131099862;
    public static final int iv_item_search_station_icon_left = 2131099844;
    public static final int iv_item_search_station_icon_right = 2131099847;
    public static final int iv_order = 2131099803;
    public static final int iv_rim_life_service = 2131099773;
    public static final int iv_station_hall_service = 2131099772;
    /**
     * line_query_ll, line_query_iv and line_query_tv hold 2131099731, 2131099732 and 2131099733,
     * so ll is lowest even though iv is declared first. The route_alarm_, metro_circle_ and
     * service_ trios follow the same ll, iv, tv pattern at 2131099734 to 2131099736, 2131099737 to
     * 2131099739 and 2131099740 to 2131099742.
     */
    public static final int line_query_iv = 2131099732;
    public static final int line_query_ll = 2131099731;
    public static final int line_query_tv = 2131099733;
    public static final int listMode = 2131099649;
    public static final int list_item = 2131099691;
    public static final int ll_cancle = 2131099856;
    public static final int ll_center = 2131099818;
    public static final int ll_empty = 2131099791;
    public static final int ll_main_tabs = 2131099730;
    public static final int ll_me_center = 2131099855;
    public static final int ll_new_info = 2131099833;
    public static final int ll_set_end_point = 2131099853;
    public static final int ll_set_start_point = 2131099852;
    public static final int ll_speed = 2131099869;
    public static final int ll_start_end = 2131099857;
    public static final int ll_station_info = 2131099854;
    public static final int ll_station_lines = 2131099767;
    public static final int ll_station_name = 2131099851;
    public static final int ll_title = 2131099724;
    public static final int ll_tv = 2131099794;
    public static final int loadView = 2131099850;
    public static final int lv_alarm = 2131099714;
    public static final int lv_item_child = 2131099816;
    public static final int lv_metro_info = 2131099805;
    public static final int lv_music = 2131099752;
    public static final int lv_mylist = 2131099843;
    public static final int lv_orientation = 2131099770;
    public static final int lv_routes = 2131099760;
    public static final int lv_search_hint = 2131099763;
    public static final int lv_service_info = 2131099728;
    public static final int lv_station_info = 2131099765;
    public static final int mMap = 2131099801;
    public static final int metro_circle_iv = 2131099738;
    public static final int metro_circle_ll = 2131099737;
    public static final int metro_circle_tv = 2131099739;
    public static final int middle = 2131099666;
    public static final int never = 2131099657;
    public static final int none = 2131099664;
    /**
     * normal holds 2131099648, the smallest value here. The next values up, listMode at 2131099649
     * and tabMode at 2131099650, are declared far from it because of name order.
     */
    public static final int normal = 2131099648;
    public static final int process_bar = 2131099780;
    public static final int progressBar1 = 2131099782;
    public static final int progress_circular = 2131099672;
    public static final int progress_horizontal = 2131099673;
    public static final int radio = 2131099697;
    public static final int rb_start = 2131099835;
    public static final int round_progress_bar = 2131099789;
    public static final int route_alarm_iv = 2131099735;
    public static final int route_alarm_ll = 2131099734;
    public static final int route_alarm_tv = 2131099736;
    /**
     * route_alarm_vp shares the route_alarm_ prefix but holds 2131099811, outside the 2131099734
     * to 2131099736 run of the other three route_alarm_ names.
     */
    public static final int route_alarm_vp = 2131099811;
    public static final int sb_volume = 2131099753;
    /**
     * The search_ names, together with submit_area at 2131099707, fill the unbroken run 2131099699
     * to 2131099709, with search_bar lowest and search_voice_btn highest.
     */
    public static final int search_badge = 2131099700;
    public static final int search_bar = 2131099699;
    public static final int search_button = 2131099701;
    public static final int search_close_btn = 2131099706;
    public static final int search_edit_frame = 2131099702;
    public static final int search_go_btn = 2131099708;
    public static final int search_mag_icon = 2131099703;
    public static final int search_plate = 2131099704;
    public static final int search_src_text = 2131099705;
    public static final int search_voice_btn = 2131099709;
    public static final int service_gv = 2131099812;
    public static final int service_iv = 2131099741;
    public static final int service_ll = 2131099740;
    public static final int service_tv = 2131099742;
    public static final int shortcut = 2131099696;
    public static final int showCustom = 2131099655;
    public static final int showHome = 2131099652;
    public static final int showTitle = 2131099654;
    public static final int split_action_bar = 2131099680;
    public static final int start_name_tv = 2131099858;
    public static final int submit_area = 2131099707;
    public static final int tabMode = 2131099650;
    public static final int textView1 = 2131099783;
    public static final int title = 2131099693;
    /**
     * to_next holds 2131099786, one above tv_to_next at 2131099785; the two names differ only by
     * the tv_ prefix.
     */
    public static final int to_next = 2131099786;
    public static final int top_action_bar = 2131099682;
    public static final int tv_about_we = 2131099747;
    public static final int tv_back = 2131099872;
    public static final int tv_bus_item_name = 2131099827;
    public static final int tv_cancel = 2131099749;
    public static final int tv_case = 2131099842;
    public static final int tv_changed = 2131099871;
    public static final int tv_check = 2131099751;
    public static final int tv_clear_cache = 2131099745;
    public static final int tv_contact_we = 2131099744;
    public static final int tv_content = 2131099775;
    public static final int tv_current_prices = 2131099839;
    public static final int tv_des = 2131099837;
    public static final int tv_distance = 2131099838;
    public static final int tv_error = 2131099807;
    public static final int tv_history_search = 2131099761;
    public static final int tv_item_bus_line = 2131099832;
    public static final int tv_item_des = 2131099830;
    public static final int tv_item_info_title = 2131099861;
    public static final int tv_item_letter = 2131099829;
    public static final int tv_item_name = 2131099815;
    /**
     * This name holds 2131099846, and the _child variant on the next line holds 2131099845, one
     * lower despite being declared after it.
     */
    public static final int tv_item_search_station_line_number = 2131099846;
    public static final int tv_item_search_station_line_number_child = 2131099845;
    /**
     * tv_less_change (2131099864), tv_less_changed (2131099757) and tv_changed (2131099871) are
     * three distinct values despite their near-identical names.
     */
    public static final int tv_less_change = 2131099864;
    public static final int tv_less_changed = 2131099757;
    public static final int tv_less_node = 2131099759;
    public static final int tv_less_time = 2131099758;
    public static final int tv_loading = 2131099806;
    public static final int tv_market_prices = 2131099840;
    public static final int tv_metro_circle = 2131099802;
    public static final int tv_msg = 2131099863;
    public static final int tv_music_check = 2131099746;
    public static final int tv_name = 2131099841;
    public static final int tv_need_time = 2131099796;
    public static final int tv_opinion_suggest = 2131099748;
    public static final int tv_order_cut = 2131099868;
    public static final int tv_order_distance = 2131099866;
    public static final int tv_order_price = 2131099867;
    public static final int tv_order_zonghe = 2131099865;
    public static final int tv_orientation = 2131099848;
    public static final int tv_recommend_apply = 2131099743;
    public static final int tv_return_main = 2131099716;
    public static final int tv_score = 2131099836;
    public static final int tv_search_station = 2131099764;
    public static final int tv_service_time = 2131099849;
    public static final int tv_set_end = 2131099800;
    public static final int tv_set_start = 2131099799;
    public static final int tv_station_name = 2131099766;
    public static final int tv_terms = 2131099713;
    public static final int tv_ticket_price = 2131099795;
    public static final int tv_time = 2131099870;
    public static final int tv_title = 2131099750;
    public static final int tv_to_next = 2131099785;
    public static final int tv_update_version = 2131099712;
    public static final int tv_version = 2131099711;
    public static final int up = 2131099683;
    public static final int useLogo = 2131099651;
    public static final int vp_main = 2131099729;
    public static final int vp_welcome = 2131099784;
    public static final int web_view = 2131099781;
    public static final int withText = 2131099660;

    /**
     * The no-argument constructor has an empty body, and every field is static, so an instance
     * gives access to nothing the class itself does not already provide.
     */
    public R$id() {
    }
}
