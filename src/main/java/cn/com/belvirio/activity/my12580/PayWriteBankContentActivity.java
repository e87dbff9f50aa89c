/*
 * Collects bank card details for one payment and submits them. onCreate reads the amount, the card
 * type (default "01", shown as credit card), the order objects and the bank from the Intent.
 * initViews then shows the bank and reveals the expiry and CVV rows only for type "01". Clicks
 * reach onPayBtnClicked, where both the verification-code action and the submit action run
 * validateInput, copy the form into the shared payResult request with fillPayResult, and start
 * background work. SubmitPayTask routes the response to a success, pending or failure screen, and
 * the expiry picker writes back through onDateSelected.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CardPayRequest;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.model.PayCheckRequest;
import cn.com.belvirio.activity.my12580.beans.ConsumeResult;
import cn.com.belvirio.activity.wxapi.WXPayEntryActivity;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.YearMonthDialog;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

import java.util.Timer;

/** 
 * @描述 填写银行卡信息的界面
 */ 
public class PayWriteBankContentActivity extends BaseActivity implements
		YearMonthDialog.OnDateSelectedListener {

	TitleBar titleBar;
	TextView totalPrice;
	TextView bankNameView;
	TextView bankTypeView;
	EditText cardNumberInput;
	EditText certificateInput;
	EditText cvvInput;
	EditText phoneInput;
	EditText checkCodeInput;
	EditText cardholderInput;
	TextView expiryDateView;
	Button checkCodeButton;
	ImageView expiryIcon;
	RelativeLayout expiryLayout;
	ImageView cvvIcon;
	RelativeLayout cvvLayout;
	ImageView nameIcon;
	RelativeLayout nameLayout;
	/**
	 * breakPoint is read once in onCreate and passed unchanged to whichever result screen
	 * SubmitPayTask opens.
	 */
	String breakPoint;
	Timer timer;
	PayCheckRequest payOrder;
	CardPayRequest payResult;
	private RoomItem bank;
	private String transAmount = "";
	/**
	 * Card type code: "01" selects the credit-card path in initViews, validateInput and
	 * fillPayResult, and any other value is treated as a debit card.
	 */
	private String cardType = "01";
	/**
	 * Holds the expiry as year followed by a two-digit month. onDateSelected sets it and
	 * fillPayResult copies it into payResult.expireDate; it stays empty until a date is picked.
	 */
	private String expiryValue = "";
	private ContactInfo payModel;
	/**
	 * Reset to 60 each time a verification code is requested, just before the timer is scheduled.
	 */
	int countdown = 60;
	final Handler handler = new VerifyCodeCountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_center_bank_info);
		TravelApplication.getInstance().addActivity(this);
		if (getIntent().hasExtra("transAmount")) {
			transAmount = getIntent().getStringExtra("transAmount");
		}
		if (getIntent().hasExtra("cardType")) {
			cardType = getIntent().getStringExtra("cardType");
		}
		Intent intent = getIntent();
		// getExtras is checked for null before it is read, so an Intent with no extras gives an
		// empty breakPoint rather than a null dereference.
		breakPoint = intent.getExtras()!=null&&intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")?intent.getExtras().getString("INTENT_KEY_BREAK_POINT"):"";
		payOrder = (PayCheckRequest) intent.getSerializableExtra("GetPayOrderResp");
		// This request object is filled by fillPayResult and sent by MemberApi.consume. Its
		// orderId is compared with the response's orderId.
		payResult = (CardPayRequest) intent.getSerializableExtra("getPayResultResp");
		if(intent.hasExtra("payModel")){
			payModel = (ContactInfo)intent.getSerializableExtra("payModel"); 
		}
		initViews();
	}
	
	private void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle("支付中心");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new PayWriteFinishListener(PayWriteBankContentActivity.this));
		
		totalPrice = (TextView) findViewById(R.id.total_price);
		bankNameView = (TextView) findViewById(R.id.tv_pay_bank_nake);
		bankTypeView = (TextView) findViewById(R.id.tv_pay_bank_type);
		checkCodeButton = (Button) findViewById(R.id.bt_pay_checkcode);
		cardNumberInput = (EditText) findViewById(R.id.et_pay_card_menber);
		certificateInput = (EditText) findViewById(R.id.et_pay_certificate_menber);
		expiryDateView = (TextView) findViewById(R.id.et_pay_useful_time);
		cvvInput = (EditText) findViewById(R.id.et_pay_useful_menber);
		phoneInput = (EditText) findViewById(R.id.et_pay_phone_menber);
		checkCodeInput = (EditText) findViewById(R.id.et_pay_checkcode);
		cardholderInput = (EditText) findViewById(R.id.et_pay_card_name);
		expiryIcon = (ImageView) findViewById(R.id.iv_pay_useful_time);
		expiryLayout = (RelativeLayout) findViewById(R.id.ly_pay_useful_time);
		cvvIcon = (ImageView) findViewById(R.id.iv_pay_useful_menber);
		cvvLayout = (RelativeLayout) findViewById(R.id.ly_pay_useful_menber);
		nameIcon = (ImageView) findViewById(R.id.iv_pay_card_name);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_pay_card_name);
		totalPrice.setText("¥"+transAmount);
		
		// The next line reads bank.id (the bank name), so the "Bank" extra has to be supplied.
		if (getIntent().getExtras() != null) {
			bank = (RoomItem)getIntent().getSerializableExtra("Bank");
		}

		bankNameView.setText(bank.id);

		// The credit-card rows are only made visible here; for other types they keep the
		// visibility set in the layout.
		if ("01".equals(cardType)) {
			bankTypeView.setText("信用卡");
			expiryIcon.setVisibility(View.VISIBLE);
			expiryLayout.setVisibility(View.VISIBLE);
			cvvIcon.setVisibility(View.VISIBLE);
			cvvLayout.setVisibility(View.VISIBLE);
		} else {
			bankTypeView.setText("借记卡");
		}
	}
	
	public void onPayBtnClicked(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.bt_pay_checkcode:
			// Type "1" skips the check on the entered verification code, which type "2" adds.
			if (validateInput("1")){
				// The button is disabled before the countdown starts. Timer(true) runs on a daemon
				// thread and fires the task immediately, then every 1000 ms, until onDestroy
				// cancels it.
				checkCodeButton.setEnabled(false);
				fillPayResult("1");
				VerifyCodeTimerTask task = new VerifyCodeTimerTask(this);
				countdown = 60;
				timer = new Timer(true);

				timer.schedule(task, 0, 1000);
				new VerifyCodeTask(this).execute();
			}
			break;
		case R.id.submit_order_btn:
			// fillPayResult has to run before the task starts, because SubmitPayTask sends
			// payResult exactly as it stands at that moment.
			if (validateInput("2")) {
				fillPayResult("2");
				new SubmitPayTask().execute();
			}
			break;
		case R.id.other_card_btn:
			// Opens the bank list with the same bank, order and amount. This screen is not
			// finished, so it stays on the back stack.
			intent = new Intent(PayWriteBankContentActivity.this, PayCenterChosesBankActivity.class);
			intent.putExtra("Bank", bank);
			intent.putExtra("GetPayOrderResp", payOrder);
			intent.putExtra("transAmount", transAmount);
			startActivity(intent);
			break;
		case R.id.ly_pay_useful_time:
			YearMonthDialog did = new YearMonthDialog();
			did.setOnDateSelectedListener(this);
			did.show(this, 2014, 1);
			break;
		default:
			break;
		}
	}
	
	class SubmitPayTask extends AsyncTask<Void, Void, ConsumeResult> {
		Dialog progressDialog;

		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(
					PayWriteBankContentActivity.this,
					R.id.pay_center_write_layout, this);
		};
		
		@Override
		protected ConsumeResult doInBackground(Void... params) {
			return queryPayResult(params);
		}

		protected ConsumeResult queryPayResult(Void... params) {
			return MemberApi.consume(payResult);
		}

		@Override
		protected void onPostExecute(ConsumeResult result) {
			handlePayResult(result);
		}

		/**
		 * Runs on the UI thread through onPostExecute and dismisses the loading dialog first. The
		 * checks run in order: no network, null result, code "1", then an orderId that differs
		 * from the request's. The orderId case shows a toast and closes this screen. Only after
		 * all four checks does transState pick the outcome.
		 */
		protected void handlePayResult(ConsumeResult result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			ConsumeResult r = result;
			if (!NetworkUtils.isNetworkAvailable(PayWriteBankContentActivity.this)) {
				
				DialogUtils.showLongToast(PayWriteBankContentActivity.this, getResources()
						.getString(R.string.network_info));
			} else if (r == null) {
				
				DialogUtils.showSimpleMessage(PayWriteBankContentActivity.this, "提示", getResources()
						.getString(R.string.no_result));
			} else if ("1".equals(r.code)) {
				
				DialogUtils.showSimpleMessage(PayWriteBankContentActivity.this, "提示", getResources()
						.getString(R.string.network_slow_info));
			} else {
				if (!payResult.orderId.equals(r.orderId)) {
					DialogUtils.showLongToast(PayWriteBankContentActivity.this, "肯能存在安全隐患，请重新加载");
					finish();
					return;
				}
				// "S" opens the success screen, and "P" only shows a processing toast and leaves
				// the form open. Any other state opens PayFailureAccivity with the server's
				// resultInfo and payModel, which may be null.
				if ("S".equals(r.transState)) {
					Intent intent = new Intent(PayWriteBankContentActivity.this,
							WXPayEntryActivity.class);
					intent.putExtra("INTENT_KEY_BREAK_POINT", breakPoint);
					startActivity(intent);
				} else if ("P".equals(r.transState)) {
					DialogUtils.showLongToast(PayWriteBankContentActivity.this, "您支付的订单正在处理中");
				} else {
					Intent intent = new Intent(PayWriteBankContentActivity.this,
							PayFailureAccivity.class);
					intent.putExtra("INTENT_KEY_BREAK_POINT", breakPoint);
					intent.putExtra("message", r.resultInfo);
					intent.putExtra("payModel", payModel);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Returns true only when every required field passes, and shows a toast naming the first field
	 * that fails. The card number is validated with spaces removed, and the ID number is checked
	 * for both card types. Type "01" also needs a non-empty expiry, CVV and holder name. Both
	 * types then need a holder name, a valid mobile number and, for type "2" only, a non-empty
	 * check code.
	 */
	public boolean validateInput(String type) {
		if (TextUtils.isEmpty(cardNumberInput.getText().toString().trim())) {
			DialogUtils.showLongToast(this, "请输入银行卡号");
			return false;
		} else if (!ValidateUtils.isValidBankCard(cardNumberInput.getText().toString().replace(" ", ""))) {
			DialogUtils.showLongToast(this, "请输入正确银行卡号");
			return false;
		} else if (!ValidateUtils.isValidIdCard(certificateInput.getText().toString().trim())) {
			DialogUtils.showLongToast(this, "请输入正确的身份证号");
			return false;
		} else if ("01".equals(cardType)) {
			if (TextUtils.isEmpty(expiryDateView.getText().toString().trim())) {
				DialogUtils.showLongToast(this, "请输入信用卡有效期");
				return false;
			} else if (TextUtils.isEmpty(cvvInput.getText().toString().trim())) {
				DialogUtils.showLongToast(this, "请输入正确的验证码");
				return false;
			} else if (TextUtils.isEmpty(cardholderInput.getText().toString().trim())) {
				DialogUtils.showLongToast(this, "请输入持卡人姓名");
				return false;
			} else if (!ValidateUtils.isValidMobile(phoneInput.getText().toString())) {
				DialogUtils.showLongToast(this, "请输入正确手机号码");
				return false;
			} else if ("2".equals(type) && TextUtils.isEmpty(checkCodeInput.getText().toString())) {
				DialogUtils.showLongToast(this,"请输入正确的验证码");
				return false;
			} else {
				return true;
			}
		} else if (TextUtils.isEmpty(cardholderInput.getText().toString().trim())) {
			DialogUtils.showLongToast(this, "请输入持卡人姓名");
			return false;
		} else if (!ValidateUtils.isValidMobile(phoneInput.getText().toString())) {
			DialogUtils.showLongToast(this, "请输入正确手机号码");
			return false;
		} else if ("2".equals(type) && TextUtils.isEmpty(checkCodeInput.getText().toString())) {
			DialogUtils.showLongToast(this, "请输入正确的验证码");
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Writes the current form into the shared payResult object. Expiry and CVV are set only for
	 * type "01", so a debit card leaves those fields as payResult arrived. certType is fixed to
	 * "00" and payType copies cardType.
	 */
	public void fillPayResult(String flag) {
		payResult.cardNo = cardNumberInput.getText().toString().replace(" ", "");
		payResult.cardHolder = cardholderInput.getText().toString().trim();
		payResult.certNo = certificateInput.getText().toString().trim();
		if ("01".equals(cardType)) {
			payResult.expireDate = expiryValue;
			payResult.cvv = cvvInput.getText().toString().trim();
		}
		payResult.dynamicCode = checkCodeInput.getText().toString().trim();
		payResult.mobile = phoneInput.getText().toString().trim();
		payResult.certType = "00"; //身份证
		payResult.payType = cardType;
	}

	@Override
	public void onDateSelected(int year, int month) {
		if (month < 10) {
			expiryValue = year + "0" + month;
			expiryDateView.setText(year + "/" + "0" + month);
		} else {
			expiryValue = year + "" + month;
			expiryDateView.setText(year + "/" + month);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the repeating countdown task so it cannot fire after destruction. timer
		// is null if no code was ever requested.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
