/*
 * Shows one of three voucher groups (unused, used, expired) in a single list with an empty-state
 * message, and switches groups from tab text views. initViews wires six tab views and loads the
 * unused group. Each tab click sets filterStatus and starts a new LoadCouponsTask with that value.
 * When a result arrives, showCoupons picks the adapter, the empty message and which of the three
 * tab layouts is visible. It reads filterStatus as it is at that moment, not the value the task
 * was started with.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.adapter.VoucherNewAdapter;
import cn.com.belvirio.activity.cash.api.CouponService;
import cn.com.belvirio.activity.cash.model.CouponInfo;
import cn.com.belvirio.activity.cash.model.CouponListResult;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class VoucherListFragment extends Fragment implements View.OnClickListener {

	private View view;
	private Context context;
	// 0 = unused, 1 = used, 9 = expired
	private int filterStatus;
	private ListView voucherList;
	private LinearLayout unusedLayout;
	private LinearLayout usedLayout;
	private TextView usedTab1;
	private TextView usedTab2;
	private TextView usedTab3;
	private TextView expiredTab1;
	private TextView expiredTab2;
	private TextView expiredTab3;
	private TextView emptyText;
	/**
	 * Holds the empty message the layout was inflated with, so it can be put back after the used
	 * or expired messages have replaced it.
	 */
	private CharSequence unusedEmptyText;
	private LinearLayout expiredLayout;
	/**
	 * Holds the last non-empty list shown; it is left as it was when a query comes back empty.
	 */
	private ArrayList<CouponInfo> vouchers;
	public VoucherListFragment(){
	}

	@SuppressLint("ValidFragment")
	public VoucherListFragment(Context context){
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set when the no-argument constructor was used, so the task dialogs and toasts have a
		// context.
		if (context == null) {
			context = getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_huibaodai_voucher_new, container, false);
		initViews();
		return view;
	}

	private void initViews() {
		voucherList  = (ListView) view.findViewById(R.id.YouHuiQuan);
		unusedLayout  = (LinearLayout) view.findViewById(R.id.other_YHQ_wsy);
		usedLayout = (LinearLayout) view.findViewById(R.id.other_YHQ_ysy);
		expiredLayout = (LinearLayout) view.findViewById(R.id.other_YHQ_ygq);
		// The unused tab layout starts visible to match the first load, with status 0, below.
		unusedLayout.setVisibility(View.VISIBLE);
		emptyText = (TextView) view.findViewById(R.id.nohave_YHQ);
		unusedEmptyText = emptyText.getText();
		usedTab1 = (TextView) view.findViewById(R.id.used_YHQ1);
		usedTab1.setOnClickListener(this);
		expiredTab1 = (TextView) view.findViewById(R.id.old_YHQ1);
		expiredTab1.setOnClickListener(this);
		
		usedTab2 = (TextView) view.findViewById(R.id.used_YHQ2);
		usedTab2.setOnClickListener(this);
		expiredTab2 = (TextView) view.findViewById(R.id.old_YHQ2);
		expiredTab2.setOnClickListener(this);
		usedTab3 = (TextView) view.findViewById(R.id.used_YHQ3);
		usedTab3.setOnClickListener(this);
		expiredTab3 = (TextView) view.findViewById(R.id.old_YHQ3);
		expiredTab3.setOnClickListener(this);
		filterStatus = 0;
		// This first load runs without the network check that onClick makes.
		new LoadCouponsTask().execute(filterStatus);

	}

	@Override
	public void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(context)){
			// The ids map to statuses as follows. used_YHQ1 and used_YHQ3 load 1, old_YHQ1 and
			// old_YHQ2 load 9, and used_YHQ2 and old_YHQ3 load 0.
			switch (v.getId()) {
			case R.id.used_YHQ1:
				filterStatus = 1;
				new LoadCouponsTask().execute(filterStatus);
				break;
			case R.id.old_YHQ1:
				filterStatus = 9;
				new LoadCouponsTask().execute(filterStatus);
				break;
			case R.id.used_YHQ2:
				filterStatus = 0;
				new LoadCouponsTask().execute(filterStatus);
				break;
			case R.id.old_YHQ2:
				filterStatus = 9;
				new LoadCouponsTask().execute(filterStatus);
				break;
			case R.id.used_YHQ3:
				filterStatus = 1;
				new LoadCouponsTask().execute(filterStatus);
				break;
			case R.id.old_YHQ3:
				filterStatus = 0;
				new LoadCouponsTask().execute(filterStatus);
				break;
			default:
				break;
			}
		}else{
			DialogUtils.showLongToast(context, "请检查网络状况！");
		}
		
	}
	private class LoadCouponsTask extends AsyncTask<Integer, CouponListResult, CouponListResult> {

		Dialog progressDialog;
		/**
		 * A new adapter is built for each non-empty result, and it lives only in this task
		 * instance.
		 */
		private VoucherNewAdapter couponAdapter;

		@Override
		protected CouponListResult doInBackground(Integer... params) {
			return queryCoupons(params);
		}

		@Override
		protected void onPostExecute(CouponListResult result) {
			showCoupons(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		protected CouponListResult queryCoupons(Integer... params) {
			if (BaseActivity.session == null) {
				return null;
			}
			// memberPhone is passed as the second argument, and the status goes as a string, for
			// example 9 becomes "9". Without a session no query is made, and showCoupons reports
			// no result.
			CouponListResult respone = CouponService.queryCoupons(BaseActivity.session.memberId, BaseActivity.session.memberPhone, params[0] + "");
			return respone;

		}

		protected void showCoupons(CouponListResult result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result == null) {
				DialogUtils.showSimpleMessage(context, "提示", context.getResources().getString(R.string.no_result));
			} else if ("1".equals(result.errorCode)) {
				DialogUtils.showSimpleMessage(context, "提示", context.getResources().getString(R.string.network_slow_info));
			} else {
				if (result != null) {
					// Each of the three status blocks makes either the list or the empty text
					// visible, and exactly one tab layout visible. A filterStatus other than 0, 1
					// or 9 changes nothing on screen.
					if(filterStatus == 0){
						if (result.vouchers.size() != 0) {
							voucherList.setVisibility(View.VISIBLE);
							emptyText.setVisibility(View.GONE);
							vouchers=result.vouchers;
							// The unused group uses the two-argument adapter, while the used and
							// expired groups also pass filterStatus to the adapter.
							couponAdapter = new VoucherNewAdapter(context,vouchers);
							voucherList.setAdapter(couponAdapter);
							unusedLayout.setVisibility(View.VISIBLE);
							usedLayout.setVisibility(View.GONE);
							expiredLayout.setVisibility(View.GONE);

						} else {
							voucherList.setVisibility(View.GONE);
							emptyText.setVisibility(View.VISIBLE);
							// Puts back the inflated message, since the used and expired branches
							// overwrite emptyText.
							emptyText.setText(unusedEmptyText);
							unusedLayout.setVisibility(View.VISIBLE);
							usedLayout.setVisibility(View.GONE);
							expiredLayout.setVisibility(View.GONE);
							
						}
					}
					if(filterStatus == 1){
						if (result.vouchers.size() != 0) {
							voucherList.setVisibility(View.VISIBLE);
							emptyText.setVisibility(View.GONE);
							vouchers=result.vouchers;
							couponAdapter = new VoucherNewAdapter(context,vouchers,filterStatus);
							voucherList.setAdapter(couponAdapter);
							unusedLayout.setVisibility(View.GONE);
							usedLayout.setVisibility(View.VISIBLE);
							expiredLayout.setVisibility(View.GONE);

						} else {
							voucherList.setVisibility(View.GONE);
							emptyText.setVisibility(View.VISIBLE);
							emptyText.setText("未找到已使用的代金券，逛逛其他频道吧！");
							unusedLayout.setVisibility(View.GONE);
							usedLayout.setVisibility(View.VISIBLE);
							expiredLayout.setVisibility(View.GONE);
						}
					}
					if(filterStatus == 9){
						if (result.vouchers.size() != 0) {
							voucherList.setVisibility(View.VISIBLE);
							emptyText.setVisibility(View.GONE);
							vouchers=result.vouchers;
							couponAdapter = new VoucherNewAdapter(context,vouchers,filterStatus);
							voucherList.setAdapter(couponAdapter);
							unusedLayout.setVisibility(View.GONE);
							usedLayout.setVisibility(View.GONE);
							expiredLayout.setVisibility(View.VISIBLE);

						} else {
							voucherList.setVisibility(View.GONE);
							emptyText.setVisibility(View.VISIBLE);
							emptyText.setText("未找到已过期的代金券，逛逛其他频道吧！");
							unusedLayout.setVisibility(View.GONE);
							usedLayout.setVisibility(View.GONE);
							expiredLayout.setVisibility(View.VISIBLE);
						}
					}
					
					
				} else {
					DialogUtils.showLongToast(context, "系统异常！");
				}
			}
		}
	}
}
