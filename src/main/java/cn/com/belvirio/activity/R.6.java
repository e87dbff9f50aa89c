package cn.com.belvirio.activity;

public final class R {

	public static final class string {
		public static final int payeco_networkError=2131230834;
		public static final int payeco_plugin_initing=2131230833;
		public static final int payeco_plugin_pay_fail=2131230830;
		public static final int payeco_plugin_pay_init_fail=2131230831;
		public static final int payeco_plugin_pay_verify_fail=2131230832;
		public static final int payeco_prompt=2131230828;
		public static final int payeco_keyboard_next = 2131230843;
		public static final int payeco_keyboard_pre = 2131230844;
		public static final int payeco_keyboard_tips = 2131230836;
		public static final int payeco_keyboard_digital = 2131230837;
		public static final int payeco_keyboard_symbol = 2131230839;
		public static final int payeco_keyboard_delete = 2131230841;
		public static final int payeco_keyboard_edit_hint = 2131230842;
		public static final int payeco_pay_cvn2 = 2131230845;
		public static final int payeco_pay_validate = 2131230846;

		public static final int transmitprocess=2131231161;
		public static final int transformationguide=2131231162;
		public static final int recieveprocess=2131231159;
		public static final int please_enterinto_name=2131231109;
		public static final int please_mailcode=2131231149;
		public static final int please_street=2131231148;
		public static final int please_reciever=2131231150;
		public static final int please_phone=2131231151;
		public static final int ticket_tel_tip=2131231152;
		public static final int pos_txt=2131231158;
		public static final int search_hint=2131231157;
		public static final int search_label=2131230902;
		public static final int search_settings_description=2131230903;
		public static final int town=2131231143;
		public static final int province=2131231141;
		public static final int webintroduction=2131231140;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131230729;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230731;
		public static final int pull_to_refresh_from_bottom_release_label = 2131230730;
		public static final int pull_to_refresh_from_top_pull_label = 2131230726;
		public static final int pull_to_refresh_from_top_refreshing_label = 2131230728;
		public static final int pull_to_refresh_from_top_release_label = 2131230727;
		public static final int pull_to_refresh_pull_label = 2131230735;
		public static final int pull_to_refresh_refreshing_label = 2131230737;
		public static final int pull_to_refresh_release_label = 2131230736;
		public static final int pull_to_refresh_tap_label=2131230738;

		public static final int total_often_hotel= 2131230939;
		public static final int separator= 2131230937;
		public static final int select_from_often_hotel = 2131230940;
		public static final int    shanghai = 2131230936;
		public static final int   savein_often_hotel = 2131230953;
		public static final int   special_tip = 2131230962;
		public static final int   room_num = 2131230958;
		public static final int   set_hotel_condition = 2131230917;
		public static final int   select_price = 2131230921;
		public static final int   select_star = 2131230922;
		public static final int   total_price = 2131230964;
		
		public static final int   sift_airline_info = 2131230900;
		public static final int   sift_normal = 2131230897;
		public static final int   sift_space_info = 2131230896;
		public static final int   sift_space_first_rate = 2131230899;
		public static final int   sift_space_common = 2131230898;
		public static final int   select_airline= 2131230888;
		public static final int   select_sapce= 2131230889;
		public static final int   select_ticket= 2131230887;
		public static final int   select_papers= 2131230890;
		public static final int   pending= 2131231027;
		public static final int   people_live= 2131231124;
		public static final int   recently_viewed= 2131231101;
		public static final int   people_contact= 2131231095;
		
		public static final int   people_took_the_opportunity_to= 2131231039;
		public static final int   people_take_plane= 2131231094;
		public static final int   toast_one= 2131231098;
		public static final int   toast_four= 2131231100;
		public static final int   toast_two= 2131231099;
		public static final int   travel= 2131231097;
		public static final int   ticket_order_1empty_tip= 2131231118;
		public static final int   ticket_order_2empty_tip= 2131231119;
		public static final int   type= 2131231107;
		public static final int   phone = 2131231147;
		public static final int   phone_num_hint = 2131231130;
		public static final int   pwd_hint = 2131231131;
		public static final int   phone_number_prompt = 2131231002;
		public static final int   phone_number = 2131231005;
		public static final int   round_trip_ticket = 2131231023;
		
