/*
 * Shows a member's points consumption records in a list. initView reads the member number from the
 * INTENT_KEY_MEMBERNO extra. If the network is available, it posts IntegralDetailRunnable to the
 * list view; if not, it shows the network toast and nothing is loaded. ConsumptionRecordsTask
 * shows a loading dialog and calls MemberApi.queryPointsHistory off the UI thread, using the
 * shared memberNo field. Back on the UI thread, it dismisses the dialog and then either shows a
 * toast saying there are no records or fills the list through IntegralConsumptionAdapter.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.IntegralConsumptionAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.OrderItem2;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 显示积分消费明细流水
 * 积分消费明细记录
 */
public class MyIntegralConsumptionDetaiList extends BaseActivity {
	/** 存放列表 */
	CustomListView listView;
	/** 记录 */
	LinearLayout jifenLayout;
	IntegralConsumptionAdapter adapter;
	/**
	 * getStringExtra gives null when the extra is missing, and that null is passed to the query
	 * unchanged. The field is set before the load is posted, so the background query always sees
	 * the value read here.
	 */
	String memberNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.myspace_integral_sourcel_list);
		initView();
	}

	private void initView() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("积分消费明细");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new IntegralDetailFinishListener(this));

		jifenLayout = (LinearLayout) findViewById(R.id.ly_jifen);
		listView = (CustomListView) findViewById(R.id.lv_integral_sourcel_list);
		Intent intent = getIntent();
		memberNo = intent
				.getStringExtra("INTENT_KEY_MEMBERNO");
		// The network check runs only once, here. When it fails, no task is queued and the screen
		// stays empty apart from the toast.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			DialogUtils.showToastRes(this, R.string.network_info);
		} else {
			// Posting queues the runnable on the UI thread's message queue, so it runs after
			// onCreate has finished laying out the content view.
			listView.post(new IntegralDetailRunnable(this));
		}
	}

	class ConsumptionRecordsTask extends
			AsyncTask<Void, Void, ArrayList<OrderItem2>> {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			// The returned dialog is kept in the task so that showRecords can dismiss it once the
			// query result arrives.
			progressDialog = DialogUtils.showLoadingDialog(
					MyIntegralConsumptionDetaiList.this,
					R.id.root, this);
		}

		@Override
		protected ArrayList<OrderItem2> doInBackground(Void... params) {
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(ArrayList<OrderItem2> result) {
			showRecords(result);
		}

		protected ArrayList<OrderItem2> queryRecords(Void... params) {
			// This runs on the background thread. The second argument is the only difference from
			// the source-detail screen, which passes 1 to the same query.
			return MemberApi.queryPointsHistory(memberNo, 4);
		}

		protected void showRecords(ArrayList<OrderItem2> list) {
			// The dialog is dismissed before the result is checked, so it closes on both the empty
			// and the non-empty branch.
			progressDialog.dismiss();

			// An empty result only shows a toast. ly_jifen is made visible only on the branch that
			// has records.
			if (list.size() == 0) {
				DialogUtils
						.showLongToast(MyIntegralConsumptionDetaiList.this,
								"您还未产生积分记录");
			} else {
				jifenLayout.setVisibility(View.VISIBLE);
				adapter = new IntegralConsumptionAdapter(
						MyIntegralConsumptionDetaiList.this, list);
				listView.setAdapter(adapter);
			}
		}
	}
}
