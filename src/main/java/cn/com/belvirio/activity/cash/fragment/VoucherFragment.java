/*
 * Shows the count of unused vouchers and a rule text, and opens the voucher list screen for the
 * unused, used or expired group the user taps. When the view is created and the network is
 * available, two tasks start: CountVouchersTask queries coupons with the unused status to fill the
 * count, and LoadTipTask fetches a MemberTxRule through ReminderDao for the tip text. Each tap on
 * one of the three group layouts checks the network again and starts a ListVouchersTask with that
 * group's status, which opens VoucherActivity when vouchers come back. Each task shows its own
 * loading dialog in onPreExecute and dismisses it when its result arrives.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.VoucherActivity;
import cn.com.belvirio.activity.cash.api.CouponService;
import cn.com.belvirio.activity.cash.model.CouponListResult;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

@SuppressLint("ValidFragment")
public class VoucherFragment extends Fragment implements View.OnClickListener {
	private View view;
	private Context context;
	/**
	 * These status codes are sent to CouponService as strings: 0 for unused, 1 for used and 9 for
	 * expired. They match the three layouts handled in onClick.
	 */
	private int statusUnused = 0;
	private int statusUsed = 1;
	private int statusExpired = 9;
	private TextView tipText;

	@SuppressLint("ValidFragment")
	private TextView voucherCountText;
	private MemberInfo2 userInfo;

	/**
	 * This is the only constructor, so context always comes from the creator; nothing in this
	 * class falls back to the activity if it is null.
	 */
	public VoucherFragment(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_huibaodai_voucher, container, false);
		initViews();
		return view;
	}

	private void initViews() {

		voucherCountText = (TextView) view.findViewById(R.id.tv_voucher_all);
		tipText = (TextView) view.findViewById(R.id.voucher_tip_context);
		// Without a network neither task starts, so the count and tip keep their layout values.
		// The listeners are still bound below, and each click repeats the network check.
		if (NetworkUtils.isNetworkAvailable(context)) {
			new CountVouchersTask().execute(statusUnused);
			new LoadTipTask().execute();
		} else {
			DialogUtils.showLongToast(context, "请检查网络状况！");
		}
		bindClickListeners();
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			switch (v.getId()) {
			case R.id.ly_voucher_unused:
				new ListVouchersTask().execute(statusUnused);
				break;
			case R.id.ly_voucher_used:
				new ListVouchersTask().execute(statusUsed);
				break;
			case R.id.ly_voucher_expired:
				new ListVouchersTask().execute(statusExpired);
				break;
			default:
				break;
			}
		} else {
			DialogUtils.showLongToast(context, "请检查网络状况！");
		}
	}

	private void bindClickListeners() {
		RelativeLayout layoutUnused = (RelativeLayout) view.findViewById(R.id.ly_voucher_unused);
		layoutUnused.setOnClickListener(this);
		RelativeLayout layoutUsed = (RelativeLayout) view.findViewById(R.id.ly_voucher_used);
		layoutUsed.setOnClickListener(this);
		RelativeLayout layoutExpired = (RelativeLayout) view.findViewById(R.id.ly_voucher_expired);
		layoutExpired.setOnClickListener(this);
	}

	private class CountVouchersTask extends AsyncTask<Integer, CouponListResult, CouponListResult> {

		Dialog progressDialog;

		@Override
		protected CouponListResult doInBackground(Integer... params) {
			return queryVoucherCount(params);
		}

		@Override
		protected void onPostExecute(CouponListResult result) {
			showVoucherCount(result);
		}

		@Override
		protected void onPreExecute() {
			// Both this task and LoadTipTask open a dialog at startup, so two can be showing at
			// once; each task keeps and dismisses only its own.
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		protected CouponListResult queryVoucherCount(Integer... params) {
			// Without a session no query is made, and showVoucherCount reports the null as no
			// result.
			if (BaseActivity.session == null) {
				return null;
			}
			// The status is turned into a string by concatenation, for example statusUnused 0
			// becomes "0".
			CouponListResult respone = CouponService.queryCoupons(BaseActivity.session.memberId, BaseActivity.session.sessionId, params[0] + "");
			return respone;
		}

		protected void showVoucherCount(CouponListResult result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null result shows the no-result message and status "1" shows the slow-network
			// message. Any other status writes the count with the 张 suffix, for example count 3
			// gives "3张".
			if (result == null) {
				DialogUtils.showSimpleMessage(context, "提示", getResources().getString(R.string.no_result));
			} else if ("1".equals(result.status)) {
				DialogUtils.showSimpleMessage(context, "提示", getResources().getString(R.string.network_slow_info));
			} else {
				if (result != null) {

					voucherCountText.setText(result.count + "张");

				} else {
					voucherCountText.setText("暂无数据");
					DialogUtils.showLongToast(context, "系统异常！");
				}
			}
		}
	}
	class LoadTipTask extends AsyncTask<Void, MemberTxRule, MemberTxRule>{
		Dialog progressDialog;

		@Override
		protected MemberTxRule doInBackground(Void... params) {
			return queryTip(params);
		}

		@Override
		protected void onPostExecute(MemberTxRule result) {
			showTip(result);

		}
		@Override
        protected void onPreExecute() {
            progressDialog = DialogUtils.showLoadingDialog(context, this);
        }

		protected MemberTxRule queryTip(Void... params){
			ReminderDao reminderDao = new ReminderDao(context);
			// The rule is fetched through ReminderDao with no session check or CouponService call.
			// If the rule comes back null, showTip leaves the tip text as it was.
			MemberTxRule memberTxRule = reminderDao.findReminderInfo("7");
			return memberTxRule;

		}

		protected void showTip(MemberTxRule result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			if (result != null) {
				tipText.setText(result.ruleContent);
			}
		}
		

	}
	private class ListVouchersTask extends AsyncTask<Integer, CouponListResult, CouponListResult> {

		Dialog progressDialog;

		@Override
		protected CouponListResult doInBackground(Integer... params) {
			return queryVouchers(params);
		}

		@Override
		protected void onPostExecute(CouponListResult result) {
			openVoucherList(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
        	progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		protected CouponListResult queryVouchers(Integer... params) {
			if (BaseActivity.session == null) {

				return null;
			}
			CouponListResult respone = CouponService.queryCoupons(BaseActivity.session.memberId, BaseActivity.session.sessionId, params[0] + "");
			return respone;

		}

		protected void openVoucherList(CouponListResult result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result == null) {
				DialogUtils.showSimpleMessage(context, "提示", getResources().getString(R.string.no_result));
			} else if ("1".equals(result.status)) {
				DialogUtils.showSimpleMessage(context, "提示", getResources().getString(R.string.network_slow_info));
			} else {
				if (result != null) {
					// A non-empty list starts VoucherActivity with the whole result under the
					// "voucher" extra, so CouponListResult has to be Serializable or Parcelable
					// for putExtra. An empty list only shows a toast.
					if (result.vouchers.size() != 0) {
						Intent openListIntent = new Intent(context, VoucherActivity.class);
						openListIntent.putExtra("voucher", result);
						startActivity(openListIntent);
					} else {
						DialogUtils.showLongToast(context, "暂时没有相关记录");
					}

				} else {
					DialogUtils.showLongToast(context, "系统异常！");
				}
			}
		}
	}
}
