/*
 * Runs the free registration screen: it shows the phone and password fields, and a background task
 * sends the trimmed phone number and password to MemberApi.register. On success the returned
 * member's phone, number and password go into the private preferences store and a UserSession is
 * set. The screen then resumes the booking or personal-centre flow that launched it, chosen by the
 * break-point extra read in onCreate. The member returned by the task is kept in a field that the
 * personal-centre branch forwards, so the jump has to follow a successful register call. Analytics
 * events bracket the page from onCreate to onPause.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import com.umeng.analytics.MobclickAgent;

public class LoginRegisterActivity extends BaseActivity {
	TitleBar titleBar;
	LinearLayout layoutRegister;
	CustomEditText phoneNumberEdit;
	CustomEditText passwordEdit;
	CustomEditText passwordConfirmEdit;
	Button confirmButton;
	View registerView;
	/**
	 * Tag of the flow to resume after registering. It is an empty string when the launching intent
	 * carries no such extra, and then jumpToBreakPoint starts nothing.
	 */
	String breakPoint;
	/**
	 * Opened in initViews; onLoginResult needs it to be set before the task finishes.
	 */
	SharedPreferences preferences = null;
	SharedPreferences.Editor preferencesEditor = null;
	/**
	 * Set on the background thread by LoginTask and read later by jumpToBreakPoint when forwarding
	 * to the personal centre.
	 */
	MemberInfo2 memberInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.login);

		Intent intent = getIntent();
		breakPoint = (intent.getExtras() != null) && intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT") ? intent.getExtras().getString(
				"INTENT_KEY_BREAK_POINT") : "";
		initTitleBar();
		MobclickAgent.onEvent(this, "register-page");
		// Begins the timed register-page event that onPause ends; it is begun only here, not again
		// on resume.
		MobclickAgent.onEventBegin(this, "register-page");

	}

	private void initTitleBar() {
		titleBar = getTitleBar();
		titleBar.setTitle("免费注册");
		ImageButton imgBtnLeft = titleBar.getLeftButton();
		imgBtnLeft.setImageResource(R.drawable.top_back);
		imgBtnLeft.setOnClickListener(new FinishClickListener(this));
		layoutRegister = (LinearLayout) findViewById(R.id.layout_Register);
		// Shows the registration block inside the login layout before initViews sets up its
		// fields.
		layoutRegister.setVisibility(View.VISIBLE);
		initViews();

	}

	private void initViews() {
		preferences = this.getSharedPreferences("SP_MEM_SP", MODE_PRIVATE);

		registerView = findViewById(R.id.layout_Register);
		phoneNumberEdit = (CustomEditText) findViewById(R.id.et_phone_number);
		phoneNumberEdit.setHint("11位手机号码");
		// The phone field's inner EditText is looked up by id so it can be given the phone keypad.
		EditText editText = (EditText) phoneNumberEdit.findViewById(R.id.edittext);
		editText.setInputType(InputType.TYPE_CLASS_PHONE);

		passwordEdit = (CustomEditText) findViewById(R.id.et_phone_pwd);
		passwordEdit.setHint("4位字符以上");
		// The password variation only takes effect together with the text class, which is why both
		// flags are combined to mask the input.
		passwordEdit.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

		passwordConfirmEdit = (CustomEditText) findViewById(R.id.et_phone_pwd_configed);
		passwordConfirmEdit.setHint("4位字符以上");
		passwordConfirmEdit.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

		confirmButton = (Button) findViewById(R.id.btn_isok);
		confirmButton.setOnClickListener(new RegisterClickListener(this));
	}

	// Continues the flow that asked for registration
	private void jumpToBreakPoint(String breakPoint) {
		// Starts with no target component. A break point that matches no branch leaves it that
		// way, so the component check below skips startActivity and the screen just finishes.
		Intent intent = new Intent();
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			intent = new Intent(LoginRegisterActivity.this, TicketBookBookingActivity.class);
			// Flight selections are copied from this screen's own launching intent to the booking
			// screen, together with a registerOk flag of true.
			FlightInfo flightGo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
			FlightInfo flightBack = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
			RoundTripQuery flightQuery = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");
			intent.putExtra("INTENT_KEY_FLIGHT", flightGo);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBack);
			intent.putExtra("FlightQueryCondition", flightQuery);
			intent.putExtra("registerOk", true);
		}

		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			intent.setClass(LoginRegisterActivity.this, HotelBooking.class);
			// Extras are non-null here, because breakPoint can only match when onCreate found
			// them.
			Bundle bundle = getIntent().getExtras();

			intent.putExtra("hotelName", bundle.getString("hotelName"));
			intent.putExtra("starLev", bundle.getInt("starLev"));
			intent.putExtra("innerDate", bundle.getString("innerDate"));
			intent.putExtra("leaveDate", bundle.getString("leaveDate"));
			intent.putExtra("registerOk", true);
			// assureWeek is copied only together with isAssure, and only when the caller supplied
			// isAssure.
			if (bundle.containsKey("isAssure")) {
				intent.putExtra("isAssure", bundle.getBoolean("isAssure"));
				intent.putExtra("assureWeek", bundle.getString("assureWeek"));
			}

			intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", bundle.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			intent.putExtra("hotelRoomType", bundle.getSerializable("hotelRoomType"));

		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			DialogUtils.showLongToast(LoginRegisterActivity.this, "注册成功！ ");
			intent.setClass(LoginRegisterActivity.this, PersonalCenterActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			intent.putExtra("Member", memberInfo);
		}
		if (intent.getComponent() != null) {
			startActivity(intent);
		}
		// The screen finishes in every case, including an unknown break point, and the success
		// event is logged after finish is called.
		finish();
		MobclickAgent.onEvent(this, "loginregisterSuccessActivity");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen, and the key is still passed on to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class LoginTask extends AsyncTask<Void, Void, MemberInfo2> {

		final LoginRegisterActivity outer = LoginRegisterActivity.this;
		Dialog progressDialog;

		@Override
		protected MemberInfo2 doInBackground(Void... params) {

			// Runs off the main thread. Both inputs are trimmed before the call, and the result is
			// also stored in memberInfo for jumpToBreakPoint.
			memberInfo = MemberApi.register(phoneNumberEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());

			return memberInfo;
		}

		@Override
		protected void onPostExecute(MemberInfo2 result) {
			onLoginResult(result);
		}

		@Override
		protected void onPreExecute() {

			// Shows the loading dialog before the request; onLoginResult dismisses it on every
			// outcome.
			progressDialog = DialogUtils.showLoadingDialog(LoginRegisterActivity.this, R.id.root_login, this);
		}

		protected void onLoginResult(MemberInfo2 result) {
			progressDialog.dismiss();
			// A null result is treated as a network failure and leaves the user on the form to try
			// again.
			if (result == null) {
				DialogUtils.showLongToast(LoginRegisterActivity.this, "网络异常，请重试！ ");

			} else {

				// Any non-empty errorInfo is reported as the number already being registered, and
				// the user is offered login or password recovery instead of continuing.
				if ((result.errorInfo != null) && !result.errorInfo.equals("")) {
					DialogUtils.showLongToast(LoginRegisterActivity.this, "该手机号已被注册");
					DialogUtils.showTwoButtonAlert(LoginRegisterActivity.this, "提示", "您填写的号码已被注册，请选择", "登录", "找回密码",
							new ReturnToLoginHomeListener(this), new ReturnToForgetPasswordListener(this));
				} else {
					session = new UserSession(result.bindingPhone, result.memberNo, result.password);
					// The editor is created only on success. The phone is stored under both the
					// phone and the username keys, and commit writes all four values synchronously
					// before the jump starts the next screen.
					preferencesEditor = preferences.edit();
					preferencesEditor.putString("SP_MEM_MEMPHONE", result.bindingPhone);
					preferencesEditor.putString("SP_MEM_USERNAME", result.bindingPhone);
					preferencesEditor.putString("SP_MEM_MEMNO", result.memberNo);
					preferencesEditor.putString("SP_MEM_PASSWORD", result.password);
					preferencesEditor.commit();
					jumpToBreakPoint(breakPoint);
				}
			}
		}

	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Ends the timed page event begun in onCreate.
		MobclickAgent.onEventEnd(this, "register-page");
		super.onPause();
	}
}
