/*
 * Holds app-wide settings plus the shared key names and codes that screens and stored preferences
 * use to find each other's data. Two kinds of fields live here: non-final public static values
 * (environment and logging switches, channel and system codes, screen size, share text) that any
 * code can overwrite at runtime and every later reader then sees, and final constants that Java
 * copies into each class that uses them at compile time. Many final strings are names for values
 * passed between screens or for preference files and their entries, and a sender and a reader only
 * meet when both use exactly the same text. Product codes and code lists are kept as strings so
 * their leading zeros survive. There are no methods, so no call order applies.
 */
package cn.com.belvirio.activity;

/**
 * Every member is static and there are no methods, so the non-final fields act as one writable
 * settings store shared by the whole process; a value set once is what every later reader gets.
 */
public class AppConstants {

	// ////////////***********app配置参数************///////////////

	/** 是否是线上环境 */
	public static boolean IS_PRODUCTION = true;

	/** 是否是测试模式 */
	public static boolean IS_TEST_MODE = false;

	/** 是否打开日志开关 */
	public static boolean IS_LOGGING_ENABLED = true;

	/** 客户服务热线 */
	public static String SERVICE_NUMBER = "60000";

	/************ **** 占位号码前段部分，不同渠道有所差异 必须加 **** ************/
	public static String PLACEHOLDER_TEXT = "";

	/** 该渠道下登录的channelcode */
	public static String CHANNEL_CODE_A = "QD00004";
	/**
	 * Starts equal to SERVICE_NUMBER but is a separate mutable field, so changing one does not
	 * change the other.
	 */
	public static String SERVICE_NUMBER_ALT = "60000";
	/**
	 * Same starting value as SERVICE_NUMBER_ALT; each of the three service numbers has to be set
	 * on its own if a channel needs a different one.
	 */
	public static String SERVICE_NUMBER_BACKUP = "60000";
	/** 关于的名字 */
	public static String APP_DISPLAY_NAME = "60000旅行";

	/** 其他渠道channelcode用于用户注册，普通业务办理的所用channelcode */
	public static String CHANNEL_CODE_B = "QD00004";

	/** duFromAppRefId of the member requests */
	public static String APP_REF_ID = "";

	/** 请求充值返回的channelcode qd00001官网 */
	public static String CHANNEL_CODE_C = "QD00001";

	/** systemcode */
	public static String SYSTEM_CODE = "S0006";

	/**
	 * Product codes are held as ten-character strings so the leading zeros stay; parsing one as a
	 * number would turn "0006000002" into 6000002, which would no longer match.
	 */
	public static String PRODUCT_CODE_6000002 = "0006000002";

	/** 安全关键字，用于加密 */
	public static String SECURITY_KEY = "YOUR_SECURITY_KEY";

	/** 占位号码 */
	public static String DEFAULT_PLACEHOLDER_NUMBER = "111111111";

	// ////////////***********app配置参数************///////////////

	/** 屏幕宽度 */
	public static int SCREEN_WIDTH = 720;

	/** 屏幕高度 */
	public static int SCREEN_HEIGHT = 1280;

	/** 分享文字内容 */
	public static String SHARE_TEXT = "亲，我用60000和旅行手机版订酒店机票，返现就是多一点儿！（下载地址：http://t.60000.example/app/）";

	/**
	 * Not final, unlike the keys below, so its text can be replaced at runtime and every later
	 * reader sees the new value.
	 */
	public static String EMPTY_TEXT = "";

	/**
	 * From here most members are final strings, which the compiler copies into each using class;
	 * changing one means rebuilding every user, and lookups match only on the exact text.
	 */
	public static final String TICKET_BOOKING_CONDITION = "TicketBookingCondition";

	/**
	 * Names an entry in member preferences, though it sits apart from the SP_MEM_ group further
	 * down.
	 */
	public static final String SP_MEM_MEMPHONE_KEY = "SP_MEM_MEMPHONE";

	public static final String FLIGHT_QUERY_CONDITION = "FlightQueryCondition";

	public static final String TICKET_QUERY_CONDITION_KEY = "INTENT_KEY_TICKET_QUERYCONDITION";

	public static final String FLIGHT_KEY = "INTENT_KEY_FLIGHT";

	/**
	 * Uses a different text from FLIGHT_KEY, so both flights can be carried side by side without
	 * one replacing the other.
	 */
	public static final String FLIGHT_BACK_KEY = "INTENT_KEY_FLIGHTBACK";

	public static final String ONEKEY_BOOK_KEY = "INTENT_KEY_ONEKEYBOOK";

	public static final String PASSENGER_INFO_UPDATE_KEY = "INTENT_KEY_PASSENGERINFO_UPDATE";

	// 点击提交订单时，传递的机票信息内容
	public static final String TICKET_BOOKING_TOTAL_TEXT_KEY = "INTENT_KEY_TICKETBOOKING_TOTAL_TEXT";

