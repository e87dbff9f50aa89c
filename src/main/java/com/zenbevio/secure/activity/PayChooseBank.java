/*
 * Lets the user choose a bank when paying with a card that is not yet bound, showing the order
 * summary above a list of credit or debit banks taken from BankCardEnum. onCreate builds both bank
 * lists before initViews hands the credit list to the adapter. Listener classes built with this
 * activity handle the credit/debit radio switch, row taps, scrolling, confirm and return. Given a
 * scroll offset, updateSectionPosition moves the radio group between a list header and a pinned
 * frame. Back goes to PayBankList when bound cards exist, and otherwise asks whether to exit.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevio.secure.adapter.BankChooseAdapter;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.common.BaseFragmentActivity;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityFinisher;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;

import static com.zenbevio.secure.common.BaseActivity.getTraderInfo;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardEnum;

import java.util.ArrayList;
import java.util.List;

public class PayChooseBank extends BaseFragmentActivity {

	ListView listView;

	private FrameLayout headerSection;
	private FrameLayout fixedSection;

	LayoutInflater inflater;
	private TextView productName;
	private TextView orderNo;
	private TextView orderTime;
	private TextView totalPrice;
	private Button submitButton;
	private Button returnButton;

	RadioGroup mainButtons;

	BankChooseAdapter bankAdapter;

	/**
	 * Credit and debit banks are kept as separate lists, built once before the views; the adapter
	 * starts on the credit list.
	 */
	List creditCards;

	List debitCards;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choose_bank);
		inflater = this.getLayoutInflater();

		loadBankLists();

		initViews(savedInstanceState);

		setListeners();

	}

	private void loadBankLists() {
		// Each enum entry becomes a BankCard that carries only its code and name, in the enum's
		// order.
		creditCards = new ArrayList();

		List<BankCardEnum> creditLists = BankCardEnum.getCreditList();
		for (int i = 0; i < creditLists.size(); i++) {
			BankCard bankitem = new BankCard();
			bankitem.setBank_code(creditLists.get(i).getCode());
			bankitem.setBank_name(creditLists.get(i).getName());

			creditCards.add(bankitem);
		}

		debitCards = new ArrayList();

		List<BankCardEnum> debitLists = BankCardEnum.getDebitList();
		for (int i = 0; i < debitLists.size(); i++) {
			BankCard bankitem = new BankCard();
			bankitem.setBank_code(debitLists.get(i).getCode());
			bankitem.setBank_name(debitLists.get(i).getName());

			debitCards.add(bankitem);
		}
	}

	private void initViews(final Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.list_view);
		// Two headers precede the bank rows, and neither can be selected: the fixed header layout
		// and headerSection, which holds the radio group while the list is at its top. Both are
		// added before setAdapter, as older Android releases require.
		listView.addHeaderView(
				inflater.inflate(R.layout.choose_list_header, listView, false),
				null, false);
		headerSection = (FrameLayout) inflater.inflate(
				R.layout.choose_list_section_container, listView, false);
		listView.addHeaderView(headerSection, null, false);
		// Frame outside the list where the radio group is pinned once the header has scrolled
		// away.
		fixedSection = (FrameLayout) findViewById(R.id.list_section_fixed);
		mainButtons = (RadioGroup) findViewById(R.id.rg_main_btns);

		bankAdapter = new BankChooseAdapter(this, creditCards);
		listView.setAdapter(bankAdapter);

		productName = (TextView) findViewById(R.id.product_name);
		orderNo = (TextView) findViewById(R.id.order_no);
		orderTime = (TextView) findViewById(R.id.order_time);
		totalPrice = (TextView) findViewById(R.id.total_price);
		submitButton = (Button) findViewById(R.id.submit_order_btn);
		returnButton = (Button) findViewById(R.id.return_btn);

		productName.setText(JsonUtils.getString(getTraderInfo(), "name_goods"));
		// Order number and time come from the two "&"-separated parts of info_order, as in
		// PayBankList.
		orderNo.setText((JsonUtils.getString(getTraderInfo(), "info_order")
				.split("&"))[0]);
		orderTime.setText(StringUtils
				.formatDate(((JsonUtils.getString(getTraderInfo(), "info_order"))
 .split("&")[1])));
		totalPrice.setText("￥" + JsonUtils
				.getString(getTraderInfo(), "money_order"));
	}

	private void setListeners() {
		mainButtons.setOnCheckedChangeListener(new PayChooseBankCheckedListener(this));

		listView.setOnItemClickListener(new PayChooseBankItemClickListener(this));

		listView.setOnScrollListener(new PayChooseBankScrollListener(this));

		submitButton.setOnClickListener(new PayChooseBankConfirmListener(this));

		returnButton.setOnClickListener(new PayChooseBankListListener(this));

	}

	@Override
	public Dialog createExitDialog(final Context context, LayoutInflater li) {

		final View ll = li.inflate(R.layout.alert_dialog,
				(ViewGroup) findViewById(R.id.parentPanel));

		final Button cancelButton = (Button) ll.findViewById(R.id.button1);
		final Button manageButton = (Button) ll.findViewById(R.id.button2);
		final TextView mess = (TextView) ll.findViewById(R.id.message);
		mess.setText("       "
				+ this.getResources().getString(R.string.exit_title) + "      ");
		cancelButton.setText(R.string.btn_cancel);

		manageButton.setText(R.string.btn_sure);

		final Dialog dialog = new Dialog(context,
				R.style.accredit_popupwindow_Dialog);
		dialog.setContentView(ll);

		cancelButton.setOnClickListener(new PayChooseBankDismissListener(this, dialog));
		// 确认退出
		manageButton.setOnClickListener(new PayChooseBankCancelListener(this, dialog));

		return dialog;
	}

	/**
	 * Keeps the radio group in view. Once headerSection's top goes negative or scrollY reaches 2,
	 * the group moves into fixedSection, which is then shown; when the header is back in place
	 * with a smaller scrollY, the group returns and the frame hides. The parent checks make each
	 * move happen once. The group is removed before it is added because a view can have only one
	 * parent.
	 */
	protected void updateSectionPosition(int scrollY) {
		int sectionTop = headerSection.getTop();
		ViewGroup mainButtonsParent = (ViewGroup) mainButtons.getParent();

		if (sectionTop < 0 || scrollY >= 2) {
			if (mainButtonsParent == headerSection) {
				mainButtonsParent.removeView(mainButtons);
				fixedSection.addView(mainButtons);
				fixedSection.setVisibility(View.VISIBLE);
			}
		} else {
			if (sectionTop >= 0) {
				if (mainButtonsParent == fixedSection) {
					mainButtonsParent.removeView(mainButtons);
					headerSection.addView(mainButtons);
					fixedSection.setVisibility(View.GONE);
				}
			}
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With bound cards, ActivityFinisher.finishAll runs and PayBankList reopens, sliding in
		// from the left; with none, the exit dialog appears. Super is skipped either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (BaseActivity.getBindCardInfo()
					.size() > 0) {
				ActivityFinisher.finishAll();
				// 返回绑卡列表
				Intent intent = new Intent(PayChooseBank.this,
						PayBankList.class);
				startActivity(intent);
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			} else {
				createExitDialog(this, inflater).show();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
