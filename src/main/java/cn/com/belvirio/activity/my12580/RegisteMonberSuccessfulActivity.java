/*
 * Shows the success screen after a user joins membership, filled from a ContactInfo passed as
 * PayModel. It then sends the user onward according to a breakpoint string that names the screen
 * they came from. onCreate copies the flight, hotel, guarantee and search-condition extras into
 * fields, so they can be forwarded and, for flight and hotel, checked. The back key calls
 * jumpByBreakPoint, which returns to the source screen or the personal center. The pay button
 * calls payByBreakPoint, which opens PayCenterActivity with the same data plus payModel. Both
 * routers compare breakPoint with the same seven keys, and an empty or unknown value takes the
 * final branch.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.ExtractOrRechargeTrafficActivity;
import cn.com.belvirio.activity.cash.GetCashActivity;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.ui.TitleBar;

/**
 * 注册会员成功页面
 * 
 */
public class RegisteMonberSuccessfulActivity extends BaseActivity {

	TextView orderNumView;
	TextView orderMoneyView;
	TextView orderSubmitTimeView;

	TitleBar titleBar;
	FlightInfo flightOrder;
	FlightInfo flightBackOrder;
	/**
	 * Name of the source flow; it is the empty string when the extra is absent, which sends both
	 * routers to their final branch.
	 */
	String breakPoint;
	RoundTripQuery flightQueryCondition; // 机票查询条件
	HotelSearchCondition oftenHotelCondition; // 常用酒店的查询条件
	HotelSearchCondition hotelDetailCondition; // 酒店详情
	/**
	 * Source of the three labels, and passed to PayCenterActivity on every pay route; set only
	 * when the PayModel extra exists.
	 */
	private ContactInfo payModel;

	private String hotelName;
	private String hotelId;
	private String cityId;
	private int starLevel;
	private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private String especiallyMark;
	private HotelRoomType hotelRoomType;
	/**
	 * Both guarantee flags default to false and are forwarded only when isAssure is true.
	 */
	private boolean isAssure;
	private boolean isCardAssure;

