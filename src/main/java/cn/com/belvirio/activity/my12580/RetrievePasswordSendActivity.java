/*
 * Resets a forgotten password. The screen shows the phone number, takes the SMS code and the new
 * password twice, and sends the reset request. A one-second countdown from 60 keeps the resend
 * button disabled; ResendCodeTask then asks the server for a fresh code. ResetPasswordTask sends
 * the code and password. On success it saves the member number to SharedPreferences, replaces the
 * shared session, and goToBreakPoint routes the user to flight booking, hotel booking or the
 * personal center.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CustomerInfo;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码：输入验证码并重置密码
 */
public class RetrievePasswordSendActivity extends BaseActivity {

	/**
	 * Read from the PHONE_NUM extra, shown on screen, and sent by both tasks.
	 */
	String phone;
	/** 会员手机号 */
	private TextView phoneText;
	/** 输入的验证码 */
	private CustomEditText codeInput;
	/** 输入的登录密码 */
	private CustomEditText pwdInput;
	/** 验证输入密码 */
	private CustomEditText confirmPwdInput;

	Button resendButton;

	/**
	 * Daemon timer that posts one tick per second to the countdown handler; it is cancelled at
	 * zero and in onDestroy.
	 */
	Timer countdownTimer;

	int countdownSeconds = 60;

	private Button submitButton;
	/**
	 * Read in onCreate and forwarded by goToBreakPoint when the break point is ticket booking.
	 */
	FlightInfo flightInfo;
	FlightInfo flightBackInfo;
	String breakPoint;

	/**
	 * Filled only after a successful reset, when the member number is saved.
	 */
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;

