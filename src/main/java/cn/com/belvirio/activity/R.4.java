package cn.com.belvirio.activity;

public final class R {

	public static final class id {
		public static final int voucher_tip_context = 0x7f0b0283;
		public static final int view_flipper = 0x7f0b02a4;
		public static final int view_hotel_sort_list_divide_first = 0x7f0b045b;
		public static final int walk = 0x7f0b0825;

		public static final int webView = 0x7f0b00cf;

		public static final int webViewProgressBar = 0x7f0b00ce;
		public static final int webView_currentcy_account_main = 0x7f0b05d6;

		public static final int webView_train_main = 0x7f0b0820;
		public static final int webview = 0x7f0b0001;
		public static final int wv_context_stategy_secondlevel = 0x7f0b002b;
		public static final int wv_splendid = 0x7f0b074b;
		public static final int year = 0x7f0b080f;
		public static final int welcome_vip = 0x7f0b08f4;

	}

	public static final class integer {
		public static final int anim_dura = 0x7f0d0000;
	}

	public static final class layout {
		public static final int aboard_list_item = 0x7f030001;
		public static final int about = 0x7f030002;
		public static final int about_main = 0x7f030003;
		public static final int active_notice_details = 0x7f030004;
		public static final int active_notice_list = 0x7f030005;
		public static final int activity_baidu_panorama = 0x7f030006;
		public static final int activity_cardbag_main = 0x7f030007;
		public static final int activity_cash_exchange_member_fee = 0x7f030008;
		public static final int activity_common_information = 0x7f030009;
		public static final int activity_extract_or_recharge_traffic = 0x7f03000a;
		public static final int activity_get_cash = 0x7f03000b;
		public static final int activity_hotel_add_invoice_title = 0x7f03000c;
		public static final int activity_hotel_common_invoice_address = 0x7f03000d;
		public static final int activity_hotel_common_invoice_title = 0x7f03000e;
		public static final int activity_hotel_confirm_order = 0x7f03000f;
		public static final int activity_hotel_invoice = 0x7f030010;
		public static final int activity_hotel_invoice_detail_delivery_mdthod = 0x7f030011;
		public static final int activity_hotel_loc_map = 0x7f030012;
		public static final int activity_huibaodai_ccoupon = 0x7f030013;
		public static final int activity_huibaodai_exchange_voucher = 0x7f030014;
		public static final int activity_huibaodai_main = 0x7f030015;
		public static final int activity_huibaodai_voucher = 0x7f030016;
		public static final int activity_info_detail = 0x7f030017;
		public static final int activity_info_listitem = 0x7f030018;
		public static final int activity_info_main = 0x7f030019;
		public static final int activity_main = 0x7f03001a;
		public static final int activity_my_account = 0x7f03001b;
		public static final int activity_online_check_in = 0x7f03001c;
		public static final int activity_personal_center = 0x7f03001d;
		public static final int adapter_card_bag_hotel = 0x7f03001e;
		public static final int add_aboard = 0x7f03001f;

		public static final int add_checkin_person = 0x7f030020;
		public static final int add_contact = 0x7f030021;

		public static final int add_customer = 0x7f030022;
		public static final int add_linkman = 0x7f030023;
		public static final int add_often_creditcard = 0x7f030024;
		public static final int addaddresslayout = 0x7f030025;
		public static final int address_aires_item = 0x7f030026;
		public static final int address_list = 0x7f030027;
		public static final int address_list_item = 0x7f030028;
		public static final int aaaaa = 0x7f030000;

		public static final int agreement = 0x7f030029;
		public static final int airport_search_hop_view = 0x7f03002a;
		public static final int alert_dialog = 0x7f03002b;
		public static final int alipay = 0x7f03002c;
		public static final int alipay_title = 0x7f03002d;
		public static final int areainfo_item = 0x7f03002e;
		public static final int bank_item = 0x7f03002f;
		public static final int baoxian = 0x7f030030;
		public static final int bigpictureshow = 0x7f030031;
		public static final int brand_select_listitem = 0x7f030032;
		public static final int business_circle_list_item = 0x7f030033;
		public static final int business_circle_list_item_two = 0x7f030034;
		public static final int calendar = 0x7f030035;
		public static final int calendar_item = 0x7f030036;
		public static final int calendar_range_view = 0x7f030037;

