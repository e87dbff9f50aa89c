/*
 * Shows the order summary and the user's bound bank cards, asks the server for an SMS verification
 * code for a card through requestSmsCode, and removes a card through a confirmation dialog and
 * unbindBankCard. Listener classes are built with this activity and call back into it. Server
 * replies are routed by their transcode: a removal rewrites the cached bindcard_info list and
 * switches to PayChooseBank once it is empty, and a sent code opens PayAuthSMS with request code
 * 3. The cards list and cardAdapter are shared by these paths and replaced together.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityFinisher;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayBankList extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Sent as the turn_prepage extra so PayAuthSMS can tell which screen opened it.
	 */
	static String TAG = "PayBankList";

	BankCardAdapter cardAdapter;
	LayoutInflater inflater;
	private TextView productName;
	private TextView orderNo;
	private TextView orderTime;
	private TextView totalPrice;
	private TextView aboutText;
	private TextView otherPayButton;
	Button submitButton;
	private Button returnButton;
	private ListView cardListView;

	/**
	 * Index dropped from the bound-card list when a removal succeeds; the card used for SMS comes
	 * from the adapter's own selected position instead.
	 */
	int selectedPosition;
	String text = "";
	/**
	 * Bound cards shown in the list; replaced after each successful removal and indexed by the
	 * adapter's selection when PayAuthSMS is opened.
	 */
	List cards;

	private String lastMessage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_bank_list);

		inflater = this.getLayoutInflater();

		initViews();

		setListeners();
	}

	/**
	 * Scale passed to BankCardAdapter, chosen by display width in pixels after density below 200
	 * is raised to 200. Widths up to 320 and 480, and widths from 641 to 720, get the fixed values
	 * 1.2, 1.3 and 1.7. Every other width gets density*0.85/160, e.g. 600 px at 240 dpi gives
	 * 240*0.85/160 = 1.275.
	 */
	private float getScaleFactor() {

		int dens = getScreenDensity();

		if (dens < 200) {

			dens = 200;
		} else {

			dens = getScreenDensity();
		}

		float scale = 1.0f;// 缩放比例
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		if (display.getWidth() <= 320) {
			scale = 1.2f;
		} else if (display.getWidth() <= 480) {
			scale = 1.3f;
		} else if (display.getWidth() <= 540) {
			scale = (float) (dens * 0.85 / 160);
		} else if (display.getWidth() <= 640) {
			scale = (float) (dens * 0.85 / 160);
		} else if (display.getWidth() <= 720) {
			scale = 1.7f;
		} else if (display.getWidth() <= 800) {
			scale = (float) (dens * 0.85 / 160);
		} else {
			scale = (float) (dens * 0.85 / 160);
		}

		return scale;

	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.return_btn);
		otherPayButton = (TextView) findViewById(R.id.otherpay_btn);
		submitButton = (Button) findViewById(R.id.submit_order_btn);

		productName = (TextView) findViewById(R.id.product_name);
		orderNo = (TextView) findViewById(R.id.order_no);
		orderTime = (TextView) findViewById(R.id.order_time);
		totalPrice = (TextView) findViewById(R.id.total_price);
		aboutText = (TextView) findViewById(R.id.lianlian_text);

		cardListView = (ListView) findViewById(R.id.card_list_view);

		productName.setText(JsonUtils.getString(getTraderInfo(), "name_goods"));
		// info_order holds two parts joined by "&": the first is shown as the order number, the
		// second is passed through StringUtils.formatDate and shown as the order time.
		orderNo.setText((JsonUtils.getString(getTraderInfo(), "info_order")
				.split("&"))[0]);
		orderTime.setText(StringUtils.formatDate((JsonUtils.getString(getTraderInfo(),
				"info_order")).split("&")[1]));
		totalPrice.setText("￥"
				+ JsonUtils.getString(getTraderInfo(), "money_order"));

		cards = getBindCardInfo();
		// With no bound cards no adapter is set, so the list stays empty and keeps its layout
		// height.
		if (cards == null || cards.size() <= 0) {
		} else {

			cardAdapter = new BankCardAdapter(PayBankList.this, cards,
					getScaleFactor());
			cardListView.setAdapter(cardAdapter);

			adjustListHeight(cards);

		}
	}

	private void setListeners() {

		returnButton.setOnClickListener(new PayBankListDialogListener(this));

		// 显示关于信息
		aboutText.setOnClickListener(new PayBankListAboutListener(this));

		// 使用其他银行卡
		otherPayButton.setOnClickListener(new PayBankListAddCardListener(this));

		// 确认
		submitButton.setOnClickListener(new PayBankListSelectListener(this));

		cardListView.setOnItemClickListener(this);

		cardListView.setOnItemLongClickListener(new PayBankListItemLongClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		cardAdapter.setSelectedPosition(position);

	}

	/**
	 * 根据内容长度调整ListView高度
	 */
	private void adjustListHeight(List list) {
		if (list == null)
			return;

		// Each row counts as 65 dp and at most 3 rows fit, or 2 on displays no taller than 480 px.
		// For example, 5 cards on an 800 px screen give 3*65 = 195 dp, which is 390 px at density
		// 2.
		int contentLength = 65;// dp
		int maxCount = 3;
		int height = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		if (height <= 480) {
			maxCount = 2;
		}
		int count = list.size();
		if (count >= maxCount) {
			count = maxCount;
		}

		int len = count * contentLength;

		ViewGroup.LayoutParams lp = cardListView.getLayoutParams();
		lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				len, getResources().getDisplayMetrics());
		cardListView.setLayoutParams(lp);

	}

	/**
	 * Builds the remove-card confirmation without showing it; cancel only dismisses, while confirm
	 * hands the dialog and agreement number to PayBankListUnbindListener.
	 */
	public Dialog createRemoveCardDialog(final Context context, LayoutInflater li,
			final String agreementno) {

		final View ll = li.inflate(R.layout.alert_dialog,
				(ViewGroup) findViewById(R.id.parentPanel));

		final Button cancelButton = (Button) ll.findViewById(R.id.button1);
		final Button manageButton = (Button) ll.findViewById(R.id.button2);
		final TextView mess = (TextView) ll.findViewById(R.id.message);
		mess.setText("       "
				+ this.getResources().getString(R.string.removecard_title)
				+ "      ");
		cancelButton.setText(R.string.btn_cancel);

		manageButton.setText(R.string.btn_sure);

		final Dialog dialog = new Dialog(context,
				R.style.accredit_popupwindow_Dialog);
		dialog.setContentView(ll);

		cancelButton.setOnClickListener(new PayBankListDismissListener(this, dialog));
		// 确认解除银行卡
		manageButton.setOnClickListener(new PayBankListUnbindListener(this, dialog, agreementno));

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog; super is not called, so the default back handling never
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			{
				Dialog dialog = createExitDialog(this, inflater);
				dialog.show();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 解除银行卡
	 */
	void unbindBankCard(String agreementno) {
		// onSuccess and onFailure recognise the reply by the removal transcode set here.
		JSONObject param = new JSONObject();
		JsonUtils.put(param, "agreementno", agreementno);
		JsonUtils.put(param, "oid_userno", JsonUtils.getString(getUserInfo(), "oid_userno"));
		JsonUtils.put(param, "transcode", TransCode.TRANS_BANKCARD_REMOVE.code);
		sendRequest(param, getResources().getString(R.string.unbind_processing));

	}

	@Override
	public JSONObject parseResponse(String data) {
		super.parseResponse(data);

		if (StringUtils.isEmpty(data)) {
			return null;
		}

		return JsonUtils.parse(data);

	}

	@Override
	public void onSuccess(JSONObject result) {
		if (TransCode.TRANS_BANKCARD_REMOVE.code.equals(
				JsonUtils.getString(result, "transcode"))) {// 解除支付方式
			// The cached list is re-read and the entry at selectedPosition removed, then written
			// back under bindcard_info. If no card is left, an empty list is cached and the user
			// is sent to PayChooseBank to pay with another bank card.
			List list = getBindCardInfo();
			if (list == null || list.size() <= 0) {
			} else {
				list.remove(selectedPosition);
			}

			// 如果返回的列表是0，则进入“使用其他银行卡付款”流程
			if (list.size() == 0) {
				cache.put("bindcard_info", new ArrayList());
				Intent intent = new Intent(this, PayChooseBank.class);
				startActivity(intent);
				finish();
			} else {
				cache.put("bindcard_info", list);
				cards = list;
				cardAdapter = new BankCardAdapter(PayBankList.this, list,
						getScaleFactor());
				cardListView.setAdapter(cardAdapter);
				cardAdapter.notifyDataSetInvalidated();
			}

		} else if (TransCode.TRANS_VERIFYCODE_SEND.code.equals(
				JsonUtils.getString(result, "transcode"))) {// 发短信
			// A code was sent, so the selected card is passed to PayAuthSMS; request code 3 is
			// matched in onActivityResult.
			submitButton.setEnabled(true);
			Intent intent = new Intent(PayBankList.this, PayAuthSMS.class);
			intent.putExtra("turn_prepage", TAG);
			intent.putExtra("PAY_CARD_REQ", (Serializable) cards.get(cardAdapter.getSelectedPosition()));
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);

		}
	}

	@Override
	public void onFailure(JSONObject result) {
		super.onFailure(result);

		if (submitButton != null)
			submitButton.setEnabled(true);

		// ret_code 999998 ends the flow. A removal finishes with code 1002 and its own message,
		// and any other request finishes with ErrorCode.PAY_TIMEOUT; both then call
		// ActivityFinisher.finishAll.
		if ("999998".equals(JsonUtils.getString(result, "ret_code"))) {
			if (TransCode.TRANS_BANKCARD_REMOVE.code.equals(
					JsonUtils.getString(result, "transcode"))) {
				finishWithResult(new PayResult("1002", " \u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"));
				ActivityFinisher.finishAll();
			} else {
				finishWithResult(new PayResult(ErrorCode.PAY_TIMEOUT));
				ActivityFinisher.finishAll();
			}

		} else {
			if (TransCode.TRANS_VERIFYCODE_SEND.code.equals(
					JsonUtils.getString(result, "transcode"))) {

			} else if (TransCode.TRANS_BANKCARD_REMOVE.code.equals(
					JsonUtils.getString(result, "transcode"))) {

			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Whatever result PayAuthSMS returns, including a cancel, the submit button is usable
		// again.
		case 3:// 接受短信验证界面的返回状态
			submitButton.setEnabled(true);
			break;

		default:
			break;
		}
	}

	/**
	 * paycode is sent as tno_smscd and short_bankcard names the card; the success reply opens
	 * PayAuthSMS.
	 */
	void requestSmsCode(String paycode, String short_bankcard) {
		JSONObject param = new JSONObject();
		JsonUtils.put(param,"oid_userno",
				JsonUtils.getString(getUserInfo(), "oid_userno"));
		JsonUtils.put(param, "tno_smscd", paycode);
		JsonUtils.put(param, "short_bankcard", short_bankcard);
		JsonUtils.put(param, "transcode", TransCode.TRANS_VERIFYCODE_SEND.code);
		sendRequest(param, getResources().getString(R.string.sendsms_processing));

	}
}
