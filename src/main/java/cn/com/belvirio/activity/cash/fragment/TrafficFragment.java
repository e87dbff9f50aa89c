/*
 * Loads the member's traffic details off the main thread, shows the usable amount in a text view
 * and the records in a list, and lets the button pass that amount on. onCreateView inflates the
 * layout and builds the widgets, then at once starts LoadTrafficTask, whose result fills
 * amountText. onClick later reads that same text, so the button only goes on once a load has
 * written a non-zero amount. Before ExtractOrRechargeTrafficActivity is started, the amount is
 * also saved to shared preferences.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.ExtractOrRechargeTrafficActivity;
import cn.com.belvirio.activity.cash.adapter.TrafficRecordAdapter;
import cn.com.belvirio.activity.cash.api.TrafficService;
import cn.com.belvirio.activity.cash.model.TrafficDetailResult;
import cn.com.belvirio.ui.DialogUtils;

/**
 * Shows the usable traffic amount and its records for the current session, and hands the amount to
 * ExtractOrRechargeTrafficActivity. One constructor takes a Context, hence the ValidFragment
 * suppression.
 */
@SuppressLint("ValidFragment")
public class TrafficFragment extends Fragment implements View.OnClickListener {

	private View trafficView;
	private Context context;

	private TextView amountText;
	private TrafficRecordAdapter trafficAdapter;
	private ListView listView;
	@SuppressLint("ValidFragment")
	private Button getTrafficButton;

	public TrafficFragment() {
	}

	public TrafficFragment(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the no-argument constructor was used, context is still null here, so the hosting
		// activity takes its place; the task's dialog and toasts depend on it being set.
		if (context == null) {
			context = getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		trafficView = inflater.inflate(R.layout.fragment_huibaodai_traffic, container, false);
		initViews();
		return trafficView;
	}

	private void initViews() {
		amountText = (TextView) trafficView.findViewById(R.id.tv_traffic_amount);
		listView = (ListView) trafficView.findViewById(R.id.list_traffic);
		getTrafficButton = (Button) trafficView.findViewById(R.id.btn_get_traffic);
		getTrafficButton.setOnClickListener(this);
		// This runs on every view creation, so each time the view is rebuilt the traffic is loaded
		// again.
		new LoadTrafficTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_get_traffic:
			// Empty text means no load has filled the amount yet. "0" is also what showTraffic
			// writes when usableSize is null or empty, so in both cases the toast is shown instead
			// of going on.
			if (!"".equals(amountText.getText().toString()) && !"0".equals(amountText.getText().toString())) {
				SharedPreferences sp = getActivity().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
				SharedPreferences.Editor spEdit = sp.edit();
				spEdit.putString("trifficAmount", amountText.getText().toString());
				// commit writes synchronously, so the stored amount is saved before the next
				// activity is started.
				spEdit.commit();
				ExtractOrRechargeTrafficActivity.start(getActivity(), amountText.getText().toString());
			} else {
				DialogUtils.showLongToast(getActivity(), "您没有可以提取的流量");
			}
			break;

		default:
			break;
		}

	}

	class LoadTrafficTask extends AsyncTask<String, TrafficDetailResult, TrafficDetailResult> {

		Dialog progressDialog;

		@Override
		protected TrafficDetailResult doInBackground(String... params) {
			return queryTraffic(params);
		}

		@Override
		protected void onPostExecute(TrafficDetailResult result) {
			showTraffic(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
        	// Kept for showTraffic, which dismisses it on every outcome.
        	progressDialog = DialogUtils.showSimpleLoadingDialog(context, this);
		}

		protected TrafficDetailResult queryTraffic(String... params) {
			String jsessionId = BaseActivity.session.memberPhone;
			// Without a member phone no request is made, and the null result produces the no-result
			// toast.
			if (jsessionId == null) {
				return null;
			}

			TrafficDetailResult trafficResult = TrafficService.queryTrafficDetails(jsessionId);
			return trafficResult;
		}

		protected void showTraffic(TrafficDetailResult result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The checks run in order: null (no member phone, or no response), then the timeout
			// text in errMsg, then status "0", which shows the server's errMsg. Only other
			// statuses reach the amount and the list.
			if (result == null) {
				DialogUtils.showLongToast(context, context.getResources().getString(R.string.no_result));
			} else if (result.errMsg.equals("网络超时")) {
				DialogUtils.showLongToast(context, context.getResources().getString(R.string.network_slow_info));
			} else if (result.status.equals("0")) {
				DialogUtils.showLongToast(context, result.errMsg);
			} else {
				// A null or empty usableSize is shown as "0", which onClick then treats as nothing
				// to extract.
				if (result.usableSize == null || result.usableSize.equals("")) {
					amountText.setText("0");
				} else {
					amountText.setText(result.usableSize);
				}
				trafficAdapter = new TrafficRecordAdapter(context, result.trafficInfos);
				listView.setAdapter(trafficAdapter);
			}
		}
	}
}
