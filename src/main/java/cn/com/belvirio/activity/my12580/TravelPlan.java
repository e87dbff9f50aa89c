/*
 * Shows the current member's travel plans in a refreshable list. onCreate builds the title bar and
 * views, logs an analytics event, and posts TravelPlanNetworkRunnable onto the root view.
 * LoadPlanTask fetches plans by member number in the background. Its onPostExecute then either
 * fills the list or reveals emptyView with a message.
 */
package cn.com.belvirio.activity.my12580;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.PlanAdapter;
import cn.com.belvirio.activity.my12580.api.TravelPlanFetcher;
import cn.com.belvirio.activity.my12580.model.BankList;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.TitleBar;

import com.umeng.analytics.MobclickAgent;

/**
 * 出行计划的Activity
 */
public class TravelPlan  extends BaseActivity {

	AutoRefreshableListView listView;
	TextView emptyView;
	PlanAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.trave_plan_layout);
		initViews();
		MobclickAgent.onEvent(this, "travel-plan-count");

		View view = findViewById(R.id.root_ticket_plan_list);
		// view.post queues the runnable to run later on the UI thread instead of inside onCreate.
		view.post(new TravelPlanNetworkRunnable(this));
	}

	private void initViews() {
		// 初始化标题栏
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("出行计划");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new TravelPlanFinishListener(this));
		// 初始化其它视图
		listView = (AutoRefreshableListView) findViewById(R.id.lv_ticket_plan);
		emptyView = (TextView) findViewById(R.id.tv_ticket_plan);
		// Kept hidden until showPlan decides there is nothing to list.
		emptyView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 加载出行计划数据的异步任务
	 */
	class LoadPlanTask extends AsyncTask<Void, Void, BankList> {

		@Override
		protected BankList doInBackground(Void... params) {
			// Runs off the main thread. Its result is handed to onPostExecute, which runs on the
			// UI thread.
			return loadPlan(params);
		}

		@Override
		protected void onPostExecute(BankList result) {
			showPlan(result);
		}

		/**
		 * 获取当前会员的出行计划数据
		 */
		protected BankList loadPlan(Void... params) {
			BankList res = TravelPlanFetcher.fetchTravelPlans(BaseActivity
					.getMemberNo());
			return res;
		}

		/**
		 * 显示出行计划数据
		 * 
		 * @param res
		 *            出行计划数据
		 */
		protected void showPlan(BankList res) {
			// A null result shows the no_result text, and a code of "1" shows network_slow_info.
			// Any other code fills the list from res.banks.
			if (res == null) {
				emptyView.setText(getResources().getString(R.string.no_result));
				emptyView.setVisibility(View.VISIBLE);
			} else {
				if ("1".equals(res.code)) {
					emptyView.setText(getResources().getString(
							R.string.network_slow_info));
					emptyView.setVisibility(View.VISIBLE);
				} else {
					adapter = new PlanAdapter(TravelPlan.this, res.banks);
					listView.setAdapter(adapter);
					// An empty banks list still gets an adapter and reveals emptyView with
					// whatever text it already holds, since none is set on this path.
					if (res.banks.size() < 1) {
						emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
