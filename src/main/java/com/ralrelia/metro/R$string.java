/*
 * Maps names of string resources to fixed int identifiers, so other code can name a string by
 * constant instead of by its text. Only public static final int fields and an empty constructor
 * appear, so there is no mutable state, no method and no call order to respect. Fields run in
 * ASCII order of their names rather than by value, so neighbouring lines often hold unrelated
 * numbers. All values lie between 2131427328 (0x7F0B0000) and 2131427524 (0x7F0B00C4), so they
 * share the upper sixteen bits 0x7F0B and differ only in the low byte.
 */
package com.ralrelia.metro;

/**
 * Being final, the class cannot be extended to add or shadow identifiers. Each field is a static
 * final int with a constant initialiser, so Java inlines the number into any class that reads it.
 * Editing a value here therefore does not reach those classes until they are recompiled too.
 */
public final class R$string {
	/**
	 * Worked example of the layout: 2131427329 is 0x7F0B0001, one above the class minimum held by
	 * abc_action_mode_done three lines down.
	 */
	public static final int abc_action_bar_home_description = 2131427329;
	public static final int abc_action_bar_up_description = 2131427330;
	public static final int abc_action_menu_overflow_description = 2131427331;
	/**
	 * Holds the smallest value in the class, 2131427328 (0x7F0B0000), yet sits fourth because
	 * ordering is by name; code that needs the minimum must not take the first listed field.
	 */
	public static final int abc_action_mode_done = 2131427328;
	/**
	 * 2131427338 here is one above the 2131427337 on the next line: '_' (ASCII 95) sorts before
	 * 'c' (ASCII 99), so the name order of these two neighbours is the reverse of their value
	 * order.
	 */
	public static final int abc_activity_chooser_view_see_all = 2131427338;
	public static final int abc_activitychooserview_choose_application = 2131427337;
	public static final int abc_searchview_description_clear = 2131427334;
	public static final int abc_searchview_description_query = 2131427333;
	public static final int abc_searchview_description_search = 2131427332;
	public static final int abc_searchview_description_submit = 2131427335;
	public static final int abc_searchview_description_voice = 2131427336;
	/**
	 * 2131427340 is the highest value among the abc_ names, which together span 2131427328 to
	 * 2131427340; the ssdk_ names start right after, at 2131427341.
	 */
	public static final int abc_shareactionprovider_share_with = 2131427340;
	public static final int abc_shareactionprovider_share_with_application = 2131427339;
	/**
	 * about_us is 2131427484, forty below about_us_content on the next line, so names sharing a
	 * prefix need not have close values.
	 */
	public static final int about_us = 2131427484;
	/**
	 * The largest value in the class: 2131427524 is 0x7F0B0000 plus 196, i.e. 0x7F0B00C4.
	 */
	public static final int about_us_content = 2131427524;
	public static final int action_settings = 2131427437;
	public static final int alarm_music = 2131427486;
	/**
	 * app_name holds 2131427426, the lowest value among names without an abc_ or ssdk_ prefix;
	 * those names span 2131427426 to 2131427524, above both prefixed groups.
	 */
	public static final int app_name = 2131427426;
	public static final int app_terms = 2131427433;
	public static final int app_version = 2131427432;
	public static final int arr_alarm = 2131427447;
	public static final int business_cooperation = 2131427518;
	public static final int check_new_version = 2131427505;
	public static final int clear_cache = 2131427483;
	public static final int click_contact_us = 2131427523;
	public static final int collect = 2131427448;
	public static final int collect_alarm = 2131427443;
	public static final int collect_name = 2131427478;
	public static final int company_name = 2131427434;
	public static final int company_web = 2131427522;
	public static final int company_web_name = 2131427521;
	public static final int contact_phone = 2131427515;
	public static final int contact_us = 2131427482;
	public static final int delete = 2131427498;
	/**
	 * download_failure is 2131427430 and downloading, on the next line, is 2131427431, so here
	 * name order and value order agree.
	 */
	public static final int download_failure = 2131427430;
	public static final int downloading = 2131427431;
	public static final int e_mail = 2131427516;
	public static final int edit = 2131427497;
	public static final int edit_alarm = 2131427477;
	public static final int end_station = 2131427480;
	public static final int exit_info = 2131427457;
	public static final int had_collect = 2131427450;
	public static final int have_local_new_apk = 2131427436;
	public static final int have_no_data = 2131427499;
	public static final int have_no_fuction = 2131427475;
	public static final int have_no_net = 2131427473;
	public static final int have_no_route = 2131427456;
	public static final int have_no_sim = 2131427435;
	public static final int history_alarm = 2131427444;
	public static final int history_search = 2131427490;
	/**
	 * in is 2131427493 and out, much further down, is 2131427494: adjacent values can be far apart
	 * in the listing.
	 */
	public static final int in = 2131427493;
	public static final int is_error = 2131427453;
	public static final int konw = 2131427449;
	public static final int lest_changde = 2131427506;
	public static final int lest_time = 2131427504;
	public static final int line_alarm = 2131427442;
	public static final int line_query = 2131427438;
	public static final int loading = 2131427462;
	public static final int location = 2131427429;
	/**
	 * 2131427427 is 0x7F0B0063, the second-lowest value among the unprefixed names, just above
	 * app_name.
	 */
	public static final int loction_error = 2131427427;
	public static final int map_in = 2131427495;
	public static final int map_out = 2131427496;
	public static final int me_center = 2131427458;
	public static final int metro_circle = 2131427440;
	public static final int metro_service = 2131427441;
	public static final int more_click_exit = 2131427464;
	public static final int more_click_exit2 = 2131427465;
	public static final int music = 2131427487;
	public static final int musicc_error = 2131427428;
	public static final int near_life_service = 2131427459;
	public static final int near_metro_station = 2131427468;
	public static final int need_all_time = 2131427445;
	public static final int need_price = 2131427446;
	public static final int need_refresh = 2131427507;
	public static final int next_yingdao = 2131427469;
	public static final int no = 2131427455;
	public static final int no_opinion_suggest = 2131427508;
	public static final int opinion_suggest = 2131427510;
	public static final int opinion_suggest_hint = 2131427511;
	public static final int our_contact = 2131427512;
	public static final int out = 2131427494;
	public static final int phone_number = 2131427517;
	public static final int reback = 2131427476;
	public static final int reset_again = 2131427467;
	public static final int route_alarm = 2131427439;
	public static final int search = 2131427488;
	public static final int search_station = 2131427489;
	public static final int set_end = 2131427470;
	public static final int set_start = 2131427472;
	public static final int setting_end = 2131427503;
	public static final int setting_start = 2131427502;
	public static final int share_app = 2131427481;
	public static final int sheep_add = 2131427501;
	public static final int splash_hint = 2131427491;
	/**
	 * The ssdk_ names span 2131427341 to 2131427425; ssdk_alipay here, 2131427418, is 0x7F0B0000
	 * plus 90, i.e. 0x7F0B005A.
	 */
	public static final int ssdk_alipay = 2131427418;
	public static final int ssdk_alipay_client_inavailable = 2131427369;
	public static final int ssdk_baidutieba = 2131427415;
	public static final int ssdk_baidutieba_client_inavailable = 2131427367;
	public static final int ssdk_bluetooth = 2131427405;
	public static final int ssdk_douban = 2131427386;
	public static final int ssdk_dropbox = 2131427396;
	public static final int ssdk_email = 2131427381;
	public static final int ssdk_evernote = 2131427388;
	public static final int ssdk_facebook = 2131427377;
	public static final int ssdk_facebookmessenger = 2131427414;
	public static final int ssdk_facebookmessenger_client_inavailable = 2131427370;
	public static final int ssdk_flickr = 2131427394;
	public static final int ssdk_foursquare = 2131427391;
	public static final int ssdk_google_plus_client_inavailable = 2131427358;
	public static final int ssdk_googleplus = 2131427390;
	public static final int ssdk_instagram = 2131427398;
	public static final int ssdk_instagram_client_inavailable = 2131427361;
	public static final int ssdk_instapager_email_or_password_incorrect = 2131427413;
	/**
	 * Lowest ssdk_ value, 2131427341 (0x7F0B000D), one above abc_shareactionprovider_share_with,
	 * though it is listed well inside the ssdk_ run.
	 */
	public static final int ssdk_instapager_login_html = 2131427341;
	public static final int ssdk_instapaper = 2131427408;
	public static final int ssdk_instapaper_email = 2131427409;
	public static final int ssdk_instapaper_login = 2131427411;
	public static final int ssdk_instapaper_logining = 2131427412;
	public static final int ssdk_instapaper_pwd = 2131427410;
	public static final int ssdk_kaixin = 2131427380;
	public static final int ssdk_kakaostory = 2131427403;
	public static final int ssdk_kakaostory_client_inavailable = 2131427365;
	public static final int ssdk_kakaotalk = 2131427402;
	public static final int ssdk_kakaotalk_client_inavailable = 2131427364;
	public static final int ssdk_laiwang = 2131427416;
	public static final int ssdk_laiwang_client_inavailable = 2131427368;
	public static final int ssdk_laiwangmoments = 2131427417;
	public static final int ssdk_line = 2131427404;
	public static final int ssdk_line_client_inavailable = 2131427363;
	public static final int ssdk_linkedin = 2131427389;
	public static final int ssdk_mingdao = 2131427401;
	public static final int ssdk_mingdao_share_content = 2131427422;
	public static final int ssdk_neteasemicroblog = 2131427385;
	public static final int ssdk_oks_cancel = 2131427347;
	public static final int ssdk_oks_confirm = 2131427349;
	public static final int ssdk_oks_contacts = 2131427350;
	public static final int ssdk_oks_multi_share = 2131427348;
	public static final int ssdk_oks_pull_to_refresh = 2131427351;
	public static final int ssdk_oks_refreshing = 2131427353;
	public static final int ssdk_oks_release_to_refresh = 2131427352;
	public static final int ssdk_oks_share = 2131427342;
	public static final int ssdk_oks_share_canceled = 2131427346;
	public static final int ssdk_oks_share_completed = 2131427345;
	public static final int ssdk_oks_share_failed = 2131427344;
	public static final int ssdk_oks_sharing = 2131427343;
	public static final int ssdk_pinterest = 2131427393;
	public static final int ssdk_pinterest_client_inavailable = 2131427360;
	public static final int ssdk_pocket = 2131427407;
	public static final int ssdk_qq = 2131427392;
	public static final int ssdk_qq_client_inavailable = 2131427359;
	public static final int ssdk_qzone = 2131427373;
	public static final int ssdk_renren = 2131427379;
	public static final int ssdk_share_to_baidutieba = 2131427419;
	public static final int ssdk_share_to_mingdao = 2131427423;
	public static final int ssdk_share_to_qq = 2131427421;
	public static final int ssdk_share_to_qzone = 2131427420;
	public static final int ssdk_share_to_qzone_default = 2131427424;
	public static final int ssdk_shortmessage = 2131427382;
	public static final int ssdk_sinaweibo = 2131427371;
	public static final int ssdk_sohumicroblog = 2131427383;
	public static final int ssdk_sohusuishenkan = 2131427384;
	public static final int ssdk_tencentweibo = 2131427372;
	public static final int ssdk_tumblr = 2131427395;
	public static final int ssdk_twitter = 2131427378;
	/**
	 * Highest ssdk_ value, 2131427425, exactly one below app_name, so the ssdk_ range and the
	 * unprefixed range meet without overlap.
	 */
	public static final int ssdk_use_login_button = 2131427425;
	public static final int ssdk_vkontakte = 2131427397;
	public static final int ssdk_website = 2131427355;
	public static final int ssdk_wechat = 2131427374;
	public static final int ssdk_wechat_client_inavailable = 2131427357;
	public static final int ssdk_wechatfavorite = 2131427376;
	public static final int ssdk_wechatmoments = 2131427375;
	public static final int ssdk_weibo_oauth_regiseter = 2131427354;
	public static final int ssdk_weibo_upload_content = 2131427356;
	public static final int ssdk_whatsapp = 2131427406;
	public static final int ssdk_whatsapp_client_inavailable = 2131427366;
	public static final int ssdk_yixin = 2131427399;
	public static final int ssdk_yixin_client_inavailable = 2131427362;
	public static final int ssdk_yixinmoments = 2131427400;
	public static final int ssdk_youdao = 2131427387;
	public static final int start = 2131427500;
	public static final int start_station = 2131427479;
	public static final int station_info = 2131427460;
	public static final int station_service = 2131427461;
	public static final int stop_curr_alarm = 2131427474;
	public static final int submit = 2131427514;
	public static final int submit_error = 2131427519;
	public static final int submit_success = 2131427520;
	public static final int submitting = 2131427463;
	public static final int sure_collect = 2131427451;
	public static final int sure_feedback = 2131427452;
	public static final int to_next = 2131427471;
	public static final int too_long_opinion_suggest = 2131427509;
	public static final int two_double_in = 2131427492;
	public static final int two_out = 2131427466;
	public static final int yes = 2131427454;
	public static final int your_contact = 2131427513;
	/**
	 * Listed last but holding 2131427485, below about_us_content's 2131427524, so the final field
	 * is not the largest either.
	 */
	public static final int your_opinion = 2131427485;

	/**
	 * Takes no arguments and sets nothing; since every field is static, an instance carries no
	 * data and each identifier is read through the class name.
	 */
	public R$string() {
	}
}
