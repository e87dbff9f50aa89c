/*
 * Drives the hotel order form. It reads the hotel, stay dates and HotelRoomType from the launching
 * Intent, or the dates from the Hotel_inner preferences, then fills the summary, contact and
 * check-in person views and computes the total and cashback. When the user picks a room count or
 * an arrival slot in the bottom filter dialog, RoomFilterCallback rewrites roomCount/roomNumber or
 * arrivalStartTime/arrivalEndTime and calls refreshGuaranteeUi, which recomputes guaranteeNeeded,
 * guaranteeAmount and the card block. On confirm, hotelBookBtnOnClick validates persons, contact
 * and card, builds orderCondition and runs ConfirmOrderTask. That task opens the next screen,
 * retries with server prices or shows a message. Many fields are shared mutable state, so each
 * check sees whatever the last handler wrote.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.adapter.SortAdapter2.OnSortSelectListener;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.Campaign;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.activity.hotel.model.HotelOrderCondition;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.InvoiceInfo;
import cn.com.belvirio.activity.hotel.model.ItemGroup;
import cn.com.belvirio.activity.hotel.model.OrderCreateResult;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.hotel.model.RoomTypeGroup;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.activity.my12580.adapter.CustomerListAdapter;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.ui.CalendarRangeView;
import cn.com.belvirio.ui.CardCustomEdtext;
import cn.com.belvirio.ui.PersonListAdapter.TextChangeListener;
import cn.com.belvirio.ui.CustomDrowView;
import cn.com.belvirio.ui.CustomEText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.HotelCheckInPersonView;
import cn.com.belvirio.ui.NumberKeyboardHelper;
import cn.com.belvirio.ui.SortListAdapter;
import cn.com.belvirio.ui.YearMonthDialog;
import cn.com.belvirio.ui.YearMonthDialog.OnDateSelectedListener;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;
import cn.com.belvirio.utils.ValidateUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 填写酒店订单页面
 */