	// 点击提交订单时，传递的机票信息内容
	public static final String TICKET_BOOKING_TOTAL_DETAIL_KEY = "INTENT_KEY_TICKETBOOKING_TOTAL_DETAIL";

	// 点击提交订单时，传递的机票费用明细内容
	public static final String TICKET_BOOKING_FEIYONG_DETAIL_KEY = "INTENT_KEY_TICKETBOOKING_FEIYONG_DETAIL";

	// 点击提交订单时，传递的机票信息内容
	public static final String TICKET_BOOK_RESULT = "TicketBookResult";

	// 点击提交订单时，传递的乘机人信息内容集合
	public static final String PASSENGER_INFO_LIST_KEY = "INTENT_KEY_PASSENGERINFOLIST";

	// 点击提交订单时，传递的乘机人信息内容链表
	public static final String PASSENGER_INFO_LINKED_LIST_KEY = "INTENT_KEY_PASSENGERINFOLINKEDLIST";

	// 乘机人对象
	public static final String PASSENGER_INFO = "PASSENGERINFO";

	// 联系人对象
	public static final String LINKMAN_KEY = "INTENT_KEY_LINKMAN";

	// 跳向机票查询界面，传递已选的出发城市、到达城市、出发日期列表 ,目前这个参数只用于跳转到MStyleFCActivity，即单程和往返模式的机票查询界面
	public static final String TICKET_BOOKING_ABOARD_LIST_KEY = "INTENT_KEY_TICKETBOOKING_ABOAEDLIST";

	// flightlist,可退改标准的航班列表信息
	public static final String FLIGHT_LIST_KEY = "INTENT_KEY_FLIGHTLIST";

	/**
	 * 选择机场的机场对象
	 */
	// 常量 选择机场的状态 （如果是false 则是离开机场，否则为抵达机场）
	public static final String CHOOSE_AIRPORT_KEY = "INTENT_KEY_CHOOSE_AIRPORT";
	// 常量 选择机场的sql语句
	public static final String CHOOSE_AIRPORT_SQL_KEY = "INTENT_KEY_CHOOSE_AIRPORTSQL";
	/**
	 * The two strategy values are 1 and 2; any other number matches neither constant.
	 */
	public static final int AIRPORT_STRATEGY_TYPE_ONE = 1;
	public static final int AIRPORT_STRATEGY_TYPE_TWO = 2;
	public static final String CHOOSE_AIRPORT_STRATEGY_KEY = "CHOOSE_AIRPORT_STRATEGY";
	/**
	 * A second key next to the strategy key, so a strategy and its start-process value can be sent
	 * together.
	 */
	public static final String CHOOSE_AIRPORT_STRATEGY_START_PROCESS_KEY = "CHOOSE_AIRPORT_STRATEGY_STARTPROCESS";

	// 常量 选择城市对象
	public static final String CHOOSE_CITY_KEY = "INTENT_KEY_CHOOSE_CITY";

	// 机票的订票规则常量
	public static final String RULE_KEY = "INTENT_KEY_RULE";
	// 机票退款须知
	public static final String RULE_REFUND_MEMO_KEY = "INTENT_KEY_RULE_REFUNDMEMO";
	/**
	 * Has its own text, separate from RULE_SIGN_TICKET_KEY below, although both sit in the rule
	 * group.
	 */
	public static final String RULE_ENDORSEMENT_KEY = "INTENT_KEY_RULE_ENDORSEMENT";
	// 机票签转规定
	public static final String RULE_SIGN_TICKET_KEY = "INTENT_KEY_RULE_SIGNTICKET";

	// 进站
	public static final String JINTTING_KEY = "INTENT_KEY_JINTTING";
	// 行程
	public static final String XINGCHENG_KEY = "INTENT_KEY_XINGCHENG";

	// 保存所有获取得到的酒店基本信息的常量
	public static final String HOTEL_BASE_LIST = "HotelBaseList";

	/**
	 * Sort modes 0 and 1 share their values with the view modes below, so an int alone cannot tell
	 * which kind of mode it holds; the caller must know from context.
	 */
	public static final int SORT_MODE_DEFAULT = 0;
	public static final int SORT_MODE_ALTERNATE = 1;
	/**
	 * VIEW_MODE_DEFAULT equals SORT_MODE_DEFAULT (both 0), and the alternates are both 1.
	 */
	public static final int VIEW_MODE_DEFAULT = 0;
	public static final int VIEW_MODE_ALTERNATE = 1;

	// 跳向酒店预定条件界面，即酒店列表的条件
	public static final String HOTEL_ORDER_CONDITION_KEY = "INTENT_KEY_HOTEL_ORDER_CONDITION";

	// 首页跳向快捷订酒店页面的条件
	public static final String OFTEN_HOTEL_CONDITION_KEY = "INTENT_KEY_OFTEN_HOTEL_CONDITION";

