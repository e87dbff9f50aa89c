/*
 * Shows the cash account tab: the balance, the withdrawal rule text, and rows for cashback
 * records, withdrawal records, voucher exchange and member-fee deduction. Each server call runs in
 * an AsyncTask inner class. Its onPreExecute shows a loading dialog, its doInBackground hands off
 * to a fetch method, and its onPostExecute hands off to a display method that dismisses the dialog
 * before using the result. CashSummaryTask and CashTipTask fill the shared fields cashInfo and
 * txRule on the main thread, and onClick reads them when the withdraw button is pressed. The
 * context field must be set before onCreateView, because initViews and every task use it.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.CashBackInfoActivity;
import cn.com.belvirio.activity.cash.ExchangeMemberFeeActivity;
import cn.com.belvirio.activity.cash.ExchangeVoucherActivity;
import cn.com.belvirio.activity.cash.GetCashActivity;
import cn.com.belvirio.activity.cash.api.ActivityApi;
import cn.com.belvirio.activity.cash.api.CashApi;
import cn.com.belvirio.activity.cash.model.CashWithdrawRecord;
import cn.com.belvirio.activity.cash.model.ExchangeProductResult;
import cn.com.belvirio.activity.cash.model.CashInfo;
import cn.com.belvirio.activity.cash.model.ItemListResult;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

public class CashFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	private TextView tipText, cashAllText;
	/**
	 * Latest account data from CashSummaryTask. It stays null until the first summary arrives, and
	 * the withdraw button does nothing while it is null.
	 */
	private CashInfo cashInfo;
	/**
	 * Withdrawal rule from CashTipTask. Its txFee is the lowest balance that allows a withdrawal,
	 * and its ruleContent fills tipText.
	 */
	private MemberTxRule txRule;
	/**
	 * Used for network checks, toasts, dialogs and intents. It comes from the one-argument
	 * constructor or, if that was not used, from the host activity in onCreate.
	 */
	private Context context;
	
	public CashFragment(Context context){
		this.context = context;
	}
	
	/**
	 * Leaves context null; onCreate then fills it from getActivity. This is also the constructor
	 * the framework uses when it re-creates the fragment.
	 */
	public CashFragment(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so initViews already has a context.
		if (context == null) {
			context = getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_huibaodai_cash, container, false);
		initViews();
		return rootView;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Each resume starts a fresh summary fetch, so cashInfo and the balance label are reloaded
		// whenever the fragment returns to the foreground, for example after GetCashActivity
		// closes.
		if (NetworkUtils.isNetworkAvailable(context)){
			new CashSummaryTask().execute(new Void[0]);
		}else {
			DialogUtils.showLongToast(context, "请检查网络状况！");
		}
	}

	private void initViews(){	
		tipText = (TextView) rootView.findViewById(R.id.cash_tip_context);
		cashAllText = (TextView) rootView.findViewById(R.id.tv_cash_all);
		
		// Both requests are started together, and each task shows and dismisses its own loading
		// dialog.
		if (NetworkUtils.isNetworkAvailable(context)){
			new CashTipTask().execute(new Void[0]);
			new CashSummaryTask().execute(new Void[0]);
		}else {
			DialogUtils.showLongToast(context, "请检查网络状况！");
		}	
		// Listeners are attached even when offline, so a later tap can retry once the network is
		// back.
		setClickListeners();
		
		// When both session flags are "1", the member-fee row is hidden, so the listener set on it
		// cannot be reached by a tap.
		if (BaseActivity.session.memberFlag.equals("1") && BaseActivity.session.memberFeeFlag.equals("1")){
			RelativeLayout ly_cash_dihuiyuan = (RelativeLayout) rootView.findViewById(R.id.ly_cash_dihuiyuan);
			ly_cash_dihuiyuan.setVisibility(View.GONE);
		}
	}
	
	//设置点击监听
	private void setClickListeners(){
		//返现
		RelativeLayout ly_cash_fanxian = (RelativeLayout) rootView.findViewById(R.id.ly_cash_fanxian);
		ly_cash_fanxian.setOnClickListener(this);
		
		//提现
		RelativeLayout ly_cash_tixian = (RelativeLayout) rootView.findViewById(R.id.ly_cash_tixian);
		ly_cash_tixian.setOnClickListener(this);
		
		//兑换代金券
		RelativeLayout ly_cash_duihuan = (RelativeLayout) rootView.findViewById(R.id.ly_cash_duihuan);
		ly_cash_duihuan.setOnClickListener(this);
		//抵会员费
		RelativeLayout ly_cash_dihuiyuan = (RelativeLayout) rootView.findViewById(R.id.ly_cash_dihuiyuan);
		ly_cash_dihuiyuan.setOnClickListener(this);
		
		//去提现
		Button btn_get_cash = (Button) rootView.findViewById(R.id.btn_get_cash);
		btn_get_cash.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every action, even the plain start of the member-fee activity, is refused with the
		// network toast when offline.
		if (NetworkUtils.isNetworkAvailable(context)){
			// Only the withdraw case builds an intent here. The other cases start their own task
			// or activity and leave this null.
			Intent intent = null;		
			switch (v.getId()) {
				case R.id.ly_cash_fanxian:
					new CashBackTask().execute(new Void[0]);
					break;
					
				case R.id.ly_cash_tixian:			
					new WithdrawRecordTask().execute(new Void[0]);
					break;
					
				case R.id.btn_get_cash:
					// If CashTipTask has not stored a rule yet, a default MemberTxRule is created
					// here and kept in txRule for later clicks.
					if (txRule == null) {
						txRule = new MemberTxRule();
					}
					if (cashInfo != null) {
						// If either string does not parse as a float, the click does nothing. For example, a balance "5.00" against
						// txFee "10" shows the shortfall toast, while "10" against "10" proceeds.
						float balance, fee;
						try {
							balance = Float.valueOf(cashInfo.getBalance());
							fee = Float.valueOf(txRule.txFee);
						} catch (NumberFormatException e) {
							return;
						}
						if (balance < fee) {
							DialogUtils.showLongToast(context,"提现金额" + txRule.txFee + "元起，您的余额不足！");
							return;
						} else {
							intent = new Intent(context,GetCashActivity.class);
							// GetCashActivity receives the balance as the unparsed string, along
							// with the whole rule object.
							intent.putExtra("cash", cashInfo.getBalance());
							intent.putExtra("txRule", txRule);
						}
					} else {
						return;
					}
					break;
					
				case R.id.ly_cash_duihuan:
					new ExchangeVoucherTask().execute(new Void[0]);
					break;
					
				case R.id.ly_cash_dihuiyuan:
					startActivity(new Intent(context,ExchangeMemberFeeActivity.class));
					break;
					
				default:
					break;
			}
			if (intent != null) {
				// Only the withdraw screen is started for a result, with request code 0; the other
				// screens use plain startActivity.
				startActivityForResult(intent, 0);
			}
		}else {
			DialogUtils.showLongToast(context, "请检查网络状况！");
		}
	}
	

	/**
	 * 兑换代金券
	 */
	class ExchangeVoucherTask extends AsyncTask<Void, Void, ExchangeProductResult> {
		Dialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		@Override
		protected ExchangeProductResult doInBackground(Void... params) {
			return fetchExchangeInfo(params);
		}

		protected ExchangeProductResult fetchExchangeInfo(Void... params) {
			// Without a session there is no user id to query, so null is returned and shown as the
			// generic error toast.
			if (BaseActivity.session == null) {return null;}
			return ActivityApi.queryActivityProduct(BaseActivity.session.userId, "");
		}

		@Override
		protected void onPostExecute(ExchangeProductResult result) {
			onExchangeResult(result);		
		}
		
		protected void onExchangeResult(ExchangeProductResult result) {	
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A code of "0" means success, and the whole result goes to ExchangeVoucherActivity
			// under "exResult". Any other code, or a null result, gives the error toast instead.
			if (result != null && result.code.equals("0")) {
				Intent intent = new Intent(context, ExchangeVoucherActivity.class);
				intent.putExtra("exResult", result);
				startActivity(intent);
			} else {
				DialogUtils.showLongToast(context, "系统异常！");
			}
		}
	}
	

	/**
	 * 现金账户
	 */
	class CashSummaryTask extends AsyncTask<Void, Void, CashInfo> {
		Dialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog == null) {
				progressDialog = DialogUtils.showLoadingDialog(context, this);
			}
		}

		@Override
		protected CashInfo doInBackground(Void... params) {
			return fetchCashSummary(params);
		}
		
		protected CashInfo fetchCashSummary(Void... params) {
			// A missing session yields null, which showCashSummary turns into the error toast and
			// the "暂无数据" label.
			if (BaseActivity.session == null) {return null;}
			return CashApi.queryDeposit();
		}
		
		@Override
		protected void onPostExecute(CashInfo result) {
			showCashSummary(result);	
		}

		protected void showCashSummary(CashInfo result) {	
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result == null) {
				DialogUtils.showLongToast(context, "系统异常！");
				cashAllText.setText("暂无数据");
			} else {
				// Stored even when the balance is empty. A withdraw click then fails to parse ""
				// as a float and does nothing.
				cashInfo = result;
				// An empty balance leaves the label unchanged; otherwise a balance of "12.50"
				// shows as "¥12.50".
				if (!cashInfo.getBalance().equals("")) {
					cashAllText.setText("¥" + cashInfo.getBalance());
				}
			}
		}
	}
	

	/**
	  * 提现规则提示
	  */
	class CashTipTask extends AsyncTask<Void, Void, MemberTxRule> {
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		@Override
		protected MemberTxRule doInBackground(Void... params) {
			return fetchCashTip(params);
		}
		
		protected MemberTxRule fetchCashTip(Void... params) {
			// Unlike the summary and exchange tasks, this fetch does not check the session first.
			return CashApi.queryTxRule();
		}
		
		@Override
		protected void onPostExecute(MemberTxRule result) {
			showCashTip(result);	
		}

		protected void showCashTip(MemberTxRule result) {		
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null rule keeps the previous txRule and tip text.
			if (result != null) {
				txRule = result;
				// Each literal backslash-r-backslash-n sequence (four characters, not control
				// codes) becomes one real newline, so the rule text breaks into lines.
				tipText.setText(txRule.ruleContent.replace("\\r\\n", "\n"));
			}
		}
	}
	
	
	/**
	 * 返现记录
	 */
	public class CashBackTask extends AsyncTask<Void, Void, ItemListResult> {
		Dialog progressDialog;	
		
		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		@Override
		protected ItemListResult doInBackground(Void... params) {
			return fetchCashRecords(params);
		}
		
		protected ItemListResult fetchCashRecords(Void... params) {
			return CashApi.queryRechargeRecords();
		}
		
		@Override
		protected void onPostExecute(ItemListResult result) {
			showCashRecords(result);	
		}

		protected void showCashRecords(ItemListResult result) {		
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}	
			if (result == null) {
				DialogUtils.showLongToast(context, "系统异常！");
			} else {
				// An empty record list gives a toast instead of opening an empty screen.
				if (result.records.size() == 0) {
					DialogUtils.showLongToast(context, "暂无返现记录！");
				} else {
					Intent intent = new Intent(context, CashBackInfoActivity.class);
					// Type 1 marks cashback records. WithdrawRecordTask opens the same activity
					// with type 2.
					intent.putExtra("type", 1);
					intent.putExtra("list", result.records);
					startActivity(intent);
				}
			}
		}	
	}
	

	/**
	 * 提现记录
	 */
	public class WithdrawRecordTask extends AsyncTask<Void, Void, ArrayList<CashWithdrawRecord>> {
		Dialog progressDialog;	
		
		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		@Override
		protected ArrayList<CashWithdrawRecord> doInBackground(Void... params) {
			return fetchWithdrawRecords(params);
		}
		
		protected ArrayList<CashWithdrawRecord> fetchWithdrawRecords(Void... params) {
			return CashApi.queryWithdrawRecords();
		}

		@Override
		protected void onPostExecute(ArrayList<CashWithdrawRecord> result) {
			showWithdrawRecords(result);	
		}

		protected void showWithdrawRecords(ArrayList<CashWithdrawRecord> result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result == null) {
				DialogUtils.showLongToast(context, "系统异常！");
			} else {
				// As with cashback records, an empty list only shows a toast and starts no
				// activity.
				if (result.size() == 0) {
					DialogUtils.showLongToast(context, "暂无提现记录！");
				} else {
					Intent intent = new Intent(context,CashBackInfoActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("list", result);
					startActivity(intent);
				}
			}
		}
	}
}
