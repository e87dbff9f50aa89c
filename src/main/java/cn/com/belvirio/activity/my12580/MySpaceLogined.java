/*
 * Shows a logged-in member's personal center and routes each row to its detail screen, or to the
 * login screen when there is no session. onCreate reads the optional break-point and member
 * extras, then initViews sets the rows from the shared session and attaches the click handlers. A
 * login or balance screen started with request code 2 triggers a reload through MemberTask and
 * CashTask. MemberTask logs in again with the session's phone and password and writes the result
 * into the session, the "SP_MEM_SP" preferences and the level views. CashTask fetches the balance
 * and builds the intent that the balance row later opens.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.cash.model.CashInfo;
import cn.com.belvirio.activity.cash.api.CashApi;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.cardbag.CardBagMainActivity;
import cn.com.belvirio.activity.my12580.cardbag.model.HotelCard;
import cn.com.belvirio.activity.my12580.model.Account;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.service.AccountUrlService;
import cn.com.belvirio.ui.CustomLoginEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MySpaceLogined extends BaseActivity{
	private final static String TAG = MySpaceLogined.class.getSimpleName();
	RelativeLayout intgralLayout;
	LinearLayout phonePasswordLayout;
	Button btnChangePwd, btnChangePhone ,loadbtn;
	RelativeLayout ticketOrderLayout, hotelOrderLayout, travelPlanLayout,
			renewalLayout, moneyAccountLayout, cardBagLayout,flightLayout;
	ImageView iv_money_account_line;
	MemberInfo2 member;
	TextView tv_bind_phone_numbers, stus, cash, tv_effective_times,
			tv_effective_level;  //有效会员次数，有效会员等级
	RelativeLayout menberLevelRelativeLayout;
	TextView tv_upgread_level;
	Intent intent;
	CashInfo cashInfo;
	Intent cashIntent;
	/**
	 * Set to true when MemberTask's result is handled, whatever that result is.
	 */
	Boolean dataLoaded = false;
	Account accountInfo = null;
	HotelCard cardItem = null;
	String extraText = "";
	ArrayList<HotelCard> cardItems = new ArrayList<HotelCard>();

	/**
	 * Private preferences file "SP_MEM_SP" holding the saved login fields and the auto-login flag.
	 * Assigned in onCreate before initViews, so logout() and MemberTask can always edit it.
	 */
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	/**
	 * Stays empty unless the "INTENT_KEY_BREAK_POINT" extra is present. initViews compares it with
	 * "BREAK_POINT_MYCENTER_BOOKING" to pick one of its two logged-in branches.
	 */
	private String breakPoint = "";



	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myspace_logined);
		TravelApplication.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		/* add umeng start */
		MobclickAgent.onEvent(this, "my-center-count");
		// This timed event is ended in onPause.
		MobclickAgent.onEventBegin(this, "my-center-page");
		MobclickAgent.updateOnlineConfig(this);
		/* add umeng end */
		prefs = getSharedPreferences("SP_MEM_SP", Activity.MODE_PRIVATE);
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("INTENT_KEY_BREAK_POINT")) {
				breakPoint = getIntent().getExtras().getString(
						"INTENT_KEY_BREAK_POINT");
			}
		}

		// The member passed in by the caller is kept only until MemberTask overwrites the field
		// with a fresh login result.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("Member")) {
			member = (MemberInfo2) getIntent().getSerializableExtra("Member");

			}
		}

		// Runs after the extras are read, because initViews branches on breakPoint.
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "my-center-page");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 初始化视图
	private void initViews() {
		TitleBar titleBar = getTitleBar();
		String title = isLogin() ? "个人中心" : "订单中心";
		titleBar.setPlainTitle(title);
		ImageButton leftBtn = titleBar.getLeftButton();
		leftBtn.setImageResource(R.drawable.top_back);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		intgralLayout = (RelativeLayout) findViewById(R.id.layout_integral_for_calls);
		btnChangePwd = (Button) findViewById(R.id.ibtn_change_pwd);
		btnChangePhone = (Button) findViewById(R.id.ibtn_change_phone);
		ticketOrderLayout = (RelativeLayout) findViewById(R.id.layout_all_ticket_order);
		hotelOrderLayout = (RelativeLayout) findViewById(R.id.layout_all_hotel_order);
		tv_bind_phone_numbers = (TextView) findViewById(R.id.tv_bind_phone_numbers);// 绑定电话
		phonePasswordLayout = (LinearLayout) findViewById(R.id.ly_phone_password);
		flightLayout = (RelativeLayout) findViewById(R.id.layout_flight_my12580);
		travelPlanLayout = (RelativeLayout) findViewById(R.id.layout_ibtn_travel_plan);
		renewalLayout = (RelativeLayout) findViewById(R.id.renewal_date);
		iv_money_account_line = (ImageView) findViewById(R.id.iv_money_account_line);
		moneyAccountLayout = (RelativeLayout) findViewById(R.id.layout_money_account);
		cardBagLayout = (RelativeLayout) findViewById(R.id.layout_card_bag);
		stus = (TextView) findViewById(R.id.textView_cashStus);
		cash = (TextView) findViewById(R.id.textView_cash);
		loadbtn = (Button) findViewById(R.id.myspace_btn_load);
		tv_effective_times = (TextView) findViewById(R.id.tv_effective_times); // 有效会员次数
		menberLevelRelativeLayout = (RelativeLayout) findViewById(R.id.menber_level); // 会员等级
		tv_effective_level = (TextView) findViewById(R.id.tv_effective_level);// 有效会员等级
		tv_upgread_level = (TextView) findViewById(R.id.iv_upgread_level);// 升级头标
		// Opens the senior-member screen only while logged in. The level branches below also
		// switch the row's clickable flag, so a level "1" member cannot open it.
		menberLevelRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					intent = new Intent(MySpaceLogined.this,
							MySpaceSeniorMenber.class);
					startActivity(intent);
				}
			}
		});



		// Two logged-in branches. Only the booking break point starts CashTask and fills in the
		// level and expiry. Any other break point sets just the shared logged-in views. With no
		// login, neither branch runs and the layout defaults stay.
		if (isLogin() && !breakPoint.equals("BREAK_POINT_MYCENTER_BOOKING")) {
			loadbtn.setText("退出");
			phonePasswordLayout.setVisibility(View.VISIBLE);
			moneyAccountLayout.setVisibility(View.VISIBLE);
			iv_money_account_line.setVisibility(View.VISIBLE);
			tv_bind_phone_numbers.setText(session.memberPhone);
			findViewById(R.id.root_myspace_login).post(new Runnable() {
				public void run() {
				}
			});
		} else if (isLogin() && breakPoint.equals("BREAK_POINT_MYCENTER_BOOKING")) {
			loadbtn.setText("退出");
			phonePasswordLayout.setVisibility(View.VISIBLE);
			moneyAccountLayout.setVisibility(View.VISIBLE);
			iv_money_account_line.setVisibility(View.VISIBLE);
			tv_bind_phone_numbers.setText(session.memberPhone);
			new CashTask().execute();
			// Level "1" shows the renewal row, makes the level row unclickable, hides the upgrade
			// badge and labels the user "会员". Any other value, null included because the literal
			// is on the left of equals, takes the else branch.
			if(("1").equals(session.memberLevel)){
				renewalLayout.setVisibility(View.VISIBLE);
				menberLevelRelativeLayout.setClickable(false);
				tv_upgread_level.setVisibility(View.GONE);
				tv_effective_level.setText("会员");
				}else{
					renewalLayout.setVisibility(View.GONE);
					menberLevelRelativeLayout.setClickable(true);
					tv_upgread_level.setVisibility(View.VISIBLE);
					tv_effective_level.setText("用户");
				}
			tv_effective_times.setText(session.feeRealEndDate);
		}
		


		// 退出登录
		loadbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					logout();
					BaseActivity.session = null;
					MobclickAgent.onEventBegin(MySpaceLogined.this, "my12580-logout");
					MobclickAgent.onEventEnd(MySpaceLogined.this,"my12580-logout");
				} 
			}
		});

		// 重新登录
		btnChangePhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLogin()) {
					startActivityForResult(new Intent(MySpaceLogined.this,
							LoginHome.class), 2);
				}
			}
		});
		// 修改密码
		btnChangePwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(MySpaceLogined.this,
							ChangePassword.class);
					startActivity(intent);
				} else {
				startActivityForResult(new Intent(MySpaceLogined.this,
						LoginHome.class), 2);	
				}
			}
		});

		// 有效会员
		renewalLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag passed on is true only when the session's level is "1", the only case
				// in which this row is made visible.
				Intent effectiveIntent = new Intent(MySpaceLogined.this,
						RenewalInfoActivity.class);
				effectiveIntent.putExtra("INTENT_KEY_ISLOGIN",("1").equals(session.memberLevel) ? true:false);
				startActivity(effectiveIntent);
			}
		});
		// 所有机票订单
		ticketOrderLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					intent = new Intent(MySpaceLogined.this,
							MySpaceTicket.class);
					intent.putExtra("INTENT_KEY_ISLOGIN", isLogin());
					startActivity(intent);
				} else {
					startActivity(new Intent(MySpaceLogined.this,
							LoginHome.class));
				}
			}
		});
		// 所有酒店订单
		hotelOrderLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(MySpaceLogined.this,
							MySpaceHotle.class);
					intent.putExtra("INTENT_KEY_ISLOGIN", isLogin());
					startActivity(intent);
				} else {
					startActivity(new Intent(MySpaceLogined.this,
							LoginHome.class));
				}
			}
		});
		
		
		
		// 旅行计划
		travelPlanLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(MySpaceLogined.this,
							TravelPlan.class);
					startActivity(intent);
				} else {
					startActivity(new Intent(MySpaceLogined.this,
							LoginHome.class));

				}
			}
		});
		// 航班
		flightLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(MySpaceLogined.this,
							TranslucentFlight.class);
					intent.putExtra("islogin", isLogin());
					startActivity(intent);
				} else {
					startActivity(new Intent(MySpaceLogined.this,
							LoginHome.class));

				}
			}
		});

		// 余额账户
		moneyAccountLayout.setOnClickListener(new View.OnClickListener() {
			// The first tap with no cached cashInfo only starts CashTask. cashIntent is still null
			// at that point, so nothing opens until a later tap after the task has finished.
			// Request code 2 reloads data when the balance screen returns.
			@Override
			public void onClick(View v) {
					if (isLogin()) {
						if(cashInfo==null){
							CashTask ct = new CashTask();
							ct.execute();
						}
						
						if (cashIntent != null) {
							startActivityForResult(cashIntent, 2);
						}
						
					} 
			}
		});
		// 卡袋
		cardBagLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent cardintent = new Intent(MySpaceLogined.this,
							CardBagMainActivity.class);
					startActivity(cardintent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("登录----------------" + requestCode + "requestCode");

		// Any result for request code 2, including a cancelled login, runs both tasks. CashTask is
		// started first. Other request codes go to the base class.
		if (requestCode == 2 ) {
			MemberTask mt = new MemberTask();
			CashTask ct = new CashTask();
			ct.execute();
			mt.execute();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	CustomLoginEditText loginEditText;
	// 网络请求
	public class MemberTask extends AsyncTask<Void, Void, MemberInfo2> {
		Dialog progressDialog;
		@Override
		protected MemberInfo2 doInBackground(Void... params) {
			return queryMember(params);
		}

		@Override
		protected void onPostExecute(MemberInfo2 result) {
			onMemberLoaded(result);
		}

		protected MemberInfo2 queryMember(Void... params) {
			// Also assigns the outer member field, so the parameter in onMemberLoaded and
			// MySpaceLogined.this.member refer to the same object.
			member = MemberApi.login(session.memberPhone, session.password);
			return member;
		}

		protected void onMemberLoaded(MemberInfo2 member) {
			dataLoaded = true;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Connectivity is checked only after the request. With no network the activity shows a
			// toast and closes, whatever result came back.
			if (!NetworkUtils.isNetworkAvailable(MySpaceLogined.this)) {
				DialogUtils.showLongToast(MySpaceLogined.this, getResources().getString(
						R.string. network_info));
				finish();
			} else {
				if (member == null) {
					DialogUtils.showTitledAlert(MySpaceLogined.this, "提示",
							getResources().getString(R.string. no_result));
					finish();
				} else if ("1".equals(member.errorInfo)) { // 服务器没返回结果
					DialogUtils.showTitledAlert(MySpaceLogined.this, "提示", getResources()
							.getString(R.string. network_slow_info));
					finish();
				} else if (member != null) {
					// Only the exact string "true" counts as a successful login. Any other value,
					// null included, goes to the failure branch.
					boolean loginFlag = "true".equals(member.result) ? true : false;
					if (loginFlag) {
						MobclickAgent.onEvent(MySpaceLogined.this,
								"ticket_booking_add_travel_itinerary");
						MySpaceLogined.this.member.password = session.password;
						session.available = member.serviceRes;
						session.accountDeposit = member.accountDeposit;
						session.feeRealEndDate = member.expireDate;
						session.memberLevel = member.level;
						// SharedPreference记录账号
						prefsEditor = prefs.edit();
						prefsEditor.putString("SP_MEM_MEMPHONE", session.memberPhone);
						prefsEditor.putString("SP_MEM_MEMNO", MySpaceLogined.this.member.memberNo);
						prefsEditor.putString("SP_MEM_PASSWORD", session.password);
						prefsEditor.putString("SP_MEM_AVAILABLE", member.serviceRes);
						prefsEditor.putString("SP_MEM_ACCOUNT_DEPOSIT", member.accountDeposit);
						prefsEditor.putString("SP_MEM_FEEREALENDDATE", member.expireDate);
						prefsEditor.putString("SP_MEM_LEVEL", member.level);
						prefsEditor.putBoolean("SP_MEM_ISAUTO_LOGIN", true);
						prefsEditor.commit();
						
						
						//如果是服务器返回的是1,有效会员
						if(("1").equals(member.level)){
							renewalLayout.setVisibility(View.VISIBLE);
							menberLevelRelativeLayout.setClickable(false);
							tv_upgread_level.setVisibility(View.GONE);
							tv_effective_level.setText("会员");
							}else{
								renewalLayout.setVisibility(View.GONE);
								menberLevelRelativeLayout.setClickable(true);
								tv_upgread_level.setVisibility(View.VISIBLE);
								tv_effective_level.setText("用户");
							}
						
						tv_effective_times.setText(MySpaceLogined.this.member.expireDate);
						
						// Balance fields are shown only when cashCode is "0000". A cashStatus of
						// "1" shows "未激活"; any other value shows "查看".
						if (member.cashCode != null && member.cashCode.equals("0000")) {
							TextView accountCash = (TextView) moneyAccountLayout
									.findViewById(R.id.textView_cash);
							TextView accountStus = (TextView) moneyAccountLayout
									.findViewById(R.id.textView_cashStus);

							accountCash.setText("￥" + member.accountDeposit);
							accountStus
									.setText((member.cashStatus.equals("1")) ? "未激活" : "查看");
						}
						if (member != null && member.errorInfo != null && member == null) {
						}

					} else {
						// A failed login shows the server's message, or a fixed text when it is
						// empty. It then clears the session, drops the auto-login flag while
						// keeping the other saved fields, and closes the screen.
						DialogUtils.showTitledAlert(
								MySpaceLogined.this,
								"提示",
								MySpaceLogined.this.member.errorMsg.equals("") ? "服务器又偷懒了，努力解决中" : MySpaceLogined.this.member.errorMsg);
						BaseActivity.session = null;
						SharedPreferences.Editor editor = prefs.edit();
						editor.remove("SP_MEM_ISAUTO_LOGIN");
						editor.commit();
						finish();
					}
				} else {
					DialogUtils.showTitledAlert(MySpaceLogined.this, "提示",
							getResources().getString(R.string. no_result));
					finish();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Shown before the request and dismissed at the start of onMemberLoaded.
			progressDialog = DialogUtils.showLoadingDialog(MySpaceLogined.this,
					R.id.root_myspace_login, this);
		}
	}

	/**
	 * onPreExecute shows the status text and disables the balance row. Only a result whose code is
	 * "0000" hides the status, shows the balance and enables the row again. A null result leaves
	 * the row disabled; any other code also shows the matching error as a toast.
	 */
	public class CashTask extends AsyncTask<Void, Void, CashInfo> {
		Dialog progressDialog;

		@Override
		protected CashInfo doInBackground(Void... params) {
			return queryCash(params);
		}

		@Override
		protected void onPostExecute(CashInfo result) {
			onCashLoaded(result);
		}

		protected CashInfo queryCash(Void... params) {
			 return CashApi.queryDeposit();
		}

		protected void onCashLoaded(CashInfo cashInfo) {

			if (cashInfo != null) {
				if (!cashInfo.code.equals("0000")) {
					DialogUtils.showLongToast(MySpaceLogined.this, CashApi.getErrorMessage(cashInfo.code));
				} else {

					moneyAccountLayout.setClickable(true);

					stus.setVisibility(View.GONE);
					cash.setVisibility(View.VISIBLE);
					cash.setText("¥" + cashInfo.getBalance());

					// Caching the result lets the balance row skip another query, and cashIntent
					// carries it to the balance screen.
					MySpaceLogined.this.cashInfo = cashInfo;  
					cashIntent = new Intent();
					cashIntent.setClass(MySpaceLogined.this, HBDMainActivity.class);
					cashIntent.putExtra("cash", MySpaceLogined.this.cashInfo);

				}
			}
		}

		@Override
		protected void onPreExecute() {
			
			stus.setVisibility(View.VISIBLE);
			moneyAccountLayout.setClickable(false);
			
		}

	}

	/**
	 * Fetches an account URL for the session user, with a fixed second argument "0". A non-null
	 * URL opens CurrencyAccountActivity with request code 2, so its return also reloads member and
	 * balance data.
	 */
	public class AccountUrlTask extends AsyncTask<Void, Void, String> {
		Dialog progressDialog;

		@Override
		protected String doInBackground(Void... params) {
			return queryAccountUrl(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onAccountUrlLoaded(result);
		}

		protected String queryAccountUrl(Void... params) {
			return AccountUrlService.getAccountUrl(session.userId, "0", session.memberPhone);
		}

		protected void onAccountUrlLoaded(String url) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (url != null) {
				Intent intent = new Intent();
				intent.setClass(MySpaceLogined.this, CurrencyAccountActivity.class);
				intent.putExtra("url", url);
				startActivityForResult(intent, 2);
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(MySpaceLogined.this,
					R.id.root_myspace_login, this);
		}
	}

	// 退出登录
	final void logout() {
		BaseActivity.session = null;
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("SP_MEM_ISAUTO_LOGIN");
		editor.commit();
		startActivity(new Intent(MySpaceLogined.this, MainActivity.class));
		finish();
	}

	/**
	 * Applies the same view changes as the start of both logged-in branches in initViews.
	 */
	public void showLoggedInState() {
		loadbtn.setText("退出");
		phonePasswordLayout.setVisibility(View.VISIBLE);
		moneyAccountLayout.setVisibility(View.VISIBLE);
		iv_money_account_line.setVisibility(View.VISIBLE);
		tv_bind_phone_numbers.setText(session.memberPhone);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always starts the main screen and finishes. The key event is still passed on to the
		// base class afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			startActivity(new Intent(MySpaceLogined.this, MainActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
