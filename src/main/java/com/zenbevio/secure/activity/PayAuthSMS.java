/*
 * Second step of a card payment: it shows which phone the SMS code went to, locks the resend
 * button behind a countdown, and submits the payment with the card details it was handed. The
 * BankCard comes in through the "PAY_CARD_REQ" extra, and click listeners call back into
 * payWithCard, sendSmsCode and startCountdown. Server replies reach onSuccess or onFailure, which
 * branch on the echoed "transcode". A pay reply resets the cached SMS timestamp and either ends
 * the whole flow with a PayResult, shows a toast, or opens PayFailure under request code 4.
 * Returning from PayFailure closes this screen.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityFinisher;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;

import org.json.JSONObject;

public class PayAuthSMS extends BaseActivity {
	Button payButton;
	Button resendButton;
	EditText smsCode;
	private Button returnButton;
	private TextView smsTip;
	/* 短信验证码重发时间计数器 */
	PayAuthSmsCountdownTimer countdownTimer;
	/**
	 * Card to be charged, read from the launching intent; onCreate and onFailure dereference it
	 * without a null check.
	 */
	BankCard bankCard;
	private TextView agreementText;

	/**
	 * Greys out and disables the resend button, then starts the timer, so a new code cannot be
	 * requested while the countdown runs.
	 */
	final void startCountdown() {
		resendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gray));
		resendButton.setTextColor(getResources().getColor(R.color.white));
		resendButton.setEnabled(false);
		countdownTimer.start();
	}

	private void initViews(Bundle savedInstanceState) {
		returnButton = (Button) findViewById(R.id.return_btn);
		payButton = (Button) findViewById(R.id.pay_btn);
		smsCode = ((EditText) findViewById(R.id.sms_code));
		smsTip = ((TextView) findViewById(R.id.sms_tip));
		resendButton = ((Button) findViewById(R.id.resend_sms_btn));
		agreementText = (TextView) findViewById(R.id.agreement_text);
	}

	/**
	 * Builds the card-payment request from the given card and the logged-in user's ids, then sends
	 * it with a progress message; the reply comes back as TRANS_BANKCARD_PAY.
	 */
	void payWithCard(BankCard bank) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "oid_userno", JsonUtils.getString(getUserInfo(), "oid_userno"));
		JsonUtils.put(json, "user_login", JsonUtils.getString(getUserInfo(), "user_login"));
		JsonUtils.put(json, "pay_chnl", "10");

		// Card type "0" is sent as pay_type "2"; any other value, including null, is sent as "3".
		JsonUtils.put(json, "pay_type", ("0".equals(bank.getCard_type())) ? "2" : "3");
		JsonUtils.put(json, "cardno", bank.getCard_no());
		JsonUtils.put(json, "bankcode", bank.getBank_code());
		JsonUtils.put(json, "cust_name", "");
		JsonUtils.put(json, "acctname", "");
		JsonUtils.put(json, "bind_mob", bank.getBind_phone());
		JsonUtils.put(json, "validate", bank.getCredit_valid());
		JsonUtils.put(json, "cvv2", bank.getCredit_cv2_code());
		JsonUtils.put(json, "idtype", "0");
		JsonUtils.put(json, "idno", bank.getId_card());
		JsonUtils.put(json, "agreementno", bank.getAgreementno());
		// PayBankInfo builds its cards with is_backup set to true, so those cards send "1" here.
		JsonUtils.put(json, "flag_wcard", bank.isIs_backup() ? "1" : "0");
		JsonUtils.put(json, "type_passwd", "4");
		// The SMS code is taken from the card object, so the caller must store the entered code on
		// the card before calling.
		JsonUtils.put(json, "verify_code", bank.getSms_code());
		JsonUtils.put(json, "transcode", TransCode.TRANS_BANKCARD_PAY.code);
		sendRequest(json, getResources().getString(R.string.pay_processing));
	}

	/**
	 * 发送短信验证码。
	 */
	void sendSmsCode(String tnoSmscd, String shortBankcard) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "oid_userno", JsonUtils.getString(getUserInfo(), "oid_userno"));
		JsonUtils.put(json, "tno_smscd", tnoSmscd);
		JsonUtils.put(json, "short_bankcard", shortBankcard);
		JsonUtils.put(json, "transcode", TransCode.TRANS_VERIFYCODE_SEND.code);
		sendRequest(json, getResources().getString(R.string.sendsms_processing));
	}

	private void bindListeners() {
		returnButton.setOnClickListener(new PayAuthSmsCancelListener(this));

		resendButton.setOnClickListener(new PayAuthSmsResendListener(this));

		payButton.setOnClickListener(new PayAuthSmsConfirmListener(this));
		agreementText.setOnClickListener(new PayAuthAgreementListener(this));
	}

	@Override
	public JSONObject parseResponse(String resultJson) {
		super.parseResponse(resultJson);

		// An empty or null body yields null rather than a parse attempt; super.parseResponse runs
		// first either way.
		return StringUtils.isEmpty(resultJson) ? null : JsonUtils.parse(resultJson);
	}

	@Override
	public void onSuccess(JSONObject jsonRsp) {
		if (TransCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.getString(jsonRsp, "transcode"))) {
			// Clearing the stored SMS send time to 0 after any pay reply means the next visit does
			// not treat a code as recently sent.
			getLocalCachePrefs().edit().putLong("12580_send_sms_by_minitus", 0L).commit();
			payButton.setEnabled(true);
			PayResult result = new PayResult();
			result.setDt_order(JsonUtils.getString(jsonRsp, "dt_order"));
			result.setInfo_order(JsonUtils.getString(jsonRsp, "info_order"));
			result.setMoney_order(JsonUtils.getString(jsonRsp, "money_order"));
			result.setNo_order(JsonUtils.getString(jsonRsp, "no_order"));
			result.setOid_partner(JsonUtils.getString(jsonRsp, "oid_partner"));
			result.setResult_pay(JsonUtils.getString(jsonRsp, "result_pay"));
			result.setSettle_date(JsonUtils.getString(jsonRsp, "settle_date"));
			result.setSign(JsonUtils.getString(jsonRsp, "partner_sign"));
			result.setSign_type(JsonUtils.getString(jsonRsp, "partner_sign_type"));
			result.setInfo_order(JsonUtils.getString(jsonRsp, "info_order"));
			result.setOid_paybill(JsonUtils.getString(jsonRsp, "oid_paybill"));
			result.setRet_code(ErrorCode.TRANS_SUCC.getRetCode());
			result.setRet_msg(ErrorCode.TRANS_SUCC.getRetMsg());
			// Reports success with the fields copied from the reply, then closes every activity
			// tracked by ActivityFinisher.
			finishWithResult(result);

			ActivityFinisher.finishAll();
		} else if (TransCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jsonRsp, "transcode"))) {

		}
	}

	@Override
	public void onFailure(JSONObject jsonRsp) {
		super.onFailure(jsonRsp);

		if (TransCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.getString(jsonRsp, "transcode"))) {
			getLocalCachePrefs().edit().putLong("12580_send_sms_by_minitus", 0L).commit();
			payButton.setEnabled(true);
			// These three return codes are handled here: two end the flow with a fixed PayResult,
			// and one shows the server message and leaves the user on this screen to retry.
			if ("700103".equals(JsonUtils.getString(jsonRsp, "ret_code"))) {
				finishWithResult(new PayResult(ErrorCode.RISK_PREVENT));
				ActivityFinisher.finishAll();
			} else if ("999998".equals(JsonUtils.getString(jsonRsp, "ret_code"))) {
				finishWithResult(new PayResult(ErrorCode.PAY_TIMEOUT));
				ActivityFinisher.finishAll();
			} else if ("700106".equals(JsonUtils.getString(jsonRsp, "ret_code"))) {
				Toast.makeText(this, JsonUtils.getString(jsonRsp, "ret_msg"), Toast.LENGTH_LONG).show();
			} else {
				// Any other pay failure opens PayFailure with the whole reply as text; its return
				// is handled by request code 4 in onActivityResult.
				Intent intent = new Intent(this, PayFailure.class);
				intent.putExtra("ret_msg", jsonRsp.toString());
				intent.putExtra("bankcode", bankCard.getBank_code());
				startActivityForResult(intent, 4);
			}
		} else if (TransCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jsonRsp, "transcode"))) {
			// For a failed code send, only the timeout code ends the flow; other errors show the
			// server message.
			if ("999998".equals(JsonUtils.getString(jsonRsp, "ret_code"))) {
				finishWithResult(new PayResult(ErrorCode.PAY_TIMEOUT));
				ActivityFinisher.finishAll();
			} else {
				Toast.makeText(this, JsonUtils.getString(jsonRsp, "ret_msg"), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 4 is only used for PayFailure, and this screen closes after it returns,
		// whatever the result code.
		case 4:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_auth_sms);
		bankCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");
		initViews(savedInstanceState);
		bindListeners();
		String tipFormat = getResources().getString(R.string.place_sms_title);
		// The tip shows the bound phone as formatted by StringUtils; this needs bankCard to have
		// been supplied in the intent.
		String tip = String.format(tipFormat, StringUtils.formatPhone(bankCard.getBind_phone()));
		smsTip.setText(tip);

		countdownTimer = new PayAuthSmsCountdownTimer(this, 60000L, 1000L);

		// The countdown starts immediately, because the code was already sent before this screen
		// opened.
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stopEvent = false;
		// Back hides the keyboard, closes the screen with a slide-down animation, and returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.hideKeyboard();
			finish();
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);

		} else {
			stopEvent = super.onKeyDown(keyCode, event);
		}

		return stopEvent;
	}
}
