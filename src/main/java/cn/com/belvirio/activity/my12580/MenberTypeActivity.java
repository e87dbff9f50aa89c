/*
 * Shows the membership products fetched through MemberApi and, on confirm, turns the product
 * picked in RenewalProductAdapter into a member order. onCreate copies the flight or hotel booking
 * context out of the launching intent, and initViews sets up preferences, username and password
 * before any task runs. Each onStart reloads the product list. The confirm task logs in again,
 * stores the returned member data in the "SP_MEM_SP" preferences, then creates the order.
 * navigateAfterConfirm then opens RegisteMonberSuccessfulActivity, choosing which context to
 * forward by the breakPoint string.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.adapter.RenewalProductAdapter;
import cn.com.belvirio.activity.my12580.api.ApiResult;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.BookingOrder2;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 
 * @description：会员类型页面
 * @类名：MenberTypeActivity.java
 *
 */
public class MenberTypeActivity extends BaseActivity {
	
	/**
	 * 标题标识：TextView对象
	 */
	TextView payTitle;
	
	/**
	 * 标题描述标识：TextView对象
	 */
	TextView payTitleDescription;
	
	/**
	 * 规则标识：TextView对象
	 */
	TextView ruleText;
	
	/**
	 * 支付列表视图标识：CustomListView对象
	 */
	CustomListView payListView;
	
	/**
	 * 标题栏标识：TitleBar对象
	 */
	TitleBar titleBar;
	
	/**
	 * 会员信息标识：MemberInfo2对象
	 */
	MemberInfo2 memberInfo;
	
	/**
	 * 航班机票标识：FlightInfo对象（去程）
	 */
	FlightInfo flightOrder;
	
	/**
	 * 航班机票标识：FlightInfo对象（返程）
	 */
	FlightInfo flightBackOrder;
	
	/**
	 * 断点标识：String对象
	 */
	String breakPoint;
	
	/**
	 * 往返机票匹配条件查询标识：RoundTripQuery对象
	 */
	RoundTripQuery flightSearchCondition;
	
	/**
	 * 常用查询标识：HotelSearchCondition对象
	 */
	HotelSearchCondition oftenInputCondition;
	
	/**
	 * 酒店详细查询条件标识：HotelSearchCondition对象
	 */
	HotelSearchCondition hotelDetailCondition;
	
	/**
	 * 会员用户名标识：String对象
	 */
	private String username;
	
	/**
	 * 会员密码标识：String对象
	 */
	private String password;
	
	/*******************************************SharedPreferences*****************************************/
	SharedPreferences prefs = null;
	/**
	 * prefs is assigned in initViews, and prefsEditor only after a successful login in
	 * requestConfirm, so ConfirmLevelTask depends on initViews having run first.
	 */
	SharedPreferences.Editor prefsEditor = null;
	
	/*****************************************酒店信息*****************************************/
	/**
	 * 酒店名称标识：String对象
	 */
	private String hotelName;
	
	/**
	 * 酒店ID标识：String对象
	 */
	private String hotelId;
	
	/**
	 * 酒店星级标识：int对象
	 */
	private int starLevel;
	
	/**
	 * 入住日期标识：String对象
	 */
	private String innerDate;
	
	/**
	 * 离开日期标识：String对象
	 */
	private String leaveDate;
	
	/**
	 * 酒店地址标识：String对象
	 */
	private String hotelAddress;
	
	/**
	 * 酒店城市标识：String对象
	 */
	private String cityId;
	
	/**
	 * 特殊提示标识：String对象
	 */
	private String especiallyMark;
	
	/**
	 * 酒店房间信息标识：HotelRoomType对象
	 */
	private HotelRoomType hotelRoomType;
	
	/**
	 * 是否担保标识：boolean对象
	 */
	private boolean isAssure;
	
	/**
	 * 是否信用卡担保标识：boolean对象
	 */
	private boolean isCardAssure;

	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置内容视图页面
		setContentView(R.layout.menber_type_main);
		
		// 将当前activity加入集合
		TravelApplication.getInstance().addActivity(this);
		

		
		// Every value read below is kept in a field only so that navigateAfterConfirm can forward
		// it unchanged to the next page.
		Intent intent =this.getIntent();
		
		//流转标识
		breakPoint =intent.getExtras()!=null&&intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")?intent.getExtras().getString("INTENT_KEY_BREAK_POINT"):"";
		
		//机票流转信息获取
		flightOrder =(FlightInfo)getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		// getSerializableExtra gives null when the caller did not supply the key, and the null is
		// later forwarded as is, so non-flight flows pass null flight objects along.
		flightBackOrder =(FlightInfo)getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		flightSearchCondition =(RoundTripQuery)getIntent().getSerializableExtra("FlightQueryCondition");
		