	private String hotelName;
	private String hotelId;
	private String cityId;
	private int starLev;
	private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private HotelRoomType hotelRoomType;
	private boolean isAssure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.login_pwd_sendok);
		MobclickAgent.onEvent(this, "verification-page");
		phone = getIntent().getStringExtra("PHONE_NUM");
		Intent intent = getIntent();
		// A null bundle or missing key gives an empty string, which routes to the personal center.
		breakPoint = intent.getExtras() != null
				&& intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT") ? intent
				.getExtras().getString("INTENT_KEY_BREAK_POINT") : "";
		flightInfo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightBackInfo = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHTBACK");
		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		// When the extras are absent, starLev defaults to 0 and isAssure to false.
		starLev = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure", false);
		initView();
	}

	private void initView() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("重置密码");
		// 返回
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 获取整个屏幕的宽度
		float padding = getResources().getDimension(R.dimen.common_padding);
		// Same sizing as the registration code page: a 720 px screen with 16 px padding gives 670
		// px, so each button's minimum width is 335.
		int screenWidth = (int) (DensityUtils.getScreenWidth(this) - padding * 3 - 2);
		new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		resendButton = (Button) findViewById(R.id.btn_again_send);
		submitButton = (Button) findViewById(R.id.btn_enter);

		submitButton.setMinWidth(screenWidth / 2);
		resendButton.setMinWidth(screenWidth / 2);

		// 显示手机号
		phoneText = (TextView) findViewById(R.id.ex_input_phone_number);
		phoneText.setText(phone);

		// 验证码输入
		codeInput = (CustomEditText) findViewById(R.id.ex_input_cood_number);
		codeInput.setHint("4位验证码");

		pwdInput = (CustomEditText) findViewById(R.id.ex_input_pwd_number);
		pwdInput.enablePasswordMode();
		pwdInput.setHint("4-20位密码");

		confirmPwdInput = (CustomEditText) findViewById(R.id.ex_input_in_pwd_number);
		confirmPwdInput.enablePasswordMode();
		confirmPwdInput.setHint("4-20位密码");

		// At zero the button becomes clickable and its text is reset, but it keeps the gray
		// background set during the countdown.
		final Handler countdownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (countdownSeconds == 0) {
					countdownTimer.cancel();
					resendButton.setClickable(true);
					resendButton.setText("重新发送");
				} else {
					countdownSeconds--;
					resendButton.setClickable(false);
					resendButton.setText(countdownSeconds + ")重新发送");
					resendButton.setBackgroundResource(R.drawable.btn_enable_gray);
				}
			}
		};

		TimerTask countdownTimerTask = new TimerTask() {
			public void run() {
				countdownHandler.sendEmptyMessage(0);
			}
		};
		// Daemon timer: the first tick comes at once and then one every 1000 ms. Each tick only
		// posts an empty message to the UI-thread handler.
		countdownTimer = new Timer(true);
		countdownTimer.schedule(countdownTimerTask, 0, 1000);

		resendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This explicit check ignores taps while the countdown has marked the button
				// unclickable.
				if (!resendButton.isClickable()) {
					return;
				}
				if (NetworkUtils.isNetworkAvailable(RetrievePasswordSendActivity.this)) {
					new ResendCodeTask().execute();
				} else {
					DialogUtils.showToastRes(RetrievePasswordSendActivity.this, R.string.network_info);
				}
			}
		});

		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkAvailable(RetrievePasswordSendActivity.this)) {
					// The task is created before the comparison but runs only when the two trimmed
					// passwords match. A mismatch just shows a toast.
					ResetPasswordTask resetPasswordTask = new ResetPasswordTask();
					if (!pwdInput.getText().toString().trim()
							.equals(confirmPwdInput.getText().toString().trim())) {
						DialogUtils.showLongToast(RetrievePasswordSendActivity.this, "两次密码不一致");
					} else {
						resetPasswordTask.execute();
					}
				} else {
					DialogUtils.showToastRes(RetrievePasswordSendActivity.this, R.string.network_info);
				}
			}
		});

	}

	/**
	 * Passed as INTENT_KEY_LOGIN_FLAG when routing to the personal center.
	 */
	public static final int loginFlag = 1;

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume so the analytics library can record time spent on this page.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Stops ticks from reaching the handler after the activity is destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The flight branch forwards the FlightInfo fields read in onCreate. The hotel branch copies
	 * extras straight from the intent. Any other break point opens the personal center with
	 * loginFlag. Finishing keeps this page off the back stack.
	 */
	private void goToBreakPoint(String breakPoint) {
		Intent intent = new Intent();
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			intent = new Intent(this, TicketBookBookingActivity.class);
			intent.putExtra("INTENT_KEY_FLIGHT", flightInfo);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackInfo);
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			intent.setClass(RetrievePasswordSendActivity.this, HotelBooking.class);
			// Extras cannot be null here, because breakPoint only holds this value when it was
			// read from them.
			Bundle bundle = getIntent().getExtras();
			intent.putExtra("hotelName", bundle.getString("hotelName"));
			intent.putExtra("starLev", bundle.getInt("starLev"));
			intent.putExtra("innerDate", bundle.getString("innerDate"));
			intent.putExtra("leaveDate", bundle.getString("leaveDate"));
			// assureWeek is copied only together with isAssure, and only when isAssure is present.
			if (bundle.containsKey("isAssure")) {
				intent.putExtra("isAssure", bundle.getBoolean("isAssure"));
				intent.putExtra("assureWeek", bundle.getString("assureWeek"));
			}
			intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION",bundle.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			intent.putExtra("hotelRoomType", bundle.getSerializable("hotelRoomType"));
		} else {
			intent.setClass(this, PersonalCenterActivity.class);
			intent.putExtra("INTENT_KEY_LOGIN_FLAG", loginFlag);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * 重新发送验证码
	 * */
	class ResendCodeTask extends AsyncTask<Void, Void, CustomerInfo> {
		Dialog progressDialog;

		@Override
		protected CustomerInfo doInBackground(Void... params) {
			// Asks the server to send a new check code to phone.
			CustomerInfo result = MemberApi.queryPwdCheckCode(phone);
			return result;
		}

		@Override
		protected void onPostExecute(CustomerInfo result) {
			progressDialog.dismiss();
			// Success shows a toast. Code 1003 shows a dialog saying the number is not a
			// registered member. Any other result, including null, shows nothing.
			if (result != null && "true".equals(result.result)) {
				DialogUtils.showLongToast(RetrievePasswordSendActivity.this, "重新发送成功！");
			} else if (result != null && "1003".equals(result.code)) {
				DialogUtils.showSimpleMessage(RetrievePasswordSendActivity.this, "提示",
						"您填写的手机号码还没有注册成会员！");
			}
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is attached to the root_login view.
			progressDialog = DialogUtils.showLoadingDialog(RetrievePasswordSendActivity.this, R.id.root_login,
					this);
			super.onPreExecute();
		}
	}

	class ResetPasswordTask extends AsyncTask<Void, Void, CustomerInfo> {
		Dialog progressDialog;

		@Override
		protected CustomerInfo doInBackground(Void... params) {
			// Sends phone, the trimmed code and the trimmed confirmation password; the two
			// passwords were already checked to match.
			CustomerInfo result = MemberApi.modifyPwdByCheckCode(phone, codeInput.getText()
					.toString().trim(), confirmPwdInput.getText().toString().trim());
			return result;
		}

		@Override
		protected void onPostExecute(CustomerInfo result) {
			progressDialog.dismiss();
			if (result != null && "true".equals(result.result)) {
				DialogUtils.showLongToast(RetrievePasswordSendActivity.this, "修改成功！");
				// The member number is saved under SP_MEM_MEMNO in the private SP_MEM_SP file.
				// commit writes it synchronously before navigation.
				prefs = getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
				String memberNo = result.memberNo;
				prefsEditor = prefs.edit();
				prefsEditor.putString("SP_MEM_MEMNO", memberNo);
				prefsEditor.commit();
				// The session is rebuilt from phone, the returned member number and the new
				// password, so the next screen sees the user as logged in.
				session = new UserSession(phone, memberNo, confirmPwdInput.getText().toString().trim());
				goToBreakPoint(breakPoint);
			} else {
				// Every other outcome, including a null network result, is reported as a wrong
				// code.
				DialogUtils.showLongToast(RetrievePasswordSendActivity.this, "验证码错误！");
			}
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is attached to the root view.
			progressDialog = DialogUtils.showLoadingDialog(RetrievePasswordSendActivity.this, R.id.root, this);
			super.onPreExecute();
		}
	}
}
