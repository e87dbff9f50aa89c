/*
 * Confirmation screen shown after membership is opened. onCreate copies the caller's flight or
 * hotel booking context and the breakPoint string from the intent into fields, builds the title
 * bar, and, when a network is available, runs MemberStatusTask to fill exclusiveContent from a
 * ReminderDao record. The confirm button and the back key both call navigateToBreakPoint, which
 * returns the user to the page named by breakPoint, or to the senior-member space when the session
 * meets the member rule. The upgrade button calls navigateToMenberType, which opens
 * MenberTypeActivity with the same context so that the flow can resume from there.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.model.BankCard2;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

public class DredgeMenberSuccessfullActivity extends BaseActivity {
	TitleBar titleBar;
	TextView exclusiveContent;
	FlightInfo flightOutbound;
	FlightInfo flightReturn;
	/**
	 * 断点
	 */
	String breakPoint;
	// FlightQueryCondition
	RoundTripQuery flightQueryCondition;
	// oftenInputCondition
	HotelSearchCondition oftenInputCondition;
	// hotelDetailInputCondition
	HotelSearchCondition hotelDetailInputCondition;
	/** 酒店名称 */
	private String hotelName;
	/** 酒店ID */
	private String hotelId;
	/** 城市ID */
	private String cityId;
	/**
	 * Read from and forwarded under the same key in both hotel routes; it is 0 when the caller did
	 * not set it.
	 */
	private int extraNumber;
	/** 入住时间 */
	private String innerDate;
	/** 离店时间 */
	private String leaveDate;
	/** 酒店地址 */
	private String hotelAddress;
	/** 酒店房型信息 */
	private HotelRoomType hotelRoomType;
	/**
	 * Not used here; it is only carried through to the next hotel screen.
	 */
	private String especiallyMark;
	/** 是否担保房型 */
    private boolean isAssure;
    /**
     * Forwarded only when isAssure is true, so the receiver finds no key in the other cases.
     */
    private boolean isCardAssure;
    
    SharedPreferences memberPref = null;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dredge_menber_successful);
		TravelApplication.getInstance().addActivity(this);
		Intent intent = getIntent();

		// 断点字符串解析
		if (intent.getExtras() != null && intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) {
			 // Every navigation check calls equals on a string literal, so an absent or null break
			 // point falls through to the final else branch instead of throwing.
			 breakPoint = intent.getExtras().getString("INTENT_KEY_BREAK_POINT");
		} else {
			breakPoint = "";
		}
		//传入的参数值
		flightOutbound = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightReturn = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		flightQueryCondition = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");
		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		extraNumber = intent.getIntExtra("", 0);
		innerDate = intent.getStringExtra("innerDate");// 入住日期
		leaveDate = intent.getStringExtra("leaveDate");// 离店日期
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		// The hotel-booking route reads hotelRoomType.requireSenior, so that break point needs
		// this extra.
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure", false);
		isCardAssure = intent.getBooleanExtra("isCardAssure", false);
		oftenInputCondition = (HotelSearchCondition) intent.getSerializableExtra("oftenInputCondition");
		hotelDetailInputCondition = (HotelSearchCondition) intent.getSerializableExtra("hotelDetailInputCondition");
		
		// This must run before the task starts, because both the offline branch and onPostExecute
		// write to exclusiveContent.
		initViews();
		
        // The task reads local storage, yet it runs only when a network is available; offline, the
        // text is cleared instead.
        if (NetworkUtils.isNetworkAvailable(this)){
			new MemberStatusTask().execute();
		} else {
			exclusiveContent.setText("");
		}

				
	}

	private void initViews() {
		memberPref = getSharedPreferences("",MODE_PRIVATE);
		titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new DredgeSuccessClickListener(this));
		exclusiveContent = (TextView) findViewById(R.id.member_exclusive_content);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The user is sent to the break-point target first, and the key event still goes on to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	navigateToBreakPoint(breakPoint);
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * 升级新级别页面导航， 传递flight information。
	 * 
	 * @param breakPoint
	 */
	private void navigateToMenberType(String breakPoint) {
		// Every branch opens MenberTypeActivity and forwards the break point, so that screen can
		// later return the user to the same flow. Only the ticket and hotel branches finish this
		// activity.
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, MenberTypeActivity.class);
			intent.putExtra("INTENT_KEY_FLIGHT", flightOutbound);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightReturn);
			intent.putExtra("FlightQueryCondition", flightQueryCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
				Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, MenberTypeActivity.class);
				intent.putExtra("hotelName", hotelName);
				intent.putExtra("hotelid", hotelId);
				intent.putExtra("cityid", cityId);
				intent.putExtra("", extraNumber);
				intent.putExtra("innerDate", innerDate);
				intent.putExtra("leaveDate", leaveDate);
				intent.putExtra("hotelAddress", hotelAddress);
				intent.putExtra("hotelRoomType", hotelRoomType);
				intent.putExtra("especiallyMark", especiallyMark);
				// The guarantee flags travel only for guaranteed room types, which matches the
				// hotel branch of navigateToBreakPoint.
				if(isAssure){
					intent.putExtra("isAssure", isAssure);
					intent.putExtra("isCardAssure", isCardAssure);
				}
				intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
				startActivity(intent);
				finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, MenberTypeActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, MenberTypeActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			intent.putExtra("oftenInputCondition", oftenInputCondition);
			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, MenberTypeActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
			intent.putExtra("hotelDetailInputCondition", hotelDetailInputCondition);
			startActivity(intent);
		} else {
				// An empty or unknown break point opens the upgrade page with no extras and leaves
				// this activity on the stack.
				Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, MenberTypeActivity.class);
				startActivity(intent);
		}
	}

	/**
	 * 请求订单页面导航，传递飞机参数。
	 * 
	 * @param breakPoint
	 */
	final void navigateToBreakPoint(String breakPoint) {

		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			// 满足会员条件时进入我的空间，否则进入机票预订
			Intent intent;
			// The senior space opens when shareFlightNo is empty and either memberLevel is "2", or
			// memberLevel is "1" with a non-empty memCard. For example, shareFlightNo "",
			// memberLevel "1" and memCard "" lead to TicketBookBookingActivity.
			if (("".equals(flightOutbound.shareFlightNo) && "2".equals(session.memberLevel))
					|| (("".equals(flightOutbound.shareFlightNo) && "1".equals(session.memberLevel)) && !"".equals(session.memCard))) {
				intent = new Intent(DredgeMenberSuccessfullActivity.this, MySpaceSeniorMenber.class);
			} else {
				intent = new Intent(DredgeMenberSuccessfullActivity.this, TicketBookBookingActivity.class);
			}

			intent.putExtra("INTENT_KEY_FLIGHT", flightOutbound);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightReturn);
			intent.putExtra("FlightQueryCondition", flightQueryCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			// The same rule as the ticket route, keyed on requireSenior "1". requireSenior "1"
			// with memberLevel "2" opens MySpaceSeniorMenber, and requireSenior "0" always opens
			// HotelBooking.
			Intent intent;
				// 满足会员条件时进入我的空间，否则进入预订酒店
			if (("1".equals(hotelRoomType.requireSenior) && "2".equals(session.memberLevel))
					|| ("1".equals(hotelRoomType.requireSenior) && "1".equals(session.memberLevel) && !"".equals(session.memCard))) {
				intent = new Intent(DredgeMenberSuccessfullActivity.this, MySpaceSeniorMenber.class);
			} else {
				intent = new Intent(DredgeMenberSuccessfullActivity.this, HotelBooking.class);
			}

				// These are the same extras that navigateToMenberType sends, so either destination
				// receives the full hotel context.
				intent.putExtra("hotelName", hotelName);
				intent.putExtra("hotelid", hotelId);
				intent.putExtra("cityid", cityId);
				intent.putExtra("", extraNumber);
				intent.putExtra("innerDate", innerDate);
				intent.putExtra("leaveDate", leaveDate);
				intent.putExtra("hotelAddress", hotelAddress);
				intent.putExtra("hotelRoomType", hotelRoomType);
				intent.putExtra("especiallyMark", especiallyMark);
				if(isAssure){
					intent.putExtra("isAssure", isAssure);
					intent.putExtra("isCardAssure", isCardAssure);
				}
				intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
				startActivity(intent);
				finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			// This branch and the next two do not call finish, so this screen stays below the
			// target page.
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, PersonalCenterActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, OfentHotelActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			intent.putExtra("oftenInputCondition", oftenInputCondition);
			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent intent = new Intent(DredgeMenberSuccessfullActivity.this, RoomTypeActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
			intent.putExtra("hotelDetailInputCondition", hotelDetailInputCondition);
			startActivity(intent);
		} else {
			// An empty or unknown break point lands on the personal center and closes this screen.
			startActivity(new Intent(DredgeMenberSuccessfullActivity.this, PersonalCenterActivity.class));
			finish();
		}
	}
	
	/**
	 * The handler dispatches on the clicked view's id, and any other id is ignored.
	 */
	public void ConfirmLevel_BtnOnClick(View v){
		switch (v.getId()) {
		case R.id.btn_login_true:
			navigateToBreakPoint(breakPoint);
			break;

		case R.id.btn_menber_upgrade:
			navigateToMenberType(breakPoint);
			break;
		}
	}
	
	/**
	 * Loads the stored record under key "4" off the main thread and shows its text when the record
	 * allows it.
	 */
	class MemberStatusTask extends AsyncTask<Void, Void, BankCard2> {
		Dialog progressDialog;

		@Override
		protected BankCard2 doInBackground(Void... params) {

			BankCard2 info = new ReminderDao(DredgeMenberSuccessfullActivity.this).findReminder("4");
			return info;
		}

		@Override
		protected void onPostExecute(BankCard2 bank2) {
			super.onPostExecute(bank2);

			// The loading dialog is dismissed only if it is still showing, in case it was already
			// closed.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if(bank2!=null){
				// When the record is null or its cardNo is "1", the text set in the layout stays
				// as it is.
				if(!"1".equals(bank2.cardNo)){
					exclusiveContent.setText(bank2.cardType.replace("", "\n"));
				}
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(DredgeMenberSuccessfullActivity.this, this);
		}
	}
}