		public static final int   status = 2131231022;
		public static final int   redo = 2131230805;
		public static final int   register_message = 2131230983;
		public static final int   register_password = 2131230988;
		public static final int   register_passwordconfirm = 2131230989;
		public static final int   register_phone_number = 2131230987;
		public static final int   single_pass = 2131230885;
		public static final int   total = 2131230884;
		public static final int   vip_level = 2131231006;
		
		public static final int   redeem_calls = 2131231010;
		public static final int   silver_member = 2131231009;
		public static final int   upgrade_for = 2131231063;
		public static final int   room_number = 2131231032;
		public static final int   return_line = 2131231038;
		public static final int   to_process = 2131231035;
		public static final int   take_Reach= 2131231037;
		public static final int   take_off= 2131231036;
		
		
		
		public static final int   points_for_detail= 2131231047;
		public static final int    total_points= 2131231043;
		public static final int    to_use_integral= 2131231044;
		public static final int    you_have= 2131231049;
		
		public static final int     payment=2131231040;
		
		
		
		public static final int     rights=2131230863;
		public static final int     sign_in=2131230862;
		
		public static final int     unbind_processing=2131230821;
		public static final int     removecard_title=2131230822;
		public static final int     resend_sms_title=2131230818;
		public static final int     place_sms_title=2131230819;
		public static final int     system_processing=2131230809;
		public static final int     sendsms_processing=2131230817;
		public static final int     processing=2131230800;
		
		public static final int     refresh=2131230799;
		public static final int     preday=2131230894;
		
		public static final int     ticket_customer_tip = 2131231176;
		public static final int     ticket_customer_tip2 = 2131231177;

		public static final int phonenum_tip = 2131230971;

		public static final int umeng_socialize_text_waitting_message = 2131230776;
		public static final int umeng_socialize_text_tencent_no_connection = 2131230764;
		public static final int umeng_socialize_text_add_custom_platform = 2131230786;
		public static final int umeng_socialize_text_visitor = 2131230763;
		public static final int umeng_socialize_near_At = 2131230743;
		public static final int umeng_socialize_text_sina_key = 2131230779;
		public static final int umeng_socialize_text_weixin_key = 2131230784;
		public static final int umeng_socialize_text_tencent_no_install = 2131230767;
		public static final int umeng_socialize_tip_loginfailed = 2131230747;
		public static final int umeng_socialize_login_qq = 2131230754;
		public static final int umeng_socialize_text_renren_key = 2131230782;
		public static final int umeng_socialize_share = 2131230793;
		public static final int umeng_socialize_text_friend_list = 2131230762;
		public static final int umeng_socialize_friends = 2131230744;
		public static final int umeng_socialize_text_choose_account = 2131230756;
		public static final int umeng_socialize_text_ucenter = 2131230759;
		public static final int umeng_socialize_text_unauthorize = 2131230758;
		public static final int umeng_socialize_back = 2131230742;
		public static final int umeng_socialize_send_btn_str = 2131230791;
		public static final int umeng_socialize_text_qq_key = 2131230780;
		public static final int umeng_socialize_text_douban_key = 2131230783;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131230752;
		public static final int umeng_socialize_tip_blacklist = 2131230746;
		public static final int umeng_socialize_login = 2131230755;
		public static final int umeng_socialize_text_comment_hint = 2131230761;
		public static final int umeng_socialize_cancel_btn_str = 2131230790;
		public static final int umeng_socialize_text_loading_message = 2131230777;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131230765;
		public static final int umeng_socialize_text_waitting_qq = 2131230773;
		public static final int umeng_socialize_send = 2131230745;
		public static final int umeng_socialize_text_weixin_circle_key = 2131230785;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131230751;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131230766;
		public static final int umeng_socialize_text_waitting = 2131230768;
		public static final int umeng_socialize_text_authorize = 2131230757;
		public static final int umeng_socialize_text_laiwang_key = 2131230732;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131230733;
		public static final int umeng_socialize_laiwang_default_content = 2131230734;
		public static final int umeng_socialize_text_waitting_share = 2131230788;
		public static final int umeng_socialize_text_tencent_key = 2131230778;
		public static final int umeng_socialize_text_waitting_weixin = 2131230769;
		public static final int umeng_socialize_content_hint = 2131230789;
		public static final int umeng_socialize_text_login_fail = 2131230760;
		public static final int umeng_socialize_share_content = 2131230753;
		public static final int umeng_socialize_img_des = 2131230792;
		public static final int umeng_socialize_network_break_alert = 2131230739;
		public static final int umeng_socialize_text_waitting_redirect = 2131230775;
		public static final int umeng_socialize_msg_sec = 2131230748;
		public static final int umeng_socialize_text_waitting_qzone = 2131230774;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131230772;
		public static final int umeng_socialize_text_waitting_yixin = 2131230771;
		public static final int umeng_socialize_msg_min = 2131230749;
		public static final int umeng_socialize_msg_hor = 2131230750;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131230770;
		public static final int umeng_socialize_comment_detail = 2131230741;
		public static final int umeng_socialize_comment = 2131230740;
		public static final int umeng_socialize_text_qq_zone_key = 2131230781;