	SharedPreferences prefs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_menber_success);
		// 把所有的activity加入到list中
		TravelApplication.getInstance().addActivity(
				RegisteMonberSuccessfulActivity.this);

		Intent mIntent = getIntent();

		// An absent key gives the empty string, so, for example, the back key then opens the
		// personal center and closes this screen.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(
						"INTENT_KEY_BREAK_POINT")) {
			breakPoint = getIntent().getExtras().getString(
					"INTENT_KEY_BREAK_POINT");

		} else {
			breakPoint = "";
		}
		// The flight extras may be absent; only the ticket-booking branch of jumpByBreakPoint
		// reads them, through flightOrder.cabin.code.
		flightOrder = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHT");
		flightBackOrder = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHTBACK");
		flightQueryCondition = (RoundTripQuery) getIntent()
				.getSerializableExtra("FlightQueryCondition");

		hotelName = mIntent.getStringExtra("hotelName");
		hotelId = mIntent.getStringExtra("hotelid");
		cityId = mIntent.getStringExtra("cityid");
		// starLev defaults to 0 when not passed.
		starLevel = mIntent.getIntExtra("starLev", 0);
		innerDate = mIntent.getStringExtra("innerDate"); // 入住日期
		leaveDate = mIntent.getStringExtra("leaveDate"); // 离店日期
		hotelAddress = mIntent.getStringExtra("hotelAddress"); // 酒店地址
		especiallyMark = mIntent.getStringExtra("especiallyMark"); // 产品价格说明提示

		hotelRoomType = (HotelRoomType) mIntent
				.getSerializableExtra("hotelRoomType");
		isAssure = mIntent.getBooleanExtra("isAssure", false); // 是否担保
		isCardAssure = mIntent.getBooleanExtra("isCardAssure",
				false); // 是否使用担保卡

		oftenHotelCondition = (HotelSearchCondition) getIntent()
				.getSerializableExtra("oftenInputCondition"); // 常用酒店查询条件
		hotelDetailCondition = (HotelSearchCondition) getIntent()
				.getSerializableExtra("hotelDetailInputCondition"); // 酒店查询条件

		// payModel is assigned only when the PayModel key exists; initViews reads its fields, so
		// callers must pass it.
		if (getIntent().getExtras().containsKey("PayModel")) {
			payModel = (ContactInfo) mIntent
					.getSerializableExtra("PayModel");
		}

		// Runs after payModel is read because it fills the labels from it.
		initViews();
	}

	private void initViews() {
		prefs = this.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);

		titleBar = getTitleBar();
		titleBar.setTitle("开通会员");

		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		orderNumView = (TextView) findViewById(R.id.menber_order_num);
		orderSubmitTimeView = (TextView) findViewById(R.id.menber_order_submittime);
		orderMoneyView = (TextView) findViewById(R.id.menber_order_money);

		// The labels are filled from payModel's contactName, zipCode and contactMobile, the last
		// with a ¥ prefix, so 100 shows as ¥100.
		orderNumView.setText(payModel.contactName);
		orderSubmitTimeView.setText(payModel.zipCode);
		orderMoneyView.setText("¥" + payModel.contactMobile);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key triggers routing; super.onKeyDown still gets every key, back included,
		// so the default back handling runs after the jump.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			jumpByBreakPoint(breakPoint);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 根据不同的断点跳转回不同的页面 */
	final void jumpByBreakPoint(String breakPoint) {
		// 机票
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			// A flight whose cabin code equals this value just closes the screen; any other cabin
			// reopens TicketBookBookingActivity with the same flight extras and the ticket
			// breakpoint, then finishes.
			if ("0003500008".equals(flightOrder.cabin.code)) {
				finish();
			} else {
				Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
						TicketBookBookingActivity.class);
				mIntent.putExtra("INTENT_KEY_FLIGHT", flightOrder);
				mIntent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackOrder);
				mIntent.putExtra("FlightQueryCondition",
						flightQueryCondition);
				mIntent.putExtra("INTENT_KEY_BREAK_POINT",
						"BREAK_POINT_TICKET_BOOKING");
				startActivity(mIntent);
				finish();
			}
		}
		// 酒店
		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			// Rooms with requireSenior of 1 just close the screen. Otherwise a logged-in member at
			// level 1 whose status is not Y also just closes it, and everyone else returns to
			// HotelBooking with the saved stay details.
			if ("1".equals(hotelRoomType.requireSenior)) {
				finish();
			} else {

				if (isLogin() && "1".equals(session.memberLevel) && !"Y".equals(session.memberStatus)) {
					finish();

				} else {
					Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
							HotelBooking.class); // 跳转到Booking页面
					mIntent.putExtra("hotelName", hotelName);
					mIntent.putExtra("hotelid", hotelId);
					mIntent.putExtra("cityid", cityId);
					mIntent.putExtra("starLev", starLevel);
					mIntent.putExtra("innerDate", innerDate); // 入住日期
					mIntent.putExtra("leaveDate", leaveDate); // 离店日期
					mIntent.putExtra("hotelAddress", hotelAddress);
					mIntent.putExtra("hotelRoomType", hotelRoomType);
					mIntent.putExtra("especiallyMark", especiallyMark);
					// The guarantee extras are added only when isAssure is true, so otherwise they
					// are absent from the Intent.
					if (isAssure) {
						mIntent.putExtra("isAssure", isAssure);
						mIntent.putExtra("isCardAssure", isCardAssure); // 是否使用担保卡
					}
					mIntent.putExtra("INTENT_KEY_BREAK_POINT",
							"BREAK_POINT_HOTEL_BOOKING");
					startActivity(mIntent);
					finish();
				}
			}
		}
		// 我的中心
		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			// Unlike the flight and hotel branches, this branch does not call finish(), so this
			// screen stays beneath the personal center; the next three branches and the net-flow
			// branch do the same.
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PersonalCenterActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			startActivity(mIntent);
		}
		// 常用酒店
		else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					OfentHotelActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_OFTEN_USED");
			mIntent.putExtra("oftenInputCondition",
					oftenHotelCondition); // 常用酒店查询条件
			startActivity(mIntent);
		}
		// 酒店详情
		else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					RoomTypeActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_DETAIL");
			mIntent.putExtra("hotelDetailInputCondition",          //传递酒店查询条件
					hotelDetailCondition);
			startActivity(mIntent);
		}
		// 点卡充值
		else if ("BREAK_POINT_GET_CASH".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					GetCashActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if a GetCashActivity is already in the task, every
			// activity above it, this one included, is closed and it comes to the front; this
			// route passes no breakpoint.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);
		}
		// 网际流量
		else if ("BREAK_POINT_NET_FLOW".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					ExtractOrRechargeTrafficActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_NET_FLOW");
			startActivity(mIntent);
		}
		// 其他未知
		else {
			// Reached for an empty or unknown breakPoint: it opens the personal center and closes
			// this screen.
			startActivity(new Intent(RegisteMonberSuccessfulActivity.this,
					PersonalCenterActivity.class));
			finish();
		}
	}

	/** 根据不同的断点带上对应参数跳转到支付中心 */
	private void payByBreakPoint(String breakPoint) {
		// 机票
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			// Every route in this method targets PayCenterActivity and carries payModel; only the
			// flight and hotel branches finish this screen, and each known branch also passes its
			// own breakpoint string.
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("INTENT_KEY_FLIGHT", flightOrder);
			mIntent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackOrder);
			mIntent.putExtra("FlightQueryCondition",
					flightQueryCondition);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
			finish();
		}
		// 酒店
		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("hotelName", hotelName);
			mIntent.putExtra("hotelid", hotelId);
			mIntent.putExtra("cityid", cityId);
			mIntent.putExtra("starLev", starLevel);
			mIntent.putExtra("innerDate", innerDate); // 入住日期
			mIntent.putExtra("leaveDate", leaveDate); // 离店日期
			mIntent.putExtra("hotelAddress", hotelAddress);
			mIntent.putExtra("hotelRoomType", hotelRoomType);
			mIntent.putExtra("especiallyMark", especiallyMark);
			if (isAssure) {
				mIntent.putExtra("isAssure", isAssure);
				mIntent.putExtra("isCardAssure", isCardAssure); // 是否使用担保卡
			}
			mIntent.putExtra("PayModel", payModel); // 支付方式
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_BOOKING");
			startActivity(mIntent);
			finish();
		}
		// 我的中心
		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
		}
		// 常用酒店
		else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_OFTEN_USED");
			mIntent.putExtra("oftenInputCondition",
					oftenHotelCondition); // 常用酒店查询条件
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
		}
		// 酒店详情
		else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_DETAIL");
			mIntent.putExtra("hotelDetailInputCondition",          //传递酒店查询条件
					hotelDetailCondition);
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
		}
		// 点卡充值
		else if ("BREAK_POINT_GET_CASH".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			// This route passes the breakpoint, unlike the GET_CASH branch of jumpByBreakPoint,
			// which only sets CLEAR_TOP.
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_GET_CASH");
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
		}
		// 网际流量
		else if ("BREAK_POINT_NET_FLOW".equals(breakPoint)) {
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_NET_FLOW");
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
		}
		// 其他未知
		else {
			// The fallback sends only payModel, with no breakpoint, and keeps this screen open.
			Intent mIntent = new Intent(RegisteMonberSuccessfulActivity.this,
					PayCenterActivity.class);
			mIntent.putExtra("PayModel", payModel); // 支付方式
			startActivity(mIntent);
		}
	}

	public void menberPayBtnOnClick(View v) {
		// Only btn_menber_upgrade_pay is handled; any other view id does nothing.
		switch (v.getId()) {
		case R.id.btn_menber_upgrade_pay: // 去支付

			payByBreakPoint(breakPoint);

			break;
		default:
			break;
		}
	}
}
