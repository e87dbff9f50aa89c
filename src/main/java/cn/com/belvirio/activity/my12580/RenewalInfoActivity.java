/*
 * Shows the member's renewal records in a list. onCreate sets up the back and confirm buttons,
 * both of which just finish the activity. If the network is available it starts
 * LoadRenewalRecordsTask; otherwise it shows a toast, sets the reminder text and hides the list.
 * The task's result decides what appears. A null result or code "1" hides the list, sets the
 * reminder text and opens a message dialog. An empty card list hides the list, and otherwise the
 * cards are bound through RenewalInfoAdapter.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.adapter.RenewalInfoAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CardList;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 续费记录
 */
public class RenewalInfoActivity extends BaseActivity {
	private ListView recordList;
	private RenewalInfoAdapter adapter;
	/**
	 * Set in onPreExecute and dismissed in onPostExecute, so both steps of the task reach it
	 * through this field.
	 */
	private Dialog progressDialog;
	private Button renewalSureButton;
	private TextView remindText;
	private String breakPoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renewal_info_layout);
		TravelApplication.getInstance().addActivity(this);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("续费记录");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		// A null bundle or missing key gives an empty string, so getString is never called on null
		// extras.
		breakPoint = intent.getExtras() != null
				&& intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT") ? intent
				.getExtras().getString("INTENT_KEY_BREAK_POINT") : "";

		recordList = (ListView) findViewById(R.id.renewal_list);
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		remindText = (TextView) findViewById(R.id.renewal_remind);
		renewalSureButton =  (Button) findViewById(R.id.btn_renewal_sure);
		renewalSureButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// No request is made offline; the screen then shows the same reminder text as a failed
		// load.
		if (NetworkUtils.isNetworkAvailable(RenewalInfoActivity.this)) {
			new LoadRenewalRecordsTask().execute();
		} else {
			DialogUtils.showLongToast(RenewalInfoActivity.this,
					getResources().getString(R.string.network_info));
			remindText.setText("暂无法获取续费记录！");
			recordList.setVisibility(View.GONE);
		}
	}

	// 获取续费记录
	class LoadRenewalRecordsTask extends AsyncTask<Void, Void, CardList> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is bound to this task, so it can be tied to the running request.
			progressDialog = DialogUtils.showLoadingDialog(RenewalInfoActivity.this, this);
		}

		@Override
		protected CardList doInBackground(Void... params) {
			CardList response = null;
			// Takes no arguments; a null return is handled in onPostExecute as no result.
			response = MemberApi.findProductOrders();
			return response;
		}

		@Override
		protected void onPostExecute(CardList result) {
			super.onPostExecute(result);
			// Dismissed only if it is still showing, to avoid dismissing a dialog that has already
			// closed.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null result shows the no-result message; code "1" shows the slow-network message.
			// Both leave the reminder text set and the list hidden.
			if (result == null) {
				remindText.setText("暂无法获取续费记录！");
				recordList.setVisibility(View.GONE);
				DialogUtils.showSimpleMessage(RenewalInfoActivity.this, "提示",
						getResources().getString(R.string.no_result));
				return;
			} else if ("1".equals(result.code)) {
				remindText.setText("暂无法获取续费记录！");
				recordList.setVisibility(View.GONE);
				DialogUtils.showSimpleMessage(RenewalInfoActivity.this,
						"提示",
						getResources().getString(R.string.network_slow_info));
				return;
			} else if (result.cards.size() == 0) {
				// With no cards the list is hidden, and remindText keeps whatever the layout gives
				// it.
				recordList.setVisibility(View.GONE);
			} else {
				// An adapter is built only when there is at least one card.
				adapter = new RenewalInfoAdapter(RenewalInfoActivity.this ,result.cards);
				recordList.setAdapter(adapter);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