	// 付款方式 F-BUT 到付
	public static final String SP_VALUE_FLAG_F = "F";
	/**
	 * A one-letter value like SP_VALUE_FLAG_F; a string read back from storage is not guaranteed
	 * to be the same object as this constant, so compare with equals, not ==.
	 */
	public static final String SP_VALUE_C = "C";
	// 引导页的值(另)
	public static final String SP_VALUE_FLAG_F2 = "F";

	// ///////////// --- sp ---////////////////
	// sp名字
	public static final String MY_SP_NAME = "MY_SP";
	// sp 数据库初始化标识
	public static final String SP_DB_INIT_FLAG = "SP_DB_INIT";

	// ---个人中心记录保存的值---
	// 会员中心保存的键值
	public static final String SP_MEM_SP_NAME = "SP_MEM_SP";
	// 会员卡号
	public static final String SP_MEM_MEMNO_KEY = "SP_MEM_MEMNO";
	// 邮箱
	public static final String SP_MEM_USERNAME_KEY = "SP_MEM_USERNAME";
	// 邮箱密码
	public static final String SP_MEM_PASSWORD_KEY = "SP_MEM_PASSWORD";
	// 是否有效
	public static final String SP_MEM_AVAILABLE_KEY = "SP_MEM_AVAILABLE";
	// 押金
	public static final String SP_MEM_ACCOUNT_DEPOSIT_KEY = "SP_MEM_ACCOUNT_DEPOSIT";
	// 会费截至日期
	public static final String SP_MEM_FEE_REAL_END_DATE_KEY = "SP_MEM_FEEREALENDDATE";
	// 会员等级
	public static final String SP_MEM_LEVEL_KEY = "SP_MEM_LEVEL";
	// 酒店会员等级key
	public static final String SP_MEM_HOTEL_MEMBER_KEY = "SP_MEM_HOTEL_MENBER";
	// 酒店会员等级简短key
	public static final String SP_MEM_HOTEL_MEMBER_CUT_KEY = "SP_MEM_HOTEL_MENBER_CUT";
	// 0 个人会员,1 机构会员
	public static final String SP_MEM_TYPE_SP_KEY = "SP_MEM_TYPE_SP";
	// 是否保存密码
	public static final String SP_MEM_IS_SAVE_PWD_KEY = "SP_MEM_ISSAVE_PWD";
	// 是否自动登录
	public static final String SP_MEM_IS_AUTO_LOGIN_KEY = "SP_MEM_ISAUTO_LOGIN";
	// 第二次是否显示帮助
	public static final String SP_IS_SHOW_HELP2_KEY = "SP_IS_SHOW_HELP2";
	// ///////////// --- sp ---////////////////

	// 酒店基本信息列表条目选中时的key
	public static final String HOTEL_BASE_LIST_ITEM_INDEX = "HotelBaseList_Item_Index";

	/**
	 * Ends with a slash, so a path joined to it should not start with one or the result gets a
	 * double slash.
	 */
	public static final String IMG_BASE_URL = "http://img.60000.example/";

	/**
	 * Same text as HOTEL_BASE_LIST, so either constant reaches the same entry.
	 */
	public static final String HOTEL_BASE_LIST_NAME = "HotelBaseList";

	/**
	 * Same text as HOTEL_BASE_LIST_ITEM_INDEX; the two are interchangeable.
	 */
	public static final String HOTEL_BASE_LIST_ITEM_INDEX_KEY = "HotelBaseList_Item_Index";

	/**
	 * 选择常旅客时，传递的常旅客对象
	 */
	public static final String CUSTOMER_KEY = "INTENT_KEY_CUSTOMER";

	/**
	 * 选择联系人时，传递的联系人对象
	 */
	public static final String CONTACT_KEY = "INTENT_KEY_CONTACT";

	/**
	 * Distinct text from NEARBY_FILTER_KEY below, so the two filter values never overwrite each
	 * other.
	 */
	public static final String INPUT_FILTER_KEY = "INTENT_KEY_INPUT_FILTER";

	// nearby filter activity -- begin
	// 输入地址的跳向附近filter界面的key
	public static final String NEARBY_FILTER_KEY = "INTENT_KEY_NEARBY_FILTER";
	// 酒店风格 -- key
	public static final String HOTEL_STYLE_KEY = "INTENT_KEY_HOTEL_STYLE";
	// 价格区间filter界面到InputHotelActivity的key
	public static final String FILTER_PRICE_SCOPE_KEY = "INTENT_KEY_FILTER_PRICESCOPE";
	// 星级区间filter界面到InputHotelActivity的key
	public static final String FILTER_STAR_LEVEL_KEY = "INTENT_KEY_FILTER_STARLEV";
	// 商圈filter界面到InputHotelActivity的key
	public static final String FILTER_BUSINESS_CIRCLE_KEY = "INTENT_KEY_FILTER_BUSSINESSCIRCLE";
	/**
	 * Differs from HOTEL_STYLE_KEY above; a value sent under one cannot be read with the other.
	 */
	public static final String FILTER_HOTEL_STYLE_KEY = "INTENT_KEY_FILTER_HOTEL_STYLE";
	// 输入地址中的点击子查询后的查询的key
	public static final String INPUT_SUB_QUERY_CONDITION = "InputSubQueryCondition";
	// 附近搜索中点击子查询后的查询的key
	public static final String NEARBY_SUB_QUERY_CONDITION = "nearbySubQueryCondition";
	// nearby filter activity -- end

