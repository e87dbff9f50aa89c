/*
 * Hosts the hotel booking home screen and forwards its View click handlers to two helpers,
 * HotelQueryPanel for typed queries and HotelNearbyQuery for nearby queries, logging MobclickAgent
 * events along the way. Activity results are routed to one helper by currentTab. For logged-in
 * users, the frequently-used-hotel button runs MemberInfoTask, which validates the member by phone
 * and copies the result into session and SharedPreferences before calling openOftenHotel.
 * openOftenHotel then opens the login screen, the member space screen or the frequently-used hotel
 * list.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.MySpaceLogined2;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 酒店查询预订首界面
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class HotelQueryMainActivity extends BaseActivity {
	public final static String	INTENT_REQUEST_KEY	= "INTENT_REQUEST_KEY";

	/** 输入查询视图处理 */
	private HotelQueryPanel		inputQueryHelper;
	/** 周边查询视图处理 */
	private HotelNearbyQuery	nearbyQueryHelper;
	View						inputQueryButton;
	View						nearbyQueryButton;
	View						globalHotelButton;
	Dialog						progressDialog;
	// Private and assigned nowhere else in this class, so it stays TAB_INPUT.
	private int					currentTab			= 1;
	public static int			tabSelection		= 0;

	private static final int	TAB_INPUT			= 1;
	private static final int	TAB_NEARBY			= 2;

	MemberInfo					userInfo			= new MemberInfo();
	boolean						needsRefresh		= false;
	public String	successMessage ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotelquery_main);
		if (this.getIntent().getStringExtra("yudingsuccess")!=null) {
			// successMessage keeps "" when the launching Intent carries no "yudingsuccess" extra.
			successMessage=getIntent().getStringExtra("yudingsuccess");
		}
		initViews();
		MobclickAgent.onEvent(this, "hotel_query_page");
		// The page event begun here is ended in onPause.
		MobclickAgent.onEventBegin(this, "hotel_query_page");
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "hotel_query_page");
		super.onPause();
	}

	/**
	 * 初始化按钮和视图
	 */
	private void initViews() {
		inputQueryButton = findViewById(R.id.btn_input_query_hotel);
		nearbyQueryButton = findViewById(R.id.btn_nearby_query_hotel);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("酒店预订");
		ImageButton btn = titleBar.getLeftButton();
		btn.setImageResource(R.drawable.top_back);
		btn.setOnClickListener(new BackButtonClickListener(this));
		// 查询视图助手
		inputQueryHelper = new HotelQueryPanel(this);
		// 周边查询视图助手
		nearbyQueryHelper = new HotelNearbyQuery(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// Clears the input helper's locating flag each time the screen comes back to the
		// foreground.
		inputQueryHelper.locationListener.locating = false;
		super.onResume();
	}

	/**
	 * 输入条件查询
	 * 
	 * @param v
	 */
	public void inputQueryHotelQueryBtnOnClick(View v) {
		inputQueryHelper.inputQueryHotelQueryBtnOnClick(v);
		MobclickAgent.onEvent(this, "hotel-common-query-page");
	}

	/**
	 * 周边查询
	 * 
	 * @param v
	 */
	public void nearbyHotelQueryIBtnOnClick(View v) {
		nearbyQueryHelper.nearbyHotelQueryIBtnOnClick(v);
		MobclickAgent.onEvent(this, "hotel-around-query-page");
	}

	public void nearbyHotelQueryItemOnClick(View v) {
		nearbyQueryHelper.nearbyHotelQueryItemOnClick(v);
	}

	public void inputQueryItemOnClick(View v) {
		inputQueryHelper.inputQueryItemOnClick(v);
	}

	public void inputHourRoomBtnOnClick(View v) {
		MobclickAgent.onEvent(this, "hour_room_root");
		inputQueryHelper.inputHourRoomBtnOnClick(v);
	}

	public void inputGuarBtnOnClick(View v) {
		inputQueryHelper.inputGuarBtnOnClick(v);
	}
	/**
	 * 酒店首页 常用酒店 按钮
	 * @param v
	 */
	public void inputBtnOnClick_hotel_his(View v) {
		MobclickAgent.onEvent(this, "hotel_main_often_use");
		// Logged-in users are validated first and reach openOftenHotel through MemberInfoTask;
		// others go straight to it, where they are sent to the login screen.
		if (isLogin()) {
			new MemberInfoTask().execute();
		} else {
			openOftenHotel();
		}
	}
	/**
	 * 酒店首页 钟点房 按钮
	 * @param v
	 */
	public void inputBtnOnClick_home_hour_room(View v) {
		inputQueryHelper.inputHourRoomBtnOnClick(v);
	}
	/**
	 * 酒店首页 全球酒店 按钮
	 * @param v
	 */
	public void inputBtnOnClick_quanqiu_hotel(View v) {
		inputQueryHelper.openActivityPage(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With currentTab fixed at TAB_INPUT, every result goes to inputQueryHelper.
		switch (currentTab) {
		case TAB_INPUT:
			inputQueryHelper.onActivityResult(requestCode, resultCode, data);
			break;
		case TAB_NEARBY:
			nearbyQueryHelper.onConditionResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		needsRefresh = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity, and the event is still passed on to the base handler.
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/***
	 * 检查用户信息
	 */
	class MemberInfoTask extends AsyncTask<Void, Void, MemberInfo> {

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected void onPreExecute() {
			// The dialog is built with this task as an argument and shown here; handleMemberInfo
			// cancels it before any other check.
			progressDialog = DialogUtils.showSimpleLoadingDialog(HotelQueryMainActivity.this, this);
			progressDialog.show();
		}

		@Override
		protected MemberInfo doInBackground(Void... params) {
			return queryMemberInfo();
		}

		@Override
		protected void onPostExecute(MemberInfo result) {
			handleMemberInfo(result);
		}

		protected MemberInfo queryMemberInfo() {
			// Runs on the background thread with the phone number held in session.
			return MemberApi.validateSubService(session.memberPhone);
		}

		protected void handleMemberInfo(MemberInfo result) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			// Network availability is checked only after the request returns, so an offline device
			// gets the network message rather than the no-result one.
			if (!NetworkUtils.isNetworkAvailable(HotelQueryMainActivity.this)) {
				DialogUtils.showLongToast(HotelQueryMainActivity.this, HotelQueryMainActivity.this.getResources().getString(R.string.network_info));
				return;
			}
			if (result == null) {
				DialogUtils.showLongToast(HotelQueryMainActivity.this, HotelQueryMainActivity.this.getResources().getString(R.string.no_result));
				return;
			}
			// Code "1" is a failure, with the timeout message mapped to the slow-network text; "0"
			// is success; "-10" means the account is logged in elsewhere; any other code gets a
			// generic error.
			if ("1".equals(result.code)) {
				if ("网络超时".equals(result.message)) {
					DialogUtils.showLongToast(HotelQueryMainActivity.this, HotelQueryMainActivity.this.getResources().getString(R.string.network_slow_info));
				} else {
					DialogUtils.showLongToast(HotelQueryMainActivity.this, HotelQueryMainActivity.this.getResources().getString(R.string.no_result));
				}
			} else if (result.code.equals("0")) {
				// 返回成功
				userInfo = result;
				// Session and the "SP_MEM_SP" preferences are both updated before openOftenHotel
				// reads session.memberLevel and userInfo.res.
				session.feeRealEndDate = result.expireDate;
				session.available = result.res;
				session.memberLevel = result.subFlag;
				// 记录会员信息到sharedPreferences
				SharedPreferences.Editor sp = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE).edit();
				sp.putString("SP_MEM_AVAILABLE", result.res);
				sp.putString("SP_MEM_FEEREALENDDATE", result.expireDate);
				sp.putString("SP_MEM_LEVEL", result.subFlag);
				sp.commit();
				openOftenHotel();
			} else if (result.code.equals("-10")) {
				DialogUtils.showLongToast(HotelQueryMainActivity.this, "您的账号已在其他地方登录,请重新登录");
			} else {
				DialogUtils.showLongToast(HotelQueryMainActivity.this, "系统异常，请重试");
			}
		}
	}

	/**
	 * 常用酒店
	 */
	public void openOftenHotel() {
		if (!isLogin()) {
			Intent intent1 = new Intent(this, LoginHome.class);
			intent1.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			// Every branch passes inputQueryHelper.buildDateCondition() to the next screen under
			// "oftenInputCondition".
			intent1.putExtra("oftenInputCondition", inputQueryHelper.buildDateCondition());
			startActivity(intent1);
		} else if (isLogin() && "1".equals(session.memberLevel) && !"Y".equals(userInfo.res)) {
			MemberInfo2 info = new MemberInfo2();
			info.accountDeposit = session.accountDeposit;
			info.id = session.memberId;
			info.serviceRes = session.available;
			info.expireDate = session.feeRealEndDate;
			Intent it = new Intent(this, MySpaceLogined2.class);
			it.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			it.putExtra("Member", info);
			it.putExtra("oftenInputCondition", inputQueryHelper.buildDateCondition());
			startActivity(it);
		} else {
			Intent intent = new Intent(HotelQueryMainActivity.this, OfentHotelActivity.class);
			intent.putExtra("oftenInputCondition", inputQueryHelper.buildDateCondition());
			startActivity(intent);
		}
	}
}
