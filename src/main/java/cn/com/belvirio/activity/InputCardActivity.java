/*
 * Asks the user to confirm a stored card by typing its last four digits and a check code. The card
 * is read from the INTENT_KEY_INFOMEMBERHIS extra, and initViews needs that extra to be present.
 * getCardInfo validates the two fields and turns them into a LinkInfo.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.LinkInfo;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.ui.DialogUtils;

public class InputCardActivity extends Activity {

	EditText cardLastFour;
	EditText checkCodeEdit;
	MemberPayInfo memberHistory;
	TextView bankName;
	TextView cardBefore;
	TextView bankUserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.layout_input_card);
		memberHistory = (MemberPayInfo) this.getIntent().getSerializableExtra(
				"INTENT_KEY_INFOMEMBERHIS");

		initViews();
	}

	private void initViews() {
		bankName = (TextView) findViewById(R.id.tv_bank);
		cardBefore = (TextView) findViewById(R.id.tv_card_before);
		bankUserName = (TextView) findViewById(R.id.tv_bank_usename);
		cardLastFour = (EditText) findViewById(R.id.ext_last_four);
		InputMethodManager mInputManager = (InputMethodManager) cardLastFour.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Raw input type gives a numeric keyboard without changing how the text is shown; the
		// keyboard is then requested at once.
		cardLastFour.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		mInputManager.showSoftInput(cardLastFour, 0);

		checkCodeEdit = (EditText) findViewById(R.id.ext_check_code);
		checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		checkCodeEdit.addTextChangedListener(new TrimTextWatcher(this));

		// For cardBefore, a chargeCard of "1234567890" shows "123456". A value shorter than four
		// characters shows nothing, because the end index is clamped at 0.
		bankName.setText(memberHistory.cardMonth);
		bankUserName.setText(memberHistory.cardHolder);
		// the digits before the last four, which the user types in
		cardBefore.setText(memberHistory.chargeCard.substring(0, Math.max(0, memberHistory.chargeCard.length() - 4)));

		Button cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new FinishClickListener(this));

		Button sure = (Button) findViewById(R.id.btn_sure);
		sure.setText("确定");

		sure.setOnClickListener(new ConfirmCardClickListener(this));
	}

	// 验证输入
	public LinkInfo getCardInfo() {
		String cardNo = cardLastFour.getText().toString();
		if (TextUtils.isEmpty(cardNo)) {
			DialogUtils.showLongToast(this, "请输入卡号后四位");
			cardLastFour.requestFocus();
			return null;
		}

		String checkcode = checkCodeEdit.getText().toString();
		if (TextUtils.isEmpty(checkcode)) {
			DialogUtils.showLongToast(this, "请输入校验码");
			checkCodeEdit.requestFocus();
			return null;
		}

		if ((checkcode).length() < 3) {
			DialogUtils.showLongToast(this, "校验码必须是三位");
			checkCodeEdit.requestFocus();
			return null;
		}
		LinkInfo card = new LinkInfo(cardNo, checkcode);
		return card;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