		public static final int umeng_fb_notification_ticker_text = 2131231343;
		public static final int umeng_fb_notification_content_formatter_single_msg = 2131231344;
		public static final int umeng_fb_back = 2131231336;
		public static final int umeng_fb_time_right_now = 2131231348;
		public static final int umeng_fb_contact_save = 2131231347;
		public static final int umeng_fb_press_speech = 2131231362;
		public static final int umeng_fb_contact_qq = 2131231352;
		public static final int umeng_fb_change_contact_title = 2131231339;
		public static final int umeng_fb_time_minutes_ago = 2131231349;
		public static final int umeng_fb_title = 2131231337;
		public static final int umeng_fb_time_pre_year_format = 2131231351;
		public static final int umeng_fb_contact_phone = 2131231354;
		public static final int umeng_fb_release_send = 2131231363;
		public static final int umeng_fb_write_contact_title = 2131231338;
		public static final int umeng_fb_contact_key_email = 2131231359;
		public static final int umeng_fb_reply_content_default = 2131231342;
		public static final int umeng_fb_record_time_short = 2131231366;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131231345;
		public static final int umeng_fb_contact_info_hint = 2131231335;
		public static final int umeng_fb_contact_key_qq = 2131231358;
		public static final int umeng_fb_send_fail = 2131231356;
		public static final int umeng_fb_time_this_year_format = 2131231350;
		public static final int umeng_fb_feedback = 2131231346;
		public static final int umeng_fb_release_cancel = 2131231364;
		public static final int umeng_fb_count_down = 2131231367;
		public static final int umeng_fb_contact_key_phone = 2131231360;
		public static final int umeng_fb_contact_info = 2131231340;
		public static final int umeng_fb_sending = 2131231357;
		public static final int umeng_fb_record_fail = 2131231368;
		public static final int umeng_fb_contact_email = 2131231353;
		public static final int umeng_fb_slide_up_cancel = 2131231365;
		public static final int umeng_fb_contact_other = 2131231355;
		public static final int umeng_fb_contact_key_other = 2131231361;
		public static final int umeng_fb_no_record_permission = 2131231369;
		public static final int umeng_fb_send = 2131231341;
		
		public static final int title_activity_cash_main = 2131231181;
		public static final int title_activity_get_cash = 2131231185;

		public static final int umeng_example_home_btn_plus = 2131230787;

	}

	public static final class style {

		public static final int AppBaseTheme = 2131296256;

		public static final int AppTheme = 2131296257;


		public static final int CalendarTitle = 2131296258;

		public static final int CalendarCell = 2131296259;


		public static final int CalendarCell_DayHeader = 2131296260;


		public static final int CalendarCell_CalendarDate = 2131296261;