		public static final int calendar_range_view_hotel = 0x7f030038;
		public static final int calender_dialog = 0x7f030039;
		public static final int calender_rang_view_ticket = 0x7f03003a;
		public static final int card_input = 0x7f03003b;
		public static final int card_item = 0x7f03003c;
		public static final int card_statement = 0x7f03003d;
		public static final int cash_back = 0x7f03003e;
		public static final int cash_back_list_item = 0x7f03003f;
		public static final int cash_back_list_item2 = 0x7f030040;
		public static final int cash_choose_bank = 0x7f030041;
		public static final int cash_choose_bank_item = 0x7f030042;

		public static final int cash_request_sucess = 0x7f030043;

		public static final int change_password = 0x7f030044;
		public static final int change_phone_number = 0x7f030045;
		public static final int change_phone_number_ok = 0x7f030046;

		public static final int choose_address_list_item = 0x7f030047;
		public static final int choose_bank = 0x7f030048;

		public static final int choose_card_list_item = 0x7f030049;
		public static final int choose_city_gridview = 0x7f03004a;
		public static final int choose_city_gridview_item = 0x7f03004b;
		public static final int choose_filter_flight = 0x7f03004c;
		public static final int choose_filter_flight2 = 0x7f03004d;

		public static final int choose_linkman = 0x7f03004e;
		public static final int choose_linkman_list_item = 0x7f03004f;
		public static final int choose_list_header = 0x7f030050;
		public static final int choose_list_section = 0x7f030051;
		public static final int choose_list_section_container = 0x7f030052;
		public static final int choose_passenger = 0x7f030053;
		public static final int choose_passenger_item = 0x7f030054;

		public static final int choose_traffic_gridview_item = 0x7f030055;

		public static final int choose_xinyongcard = 0x7f030056;
		public static final int chosse_airport = 0x7f030057;
		public static final int city_list = 0x7f030058;

		public static final int comfirmlevel = 0x7f030059;
		public static final int comfirmlevel2 = 0x7f03005a;
		public static final int contacts_manage = 0x7f03005b;
		public static final int contacts_manage_list_item = 0x7f03005c;
		public static final int contacts_search_view = 0x7f03005d;

		public static final int coupons_detail = 0x7f03005e;
		public static final int custom_autocomplet = 0x7f03005f;

		public static final int custom_dropview = 0x7f030060;
		public static final int custom_edittext = 0x7f030061;
		public static final int custom_empty_list_item = 0x7f030062;
		public static final int custom_login_edittext = 0x7f030063;
		public static final int custom_passenger_autocomplet = 0x7f030064;
		public static final int customer_add = 0x7f030065;
		public static final int customer_listitem = 0x7f030066;
		public static final int date_view = 0x7f030067;
		public static final int date_view_list_item = 0x7f030068;

		public static final int date_wiew = 0x7f030069;
		public static final int dialog_alert = 0x7f03006a;
		public static final int dialog_input = 0x7f03006b;
		public static final int dialog_input_text_left = 0x7f03006c;
		public static final int dialog_input_update = 0x7f03006d;

		public static final int dialog_list = 0x7f03006e;

		public static final int dialog_outsite_input = 0x7f03006f;
		public static final int dialog_outsite_ticket = 0x7f030070;
		public static final int dredge_menber_successful = 0x7f030071;

		public static final int edit_input = 0x7f030072;
		public static final int ex_input = 0x7f030073;

		public static final int feedback_send_success = 0x7f030074;
		public static final int fight_list_popupw = 0x7f030075;
		public static final int fight_sort_item = 0x7f030076;
		public static final int first_main = 0x7f030077;
		public static final int fist_into_hotel = 0x7f030078;