	// 快捷订酒店的选取常旅客时，传递的常旅客对象
	public static final String CHOOSE_OFTEN_HOTEL_KEY = "INTENT_KEY_CHOOSE_OFTEN_HOTEL";

	/**
	 * Parallels PASSENGER_INFO_LINKED_LIST_KEY for customers; the texts differ, so lists of each
	 * kind stay apart.
	 */
	public static final String CUSTOMER_INFO_LINKED_LIST_KEY = "INTENT_KEY_CUSTOMERINFOLINKEDLIST";

	public static final String INFO_MEMBER_HIS_KEY = "INTENT_KEY_INFOMEMBERHIS";

	// 价格与星级筛选的sp名字及其键
	public static final String SP_PRICE_STAR_NAME = "SP_PRICE_STAR";
	/**
	 * Entry names inside the SP_PRICE_STAR file; min and max are stored separately, so a reader
	 * needs both keys to rebuild a price range.
	 */
	public static final String SP_MIN_PRICE_KEY = "SP_MIN_PRICE";
	public static final String SP_MAX_PRICE_KEY = "SP_MAX_PRICE";
	/**
	 * Star bounds use their own pair of keys, independent of the price pair.
	 */
	public static final String SP_MIN_STAR_KEY = "SP_MIN_STAR";
	public static final String SP_MAX_STAR_KEY = "SP_MAX_STAR";

	/**
	 * HotelOrderListActivity 中Constants.ORDER_LIST_ITEM_KEY传递的地址条目对象
	 */
	public static final String ADDRESS_KEY = "INTENT_KEY_ADDRESS";

	/**
	 * 点击AddressActivity行程名称列表传递的条目对象
	 */
	public static final String ITINERARY_KEY = "INTENT_KEY_ITINERARY";

	/**
	 * 传递商圈选择标识的key,INTENT_KEY_CHOOSE_BUSSINESSCIRCLE
	 */
	public static final String CHOOSE_BUSINESS_CIRCLE_KEY = "INTENT_KEY_CHOOSE_BUSSINESSCIRCLE";

	// 订单中的一键订留名
	public static final String ONEKEY_BOOK_NAME_KEY = "INTENT_KEY_ONEKEY_BOOK_NAME";
	// 登录的标识key
	public static final String LOGIN_FLAG_KEY = "INTENT_KEY_LOGIN_FLAG";
	// key 表示是否是积分商城跳转的登录界面 M
	public static final String MEMBER_KEY = "INTENT_KEY_MEMBER";

	public static final String MEMBER_NO_KEY = "INTENT_KEY_MEMBERNO";

	// 起飞机票 1, 经济机票为 4
	public static final String VALUE_ONE = "1";
	/**
	 * Both product-type values are strings, "1" and "4", so compare them with equals rather than
	 * as numbers.
	 */
	public static final String VALUE_FOUR = "4";
	// 机票额产品码
	public static final String PRODUCT_CODE_PRIMARY = "0001400011";

	// ----机票产品码----//
	// 机票产品码 可以是其中一个 （111011，18，14，16，15，13，17，12，12，15，16，17,14）
	public static final String PRODUCT_CODE_LIST = "111012,111015,111013,111017,111016,111018,111014,"
			+ "111017,112014,112015,112016,112017,111011";
	// ----机票产品码----//

	// 断点数据标识
	public static final String BREAK_POINT_KEY = "INTENT_KEY_BREAK_POINT";

	// 断点数据标识
	public static final String HOTEL_BREAK_POINT_KEY = "HOTEL_INTENT_KEY_BREAK_POINT";

	// 断点 房间预订的标志
	public static final String BREAK_POINT_ROOM_BINDING = "BREAK_POINT_ROOM_BINDING";

	// 断点 绑定会员卡
	public static final String BREAK_POINT_CENTER_BINDING = "BREAK_POINT_CENTER_BINDING";

	// 断点 行李列表
	public static final String BREAK_POINT_LUGGAGE = "BREAK_POINT_LUGGAGE";

	// 断点 历史行程
	public static final String BREAK_POINT_HISTORY = "BREAK_POINT_HISTORY";

	// 断点 机票主界面
	public static final String BREAK_POINT_TICKET = "BREAK_POINT_TICKET";

	// 断点 快查酒店
	public static final String BREAK_POINT_HOTEL = "BREAK_POINT_HOTEL";

