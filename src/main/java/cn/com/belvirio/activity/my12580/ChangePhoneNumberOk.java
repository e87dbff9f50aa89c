/*
 * Second step of changing the bound phone number: the user enters the SMS code and login password
 * for the number passed in the "newPhone" extra. A timer started in initViews drives
 * ChangePhoneNumberCountdownTask every second, and the same handler is given to the resend
 * listener. ResendCodeTask asks for another code; once the server's send count reaches 5 it locks
 * the resend button and reveals the call-service row. ChangePhoneNumberTask submits number, code
 * and password, and on success updates session and preferences and opens PersonalCenterActivity.
 * The timer runs until onDestroy cancels it.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CustomerInfo;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.DensityUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class ChangePhoneNumberOk extends BaseActivity {
	// 新手机号码
	String newPhone;

	// 验证码输入框
	CustomEditText codeInput;

	// 登陆密码输入框
	CustomEditText passwordInput;

	// 确定按钮
	private Button enterButton;

	// 重新发送按钮
	Button resendButton;

	// 拨打电话服务
	private TextView callServiceText;

	// 拨打电话按钮
	private Button callServiceButton;

	// 60秒倒计时
	int countdownSeconds = 60;

	// 倒计时Timer
	Timer countdownTimer;

	LinearLayout callServiceLayout;

	/**
	 * Overwritten with the sendTime of each successful resend; 1 is only the starting value, and a
	 * value of 5 disables resending.
	 */
	int codeState = 1;

	/**
	 * 存储数据
	 */
	SharedPreferences preferences = null;
	SharedPreferences.Editor preferencesEditor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.change_phone_number_ok);
		// Umeng analytics event, logged once each time this screen is created.
		MobclickAgent.onEvent(this, "verification-page");

		// Null if the caller supplied no such extra; both tasks send this value as the new number.
		newPhone = getIntent().getStringExtra("newPhone");

		initViews();
	}

	private void initViews() {
		TitleBar titleBar = this.getTitleBar();
		titleBar.setTitle("");

		ImageButton button = titleBar.getLeftButton();
		button.setImageResource(R.drawable.top_back);
		button.setOnClickListener(new ChangePhoneNumberOkHomeListener(this));

		float padding = this.getResources().getDimension(
				R.dimen.common_padding);
		// The two buttons share one row with three paddings around them and 2 px spare. For
		// example, a 720 px screen with 20 px padding gives 720 - 60 - 2 = 658, so each button
		// gets a minimum width of 329 px.
		int width = (int) (DensityUtils.getScreenWidth(this) - padding * 3 - 2);
		LinearLayout.LayoutParams sub_width = new LinearLayout.LayoutParams(
				width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		resendButton = (Button) findViewById(R.id.btn_again_send);
		enterButton = (Button) findViewById(R.id.btn_enter);
		enterButton.setMinWidth(width / 2);
		resendButton.setMinWidth(width / 2);

		callServiceText = (TextView) findViewById(R.id.btn_call_service);
		callServiceButton = (Button) findViewById(R.id.btn_call_service2);

		callServiceLayout = (LinearLayout) findViewById(R.id.ly_call_service);
		passwordInput = (CustomEditText) findViewById(R.id.ex_input_password_number);
		passwordInput.enablePasswordMask();
		passwordInput.setHint("");
		codeInput = (CustomEditText) findViewById(R.id.ex_input_cood_number);
		codeInput.setNumericInput();
		codeInput.setHint("");

		ChangePhoneNumberCountdownHandler handler = new ChangePhoneNumberCountdownHandler(this);
		ChangePhoneNumberCountdownTask task = new ChangePhoneNumberCountdownTask(this, handler);

		// 开始改变验证码按钮上的文字
		countdownTimer = new Timer(true);
		// Timer(true) runs the task on its own daemon thread, not the UI thread. A delay of 0 and
		// a period of 1000 ms give a first tick at once and one each second after.
		countdownTimer.schedule(task, 0, 1000);

		resendButton.setOnClickListener(new ChangePhoneNumberSendClickListener(
				this, handler));
		enterButton.setOnClickListener(new ChangePhoneNumberClickListener(this));

		callServiceText.setOnClickListener(new CallServiceClickListener(this));
		callServiceButton
				.setOnClickListener(new CallServiceButtonClickListener(this));
	}

	/**
	 * 
	 * 说明：发送验证码
	 */

	class ResendCodeTask extends AsyncTask<Void, Void, CustomerInfo> {
		Dialog progressDialog;

		@Override
		protected CustomerInfo doInBackground(Void... contents) {
			return requestCode(contents);
		}

		@Override
		protected void onPostExecute(CustomerInfo result) {
			handleSendResult(result);
		}

		protected CustomerInfo requestCode(Void... contents) {
			return MemberApi.queryModifyBPCheckCode(newPhone, session.memberPhone);
		}

		/**
		 * Runs on the UI thread. When a code is sent, codeState takes the server's sendTime. At
		 * exactly 5 the resend button stops taking clicks, shows its pressed background, and the
		 * call-service layout appears as the remaining route.
		 */
		protected void handleSendResult(CustomerInfo result) {
			progressDialog.dismiss();

			if (result.result.equals("true")) {
				codeState = result.sendTime;
				DialogUtils.showLongToast(ChangePhoneNumberOk.this, "");
				if (codeState == 5) {

					resendButton.setClickable(false);
					resendButton
							.setBackgroundResource(R.drawable.common_blue_btn_press);
					callServiceLayout.setVisibility(View.VISIBLE);

				}

			} else {
				DialogUtils.showLongToast(ChangePhoneNumberOk.this, result.errMsg);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(
					ChangePhoneNumberOk.this, this);
		}

	}

	/**
	 * 
	 * 说明：绑定手机号码
	 */

	class ChangePhoneNumberTask extends AsyncTask<Void, Void, Boolean> {
		Dialog progressDialog;

		@Override
		protected Boolean doInBackground(Void... contents) {
			return submitChange(contents);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			handleChangeResult(result);
		}

		protected Boolean submitChange(Void... contents) {
			return MemberApi.modifyBindPhoneByCheckCode(newPhone, codeInput.getText()
					.toString().trim(), passwordInput.getText().toString().trim());
		}

		/**
		 * On success the new number replaces session.memberPhone and is saved under
		 * SP_MEM_MEMPHONE in SP_MEM_SP, so later screens and later launches see it. The personal
		 * center is then opened and this screen finishes.
		 */
		protected void handleChangeResult(Boolean result) {
			progressDialog.dismiss();

			if (result == true) {
				DialogUtils.showLongToast(ChangePhoneNumberOk.this,
						"成功更换手机号码! ");

				// 重新存储手机号码
				session.memberPhone = newPhone;

				preferences = getSharedPreferences("SP_MEM_SP",
						Context.MODE_PRIVATE);

				preferencesEditor = preferences.edit();
				preferencesEditor.putString("SP_MEM_MEMPHONE", newPhone);
				
				preferencesEditor.commit();

				Intent intent = new Intent(ChangePhoneNumberOk.this,
						PersonalCenterActivity.class);
				startActivity(intent);
				finish();

			} else {
				DialogUtils.showLongToast(ChangePhoneNumberOk.this, "");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils
					.showLoadingDialog(ChangePhoneNumberOk.this, this);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		/**
		 * 友盟统计
		 */
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		/**
		 * 友盟统计
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back and still passes the event to super, so the default back handling runs
		// as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further countdown ticks once the screen is gone; the null check covers
		// a destroy that comes before initViews assigned the timer.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
