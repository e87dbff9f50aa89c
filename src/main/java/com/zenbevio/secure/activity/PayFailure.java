/*
 * Shows why a payment failed and which follow-up buttons to offer, reading a JSON string from the
 * ret_msg extra. initViews must run before showResult, because it fills the buttons list that
 * showResult indexes. toBinaryString turns the leading part of ret_code into a 4-bit mask, and
 * each bit shows or hides one button.
 */
package com.zenbevio.secure.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;

import java.util.ArrayList;

public class PayFailure extends BaseActivity {

	private static String TAG = "PayFailure";

	private TextView failureReason;

	private TextView orderButton;

	private TextView repayButton;

	private TextView otherCardButton;

	private TextView callButton;

	private TextView llCallButton;

	private TextView returnButton;

	private String retMsg;

	/**
	 * The order sets which bit each button follows: repay, other card, call, order.
	 */
	private ArrayList buttons = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_failure);

		retMsg = getIntent().getStringExtra("ret_msg");

		initViews(savedInstanceState);

		showResult(retMsg);

		bindListeners();
	}

	private void bindListeners() {

		returnButton.setOnClickListener(new PayFailureCloseListener(this));

		otherCardButton.setOnClickListener(new PayFailureRetryListener(this));

		repayButton.setOnClickListener(new PayFailureFinishListener(this));

		orderButton.setOnClickListener(new PayFailureCancelListener(this));

		callButton.setOnClickListener(new PayFailureCallListener(this));

		llCallButton.setOnClickListener(new PayFailureLlCallListener(this));
	}

	private void initViews(final Bundle savedInstanceState) {
		returnButton = (Button) findViewById(R.id.return_btn);
		failureReason = (TextView) findViewById(R.id.failure_reason);

		otherCardButton = (TextView) findViewById(R.id.othercard_paybtn);
		repayButton = (TextView) findViewById(R.id.repay_btn);
		orderButton = (TextView) findViewById(R.id.order_btn);
		callButton = (TextView) findViewById(R.id.call_btn);
		llCallButton = (TextView) findViewById(R.id.ll_call_btn);
		buttons.add(repayButton);
		buttons.add(otherCardButton);
		buttons.add(callButton);
		buttons.add(orderButton);
	}

	private void showResult(String result) {
		String errorcode = toBinaryString(JsonUtils.getString(JsonUtils.parse(result), "ret_code"));
		failureReason.setText(JsonUtils.getString(JsonUtils.parse(result), "ret_msg"));

		// Without a 4-digit mask only order and repay are made visible and the call row is hidden;
		// the other-card button keeps its layout visibility.
		if (StringUtils.isEmpty(errorcode)
				|| errorcode.length() != 4) {
			orderButton.setVisibility(View.VISIBLE);
			repayButton.setVisibility(View.VISIBLE);
			callButton.setVisibility(View.GONE);
			((ViewGroup)callButton.getParent()).setVisibility(View.GONE);
			return;
		}

		// 每一位对应一个按钮是否显示
		for (int i = 0; i < errorcode.length(); i++) {

			// Bit i, counted from the left, controls buttons[i]; e.g. "0101" shows other card and
			// order and hides repay and call.
			if ('1' == errorcode.charAt(i)) {
				((TextView) buttons.get(i)).setVisibility(View.VISIBLE);
			} else {
				((TextView) buttons.get(i)).setVisibility(View.GONE);
			}
		}

		// The call row is hidden whatever its bit said.
		callButton.setVisibility(View.GONE);
		((ViewGroup)callButton.getParent()).setVisibility(View.GONE);
	}

	/**
	 * Drops the last four characters and reads the rest as hex, padded to 4 binary digits: "51234"
	 * gives "5", then "101", then "0101". Inputs of 4 characters or fewer, or a non-hex prefix,
	 * give "". A prefix of 0x10 or more yields 5 or more digits, which showResult rejects.
	 */
	private String toBinaryString(String intString) {
		String result = "";
		try {
			if(intString.length()>4){
				String intStr = intString.substring(0, intString.length() - 4);

				result = Integer.toBinaryString(Integer.valueOf(intStr, 16));
				if (result.length() == 1) {
					result = "000" + result;
				} else if (result.length() == 2) {
					result = "00" + result;
				} else if (result.length() == 3) {
					result = "0" + result;
				}
			}
			

		} catch (NumberFormatException e) {
			result = "";
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
