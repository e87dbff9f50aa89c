/*
 * Exchanges a cash balance for a voucher product. The "exResult" extra supplies the member type
 * and the voucher list. The first voucher is shown and its productId becomes voucherCode, while a
 * popup lists every voucher through VoucherAdapter. The tip rule is loaded from local storage when
 * a network is available. The exchange button sends voucherCode with the session's phone and user
 * id through ExchangeTask, and its outcome opens a two-button dialog whose listeners receive an
 * intent for HBDMainActivity.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.api.ActivityApi;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.cash.model.ExchangeProductInfo;
import cn.com.belvirio.activity.cash.model.ExchangeProductResult;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.cash.model.ProductExchangeResult;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

public class ExchangeVoucherActivity extends BaseActivity implements View.OnClickListener {

	//提示信息
	private TextView exchangeTipText;

	private TextView memberLevelText;
	TextView discountText, priceText, salePriceText;

	//抵用券id
	String voucherCode = "";
	//抵用券列表
	ArrayList<ExchangeProductInfo> vouchers;
	//popup
	PopupWindow popupWindow;
	/**
	 * Content view of popupWindow, inflated once in bindData. initPopup finds the voucher list
	 * inside it, so it must exist before initPopup runs.
	 */
	private View popupView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_huibaodai_exchange_voucher);
		final TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton left = titleBar.getLeftButton();
		left.setImageResource(R.drawable.top_back);
		left.setOnClickListener(new VoucherFinishListener(ExchangeVoucherActivity.this));
		initViews();
		// bindData must follow initViews because it writes into the text views found there.
		bindData();
		//加载提示规则
		if (NetworkUtils.isNetworkAvailable(ExchangeVoucherActivity.this)) {
			// Reached only when NetworkUtils reports a connection; otherwise a toast shows and the
			// tip text stays as laid out.
			new LoadTipTask().execute();
		} else {
			DialogUtils.showLongToast(ExchangeVoucherActivity.this, "");
		}
	}

	private void initViews(){
		memberLevelText = (TextView) findViewById(R.id.tv_member_mlevel);
		discountText = (TextView) findViewById(R.id.tv_discount);
		priceText = (TextView) findViewById(R.id.tv_price);
		salePriceText = (TextView) findViewById(R.id.tv_salePrice);
		exchangeTipText = (TextView) findViewById(R.id.exchange_tip_context);
	}


	/**
	 * Reads the ExchangeProductResult from the "exResult" extra. Type "1" or "2" sets the member
	 * level text, and other types leave it unchanged. A non-null productInfos becomes vouchers,
	 * and a non-empty list preselects item 0: its productId is the code sent on exchange, and its
	 * discount, price and sale price fill the three texts.
	 */
	private void bindData() {
		//传递对象
		ExchangeProductResult result = (ExchangeProductResult) getIntent().getSerializableExtra("exResult");
		//设置会员用户描述信息
		if (result.type.equals("1")) {
			memberLevelText.setText("");
		} else if (result.type.equals("2")) {
			memberLevelText.setText("");
		}

		if (result.productInfos != null) {
			vouchers = result.productInfos;
		}

		if (vouchers != null && vouchers.size() != 0) {
			voucherCode = vouchers.get(0).productId;
			discountText.setText(vouchers.get(0).discount + "");
			priceText.setText(vouchers.get(0).price + "");
			salePriceText.setText(vouchers.get(0).salePrice + "");
		}
		//生成pops
		if (popupWindow == null) {
			popupView = View.inflate(ExchangeVoucherActivity.this,
					R.layout.pop_cash_exchange_voucher, null);
			// The popup is full width and one third of the screen height; for example, a 1920 px
			// tall screen gives 640 px.
			popupWindow = new PopupWindow(popupView,
					ViewGroup.LayoutParams.MATCH_PARENT, getResources()
					.getDisplayMetrics().heightPixels / 3);
			// Touches outside the popup close it.
			popupWindow.setOutsideTouchable(true);
		}
		// Runs on every bindData call and sets a fresh VoucherAdapter that reads the shared
		// vouchers field.
		initPopup();
	}

	private void initPopup() {
		LinearLayout layout = (LinearLayout) popupView
				.findViewById(R.id.popup4Layout);
		ListView listview = (ListView) layout.findViewById(R.id.lv_product);
		VoucherAdapter voucherAdapter = new VoucherAdapter();
		listview.setAdapter(voucherAdapter);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_exchange:
				// The exchange runs only with a network; without one, only a toast is shown.
				if(NetworkUtils.isNetworkAvailable(ExchangeVoucherActivity.this)){
					new ExchangeTask().execute();
				}else {
					DialogUtils.showLongToast(ExchangeVoucherActivity.this,"网络不给力,请帮忙检查下您的网络");
				}
				break;
			case R.id.ly_exchange_voucher_yes:
				// The dropdown toggles only when there are two or more vouchers; with fewer, the
				// tap does nothing. Each toggle also animates im_arrow, using cycle when opening
				// and cycle_back when closing.
				if (vouchers.size() >= 2) {
					if(popupWindow!=null){
						if (popupWindow.isShowing()) {
							popupWindow.dismiss();
							View imView = findViewById(R.id.im_arrow);
							Animation animation = AnimationUtils.loadAnimation(this, R.anim.cycle_back);
							imView.startAnimation(animation);
						} else {
							popupWindow.showAsDropDown(v);
							View imView = findViewById(R.id.im_arrow);
							Animation animation = AnimationUtils.loadAnimation(this, R.anim.cycle);
							imView.startAnimation(animation);
						}
				}}
				break;
		}
	}

	/**
	 * Shows the result dialog using the dialog_input layout, with errorInfo as its body in both
	 * branches. When flag is true, both buttons get listeners that receive the dialog and the
	 * HBDMainActivity intent. When flag is false, the first button gets a listener that receives
	 * the intent and the second gets one that receives only the dialog.
	 */
	private void showDialog(Boolean flag, String errorInfo) {
		final Dialog dg = new Dialog(this, R.style.credit_dialog);
		dg.show();
		Window dlgWin = dg.getWindow();
		dlgWin.setContentView(R.layout.dialog_input);
		TextView dialogTitle = (TextView) dlgWin.findViewById(R.id.cusdialog_title);
		TextView dialogContext = (TextView) dlgWin.findViewById(R.id.cusdialog_context);
		Button btn1 = (Button) dlgWin.findViewById(R.id.btn_sure);
		Button btn2 = (Button) dlgWin.findViewById(R.id.btn_cancel);
		Intent intent = new Intent(ExchangeVoucherActivity.this, HBDMainActivity.class);
		if (flag) {
			dialogContext.setText(errorInfo);
			btn1.setText("");
			btn2.setText("查看代金券账户");
			btn1.setOnClickListener(new VoucherDismissOpenFragment0Listener(ExchangeVoucherActivity.this, dg, intent));
			btn2.setOnClickListener(new VoucherDismissOpenFragment1Listener(ExchangeVoucherActivity.this, dg, intent));
		} else if (!flag) {
			dialogContext.setText(errorInfo);
			btn1.setText("返回现金用户");
			btn2.setText("");
			btn1.setOnClickListener(new VoucherDismissOpenFragmentListener(ExchangeVoucherActivity.this, dg, intent));
			btn2.setOnClickListener(new VoucherDismissListener(ExchangeVoucherActivity.this, dg));
		}
	}

	/**
	 * Posts the exchange for voucherCode on a background thread. With no session, the call is
	 * skipped and null is returned.
	 */
	class ExchangeTask extends AsyncTask<Void, Void, ProductExchangeResult> {
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(
					ExchangeVoucherActivity.this, this);
		}

		@Override
		protected ProductExchangeResult doInBackground(Void... params) {
			return request(params);
		}

		protected ProductExchangeResult request(Void... params) {
			return session == null ? null
					: ActivityApi.exchangeActiveProduct("", session.memberPhone,
					session.userId, voucherCode, "", "", "");
		}

		@Override
		protected void onPostExecute(ProductExchangeResult result) {
			handleResult(result);
		}

		/**
		 * Success needs code "0". State "1" then shows the success dialog and stores the first
		 * voucher's price under "voucherMoney" in the "have_voucher" preferences, while state "0"
		 * shows the failure dialog with the server's error text. Any other state only dismisses
		 * the loader. A null result or any other code shows a simple message.
		 */
		protected void handleResult(ProductExchangeResult result) {
			super.onPostExecute(result);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result != null && result.code.equals("0")) {
				if (result.state.equals("1")) {
					showDialog(true, "");
					SharedPreferences sp = getSharedPreferences("have_voucher", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("voucherMoney", vouchers.get(0).price);
					editor.commit();
				} else if (result.state.equals("0")) {
					showDialog(false, result.error);
				}
			} else {
				DialogUtils.showSimpleMessage(ExchangeVoucherActivity.this, "", "");
			}
		}
	}


	/**
	 * 加载提示规则
	 */
	class LoadTipTask extends AsyncTask<Void, Void, MemberTxRule> {

		Dialog progressDialog;

		@Override
		protected MemberTxRule doInBackground(Void... params) {
			return request(params);
		}

		@Override
		protected void onPostExecute(MemberTxRule result) {
			showTip(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(ExchangeVoucherActivity.this, this);
		}

		protected MemberTxRule request(Void... params) {
			ReminderDao reminderDao = new ReminderDao(ExchangeVoucherActivity.this);
			return reminderDao.findReminderInfo("5");
		}

		/**
		 * Dismisses the loader, then shows the rule read under key "5", or a fallback text when
		 * none is stored.
		 */
		protected void showTip(MemberTxRule result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result == null) {
				exchangeTipText.setText("暂时未获取到数据");
			} else {
				exchangeTipText.setText(result.ruleContent);
			}
		}
	}


	/**
	 * Backs the popup list from vouchers. Each row shows one voucher's price, and its button area
	 * gets a VoucherAreaSelectListener holding this adapter and the row position.
	 */
	class VoucherAdapter extends BaseAdapter {
		ExchangeVoucherActivity owner() {
			return ExchangeVoucherActivity.this;
		}


		@Override
		public int getCount() {
			// The count follows the shared vouchers list assigned in bindData.
			return vouchers.size();
		}

		@Override
		public Object getItem(int position) {
			return vouchers.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(ExchangeVoucherActivity.this);
			View v = inflater.inflate(R.layout.item_pop_cash_exchange_voucher, null);
			TextView price = (TextView) v.findViewById(R.id.tv_price);
			price.setText(vouchers.get(position).price);
			LinearLayout ln = (LinearLayout) v.findViewById(R.id.btn_layout);
			ln.setOnClickListener(new VoucherAreaSelectListener(VoucherAdapter.this, position));
			return v;
		}
	}
}