	// 断点 常用酒店: SQL 保存的界面
	public static final String BREAK_POINT_OFTEN_HOTEL = "BREAK_POINT_OFTENHOTEL";

	// 断点 订机票
	public static final String BREAK_POINT_TICKET_BOOKING = "BREAK_POINT_TICKET_BOOKING";

	// 断点 预订机票电子凭证
	public static final String BREAK_POINT_TICKET_VOUCHER = "BREAK_POINT_TICKET_VOUHER";

	// 断点 选择一键机票
	public static final String BREAK_POINT_ONEKEY_TICKET = "BREAK_POINT_ONEKEY_TICKET";

	// 断点 订单
	public static final String BREAK_POINT_HOTEL_BOOKING = "BREAK_POINT_HOTEL_BOOKING";

	// 断点 订单 --- 业务办理
	public static final String BREAK_POINT_MYCENTER_BOOKING = "BREAK_POINT_MYCENTER_BOOKING";

	// 断点 手机钱包
	public static final String BREAK_POINT_PHONE_WALLET = "BREAK_POINT_PHONE_WALLET";

	// 断点 卡包
	public static final String BREAK_POINT_CARD_BAG = "BREAK_POINT_CARD_BAG";

	// 断点 提现
	public static final String BREAK_POINT_GET_CASH = "BREAK_POINT_GET_CASH";

	/**
	 * Its text differs from BREAK_POINT_OFTEN_HOTEL ("BREAK_POINT_OFTENHOTEL"), so the two
	 * breakpoints are separate entries despite their similar names.
	 */
	public static final String BREAK_POINT_HOTEL_OFTEN_USED = "BREAK_POINT_HOTEL_OFTEN_USED";

	/**
	 * Like the other SP_ keys, this is an entry name and only means something inside the
	 * preference file the caller opens.
	 */
	public static final String SP_INIT_LUGGAGE_KEY = "SP_INIT_LUGGAGE";
	// 更新时间的SP键
	public static final String SP_UPDATE_DATE_KEY = "SP_UPDATE_DETE";

	// 酒店主界面钟点房的sp键
	public static final String SP_HOUR_ROOM_KEY = "SP_HOUR_ROOM";

	// 航班信息
	public static final String FLIGHT_INFO_KEY = "INTENT_KEY_FLIGHT_INFO";
	// 页面传参ITEM，根据position得到ITEM
	public static final String QUERY_RESULT_LIST_ITEM_KEY = "INTENT_KEY_QUERY_RESULT_LISTITEM";

	/**
	 * Flight number and the two city keys let a query be sent as three separate values rather than
	 * one object.
	 */
	public static final String FLIGHT_NUM_KEY = "INTENT_KEY_FLIGHT_NUM";
	public static final String FLIGHT_DEPART_CITY_KEY = "INTENT_KEY_FLIGHT_DEPART_CITY";
	public static final String FLIGHT_ARRIVE_CITY_KEY = "INTENT_KEY_FLIGHT_ARRIVE_CITY";
	public static final String FLIGHT_QUERY_REQUEST_CODE_KEY = "INTENT_KEY_FLIGHT_QUERY_REQUESTCODE";
	public static final String FLIGHT_QUERY_REQUEST_BACK_KEY = "INTENT_KEY_FLIGHT_QUERY_REQUESTBACK";

	// 航班动态查询-航班动态列表界面是否显示的sp键,1表示不显示
	public static final String SP_RESULT_NOT_SHOW_KEY = "SP_RESULT_NOT_SHOW";

	// 航班动态查询-航班状态与详情界面是否显示的sp键,1表示不显示
	public static final String SP_DETAIL_NOT_SHOW_KEY = "SP_DETAIL_NOT_SHOW";

	// 常用航空公司---第一组
	public static final String AIRLINE_CODES_FIRST = "A,C,F,D,R,P,J,F1";

	/**
	 * Second comma-separated group, 13 single letters with no spaces; the first group has 8
	 * entries, one of them two characters ("F1"), so split on "," and compare whole tokens rather
	 * than single characters.
	 */
	public static final String AIRLINE_CODES_SECOND = "Y,L,T,K,H,M,Q,W,V,N,B,E,S";
	/**
	 *  团购运价、折扣运价、往返运价选择的cw弹出框选择的值
	 */
	public static final String CW_KEY = "INTENT_KEY_CW";
	/**
	 *  团购运价、折扣运价、往返运价选择的行程
	 */
	public static final String AIRLINE="INTENT_KEY_AIRLINE";
	/**
	 *  团购运价、折扣运价、往返运价选择的行程的cw弹出框的值
	 */
	public static final String CW_NAME_KEY="INTENT_KEY_CWNAME";

	
	/**
	 * More ten-character product codes, kept as strings for their leading zeros.
	 */
	public static final String PRODUCT_CODE_2300001 = "0002300001";
	public static final String PRODUCT_CODE_2300002 = "0002300002";
	public static final String PRODUCT_CODE_2300003 = "0002300003";
	public static final String PRODUCT_CODE_2100001 = "0002100001";
	/**
	 * The key text spells its target with "2"; use this constant rather than retyping the text.
	 */
	public static final String NOT_JUMP_TO_MAIN_KEY="INTENT_KEY_NOT_JUMP_2_MAIN";

