/*
 * Payment form for a card the user has not yet bound. It collects the card number, ID number and
 * phone, plus the expiry date and CVV2 when the chosen type is the credit-card label. The bank
 * code and type label come from intent extras in onCreate; bindViews then fills in the order
 * summary and attaches every listener. A successful verification-code send records the send time
 * in local prefs and opens PayAuthSMS with the card built from the form, under request code 3.
 * When that screen returns, the submit button is enabled again, and a timeout reply from the
 * server ends the whole flow.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityFinisher;
import cn.com.belvirio.utils.ValidateUtils;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardEnum;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.widget.DateView;
import com.zenbevio.secure.widget.ResizeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class PayBankInfo extends BaseActivity {

	private Button returnButton;
	private TextView bankName;
	private TextView bankType;

	Button submitButton;
	private TextView orderNo;
	private TextView orderMoney;
	EditText bankCardNo;
	EditText idCardNo;
	EditText phoneMobile;

	private View endDateLine;
	EditText endDate;

	TextView endDateValue;

	private View cvv2Line;
	private EditText cvv2;

	private TextView totalPrice;

	/* 支付类型：信用卡支付或借记卡支付 */
	private String bankTypeName = "";
	/**
	 * Bank code from the "bank_code" extra; it picks the displayed bank name and is copied into
	 * the built card.
	 */
	private String bankCode = "";

	/**
	 * These four strings are package-visible state shared with the listener and handler classes
	 * constructed with this activity.
	 */
	String tnoSmscd = "";
	String shortBankcard = "";
	String lastCardNumber = "";
	String lastSmsKey = "";

	PayBankInfoMessageHandler handler = new PayBankInfoMessageHandler(this);
	static String TAG = "PayBankInfo";
	DateView dateView = null;
	/**
	 * Captured once when the activity is created; it supplies the default expiry month and the
	 * lower bound for validation.
	 */
	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private TextView otherCardButton;
	DateView.DateViewInterface dateViewListener = new PayBankInfoDateChangeListener(this);
	private ResizeLayout resizeLayout;
	RelativeLayout footerLayout;
	private TextView lianlianText;

	/*
	 * 初始化控件
	 */
	private void initViews(Bundle savedInstanceState) {
		returnButton = (Button) findViewById(R.id.return_btn);
		bankName = (TextView) findViewById(R.id.bank_name);
		bankType = (TextView) findViewById(R.id.bank_type);
		orderNo = (TextView) findViewById(R.id.order_no);
		orderMoney = (TextView) findViewById(R.id.order_money);
		bankCardNo = (EditText) findViewById(R.id.bank_card_no);
		idCardNo = (EditText) findViewById(R.id.idcard_no);
		phoneMobile = (EditText) findViewById(R.id.phone_mobile);
		endDateLine = findViewById(R.id.end_date_line);
		endDate = (EditText) findViewById(R.id.end_date);
		cvv2Line = findViewById(R.id.cvv2_line);
		cvv2 = (EditText) findViewById(R.id.cvv2);
		totalPrice = (TextView) findViewById(R.id.total_price);
		submitButton = (Button) findViewById(R.id.submit_order_btn);
		otherCardButton = (TextView) findViewById(R.id.other_card_btn);
		resizeLayout = (ResizeLayout) findViewById(R.id.pay_bankinfo_layout);
		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		endDateValue = (TextView) findViewById(R.id.end_date_value);
		lianlianText = (TextView) findViewById(R.id.lianlian_text);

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

	/**
	 * Zero-pads single-digit values, so 7 becomes "07", while 12 stays "12".
	 */
	final String twoDigits(int date) {
		return date < 10 ? "0" + date : new StringBuilder(String.valueOf(date)).toString();
	}

	private void bindViews() {

		bankName.setText(BankCardEnum.getNameByCode(bankCode));
		bankType.setText(bankTypeName);
		// Shows only the part of info_order before the first "&", so "A&B" is shown as "A".
		orderNo.setText(JsonUtils.getString(getTraderInfo(), "info_order").split("&")[0]);
		orderMoney.setText("\uffe5" + JsonUtils.getString(getTraderInfo(), "money_order"));
		totalPrice.setText("\uffe5" + JsonUtils.getString(getTraderInfo(), "money_order"));

		// The expiry and CVV2 rows appear only when the type label is the credit-card label; for
		// other types they stay as laid out.
		if (!StringUtils.isEmpty(bankTypeName) && bankTypeName.equals("信用卡支付")) {
			endDate.setVisibility(View.VISIBLE);
			cvv2.setVisibility(View.VISIBLE);
			endDateLine.setVisibility(View.VISIBLE);
			cvv2Line.setVisibility(View.VISIBLE);
			int month = calendar.get(Calendar.MONTH) + 1;
			int year = calendar.get(Calendar.YEAR);
			// The visible text is a display form. endDateValue holds the machine form: the
			// four-digit year followed by the two-digit month, six characters in all, which
			// validateInput checks for.
			endDate.setText(new StringBuilder(String.valueOf(twoDigits(month))).append("月  / ").append(year).append("年")
					.toString());
			endDateValue.setText(new StringBuilder(String.valueOf(year)).append(twoDigits(month)).toString());
		}

		lianlianText.setOnClickListener(new PayBankInfoAboutListener(this));

		returnButton.setOnClickListener(new PayBankInfoCloseListener(this));
		otherCardButton.setOnClickListener(new PayBankInfoOtherCardListener(this));
		submitButton.setOnClickListener(new PayBankInfoNextListener(this));
		bankCardNo.addTextChangedListener(new PayBankInfoCardNumberWatcher(this));
		idCardNo.addTextChangedListener(new PayBankInfoSecondFieldWatcher(this));
		phoneMobile.addTextChangedListener(new PayBankInfoFirstFieldWatcher(this));
		endDate.setOnClickListener(new PayBankInfoDatePickerListener(this));
		resizeLayout.setOnResizeListener(new PayBankInfoResizeListener(this));
	}

	/**
	 * Checks the fields in a fixed order and shows a dialog for the first invalid one, returning
	 * false. It returns true only when every check that applies passes.
	 */
	final boolean validateInput() {
		boolean success = false;
		String expire = endDateValue.getText().toString().trim();
		String cvv2String = cvv2.getText().toString().trim();
		String cardholderId = idCardNo.getText().toString().replaceAll(" ", "");
		String cardnumber = bankCardNo.getText().toString().replaceAll(" ", "");
		String telnumber = phoneMobile.getText().toString().replaceAll("-", "");
		// After spaces are removed, the card number must be all digits and at least 15 characters
		// long.
		if (StringUtils.isEmpty(cardnumber) || cardnumber.length() < 15 || !StringUtils.isDigits(cardnumber)) {
			createAlertDialog(this, "请输入有效银行卡号!").show();
		} else if (!ValidateUtils.isValidIdCard(cardholderId)) {
			createAlertDialog(this, "请输入有效身份证号!").show();
		} else if (!ValidateUtils.isValidMobile(telnumber)) {
			createAlertDialog(this, "请输入有效的手机号!").show();
		} else if (bankTypeName.equals("信用卡支付")) {
			int year = StringUtils.parseYear(expire, calendar);
			int month = StringUtils.parseMonth(expire, calendar);
			// Expiry must be exactly six characters. Its year must not be earlier than the current
			// year, and in the current year its month is compared against Calendar.MONTH.
			if (StringUtils.isEmpty(expire) || expire.length() != 6 || year < calendar.get(Calendar.YEAR)
					|| (year == calendar.get(Calendar.YEAR) && month < calendar.get(Calendar.MONTH))) {
				createAlertDialog(this, "请输入有效的信用卡到期日期!").show();
			} else if (StringUtils.isEmpty(cvv2String) || cvv2String.length() < 3 || !StringUtils.isDigits(cvv2String)) {
				createAlertDialog(this, "请输入有效的银行卡背面三位数字!").show();
			} else {
				success = true;
			}
		} else {
			success = true;
		}
		return success;
	}

	/**
	 * Copies the form into a BankCard for PayAuthSMS, stripping the same separators that
	 * validateInput ignores.
	 */
	final BankCard buildBankCard() {
		BankCard bankCard = new BankCard();
		bankCard.setBank_code(bankCode);
		bankCard.setBank_name(BankCardEnum.getNameByCode(bankCode));
		bankCard.setCard_no(bankCardNo.getText().toString().replaceAll(" ", ""));
		// Only the exact debit-card label gives type "0", which PayAuthSMS sends as pay_type "2";
		// every other label gives "1".
		bankCard.setCard_type(("借记卡支付".equals(bankTypeName)) ? "0" : "1");
		bankCard.setBind_phone(phoneMobile.getText().toString().replaceAll("-", ""));
		bankCard.setCredit_cv2_code(cvv2.getText().toString());
		bankCard.setCredit_valid(StringUtils.toCreditValid(endDateValue.getText().toString()));
		bankCard.setId_card(idCardNo.getText().toString().replaceAll(" ", ""));
		// Always marked as backup, so PayAuthSMS sends flag_wcard as "1" for cards built here.
		bankCard.setIs_backup(true);
		return bankCard;
	}

	@Override
	public JSONObject parseResponse(String resultJson) {
		super.parseResponse(resultJson);

		return StringUtils.isEmpty(resultJson) ? null : JsonUtils.parse(resultJson);
	}

	@Override
	public void onSuccess(JSONObject jsonRsp) {
		// Only a verification-code send is acted on here. Storing elapsedRealtime under the prefs
		// key records when the code went out; PayAuthSMS clears it to 0 after any pay reply.
		if (TransCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jsonRsp, "transcode"))) {
			getLocalCachePrefs().edit().putLong("12580_send_sms_by_minitus", SystemClock.elapsedRealtime())
					.commit();
			Intent intent = new Intent(this, PayAuthSMS.class);
			intent.putExtra("turn_prepage", TAG);
			intent.putExtra("PAY_CARD_REQ", buildBankCard());
			// Request code 3 ties this launch to the case in onActivityResult that enables submit
			// again.
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
		}
	}

	@Override
	public void onFailure(JSONObject jsonRsp) {
		// Submit is enabled again before the base handling, so the user can retry after any
		// failure.
		if (submitButton != null) {
			submitButton.setEnabled(true);
		}
		super.onFailure(jsonRsp);
		// A timeout return code ends the flow with PAY_TIMEOUT and closes all tracked activities.
		if ("999998".equals(JsonUtils.getString(jsonRsp, "ret_code"))) {
			finishWithResult(new PayResult(ErrorCode.PAY_TIMEOUT));
			ActivityFinisher.finishAll();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			// Whatever PayAuthSMS returned, the form stays open, so the user can submit again.
			submitButton.setEnabled(true);// 可以重复点击
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_bank_info);
		// 默认隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		/* 支付类型 */
		bankTypeName = getIntent().getStringExtra("bank_type");
		/* 银行卡的编码 */
		bankCode = getIntent().getStringExtra("bank_code");
		initViews(savedInstanceState);
		// initViews must run before bindViews, because bindViews uses the views it looks up.
		bindViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stopEvent = false;
		// Back closes the form with a slide animation and returns false; other keys go to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} else {
			stopEvent = super.onKeyDown(keyCode, event);
		}

		return stopEvent;
	}
}
