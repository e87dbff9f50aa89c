/*
 * Feedback form with a message box and phone and email fields. The title bar's send button goes
 * through UserFeedBackSendListener to submitFeedback, which checks the login and validates the
 * fields. It then runs SubmitFeedbackTask, which posts the message through FeedbackApi off the
 * main thread and opens the success screen on a true result. A FeedbackTextWatcher keeps the
 * message within MAX_LENGTH and reports its length to handler, a FeedbackHandler built on this
 * activity.
 */
package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.FeedbackApi;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.ValidateUtils;

import com.umeng.analytics.MobclickAgent;

public class UserFeedBackActivity extends BaseActivity {
	TitleBar titleBar;
	EditText messageInput;
	CustomEditText telephoneInput;
	CustomEditText emailInput;
	TextView fontCountView;
	/**
	 * Message length limit of 255; it matches the LengthFilter in initViews and is read by
	 * FeedbackTextWatcher and submitFeedback.
	 */
	final int MAX_LENGTH = 255;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.userfeedback);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//键盘
		MobclickAgent.onEvent(this, "navigation-page");
		initViews();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity here, and the base class still receives the key event
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	public void initViews() {
			/* 设置抬头 */
		titleBar = getTitleBar();
		titleBar.setTitle("");

		ImageButton ibLeft = titleBar.getLeftButton();
		ibLeft.setImageResource(R.drawable.top_back);
		ibLeft.setOnClickListener(new FeedbackBackListener(this));
		Button sendBtn = titleBar.getRightTextButton();
		sendBtn.setBackgroundResource(R.drawable.titlebar_ringht_btn_selector);
		sendBtn.setText("");
		sendBtn.setOnClickListener(new UserFeedBackSendListener(this));

		fontCountView = (TextView) findViewById(R.id.tv_font_count);
		messageInput = (EditText) findViewById(R.id.feedback_message);
		messageInput.setVerticalScrollBarEnabled(true);
		// The filter caps input at 255 characters, so the watcher's trim and the length check in
		// submitFeedback act as further guards.
		messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
		messageInput.addTextChangedListener(new FeedbackTextWatcher(this));

		telephoneInput = (CustomEditText) findViewById(R.id.feedback_telephone);
		telephoneInput.setNumericInput();
		telephoneInput.setTitleAndHint("", "");

		emailInput = (CustomEditText) findViewById(R.id.feedback_email);
		emailInput.setTitleAndHint("", "");
	}

	/**
	 * This field initializer runs during construction, before onCreate, so the handler is already
	 * set when the watcher first posts to it.
	 */
	final Handler handler = new FeedbackHandler(this);

	final void submitFeedback() {
		// When the user is not logged in, only a toast is shown and nothing is sent.
		if (!isLogin()) {
			DialogUtils.showLongToast(this, "登录才能提交意见反馈");
		} else {
			// The message and email are trimmed before the checks, but the phone text is compared
			// untrimmed.
			String message = messageInput.getText().toString().trim();
			String userId = session.userId;
			String emailStr = emailInput.getText().toString().trim();
			// The checks run in order and only the first failure is reported: an empty message,
			// then a non-empty invalid phone, then a non-empty invalid email, then a length over
			// MAX_LENGTH.
			if ("".equals(message)) {
				DialogUtils.showLongToast(this, "");
			} else if (!"".equals(telephoneInput.getText()) && !ValidateUtils.isValidMobile(telephoneInput.getText())) {
				DialogUtils.showLongToast(this, "手机号码未填写或填写有误。");
			} else if (!TextUtils.isEmpty(emailStr) && !ValidateUtils.isValidEmail(emailStr)) {
				DialogUtils.showLongToast(this, "请输入正确的Email!");
			} else if (message.length() > MAX_LENGTH) {
				DialogUtils.showLongToast(this, "反馈内容不能大于" + MAX_LENGTH + "个字");
			} else {
				// filterInput replaces ', <, >, & and % with commas, so a<b>&c becomes a,b,,c.
				String filterMessage = filterInput(message);
				// the phone given is the contact sent as the link; without one, the member's id
				String link = "".equals(telephoneInput.getText()) ? userId : telephoneInput.getText();
				// The arguments reach FeedbackApi in this order: the filtered message, the link,
				// then the email.
				new SubmitFeedbackTask().execute(filterMessage, link, emailStr);
			}
		}
	}

	private String filterInput(String msg) {
		msg = msg.replaceAll("'", ",");
		msg = msg.replaceAll("<", ",");
		msg = msg.replaceAll(">", ",");
		msg = msg.replaceAll("&", ",");
		msg = msg.replaceAll("%", ",");
		return msg;
	}

	/**
	 * onPreExecute shows a loading dialog on the UI thread, doInBackground calls FeedbackApi off
	 * that thread, and onPostExecute dismisses the dialog and handles the result.
	 */
	class SubmitFeedbackTask extends AsyncTask<String, Void, Boolean> {
		Dialog progressDialog;

		@Override
		protected Boolean doInBackground(String... params) {
			return submit(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showResult(result);
		}

		protected Boolean submit(String... params) {

			// params must hold at least three values; submitFeedback passes exactly three.
			return FeedbackApi.submitFeedback(params[0], params[1], params[2], UserFeedBackActivity.this);
		}

		protected void showResult(Boolean result) {
			// progressDialog was set in onPreExecute, which runs before onPostExecute.
			progressDialog.dismiss();

			// The result is compared by identity with Boolean.TRUE, so only that canonical
			// instance counts as success; a null result falls through to the failure toast.
			if (result == Boolean.TRUE) {
				Intent intent = new Intent(UserFeedBackActivity.this, SendSuccessActivity.class);
				startActivity(intent);
				MobclickAgent.onEvent(UserFeedBackActivity.this, "feedback-count");
			} else {
				DialogUtils.showLongToast(UserFeedBackActivity.this, "");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(UserFeedBackActivity.this, R.id.root_userfeedback, this);
		}
	}
}