		public static final int AlertDialog = 2131296281;
		public static final int AnimationFade = 2131296344;
		public static final int BtnBack = 2131296284;
		public static final int Dialog_Fullscreen = 2131296266;
		public static final int InputStyle = 2131296285;
		public static final int LoadingDialog = 2131296292;
		public static final int LoadingProgressDialog = 2131296293;
		public static final int Notitle_Fullscreen = 2131296267;
		public static final int PluginTranslucent = 2131296294;
		public static final int PopupAnimation = 2131296355;
		public static final int PopupAnimation_Right = 2131296356;
		public static final int PopupAnimation_Top = 2131296357;
		public static final int TextTips = 2131296286;
		public static final int Theme_DialogActivity = 2131296336;
		public static final int Theme_UMDefault = 2131296277;
		public static final int Theme_UMDialog = 2131296276;
		public static final int TitleText = 2131296283;
		public static final int TopBg = 2131296282;
		public static final int UmengFBSpeechStyle = 2131296359;
		public static final int accredit_popupwindow_Dialog = 2131296291;
		public static final int animationFade = 2131296337;
		public static final int bank_card_no_text = 2131296302;
		public static final int bank_name_text = 2131296301;
		public static final int btn_blue = 2131296299;
		public static final int btn_blue_light = 2131296288;
		public static final int btn_gray = 2131296287;
		public static final int btn_gray_light = 2131296300;
		public static final int calendar_grid_item = 2131296312;
		public static final int calendar_week_tv = 2131296313;
		public static final int card_type_text = 2131296303;
		public static final int cash_tixian_area = 2131296351;
		public static final int common_btn = 2131296330;
		public static final int common_btn_big = 2131296333;
		public static final int common_btn_comment = 2131296334;
		public static final int common_btn_middle = 2131296332;
		public static final int common_btn_small = 2131296331;
		public static final int common_btn_yellobig = 2131296335;
		public static final int common_condition_item_element_style = 2131296323;
		public static final int common_condition_item_style = 2131296322;
		public static final int common_title_item_name_small_style = 2131296325;
		public static final int common_title_item_name_style = 2131296324;
		public static final int credit_dialog = 2131296315;
		public static final int credit_dialog2 = 2131296316;
		public static final int date_dialog = 2131296289;
		public static final int dot_style = 2131296314;
		public static final int group_line_style = 2131296329;
		public static final int hotel_query_main_btn = 2131296342;
		public static final int hotel_query_main_item_line_style = 2131296338;
		public static final int hotel_query_main_style = 2131296339;
		public static final int hotel_room_detail_item = 2131296340;
		public static final int hotel_room_detail_listview = 2131296341;
		public static final int hotel_room_detial_list_item_btn = 2131296343;
		public static final int info_text = 2131296296;
		public static final int label_text = 2131296295;
		public static final int lan_DialogWindowAnim = 2131296263;
		public static final int line = 2131296305;
		public static final int list_item_bigstyle = 2131296327;
		public static final int list_item_style = 2131296320;
		public static final int list_item_style2 = 2131296321;
		public static final int listview_style = 2131296317;
		public static final int listview_style1 = 2131296318;
		public static final int listview_style_no_diver = 2131296319;
		public static final int main_style = 2131296358;
		public static final int money_text = 2131296298;
		public static final int notitleDialog = 2131296265;
		public static final int payeco_datepPickDialog = 2131296306;
		public static final int payeco_fullHeightDialog = 2131296309;
		public static final int payeco_keyboardButton = 2131296308;
		public static final int payeco_keyboardDigitButton_hx = 2131296307;
		public static final int payeco_pluginNormalText = 2131296311;
		public static final int payeco_pluginSpinnerButton = 2131296310;
		public static final int popwindown_btn = 2131296290;
		public static final int radioButton_style = 2131296304;
		public static final int scrshot_dlg_style = 2131296262;
		public static final int snapshotDialogWindowAnim = 2131296264;
		public static final int style_text_blue = 2131296347;
		public static final int style_text_card_bind = 2131296354;
		public static final int style_text_card_discount = 2131296353;
		public static final int style_text_card_hotel = 2131296352;
		public static final int style_text_red = 2131296346;
		public static final int tab_text_style = 2131296328;
		public static final int text_bold = 2131296326;
		public static final int tiext_order_shuow_area = 2131296350;
		public static final int tiext_put_area = 2131296349;
		public static final int tiext_show2_area = 2131296348;
		public static final int tiext_show_area = 2131296345;
		public static final int total_text = 2131296297;
		public static final int umeng_socialize_action_bar_item_im = 2131296269;
		public static final int umeng_socialize_action_bar_item_tv = 2131296270;
		public static final int umeng_socialize_action_bar_itemlayout = 2131296268;
		public static final int umeng_socialize_dialog_anim_fade = 2131296274;
		public static final int umeng_socialize_dialog_animations = 2131296273;
		public static final int umeng_socialize_divider = 2131296278;
		public static final int umeng_socialize_edit_padding = 2131296280;
		public static final int umeng_socialize_list_item = 2131296279;
		public static final int umeng_socialize_popup_dialog = 2131296272;
		public static final int umeng_socialize_popup_dialog_anim = 2131296271;
		public static final int umeng_socialize_shareboard_animation = 2131296275;
	}