	// 下载电子凭证的phone
	public static final String PHONE_NUM_KEY = "PHONE_NUM";
	
	/**
	 * 北车票代码乘机人s
	 */
	public static final String PASSENGER_IDS_KEY="INTENT_KEY_PASSENGER_IDS";
	
	/**
	 * 订单联系人id
	 */
	public static final String CONTACT_ID_KEY="INTENT_KEY_CONTACT_ID";
	
	/**
	 * 信用卡id
	 */
	public static final String CREDIT_CARD_ID_KEY="INTENT_KEY_CREDIT_CARD_ID";
	
	/**
	 * 邮箱地址id
	 */
	public static final String ADDRESS_ID_KEY="INTENT_KEY_ADDRESS_ID";
	
	/**
	 * 一键购票传的参数
	 */
	public static final String CHOOSE_TRAIN_CITY_DEPART_FLAG_KEY="INTENT_KEY_CHOOSE_TRAIN_CITY_DEPART_FLAG";
	
	/**
	 * Pairs with the depart flag key above, so one screen can tell which end of the trip a chosen
	 * city fills.
	 */
	public static final String CHOOSE_TRAIN_CITY_ARRIVE_FLAG_KEY="INTENT_KEY_CHOOSE_TRAIN_CITY_ARRIVE_FLAG";
	
	/**
	 * 一键购票选择乘机人列表时候传参
	 */
	public static final String PASSENGER_LIST_KEY="INTENT_KEY_PASSENGER_LIST";
	
	public static final String ONEKEY_BOOK_DATA_KEY="INTENT_KEY_ONEKEYBOOKDATA";
	
	
	/**
	 * Further product codes in the same zero-padded ten-character form.
	 */
	public static final String PRODUCT_CODE_200007="0000200007";
	
	public static final String PRODUCT_CODE_200005="0000200005";
	
	/**
     * 成人保险产品码
     */
	public static final String PRODUCT_CODE_200006="0000200006";
	
	/**
	 * 接受参数保险返回参数的 key INTENT_KEY_XXXX
	 */
	public static final String PLACEHOLDER_KEY="INTENT_KEY_XXXX";
	
	//////////// ***** 格式 ***** //////////////
	public final static String DATE_FORMAT = "yyyy-MM-dd";
	
	/**
	 * 保险到达城市
	 */
	public static final String DE_CITY_KEY ="DE_CITY";
	
	/**
	 * 选择充值还保存点击充值时候的行李
	 */
	public static final String VOUCHER_KEY="INTENT_KEY_VOUCHER";
	
	/**
	 * 不选择充值
	 */
	public static final String NO_VOUCHER_KEY="INTENT_KEY_NO_VOUCHER";
	
	/**
	 * onekeybook 跳转到LuggageActivity查询数据时候的标记
	 */
	public static final String ONEKEY_BOOK_VOUCHER_KEY="INTENT_KEY_ONEKEYBOOK_VOUCHER";
	
	/**
	 * onekeybook 跳转到LuggageActivity时候不需要去查询数据的标识
	 */
	public static final String ONEKEY_BOOK_NO_VOUCHER_KEY="INTENT_KEY_ONEKEYBOOK_NO_VOUCHER";
	
	/**
	 * 迷你钱包返回参数，判断是否使用充值任务的常量
	 */
	public static final String ONEKEY_BOOK_USE_VOUCHER_KEY="INTENT_KEY_ONEKEYBOOK_USE_VOUCHER";
	
	
	/**
	 * 将是否满足一键订 所需要的条件存成sp的值，供保险和我的界面用
	 */
	public static final String HAVE_VOUCHER_KEY= "have_voucher";
	
	
	/**
	 * Lower-case type names; string comparison is case-sensitive, so "Ticket" would not match.
	 */
	public static final String TICKET_TYPE="ticket";
	
	public static final String HOTEL_TYPE="hotel";
	
	/**
	 * 用于传递用户是否选择自动填写上次的甲乙送款单位信息，并不是商旅SP传来的，所以使用时候需要注意
	 */
	public static final String AUTO_WRITE_INFO_KEY="autoWriteInfo";
	
	//用于校验选择保险时候的值
 	public static final String IS_CHECKED_KEY="isChecked";
 	
 	/**
 	 * 选择行程联系人的列表key值
 	 */
 	public static final String LINKMAN_LIST_KEY="INTENT_KEY_LINKMANLIST";
 	
 	/**
 	 * 选择行程中的一班航次
 	 */
 	public static final String FLIGHT_DYNAMICS_KEY="INTENT_KEY_FLIGHTDYNAMICS";
 	