		public static final int flight_condition_history_item = 0x7f030079;
		public static final int flight_credit_card_listitem = 0x7f03007a;
		public static final int flight_query_list = 0x7f03007b;
		public static final int flight_query_list_take_item = 0x7f03007c;
		public static final int fragment_card_bag_flight = 0x7f03007d;
		public static final int fragment_card_bag_hotel = 0x7f03007e;
		public static final int fragment_card_bag_other = 0x7f03007f;
		public static final int fragment_huibaodai_cash = 0x7f030080;

		public static final int fragment_huibaodai_consumercoupon = 0x7f030081;
		public static final int fragment_huibaodai_traffic = 0x7f030082;
		public static final int fragment_huibaodai_voucher = 0x7f030083;
		public static final int fragment_huibaodai_voucher_new = 0x7f030084;
		public static final int gallery_item = 0x7f030085;

		public static final int guarantee_main = 0x7f030086;
		public static final int gv_cabin_item = 0x7f030087;
		public static final int head = 0x7f030088;
		public static final int history_flipper = 0x7f030089;

		public static final int holeday = 0x7f03008a;
		public static final int hotel_bingding_hotel_menber = 0x7f03008b;
		public static final int hotel_book_order_sucess = 0x7f03008c;
		public static final int hotel_booking = 0x7f03008d;
		public static final int hotel_booking_checkin_person_contacts_login_sub = 0x7f03008e;
		public static final int hotel_check_in_person_list = 0x7f03008f;
		public static final int hotel_check_in_person_list_item = 0x7f030090;
		public static final int hotel_choose_linkman = 0x7f030091;
		public static final int hotel_collection_list_listitem = 0x7f030092;
		public static final int hotel_comment_item = 0x7f030093;
		public static final int hotel_comments = 0x7f030094;
		public static final int hotel_comments_score = 0x7f030095;
		public static final int hotel_comments_submit = 0x7f030096;
		public static final int hotel_days_view_list_item = 0x7f030097;
		public static final int hotel_filter = 0x7f030098;
		public static final int hotel_filter_sort_view = 0x7f030099;
		public static final int hotel_filter_sort_view_list_item = 0x7f03009a;

		public static final int hotel_hour_room_animation_layout = 0x7f03009b;
		public static final int hotel_hour_room_list_layout = 0x7f03009c;
		public static final int hotel_hour_room_listitem = 0x7f03009d;
		public static final int hotel_hour_room_view = 0x7f03009e;
		public static final int hotel_house_listitem = 0x7f03009f;
		public static final int hotel_list = 0x7f0300a0;
		public static final int hotel_list_listitem = 0x7f0300a1;
		public static final int hotel_menber_rights_item = 0x7f0300a2;
		public static final int hotel_more_rights_interests = 0x7f0300a3;

		public static final int hotel_query_record_item = 0x7f0300a4;
		public static final int hotel_regist_hotel_menber = 0x7f0300a5;
		public static final int hotel_rights_interests_item = 0x7f0300a6;
		public static final int hotel_room_detail = 0x7f0300a7;
		public static final int hotel_room_hold = 0x7f0300a8;
		public static final int hotel_select = 0x7f0300a9;
		public static final int hotel_select_listitem = 0x7f0300aa;
		public static final int hotel_send_comments_layout = 0x7f0300ab;
		public static final int hotel_star_sub = 0x7f0300ac;
		public static final int hotel_type_select = 0x7f0300ad;
		public static final int hotel_type_select_listitem = 0x7f0300ae;
		public static final int hotellistfirst = 0x7f0300af;
		public static final int hotelquery_input_query_sub = 0x7f0300b0;
		public static final int hotelquery_main = 0x7f0300b1;
		public static final int hotelquery_nearby_hotel_query_sub = 0x7f0300b2;
		public static final int hotle_item = 0x7f0300b3;
		public static final int hotle_item_info = 0x7f0300b4;
		public static final int hotle_list = 0x7f0300b5;
		public static final int intruduction = 0x7f0300b6;