@SuppressLint("NewApi")
public class HotelBooking extends BaseActivity
		implements OnSortSelectListener, OnDateSelectedListener,
		TextChangeListener {
	/**
	 * Static, so it is shared by every instance of this activity. validateCreditCard treats null
	 * as no bank chosen, and buildCreditCardInfo copies its roomTypeId into the card's bank fields
	 * and its name into cardMonth.
	 */
	public static RoomItem selectedBank;
	/** REQUEST_ADD_CUSTOMER 添加入住人请求码 */
	private final static int REQUEST_ADD_CUSTOMER = 100;
	/** REQUEST_SELECT_CUSTOMERS 选择入住人请求码 */
	private final static int REQUEST_SELECT_CUSTOMERS = 200;
	/** REQUEST_ADD_LINKMAN 添加联系人请求码 */
	private final static int REQUEST_ADD_LINKMAN = 101;
	/** REQUEST_CHOOSE_LINKMAN 选择联系人请求码 */
	private final static int REQUEST_CHOOSE_LINKMAN = 201;
	/** REQUEST_PICK_CONTACT 获取联系人请求码 */
	private final static int REQUEST_PICK_CONTACT = 103;
	private final static int REQUEST_ANOTHER=301;
	/** Tag: Log */
	private static final String TAG = HotelBooking.class.getClass()
			.getSimpleName();
	/**
	 * Label of the chosen arrival slot. arrivalStartTime and arrivalEndTime are its HH:mm bounds:
	 * initArrivalTime takes them from the default range, and RoomFilterCallback takes them from
	 * arrivalTimeOptions. They feed both the guarantee window test and the order condition.
	 */
	String arrivalTimeText;
	String arrivalStartTime;
	String arrivalEndTime;
	/**
	 * Only the first character of an R.array.rooms entry, so only single-digit counts can be held.
	 * roomNumber carries the same value as an Integer, and refreshGuaranteeUi parses this string
	 * again.
	 */
	String roomCount;
	/**
	 * Set by checkGuaranteeWithRooms: true when the room type's roomCount threshold is positive
	 * and the booked rooms reach it. It gates the first block of guarantee labels in the
	 * arrival-time list.
	 */
	boolean guaranteeRequired;
	/** newCustomer 新建入住人 */
	Passenger newCustomer;
	/** creditCardInfo 信用卡bean */
	MemberPayInfo creditCardInfo;
	/** progressDialog 加载页 */
	Dialog progressDialog;
	/** bankList 结算银行信息 */
	public ArrayList<RoomItem> bankList;
	/**
	 * bankNames 结算银行名称
	 */
	String[] bankNames;
	/** roomPayType 房类支付方式 */
	private static String roomPayType = "";
	/**
	 * keyboardHelper 数字键盘
	 */
	private NumberKeyboardHelper keyboardHelper;
	/** scrollRoot 总滚动控件 */
	private ScrollView scrollRoot;
	/** innerDateParsed 入住日期 */
	private Date innerDateParsed;
	/** startTimeParsed 担保开始时间 */
	private Date startTimeParsed;
	/**
	 * Display labels for the three arrival slots, in the same order as arrivalTimeOptions. They
	 * are reloaded from R.array.times each time the time picker opens and then rewritten with
	 * guarantee wording.
	 */
	String[] timeOptionsDisplay;
	/** checkInPersonLayout 入住人布局 */
	private LinearLayout checkInPersonLayout;
	/** 酒店星级视图 */
	private TextView starLevelView;
	/** 联系人姓名 */
	CustomEText linkmanNameEdit;
	/** 联系人电话 */
	CustomEText linkmanPhoneEdit;
	/** contactId 请求回调contactId */
	private String contactId;
	/** orderNo 订单编号 */
	private String orderNo;
	/** ordernum 订单号 */
	private String orderNum;
	/** orderRemark 订单状态 */
	private String orderRemark;
	/**
	 * Shown only for pay type 302000. The InvoiceInfo chosen there comes back in onActivityResult
	 * under request code pageCode.
	 */
	private LinearLayout invoiceLayout;
	private TextView invoiceView;
	/**
	 * Null means no invoice. When set, its deliveryPrice is added to the displayed total, and it
	 * is passed into the 302000 order condition.
	 */
	InvoiceInfo invoiceInfo;
	/** priceChangeDialog 价格变化提示 */
	Dialog priceChangeDialog;
	/** endTimeParsed 担保结束时间 */
	private Date endTimeParsed;
	/** roomCountView 房间数Lable */
	TextView roomCountView;
	/** hotelNameView 酒店名称 */
	private TextView hotelNameView;
	/** roomTypeView 房型名称 */
	private TextView roomTypeView;
	/** roomPriceView 房型价格 */
	private TextView roomPriceView;
	/** innerDateView 入住日期 */
	private TextView innerDateView;
	/** leaveDateView 离开日期 */
	private TextView leaveDateView;
	/** specialMarkView 特殊说明 */
	private TextView specialMarkView;
	/** hotelLinkmanNameEdit 联系人姓名 */
	private EditText hotelLinkmanNameEdit;
	/** hotelLinkmanPhoneEdit 联系人电话 */
	private EditText hotelLinkmanPhoneEdit;
	/** totalPriceView 订单总价 */
	TextView totalPriceView;
	/** totalPrice 总价 */
	String totalPrice;
	/** nightCount 间夜数 */
	Integer nightCount;
	/** 酒店名称 */
	private String hotelName;
	/** 酒店星级 */
	private int starLevel;
	/** 入住时间 */
	private String innerDate = "";
	/** 离店时间 */
	private String leaveDate = "";
	/** 住几晚显示字符串 */
	private String dayCountText;
	/** checkInPersonView 入住人自定义ListView */
	HotelCheckInPersonView checkInPersonView;
	/** hotelRoomType 酒店房型bean */
	public HotelRoomType hotelRoomType;
	/** 房型支付方式view */
	private TextView payTypeView;
	/** hotelId 酒店ID */
	private String hotelId;
	/** cityId 城市ID */
	private String cityId;
	/** guaranteeNoticeView 担保说明view */
	private TextView guaranteeNoticeView;
	/** 担保需要信息 */
	private LinearLayout tipLayout;
	/**
	 * * customerId 当前会员卡号
	 */
	private String customerId;
	/** linkmanSpinnerEdit 联系人下拉列表 */
	private EditText linkmanSpinnerEdit;
	/** filterView 筛查view */
	private View filterView;
	/** filterAdapter 筛选临时适配器 */
	private SortListAdapter filterAdapter;
	/** filterFirstList 一级菜单列表view */
	private ListView filterFirstList;
	/** filterSecondList 二级菜单列表view */
	private ListView filterSecondList;
	/** filterThirdList 三级菜单列表view */
	private ListView filterThirdList;
	/** filterDialog 筛选窗口 */
	private Dialog filterDialog;
	/** filterItems 筛查临时集合 */
	private ArrayList<String> filterItems;
	/** nightWindowFlag 入住日需担保标记 */
	private boolean nightWindowFlag;
	/** customerAdapter 入住人适配器 */
	CustomerListAdapter customerAdapter;
	/** checkedLinkman 当前联系人 */
	Passenger checkedLinkman;
	/** roomTypeCode 房型代码 */
	String roomTypeCode;
	/** oftenHotelCondition 酒店常用条件bean */
	HotelCondition oftenHotelCondition;
	/** intentData 页面跳转intent */
	Intent intentData;
	/** guaranteeLayout 信用卡view */
	LinearLayout guaranteeLayout;
	/** arrivalTimeView 到店时间 */
	TextView arrivalTimeView;
	/** hotelBookingApi 数据库api */
	PassengerDao hotelBookingApi;
	String unusedText;
	/** bankView 结算银行 */
	public TextView bankView;
	/**
	 * creditCardNumEdit 信用卡号
	 */
	public CardCustomEdtext creditCardNumEdit;
	/**
	 * Holds the expiry as text built by setCardExpiry. validateCreditCard reads the year and month
	 * back from fixed character positions, so both methods must agree on the format.
	 */
	public TextView cardExpiryView;
	public CardCustomEdtext cardHolderEdit;
	public EditText cardIdEdit;
	public CardCustomEdtext cardVerifyCodeEdit;
	/** backMoneyLayout 返现view */
	LinearLayout backMoneyLayout;
	/** backMoneyView 返现金额 view */
	TextView backMoneyView;
	/**
	 * commonPrefs 常用联系人以及电话
	 */
	SharedPreferences commonPrefs;
	/**
	 * Created in onCreate. RoomFilterCallback posts to it after every pick so that the filter
	 * dialog is dismissed.
	 */
	public RefreshHandler handler;
	/**
	 * 1 while the custom number keyboard is shown, 0 otherwise. onKeyDown uses it to hide the
	 * keyboard instead of offering to leave the page.
	 */
	private int keyboardState = 0;
	/**
	 * checkInPersonCount 选择入住人数量
	 */
	private Integer checkInPersonCount = 0;

	/**
	 * Copied from the contact fields only after every check in hotelBookBtnOnClick has passed,
	 * then handed to HotelOrderCondition.
	 */
	private String linkmanName = "";
	private String linkmanPhone = "";
	/** roomNumber 房间数量 */
	Integer roomNumber = 0;
	/**
	 * Taken from hotelRoomType.conditionRoomAmount only when that is a positive number. The
	 * default of 0 makes the minimum-room check in hotelBookBtnOnClick always pass.
	 */
	private int minRoomCount = 0;
	/** 特殊说明 */
	private String especiallyMark = "";
	/** 地址簿联系人姓名 */
	String contactName = "";
	/** 联系电话 */
	String contactPhone = "";

	/**
	 * Backing list for customerAdapter. loadCustomers seeds it with the latest check-in persons,
	 * and a REQUEST_ADD_CUSTOMER result appends the new one.
	 */
	ArrayList<Passenger> linkmanList = new ArrayList<Passenger>();

	/**
	 * Result of the latest isInTimeWindow overlap test. It decides whether the card block is
	 * shown, whether validateCreditCard checks anything, and whether the order is built with the
	 * card and type "1".
	 */
	boolean guaranteeNeeded = false;

	/**
	 * registerOk 注册是否成功
	 */
	boolean registerOk = false;

	/**
	 * Request code whose RESULT_OK result in onActivityResult carries the "invoice" extra.
	 */
	private final int pageCode = 1010;
	/**
	 * savedLinkman2 savedPhone2 常用联系人姓名、电话
	 */
	private String savedLinkman2 = "";
	/**
	 * These two are read from COMMON_LINK_PHONE_SP in onCreate before initViews, which pre-fills
	 * the contact fields with them. A non-empty saved name also stops onValueChanged from copying
	 * check-in names into the contact name.
	 */
	private String savedPhone2 = "";
	/**
	 * messageHandler 处理刷新UI的handler
	 */
	private Handler messageHandler = new BookingHandler(this,
			Looper.getMainLooper());
	/** 入住日是否需要担保 */
	boolean lateNightFlag = false;

	private final int TIME_SLOT_DAY = 1, TIME_SLOT_NIGHT = 2,
			TIME_SLOT_EARLY = 3;

	/**
	 * Start-end ranges of the three arrival slots. RoomFilterCallback splits the chosen one on "-"
	 * into arrivalStartTime and arrivalEndTime, and the time picker can rewrite entry 0.
	 * arrivalTimeLabels is used only as a parse base for the 17:30 and 23:30 cut-offs.
	 */
	String[] arrivalTimeOptions = new String[] { "06:00 - 18:00",
			"18:00 - 23:59", "00:00 - 06:00" }, arrivalTimeLabels = new String[] {
			"17:59 - 17:59", "23:58 - 23:58", "05:59 - 05:59" };
	/**
	 * guaranteeAmount is a text amount recomputed in refreshGuaranteeUi and inserted into the
	 * notice and slot labels. It stays empty until the first isAssure refresh.
	 */
	String bankName = "招商银行", guaranteeAmount = "";
	/**
	 * Room threshold parsed from hotelRoomType.roomCount. A value of 0 means the guarantee does
	 * not depend on the number of rooms.
	 */
	int guaranteeDays = 0;
	boolean timeWindowFlag = false;
	/**
	 * Set true by checkGuaranteeWithRooms. RoomFilterCallback sets it back to false when that
	 * check fails, and the time picker's second label block runs only while it is false.
	 */
	private boolean priceChecked = false;
	/**
	 * Built by hotelBookBtnOnClick before ConfirmOrderTask starts. The tasks read it, and on
	 * price-change error codes they update it in place before resubmitting.
	 */
	HotelOrderCondition orderCondition = null;
	/**
	 * Room total without any invoice delivery price. It is refreshed when the room count changes
	 * and is passed to the guaranteed order condition.
	 */
	String invoiceTotal = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_booking);
		// Records only whether the "registerOk" extra is present, not the value it carries.
		if (getIntent().hasExtra("registerOk")) {
			registerOk = true;
		} else {
			registerOk = false;
		}
		hotelBookingApi = new PassengerDao(this);
		commonPrefs = getSharedPreferences("COMMON_LINK_PHONE_SP",
				Context.MODE_PRIVATE);
		// The saved contact must be read before initViews, because initViews writes it into the
		// contact fields.
		savedLinkman2 = commonPrefs.getString("COMMON_LINKMAN", "");
		savedPhone2 = commonPrefs.getString("COMMON_PHONE", "");
		// initViews binds cardIdEdit and the other views and computes price and guarantee state.
		// The watcher added below needs cardIdEdit bound first.
		initViews();
		loadCustomers();
		// Must exist before the first filter pick, since RoomFilterCallback sends its dismiss
		// message here.
		handler = new RefreshHandler();
		cardIdEdit.addTextChangedListener(new IdCardTextWatcher(this));
		MobclickAgent.onEvent(this, "hotel-booking-page");
		// Starts the timed page event that onPause ends.
		MobclickAgent.onEventBegin(this, "hotel-booking-page");
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * onPause 保存常用联系人 电话
	 */
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "hotel-booking-page");
		SharedPreferences.Editor editor = commonPrefs.edit();
		// A blank contact name is stored as empty, so the next visit leaves the name field to its
		// hint. The phone is saved trimmed but otherwise as typed.
		String linkman = linkmanNameEdit.getText().trim();
		if ("".endsWith(linkman) || StringUtils.isBlank(linkman))
			editor.putString("COMMON_LINKMAN", "");
		else
			editor.putString("COMMON_LINKMAN", linkmanNameEdit.getText().trim());
		editor.putString("COMMON_PHONE", linkmanPhoneEdit.getText().trim());
		// commit writes synchronously, so the values are already stored when onCreate reads them
		// on the next visit.
		editor.commit();
		super.onPause();
	}

	/**
	 * 返回键：关闭数字键盘或提示放弃订单填写
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the number keyboard if it is open. Otherwise it asks whether to
		// abandon the order. Both paths consume the key, so the activity is never finished
		// directly here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboardState == 1) {
				keyboardHelper.hide();
				keyboardState = 0;
				return true;
			}
			DialogUtils.showInputDialog(this, "提示",
					"是否放弃本次订单填写", new FinishOrDetailListener(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * initViews() 初始化控件
	 */
	private void initViews() {
		scrollRoot = (ScrollView) findViewById(R.id.sv_root);
		bankView = ((TextView) findViewById(R.id.tv_select_bank));
		creditCardNumEdit = (CardCustomEdtext) findViewById(R.id.tv_credit_num);
		// Empty title with width 10 and a hint. CardNumberWatcher then groups the digits in fours
		// as they are typed.
		creditCardNumEdit.setTitleWidthAndHint("", 10, "请输入信用卡号");
		creditCardNumEdit.setInputKind(InputType.TYPE_CLASS_NUMBER);
		creditCardNumEdit.inputView
				.addTextChangedListener(new CardNumberWatcher(
						creditCardNumEdit.inputView));
		cardExpiryView = (TextView) findViewById(R.id.tv_select_credit_time);
		cardHolderEdit = (CardCustomEdtext) findViewById(R.id.tv_card_person_name);
		cardHolderEdit.setTitleWidthAndHint("", 10, "姓名");
		cardHolderEdit.inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		cardIdEdit = (EditText) findViewById(R.id.tv_card_person_id);
		cardVerifyCodeEdit = (CardCustomEdtext) findViewById(R.id.tv_credit_card_erify_code);
		cardVerifyCodeEdit.setTitleWidthAndHint("", 10, "请输入银行卡背面校验码");
		cardVerifyCodeEdit.setInputKind(InputType.TYPE_CLASS_NUMBER);
		// The verification code takes at most 3 characters.
		cardVerifyCodeEdit.limitLength(3);
		checkInPersonView = (HotelCheckInPersonView) findViewById(R.id.HotelCheckInPersonView);
		checkInPersonLayout = (LinearLayout) findViewById(R.id.layout_hotel_checkInPerson_view);
		starLevelView = (TextView) findViewById(R.id.layout_star_number);
		linkmanNameEdit = (CustomEText) findViewById(R.id.et_name_linkman);
		linkmanPhoneEdit = (CustomEText) findViewById(R.id.et_phone_linkman);
		linkmanPhoneEdit.setNumericInput();
		linkmanNameEdit.setTitleWidthAndHint("", 0, "姓名");
		linkmanPhoneEdit.setTitleWidthAndHint("", 0, "用于接收通知");
		// A contact saved on the last visit takes priority. With no saved phone, a logged-in
		// member's phone is used, otherwise the field is cleared.
		if (!"".equals(savedLinkman2)) {
			linkmanNameEdit.setText(savedLinkman2);
		}
		if (!"".equals(savedPhone2)) {
			linkmanPhoneEdit.setText(savedPhone2);
		} else {
			if (isLogin())
				linkmanPhoneEdit.setText(session.memberPhone);
			else
				linkmanPhoneEdit.setText("");
		}
		// Makes this activity the receiver of check-in name changes through onValueChanged.
		checkInPersonView.getAdapter().setListener(this);
		getTitleBar().setTitleWithBackAndPhone("填写订单",
				new LeaveConfirmDialogListener(this),
				new HotelTelClickListener(this));

		hotelNameView = (TextView) findViewById(R.id.tv_hotel_booking_name);
		roomTypeView = (TextView) findViewById(R.id.tv_hotel_booking_house_type);
		roomPriceView = (TextView) findViewById(R.id.tv_hotel_booking_house_price);
		innerDateView = (TextView) findViewById(R.id.tv_hotel_booking_innerdate);
		leaveDateView = (TextView) findViewById(R.id.tv_hotel_booking_leavedate);
		roomCountView = (TextView) findViewById(R.id.tv_room_num);
		hotelLinkmanNameEdit = (EditText) findViewById(R.id.et_hotel_name_linkman);
		hotelLinkmanPhoneEdit = (EditText) findViewById(R.id.et_hotel_phone_linkman);
		arrivalTimeView = (TextView) findViewById(R.id.tv_select_arrivetime);
		payTypeView = (TextView) findViewById(R.id.tv_room_paytype);
		guaranteeNoticeView = (TextView) findViewById(R.id.danbao_tishi);
		specialMarkView = (TextView) findViewById(R.id.especially_mark);
		tipLayout = (LinearLayout) findViewById(R.id.layout_tishi);
		invoiceLayout = (LinearLayout) findViewById(R.id.btn_invoice);
		invoiceView = (TextView) findViewById(R.id.tv_invoice);
		guaranteeLayout = (LinearLayout) findViewById(R.id.layout_credit_card_info1);
		bindLinkmanViews();
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		intentData = getIntent();
		hotelName = intentData.getStringExtra("hotelName");
		hotelId = intentData.getStringExtra("hotelid");
		cityId = intentData.getStringExtra("cityid");
		starLevel = intentData.getIntExtra("starLev", 0);
		// Dates under Hotel_inner are used only when innerFlag is true. If either one is empty,
		// both come from the Intent, so the pair is taken from a single source.
		SharedPreferences spre = BMapApiDemoApp.getInstance().getSharedPreferences(
				"Hotel_inner", Activity.MODE_PRIVATE);
		if (spre.getBoolean("innerFlag", false)) {
			innerDate = spre.getString("innerDate", "");
			leaveDate = spre.getString("leaveDate", "");
		}
		if (innerDate.equals("") || leaveDate.equals("")) {
			innerDate = intentData.getStringExtra("innerDate");
			leaveDate = intentData.getStringExtra("leaveDate");
		}

		especiallyMark = intentData.getStringExtra("especiallyMark");
		// The room type must be present in the Intent: its payType is read at once, and a missing
		// extra throws here.
		hotelRoomType = (HotelRoomType) intentData
				.getSerializableExtra("hotelRoomType");
		roomPayType = hotelRoomType.payType;
		// The pay type code only selects the label. Only 302000 also shows the invoice row and
		// hides the need-invoice row and icon.
		if (roomPayType.equals("301000")) {
			payTypeView.setText("到店付款");
		} else if (roomPayType.equals("302000")) {
			payTypeView.setText("预付");
			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceLayout.setOnClickListener(new InvoiceClickListener(this));
			findViewById(R.id.layout_need_invoice).setVisibility(View.GONE);
			findViewById(R.id.iv_need_invoice).setVisibility(View.GONE);
		} else if (roomPayType.equals("303000")) {
			payTypeView.setText("汇款");
		}
		oftenHotelCondition = (HotelCondition) intentData
				.getSerializableExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION");
		roomTypeCode = hotelRoomType.roomTypeId == null ? "无"
				: hotelRoomType.roomTypeId;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		Date endDate = null;
		try {
			startDate = sdf.parse(innerDate);
			endDate = sdf.parse(leaveDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Nights are the whole days between the two yyyy-MM-dd dates, found by integer division of
		// the millisecond gap. Checking in on the 10th and leaving on the 13th gives 3.
		Long l = endDate.getTime() - startDate.getTime();
		nightCount = Long.valueOf(l / (24 * 60 * 60 * 1000)).intValue();
		dayCountText = nightCount.toString();
		hotelNameView.setText(hotelName);
		roomTypeView.setText(hotelRoomType.roomChnName);
		// Levels 0 to 5 get a label. A level of 6, or any value outside 0 to 5, leaves the view's
		// layout text.
		if (starLevel != 6) {
			if (1 == starLevel) {
				starLevelView.setText("一星级");
			}
			if (2 == starLevel) {
				starLevelView.setText("二星级");
			}
			if (3 == starLevel) {
				starLevelView.setText("三星级");
			}
			if (4 == starLevel) {
				starLevelView.setText("四星级");
			}
			if (5 == starLevel) {
				starLevelView.setText("五星级");
			}
			if (0 == starLevel) {
				starLevelView.setText("未确定");
			}
		}
		// The room summary joins the floor, the extra-bed price (skipped when empty or "0") and
		// the broadband note. The note is added only when networkType is "2" and the note is
		// non-empty.
		StringBuffer sb = new StringBuffer();
		if (!hotelRoomType.roomFloor.equals("")) {
			sb.append(hotelRoomType.roomFloor + "层;");
		}
		String extraPrice = hotelRoomType.exBedPrice;
		if (extraPrice != null && !extraPrice.equals("")
				&& !extraPrice.equals("0")) {
			sb.append("加床：￥" + extraPrice + ";");
		}
		if (hotelRoomType.networkType.equals("2")
				&& (hotelRoomType.broadbandNote != null && !hotelRoomType.broadbandNote.equals(""))) {
			sb.append("收费宽带:" + hotelRoomType.broadbandNote);
		}
		roomPriceView.setText(sb);
		innerDateView.setText(innerDate);
		leaveDateView.setText(leaveDate);
		// Initial total for one room is memberPrice × nights, for example 300 × 3 = 900. An empty
		// price gives "0". For 302000 the raw double text is kept, other pay types go through
		// NetworkUtils.formatMoney, and both are then displayed through StringUtils.formatMoney.
		if (TextUtils.isEmpty(hotelRoomType.memberPrice.trim())) {
			totalPrice = "0";
		} else if ("302000".equals(hotelRoomType.payType))
			totalPrice = (Double.parseDouble(StringUtils
					.formatMoney(hotelRoomType.memberPrice))
					* nightCount.intValue())
					+ "";
		else
			totalPrice = NetworkUtils.formatMoney(Double.parseDouble(StringUtils
					.formatMoney(hotelRoomType.memberPrice))
					* nightCount.intValue())
					+ "";
		// A non-numeric conditionRoomAmount makes parseInt throw here.
		if (!TextUtils.isEmpty(hotelRoomType.conditionRoomAmount)
				&& Integer.parseInt(hotelRoomType.conditionRoomAmount) > 0)
			minRoomCount = Integer.parseInt(hotelRoomType.conditionRoomAmount);
		if ("302000".equals(hotelRoomType.payType))
			totalPriceView.setText(StringUtils.formatMoney(totalPrice));
		else
			totalPriceView.setText(StringUtils.formatMoney(totalPrice));
		backMoneyLayout = (LinearLayout) findViewById(R.id.ly_hotel_back_money);
		backMoneyView = (TextView) findViewById(R.id.tv_hotel_back_money);
		// Cashback appears only for logged-in users with a non-zero return price. It is the
		// per-night return × nights, for example 20 × 3 = 60.
		if (isLogin() && !hotelRoomType.roomAvgReturnPrice.equals("0")
				&& !hotelRoomType.roomAvgReturnPrice.equals("")) {
			backMoneyLayout.setVisibility(View.VISIBLE);
			backMoneyView.setText("可返"
					+ NetworkUtils.formatMoney(Double.valueOf(hotelRoomType.roomAvgReturnPrice)
							* nightCount.intValue()) + "元");
		}
		// Campaigns with an empty content, start or end date are skipped, and each remaining one
		// adds a line. The trailing newline is removed before display. The campaign layout is
		// shown even when every campaign was skipped.
		if (hotelRoomType.campaigns != null && hotelRoomType.campaigns.size() != 0) {
			ArrayList<Campaign> campaigns = hotelRoomType.campaigns;
			StringBuilder sBuilder = new StringBuilder();
			for (int i = 0; i < campaigns.size(); i++) {
				Campaign campaign = campaigns.get(i);
				if (campaign.content.equals("") || campaign.startDate.equals("")
						|| campaign.endDate.equals("")) {
					continue;
				}else
					sBuilder.append("从"+campaign.startDate+"到"+campaign.endDate+","+campaign.content+"\n");
			}
			if(sBuilder.length() !=0)
			sBuilder.deleteCharAt(sBuilder.lastIndexOf("\n"));
			((LinearLayout) findViewById(R.id.layout_campaign))
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_campaign)).setText(sBuilder.toString());
		}
		// Room count and arrival slot must be set before refreshGuaranteeUi. The guarantee check
		// reads arrivalStartTime/EndTime and refreshGuaranteeUi parses roomCount.
		initRoomCount();
		initArrivalTime();
		if (guaranteeNeeded) {
			guaranteeLayout.setVisibility(View.VISIBLE);
		}
		refreshGuaranteeUi();
	}

	/**
	 * loadCustomers() 加载可入住人代码
	 */
	public void loadCustomers() {
		// Any exception in this block is caught and only printed. The guarantee UI is refreshed
		// afterwards either way.
		try {
			ArrayList<Passenger> customerList = PassengerDao.loadLatestCheckIn();
			Passenger linkman = PassengerDao.findLinkmanDefault();
			if (customerList != null && customerList.size() > 0) {
				linkmanList.addAll(customerList);
				customerAdapter = new CustomerListAdapter(this, linkmanList);
				// The first recent person is shown by lastName, and by name when lastName is
				// empty. The hotel contact fields take the stored default linkman.
				if (((Passenger) customerAdapter.getItem(0)).lastName.equals("")) {
					linkmanSpinnerEdit.setText(((Passenger) customerAdapter.getItem(0)).name);
				} else {
					linkmanSpinnerEdit
							.setText(((Passenger) customerAdapter.getItem(0)).lastName);
				}
				hotelLinkmanNameEdit.setText(linkman.name);
				hotelLinkmanNameEdit.setTextColor(getResources().getColor(
						R.color.C3));
				hotelLinkmanPhoneEdit.setText(linkman.telephone);
				hotelLinkmanPhoneEdit.setTextColor(getResources().getColor(
						R.color.C3));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		refreshGuaranteeUi();
	}

	/**
	 * checkArrivalWindow() 同一天担保需要的逻辑验证
	 * 
	 * @return boolean
	 */
	private boolean checkArrivalWindow() {
		// Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. The remap below gives Monday=1 to
		// Sunday=7, which is the 1-based position in hotelRoomType.week. On a Wednesday, 4 becomes
		// 3, so character index 2 is read.
		Date date = StringUtils.parseDate(innerDate, "yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == 1)
			dayOfWeek = 7;
		else
			dayOfWeek--;
		if (!TextUtils.isEmpty(hotelRoomType.week)
				&& hotelRoomType.week.substring(dayOfWeek - 1, dayOfWeek)
						.equals("1")) {
			// A "1" at that position sets all three flags. The class never resets them to false.
			lateNightFlag = true;
			timeWindowFlag = true;
			nightWindowFlag = true;
		}
		return isInTimeWindow(arrivalStartTime, arrivalEndTime, lateNightFlag);
	}

	/**
	 * isInTimeWindow(String start, String end, boolean lateNight)
	 * 到店时段是否落在担保时段内
	 * 
	 * @return boolean
	 */
	private boolean isInTimeWindow(String start, String end, boolean lateNight) {
		// Parses the arrival slot and the room's guarantee window, hotelRoomType.startTime and
		// endTime, as HH:mm on the same base day. The window fields are stored for the time
		// picker.
		Date startDate = StringUtils.parseDate(start, "HH:mm");
		Date endDate = StringUtils.parseDate(end, "HH:mm");
		startTimeParsed = StringUtils.parseDate(hotelRoomType.startTime,
				"HH:mm");
		endTimeParsed = StringUtils.parseDate(hotelRoomType.endTime, "HH:mm");
		// If either window time fails to parse, guaranteeNeeded keeps its previous value.
		if (startTimeParsed != null && endTimeParsed != null) {
			// Guarantee is needed when the slot overlaps the window: it starts at or before the
			// window start and ends after it, or it starts inside it, or it starts at or after the
			// start and ends by the end. It is also needed for the 18:01, 06:01 and 00:01 starts
			// when the window ends at 06:00 or earlier. For slot 18:00-23:59 and window
			// 20:00-06:00, the first case holds.
			guaranteeNeeded = (startDate.compareTo(startTimeParsed) <= 0 && endDate
					.compareTo(startTimeParsed) > 0)
					|| (startDate.compareTo(startTimeParsed) >= 0 && (startDate
							.compareTo(endTimeParsed) < 0))
					|| (startDate.compareTo(startTimeParsed) >= 0 && (endDate
							.compareTo(endTimeParsed) <= 0))
					|| (start.equals("18:01")
							&& hotelRoomType.startTime.compareTo("06:00") >= 0 && (startDate
							.compareTo(startTimeParsed) >= 0 && hotelRoomType.endTime
							.compareTo("06:00") <= 0))
					|| (start.equals("06:01")
							&& hotelRoomType.startTime.compareTo("06:00") >= 0 && (startDate
							.compareTo(startTimeParsed) >= 0 && hotelRoomType.endTime
							.compareTo("06:00") <= 0))
					|| (start.equals("00:01") && hotelRoomType.endTime.compareTo("06:00") <= 0);
		}
		// Both the overlap and the weekday flag must hold. On a day without the week flag the
		// method returns false even when guaranteeNeeded was just set true.
		return guaranteeNeeded && lateNight ? true : false;
	}

	/**
	 * onBtnCustomerHandler(View v) 预订人信息扩张点击事件
	 */
	public void onBtnCustomerHandler(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.layout_choose_customer_arrow:
			// Nine persons is the cap: at exactly 9 a toast is shown instead of opening a screen.
			if (customerAdapter != null && customerAdapter.getCount() == 9) {
				DialogUtils.showToastRes(this, R.string.hotel_customer_tip);
				break;
			}

			if (customerAdapter == null)
				customerAdapter = new CustomerListAdapter(this);
			// An empty member id is used when there is no session.
			if (session != null)
				customerId = session.memberId;
			else
				customerId = "";
			// With no stored guests for this member, the add screen opens. Otherwise the selector
			// gets the current list and the room count. Both results come back through
			// onActivityResult.
			if (PassengerDao.listAvailableGuests(customerId).size() == 0) {
				startActivityForResult(
						new Intent(this, AddCustomerActivity.class),
						REQUEST_ADD_CUSTOMER);
			} else {
				Intent intent = new Intent(this, SelectCustomers.class);
				intent.putExtra("INTENT_KEY_CUSTOMERINFOLINKEDLIST",
						customerAdapter.customers);
				intent.putExtra("roomcount", roomNumber);
				startActivityForResult(intent, REQUEST_SELECT_CUSTOMERS);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * onBtnContactHandler(View v) 预订联系人点击事件
	 */
	public void onBtnContactHandler(View v) {
		int id = v.getId();
		Intent intent;
		switch (id) {
		case R.id.ly_choose_linkman:
			MobclickAgent.onEvent(this, "hotel_booking_contacts");
			// The previous pick is cleared so the REQUEST_PICK_CONTACT branch posts only what this
			// pick finds.
			contactName = "";
			contactPhone = "";
			intent = new Intent(Intent.ACTION_PICK);
			intent.setData(Uri.parse("content://com.android.contacts/contacts"));
			startActivityForResult(intent, REQUEST_PICK_CONTACT);
			break;
		case R.id.ly_hotel_choose_linkman1:
			if (session != null)
				customerId = session.memberId;
			else
				customerId = "";
			// With no stored linkmen, the add screen opens. Otherwise the chooser preselects the
			// linkman picked earlier, falling back to the stored default.
			if (PassengerDao.listSortedByLinkmanDefault(customerId).size() == 0) {
				startActivityForResult(new Intent(this, AddLinkmanActivity.class),
						REQUEST_ADD_LINKMAN);
			} else {
				intent = new Intent(this, ChooseLinkmanActivity.class);
				Passenger linkman = PassengerDao.findLinkmanDefault();
				if (null != checkedLinkman)
					intent.putExtra("checklinkman", checkedLinkman);
				else if (null != linkman)
					intent.putExtra("checklinkman", linkman);
				startActivityForResult(intent, REQUEST_CHOOSE_LINKMAN);
			}
			break;

		};
	}

	private void bindLinkmanViews() {
		hotelLinkmanNameEdit = (EditText) findViewById(R.id.et_hotel_name_linkman);
		hotelLinkmanPhoneEdit = (EditText) findViewById(R.id.et_hotel_phone_linkman);
	}

	/**
	 * DialogChooseOnClick(View v2) Dialog点击监听
	 */
	public void DialogChooseOnClick(View v2) {
		switch (v2.getId()) {
		case R.id.layout_select_bank:
			// Loads the banks over the network. The choice dialog opens from onBanksLoaded once
			// the list arrives.
			new LoadBankTask().execute();
			break;
		case R.id.room_number_select: {// 房间数点击事件
			// Current check-in names are saved first, so RoomFilterCallback can reload them
			// through loadLatestCheckIn and resize them to the new room count.
			PassengerDao.saveLatestCheckIn(checkInPersonView.getAdapter()
					.getNamesText());

			if (filterItems == null)
				filterItems = new ArrayList<String>();
			else
				filterItems.clear();
			String[] rooms = getResources()
					.getStringArray(R.array.rooms);
			for (String string : rooms) {
				filterItems.add(string);
			}
			// filterMode 3 routes the pick to the room-count branch of RoomFilterCallback, and 1
			// routes it to the arrival-time branch.
			filterMode = 3;
			showRoomFilterDialog(1, "");
		}
			break;
		case R.id.layout_select_time: // 预计到店时间筛选
			if (filterItems == null)
				filterItems = new ArrayList<String>();
			else
				filterItems.clear();

			timeOptionsDisplay = getResources().getStringArray(R.array.times);

			// Reference bounds for the three slots: 06:00-18:00, 18:00-23:59 and 00:00-06:00.
			Date halfNoon = StringUtils.parseDate("18:00", "HH:mm");
			Date noon = StringUtils.parseDate("23:59", "HH:mm");
			Date morning = StringUtils.parseDate("06:00", "HH:mm");
			Date midnight = StringUtils.parseDate("00:00", "HH:mm");

			// Runs when the room threshold was reached and the weekday flag is set. Each slot
			// label gains the guarantee amount when the room's window overlaps that slot. A window
			// of 20:00-23:00 overlaps only the 18:00-23:59 slot, so only label 1 gets the amount.
			if (startTimeParsed != null && endTimeParsed != null
					&& guaranteeRequired && lateNightFlag) {
				if ((startTimeParsed.compareTo(morning) >= 0 && startTimeParsed
						.compareTo(halfNoon) < 0)
						|| (endTimeParsed.compareTo(morning) > 0 && endTimeParsed
								.compareTo(halfNoon) <= 0)
						|| (startTimeParsed.compareTo(morning) <= 0 && endTimeParsed
								.compareTo(halfNoon) >= 0)) {
					timeOptionsDisplay[0] = "18:00之前（担保￥" + guaranteeAmount
							+ "）";
					// For a window that ends at 23:59 and does not start at 00:00, label 0 is cut
					// to end at the window start, and arrivalTimeOptions[0] becomes 06:01-<start>.
					if (!"00:00".equals(hotelRoomType.startTime)
							&& hotelRoomType.endTime.equals("23:59")) {
						timeOptionsDisplay[0] = hotelRoomType.startTime + "之前";
						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.HOUR_OF_DAY,
								Integer.parseInt(hotelRoomType.startTime.substring(0,
										2)));
						cal.set(Calendar.MINUTE, 0);
						if (hotelRoomType.startTime != "00") {
							cal.add(Calendar.HOUR_OF_DAY, -1);
							cal.add(Calendar.MINUTE, 58);
						} else
							hotelRoomType.startTime = "23:58";
						arrivalTimeOptions[0] = "06:01-" + hotelRoomType.startTime;
					}
				} else {
					timeOptionsDisplay[0] = "18:00之前";
				}
				if ((startTimeParsed.compareTo(halfNoon) >= 0 && startTimeParsed
						.compareTo(noon) < 0)
						|| (endTimeParsed.compareTo(halfNoon) > 0 && endTimeParsed
								.compareTo(noon) <= 0)
						|| (startTimeParsed.compareTo(halfNoon) <= 0 && endTimeParsed
								.compareTo(noon) >= 0))
					timeOptionsDisplay[1] = "23:59之前（担保￥" + guaranteeAmount
							+ "）";
				else
					timeOptionsDisplay[1] = "23:59之前";
				if ((startTimeParsed.compareTo(midnight) >= 0 && startTimeParsed
						.compareTo(morning) < 0)
						|| (endTimeParsed.compareTo(midnight) > 0 && endTimeParsed
								.compareTo(morning) <= 0)
						|| (startTimeParsed.compareTo(midnight) <= 0 && endTimeParsed
								.compareTo(morning) >= 0))
					timeOptionsDisplay[2] = "次日06:00之前（担保￥" + guaranteeAmount
							+ "）";
				else
					timeOptionsDisplay[2] = "次日06:00之前";
			}
			// The same labelling runs when priceChecked is false, whatever guaranteeRequired is,
			// so a single opening can pass through both blocks.
			if (startTimeParsed != null && endTimeParsed != null
					&& !priceChecked && lateNightFlag) {
				if ((startTimeParsed.compareTo(morning) >= 0 && startTimeParsed
						.compareTo(halfNoon) < 0)
						|| (endTimeParsed.compareTo(morning) > 0 && endTimeParsed
								.compareTo(halfNoon) <= 0)
						|| (startTimeParsed.compareTo(morning) <= 0 && endTimeParsed
								.compareTo(halfNoon) >= 0)) {
					timeOptionsDisplay[0] = "18:00之前（担保￥" + guaranteeAmount
							+ "）";
					if (!"00:00".equals(hotelRoomType.startTime)
							&& hotelRoomType.endTime.equals("23:59")) {
						timeOptionsDisplay[0] = hotelRoomType.startTime + "之前";
						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.HOUR_OF_DAY,
								Integer.parseInt(hotelRoomType.startTime.substring(0,
										2)));
						cal.set(Calendar.MINUTE, 0);
						if (hotelRoomType.startTime != "00") {
							cal.add(Calendar.HOUR_OF_DAY, -1);
							cal.add(Calendar.MINUTE, 58);
						} else
							hotelRoomType.startTime = "23:58";
						arrivalTimeOptions[0] = "06:01-" + hotelRoomType.startTime;
					}
				} else {
					timeOptionsDisplay[0] = "18:00之前";
				}
				if ((startTimeParsed.compareTo(halfNoon) >= 0 && startTimeParsed
						.compareTo(noon) < 0)
						|| (endTimeParsed.compareTo(halfNoon) > 0 && endTimeParsed
								.compareTo(noon) <= 0)
						|| (startTimeParsed.compareTo(halfNoon) <= 0 && endTimeParsed
								.compareTo(noon) >= 0))
					timeOptionsDisplay[1] = "23:59之前（担保￥" + guaranteeAmount
							+ "）";
				else
					timeOptionsDisplay[1] = "23:59之前";
				if ((startTimeParsed.compareTo(midnight) >= 0 && startTimeParsed
						.compareTo(morning) < 0)
						|| (endTimeParsed.compareTo(midnight) > 0 && endTimeParsed
								.compareTo(morning) <= 0)
						|| (startTimeParsed.compareTo(midnight) <= 0 && endTimeParsed
								.compareTo(morning) >= 0))
					timeOptionsDisplay[2] = "次日06:00之前（担保￥" + guaranteeAmount
							+ "）";
				else
					timeOptionsDisplay[2] = "次日06:00之前";
			}
			// For a check-in today, slots whose cut-off has passed are dropped. Slot 0 is offered
			// until 17:30 and slot 1 until 23:30, and slot 2 is always offered. At 19:00 only
			// slots 1 and 2 remain.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				innerDateParsed = sdf.parse(innerDate);
				// Today is formatted and parsed back through yyyy-MM-dd so the time of day is
				// dropped before comparing.
				Date date = sdf.parse(sdf.format(new Date()));
				if (innerDateParsed.equals(date)) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"HH:mm");
					String newDate = simpleDateFormat.format(Calendar
							.getInstance().getTime());
					// The current time is reparsed as HH:mm so it shares the cut-offs' base day,
					// making the comparison time-of-day only.
					Date parseDate = StringUtils.parseDate(newDate, "HH:mm");
					long now = parseDate.getTime();
					Date parse17 = StringUtils.parseDate(
							arrivalTimeLabels[0].substring(0, 5), "HH:mm");
					parse17.setMinutes(30);
					parse17.setHours(17);
					Date parse23 = StringUtils.parseDate(
							arrivalTimeLabels[0].substring(0, 5), "HH:mm");
					parse23.setMinutes(30);
					parse23.setHours(23);
					if (now <= parse17.getTime()) {
						filterItems.add(timeOptionsDisplay[0]);
					}
					if (now <= parse23.getTime()) {
						filterItems.add(timeOptionsDisplay[1]);
					}
					filterItems.add(timeOptionsDisplay[2]);
				} else {
					for (String string : timeOptionsDisplay) {
						filterItems.add(string);
					}

				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Set after filterItems is filled so RoomFilterCallback maps the chosen position
			// through the arrival-time branch.
			filterMode = 1;
			showRoomFilterDialog(1, "");
			break;
		case R.id.layout_select_credit_card_time: // 有效日期
			showCardExpiryPicker();
			break;
		}
	}

	/**
	 * The page starts at the count in the first rooms entry, and roomNumber mirrors that first
	 * digit.
	 */
	private void initRoomCount() {
		String str[] = getResources().getStringArray(R.array.rooms);
		roomCount = str[0].substring(0, 1);
		roomNumber = Integer.parseInt(roomCount);
		roomCountView.setText(roomCount);
	}

	/**
	 * The default slot matches arrivalTimeOptions[0] and the initial timeSelectedIndex of 0. Its
	 * label gains the amount only if guaranteeNeeded is already true.
	 */
	private void initArrivalTime() {
		String times[] = new String[] { "06:00-18:00" };
		arrivalTimeText = times[0];
		arrivalStartTime = arrivalTimeText.split("-")[0].trim();
		arrivalEndTime = arrivalTimeText.split("-")[1].trim();
		if (guaranteeNeeded)
			arrivalTimeView.setText("18:00之前（担保￥" + guaranteeAmount + "）");
		else
			arrivalTimeView.setText("18:00之前");
	}

	/**
	 * Id 1 lists arrivalTimeOptions. Id 2 is a single-choice bank list from R.array.banks, where
	 * BankChoice tracks the checked row for BankSelectListener. Id 3 lists room counts from
	 * R.array.rooms. Other ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case 1: // 预计到店时间筛选
			AlertDialog dialog_times = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("到店时间");
			builder.setItems(arrivalTimeOptions, new DateRangeSelectListener(
					this, arrivalTimeOptions));
			dialog_times = builder.create();
			dialog = dialog_times;
			break;
		case 2: {
			// 选择银行
			AlertDialog room_types = null;
			AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
			builder4.setTitle("选择银行");

			BankChoice listener = new BankChoice();
			DialogInterface.OnClickListener listener2 = new BankSelectListener(
					this, listener);

			builder4.setSingleChoiceItems(R.array.banks, 0, listener);
			builder4.setPositiveButton("确定", listener2);
			room_types = builder4.create();
			dialog = room_types;
		}
			break;
		case 3: {
			// 房间数选择
			AlertDialog room_types = null;
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setTitle("选择房间数");
			String str[] = getResources().getStringArray(R.array.rooms);
			RoomCountSelectListener roomCountSelectListener = new RoomCountSelectListener(this,
					str);
			builder3.setItems(str, roomCountSelectListener);
			room_types = builder3.create();
			dialog = room_types;
		}
			break;
		}
		return dialog;
	}

	/**
	 * checkGuaranteeNeeded() 检查是否需要担保
	 */
	private boolean checkGuaranteeNeeded() {
		// Does anything only when the Intent's isAssure extra is true. The notice is rebuilt
		// first. A non-zero room threshold then goes through checkGuaranteeWithRooms, and a
		// threshold of "0" through the weekday and time-window check alone.
		if (intentData.getBooleanExtra("isAssure", false)) {
			showGuaranteeNotice();
			if (!TextUtils.isEmpty(hotelRoomType.roomCount)) {
				if (!hotelRoomType.roomCount.equals("0"))
					return checkGuaranteeWithRooms();
				else
					return checkArrivalWindow();
			} else {
				// With no threshold at all, the weekday and time-window check alone decides the
				// result.
				if (!checkArrivalWindow())
					return false;
				if (checkArrivalWindow())
					return true;
			}

		}
		return false;
	}

	/**
	 * checkNightWindow() 检查到店时段是否需要担保
	 * 
	 * */
	private boolean checkNightWindow() {
		// Same weekday remap and flag setting as checkArrivalWindow. It is used by the room-count
		// path.
		Date date = StringUtils.parseDate(innerDate, "yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == 1)
			dayOfWeek = 7;
		else
			dayOfWeek--;
		if (!TextUtils.isEmpty(hotelRoomType.week)
				&& hotelRoomType.week.substring(dayOfWeek - 1, dayOfWeek)
						.equals("1")) {
			lateNightFlag = true;
			timeWindowFlag = true;
			nightWindowFlag = true;
		}
		return isInTimeWindow(arrivalStartTime, arrivalEndTime, lateNightFlag);
	}

	/**
	 * checkGuaranteeWithRooms() 根据房间数同一天担保需要的逻辑验证
	 */
	final boolean checkGuaranteeWithRooms() {
		// priceChecked is set before anything else, so the time picker's second label block is
		// skipped until RoomFilterCallback clears it.
		priceChecked = true;
		// The first call sets the weekday flags and guaranteeNeeded for the current slot before
		// the room rule is applied.
		checkNightWindow();
		if (!TextUtils.isEmpty(hotelRoomType.roomCount))
			guaranteeDays = Integer.parseInt(hotelRoomType.roomCount);
		// With a threshold of 2, booking 3 rooms requires a guarantee and 1 room does not. A
		// threshold of 0 never does.
		guaranteeRequired = guaranteeDays > 0
				&& roomNumber.intValue() >= guaranteeDays;
		if (guaranteeRequired
				&& intentData.getBooleanExtra("isAssure", false)) {
			timeWindowFlag = true;
			// The window test is repeated and its result returned only when the room rule holds
			// and isAssure is set.
			return checkNightWindow();
		}
		return false;
	}

	/**
	 * hotelBookBtnOnClick(View v) 订单填写最下面确定按钮
	 */
	public void hotelBookBtnOnClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.btn_conform:
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			String newDate = simpleDateFormat.format(Calendar.getInstance()
					.getTime());
			// If the chosen slot starts before now and check-in is today, the start moves to the
			// next half hour: 14:10 becomes 14:30, 14:40 becomes 15:00. Rolling into hour 18 sets
			// the end to 23:59, and rolling into hour 0 sets it to 06:00.
			if (StringUtils.parseDate(arrivalStartTime, "HH:mm").getTime() < StringUtils
					.parseDate(newDate, "HH:mm").getTime()) {
				if (NetworkUtils.compareWithToday(innerDate) == 0) {
					Date time = new Date();
					if (time.getMinutes() >= 0 && time.getMinutes() < 30) {
						time.setMinutes(30);
						arrivalStartTime = StringUtils.formatDate(time,
								"HH:mm");
					} else if (30 <= time.getMinutes()
							&& time.getMinutes() <= 59) {
						time.setHours(time.getHours() + 1);
						time.setMinutes(0);
						arrivalStartTime = StringUtils
								.formatDate(time, "HH:mm");
						if (time.getHours() - 1 == 17)
							arrivalEndTime = "23:59";
						if (time.getHours() == 0)
							arrivalEndTime = "06:00";
					}
				}
			}
			// The button stays disabled until a failed check or the order task enables it again,
			// blocking repeated taps meanwhile.
			findViewById(R.id.btn_conform).setEnabled(false);
			int currentCheckInRooms = Integer.parseInt(roomCount);
			checkInPersonCount = 0;
			ArrayList<Passenger> linkmen = checkInPersonView.getAdapter()
					.getPersons();
			// A person counts when its lastName, or its name when lastName is empty, passes
			// isValidName. The first invalid one stops the submission.
			for (Passenger person : linkmen) {
				if (person.lastName.isEmpty()) {
					if (!ValidateUtils.isValidName(person.name.trim())) {
						DialogUtils.showOptionalInputDialog(this, "请检查您的填写",
								"入住人姓名输入有误，请重新输入！", null);
						findViewById(R.id.btn_conform).setEnabled(true);
						return;
					} else
						checkInPersonCount++;
				} else {
					if (!ValidateUtils.isValidName(person.lastName.trim())) {
						DialogUtils.showOptionalInputDialog(this, "请检查您的填写",
								"入住人姓名输入有误，请重新输入！", null);
						findViewById(R.id.btn_conform).setEnabled(true);
						return;
					} else
						checkInPersonCount++;
				}
			}
			// Every room needs a named person: 2 rooms with 1 valid person is rejected.
			if (currentCheckInRooms > checkInPersonCount) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请提供至少" + currentCheckInRooms + "人入住", null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			// Contact checks run in this order: empty name, empty phone, name format, rare
			// characters, phone format, then the minimum room count.
			if (linkmanNameEdit.getText().toString().trim().equals("")) {
				Log.i(TAG, hotelLinkmanNameEdit.getText().toString().trim());
				DialogUtils.showOptionalInputDialog(this, "请检查您的填写",
						"联系人不能为空，请选择联系人", null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			if (linkmanPhoneEdit.getText().toString().trim().equals("")) {
				DialogUtils.showOptionalInputDialog(this, "请检查您的填写",
						"联系人电话不能为空，请填写电话", null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			boolean bool = ValidateUtils.isValidName(linkmanNameEdit.getText()
					.toString().trim());
			boolean boolnum = ValidateUtils.isValidMobile(linkmanPhoneEdit.getText()
					.toString().trim());
			if (!bool) {
				DialogUtils.showOptionalInputDialog(this, "请检查您的填写",
						"您输入的姓名格式有误", null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			// A non-empty string from checkRareChars is shown as the message itself.
			if (ValidateUtils.checkRareChars(
					linkmanNameEdit.getText().toString().trim()) != "") {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						ValidateUtils.checkRareChars(linkmanNameEdit.getText()
								.toString().trim()), null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			if (!boolnum) {
				DialogUtils.showOptionalInputDialog(this, "请检查您的填写",
						"您输入的联系人号码有误", null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			linkmanName = linkmanNameEdit.getText().toString().trim();
			linkmanPhone = linkmanPhoneEdit.getText().toString().trim();
			if (currentCheckInRooms < minRoomCount) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"最少必须预订" + minRoomCount + "个房间", null);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			// Re-evaluated with the arrival times adjusted above, before the card is checked.
			guaranteeNeeded = checkGuaranteeNeeded();
			// The card fields are validated only when guaranteeNeeded is true, inside
			// validateCreditCard, but the card info is built whenever isAssure is set.
			if (intentData.getBooleanExtra("isAssure", false)) {
				if (!validateCreditCard()) {
					findViewById(R.id.btn_conform).setEnabled(true);
					return;
				}
				creditCardInfo = buildCreditCardInfo();
				creditCardInfo.chargeCardName = creditCardInfo.bankName;
				LogUtils.log(TAG, "银行卡类型：" + creditCardInfo.chargeCardName);
			}
			// Guaranteed orders carry the card, invoiceTotal and type "1". Others use type "2",
			// and only pay type 302000 also gets invoiceInfo.
			if (guaranteeNeeded) {
				orderCondition = new HotelOrderCondition(hotelRoomType,
						innerDate, leaveDate, arrivalStartTime, arrivalEndTime,
						hotelName, roomCount, getCustomerIds(), linkmanName,
						linkmanPhone, checkInPersonCount, totalPrice,
						creditCardInfo, invoiceTotal, "1");
			} else {
				if (roomPayType.equals("302000"))
					orderCondition = new HotelOrderCondition(hotelRoomType,
							innerDate, leaveDate, arrivalStartTime,
							arrivalEndTime, hotelName, roomCount,
							getCustomerIds(), linkmanName, linkmanPhone,
							checkInPersonCount, totalPrice, "2", invoiceInfo);
				else
					orderCondition = new HotelOrderCondition(hotelRoomType,
							innerDate, leaveDate, arrivalStartTime,
							arrivalEndTime, hotelName, roomCount,
							getCustomerIds(), linkmanName, linkmanPhone,
							checkInPersonCount, totalPrice, "2");
			}
			orderCondition.cityId = cityId;
			// Network is checked last, after every form check. On failure the button is enabled
			// again.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				DialogUtils.showToastRes(this, R.string.network_info);
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			}
			new ConfirmOrderTask().execute();
			break;
		};
	}

	private String getCustomerIds() {
		// The adapter's names text is what the order carries as its customer field, the same text
		// saveLatestCheckIn stores.
		return checkInPersonView.getAdapter().getNamesText();
	}

	/** 担保说明 **/
	final void refreshGuaranteeUi() {
		// The special remark is shown whenever it is non-empty, independent of the guarantee.
		if (especiallyMark != null && !especiallyMark.equals("")) {
			tipLayout.setVisibility(View.VISIBLE);
			specialMarkView.setVisibility(View.VISIBLE);
			specialMarkView.setText(especiallyMark);
		} else {
			specialMarkView.setVisibility(View.GONE);
		}
		if (!intentData.getBooleanExtra("isAssure", false)) {
			findViewById(R.id.layout_credit_card_info1).setVisibility(
					View.GONE);
		} else {
			// When isAssure is set, guaranteeNeeded and guaranteeAmount are recomputed and the
			// card block is toggled.
			guaranteeNeeded = checkGuaranteeNeeded();
			// For 251000 the amount is rooms × memberPrice, and for 252000 it is rooms ×
			// memberPrice × nights. With 2 rooms at 300 for 3 nights that gives 600 or 1800.
			// memberPrice goes through Integer.parseInt here, so a decimal price throws.
			if ("251000".equals(hotelRoomType.isAssure)) {
				int roomCount = Integer.parseInt(HotelBooking.this.roomCount);
				guaranteeAmount = roomCount
						* Integer.parseInt(hotelRoomType.memberPrice) + "";
			} else if ("252000".equals(hotelRoomType.isAssure)) {
				int roomCount = Integer.parseInt(HotelBooking.this.roomCount);
				guaranteeAmount = roomCount
						* (Integer.parseInt(hotelRoomType.memberPrice) * nightCount
								.intValue()) + "";
			}
			if (guaranteeNeeded) {
				// Built again here because checkGuaranteeNeeded built the notice before
				// guaranteeAmount was recomputed.
				showGuaranteeNotice();
				guaranteeLayout.setVisibility(View.VISIBLE);
			} else {
				if (especiallyMark != null && !especiallyMark.equals(""))
					tipLayout.setVisibility(View.VISIBLE);
				guaranteeLayout.setVisibility(View.GONE);
			}

		}
	}

	private void showGuaranteeNotice() {
		guaranteeNoticeView.setVisibility(View.VISIBLE);
		tipLayout.setVisibility(View.VISIBLE);
		// The room threshold is inserted only when it is positive.
		int n = !TextUtils.isEmpty(hotelRoomType.roomCount) ? Integer
				.parseInt(hotelRoomType.roomCount) : 0;
		StringBuffer buffer = new StringBuffer();
		buffer.append("如果你在" + hotelRoomType.startTime + "到"
				+ hotelRoomType.endTime + "入住酒店，");
		if (n > 0)
			buffer.append("且预定" + n + "间及以上时");
		buffer.append("此房型需要您提供信用卡担保才能预订, 担保金额为" + guaranteeAmount
				+ "元。");
		buffer.append("\n如未入住，将扣除相应的担保房费作为违约金；");
		// cancelType 1 adds the no-change line, 2 adds cancelTime, and 3 and 4 add cancelHours
		// with different wording. An empty or other value adds no cancel rule.
		int eodType = (hotelRoomType.cancelType != null && !hotelRoomType.cancelType.equals("")) ? Integer
				.parseInt(hotelRoomType.cancelType) : 0;
		switch (eodType) {
		case 1:
			buffer.append("\n订单一经担保不接受任何形式的变更和取消。");
			break;
		case 2:
			buffer.append("\n" + hotelRoomType.cancelTime
					+ "前可以取消订单。");
			break;
		case 3:
			buffer.append("\n最早到店时间" + hotelRoomType.cancelHours + "小时前可以取消订单。");
			break;
		case 4:
			buffer.append("\n到店日24点前"
					+ hotelRoomType.cancelHours + "小时可以取消订单。");
			break;
		}
		guaranteeNoticeView.setText(buffer);
		if (especiallyMark != null && !especiallyMark.equals("")) {
			specialMarkView.setVisibility(View.VISIBLE);
			specialMarkView.setText(especiallyMark);
		} else {
			specialMarkView.setVisibility(View.GONE);
		}
	}

	/**
	 * onActivityResult(int requestCode, int resultCode, Intent data) 页面返回事件处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case pageCode:
				// A null invoice resets the label and shows the plain total. Otherwise the
				// delivery price is added for display only: 900 + 10 shows 910 while totalPrice
				// stays 900.
				invoiceInfo = (InvoiceInfo) data
						.getSerializableExtra("invoice");
				if (invoiceInfo == null) {
					invoiceView.setText("不需要");
					if ("302000".equals(hotelRoomType.payType))
						totalPriceView.setText(StringUtils
								.formatMoney(totalPrice.toString()));
					else
						totalPriceView.setText(StringUtils
								.formatMoney(totalPrice.toString()));
				} else {
					invoiceView.setText("￥" + invoiceInfo.deliveryPrice + "\t"
							+ invoiceInfo.title);
					if ("302000".equals(hotelRoomType.payType))
						totalPriceView.setText(StringUtils
								.formatMoney((Double.parseDouble(invoiceInfo.deliveryPrice) + Double
										.parseDouble(totalPrice)) + ""));
					else
						totalPriceView.setText(StringUtils
								.formatMoney((Double.parseDouble(invoiceInfo.deliveryPrice) + Double
										.parseDouble(totalPrice)) + ""));
				}
				break;
			// The new guest's name is written into the check-in row whose index the add screen
			// returned.
			case REQUEST_ADD_CUSTOMER:
				newCustomer = (Passenger) data
						.getSerializableExtra("INTENT_KEY_CUSTOMER");
				linkmanList.add(newCustomer);
				customerAdapter = new CustomerListAdapter(this, linkmanList);
				checkInPersonCount = customerAdapter.getCount();
				Bundle bundle = data.getExtras();
				int CHECK_IN_PERSONS_LIST_POSITION = bundle
						.getInt("CHECK_IN_PERSONS_LIST_POSITION");
				checkInPersonView.getAdapter().getPersons()
						.get(CHECK_IN_PERSONS_LIST_POSITION).name = newCustomer.name;
				checkInPersonView.getAdapter().notifyDataSetChanged();
				break;
			case REQUEST_SELECT_CUSTOMERS:
				@SuppressWarnings("unchecked")
				ArrayList<Passenger> customers = (ArrayList<Passenger>) data
						.getExtras().getSerializable(
								"INTENT_KEY_CUSTOMERINFOLINKEDLIST");

				checkInPersonView.addPersons(customers);
				// The container height is rescaled to the number of selected persons.
				updateCheckInPersonLayout(customers.size());
				break;
			case REQUEST_CHOOSE_LINKMAN:
			case REQUEST_ADD_LINKMAN:
				// the chosen or added linkman becomes the booking's contact
				checkedLinkman = (Passenger) data.getSerializableExtra("INTENT_KEY_LINKMAN");
				contactName = checkedLinkman.name;
				contactPhone = checkedLinkman.telephone;
				// messageHandler was built on the main looper. contactName and contactPhone are
				// already set when this message is sent.
				messageHandler.sendEmptyMessage(0);
				break;
			case REQUEST_PICK_CONTACT:
				Uri contactData = data.getData();
				System.out.println("contentUri:" + contactData);
				// For each matched contact, its phone rows are queried by CONTACT_ID. The last
				// number read wins, with spaces removed.
				Cursor c = getContentResolver().query(contactData, null, null, null, null);
				while (c.moveToNext()) {
					contactName = c.getString(c
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					contactId = c.getString(c
							.getColumnIndex(ContactsContract.Contacts._ID));
					System.out.println("name:name:" + contactName);
					System.out.println("contactId:" + contactId);
					Cursor phone = getContentResolver()
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = " + contactId, null, null);
					while (phone.moveToNext()) {
						contactPhone = phone
								.getString(phone
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
								.replace(" ", "");
						System.out.println("phone:" + contactPhone);
					}
					phone.close();
				}
				c.close();
				messageHandler.sendEmptyMessage(0);
				break;
			}
		}
	}

	// 选择入住人后布局高度更新
	void updateCheckInPersonLayout(int customersize) {
		ViewGroup.LayoutParams cRootParams = checkInPersonLayout
				.getLayoutParams();
		// The height is getPersonCount() × customersize: a value of 60 with 3 persons sets 180.
		cRootParams.height = checkInPersonView.getPersonCount() * customersize;
		checkInPersonLayout.setLayoutParams(cRootParams);
	}

	@Override
	public void onSelect(int position, View view) {
	}

	/**
	 * class RefreshHandler 刷新页面handler，关闭筛选窗口
	 */
	public final class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// arg1 0 closes the filter dialog if it is showing and redraws the scroll root.
			if (msg.arg1 == 0) {
				if (filterDialog != null && filterDialog.isShowing()) {
					filterDialog.dismiss();
					ScrollView sv = (ScrollView) findViewById(R.id.sv_root);
					sv.invalidate();
				}
			}
			super.handleMessage(msg);
		}
	}

	/**************************** 人住人筛查 *******************************/
	/**
	 * showRoomFilterDialog(int level, String title) 显示筛查窗口
	 * 
	 * @param level
	 *            菜单级别
	 * @param title
	 *            标题，为空时隐藏标题栏
	 */
	public void showRoomFilterDialog(int level, String title) {
		// A new dialog and view are inflated on each call, replacing filterDialog. Only level 1 is
		// configured: a single list of filterItems with the remembered index highlighted.
		filterDialog = new Dialog(this, R.style.credit_dialog2);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		filterView = inflater.inflate(R.layout.hotel_filter_sort_view, null);
		filterFirstList = (ListView) filterView
				.findViewById(R.id.lv_filter_sort_list_first);
		filterSecondList = (ListView) filterView
				.findViewById(R.id.lv_filter_sort_list_second);
		filterThirdList = (ListView) filterView
				.findViewById(R.id.lv_filter_sort_list_third);
		int selectedIndex = 0;
		switch (level) {
		case 1:
			if (filterMode == 1)
				selectedIndex = timeSelectedIndex;
			else if (filterMode == 3)
				selectedIndex = roomSelectedIndex;
			filterAdapter = new SortListAdapter(this, filterItems, null, -1,
					new RoomFilterCallback(), selectedIndex);
			filterFirstList.setAdapter(filterAdapter);
			filterSecondList.setVisibility(View.GONE);
			filterThirdList.setVisibility(View.GONE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_first)
					.setVisibility(View.GONE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_second)
					.setVisibility(View.GONE);
			// An empty title hides the whole title bar.
			if (!title.isEmpty())
				((TextView) filterView.findViewById(R.id.tv_filter_sort_title))
						.setText(title);
			else
				filterView.findViewById(
						R.id.relativeLayout_filter_sort_title).setVisibility(
						View.GONE);
			ViewGroup.LayoutParams params = filterView.findViewById(
					R.id.layout_filter_sort).getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			filterView.findViewById(R.id.layout_filter_sort).setLayoutParams(
					params);
			break;
		default:
			break;
		}
		// Background alpha 204 of 255 is 80 percent, matching the window alpha of 0.8. The window
		// sits at the bottom at full width.
		filterView.getBackground().setAlpha(204);
		filterDialog.setContentView(filterView);
		filterDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = filterDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		lp.alpha = 0.8f; // 透明度
		dialogWindow.setAttributes(lp);
		filterDialog.registerForContextMenu(filterView);
		filterDialog.show();
	}

	/**
	 * 1 means the arrival-time list and 3 the room-count list. It is set just before
	 * showRoomFilterDialog and read in RoomFilterCallback.
	 */
	private int filterMode = 0;
	/**
	 * Remembered picks that showRoomFilterDialog highlights when the matching list reopens.
	 */
	private int timeSelectedIndex = 0, roomSelectedIndex = 0;

	class RoomFilterCallback implements SortListAdapter.SortItemClickListener {
		private String label;

		@Override
		public void onClick(int position, View view) {
			// The picked position indexes filterItems for the label; the options a check-in today
			// drops are the first ones, so arrivalTimeOptions is indexed from the end.
			if (filterMode == 1) {
				timeSelectedIndex = position;
				filterAdapter.setSelectedIndex(timeSelectedIndex);
				filterAdapter.notifyDataSetChanged();
				arrivalTimeText = filterItems.get(position);
				// With two options shown, position 1 maps to 3 - 2 + 1 = 2.
				String startAndEnd[] = arrivalTimeOptions[arrivalTimeOptions.length - filterItems.size() + position].split("-");
				arrivalStartTime = startAndEnd[0].trim();
				arrivalEndTime = startAndEnd[1].trim();
				arrivalTimeView.setText(arrivalTimeText);
				// Re-evaluates the guarantee for the new slot, which may show or hide the card
				// block.
				refreshGuaranteeUi();
			} else if (filterMode == 3) {
				roomSelectedIndex = position;
				filterAdapter.setSelectedIndex(roomSelectedIndex);
				filterAdapter.notifyDataSetChanged();
				// Only the first character of the chosen item becomes the count.
				roomCount = filterItems.get(position).substring(0, 1);
				roomCountView.setText(roomCount);
				roomNumber = Integer.parseInt(roomCount);
				// Reloads the list saved when the picker opened and trims it from the end to
				// roomNumber entries. For 5 saved persons and 3 rooms, two are removed.
				ArrayList<Passenger> linkman = PassengerDao
						.loadLatestCheckIn();
				if (!linkman.isEmpty()) {
					if (linkman.size() > roomNumber) {
						int size = roomNumber;
						for (int i = (roomNumber == 1 ? roomNumber : roomNumber - 1), m = linkman
								.size(); i < m; i++) {
							if (linkman.size() > roomNumber) {
								linkman.remove(linkman.size() - 1);
							}
						}
					} else {
						// A shorter list is padded with blank Passenger entries so that every room
						// has one check-in row.
						for (int i = linkman.size(); i < roomNumber; i++) {
							linkman.add(i, new Passenger());
						}
					}
				} else {
					for (int i = 0; i < roomNumber; i++) {
						linkman.add(i, new Passenger());
					}
				}
				// The same resized list drives the row count and the layout height.
				checkInPersonView.addPersons(linkman);
				updateCheckInPersonLayout(linkman.size());
				// Total is rooms × nightly price × nights. For example, 2 × 300 × 3 = 1800. Prepay
				// (302000) formats with StringUtils.formatMoney and the other pay types with
				// NetworkUtils.formatMoney. invoiceTotal copies this value before any invoice
				// amount is added for display.
				if ("302000".equals(hotelRoomType.payType))
					totalPrice = StringUtils
							.formatMoney((roomNumber * Double
									.parseDouble(hotelRoomType.memberPrice) * nightCount)
									+ "");
				else
					totalPrice = NetworkUtils
							.formatMoney(roomNumber * Double
									.parseDouble(hotelRoomType.memberPrice) * nightCount)
							+ "";
				invoiceTotal = totalPrice;
				// The displayed total adds the invoice delivery price when there is one: 1800 + 10
				// shows 1810.
				if (invoiceInfo != null) {
					if ("302000".equals(hotelRoomType.payType))
						totalPriceView.setText(StringUtils
								.formatMoney((Double.parseDouble(totalPrice) + Double
										.parseDouble(invoiceInfo.deliveryPrice)) + ""));
					else
						totalPriceView.setText(StringUtils
								.formatMoney((Double.parseDouble(totalPrice) + Double
										.parseDouble(invoiceInfo.deliveryPrice)) + ""));
				} else {
					if ("302000".equals(hotelRoomType.payType))
						totalPriceView.setText(StringUtils.formatMoney(totalPrice
								.toString()));
					else
						totalPriceView.setText(StringUtils.formatMoney(totalPrice
								.toString()));
				}
				// Re-runs the room-threshold check for the new count. A false result clears
				// priceChecked so the time picker's second label block applies again.
				if (!checkGuaranteeWithRooms())
					priceChecked = false;
				if (isLogin() && !hotelRoomType.roomAvgReturnPrice.equals("0")
						&& !hotelRoomType.roomAvgReturnPrice.equals("")) {
					backMoneyLayout.setVisibility(View.VISIBLE);
					Double backMoney = Double
							.valueOf(hotelRoomType.roomAvgReturnPrice);
					// Cashback is per-night return × rooms × nights, shown as raw double text: 20
					// × 2 × 3 gives 120.0.
					backMoneyView.setText("可返"
							+ backMoney.doubleValue() * roomNumber.intValue()
							* nightCount.intValue() + "元");
				}
				refreshGuaranteeUi();
			} else
				LogUtils.log(TAG, "请检查代码，未定义菜单类型！");
			// Sent for both modes. RefreshHandler dismisses the dialog because arg1 is 0.
			Message msg = new Message();
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/************************** 筛查 END *******************************/
	/*************************** 异步 With Task ******************************/
	/**
	 * Description:提交订单
	 */
	class SubmitOrderTask extends AsyncTask<Void, Void, String> {
		final HotelBooking hotelBooking = HotelBooking.this;
		@Override
		protected String doInBackground(Void... params) {
			return submitOrder(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onOrderSubmitted(result);
		}

		@Override
		protected void onPreExecute() {
			MobclickAgent.onEvent(HotelBooking.this, "app-loading-page");
			findViewById(R.id.btn_conform).setEnabled(false);
			super.onPreExecute();
		}

		protected String submitOrder(Void... params) {
			// The return value is both orderNo and the task result. onOrderSubmitted treats "网络超时"
			// as a message for the user, empty as a silent failure, and anything else as the order
			// number.
			orderNo = HotelApi.createOrder(orderCondition,
					new ResultCallbackListener(this));
			return orderNo;
		}

		protected void onOrderSubmitted(String result) {
			if ("网络超时".equals(result)) {
				DialogUtils
						.showOptionalInputDialog(HotelBooking.this, "温馨提示",
								orderNo, null);
				findViewById(R.id.btn_conform).setEnabled(true);
			} else if (TextUtils.isEmpty(result)) {
				findViewById(R.id.btn_conform).setEnabled(true);
				return;
			} else {
				orderNum = result;
				// Summary of the order for HotelBookSuccess, taken from orderCondition and the
				// page fields.
				Hotel hotelOrder = new Hotel();
				{
					hotelOrder.hotelId = hotelId;
					hotelOrder.innerDate = orderCondition.innerDate;
					hotelOrder.leaveDate = orderCondition.leaveDate;
					hotelOrder.totalPrice = orderCondition.totalPrice.toString();
					hotelOrder.roomType = hotelRoomType.roomChnName;
					hotelOrder.remark = orderRemark;
					hotelOrder.hotelName = orderCondition.hotelName;
					hotelOrder.starLevel = starLevel + "";
					hotelOrder.cityId = cityId;
					hotelOrder.orderNo = orderNo;
				}
				Intent intent = new Intent(HotelBooking.this,
						HotelBookSuccess.class);
				intent.putExtra("INTENT_KEY_HOTEL_ORDER_CONDITION",
						orderCondition);
				intent.putExtra("roomtype", hotelRoomType.roomChnName);
				intent.putExtra("starLev", starLevel + "");
				intent.putExtra("hotelid", hotelId);
				intent.putExtra("hotelCityName", cityId);
				intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION",
						oftenHotelCondition);
				intent.putExtra("orderNum", orderNum);
				intent.putExtra("HotelOrder", hotelOrder);
				startActivity(intent);
			}
		}
	}

	/**
	 * Description:获取酒店订单号(提交订单)
	 */
	class ConfirmOrderTask extends AsyncTask<Void, Void, OrderCreateResult> {
		final HotelBooking hotelBooking = HotelBooking.this;
		Dialog loadingDialog;

		@Override
		protected OrderCreateResult doInBackground(Void... params) {
			return confirmOrder(params);
		}

		@Override
		protected void onPostExecute(OrderCreateResult result) {
			onOrderConfirmed(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog is kept so onOrderConfirmed can dismiss it.
			this.loadingDialog = DialogUtils.showLoadingDialog(
					HotelBooking.this, R.id.root, this);
		}

		protected OrderCreateResult confirmOrder(Void... params) {
			return HotelApi.createOrderResult(orderCondition);
		}

		protected void onOrderConfirmed(OrderCreateResult result) {
			super.onPostExecute(result);
			if (loadingDialog != null)
				loadingDialog.dismiss();
			// The button is enabled again before the result is examined, so every outcome below
			// leaves it usable.
			findViewById(R.id.btn_conform).setEnabled(true);
			// Codes "1" and "2" show a toast. Code "0" with a non-empty orderId opens the next
			// screen. Code "0" without one falls through to the errorCode checks.
			if (result.code.equals("-1")) {
				DialogUtils.showLongToast(HotelBooking.this, "");
			}
			if (result.code.equals("1"))
				DialogUtils.showLongToast(HotelBooking.this,
						getResources().getString(R.string.no_result));
			else if (result.code.equals("2"))
				DialogUtils.showLongToast(HotelBooking.this,
						getResources().getString(R.string.network_slow_info));
			else if (result.code.equals("0")) {
				if (!result.orderId.equals("")) {
					// 302000 goes to HotelConfirmOrderActivity with the condition, orderId and
					// night count. Other pay types go to HotelBookSuccess.
					if (roomPayType.equals("302000")) {
						Intent intent = new Intent(HotelBooking.this,
								HotelConfirmOrderActivity.class);
						intent.putExtra("condition", orderCondition);
						intent.putExtra("orderId", result.orderId);
						intent.putExtra("day", dayCountText);
						startActivity(intent);
						return;
					} else if (!roomPayType.equals("302000")) {
						// orderNum takes this result's orderId, while hotel.orderNo below carries
						// whatever SubmitOrderTask last stored.
						orderNum = result.orderId;
						Hotel hotel = new Hotel();
						{
							hotel.hotelId = hotelId;
							hotel.innerDate = orderCondition.innerDate;
							hotel.leaveDate = orderCondition.leaveDate;
							hotel.totalPrice = orderCondition.totalPrice.toString();
							hotel.roomType = hotelRoomType.roomChnName;
							hotel.remark = (orderRemark);
							hotel.hotelName = orderCondition.hotelName;
							hotel.starLevel = starLevel + "";
							hotel.cityId = cityId;
							hotel.orderNo = orderNo;
						}
						Intent intent = new Intent(HotelBooking.this,
								HotelBookSuccess.class);
						intent.putExtra("INTENT_KEY_HOTEL_ORDER_CONDITION",
								orderCondition);
						intent.putExtra("roomtype", hotelRoomType.roomChnName);
						intent.putExtra("starLev", starLevel + "");
						intent.putExtra("hotelid", hotelId);
						intent.putExtra("hotelCityName", cityId);
						intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION",
								oftenHotelCondition);
						intent.putExtra("orderNum", orderNum);
						intent.putExtra("HotelOrder", hotel);
						startActivity(intent);
						return;
					}
				}
				if (result.errorCode.equals("810012")) {
					// The new price per room per night is newTotalAmount / nights / rooms: 1800 /
					// 3 / 2 = 300.
					priceChangeDialog = DialogUtils.showTwoButtonDialog(
							HotelBooking.this, "价格变化",
							"酒店价格变化为￥"
									+ (Double.parseDouble(result.newTotalAmount)
											/ nightCount.intValue()
											/ roomNumber.intValue())
									+ "每间，是否继续预订？", "确定", "取消",
							new RoomPriceSelectListener(this, result),
							new DismissFinishListener2(this));
				} else if (result.errorCode.equals("810013")
						|| result.errorCode.equals("910012")) {
					// For these two codes the server's prices and return data replace the local
					// values in both hotelRoomType and the condition. assureAmount takes the full
					// new total, and the task runs again at once without asking.
					orderCondition.hotelRoomInfo.priceList = result.priceList;
					totalPrice = result.newTotalAmount;
					orderCondition.totalPrice = totalPrice;
					orderCondition.assureAmount = totalPrice;
					hotelRoomType.roomAvgReturnPrice = result.avgReturnPrice;
					orderCondition.hotelRoomInfo.roomAvgReturnPrice = result.avgReturnPrice;
					hotelRoomType.backMoneyInfo = result.backMoneyInfo;
					orderCondition.hotelRoomInfo.backMoneyInfo = result.backMoneyInfo;
					hotelRoomType.priceRemark = result.priceRemark;
					orderCondition.hotelRoomInfo.priceRemark = result.priceRemark;
					new ConfirmOrderTask().execute();
				} else if (result.errorCode.equals("810011")) {
					DialogUtils.showOptionalInputDialog(HotelBooking.this,
							"温馨提示", "选择的房间已售空，请选择其他房间", null);
				} else if (result.errorCode.equals("910000"))
					DialogUtils
							.showOptionalInputDialog(HotelBooking.this,
									"温馨提示", "用户被限制", null);
				else if (result.errorCode.equals("810010"))
					DialogUtils.showOptionalInputDialog(HotelBooking.this,
							"温馨提示", result.errorMsg, null);
				else
					DialogUtils.showOptionalInputDialog(HotelBooking.this,
							"温馨提示", "未知原因不能下单", null);
			}
		}
	}

	/**
	 * Description:价格是否变更
	 */
	class CheckPriceTask extends
			AsyncTask<FlightInfo, Void, RoomTypeGroup> {
		final HotelBooking hotelBooking = HotelBooking.this;
		@Override
		protected RoomTypeGroup doInBackground(FlightInfo... params) {
			return checkPrice(params);
		}

		@Override
		protected void onPostExecute(RoomTypeGroup result) {
			onPriceChecked(result);
		}

		@Override
		protected void onPreExecute() {
			// The dialog is stored in the activity field so onPriceChecked can dismiss it.
			progressDialog = DialogUtils.showSimpleLoadingDialog(
					HotelBooking.this, this);
			super.onPreExecute();
		}

		protected RoomTypeGroup checkPrice(FlightInfo... params) {
			return HotelApi.checkOrder(orderCondition);
		}

		protected void onPriceChecked(RoomTypeGroup result) {
			super.onPostExecute(result);
			// A null result is reported as a network problem. A null ratePlan, or a fullStatus of
			// "1" further down, is reported as a full room.
			if (result == null) {
				progressDialog.dismiss();
				DialogUtils.showOptionalInputDialog(HotelBooking.this,
						"温馨提示", "请查看网络是否正常！", null);
				findViewById(R.id.btn_conform).setEnabled(true);
			} else if (result.ratePlan == null) {
				progressDialog.dismiss();
				DialogUtils.showOptionalInputDialog(HotelBooking.this,
						"温馨提示", "该房型已满，请换其他房型。", null);
				findViewById(R.id.btn_conform).setEnabled(true);
			} else {
				// Titles "2" and "7" only show a toast and then continue to the checks below.
				if (result.title.equals("2")) {
					DialogUtils.showLongToast(HotelBooking.this, "变价");
				}
				if (result.title.equals("7")) {
					DialogUtils.showLongToast(HotelBooking.this, "返现价格变化");
				}
				// Titles "3", "4" and "6" stop with a message and enable the button again.
				if (result.title.equals("3")) {
					progressDialog.dismiss();
					DialogUtils.showOptionalInputDialog(HotelBooking.this,
							"温馨提示", "房态错误", null);
					findViewById(R.id.btn_conform).setEnabled(true);
				} else if (result.title.equals("4") || result.title.equals("6")) {
					progressDialog.dismiss();
					DialogUtils.showOptionalInputDialog(HotelBooking.this,
							"温馨提示", "信息出现变化，请重新选择房型", null);
					findViewById(R.id.btn_conform).setEnabled(true);
				} else {
					if (result.ratePlan.fullStatus.equals("1")) {
						DialogUtils.showOptionalInputDialog(HotelBooking.this,
								"温馨提示", "该房型已满，请换其他房型。", null);
						findViewById(R.id.btn_conform).setEnabled(true);
					} else {
						// A changed memberPrice opens the price dialog. Independently, title "1"
						// starts SubmitOrderTask, so both can happen for one result.
						if (!result.ratePlan.memberPrice
								.equals(orderCondition.hotelRoomInfo.memberPrice)) {
							priceChangeDialog = DialogUtils.showTwoButtonDialog(
									HotelBooking.this,
									"价格变化",
									"酒店价格变化为￥"
											+ result.ratePlan.memberPrice + "每间，是否继续预订？",
									"确定", "取消", new RoomSelectListener2(
											this, result),
									new DismissFinishListener(this));
						}
						if (result.title.equals("1")) {
							new SubmitOrderTask().execute();
						}
					}
				}
			}
		}
	}

	/**
	 * Description:获取银行列表
	 */
	class LoadBankTask extends AsyncTask<Void, Void, ItemGroup> {
		Dialog loadingDialog;

		@Override
		protected ItemGroup doInBackground(Void... params) {
			return loadBanks(params);
		}

		@Override
		protected void onPostExecute(ItemGroup result) {
			onBanksLoaded(result);

		}

		@Override
		protected void onPreExecute() {
			loadingDialog = DialogUtils.showLoadingDialog(
					HotelBooking.this, getWindow().getDecorView()
							.findViewById(android.R.id.content), this);
		}

		protected ItemGroup loadBanks(Void... params) {
			return HotelApi.getBankList();
		}

		protected void onBanksLoaded(ItemGroup result) {
			if (loadingDialog != null)
				loadingDialog.dismiss();
			// A null or empty result shows a retry message. Otherwise bankList and bankNames are
			// filled before the dialog opens, since getBankNames reads bankList.
			if (result != null && result.items != null
					&& result.items.size() != 0) {
				bankList = result.items;
				bankNames = new String[bankList.size()];
				for (int i = 0; i < bankList.size(); i++) {
					bankNames[i] = bankList.get(i).name;
				}
				showBankDialog().show();
			} else {
				DialogUtils.showOptionalInputDialog(HotelBooking.this,
						"温馨提示", "获取失败，请重试！", null);
			}
		}
	}

	/************************ 信用卡 ****************************/

	private String[] getBankNames() {

		ArrayList<String> list = new ArrayList<String>();
		// bankList must already be loaded; LoadBankTask fills it before this runs.
		for (RoomItem item : bankList) {
			list.add(item.name);
		}
		return list.toArray(new String[list.size()]);
	}

	@SuppressWarnings("deprecation")
	private Dialog showBankDialog() {
		// Shown at once with row 0 checked. RoomSelectListener receives the pick.
		return new AlertDialog.Builder(this)
				.setSingleChoiceItems(getBankNames(), 0,
						new RoomSelectListener(this)).setTitle("请选择").show();
	}

	/**
	 * showCardExpiryPicker() 显示信用卡有效期选择
	 */
	@SuppressWarnings("deprecation")
	private void showCardExpiryPicker() {
		YearMonthDialog builder = new YearMonthDialog();
		builder.setOnDateSelectedListener(this);
		// Opens with fixed initial year and month arguments. The pick returns through
		// onDateSelected.
		builder.show(this, 2014, 1);
	}

	/**
	 * Numeric expiry for buildCreditCardInfo, which joins it as year-month without zero padding,
	 * so month 5 gives "<year>-5".
	 */
	int cardExpiryYear = 0;
	int cardExpiryMonth = 0;

	@Override
	public void onDateSelected(int year, int month) {
		setCardExpiry(year, month);
	}

	public void setCardExpiry(int year, int month) {
		cardExpiryYear = year;
		cardExpiryMonth = month;
		// For a 4-digit year and month 5 the text is 有效年<year>年/有效月5月. The year sits at characters
		// 3 to 6, and the month runs from index 12 to the last character exclusive, which is what
		// validateCreditCard reads.
		cardExpiryView.setText("有效年" + cardExpiryYear + "年/有效月"
				+ cardExpiryMonth + "月");
	}

	/**
	 * TextChangeListener.onValueChanged(CharSequence c) 入住人姓名变化时同步联系人姓名
	 */
	@Override
	public void onValueChanged(CharSequence c) {
		// The contact name follows the typed check-in name only while no name was saved from an
		// earlier visit.
		if ("".equals(savedLinkman2))
			linkmanNameEdit.setText(String.valueOf(c));
	}

	/**
	 * validateCreditCard() 信用卡数据验证 return boolean 验证是否通过
	 */
	public boolean validateCreditCard() {
		// Checks run only when guaranteeNeeded is true. The order is bank, holder, ID number, card
		// number, expiry text, verification code, holder name format, ID format, then expiry date.
		// The first failure shows its message and returns false.
		if (guaranteeNeeded) {
			if (selectedBank == null) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请选择银行", null);
				return false;
			} else if (cardHolderEdit.getText().toString().trim().equals("")) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请添加持卡人", null);
				return false;
			} else if (cardIdEdit.getText().toString().trim().equals("")) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请添加持卡人身份证号", null);
				return false;
			} else if (creditCardNumEdit.getText().toString().trim()
					.equals("")) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请输入卡号", null);
				return false;
			} else if (cardExpiryView.getText().toString().trim().equals("")) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请选择有效期", null);
				return false;
			} else if (cardVerifyCodeEdit.getText().toString().trim()
					.equals("")) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"请输入校验码", null);
				return false;
			} else if (!ValidateUtils.isValidName(cardHolderEdit
					.getText().toString().trim())) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"姓名格式错误", null);
				return false;
			} else if (!ValidateUtils.isValidIdCard(cardIdEdit
					.getText().toString().trim())) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示",
						"无效的身份证", null);
				return false;
			} else {
				Calendar c = Calendar.getInstance();
				int year1 = c.get(Calendar.YEAR);
				int month1 = c.get(Calendar.MONTH) + 1;
				String cardExpiryValue = cardExpiryView.getText().toString();
				// These positions match setCardExpiry's text. With a 2-digit month such as 11, the
				// month substring is still index 12 up to the trailing character.
				int year2 = Integer.parseInt(cardExpiryValue.subSequence(3, 7)
						.toString());
				int month2 = Integer.parseInt(cardExpiryValue.subSequence(12,
						cardExpiryValue.length() - 1).toString());
				// An expiry year before this year, or this year with an earlier month, is rejected
				// as expired.
				if (year2 < year1 || (year2 == year1 && month2 < month1)) {
					DialogUtils.showOptionalInputDialog(this, "温馨提示",
							"信用卡已过期", null);
					return false;
				}
				// A second check rejects an expiry equal to the year and month from
				// CalendarRangeView.today().
				if (year2 == CalendarRangeView.today().year
						&& month2 == CalendarRangeView.today().month) {
					DialogUtils.showOptionalInputDialog(this, "温馨提示",
							"卡有效期必须晚于当前月份", null);
					return false;
				}
			}
		}
		return true;
	}

	public MemberPayInfo buildCreditCardInfo() {
		MemberPayInfo creditCard = new MemberPayInfo();
		// memberId is set only with a session. paperType is a fixed code.
		if (null != BaseActivity.session)
			creditCard.memberId = BaseActivity.session.memberId;
		creditCard.paperType = "0002100001";
		creditCard.paperId = cardIdEdit.getText().toString().trim();
		// Without a selected bank, the bank name fields and cardMonth stay unset.
		if (selectedBank != null) {
			creditCard.chargeCardName = selectedBank.roomTypeId;
			creditCard.bankName = selectedBank.roomTypeId;
			creditCard.cardMonth = selectedBank.name;
		}
		creditCard.chargeCard = creditCardNumEdit.getText().toString().trim();
		creditCard.chargeValidateNo = cardVerifyCodeEdit.getText().toString()
				.trim();
		creditCard.effectCardTime = cardExpiryYear + "-" + cardExpiryMonth;
		creditCard.cardHolder = cardHolderEdit.getText().toString().trim();
		return creditCard;
	}

	/**
	 * 银行单选列表，记录当前选中项
	 */
	class BankChoice implements DialogInterface.OnClickListener {
		/**
		 * Last tapped row, starting at 0. The OK handler reads it through getSelectedIndex.
		 */
		private int selection = 0;

		private BankChoice() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			selection = which;
		}

		public int getSelectedIndex() {
			return selection;
		}
	}

	private class CardExpiryDateSetListener implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			CustomDrowView v = (CustomDrowView) findViewById(R.id.layout_select_credit_time);
			// DatePicker months are 0-based, so 1 is added and the result zero-padded: monthOfYear
			// 4 gives "05".
			String month = monthOfYear + 1 < 10 ? "0"
					+ Integer.toString(monthOfYear + 1) : Integer
					.toString(monthOfYear + 1);
			v.getTitleView().setText(
					"有效年" + Integer.toString(year) + "年/有效月" + month + "月");
		}
	}

	/** 信用卡号每四位插入空格 */
	class CardNumberWatcher implements TextWatcher {
		/**
		 * Regroups card digits in fours. beforeTextChanged counts the existing spaces,
		 * onTextChanged copies the new text and decides whether to format, and afterTextChanged
		 * strips and reinserts spaces, then moves the cursor by the spaces added.
		 */
		int previousLength = 0;
		int currentLength = 0;
		private char[] chars;
		boolean formatNeeded = false;
		int cursor = 0;
		private StringBuffer buffer = new StringBuffer();
		int spaceCount = 0;
		EditText editText;

		public CardNumberWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			previousLength = s.length();
			if (buffer.length() > 0)
				buffer.delete(0, buffer.length());
			spaceCount = 0;
			for (int i = 0; i < s.length(); i++)
				if (s.charAt(i) == ' ')
					spaceCount++;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			currentLength = s.length();
			buffer.append(s.toString());
			// Nothing is formatted when the length is unchanged, the text has 3 characters or
			// fewer, or the flag is already set. That last case lets the change caused by setText
			// in afterTextChanged pass through once without formatting again.
			if (currentLength == previousLength || currentLength <= 3
					|| formatNeeded) {
				formatNeeded = false;
			} else
				formatNeeded = true;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Caps the text at 23 characters, 19 digits plus 4 spaces, by removing the 24th.
			if (s.length() > 23)
				s.delete(23, 24);
			if (!formatNeeded)
				return;
			cursor = editText.getSelectionEnd();
			for (int f = 0; f < buffer.length();) {
				if (buffer.charAt(f) == ' ') {
					buffer.deleteCharAt(f);
				} else {
					f++;
				}
			}
			int spaceCount2 = 0;
			for (int i = 0; i < buffer.length(); i++) {
				// Spaces go at indexes 4, 9, 14 and 19 of the growing buffer, so 12345678 becomes
				// 1234 5678.
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					buffer.insert(i, ' ');
					spaceCount2++;
				}
			}
			// The cursor moves right by the number of spaces gained since before the edit, then is
			// clamped to the text bounds.
			if (spaceCount2 > spaceCount)
				cursor = cursor + (spaceCount2 - spaceCount);
			chars = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), chars, 0);
			String str = buffer.toString();
			if (cursor > str.length())
				cursor = str.length();
			else if (cursor < 0)
				cursor = 0;
			// setText fires this watcher again; the flag logic in onTextChanged makes that pass
			// return early.
			this.editText.setText(str);
			Selection.setSelection(editText.getText(), cursor);
			formatNeeded = false;
		}
	}

	class CardNumberTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The input type is nulled while the number keyboard helper is created and then
			// restored. The cursor is put back at the end of the text.
			int inputType = cardIdEdit.getInputType();
			int selectCurrent = cardIdEdit.getText().length();
			NetworkUtils.hideKeyboard(HotelBooking.this);
			cardIdEdit.setInputType(InputType.TYPE_NULL);
			if (keyboardHelper == null) {
				keyboardHelper = new NumberKeyboardHelper(HotelBooking.this,
						HotelBooking.this, cardIdEdit);
			}
			cardIdEdit.setInputType(inputType);
			cardIdEdit.setSelection(selectCurrent);
			keyboardHelper.show();
			// Lets the back key close this keyboard before anything else.
			keyboardState = 1;
			scrollRoot.smoothScrollTo(0, scrollRoot.getBottom());
			cardIdEdit.setFocusable(true);
			cardIdEdit.setFocusableInTouchMode(true);
			// Returning false lets the EditText handle the touch as usual.
			return false;
		}

	}

	class CardNumberFocusListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A new helper is made on every focus change. Gaining focus shows it and losing focus
			// hides it, with keyboardState kept in step.
			NetworkUtils.hideKeyboard(HotelBooking.this);
			int inputType = cardIdEdit.getInputType();
			cardIdEdit.setInputType(InputType.TYPE_NULL);
			keyboardHelper = new NumberKeyboardHelper(HotelBooking.this,
					HotelBooking.this, cardIdEdit);
			cardIdEdit.setInputType(inputType);
			int selectCurrent = cardIdEdit.getText().length();
			cardIdEdit.setSelection(selectCurrent);
			cardIdEdit.setFocusable(true);
			cardIdEdit.setFocusableInTouchMode(true);
			if (hasFocus) {
				keyboardHelper.show();
				keyboardState = 1;
				scrollRoot.smoothScrollTo(0, scrollRoot.getBottom());
			} else {
				keyboardHelper.hide();
				keyboardState = 0;
			}
		}
	}
}