 	/**
 	 * 选择充值还保存carddata充值信息
 	 */
 	public static final String CARD_INPUT_DATA_KEY ="INTENT_KEY_CARDINPUTDATA";
 	
 	/**
 	 * 选择乘机城市列表的flag
 	 */
 	public static final String CHOOSE_CITY_FLAG_KEY="INTENT_KEY_CHOOSE_CITY_FLAG";
 	
 	
 	//快递的退货退款信息存储
 	public static final String CUSTOM_MAN_LIST_KEY="INTENT_KEY_CUSTOMMANLIST";
 	
 	//addressEditActivity接受这个key携带的数据
 	public static final String CUSTOM_MAN_KEY="Constants.INTENT_KEY_CUSTOMMAN";

 	//客人信息编辑
 	public static final String CUSTOMER_EDIT_KEY="INTENT_KEY_CUSTOMER_EDIT";
 	
 	//打开附近酒店界面HotelBaseList列表
 	public static final String NEARBY_HOTEL_BASE_LIST_KEY="NEARBY_KEY_NEARBY_HOTELBASELIST";
 	
 	//联系人编辑
 	public static final String LINKMAN_EDIT_KEY="INTENT_KEY_LINKMAN_EDIT";
 	
 	//房型选择每张床价格
 	public static final String PLAN_KEY="plan";
 	
 	//房间数量，一般都是0张，代表没有加床，1张加一张床，2张加两张床，这个值传给产品部
 	public static final int ROOM_TYPE_ONE=1;
 	/**
 	 * Values run from 0 to 2; any count outside that range matches none of these constants.
 	 */
 	public static final int ROOM_TYPE_TWO=2;
 	public static final int ROOM_TYPE_ZERO=0;
 	
 	//房型断点
 	public static final String BREAK_POINT_HOTEL_DETAIL="BREAK_POINT_HOTEL_DETAIL";
 	
 	//积分 活动详情
 	public static final String BREAK_POINT_ACTIVE_DETAILS="BREAK_POINT_ACTIVE_DETAILS";
 	
 	public static final String BREAK_POINT_NET_FLOW="BREAK_POINT_NET_FLOW";
 	
 	
 	//接受日历选择的时间
 	public static final String CAL_BEGIN_DATE_KEY="INTENT_KEY_CAL_BEGIN_DATE";
 	/**
 	 * Begin, custom end and custom begin-end dates each get their own key, so a range can travel
 	 * as separate values or as one combined value.
 	 */
 	public static final String CAL_CUSTOM_END_DATE_KEY="INTENT_KEY_CAL_CUSTOME_END_DATE";
 	public static final String CAL_CUSTOM_BEGIN_END_DATE_KEY="INTENT_KEY_CAL_CUSTOME_BEGIN_END_DATE";
 	public static final String CAL_END_FLAG_KEY="INTENT_KEY_CAL_END_FLAG";
 	
 	
 	//接受返回的消息标识Id
 	public static final String NOTICE_ID_KEY="INTENT_KEY_NOTICE_ID";
    
 	//标识是否是首次进入的key
 	public static final String NOTICE_FIRST_KEY="INTENT_KEY_NOTICE_FIRST";
 	
 	// ////////////***********渠道号配置参数************///////////////
 	public static final String EL_UM_PERMIT_HEADER = "El-Um-Permit";
 	/**
 	 * Header names; HTTP matches header names without regard to case, so a server treats
 	 * "el-um-app" the same as this spelling.
 	 */
 	public static final String EL_UM_APP_HEADER = "El-Um-App";
 	/**
 	 * Content-Encoding is the standard HTTP header that names how a body is encoded.
 	 */
 	public static final String CONTENT_ENCODING_HEADER = "Content-Encoding";
 	public static final String EL_CONTENT_ENCRYPTION_HEADER = "El-Content-Encryption";
 	/**
 	 * Final, so its text is copied into every class that reads it; changing it needs those classes
 	 * rebuilt.
 	 */
 	public static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";
 	//设置链接超时时间和读取超时时间
 	public static final int TIMEOUT_SECONDS = 60;
 	/**
 	 * Both timeouts are in seconds: an API that takes milliseconds needs 60 * 1000 = 60000 for the
 	 * connect limit and 180 * 1000 = 180000 for reading.
 	 */
 	public static final int READ_TIMEOUT_SECONDS = 180;
 	
 	public static final int DAYS_LIMIT = 14;
 	
 	public static final String SYS_EXIT_KEY="INTENT_KEY_SYS_EXIT";
 	
 	/////// ***** 我的优惠券迷你钱包 *****//////
 	public static final String CARD_TYPE_KEY="INTENT_KEY_CARD_TYPE";
 	
 	/**
 	 * Card type and coupon type use separate keys, so a screen can receive both at once.
 	 */
 	public static final String COUPONS_TYPE_KEY="INTENT_KEY_COUPONS_TYPE";
 	
