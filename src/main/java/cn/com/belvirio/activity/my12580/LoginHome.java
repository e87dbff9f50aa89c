/*
 * A member login screen that signs a user in by phone number and password and then sends them on
 * to the screen that asked for the login. The launch extras set breakPoint and carry the flight or
 * hotel booking state, which is held in fields until navigation. The work runs as a chain of
 * background tasks: LoginRequestTask obtains a token, its success starts MemberInfoTask, and
 * MemberInfoTask saves the session and preferences. MemberInfoTask then either calls
 * navigateAfterLogin directly or, for hotel rooms that need a bound hotel card, starts
 * HotelBindInfoTask first. SendCodeTask has a new password sent to the phone and starts a
 * one-second countdown; shared fields such as loginName, member and progressDialog carry data
 * between these steps.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.common.model.UserSession;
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
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.Voucher;
import cn.com.belvirio.activity.my12580.model.VoucherInfo;
import cn.com.belvirio.activity.my12580.cardbag.CardBagMainActivity;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomLoginEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

@SuppressWarnings("unchecked")
public class LoginHome extends BaseActivity {

	/**
	 * Phone number used for the member lookup; SendCodeTask sets it from the username field, and
	 * MemberInfoTask reads it.
	 */
	String loginName;
	/**
	 * Filled on the background thread by MemberInfoTask; its level and serviceRes later decide
	 * which screen the user is routed to.
	 */
	private MemberInfo2 member;

	String savedPhone;
	String innerDate;
	String leaveDate;
	String hotelAddress;
	/**
	 * Kept as a field so HotelBindInfoTask can dismiss the dialog that MemberInfoTask opened and
	 * deliberately left showing.
	 */
	Dialog progressDialog;
	int starLevel;
	String hotelId, hotelName, cityId;
	String especiallyMark;
	HotelRoomType hotelRoomType;
	boolean isAssure, isCardAssure;

	/**
	 * Seconds left in the resend countdown; it is reset to 60 each time a new password is sent
	 * successfully.
	 */
	int countdownSeconds = 60;
	View loginRootView;
	CustomLoginEditText usernameInput;
	CustomEditText passwordInput;
	Button loginButton, bookLoginButton;
	Button getPwdSendButton;
	TextView promptTitleView, promptContentView, htmlContentView;
	LinearLayout bookLoginLayout;
	RelativeLayout loginLayout;

	/**
	 * Background timer driving the countdown; it is cancelled in onDestroy so it stops ticking
	 * once the screen is gone.
	 */
	Timer countdownTimer;

	TitleBar titleBar;

	public final static int LOGIN_REQUEST_CODE=1;
	String memberNo, memberPhone;
	// flightInfo 参数将在飞机票预订，重新登录成功后，重新进入预订流程时使用。
	FlightInfo flightInfo, flightBackInfo;
	RoundTripQuery flightQueryCondition;
	/**
	 * Names the entry point that opened this screen and selects the route after login; it holds an
	 * empty string when the extra is absent, so no branch matches.
	 */
	String breakPoint;
	/**
	 * Private preferences file that remembers the username and the logged-in member's session
	 * fields.
	 */
	SharedPreferences preferences = null;
	SharedPreferences.Editor preferencesEditor = null;
	/**
	 * The voucher is forwarded to ticket booking only when voucherInfo is non-null and its amount
	 * is neither empty nor "0.0".
	 */
	VoucherInfo voucherInfo = null;
	Voucher voucher = null;

	/**
	 * Search conditions handed back unchanged to the often-used hotel screen and the room type
	 * screen.
	 */
	HotelSearchCondition oftenInputCondition;
	HotelSearchCondition hotelDetailInputCondition;

	// 倒计时句柄，运行在 UI 主线程上
	final Handler loginHandler = new CountdownHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.login);
		Intent intent=getIntent();
		// Checks for null extras before reading the key, so a plain launch without extras falls
		// back to the empty break point instead of failing.
		breakPoint = (intent.getExtras() != null)
				&& (intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) ? intent.getExtras().getString(
				"INTENT_KEY_BREAK_POINT") : "";
		// Flight extras are present only when arriving from ticket booking; in other cases these
		// fields stay null.
		flightInfo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightBackInfo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		flightQueryCondition = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");
		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		// The star level defaults to 0 when the extra is absent.
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		isAssure=intent.getBooleanExtra("isAssure", false);
		isCardAssure=intent.getBooleanExtra("isCardAssure", false);
		oftenInputCondition = (HotelSearchCondition)intent.getSerializableExtra("oftenInputCondition");
		hotelDetailInputCondition = (HotelSearchCondition)intent.getSerializableExtra("hotelDetailInputCondition");
		initViews();
		// The login notice shows the rule text from the database instead of the plain prompt, and
		// the booking login button stays hidden.
		htmlContentView.setVisibility(View.VISIBLE);
		promptContentView.setVisibility(View.GONE);
		bookLoginButton.setVisibility(View.GONE);
		ReminderDao reminderDao = new ReminderDao(this);
		// Looks up the stored reminder rule with key "9" and shows its content as the notice text.
		MemberTxRule memberTxRule = reminderDao.findReminderInfo("9");
		htmlContentView.setText(memberTxRule.ruleContent);
	}


	private void initViews() {

		loginLayout = (RelativeLayout) findViewById(R.id.layout_login);
		loginLayout.setVisibility(View.VISIBLE);
		bookLoginLayout = (LinearLayout) findViewById(R.id.ly_login_book);
		loginButton = (Button) findViewById(R.id.btn_load);
		bookLoginButton = (Button) findViewById(R.id.btn_longin_book);
		getPwdSendButton = (Button) findViewById(R.id.btn_get_pwd_send);
		promptContentView = (TextView) findViewById(R.id.tv_prompt_content);
		promptTitleView = (TextView) findViewById(R.id.tv_title_prompt_content);
		htmlContentView = (TextView) findViewById(R.id.tv_html_content);
		// 标题栏
		titleBar = getTitleBar();
		// Both booking entry points show the booking login layout and relabel the button; any
		// other entry point only sets the title.
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			titleBar.setTitle("会员登录");
			loginButton.setText("登录");
			bookLoginLayout.setVisibility(View.VISIBLE);
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			titleBar.setTitle("会员登录");
			loginButton.setText("登录");
			bookLoginLayout.setVisibility(View.VISIBLE);
		} else {
			titleBar.setTitle("会员登录");

		}
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		// The back button in the title bar gets its own cancel listener, separate from the
		// hardware back key handled in onKeyDown.
		backButton.setOnClickListener(new LoginCancelClickListener(this));

		bookLoginButton.setOnClickListener(new BreakPointClickListener(this));
		initLoginFields();

		// The send button asks for a new password by phone.
		getPwdSendButton.setOnClickListener(new QuickLoginClickListener(this));

	}

	@Override
	protected void onResume() {
		// Analytics sessions are opened here and closed in onPause, so each resume is paired with
		// a pause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 初始化输入字段.
	 */
	private void initLoginFields() {
		preferences = getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		// 外层布局
		loginRootView = findViewById(R.id.layout_login);
		// 用户名
		usernameInput = (CustomLoginEditText) findViewById(R.id.ex_input_username);

		usernameInput.setHintAndColor("", "手机号");
		// Pre-fills the phone number remembered from the last successful login, or leaves the
		// field empty when none is saved.
		usernameInput.setText(preferences.getString("SP_MEM_USERNAME", null) != null ? preferences.getString(
				"SP_MEM_USERNAME", null) : "");
		usernameInput.setNumericInput();
		// 密码
		passwordInput = (CustomEditText) findViewById(R.id.ex_input_pwd);
		passwordInput.enablePasswordMask();
		passwordInput.setTitleAndHint("", "4位字符以上");
		// 登录按钮单击事件
		findViewById(R.id.btn_load).setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 登录成功之后，从LogIn页面进入如下4个方式：
	 * 1. 从预订机票页面登录进来
	 * 2. 从预订酒店页面登录进来
	 * 3. 从个人中心页面登录进来
	 * 4. 从Home页面点击四个功能登录进来
	 */
	private void navigateAfterLogin(String breakPointType) {
		Intent intent = new Intent();
		// 从预订机票页面登录进来
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPointType)) {

			// 需要升级为高级会员
			if (("0003500008".equals(flightInfo.cabin.acType) && "2"
					.equals(member.level))
					|| ("0003500008".equals(flightInfo.cabin.acType)
					&& "1".equals(member.level) && !"Y"
					.equals(member.serviceRes))) {
				// For the cabin type code "0003500008", level "2" members, and level "1" members
				// whose serviceRes is not "Y", go to the senior member screen.
				intent = new Intent(LoginHome.this, MySpaceSeniorMenber.class);
			} // 高级会员可以直接预订
			else if ("2".equals(member.level)
					|| ("1".equals(member.level) && "Y"
					.equals(member.serviceRes))) {
				// Members who may book directly return to ticket booking; the result intent
				// carries comeFromFlightList true so the caller knows the login succeeded.
				intent = new Intent(LoginHome.this, TicketBookBookingActivity.class);
				intent.putExtra("comeFromFlightList", true);
				setResult(RESULT_OK, intent);
			} // 别的会员需要升级
			else {
				// Every other member level goes to the logged-in personal space screen.
				intent.setClass(LoginHome.this, MySpaceLogined2.class);
			}
			// An amount of "" or "0.0" means no usable voucher, so none is attached; any other
			// amount attaches the voucher.
			if ((voucherInfo != null) && !(voucherInfo.amount.equals("")) && !(voucherInfo.amount.equals("0.0"))) {
				intent.putExtra("INTENT_KEY_VOUCHER", voucher);
			}
			intent.putExtra("INTENT_KEY_FLIGHT", flightInfo);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackInfo);
			intent.putExtra("Member", member);
			intent.putExtra("FlightQueryCondition", flightQueryCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
		} // 从预订酒店页面登录进来
		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPointType)) {
			// Same member test as for flights, but applied when the room type's requireSenior is
			// "1".
			if (("1".equals(hotelRoomType.requireSenior) && "2".equals(member.level))
					|| ("1".equals(hotelRoomType.requireSenior)
					&& "1".equals(member.level) && !"Y"
					.equals(member.serviceRes))) {
				intent = new Intent(LoginHome.this, MySpaceSeniorMenber.class);
			} // 高级会员可以直接预订
			else if ("2".equals(member.level)
					|| ("1".equals(member.level) && "Y"
					.equals(member.serviceRes))) {
				intent.setClass(LoginHome.this, HotelBooking.class);

			}
			// 别的会员需要升级
			else {
				intent.setClass(LoginHome.this, MySpaceLogined2.class);
			}
			// Copies the booking details from the launch extras so the next hotel screen gets the
			// same state this screen received.
			Bundle comBase = getIntent().getExtras();
			intent.putExtra("hotelName", comBase.getString("hotelName"));
			intent.putExtra("starLev", comBase.getString("starLev"));
			intent.putExtra("innerDate", comBase.getString("innerDate"));
			intent.putExtra("leaveDate", comBase.getString("leaveDate"));
			// The same "starLev" key was written just above from the string extra; this int value
			// replaces it, so the int star level is what arrives.
			intent.putExtra("starLev", starLevel);
			intent.putExtra("especiallyMark", especiallyMark);
			intent.putExtra("cityid", cityId);
			intent.putExtra("Member", member);
			// Assurance flags are forwarded only when the caller supplied them.
			if (comBase.containsKey("isAssure")) {
				intent.putExtra("isAssure", comBase.getBoolean("isAssure"));
				intent.putExtra("assureWeek", comBase.getString("assureWeek"));
			}
			intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", comBase.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			intent.putExtra("hotelRoomType", comBase.getSerializable("hotelRoomType"));
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");

		} // 从个人中心页面登录进来
		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPointType)) {
			// Personal center receives login flag 1 and the member under two keys,
			// INTENT_KEY_MEMBER and Member.
			intent.setClass(this, PersonalCenterActivity.class);
			intent.putExtra("INTENT_KEY_LOGIN_FLAG", 1);
			intent.putExtra("INTENT_KEY_MEMBER", member);
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			intent.putExtra("Member", member);
		} // 从Home页面点击四个功能登录进来
		else if ("BREAK_POINT_PHONE_WALLET".equals(breakPointType)) {
			intent.setClass(this, HBDMainActivity.class);
		} else if ("BREAK_POINT_CARD_BAG".equals(breakPointType)) {
			intent.setClass(this, CardBagMainActivity.class);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPointType)) {
			// A fresh intent is built here, so only the often-used hotel condition is passed on.
			intent = new Intent(this, OfentHotelActivity.class);
			intent.putExtra("oftenInputCondition", oftenInputCondition);
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPointType)) {
			intent = new Intent(this, RoomTypeActivity.class);
			intent.putExtra("hotelDetailInputCondition", hotelDetailInputCondition);
		} else if ("BREAK_POINT_ACTIVE_DETAILS".equals(breakPointType)) {
			// The activity details caller only needs a success result, so no new screen is
			// started.
			setResult(RESULT_OK);// 12580app优惠详情返回原Activity
			finish();
			return;
		}
		// Finishing after the start removes the login screen from the back stack.
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports RESULT_OK with comeFromFlightList false, so the caller can tell a cancel
		// from a booking return; the key is then still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("comeFromFlightList", false);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 会员登录.
	 */
	class LoginRequestTask extends AsyncTask {
		Dialog loadingDialog;

		@Override
		protected Object doInBackground(Object... params) {
			// Expects two strings, the phone number first and the password second.
			return requestLogin((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleLoginResult((ApiResult) result);
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is tied to this task.
			loadingDialog = DialogUtils.showLoadingDialog(LoginHome.this, R.id.root_login, this);
		}

		protected ApiResult requestLogin(String... params) {
			return ApiUtils.requestToken(params[0], params[1]);
		}

		protected void handleLoginResult(ApiResult result) {
			// Closes the loading dialog before any message is shown, so a message never appears
			// beneath it.
			super.onPostExecute(result);
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// No response at all is reported as no result; "invalid_grant" means wrong
			// credentials, so the fields shake and the password is cleared for a retry.
			if (result == null) {
				DialogUtils.showSimpleMessage(LoginHome.this, "提示", getResources()
						.getString(R.string.no_result));
			} else if ("invalid_grant".equals(result.code)) {
				usernameInput.playShakeAnimation();
				passwordInput.playShakeAnimation();
				DialogUtils.showLongToast(LoginHome.this, result.message);
				passwordInput.setText("");
			} else if (result.success && NetworkUtils.isNetworkAvailable(LoginHome.this)) {
				// A token alone does not finish the login; the member profile is fetched next, and
				// only while the network is available.
				new MemberInfoTask().execute(new Void[0]);
			} else {
				DialogUtils.showLongToast(LoginHome.this, getResources()
						.getString(R.string.network_info));
			}
		}
	}

	/**
	 * 找回密码，发送新密码到手机.
	 */
	class SendCodeTask extends AsyncTask {
		final LoginHome outer = LoginHome.this;
		Dialog loadingDialog;

		@Override
		protected Object doInBackground(Object... params) {
			return requestSendCode((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleSendCodeResult((MemberInfo) result);
		}

		protected MemberInfo requestSendCode(Void... params) {
			// Reads the phone field and keeps it in loginName for the later member lookup.
			loginName = usernameInput.getText().toString().trim();
			String um_channel = "";
			try {
				// Sends the install channel from the manifest metadata with the request; if the
				// package lookup fails, the channel stays an empty string.
				um_channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL").toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return MemberApi.getPasswordByMobile(loginName, um_channel);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = DialogUtils.showLoadingDialog(LoginHome.this, R.id.root_login, this);
			super.onPreExecute();
		}

		protected void handleSendCodeResult(MemberInfo validateRest) {
			loadingDialog.dismiss();
			if (validateRest == null) {
				DialogUtils.showLongToast(LoginHome.this, getResources().getString(R.string.no_result));
			} else if ("1".equals(validateRest.errCode)) {
				DialogUtils.showLongToast(LoginHome.this, getResources()
						.getString(R.string.network_slow_info));
			} else if (validateRest.success) {
				/* 发送成功短信，启动计时任务 */
				DialogUtils.showLongToast(LoginHome.this, "新密码已经发送到你的手机，请查收！ ");
				// Restarts from 60 seconds; the daemon timer fires its first tick immediately and
				// then one tick every 1000 ms.
				countdownSeconds = 60;
				CountdownTask countdownTask = new CountdownTask(this);
				countdownTimer = new Timer(true);
				countdownTimer.schedule(countdownTask, 0, 1000);
			} else if (!validateRest.success) {
				// On failure the server's own error message is shown.
				DialogUtils.showLongToast(LoginHome.this, validateRest.errMsg);
			} else {
				DialogUtils.showLongToast(LoginHome.this, "请检查号码是否正确！");
			}
		}

	}

	/**
	 * 获取会员信息.
	 */
	class MemberInfoTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestMemberInfo((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleMemberResult((MemberInfo2) result);
		}

		@Override
		protected void onPreExecute() {
			// Stored in the shared field rather than locally, because the hotel binding step may
			// need to close it later.
			progressDialog = DialogUtils.showLoadingDialog(LoginHome.this, R.id.root_login, this);
		}

		protected MemberInfo2 requestMemberInfo(Void... params) {
			// Saved in the member field so the navigation and binding steps can read the level and
			// phone without another request.
			member = MemberApi.findMember(loginName);
			return member;
		}

		protected void handleMemberResult(MemberInfo2 result) {
			Boolean isVestIn = null;
			// 需查询酒店会员绑定时，对话框在查询结束后关闭
			if (!("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint) && "1".equals(hotelRoomType.requireBinding)
					&& result != null && !"1".equals(result.errorInfo) && "true".equals(result.result))) {
				// The dialog stays open only when the hotel binding check will run next, which is
				// exactly the case that starts HotelBindInfoTask below; that task closes it
				// instead.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			if (result == null) {
				DialogUtils.showSimpleMessage(LoginHome.this, "提示", getResources().getString(R.string.no_result));
			} else if ("1".equals(result.errorInfo)) {
				DialogUtils.showSimpleMessage(LoginHome.this, "提示", getResources().getString(R.string.network_slow_info));
			} else if (result != null ? "true".equals(result.result) ? Boolean.valueOf(true) : Boolean.valueOf(false) : isVestIn) {
				MobclickAgent.onEvent(LoginHome.this, "ticket_booking_add_travel_itinerary");
				// Builds the user session from the bound phone, the member number and the trimmed
				// password, then copies the account status onto it.
				session = new UserSession(member.bindingPhone, member.memberNo, passwordInput.getText().trim());
				session.available = result.serviceRes;
				session.accountDeposit = result.accountDeposit;
				session.feeRealEndDate = result.expireDate;
				session.memberLevel = result.level;
				session.bindStatus = result.status;
				memberNo = member.memberNo;
				memberPhone = member.bindingPhone;
				// Persists the same fields so later launches can pre-fill the phone and log in
				// automatically, since the auto-login flag is set to true.
				preferencesEditor = preferences.edit();
				preferencesEditor.putString("SP_MEM_MEMPHONE", member.bindingPhone);
				preferencesEditor.putString("SP_MEM_USERNAME", usernameInput.getText().trim());
				preferencesEditor.putString("SP_MEM_MEMNO", member.memberNo);
				preferencesEditor.putString("SP_MEM_PASSWORD", passwordInput.getText().trim());
				preferencesEditor.putString("SP_MEM_AVAILABLE", result.serviceRes);
				preferencesEditor.putString("SP_MEM_ACCOUNT_DEPOSIT", result.accountDeposit);
				preferencesEditor.putString("SP_MEM_FEEREALENDDATE", result.expireDate);
				preferencesEditor.putString("SP_MEM_LEVEL", result.level);
				preferencesEditor.putBoolean("SP_MEM_ISAUTO_LOGIN", true);
				preferencesEditor.putString("SP_MEM_TYPE_SP", result.subFlag);
				preferencesEditor.putString("SP_MEM_BIND_STATUS", result.status);
				preferencesEditor.commit();

				//存储会员有电子代金券
				if (result.validVoucher.equals("0.0") || result.validVoucher.equals("0") || result.validVoucher.equals("")) {
					SharedPreferences sharedPreferences = getSharedPreferences("have_voucher",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("voucherMoney", "");
					editor.commit();
				} else {
					SharedPreferences sharedPreferences = getSharedPreferences("have_voucher",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("voucherMoney", result.validVoucher);
					editor.commit();
				}

				// Rooms that require a hotel card binding check it before leaving; all other cases
				// route at once.
				if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)
						&& "1".equals(hotelRoomType.requireBinding)) {
					new HotelBindInfoTask().execute(new Void[0]);
				} else {
					navigateAfterLogin(breakPoint);
				}
			} else {
				usernameInput.playShakeAnimation();
				passwordInput.playShakeAnimation();
				// A failed lookup shakes both fields, shows the member's error message or a
				// fallback when that message is empty, and clears the password.
				DialogUtils.showSimpleMessage(LoginHome.this, "提示", member.errorMsg.equals("") ? "服务器又偷懒了，努力解决中" : member.errorMsg);
				passwordInput.setText("");
			}
		}

	}

	/**
	 * 当前登录用户是否绑定酒店会员.
	 */
	class HotelBindInfoTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestHotelBindInfo((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleHotelBindResult((ApiResult) result);
		}

		protected ApiResult requestHotelBindInfo(Void... params) {
			// Checks the room type's brand with an empty second argument and type "2".
			return MemberApi.isHotelCardBound(hotelRoomType.brandId, "", "2");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected void handleHotelBindResult(ApiResult result) {

			// Closes the dialog that MemberInfoTask left open for this step.
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A missing result or code "4" shows a message and closes the screen; other codes are
			// handled one by one below.
			if (result != null && !"4".equals(result.code)) {
				// Codes "0" and "1" both lead to the binding screen, with the returned bind data
				// and detail added to a fresh room type taken from the extras.
				if ("0".equals(result.code) || "1".equals(result.code)) {// 未绑定
					Intent intent = new Intent();
					intent.setClass(LoginHome.this, BindingHotelMenber.class);
					Bundle comBase = getIntent().getExtras();
					intent.putExtra("hotelName", comBase.getString("hotelName"));
					intent.putExtra("starLev", comBase.getString("starLev"));
					intent.putExtra("innerDate", comBase.getString("innerDate"));
					intent.putExtra("leaveDate", comBase.getString("leaveDate"));
					intent.putExtra("starLev", starLevel);
					intent.putExtra("especiallyMark", especiallyMark);
					intent.putExtra("cityid", cityId);
					intent.putExtra("Member", member);
					if (comBase.containsKey("isAssure")) {
						intent.putExtra("isAssure", comBase.getBoolean("isAssure"));
						intent.putExtra("assureWeek", comBase.getString("assureWeek"));
					}
					intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", comBase.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
					hotelRoomType = (HotelRoomType) comBase.getSerializable("hotelRoomType");
					hotelRoomType.bindData = result.data;
					hotelRoomType.bindDetail = result.detail;
					intent.putExtra("hotelRoomType", hotelRoomType);
					intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");

					startActivity(intent);
					finish();
				} else if ("3".equals(result.code)) {// 不是高级会员
					DialogUtils.showLongToast(LoginHome.this, "升级成功会员，才能绑定更多酒店会员卡 ");
					finish();
				} else if ("2".equals(result.code)) {// 已经绑定
					Intent intent = new Intent();
					if ("2".equals(member.level)
							|| ("1".equals(member.level) && "Y"
							.equals(member.serviceRes))) {
						intent.setClass(LoginHome.this, RoomTypeActivity.class);
					} else {
						intent.setClass(LoginHome.this, MySpaceLogined2.class);
					}
					Bundle comBase = getIntent().getExtras();
					intent.putExtra("hotelName", comBase.getString("hotelName"));
					intent.putExtra("starLev", comBase.getString("starLev"));
					intent.putExtra("innerDate", comBase.getString("innerDate"));
					intent.putExtra("leaveDate", comBase.getString("leaveDate"));
					intent.putExtra("starLev", starLevel);
					intent.putExtra("especiallyMark", especiallyMark);
					intent.putExtra("cityid", cityId);
					intent.putExtra("Member", member);
					if (comBase.containsKey("isAssure")) {
						intent.putExtra("isAssure", comBase.getBoolean("isAssure"));
						intent.putExtra("assureWeek", comBase.getString("assureWeek"));
					}
					intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", comBase.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
					hotelRoomType = (HotelRoomType) comBase.getSerializable("hotelRoomType");
					hotelRoomType.bindData = result.data;
					hotelRoomType.bindDetail = result.detail;
					intent.putExtra("hotelRoomType", hotelRoomType);
					intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");

					startActivity(intent);
					finish();
				}
			} else {
				DialogUtils.showLongToast(LoginHome.this, result != null ? result.message
						: getResources().getString(R.string.no_result));
				finish();
			}
		}

	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
