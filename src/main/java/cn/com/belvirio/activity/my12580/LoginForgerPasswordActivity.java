/*
 * Forgotten-password screen built on the login layout. onCreate copies the breakPoint and the
 * flight and hotel context from the intent, then shows the forget-password section with a
 * phone-number field and a send button. PasswordResetTask passes phoneNumber to
 * MemberApi.getPassword in the background. On success it shows a toast and calls
 * navigateAfterLogin, which opens LoginHome with the context for that breakPoint and finishes this
 * screen; on failure it shows the server's errMsg.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import com.umeng.analytics.MobclickAgent;

/**
 * 获取重置密码界面
 */
public class LoginForgerPasswordActivity extends BaseActivity {
	TitleBar titleBar;

	LinearLayout forgetPwdLayout;

	CustomEditText phoneInput;

	Button sendPasswordButton;

	View forgetPwdView;

	/**
	 * PasswordResetTask reads this field and nothing in this class assigns it, so it must be set
	 * before the task executes.
	 */
	String phoneNumber;

	/** 航班信息 */
	FlightInfo flightOutbound;

	FlightInfo flightReturn;

	/**
	 * 断点
	 */
	String breakPoint;

	// FlightQueryCondition
	RoundTripQuery flightQueryCondition;

	/** 酒店名称 */
	private String hotelName;

	/** 酒店ID */
	private String hotelId;

	/** 城市ID */
	private String cityId;

	private int extraNumber;

	/** 入住时间 */
	private String innerDate;

	/** 离店时间 */
	private String leaveDate;

	/** 酒店地址 */
	private String hotelAddress;

	/** 酒店房型信息 */
	private HotelRoomType hotelRoomType;

	private String especiallyMark;
	/** 是否担保房型 */
	private boolean isAssure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.login);
		// 计数统计
		MobclickAgent.onEvent(this, "forget-password-page");

		Intent intent = getIntent();

		// 断点字符串解析
		if (intent.getExtras() != null && intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) {
			// It falls back to an empty string so the equals checks in navigateAfterLogin never
			// see a missing value.
			breakPoint = intent.getExtras().getString("INTENT_KEY_BREAK_POINT");
		} else {
			breakPoint = "";
		}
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
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure", false);
		initViews();
	}

	private void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new FinishLoginForgotListener(this));
		forgetPwdLayout = (LinearLayout) findViewById(R.id.layout_forget_pwd);
		// The shared login layout keeps this section hidden until this screen shows it.
		forgetPwdLayout.setVisibility(View.VISIBLE);
		initPhoneInput();
	}

	private void initPhoneInput() {
		forgetPwdView = findViewById(R.id.layout_forget_pwd);
		phoneInput = (CustomEditText) findViewById(R.id.ex_input_phonenumber);
		phoneInput.setTitleAndHint("", "");
		((EditText) phoneInput.findViewById(R.id.edittext)).setInputType(InputType.TYPE_CLASS_PHONE);
		sendPasswordButton = (Button) findViewById(R.id.ibtn_send_pwd);
		sendPasswordButton.setOnClickListener(new ForgetPasswordClickListener(this));
	}

	class PasswordResetTask extends AsyncTask<Void, Void, MemberInfo> {
		Dialog progressDialog;

		@Override
		protected MemberInfo doInBackground(Void... params) {
			// The network call runs on the background thread, and its result goes to onPostExecute
			// on the main thread.
			MemberInfo validateResult = MemberApi.getPassword(phoneNumber);
			return validateResult;
		}

		@Override
		protected void onPostExecute(MemberInfo validateResult) {
			handleResetResult(validateResult);
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is attached to root_login and created before the request starts,
			// so handleResetResult can always dismiss it.
			progressDialog = DialogUtils.showLoadingDialog(LoginForgerPasswordActivity.this, R.id.root_login, this);
			super.onPreExecute();
		}

		protected void handleResetResult(MemberInfo validateResult) {
			// The result is read without a null check, so getPassword has to return an object.
			progressDialog.dismiss();
			// A true success sends the user on with a toast, and a false one shows the server's
			// message and keeps this screen open.
			if (validateResult.success) {
				DialogUtils.showLongToast(LoginForgerPasswordActivity.this, "新密码已经发送到你的手机，请查收！ ");
				navigateAfterLogin(breakPoint);
			} else if (!validateResult.success) {
				DialogUtils.showLongToast(LoginForgerPasswordActivity.this, validateResult.errMsg);
			} else {
				DialogUtils.showLongToast(LoginForgerPasswordActivity.this, "");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The screen finishes, and the key event is still passed to super.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void navigateAfterLogin(String breakPoint) {
		// Every branch ends at LoginHome. An unmatched break point opens it with no extras.
		Intent intent = new Intent(LoginForgerPasswordActivity.this, LoginHome.class);
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			intent = new Intent(LoginForgerPasswordActivity.this, LoginHome.class);
			// This forwards the flight context that was read in onCreate, so login can resume
			// ticket booking.
			intent.putExtra("INTENT_KEY_FLIGHT", flightOutbound);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightReturn);
			intent.putExtra("FlightQueryCondition", flightQueryCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");

		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {

			intent.setClass(LoginForgerPasswordActivity.this, LoginHome.class);
			// The hotel values are copied straight from the incoming extras, not from the fields.
			// The extras are non-null here because breakPoint can only hold this value when it
			// came from them.
			Bundle extras = getIntent().getExtras();
			intent.putExtra("hotelName", extras.getString("hotelName"));
			intent.putExtra("", extras.getString(""));
			intent.putExtra("innerDate", extras.getString("innerDate"));
			intent.putExtra("leaveDate", extras.getString("leaveDate"));
			// isAssure and assureWeek are copied together, and only when the caller sent isAssure.
			if (extras.containsKey("isAssure")) {
				intent.putExtra("isAssure", extras.getBoolean("isAssure"));
				intent.putExtra("assureWeek", extras.getString("assureWeek"));
			}
			intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", extras.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			intent.putExtra("hotelRoomType", extras.getSerializable("hotelRoomType"));
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			intent.setClass(LoginForgerPasswordActivity.this, LoginHome.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
		}
		// Finishing after the start keeps this screen off the back stack once LoginHome opens.
		startActivity(intent);
		finish();
	}
}