		public static final int item_hotel_rate_plan = 0x7f0300b7;
		public static final int item_hotel_room_type = 0x7f0300b8;
		public static final int item_huibaodai_ccoupon_exchange = 0x7f0300b9;
		public static final int item_huibaodai_ccoupon_issue = 0x7f0300ba;
		public static final int item_huibaodai_traffic = 0x7f0300bb;
		public static final int item_one_option_adapter = 0x7f0300bc;
		public static final int item_pop_cash_exchange_voucher = 0x7f0300bd;
		public static final int itinerary_layout = 0x7f0300be;
		public static final int itineray_item = 0x7f0300bf;

		public static final int jingting_popuwindow = 0x7f0300c0;
		public static final int layout_card_input_dialog = 0x7f0300c1;
		public static final int layout_input_card = 0x7f0300c2;
		public static final int layout_rule = 0x7f0300c3;
		public static final int linkman_list_item = 0x7f0300c4;
		public static final int list_cabin_item = 0x7f0300c5;
		public static final int list_position = 0x7f0300c6;
		public static final int login = 0x7f0300c7;
		public static final int login_forget_pwd_tab = 0x7f0300c8;
		public static final int login_login_tab = 0x7f0300c9;
		public static final int login_pwd_sendok = 0x7f0300ca;
		public static final int login_register_tab = 0x7f0300cb;
		public static final int main = 0x7f0300cc;
		public static final int main_marketing_active_item = 0x7f0300cd;
		public static final int main_more = 0x7f0300ce;
		public static final int main_tab = 0x7f0300cf;
		public static final int marker_icom = 0x7f0300d0;
		public static final int member_paylist = 0x7f0300d1;
		public static final int menber_play_successful_layout = 0x7f0300d2;
		public static final int menber_type_main = 0x7f0300d3;
		public static final int month = 0x7f0300d4;
		public static final int more_date_gridview_adapter = 0x7f0300d5;
		public static final int mrhelp = 0x7f0300d6;
		public static final int my12580_currency_account = 0x7f0300d7;
		public static final int mycoupons_item = 0x7f0300d8;
		public static final int myspace_common_hotle = 0x7f0300d9;
		public static final int myspace_integral_consumption_detail = 0x7f0300da;
		public static final int myspace_integral_for_calls = 0x7f0300db;
		public static final int myspace_integral_level = 0x7f0300dc;
		public static final int myspace_integral_level_rules = 0x7f0300dd;
		public static final int myspace_integral_sourcel = 0x7f0300de;
		public static final int myspace_integral_sourcel_list = 0x7f0300df;
		public static final int myspace_logined2 = 0x7f0300e0;
		public static final int myspace_logined_senior = 0x7f0300e1;
		public static final int myspace_select_integral = 0x7f0300e2;
		public static final int new_loading_pre = 0x7f0300e3;
		public static final int new_loading_pre3 = 0x7f0300e4;
		public static final int new_loading_pre4 = 0x7f0300e5;
		public static final int new_login_input = 0x7f0300e6;

		public static final int newers_production = 0x7f0300e7;
		public static final int notice_column = 0x7f0300e8;
		public static final int notice_column_detail = 0x7f0300e9;
		public static final int notice_list_item = 0x7f0300ea;
		public static final int often_address_manage = 0x7f0300eb;
		public static final int often_address_manage_list_item = 0x7f0300ec;
		public static final int often_customer_listitem = 0x7f0300ed;
		public static final int often_invoice_title = 0x7f0300ee;
		public static final int often_person_listitem = 0x7f0300ef;
		public static final int often_used_hotel_home = 0x7f0300f0;
		public static final int oftenlinman_list_item = 0x7f0300f1;

