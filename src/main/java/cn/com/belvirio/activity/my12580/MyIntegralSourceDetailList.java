/*
 * Shows a member's points source records in a list, using the same flow as the consumption screen.
 * initView takes the member number from the INTENT_KEY_MEMBERNO extra. When the network is
 * available, it posts IntegralSourceRunnable to the list view; otherwise it only shows the network
 * toast. SourceRecordsTask opens a loading dialog, queries MemberApi.queryPointsHistory in the
 * background with memberNo, then dismisses the dialog. It then either shows a no-records toast or
 * binds the rows through IntegralSourceAdapter.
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
import cn.com.belvirio.activity.common.adapter.IntegralSourceAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.OrderItem2;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 显示积分来源流水
 * 积分来源明细
 */
public class MyIntegralSourceDetailList extends BaseActivity {
	/** 存放列表 */
	CustomListView listView;
	/** 记录 */
	LinearLayout jifenLayout;
	IntegralSourceAdapter adapter;
	/**
	 * Assigned from the intent before any load is posted, and read later by queryRecords on the
	 * background thread. It is null when the extra is absent.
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
		titleBar.setTitle("积分来源明细");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new IntegralSourceFinishListener(this));

		jifenLayout = (LinearLayout) findViewById(R.id.ly_jifen);
		listView = (CustomListView) findViewById(R.id.lv_integral_sourcel_list);
		Intent intent = getIntent();
		memberNo = intent
				.getStringExtra("INTENT_KEY_MEMBERNO");
		if (!NetworkUtils.isNetworkAvailable(this)) {
			DialogUtils.showToastRes(this, R.string.network_info);
		} else {
			// The runnable is queued on the list view rather than run inside onCreate. Without a
			// network, nothing is ever queued.
			listView.post(new IntegralSourceRunnable(this));
		}
	}

	class SourceRecordsTask extends
			AsyncTask<Void, Void, ArrayList<OrderItem2>> {
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			// The dialog reference is kept in this task so that showRecords can close it when the
			// query returns.
			progressDialog = DialogUtils.showLoadingDialog(
					MyIntegralSourceDetailList.this,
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
			// The query runs off the UI thread. It passes 1 where the consumption screen passes 4,
			// and that is the only difference between the two queries.
			return MemberApi.queryPointsHistory(memberNo, 1);
		}

		protected void showRecords(ArrayList<OrderItem2> list) {
			// Closing the dialog first means it goes away whether or not any records came back.
			progressDialog.dismiss();
			// With zero records, only a toast is shown. ly_jifen becomes visible only when rows
			// are bound.
			if (list.size() == 0) {
				DialogUtils.showLongToast(MyIntegralSourceDetailList.this,
						"您还未产生积分记录");
			} else {
				jifenLayout.setVisibility(View.VISIBLE);
				adapter = new IntegralSourceAdapter(
						MyIntegralSourceDetailList.this, list);
				listView.setAdapter(adapter);
			}
		}
	}
}