	public static final class styleable {
		public static final int[] SmoothButton = {2130771999, 2130772000, 2130772001, 2130772002};
		public static final int SmoothButton_transitionDrawable = 0;
		public static final int SmoothButton_transitionDrawableLength = 1;
		public static final int SmoothButton_transitionTextColorUp = 2;
		public static final int SmoothButton_transitionTextColorDown = 3;

		public static final int[] ViewFlow = {2130772003};
		public static final int ViewFlow_sidebuffer = 0;

		public static final int[] CircleFlowIndicator = {2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
				2130772010, 2130772011, 2130772012};
		public static final int CircleFlowIndicator_centered = 0x00000003;
		public static final int CircleFlowIndicator_inactiveColor = 0x00000001;
		public static final int CircleFlowIndicator_fadeOut = 0x00000004;
		public static final int CircleFlowIndicator_inactiveType = 0x00000005;
		public static final int CircleFlowIndicator_circleSeparation = 0x00000007;
		public static final int CircleFlowIndicator_activeColor = 0x00000000;
		public static final int CircleFlowIndicator_radius = 0x00000002;
		public static final int CircleFlowIndicator_activeRadius = 0x00000008;
		public static final int CircleFlowIndicator_activeType = 0x00000006;

		public static final int[] Panel = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
		public static final int Panel_animationDuration = 0x00000000;
		public static final int Panel_position = 0x00000001;
		public static final int Panel_linearFlying = 0x00000002;
		public static final int Panel_closedHandle = 0x00000004;
		public static final int Panel_openedHandle = 0x00000003;

		public static final int[] calendarCellState = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
				2130771974};
		public static final int calendar_cell_state_selectable = 0;
		public static final int calendar_cell_state_current_month = 1;
		public static final int calendar_cell_state_today = 2;
		public static final int calendar_cell_state_range_first = 3;
		public static final int calendar_cell_state_range_middle = 4;
		public static final int calendar_cell_state_range_last = 5;
		public static final int calendar_cell_state_highlighted = 6;

		public static final int[] PullToRefresh = {2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
				2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
				2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0, PullToRefresh_ptrHeaderBackground = 1,
				PullToRefresh_ptrHeaderTextColor = 2, PullToRefresh_ptrHeaderSubTextColor = 3,
				PullToRefresh_ptrMode = 4, PullToRefresh_ptrShowIndicator = 5, PullToRefresh_ptrDrawable = 6,
				PullToRefresh_ptrDrawableStart = 7,
				PullToRefresh_ptrDrawableEnd = 8, PullToRefresh_ptrOverScroll = 9,
				PullToRefresh_ptrHeaderTextAppearance = 10, PullToRefresh_ptrSubHeaderTextAppearance = 11,
				PullToRefresh_ptrAnimationStyle = 12, PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13,
				PullToRefresh_ptrListViewExtrasEnabled = 14, 
				PullToRefresh_ptrRotateDrawableWhilePulling = 15,
				PullToRefresh_ptrAdapterViewBackground = 16, 
				PullToRefresh_ptrDrawableTop = 17,
				PullToRefresh_ptrDrawableBottom = 18;

	}

	public static final class xml {
		public static final int symbols = 2131034112;
	}
}