		public static final int order_info_layout = 0x7f0300f2;
		public static final int passenger_list_item = 0x7f0300f3;
		public static final int pay_auth_sms = 0x7f0300f4;
		public static final int pay_bank_info = 0x7f0300f5;
		public static final int pay_bank_list = 0x7f0300f6;
		public static final int pay_cenrer_choose_list_section = 0x7f0300f7;
		public static final int pay_center_bank_info = 0x7f0300f8;
		public static final int pay_center_choose_bank_layout = 0x7f0300f9;
		public static final int pay_center_layout = 0x7f0300fa;
		public static final int pay_failure = 0x7f0300fb;
		public static final int pay_failure_layout = 0x7f0300fc;
		public static final int pay_type_item = 0x7f0300fd;
		public static final int payeco_plugin_credit_keyboard = 0x7f0300fe;
		public static final int payeco_plugin_credit_keyboard_land = 0x7f0300ff;
		public static final int payeco_plugin_hxkeyboard = 0x7f030100;
		public static final int payeco_plugin_hxkeyboard_land = 0x7f030101;
		public static final int payeco_plugin_keyboard = 0x7f030102;
		public static final int payeco_plugin_keyboard_land = 0x7f030103;
		public static final int payeco_plugin_record = 0x7f030104;
		public static final int payeco_plugin_spinner_itme = 0x7f030105;
		public static final int payeco_plugin_vedio = 0x7f030106;
		public static final int payeco_plugin_wait_dialog = 0x7f030107;
		public static final int payment_order_info = 0x7f030108;
		public static final int phone_listitem = 0x7f030109;
		public static final int phone_popularize = 0x7f03010a;
		public static final int picture = 0x7f03010b;
		public static final int plan_item = 0x7f03010c;
		public static final int pop_cash_exchange_voucher = 0x7f03010d;

		public static final int pop_hotel_query_list = 0x7f03010e;
		public static final int pop_hotel_rate_plan = 0x7f03010f;
		public static final int popview = 0x7f030110;

		public static final int price_star_select = 0x7f030111;
		public static final int pull_to_refresh_header_horizontal = 0x7f030112;
		public static final int pull_to_refresh_header_vertical = 0x7f030113;
		public static final int refresh_listivew_footer = 0x7f030114;
		public static final int register_menber_success = 0x7f030115;
		public static final int renewal_info_item_layout = 0x7f030116;
		public static final int renewal_info_layout = 0x7f030117;
		public static final int renewal_item_layout = 0x7f030118;
		public static final int roomtype_first = 0x7f030119;

		public static final int scanning = 0x7f03011a;
		public static final int search_top_view = 0x7f03011b;
		public static final int search_top_view_hotelkey = 0x7f03011c;
		public static final int second_main = 0x7f03011d;
		public static final int seekbar_style = 0x7f03011e;
		public static final int select_brand = 0x7f03011f;
		public static final int select_calendar = 0x7f030120;
		public static final int select_customer_listitem = 0x7f030121;
		public static final int select_customers = 0x7f030122;
		public static final int select_price = 0x7f030123;

		public static final int select_star = 0x7f030124;
		public static final int send_register_retrieve_code = 0x7f030125;
		public static final int set_endtime_layout = 0x7f030126;
		public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f030127;
		public static final int shake_umeng_socialize_share_dlg = 0x7f030128;
		public static final int simple_dropdown_item = 0x7f030129;
		public static final int slide_pup = 0x7f03012a;
		public static final int space_passenger_list_item = 0x7f03012b;
		public static final int splash_home_item = 0x7f03012c;
		public static final int splendid_main_web = 0x7f03012d;

		public static final int supports = 0x7f03012e;
		public static final int system_notaces_item = 0x7f03012f;
		public static final int system_notice_list = 0x7f030130;
		public static final int tab_control_ticket = 0x7f030131;
		public static final int tab_title_bar = 0x7f030132;
		public static final int ticket_book_booking = 0x7f030133;
		public static final int ticket_book_index = 0x7f030134;
		public static final int ticket_book_index_sub_layout = 0x7f030135;
		public static final int ticket_book_order_sucess = 0x7f030136;
		public static final int ticket_item = 0x7f030137;

		public static final int ticket_item_info = 0x7f030138;
		public static final int ticket_list = 0x7f030139;
		public static final int ticket_refund_item = 0x7f03013a;
		public static final int ticket_refund_layout = 0x7f03013b;

		public static final int ticket_rule = 0x7f03013c;
		public static final int time_layout = 0x7f03013d;
		public static final int title_bar = 0x7f03013e;
		public static final int to_hotel_distance_listitem = 0x7f03013f;
		public static final int toast_view = 0x7f030140;

