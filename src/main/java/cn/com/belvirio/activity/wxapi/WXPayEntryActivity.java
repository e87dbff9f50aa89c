/*
 * Shows the outcome of a WeChat Pay request and routes the user onward. onCreate reads the order,
 * flight and hotel details stored in the "address" preferences and draws a success screen for the
 * member, ticket or hotel business. It then hands the launching intent to the WeChat SDK, which
 * calls onResp; a non-zero pay result there switches the screen to a failure view. The payStatus
 * field records that outcome, and the button handlers read it to pick between resuming the
 * interrupted flow, going home, or retrying payment. Resuming a hotel booking that needs a bound
 * card first runs HotelMemberCheckTask.
 */
package cn.com.belvirio.activity.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.ExtractOrRechargeTrafficActivity;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.TicketBookIndexActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.BindingHotelMenber;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.HotelQueryMainActivity;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.MySpaceTicketItemInfo;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.RenewalInfoActivity;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.DialogUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

/**
 * Registered as the WeChat SDK event handler so that pay responses delivered by intent come back
 * through onResp.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private LinearLayout orderInfoLayout;
	private LinearLayout memberPlayOkLayout;

	private TextView orderTimeView;
	private TextView orderNumView;
	private TextView orderMoneyView;
	private TextView submitTimeView;
	private TextView payRemindView;
	private TextView errorRemindView;
	private ImageView errorOrRightIcon;
	private ImageView memberRightRowIcon;
	private TitleBar titleBar;
	private Button returnIndexButton;
	private Button hotelButton;
	
	// hotel info
	private String hotelId;
	private String cityId;
	private int starLevel;
	private String checkInDate;
	private String leaveDate;
	private String hotelAddress;
	private String specialMark;
	private HotelRoomType hotelRoomType;
	private boolean assured;
	private boolean cardAssured;
	
	private LinearLayout memberTitleLayout;
	private LinearLayout hotelTicketTitleLayout;
	private TextView orderTitleView;
	private TextView orderDetailView;
	private IWXAPI wxApi;
	private RelativeLayout payButtonsLayout;
	private LinearLayout bookingButtonsLayout;
	/**
	 * Display values for the order summary; onCreate copies them from preferences, and empty
	 * strings stand for absent keys.
	 */
	public String leaveCity="";
	public String arriveCity="";
	public String flightNo="";
	public String flightTime="";
	public String hotelName="";
	public String roomType="";
	public String roomNum="";
	public String hotelTime="";
	/**
	 * Selects the layout branch and the retry payload; only "member", "ticket" and "hotel" are
	 * handled, and any other value leaves the inflated layout unchanged.
	 */
	String bizId = "";
	String userName = "";
	/**
	 * Holds the last WeChat pay result code written by onResp.
	 */
	int errCode = 0;
	/**
	 * Values 1, 3 and 4 make refreshPayResultView replace the reminder text; any other value keeps
	 * the layout's own text.
	 */
	int payType = 0;
	
	String orderId; // 订单号
	String orderDate; // 支付日期
	String transAmount; // 交易金额
	String registTime; // 注册时间
	FlightInfo outboundFlight; // 出发航班信息
	FlightInfo returnFlight; // 返程航班信息
	/**
	 * Names the screen to return to after a successful member payment; navigateToBreakPoint
	 * dispatches on it.
	 */
	String breakPoint; // 断点标记
	RoundTripQuery flightQueryCondition; // 航班查询条件
	HotelSearchCondition oftenHotelCondition;
	HotelSearchCondition hotelDetailCondition;
	Dialog progressDialog;
	/**
	 * Shared outcome flag: it starts as success, only showPayFailure changes it, and the button
	 * handlers compare it against the failure text.
	 */
	private String payStatus = "支付成功";
	/**
	 * The preferences must be filled before this screen opens, because every field is read here
	 * with an empty, zero or false default. The success view is drawn before handleIntent so that
	 * a failure reported through onResp overwrites it rather than the other way round.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.menber_play_successful_layout);
        TravelApplication.getInstance().addActivity(this);
        MobclickAgent.onEvent(this, "ticket_booking_pay_ok_page");
        initViews();
        SharedPreferences sharedPreferences = getSharedPreferences("address", Activity.MODE_PRIVATE);
        // The WeChat API is created with the app id taken from preferences; it is kept in a field
        // so that onNewIntent can reuse it.
        wxApi=WXAPIFactory.createWXAPI(this, sharedPreferences.getString("appid", ""));
        leaveCity = sharedPreferences.getString("leavecity", "");
		arriveCity = sharedPreferences.getString("arrivecity", "");
		flightNo = sharedPreferences.getString("flightNo", "");
		flightTime = sharedPreferences.getString("flightTime", "");
		bizId = sharedPreferences.getString("bizid", "");
		payType = sharedPreferences.getInt("payTypeFlag", 0);
		
		orderId = sharedPreferences.getString("order_id", "");
		orderDate = sharedPreferences.getString("order_date", "");
		transAmount = sharedPreferences.getString("trans_amount", "");
		registTime = sharedPreferences.getString("registTime", "");
		userName = sharedPreferences.getString("name", "");
		
		breakPoint = sharedPreferences.getString("INTENT_KEY_BREAK_POINT", "");
		// Objects are restored from Base64 text in preferences; any of these is null when its key
		// is missing or cannot be read.
		outboundFlight = (FlightInfo) readSerializedExtra("INTENT_KEY_FLIGHT");
		returnFlight = (FlightInfo) readSerializedExtra("INTENT_KEY_FLIGHTBACK");
		flightQueryCondition = (RoundTripQuery) readSerializedExtra("FlightQueryCondition");
		
		hotelName = sharedPreferences.getString("hotelName", "");
		roomType = sharedPreferences.getString("hotelOrderRoomType", "");
		roomNum = sharedPreferences.getString("roomNum", "");
		hotelTime = sharedPreferences.getString("hotelTime","");
		
		hotelId = sharedPreferences.getString("hotelid", "");
		cityId = sharedPreferences.getString("cityid", "");
		starLevel = sharedPreferences.getInt("starLev", 0);
		checkInDate = sharedPreferences.getString("innerDate", "");
		leaveDate = sharedPreferences.getString("leaveDate", "");
		hotelAddress = sharedPreferences.getString("hotelAddress", "");
		specialMark = sharedPreferences.getString("especiallyMark", "");
		hotelRoomType = (HotelRoomType)readSerializedExtra("hotelRoomType");
		assured = sharedPreferences.getBoolean("isAssure", false);
		cardAssured = sharedPreferences.getBoolean("isCardAssure", false);
		
		oftenHotelCondition = (HotelSearchCondition) readSerializedExtra("oftenInputCondition"); 
		hotelDetailCondition = (HotelSearchCondition) readSerializedExtra("hotelDetailInputCondition"); 
		
        refreshPayResultView();
        // May call onResp synchronously, so every view used there must already be bound by
        // initViews.
        wxApi.handleIntent(getIntent(), this);
        
    }
	
	/**
	 * Binds every view used later; this must run before refreshPayResultView, onResp and
	 * showPayFailure, which all write to these views.
	 */
	private void initViews(){
		titleBar = (TitleBar)findViewById(R.id.layout_title_bar);
		titleBar.setTitle(payStatus);
		payButtonsLayout = (RelativeLayout) findViewById(R.id.layout_pay_buttons);
		bookingButtonsLayout = (LinearLayout) findViewById(R.id.layout_booking_buttons);
		orderInfoLayout = (LinearLayout) findViewById(R.id.layout_order_info); 
		memberPlayOkLayout = (LinearLayout)findViewById(R.id.layout_menber_play_ok);
		orderTimeView = (TextView) findViewById(R.id.tv_play_order_time);
		submitTimeView = (TextView) findViewById(R.id.tv_play_order_submittime); 
		orderMoneyView = (TextView) findViewById(R.id.tv_play_order_money); 
		orderNumView = (TextView) findViewById(R.id.tv_play_order_num); 
		payRemindView = (TextView)findViewById(R.id.tv_pay_remind);
		errorRemindView = (TextView)findViewById(R.id.error_remind);
		errorOrRightIcon = (ImageView) findViewById(R.id.error_or_right);
		memberRightRowIcon = (ImageView) findViewById(R.id.iv_menber_right_row);
		returnIndexButton = (Button) findViewById(R.id.btn_return_index);
		hotelButton = (Button) findViewById(R.id.btn_hotel);
		orderTitleView = (TextView) findViewById(R.id.tv_play_order_title);
		orderDetailView = (TextView) findViewById(R.id.tv_play_order_detail);
		
		hotelTicketTitleLayout = (LinearLayout) findViewById(R.id.ly_hotel_ticket_title);
		memberTitleLayout = (LinearLayout) findViewById(R.id.ly_monber_title);
		
		// Tapping the order summary goes through the listener; refreshPayResultView and
		// showPayFailure toggle whether the layout is clickable.
		orderInfoLayout.setOnClickListener(new WXPayOrderListener(this));
	}
    
    /**
     * Fills the summary for the current bizId. When called from onCreate, payStatus still holds
     * its initial success text, so the member branch shows the pay buttons; a failure reported
     * later is drawn by showPayFailure.
     */
    private void refreshPayResultView(){
		// bizId defaults to an empty string, so equals is never called on null here.
		if(bizId.equals("member")){
			if(payType == 1 || payType == 3 || payType == 4){
				payRemindView.setText("您的会员权限已开通，可以享受我们的会员服务了！");
			}
			orderTimeView.setText("会员有效期：");
			if("支付失败".equals(payStatus)){
				payButtonsLayout.setVisibility(View.GONE);			
				bookingButtonsLayout.setVisibility(View.VISIBLE);
			}else{
				payButtonsLayout.setVisibility(View.VISIBLE);			
				bookingButtonsLayout.setVisibility(View.GONE);
			}
			hotelTicketTitleLayout.setVisibility(View.GONE);
			memberTitleLayout.setVisibility(View.VISIBLE);
			memberRightRowIcon.setVisibility(View.GONE);
			orderNumView.setText(orderId);
			submitTimeView.setText(orderDate);
			orderMoneyView.setText(transAmount);
			// Member orders have no detail screen, so the summary is not clickable; only the
			// ticket branch enables it.
			orderInfoLayout.setClickable(false);
		}else if(bizId.equals("ticket")){
			if(payType == 1 || payType == 3 || payType == 4){
				payRemindView.setText("我们会尽快为您办理，成功后会通过短信通知您，祝您旅途愉快！");
			}
			hotelTicketTitleLayout.setVisibility(View.VISIBLE);
			memberTitleLayout.setVisibility(View.GONE);
			orderTimeView.setText("出发时间：");
			
			payButtonsLayout.setVisibility(View.GONE);			
			bookingButtonsLayout.setVisibility(View.VISIBLE);
			// Ticket title joins the two cities, for example "单程  A-B", with the flight number in
			// brackets beneath.
			orderTitleView.setText("单程  "+leaveCity+"-"+arriveCity);
			orderDetailView.setText("("+flightNo+")");
			orderNumView.setText(orderId);
			submitTimeView.setText(flightTime);
			orderMoneyView.setText(transAmount);
			orderInfoLayout.setClickable(true);
		}else if(bizId.equals("hotel")){
			if(payType == 1 || payType == 3 || payType == 4){
				payRemindView.setText("我们会尽快为您办理，成功后会通过短信通知您，祝您旅途愉快！");
			}
			hotelTicketTitleLayout.setVisibility(View.VISIBLE);
			memberTitleLayout.setVisibility(View.GONE);
			orderTimeView.setText("入住时间：");
			payButtonsLayout.setVisibility(View.GONE);
			memberRightRowIcon.setVisibility(View.GONE);
			bookingButtonsLayout.setVisibility(View.VISIBLE);
			// Hotel detail reads like "(room type,2间)" when roomNum is "2".
			orderDetailView.setText("("+roomType+","+roomNum+"间)");
			orderTitleView.setText(hotelName);
			orderNumView.setText(orderId);
			submitTimeView.setText(hotelTime);
			orderMoneyView.setText(transAmount);
			orderInfoLayout.setClickable(false);
		}
		
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
    /**
     * Back always opens a confirmation dialog whose listener decides where to go; other keys only
     * fall through to the same return.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		
    		DialogUtils.showInputDialogNoCancel(
					this, "温馨提示", "是否返回到首页?", 
					new ReturnHomeListener(this));
    	}
		// Returns false for every key and never calls the superclass, so the default key handling
		// in this method does not run.
		return false;
	}
    
	/**
	 * Handles a pay result delivered while this activity is already running.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so that a later getIntent returns the new intent instead of the
		// one that created the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {}
	
	/**
	 * Only responses of the pay command type are handled; a null response or any other command is
	 * ignored.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onResp(BaseResp resp) {
		if (resp != null) {
			if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
				// Codes 0 through -5 each have a case; any other code is stored here but leaves
				// the screen as it is.
				errCode = resp.errCode;
				switch (resp.errCode) {
				case 0:
					// The member check reads bizId again from preferences, while the hotel check
					// uses the field loaded in onCreate.
					SharedPreferences sharedPreferences = getSharedPreferences("address", Activity.MODE_PRIVATE);
					String platForm = sharedPreferences.getString("bizid", "");
					if(platForm.equals("member")){
						payRemindView.setText("您的会员权限已开通，可以享受我们的会员服务了！");
					}else if(bizId.equals("hotel")){
						payRemindView.setText("我们会尽快为您办理，成功后会通过短信通知您，祝您旅途愉快！");
					}else{
						payRemindView.setText("我们会尽快为您办理，成功后会通过短信通知您，祝您旅途愉快！");
					}
					break;
				// Each negative code picks its own reminder text and switches the whole screen to
				// the failure view.
				case -1:
					showPayFailure("非常抱歉，微信支付验证签名失败！");
					break;
				case -2:
					showPayFailure("非常抱歉，您取消了这次交易，支付失败！");
					break;
				case -3:
					showPayFailure("非常抱歉，微信支付信息通信失败！");
					break;
				case -4:
					showPayFailure("非常抱歉，暂未获取微信支付权限！");
					break;
				case -5:
					showPayFailure("非常抱歉，您的微信版本不支持支付！");
					break;

				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Sets payStatus to the failure text first, so that later clicks on the two buttons take their
	 * retry and home paths. The button labels are rewritten to match: the hotel button becomes
	 * retry payment and the index button goes home.
	 */
	private void showPayFailure(String payFailureRemind){
		payStatus = "支付失败";
		titleBar.setTitle(payStatus);
		errorOrRightIcon.setImageResource(R.drawable.error);
		errorRemindView.setText("抱歉，支付失败");
		errorRemindView.setTextColor(Color.RED);
		orderInfoLayout.setClickable(false);
		payRemindView.setText(payFailureRemind);
		payButtonsLayout.setVisibility(View.GONE);			
		bookingButtonsLayout.setVisibility(View.VISIBLE);	
		memberRightRowIcon.setVisibility(View.GONE);
		returnIndexButton.setText("返回首页");
		hotelButton.setText("重新支付");
	}
	
	/**
	 * Takes a View so it can serve as a click handler, and dispatches on the clicked view's id.
	 */
	public void onBtnClicked(View view){
		switch (view.getId()) {
		// Confirms a finished payment. For members it stores level "1" and type "2" in preferences
		// and mirrors them into the static session before resuming the saved break point.
		case R.id.btn_menber_play_ture: 
			if(bizId.equals("member")){
				SharedPreferences.Editor editor = getSharedPreferences("SP_MEM_SP", Activity.MODE_PRIVATE).edit();
				editor.putString("SP_MEM_LEVEL", "1");
				editor.putString("SP_MEM_TYPE_SP", "2");
				editor.commit();
				BaseActivity.session.memberLevel = "1";
				BaseActivity.session.memberFlag = "Y";
				BaseActivity.session.memberType = "2";
			}
			navigateToBreakPoint(breakPoint);
			break;
		// After a failure this goes to MainActivity; after success it goes back to the booking
		// index.
		case R.id.btn_return_index:
			if("支付失败".equals(payStatus)){
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}else{
				// CLEAR_TOP with SINGLE_TOP reuses an existing index activity and removes the
				// activities above it from the back stack.
				Intent intent = new Intent(this, TicketBookIndexActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("yudingsuccess", "yudingsuccess");
				// For tickets, the static city fields on MainActivity are overwritten with this
				// order's cities before leaving.
				if(bizId.equals("ticket")){
					MainActivity.currentProvince = leaveCity;
					MainActivity.currentStreet = arriveCity;
				}
				startActivity(intent);
				finish();
			}
			break;
		// After a failure this button retries payment; after success it opens the hotel search.
		case R.id.btn_hotel:
			// 去支付
			if("支付失败".equals(payStatus)){
				// ContactInfo carries the retry order: district holds bizId, contactName the order
				// id, contactMobile the amount and city the member number.
				ContactInfo payModel = new ContactInfo();
				payModel.district = bizId;
				payModel.contactName = orderId;
				if(bizId.equals("member")){
					payModel.contactMobile = transAmount;
				}else if(bizId.equals("ticket")){
					// Ticket amounts are converted to whole cents, so "12.5" becomes 1250; a
					// transAmount that is not a number makes Double.valueOf throw
					// NumberFormatException.
					payModel.contactMobile = String.valueOf(Math.round(Double.valueOf(transAmount) * 100));
				}else if(bizId.equals("hotel")){
					payModel.contactMobile = transAmount;
				}
				
				payModel.city = BaseActivity.getMemberNo();
				payModel.province = "";
				Intent payIntent = new Intent(WXPayEntryActivity.this,PayCenterActivity.class);
				// The summary strings go along with the retry so that PayCenterActivity can show
				// the same order; member retries send none.
				if(bizId.equals("ticket")){
					payIntent.putExtra("leavecity", leaveCity);
					payIntent.putExtra("arrivecity", arriveCity);
					payIntent.putExtra("flightNo", flightNo);
					payIntent.putExtra("flightTime", flightTime);
				}else if(bizId.equals("hotel")){
					payIntent.putExtra("hotelName", hotelName);
					payIntent.putExtra("hotelOrderRoomType", roomType);
					payIntent.putExtra("roomNum", roomNum);
					payIntent.putExtra("hotelTime", hotelTime);
				}
				// This activity is not finished here, so it stays on the back stack under the pay
				// screen.
				payIntent.putExtra("PayModel", payModel);
				startActivity(payIntent);
			}else{
				Intent intent = new Intent(this, HotelQueryMainActivity.class);
				intent.putExtra("yudingsuccess", "yudingsuccess");
				if(bizId.equals("ticket")){
					MainActivity.currentDistrict = arriveCity;
				}
				startActivity(intent);
				finish();
			}
			break;
		}
	}
	
	/**
	 * Resumes the flow named by the break point, passing on the objects restored from preferences.
	 * Every named break point finishes this activity after starting the next screen.
	 */
	private void navigateToBreakPoint(String breakPoint){
		
		if("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)){
			Intent intent = new Intent(this, TicketBookBookingActivity.class);
			intent.putExtra("INTENT_KEY_FLIGHT", outboundFlight);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", returnFlight);
			intent.putExtra("FlightQueryCondition", flightQueryCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			intent.putExtra("comeFromFlightList", true);
			setResult(RESULT_OK, intent);
			startActivity(intent);
			finish();
		}else if("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)){
			/** 先判断是否是会员卡，是，则走判断是否是会员协议接口判断是否是会员 **/
			if("1".equals(hotelRoomType.requireBinding))
			{
				// The Void array reaches doInBackground as its parameter array, so the cast to
				// Void[] there succeeds.
				new HotelMemberCheckTask().execute(new Void[0]);
			}
			else
			{
			Intent hotelIntent = new Intent(this, HotelBooking.class);
			hotelIntent.putExtra("hotelName", hotelName);
			hotelIntent.putExtra("hotelid", hotelId);
			hotelIntent.putExtra("cityid", cityId);
			hotelIntent.putExtra("starLev", starLevel);
			hotelIntent.putExtra("innerDate", checkInDate);
			hotelIntent.putExtra("leaveDate", leaveDate);
			hotelIntent.putExtra("hotelAddress", hotelAddress);
			hotelIntent.putExtra("hotelRoomType", hotelRoomType);
			hotelIntent.putExtra("especiallyMark", specialMark);
			// The two assurance flags are added only when assured is true; otherwise the receiver
			// sees neither extra.
			if(assured){
				hotelIntent.putExtra("isAssure", assured);
				hotelIntent.putExtra("isCardAssure", cardAssured);
			}
			hotelIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			startActivity(hotelIntent);
			finish();
			}
		}else if("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)){
			Intent smsActivity = new Intent(this, RenewalInfoActivity.class);
			smsActivity.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			startActivity(smsActivity);
			finish();
		}else if("BREAK_POINT_GET_CASH".equals(breakPoint)){
			Intent cashIntent = new Intent(this, HBDMainActivity.class);
			cashIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_GET_CASH");
			cashIntent.putExtra("fragment", "0");
			cashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(cashIntent);
			finish();
		}else if("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)){
			Intent hotelIntent = new Intent(this, OfentHotelActivity.class);
			hotelIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			hotelIntent.putExtra("oftenInputCondition", oftenHotelCondition);
			startActivity(hotelIntent);
			finish();
		}else if("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)){
			Intent hotelIntent = new Intent(this, RoomTypeActivity.class);
			hotelIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
			hotelIntent.putExtra("hotelDetailInputCondition", hotelDetailCondition);
			startActivity(hotelIntent);
			finish();
		}else if("BREAK_POINT_NET_FLOW".equals(breakPoint)){
			Intent flowIntent = new Intent(this, ExtractOrRechargeTrafficActivity.class);
			flowIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_NET_FLOW");
			startActivity(flowIntent);
			finish();
		}else{
			startActivity(new Intent(this, RenewalInfoActivity.class));
		}
	}
	
	/**
	 * Opens the order detail screen with the member number, order id, amount and user name.
	 */
	public void onOrderClicked(){
		// orderId is loaded with an empty default, so it is never null here, and an empty id means
		// nothing opens.
		if (!orderId.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("MEMBERNO", BaseActivity.getMemberNo());
			intent.putExtra("ORDERID", orderId);
			intent.putExtra("ORDERTOTAL", transAmount);
			intent.putExtra("NAME", userName);
			intent.setClass(this, MySpaceTicketItemInfo.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Turns a Base64 string stored under key in the "address" preferences back into a Java object.
	 */
	public Object readSerializedExtra(String key) {

		Object result = null;

		String strSerializedExtra = this.getSharedPreferences("address", Activity.MODE_PRIVATE).getString(key, "");
		// A missing key yields an empty string, which decodes to no bytes.
		byte[] bytes = Base64.decodeBase64(strSerializedExtra.getBytes());
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		ObjectInputStream ois;
		try {
			// On an empty or malformed byte stream the constructor throws an IOException. Like a
			// missing class, that is caught and only printed, so result stays null.
			ois = new ObjectInputStream(bais);
			try {
				result = ois.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Callers cast the result directly; null passes any cast, but a stored object of a
		// different type raises ClassCastException at the caller.
		return result;

	}
	
	/**
	 * 验证是否是会员
	 */
	class HotelMemberCheckTask extends AsyncTask {

		/**
		 * Shows a loading dialog tied to this task before the background query starts; the dialog
		 * is kept in the activity field progressDialog so the result handler can dismiss it.
		 */
		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils
					.showLoadingDialog(
							WXPayEntryActivity.this, R.id.true_menber_play_root,
							this);
			super.onPreExecute();
		}

		/**
		 * Runs on the worker thread and asks MemberApi whether a card is bound for the room type's
		 * hotel group.
		 */
		protected ApiResult queryMemberInfo(Void... params) {

			return	MemberApi.isHotelCardBound(hotelRoomType.hotelGroupId, "", "2");
		}

		/**
		 * The task is a raw AsyncTask, so parameters and result are Object; this casts down to the
		 * typed helpers.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return queryMemberInfo((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleMemberCheckResult((ApiResult)result);
		}

		/**
		 * Runs on the UI thread with the query result and picks the next screen from result.code.
		 */
		protected void handleMemberCheckResult(ApiResult result) {

			// The dialog is dismissed first, so it closes on every path, including a null result.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			// A code other than "4" is matched against "0", "3" and "2", and any other code does
			// nothing further. Code "4" shows the server message instead, and a null result does
			// nothing.
			if(null != result && !"4".equals(result.code)){
			if("0".equals(result.code)){
				
			Intent bookIntent = new Intent(WXPayEntryActivity.this,
					BindingHotelMenber.class);
			// The bind data and extra from the response are stored on the shared room type before
			// it is put into the intent, so the binding screen receives them.
			hotelRoomType.bindData = result.data;
			hotelRoomType.bindExtra = result.extra;

			bookIntent.putExtra("hotelName", hotelName);
			bookIntent.putExtra("hotelid", hotelId);
			bookIntent.putExtra("cityid", cityId);
			bookIntent.putExtra("starLev", starLevel);
			bookIntent.putExtra("innerDate", checkInDate);
			bookIntent.putExtra("leaveDate", leaveDate);
			bookIntent.putExtra("hotelAddress", hotelAddress);
			bookIntent.putExtra("hotelRoomType", hotelRoomType);
			bookIntent.putExtra("especiallyMark", specialMark);
			if(assured){
				bookIntent.putExtra("isAssure", assured);
				bookIntent.putExtra("isCardAssure", cardAssured);
			}
			bookIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			startActivity(bookIntent);
			finish();
			}
			else if("3".equals(result.code))
			{
				// Code "3" only shows a toast and keeps this screen open.
				DialogUtils
				.showLongToast(
						WXPayEntryActivity.this,
						"升级成功会员，才能绑定更多酒店会员卡 ");
			}
			else if("2".equals(result.code))
			{
				
				// Code "2" opens the room type screen with the same booking extras as the binding
				// path.
				Intent bookIntent = new Intent(WXPayEntryActivity.this,
						RoomTypeActivity.class);
				bookIntent.putExtra("hotelName", hotelName);
				bookIntent.putExtra("hotelid", hotelId);
				bookIntent.putExtra("cityid", cityId);
				bookIntent.putExtra("starLev", starLevel);
				bookIntent.putExtra("innerDate", checkInDate);
				bookIntent.putExtra("leaveDate", leaveDate);
				bookIntent.putExtra("hotelAddress", hotelAddress);
				bookIntent.putExtra("hotelRoomType", hotelRoomType);
				bookIntent.putExtra("especiallyMark", specialMark);
				if(assured){
					bookIntent.putExtra("isAssure", assured);
					bookIntent.putExtra("isCardAssure", cardAssured);
				}
				bookIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
				startActivity(bookIntent);
				finish();
			}
			}else if (result != null)
			{
				// Reached only for code "4"; the server's own message is shown as a long toast.
				DialogUtils
				.showLongToast(
						WXPayEntryActivity.this,
						result.message);
			}
		}

	}
}
