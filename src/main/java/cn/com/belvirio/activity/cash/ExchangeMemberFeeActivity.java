/*
 * Lets a member exchange cash for a membership fee product. On start, two background tasks run
 * side by side: one loads the product list from MemberApi into the list view, and the other reads
 * a locally stored rule text for the tip area. Confirming runs a two-step chain.
 * ConfirmExchangeTask creates an order for RenewalProductAdapter.selectedProduct, and on success
 * it starts ExchangeFeeTask, which submits the order number to CashApi and toasts the reply. The
 * tasks share the session's member phone and the adapter's static selection rather than passing
 * them as parameters.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.api.CashApi;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.my12580.adapter.RenewalProductAdapter;
import cn.com.belvirio.activity.my12580.api.ApiResult;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.BookingOrder2;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 * 兑换会员费页面
 *
 */
public class ExchangeMemberFeeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives a RenewalProductAdapter once the products load. The product used for the exchange
	 * is later read from RenewalProductAdapter.selectedProduct.
	 */
	private CustomListView memberList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_exchange_member_fee);
		final TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton left = titleBar.getLeftButton();
		left.setImageResource(R.drawable.top_back);
		left.setOnClickListener(new ExchangeFeeBackListener(ExchangeMemberFeeActivity.this));
		initViews();
	}

	private void initViews(){
		memberList = (CustomListView) findViewById(R.id.member_pay_listview);
		// Both tasks start at once and each opens its own loading dialog.
		new LoadFeeListTask().execute();
		new LoadTipTask().execute();
	}



	/**
	 * Reads the rule stored under key "8" from the local ReminderDao on a background thread and
	 * shows its text in tv_tip_context. A null rule leaves the tip as laid out.
	 */
	class LoadTipTask extends AsyncTask<Void,Void,MemberTxRule>{
		Dialog progressDialog;
		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(ExchangeMemberFeeActivity.this, this);
		}

		@Override
		protected MemberTxRule doInBackground(Void... params) {
			return request(params);
		}

		@Override
		protected void onPostExecute(MemberTxRule result) {
			showTip(result);
		}

		protected MemberTxRule request(Void... params){
			ReminderDao reminderDao = new ReminderDao(ExchangeMemberFeeActivity.this);
			return reminderDao.findReminderInfo("8");
		}

		protected void showTip(MemberTxRule result){
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result != null ) {
				((TextView)findViewById(R.id.tv_tip_context)).setText(result.ruleContent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Starts the two-step exchange: the order is created first, and the exchange is submitted
		// only after that step succeeds.
		case R.id.btn_confirm:
			new ConfirmExchangeTask().execute();
			break;

		default:
			break;
		}
	}

	/**
	 * 加载产品列表
	 *
	 */
	public class LoadFeeListTask extends AsyncTask<Void, Void, ApiResult> {
		ExchangeMemberFeeActivity owner() {
			return ExchangeMemberFeeActivity.this;
		}


		Dialog progressDialog;
		@Override
		protected ApiResult doInBackground(Void... params) {
			return request(params);
		}


		@Override
		protected void onPostExecute(ApiResult result) {
			showFeeList(result);

		}

		protected ApiResult request(Void... params) {
			// Runs on the background thread through doInBackground.
			return MemberApi.queryProducts("2","2");
		}

		/**
		 * Dismisses the loading dialog, then picks exactly one outcome. A null result shows a
		 * no-result dialog with the finish listener, message "1" shows the slow-network dialog
		 * with the close listener, an empty item list shows no-result with the exit listener, and
		 * any other result fills the list. The null check must come first, because the later
		 * branches read fields of result.
		 */
		protected void showFeeList(ApiResult result) {
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			if(result==null){
				DialogUtils.showInputDialogNoCancel(ExchangeMemberFeeActivity.this,
						"", getResources().getString(R.string.no_result), new FeeDialogFinishListener(LoadFeeListTask.this));
			}
			else if("1".equals(result.message)){
				DialogUtils.showInputDialogNoCancel(ExchangeMemberFeeActivity.this, "", getResources().getString(R.string.network_slow_info), new FeeDialogCloseListener(LoadFeeListTask.this));
			}
			else if(result.items.size()==0){
				DialogUtils.showInputDialogNoCancel(ExchangeMemberFeeActivity.this,
						"", getResources().getString(R.string.no_result), new FeeDialogExitListener(LoadFeeListTask.this));
			}
			else {
				memberList.setAdapter(new RenewalProductAdapter(ExchangeMemberFeeActivity.this, result.items));
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(ExchangeMemberFeeActivity.this,this);
		}

	}

	/**
	 * 会员费兑换任务
	 * 1、创建订单
	 * 2、提交兑换
	 */
	public class ConfirmExchangeTask extends AsyncTask<Void, Void, BookingOrder2> {
		ExchangeMemberFeeActivity owner() {
			return ExchangeMemberFeeActivity.this;
		}


		Dialog progressDialog;
		@Override
		protected BookingOrder2 doInBackground(Void... params) {
			return request(params);
		}

		@Override
		protected void onPostExecute(BookingOrder2 result) {
			handleResult(result);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(ExchangeMemberFeeActivity.this,this);
		}

		/**
		 * Creates an order for selectedProduct's id and price under the session's member phone.
		 * When the phone is empty, no call is made and null is returned, which handleResult treats
		 * the same as a failed call.
		 */
		protected BookingOrder2 request(Void... params) {
			BookingOrder2 b1 = null;
			//1、创建订单
			if(!session.memberPhone.equals("")){
				b1 = MemberApi.createProductOrder(RenewalProductAdapter.selectedProduct.id, session.memberPhone, "",
						RenewalProductAdapter.selectedProduct.price, "1");
			}
			return b1;
		}

		/**
		 * A null result shows a no-result dialog whose listener receives this task. Code "1" only
		 * toasts the slow-network text and stops. Any other code passes result.orderNo to a new
		 * ExchangeFeeTask, so the exchange is submitted only after an order exists.
		 */
		protected void handleResult(BookingOrder2 result){

			super.onPostExecute(result);
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}

			if (result == null) {
				DialogUtils.showInputDialogNoCancel(ExchangeMemberFeeActivity.this,
						"", getResources().getString(R.string.no_result), new FeeActivityFinishListener(this));
			}
			else if ("1".equals(result.code)) {
				DialogUtils.showLongToast(ExchangeMemberFeeActivity.this, getResources().getString(R.string.network_slow_info));
			}
			else{
				//2、提交兑换
				ExchangeFeeTask task = new ExchangeFeeTask();
				task.execute(result.orderNo);
			}

		}
	}

	/**
	 * 兑换查询任务
	 * 1、提交到服务器
	 * 2、显示结果
	 */
	public class ExchangeFeeTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return request(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showMessage(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * params[0] is the order number from ConfirmExchangeTask and goes in as the first argument
		 * of cashBackPay. The second argument is the selected product's price, followed by fixed
		 * product, element and type values. With an empty member phone the method returns null and
		 * makes no call.
		 */
		protected String request(String... params) {
			if(!session.memberPhone.equals("")){
				String userId = params[0];
				String taskId = RenewalProductAdapter.selectedProduct.price;
				String phone = session.memberPhone;
				String productId = "member";
				String element = "0";
				String type = "4";
				return CashApi.cashBackPay(userId,taskId,phone,productId,element,type);
			}else{
				return null;
			}
		}

		/**
		 * Shows the string returned by cashBackPay as a long toast.
		 */
		protected void showMessage(String result) {
			DialogUtils.showLongToast(ExchangeMemberFeeActivity.this, result);
			super.onPostExecute(result);
		}
	}
}
