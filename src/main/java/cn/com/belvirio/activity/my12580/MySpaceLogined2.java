/*
 * Shows the logged-in member's bound phone and expiry date, then resumes the flow that sent the
 * user here. onCreate copies every flight and hotel extra from the launching intent into fields,
 * and jumpToBreakPoint later uses the break-point string to pick a destination screen and forwards
 * those same fields to it. For hotel bookings that need a bound card it runs BindHotelMemberTask,
 * which asks the member API about the card and routes to a binding screen, a room-type screen or
 * an alert by result code. CheckMemberLevelTask saves a member level to preferences and the
 * session before calling jumpToBreakPoint.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.ExtractOrRechargeTrafficActivity;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.BindingHotelMenber;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.BaseResult;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

public class MySpaceLogined2 extends BaseActivity
{
	Button firstButton;
	Button secondButton;
	FlightInfo flightOrder;
	FlightInfo flightBackOrder;
	String breakPoint;
	RoundTripQuery flightQuery;

	HotelSearchCondition oftenInputCondition;

	HotelSearchCondition hotelDetailInput;

	/**
	 * Loading dialog shown by BindHotelMemberTask; it is kept on the activity so the task's result
	 * handler can dismiss it.
	 */
	Dialog bindingDialog;

	private TextView tvBindPhone;
	private TextView tvEffectiveTime;
	/**
	 * Supplies the bound phone and expiry date shown by initViews; set from the Member intent
	 * extra.
	 */
	private MemberInfo2 member;

	// 酒店
	String hotelName;
	String hotelId;
	String cityId;
	int starLevel;
	String innerDate;
	String leaveDate;
	String hotelAddress;
	String especiallyMark;
	HotelRoomType hotelRoomType;
	boolean assure;
	boolean cardAssure;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myspace_logined2);
		TravelApplication.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Member"))
		{
			member = (MemberInfo2) getIntent().getSerializableExtra("Member");
		}

		Intent intent = getIntent();
		// Defaults to the empty string when the extra is absent, which matches no branch in
		// jumpToBreakPoint, so that method then does nothing.
		breakPoint = (intent.getExtras() == null || !intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) ? "" : intent.getExtras().getString("INTENT_KEY_BREAK_POINT");
		flightOrder = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightBackOrder = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		flightQuery = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");

		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		// Both flags default to false; they are forwarded to later screens only when assure is
		// true.
		assure = intent.getBooleanExtra("isAssure", false);
		cardAssure = intent.getBooleanExtra("isCardAssure", false);
		oftenInputCondition = (HotelSearchCondition) intent.getSerializableExtra("oftenInputCondition");
		hotelDetailInput = (HotelSearchCondition) intent.getSerializableExtra("hotelDetailInputCondition");

		initViews();
	}

	private void initViews()
	{
		tvBindPhone = (TextView) findViewById(R.id.tv_bind_phone_numbers2);
		tvEffectiveTime = (TextView) findViewById(R.id.tv_effective_times2);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("会员登录");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new MySpaceLogined2CloseListener(this));
		tvBindPhone.setText(member.bindingPhone);
		// An empty expiry date shows a placeholder message instead; any other value is shown as it
		// is.
		if ("".equals(member.expireDate))
			tvEffectiveTime.setText("暂无有效期");
		else
			tvEffectiveTime.setText(member.expireDate);

		firstButton = (Button) findViewById(R.id.myspace_btn_load2);
		secondButton = (Button) findViewById(R.id.myspace_btn_load3);
		firstButton.setOnClickListener(new MySpaceLogined2BreakPointClickListener(this));
		secondButton.setOnClickListener(new MySpaceLogined2LoadClickListener(this));

	}

	/**
	 * Routes to the screen named by breakPoint. Both ticket booking cases finish this activity;
	 * hotel booking finishes it directly except in the binding case, where BindHotelMemberTask
	 * decides; the last four cases start their screen and leave this one in place. Example:
	 * breakPoint BREAK_POINT_HOTEL_BOOKING with requireSenior "0" and requireBinding "1" starts
	 * BindHotelMemberTask and returns at once, and navigation then happens in handleBindingResult.
	 */
	public void jumpToBreakPoint()
	{
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint))
		// 去填写订单
		{
			// One particular cabin code closes this screen without opening the booking form; every
			// other cabin continues to TicketBookBookingActivity with the outbound, return and
			// query data.
			if ("0003500008".equals(flightOrder.cabin.code))
			{
				finish();
			}
			else
			{
				Intent intent = new Intent(this, TicketBookBookingActivity.class);
				intent.putExtra("INTENT_KEY_FLIGHT", flightOrder);
				intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackOrder);
				intent.putExtra("FlightQueryCondition", flightQuery);
				intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
				startActivity(intent);
				finish();
			}
		}
		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint))
		// 跳转到酒店预订界面
		{
			// requireSenior is checked before requireBinding, so a room type flagged "1" for both
			// just closes this screen and never reaches the binding check.
			if ("1".equals(hotelRoomType.requireSenior))
			{
				finish();
			}
			else if ("1".equals(hotelRoomType.requireBinding))
			// 是否有可绑定的会员卡，如果是跳转到绑定界面
			{
				new BindHotelMemberTask().execute();
			}
			else
			// 如果都没有跳转到填写界面
			{
				Intent intent = new Intent(this, HotelBooking.class);
				intent.putExtra("hotelName", hotelName);
				intent.putExtra("hotelid", hotelId);
				intent.putExtra("cityid", cityId);
				intent.putExtra("starLev", starLevel);
				intent.putExtra("innerDate", innerDate);
				intent.putExtra("leaveDate", leaveDate);
				intent.putExtra("hotelAddress", hotelAddress);
				intent.putExtra("hotelRoomType", hotelRoomType);
				intent.putExtra("especiallyMark", especiallyMark);
				// When assure is false neither flag is added, so the booking screen finds them
				// absent rather than false.
				if (assure)
				{
					intent.putExtra("isAssure", assure);
					intent.putExtra("isCardAssure", cardAssure);
				}
				intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
				startActivity(intent);
				finish();
			}
		}
		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint))
		// 我的空间
		{
			Intent intent = new Intent(this, PersonalCenterActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			startActivity(intent);
		}
		else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint))
		// 常用酒店
		{
			Intent intent = new Intent(this, OfentHotelActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			intent.putExtra("oftenInputCondition", oftenInputCondition);
			startActivity(intent);
		}
		else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint))
		{
			// Only the break point and the saved detail condition are forwarded here; the
			// individual hotel fields are not.
			Intent intent = new Intent(this, RoomTypeActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
			intent.putExtra("hotelDetailInputCondition", hotelDetailInput);
			startActivity(intent);
		}
		else if ("BREAK_POINT_NET_FLOW".equals(breakPoint))
		{
			Intent intent = new Intent(this, ExtractOrRechargeTrafficActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_NET_FLOW");
			startActivity(intent);
		}
	}

	/**
	 * Calls MemberApi.cancelMemberService with session.memberPhone. On code "0" the level becomes "2"
	 * whatever the flag says.
	 */
	class CheckMemberLevelTask extends AsyncTask<Void, Void, BaseResult>
	{
		Dialog loadingDialog;

		@Override
		protected BaseResult doInBackground(Void... params)
		{
			return requestMemberLevel(params);
		}

		protected BaseResult requestMemberLevel(Void... params)
		{
			return MemberApi.cancelMemberService(session.memberPhone);
		}

		@Override
		protected void onPostExecute(BaseResult result)
		{
			handleMemberLevel(result);
		}

		protected void handleMemberLevel(BaseResult result)
		{
			// The dialog is dismissed only if it is still showing, so one already closed elsewhere
			// is left alone.
			if (loadingDialog != null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}
			// When the network is unavailable as the result arrives, nothing further happens,
			// including navigation.
			if (NetworkUtils.isNetworkAvailable(MySpaceLogined2.this))
			{
				if ("0".equals(result.code))
				{
					if ("Y".equals(result.res))
					{
						// Writes to the SP_MEM_SP preferences file and mirrors the value into the
						// in-memory session so both agree before navigating.
						SharedPreferences.Editor editor = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE).edit();
						editor.putString("SP_MEM_LEVEL", "2");
						editor.commit();
						session.memberLevel = "2";
					}
					else
					{
						SharedPreferences.Editor editor = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE).edit();
						editor.putString("SP_MEM_LEVEL", "2");
						editor.commit();
						session.memberLevel = "2";
					}
				}
				// Runs for any result code once the network check passes, so navigation does not
				// depend on the level update.
				jumpToBreakPoint();
				if ("1".equals(result.code))
				{
				}
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadingDialog = DialogUtils.showLoadingDialog(MySpaceLogined2.this, R.id.root, this);
		}
	}

	class BindHotelMemberTask extends AsyncTask<Void, Void, ApiResult>
	{

		@Override
		protected ApiResult doInBackground(Void... params)
		{
			return requestHotelBinding(params);
		}

		protected ApiResult requestHotelBinding(Void... params)
		{
			// Queries by the room type's hotel group; the empty string and "2" are passed as the
			// API's remaining arguments.
			return MemberApi.isHotelCardBound(hotelRoomType.hotelGroupId, "", "2");
		}

		@Override
		protected void onPreExecute()
		{
			bindingDialog = DialogUtils.showLoadingDialog(MySpaceLogined2.this, R.id.root_myspace_login2, this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(ApiResult result)
		{
			handleBindingResult(result);
		}

		/**
		 * Maps the result code to one outcome: null or "4" shows the server message when there is
		 * one, "0" opens the binding screen, "3" shows an upgrade prompt, "2" opens the room-type
		 * screen, and any other code leaves the user on this screen.
		 */
		protected void handleBindingResult(ApiResult result)
		{
			if (bindingDialog != null && bindingDialog.isShowing())
			{
				bindingDialog.dismiss();
			}
			if (result == null || "4".equals(result.code))
			{
				if (result != null)
					DialogUtils.showAlert(MySpaceLogined2.this, result.message);
			}
			else if ("0".equals(result.code))
			{// 跳转到绑定界面
				Intent intent = new Intent(MySpaceLogined2.this, BindingHotelMenber.class);
				// The binding data is copied into hotelRoomType before it is put into the intent,
				// so the binding screen receives it inside that extra.
				hotelRoomType.bindData = result.data;
				hotelRoomType.bindExtra = result.extra;
				intent.putExtra("hotelName", hotelName);
				intent.putExtra("hotelid", hotelId);
				intent.putExtra("cityid", cityId);
				intent.putExtra("starLev", starLevel);
				intent.putExtra("innerDate", innerDate);
				intent.putExtra("leaveDate", leaveDate);
				intent.putExtra("hotelAddress", hotelAddress);
				intent.putExtra("hotelRoomType", hotelRoomType);
				intent.putExtra("especiallyMark", especiallyMark);
				if (assure)
				{
					intent.putExtra("isAssure", assure);
					intent.putExtra("isCardAssure", cardAssure);
				}
				intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
				startActivity(intent);
				finish();
			}
			else if ("3".equals(result.code))
			{
				DialogUtils.showAlert(MySpaceLogined2.this, "升级成功会员，才能绑定更多酒店会员卡 ");
			}
			else if ("2".equals(result.code))
			// 跳转到房型界面
			{
				Intent intent = new Intent(MySpaceLogined2.this, RoomTypeActivity.class);
				intent.putExtra("hotelName", hotelName);
				intent.putExtra("hotelid", hotelId);
				intent.putExtra("cityid", cityId);
				intent.putExtra("starLev", starLevel);
				intent.putExtra("innerDate", innerDate);
				intent.putExtra("leaveDate", leaveDate);
				intent.putExtra("hotelAddress", hotelAddress);
				intent.putExtra("hotelRoomType", hotelRoomType);
				intent.putExtra("especiallyMark", especiallyMark);
				if (assure)
				{
					intent.putExtra("isAssure", assure);
					intent.putExtra("isCardAssure", cardAssure);
				}
				// Both the binding and room-type screens are tagged with the hotel booking break
				// point, the same value this activity handled.
				intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
				startActivity(intent);
				finish();
			}

		}

	}

}
