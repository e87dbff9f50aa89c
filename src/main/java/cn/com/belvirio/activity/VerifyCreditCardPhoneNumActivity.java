/*
 * A dialog-styled screen where the user enters a phone number, asks the server to send a
 * verification code, and then submits a 6-character code. The get-code button starts a 60-second
 * countdown and runs SendVerifyCodeTask, which sends the number through DynamicCodeApi and shows
 * the server's reply in an alert. The countdown runs on a Timer thread that posts MSG_COUNTDOWN
 * once a second to VerifyHandler. The handler updates the button on the UI thread, because the
 * Timer thread cannot touch views. The requestParams and responseParams bundles are shared between
 * the click handler and the task.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.my12580.api.DynamicCodeApi;
import cn.com.belvirio.ui.DialogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Collects a phone number and a 6-character code. The code is handed to
 * TicketBookBookingActivity.priceHandler as a message, not as an activity result.
 */
public class VerifyCreditCardPhoneNumActivity extends BaseActivity {
	private static final String TAG = VerifyCreditCardPhoneNumActivity.class.getSimpleName();
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private Button submitButton;
	private Button closeButton;
	private String phoneNum;
	private String verifyCode;
	private Timer timer;
	private TimerTask countdownTask;
	/**
	 * Seconds left before the get-code button is enabled again. It is decremented before it is
	 * shown, so the first tick displays 59. It is reset to 60 when it reaches zero.
	 */
	private int countdown = 60;
	/**
	 * The "what" code on the message sent to TicketBookBookingActivity.priceHandler, which holds
	 * the submitted code.
	 */
	private static final int MSG_SUBMIT = 109;
	private static final int MSG_COUNTDOWN = 110;
	/**
	 * Replaced in onCreate by the launching intent's extras. The phone number is added to this
	 * bundle before each request.
	 */
	private Bundle requestParams = new Bundle();
	/**
	 * Replaced by each non-null API response, so a submit writes verifyNumber into whichever
	 * bundle is current at that moment.
	 */
	private Bundle responseParams = new Bundle();
	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the
	 * activity.
	 */
	private Handler handler = new VerifyHandler();

	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.verify_credit_card_phonenumber_dialog);
		requestParams = getIntent().getExtras();
     	initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		phoneEdit = ((EditText) findViewById(R.id.edt_phone_number));
		codeEdit = ((EditText) findViewById(R.id.edt_verify_number));
		getCodeButton = ((Button) findViewById(R.id.btn_get_verify_number));
		submitButton = ((Button) findViewById(R.id.btn_sure));
		closeButton = ((Button) findViewById(R.id.btn_closed));
	}

	public void verifyPhoneNumBtnClickHandler(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			verifyCode = codeEdit.getText().toString().trim();
			phoneNum = phoneEdit.getText().toString().trim();
			if (phoneNum == null || "".equals(phoneNum)) {
				dialog=DialogUtils.showInputDialog(this, "温馨提示", "请输入手机号获取验证码。", new VerifyEmptyPhoneListener(this));
				return;
			}
			// The code must be exactly 6 characters after trimming. For example, "12345 " trims to
			// "12345", which has 5 characters and is rejected.
			if (verifyCode == null || "".equals(verifyCode)
					|| verifyCode.length()!= 6) {
				dialog = DialogUtils.showInputDialog(this,"温馨提示", "请输入6位验证码。", new VerifyCodeLengthListener(this)) ;
				return;
			}
			Message msg = new Message();
			responseParams.putString("verifyNumber", verifyCode);
			// arg1 carries RESULT_OK, so the receiver can check the outcome the same way it would
			// read an activity result.
			msg.arg1 = RESULT_OK;
			msg.what = MSG_SUBMIT;
			msg.setData(responseParams);
			TicketBookBookingActivity.priceHandler.sendMessage(msg);
			finish();

			break;
		case R.id.btn_get_verify_number:
			phoneNum = phoneEdit.getText().toString().trim();
			// Ignores the request while the countdown keeps the button disabled, even if the
			// handler is reached.
			if (!getCodeButton.isEnabled()) {
				return;
			}
			if (phoneNum == null || "".equals(phoneNum)) {
				dialog = DialogUtils.showInputDialog(this, "温馨提示", "请输入手机号获取验证码。",new VerifyGetCodeListener(this));
				return;
			}
			requestParams.putString("clientNo", phoneNum);
			// The same number is sent under both the clientNo and phoneNo keys.
			requestParams.putString("phoneNo", phoneNum);
			new SendVerifyCodeTask().execute(requestParams);
			break;
		case R.id.btn_closed:
			finish();
			break;
		}
	}

	class SendVerifyCodeTask extends AsyncTask<Bundle, Void, Bundle> {

		@Override
		protected void onPreExecute() {
			// The countdown starts before the request is sent and runs whether or not the request
			// succeeds.
			startCountdown();
			super.onPreExecute();
		}

		@Override
		protected Bundle doInBackground(Bundle... params) {
			return requestVerifyCode(params);
		}

		@Override
		protected void onPostExecute(Bundle result) {
			onSendResult(result);
		}

		/**
		 * Runs on the worker thread. It ignores params and reads the requestParams field, which is
		 * the same bundle that was passed to execute.
		 */
		protected Bundle requestVerifyCode(Bundle... params) {
			// A non-null response replaces responseParams. A later submit therefore puts verifyNumber
			// into this response bundle.
			Bundle result = DynamicCodeApi.requestDynamicCode(requestParams);
			if (result != null) {
				responseParams = result;
			}
			return result;
		}

		protected void onSendResult(Bundle result) {
			try {
				if (result == null) {
					DialogUtils.showTitledAlert(VerifyCreditCardPhoneNumActivity.this, "",
							"查看网络是否正常！");
					return;
				}
				// When result is non-null, responseParams was just set to it. A resCode of exactly
				// "0" shows the sent message, and any other value shows the server's resMsg.
				String code = responseParams.getString("resCode");
				String msg = "";
				if (code != null && !"".equals(code) && code.equals("0")) {
					msg = "验证码已发送，请查收！";
				} else {
					msg = responseParams.getString("resMsg");
				}
				DialogUtils.showTitledAlert(VerifyCreditCardPhoneNumActivity.this, "温馨提示", msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

	}

	private void startCountdown() {
		// A daemon timer (true), so its thread does not keep the process alive. Each request
		// creates a new Timer.
		timer = new Timer(true);
		countdownTask = new CountdownTask();

		// The first tick fires immediately (delay 0), so the button disables and shows 59 at once,
		// then counts down once per second.
		timer.schedule(countdownTask, 0, 1000);
	}

	class CountdownTask extends TimerTask {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = MSG_COUNTDOWN;
			handler.sendMessage(msg);
		}
	}

	class VerifyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_COUNTDOWN:
				countdown--;
				// After 60 ticks the button is enabled again and both the task and the timer are
				// cancelled.
				if (countdown == 0) {
					getCodeButton.setText("获取验证码");
					getCodeButton.setEnabled(true);
					if (timer != null && countdownTask != null) {
						countdownTask.cancel();
						timer.cancel();
					}
					countdown = 60;
				} else {
					getCodeButton.setText("重新获取(" + countdown + ")");
					getCodeButton.setEnabled(false);
				}
				break;
			}
			super.handleMessage(msg);
		}

	}

	@Override
	protected void onDestroy() {
		// Stops further ticks from posting to the handler after the views are gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