		//酒店流转信息获取
		hotelName =intent.getStringExtra("hotelName");
		hotelId =intent.getStringExtra("hotelid");
		cityId =  intent.getStringExtra("cityid");
		// Absent primitive extras take the defaults given here: star level 0 and, below, false for
		// both assure flags.
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType)intent.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure", false);
		isCardAssure =intent.getBooleanExtra("isCardAssure", false);
		
		// The two search conditions are forwarded only by the often-used hotel and hotel detail
		// branches.
		this.oftenInputCondition =(HotelSearchCondition)getIntent().getSerializableExtra("oftenInputCondition");
		
		this.hotelDetailCondition =(HotelSearchCondition)getIntent().getSerializableExtra("hotelDetailInputCondition");
		
		// initViews calls findViewById, so it must follow setContentView; it also fills username
		// and password, which ConfirmLevelTask needs.
		initViews();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		// 获取会员SharedPreferences
		prefs= this.getSharedPreferences("SP_MEM_SP", MODE_PRIVATE);
		
		// 标题栏信息
		titleBar =getTitleBar();
		titleBar.setTitle("会员类型");
		ImageButton backImg = titleBar.getLeftButton();
		backImg.setImageResource(R.drawable.top_back);
		// The title bar comes from BaseActivity; only its left button is given an image and a back
		// listener here.
		backImg.setOnClickListener(new MemberTypeBackListener(this));

		// 获取用户名和密码
		username = prefs.getString("SP_MEM_USERNAME", null)!=null?prefs.getString("SP_MEM_USERNAME", null):"";
		// The password comes from the inherited session object rather than from preferences, so a
		// session must already exist when this page opens; the username is read from preferences
		// and becomes "" when none is stored.
		password =!session.password.equals("")?session.password:"";
		// 获取控件信息
		payTitle = (TextView) findViewById(R.id.member_pay_title);
		payTitleDescription = (TextView) findViewById(R.id.member_pay_title_describtion);
		
		payTitle.setText("支付会员费");
		payTitleDescription .setText("(支持银行卡,微信,短信等支付)");
		// The list stays empty until LoadPayListTask installs a RenewalProductAdapter in
		// showRules.
		payListView = (CustomListView) findViewById(R.id.member_pay_listview);
		ruleText = (TextView) findViewById(R.id.tv_member_rule);
	}
	
	/**
	 * 开始
	 */
	@Override
	protected void onStart() {
		
		super.onStart();	
		
		// 判断是否有网络
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The product request runs on every onStart, including when the user comes back from
			// another page, and each result installs a new adapter.
			new LoadPayListTask().execute();
		} else {
			// Without a network only a toast is shown and no task is started, so the list keeps
			// its earlier contents, or stays empty on first start.
			DialogUtils.showLongToast(this,
					getResources().getString(R.string.network_info));
		}
	}
	
	/**
	 * 确认后导航
	 * @param breakPoint
	 * @param workRollOrder2
	 */
	private void navigateAfterConfirm(String breakPoint,BookingOrder2 workRollOrder2) {

		// Every branch fills ContactInfo the same way, reusing its fields to carry the order under
		// "PayModel": contactName holds the order number, zipCode the product create time,
		// province the product name, contactMobile the price, district the marker "member" and
		// city the member number from BaseActivity.
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {// 机票正常预订流程

			Intent intent = new Intent(this, RegisteMonberSuccessfulActivity.class);

			intent.putExtra("INTENT_KEY_FLIGHT", this.flightOrder);
			intent.putExtra("INTENT_KEY_FLIGHTBACK",this.flightBackOrder);
			intent.putExtra("FlightQueryCondition", this.flightSearchCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT","BREAK_POINT_TICKET_BOOKING");

			ContactInfo contactInfo = new ContactInfo();
			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();

			intent.putExtra("PayModel", contactInfo);
			startActivity(intent);
			// Only the flight and hotel booking branches finish this page; the other branches
			// leave it on the back stack under the success page.
			finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, RegisteMonberSuccessfulActivity.class);
			intent.putExtra("hotelName", this.hotelName);
			intent.putExtra("hotelid", this.hotelId);
			intent.putExtra("cityid", this.cityId);
			intent.putExtra("starLev", this.starLevel);
			intent.putExtra("innerDate", this.innerDate);
			intent.putExtra("leaveDate", this.leaveDate);
			intent.putExtra("hotelAddress", this.hotelAddress);
			intent.putExtra("hotelRoomType", this.hotelRoomType);
			intent.putExtra("especiallyMark",this.especiallyMark);
			
			// The assure flags are forwarded only when isAssure is true, so when it is false the
			// receiver sees the keys as absent rather than false.
			if(this.isAssure){
				intent.putExtra("isAssure", this.isAssure);
				intent.putExtra("isCardAssure", this.isCardAssure);
			}
			
			ContactInfo contactInfo = new ContactInfo();

			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();

			intent.putExtra("PayModel", contactInfo);

			intent.putExtra("INTENT_KEY_BREAK_POINT","BREAK_POINT_HOTEL_BOOKING");
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this,RegisteMonberSuccessfulActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			ContactInfo contactInfo = new ContactInfo();

			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();

			intent.putExtra("PayModel", contactInfo);

			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent intent = new Intent(this,RegisteMonberSuccessfulActivity.class);
			// This is the only branch that also forwards the whole BookingOrder2 under "Order".
			intent.putExtra("Order", workRollOrder2);
			intent.putExtra("INTENT_KEY_BREAK_POINT","BREAK_POINT_HOTEL_OFTEN_USED");
			intent.putExtra("oftenInputCondition", this.oftenInputCondition);
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();
			intent.putExtra("PayModel", contactInfo);
			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent intent = new Intent(this,RegisteMonberSuccessfulActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_DETAIL");
			intent.putExtra("hotelDetailInputCondition", this.hotelDetailCondition);
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();

			intent.putExtra("PayModel", contactInfo);
			startActivity(intent);
		}else if ("BREAK_POINT_GET_CASH".equals(breakPoint)) {
			Intent intent = new Intent(this, RegisteMonberSuccessfulActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", 
					"BREAK_POINT_GET_CASH");
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();

			intent.putExtra("PayModel", contactInfo);
			startActivity(intent);
		}else if ("BREAK_POINT_NET_FLOW".equals(breakPoint)) {
			Intent intent = new Intent(this, RegisteMonberSuccessfulActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_NET_FLOW");
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();
			intent.putExtra("PayModel", contactInfo);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, RegisteMonberSuccessfulActivity.class);
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.contactName = workRollOrder2.orderNo;
			contactInfo.zipCode = workRollOrder2.product.createTime;
			contactInfo.province = workRollOrder2.product.name;
			contactInfo.contactMobile = workRollOrder2.product.price;
			contactInfo.district = "member";
			contactInfo.city = BaseActivity.getMemberNo();

			intent.putExtra("PayModel", contactInfo);
			startActivity(intent);
		}
	}
	
	/**
	 * 页面按钮事件（确认升级会员）
	 * @param view
	 */
	public void ConfirmLevelBtnOnClick(View view) {
		// Only the confirm button id starts work; any other view id passed to this handler is
		// ignored.
		switch (view.getId()) {
		case R.id.btn_confirmlevel_true://升级会员按钮
			// The task reads the static RenewalProductAdapter.selectedProduct, so a product must
			// have been selected in the list first.
			new ConfirmLevelTask().execute();
			break;
		}
	}
	
	/**
	 * 支付列表任务
	 *
	 */
	public class LoadPayListTask extends AsyncTask<Void, Void, ApiResult> {
		final MenberTypeActivity outer = MenberTypeActivity.this;

		/**
		 * 进度框标识：Dialog对象
		 */
		Dialog progressDialog;

		/**
		 * 后台请求支付列表
		 */
		@Override
		protected ApiResult doInBackground(Void... params) {
			return requestRules(params);
		}

		/**
		 * 显示支付列表
		 */
		@Override
		protected void onPostExecute(ApiResult result) {

			showRules(result);
		}
		
		/**
		 * 请求支付列表
		 * @param params
		 * @return
		 */
		protected ApiResult requestRules(Void... params) {

			// Runs on the background thread; a null result makes showRules report no result.
			return MemberApi.queryProducts("","1");
		}

		/**
		 * 显示支付列表
		 * @param result
		 */
		protected void showRules(ApiResult result) {

			// progressDialog is created in onPreExecute, so it is normally present here; it is
			// closed before any result dialog opens.
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			
			// The checks are ordered: null result, then message "1" for a slow network, then an
			// empty item list; the items are read only when the message is not "1", and only a
			// non-empty list reaches the adapter.
			if (result == null) {
				DialogUtils.showInputDialog(MenberTypeActivity.this, "提示", getResources().getString(
								R.string.no_result), new MemberTypeCloseListener(this));
			} else if("1".equals(result.message)){
				DialogUtils.showInputDialog(MenberTypeActivity.this, "提示", getResources().getString(
						R.string.network_slow_info), new MemberTypeDoneListener(this));
				
			} else if (result.items.size() == 0) {
				DialogUtils.showInputDialog(MenberTypeActivity.this, "提示", getResources().getString(
								R.string.no_result), new MemberTypeTitleBackListener(this));
			} else {
				payListView.setAdapter(new RenewalProductAdapter(
						MenberTypeActivity.this, result.items));
			}
		}

		/**
		 * 开始任务
		 */
		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(MenberTypeActivity.this, this);
		}

	}
	
	/**
	 * 确认等级任务
	 *
	 */
	public class ConfirmLevelTask extends AsyncTask<Void,Void,BookingOrder2>{
		final MenberTypeActivity outer = MenberTypeActivity.this;
				
		/**
		 * 进度框标识：Dialog对象
		 */
		Dialog progressDialog;
		
		/**
		 * 初始化
		 */
		@Override
		protected void onPreExecute() {
			// The loading dialog receives the task itself; how it uses the task is handled in
			// DialogUtils.
			progressDialog =DialogUtils.showLoadingDialog(MenberTypeActivity.this, this);
		}

		/**
		 * 后台处理确认等级
		 */
		@Override
		protected BookingOrder2 doInBackground(Void... params) {
			return requestConfirm(params);
		}
		
		/**
		 * 显示结果
		 */
		@Override
		protected void onPostExecute(BookingOrder2 result) {
			showConfirmResult(result);
		}

		/**
		 * 请求确认
		 * @param params
		 * @return
		 */
		protected BookingOrder2 requestConfirm(Void... params) {
			BookingOrder2 bookingOrder;
			
			try {
				// Confirming always logs in again with the stored username and session password,
				// so the saved preferences and the session are refreshed before the order is
				// created.
				memberInfo =MemberApi.login(username, password);

				// 登陆成功
				if (memberInfo != null && memberInfo.result.equals("true")) {
					
					// The inherited session is replaced by one built from the login reply, keeping
					// the password that was used to log in.
					session =new UserSession(memberInfo.bindingPhone,memberInfo.memberNo,password);
					
					session.available =memberInfo.available;
					session.accountDeposit =memberInfo.accountDeposit;
					session.feeRealEndDate =memberInfo.feeRealEndDate;
					
					// The member data, credentials and the auto-login flag are written together
					// and committed in one step.
					prefsEditor = prefs.edit();
					// 保存用户名、密码、Session
					prefsEditor.putString("SP_MEM_MEMPHONE", memberInfo.bindingPhone);
					prefsEditor.putString("SP_MEM_USERNAME", username);
					prefsEditor.putString("SP_MEM_MEMNO", memberInfo.memberNo);
					prefsEditor.putString("SP_MEM_PASSWORD", password);
					prefsEditor.putString("SP_MEM_AVAILABLE", memberInfo.available);
					prefsEditor.putString("SP_MEM_ACCOUNT_DEPOSIT", memberInfo.accountDeposit);
					prefsEditor.putString("SP_MEM_FEEREALENDDATE", memberInfo.feeRealEndDate);
					
					// 设置为自动登录
					prefsEditor.putBoolean("SP_MEM_ISAUTO_LOGIN", true);
					// commit writes synchronously, which is acceptable because this runs in
					// doInBackground; the order is then created from the id and price of
					// RenewalProductAdapter.selectedProduct, for the same username.
					prefsEditor.commit();
					
					/*** 生成等级订单 ***/
					bookingOrder = MemberApi.createProductOrder(RenewalProductAdapter.selectedProduct.id, username, "", RenewalProductAdapter.selectedProduct.price, "1");
					
				} else if ("1".equals(memberInfo.errorInfo)) {
					// A login errorInfo of "1" becomes an order with status "1", which
					// showConfirmResult checks first and shows as the slow-network toast.
					bookingOrder = new BookingOrder2();
					bookingOrder.status = "1";
					bookingOrder.message = getResources().getString(R.string.network_slow_info);
					
				} else
				{
					// Other login failures become code "0" carrying the server's errorMsg, which
					// showConfirmResult shows as a toast.
					bookingOrder = new BookingOrder2();
					bookingOrder.code = "0";
					bookingOrder.message = memberInfo.errorMsg;
				}
			
			} catch (Exception e) {
				// Any exception in login, saving or order creation gives null, which shows the
				// no-result dialog.
				e.printStackTrace();
				bookingOrder = null;
			}
			
			return bookingOrder;
		}
		
		/**
		 * 显示确认结果
		 * @param result
		 */
		protected void showConfirmResult (BookingOrder2 result) {
			
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			// The checks are ordered: null, then status "1", then code "0", and only what passes
			// all three goes on to navigation. A created order is expected to carry a code.
			if (result == null) {// 返回失败
				DialogUtils.showInputDialog(MenberTypeActivity.this, "提示", 
						getResources().getString(R.string.no_result), new MemberTypeNestedBackListener(this));
			} else if ("1".equals(result.status)) {
				DialogUtils.showLongToast(MenberTypeActivity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (result.code.equals("0")) {
				DialogUtils.showLongToast(MenberTypeActivity.this, result.message);
			} else {
				// breakPoint is the value read in onCreate, so the launching flow decides where
				// the user goes after payment.
				navigateAfterConfirm(breakPoint, result);
			}	
			
		}
	}
}