 	/**
 	 * FLAG_TRUE and FLAG_ENABLED are both 1, so a stored 1 cannot show which of the two was meant;
 	 * FLAG_FALSE is 0.
 	 */
 	public static final int FLAG_TRUE = 1;
 	public static final int FLAG_FALSE = 0;
 	public static final int FLAG_ENABLED = 1;
 	
 	//动态获取占位码选择到的位置
 	public static final String CHECK_IN_PERSONS_LIST_POSITION_KEY="CHECK_IN_PERSONS_LIST_POSITION";
 	
 	//最后一次入住的常旅客,Persons
 	public static final String LATEST_CHECK_IN_CUSTOMERS_KEY="LATEST_CHECK_IN_CUSTOMERS";
 	//最后一次入住的日期
 	public static final String LATEST_CHECK_IN_KEY="LATEST_CHECK_IN";
 	
 	/**
 	 * Hotel filter selections are saved under one key per facet: item, price, brand, star, style
 	 * and theme.
 	 */
 	public static final String HOTEL_FILTER_SELECTED_ITEM_KEY="HotelFilterSelectedItem";
 	
 	public static final String HOTEL_FILTER_SELECTED_PRICE_KEY="HotelFilterSelectedPrice";
 	
 	public static final String HOTEL_FILTER_SELECTED_BRAND_KEY="HotelFilterSelectedBrand";
 	
 	public static final String HOTEL_FILTER_SELECTED_STAR_KEY="HotelFilterSelectedStar";
 	
 	public static final String HOTEL_FILTER_SELECTED_STYLE_KEY="HotelFilterSelectedStyle";
 	
 	public static final String HOTEL_FILTER_SELECTED_THEME_KEY="HotelFilterSelectedTheme";
 	
 	/**
 	 * These flight filter keys spell FIGHT_ in their text; saved entries are found by this exact
 	 * text, so changing it would leave earlier saved selections unreachable.
 	 */
 	public static final String FLIGHT_FILTER_SELECTED_SP_KEY="FIGHT_FILTER_SELECTED_SP";
 	
 	public static final String FLIGHT_FILTER_SELECTED_AIRLINE_KEY="FIGHT_FILTER_SELECTED_AIRLINE";
 	
 	public static final String FLIGHT_FILTER_SELECTED_CABIN_KEY="FIGHT_FILTER_SELECTED_CABIN";
 	
 	public static final String FLIGHT_FILTER_SELECTED_MODEL_KEY="FIGHT_FILTER_SELECTED_MODEL";
 	
 	/**
 	 * 快递的常用联系人sp
 	 */
 	public static final String COMMON_LINK_PHONE_SP_KEY="COMMON_LINK_PHONE_SP";
 	
 	/**
 	 * 快递常用联系人的姓名
 	 */
 	public static final String COMMON_LINKMAN_KEY="COMMON_LINKMAN";
 	
 	/**
 	 * 快递常用联系人的联系方式
 	 */
 	public static final String COMMON_PHONE_KEY="COMMON_PHONE";
 	
 	/**
 	 * 判断首次进入机票订单的sp，也兼职国内机票a界面的提示信息，我登录了就不用显示了
 	 */
 	public static final String FIRST_COME_IN_FLIGHT_BOOKING_KEY="FIRSTCOMEINFIGHTBOOKING";
 	
 	/**
 	 * 判断首次进入里面选择日历时候的提示信息，我登录了就不用显示了
 	 */
 	public static final String FIRST_COME_IN_HOTEL_KEY="FIRSTCOMEINHOTEL";
 	
 	/**
 	 * 发票易 打发票产品码
 	 */
 	public static final String PRODUCT_CODE_640003="0006400003";
 	
 	/**
 	 * Two codes joined by a comma with no spaces; splitting on "," gives "0006400001" and
 	 * "0006400002".
 	 */
 	public static final String PRODUCT_CODE_LIST_640001_640002="0006400001,0006400002";
 	
 	/**
 	 * Three codes: PRODUCT_CODE_640003 followed by the two in the previous list.
 	 */
 	public static final String PRODUCT_CODE_LIST_640_ALL="0006400003,0006400001,0006400002";
 	
 	/**
 	 * 酒店商圈选择
 	 */
 	public static final String  HOTEL_BUSINESS_CIRCLE_SP_KEY="HOTELBUSINESSCIRCLESP";
 	/**
 	 * 酒店商圈选择的关键字
 	 */
 	public static final String HOTEL_BUSINESS_CIRCLE_KEY="HOTELBUSINESSCIRCLE";

 	/**
 	 * The values 2 and 1 overlap AIRPORT_STRATEGY_TYPE_ONE/TWO and ROOM_TYPE_ONE/TWO, so the int
 	 * alone does not show which kind of constant it came from.
 	 */
 	public static final int MODE_TWO = 2;
 	public static final int MODE_ONE = 1;

}