		public static final int train_query_main_web = 0x7f030141;
		public static final int trave_plan_hotel_map = 0x7f030142;
		public static final int trave_plan_layout = 0x7f030143;
		public static final int true_play_layout = 0x7f030144;
		public static final int two_button_alertdialog = 0x7f030145;

		public static final int umeng_bak_at_list = 0x7f030146;
		public static final int umeng_bak_at_list_item = 0x7f030147;
		public static final int umeng_bak_platform_item_simple = 0x7f030148;
		public static final int umeng_bak_platform_selector_dialog = 0x7f030149;
		public static final int umeng_fb_activity_conversation = 0x7f03014a;
		public static final int umeng_fb_audio_dialog = 0x7f03014b;
		public static final int umeng_fb_contact = 0x7f03014c;
		public static final int umeng_fb_contact_spinner = 0x7f03014d;
		public static final int umeng_fb_fragment = 0x7f03014e;

		public static final int umeng_fb_input_contact = 0x7f03014f;
		public static final int umeng_fb_input_conversation = 0x7f030150;
		public static final int umeng_fb_input_conversation_audio = 0x7f030151;
		public static final int umeng_fb_reply_item = 0x7f030152;

		public static final int umeng_fb_reply_item_audio = 0x7f030153;
		public static final int umeng_fb_reply_item_text = 0x7f030154;
		public static final int umeng_fb_welcome_item = 0x7f030155;
		public static final int umeng_socialize_actionbar = 0x7f030156;
		public static final int umeng_socialize_at_item = 0x7f030157;
		public static final int umeng_socialize_at_overlay = 0x7f030158;
		public static final int umeng_socialize_at_view = 0x7f030159;
		public static final int umeng_socialize_base_alert_dialog = 0x7f03015a;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f03015b;
		public static final int umeng_socialize_bind_select_dialog = 0x7f03015c;
		public static final int umeng_socialize_comment_content = 0x7f03015d;

		public static final int umeng_socialize_comment_detail = 0x7f03015e;
		public static final int umeng_socialize_comment_detail_nomap = 0x7f03015f;
		public static final int umeng_socialize_comment_item = 0x7f030160;
		public static final int umeng_socialize_comment_more = 0x7f030161;
		public static final int umeng_socialize_comment_view = 0x7f030162;
		public static final int umeng_socialize_composer_header = 0x7f030163;
		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f030164;
		public static final int umeng_socialize_failed_load_page = 0x7f030165;

		public static final int umeng_socialize_full_alert_dialog = 0x7f030166;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f030167;
		public static final int umeng_socialize_full_curtain = 0x7f030168;
		public static final int umeng_socialize_oauth_dialog = 0x7f030169;
		public static final int umeng_socialize_post_comment = 0x7f03016a;
		public static final int umeng_socialize_post_comment_platform = 0x7f03016b;
		public static final int umeng_socialize_post_share = 0x7f03016c;
		public static final int umeng_socialize_pull_to_refresh_header = 0x7f03016d;
		public static final int umeng_socialize_shareboard_item = 0x7f03016e;

		public static final int umeng_socialize_simple_spinner_item = 0x7f03016f;
		public static final int umeng_socialize_titile_bar = 0x7f030170;
		public static final int umeng_socialize_titile_bar_comment = 0x7f030171;
		public static final int umeng_socialize_ucenter = 0x7f030172;
		public static final int umeng_socialize_ucenter_platform_item = 0x7f030173;
		public static final int umeng_test_ucenter = 0x7f030174;
		public static final int unlogin_hotel_list = 0x7f030175;
		public static final int unlogin_ticket_order_list = 0x7f030176;
		public static final int userfeedback = 0x7f030177;

		public static final int verify_credit_card_phonenumber_dialog = 0x7f030178;
		public static final int voucher_list = 0x7f030179;
		public static final int voucher_list_new = 0x7f03017a;
		public static final int week = 0x7f03017b;
		public static final int welcome = 0x7f03017c;
	}

	public static final class menu {
		public static final int main = 0x7f0e0000;
	}
}
