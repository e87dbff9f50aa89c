/*
 * First step of changing the bound phone number. The screen shows the current number from session
 * and takes a new number of up to eleven digits. SendCodeTask then asks
 * MemberApi.queryModifyBPCheckCode for a verification code, passing the new and current numbers. A
 * loading dialog covers the request. A "true" result opens a confirmation handled by
 * ChangePhoneNumberConfirmListener; anything else shows the server's errMsg.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CustomerInfo;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 *
 * 类 ---名：   更换手机号码
 * 
 */
public class ChangePhoneNumber extends BaseActivity {
	// 旧手机号
	private TextView oldPhoneText;
	// 新手机号
	CustomEditText newPhoneInput;

	Button enterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.change_phone_number);
		initViews();
	}

	private void initViews() {
		TitleBar titleBar = this.getTitleBar();
		titleBar.setTitle("更换手机号码");
		ImageButton button = titleBar.getLeftButton();
		button.setImageResource(R.drawable.top_back);
		button.setOnClickListener(new ChangePhoneNumberFinishListener(this));

		oldPhoneText = (TextView) findViewById(R.id.ex_input_oldphone_number);
		newPhoneInput = (CustomEditText) findViewById(R.id.ex_input_newphone_number);
		newPhoneInput.setNumericInput();
		newPhoneInput.setHint("");
		// Together with setNumericInput, this limits entry to at most 11 digits.
		newPhoneInput.addTextLimit(11);
		oldPhoneText.setText(session.memberPhone);

		enterButton = (Button) findViewById(R.id.btn_enter);
		enterButton.setOnClickListener(new ChangePhoneNumberValidateListener(
				this));
	}

	/**
	 * SendCodeTask reads this in the background when it runs, so it must be filled from the input
	 * before the task is executed.
	 */
	String newPhoneNumber;

	/**
	 * 
	 * 说明：发送验证码
	 */

	class SendCodeTask extends AsyncTask<Void, Void, CustomerInfo> {
		final ChangePhoneNumber ownerActivity = ChangePhoneNumber.this;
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
			return MemberApi.queryModifyBPCheckCode(
					newPhoneNumber, session.memberPhone);
		}

		/**
		 * Runs on the UI thread after the request. progressDialog was set in onPreExecute, which
		 * runs before doInBackground, so it is present here. The reply's result field is compared
		 * as the string "true", not as a boolean.
		 */
		protected void handleSendResult(CustomerInfo result) {
			progressDialog.dismiss();

			if (result.result.equals("true")) {
				DialogUtils.showConfirmTitled(ChangePhoneNumber.this,
						"已发送验证码短信，请查看！",

						new ChangePhoneNumberConfirmListener(this));

			} else {
				DialogUtils.showLongToast(ChangePhoneNumber.this, result.errMsg);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(
					ChangePhoneNumber.this, R.id.root, this);
		}

	}
}
