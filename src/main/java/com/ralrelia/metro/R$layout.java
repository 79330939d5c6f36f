/*
 * Holds named int constants in one ascending run. Read down the class, each field is exactly one
 * above the field before it, starting at abc_action_bar_decor with 2130903040 and ending at
 * title_bar with 2130903114. The fields are compile-time constants, so readers in other classes
 * get the numbers copied in when they compile. The empty constructor adds no state.
 */
package com.ralrelia.metro;

public final class R$layout {
    /**
     * The 23 abc_ names take the first values, 2130903040 through 2130903062.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    /**
     * activity_about_us starts the activity_ names at 2130903063, and they run through
     * activity_welcome at 2130903079, seventeen values in all.
     */
    public static final int activity_about_us = 2130903063;
    public static final int activity_alarm = 2130903064;
    public static final int activity_collect_edit = 2130903065;
    public static final int activity_contact_us = 2130903066;
    public static final int activity_exit_info = 2130903067;
    public static final int activity_main = 2130903068;
    public static final int activity_me_center = 2130903069;
    public static final int activity_music_check = 2130903070;
    public static final int activity_opinion_suggest = 2130903071;
    public static final int activity_route = 2130903072;
    public static final int activity_search = 2130903073;
    public static final int activity_search_station = 2130903074;
    public static final int activity_splash = 2130903075;
    public static final int activity_station_info = 2130903076;
    public static final int activity_top = 2130903077;
    public static final int activity_web = 2130903078;
    public static final int activity_welcome = 2130903079;
    public static final int dialog_collect_alarm = 2130903080;
    public static final int download_dialog = 2130903081;
    public static final int empty_view = 2130903082;
    /**
     * The eight fragment_ names hold 2130903083 through 2130903090 in declaration order.
     */
    public static final int fragment_collect_alarm = 2130903083;
    public static final int fragment_history_alarm = 2130903084;
    public static final int fragment_line_alarm = 2130903085;
    public static final int fragment_line_query = 2130903086;
    public static final int fragment_metro_circle = 2130903087;
    public static final int fragment_route_alarm = 2130903088;
    public static final int fragment_service = 2130903089;
    public static final int fragment_welcome1 = 2130903090;
    public static final int gridview_service_item = 2130903091;
    public static final int item = 2130903092;
    /**
     * The ten names from item_alarm_lv to item_string hold 2130903093 to 2130903102; item alone,
     * on the line above, holds 2130903092.
     */
    public static final int item_alarm_lv = 2130903093;
    public static final int item_bus_station = 2130903094;
    public static final int item_exit_info = 2130903095;
    public static final int item_grid_string = 2130903096;
    public static final int item_metro_circle = 2130903097;
    public static final int item_music = 2130903098;
    public static final int item_route = 2130903099;
    public static final int item_search_station_group = 2130903100;
    public static final int item_station_info = 2130903101;
    public static final int item_string = 2130903102;
    public static final int layout_dialog = 2130903103;
    public static final int layout_pop_line_query = 2130903104;
    public static final int layout_str = 2130903105;
    /**
     * The three listview_ names hold 2130903106, 2130903107 and 2130903108 in declaration order.
     */
    public static final int listview_collect_item = 2130903106;
    public static final int listview_history_item = 2130903107;
    public static final int listview_metro_info_item = 2130903108;
    public static final int loading_dialog = 2130903109;
    public static final int more_route_view = 2130903110;
    public static final int pop_order = 2130903111;
    public static final int route_item = 2130903112;
    public static final int support_simple_spinner_dropdown_item = 2130903113;
    /**
     * title_bar holds 2130903114, the last and largest value, 74 above abc_action_bar_decor across
     * 75 fields.
     */
    public static final int title_bar = 2130903114;

    /**
     * The constructor is empty, and every field is static, so an instance holds no data.
     */
    public R$layout() {
    }
}
