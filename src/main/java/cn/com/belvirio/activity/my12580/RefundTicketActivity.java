/*
 * Shows the refund screen for a flight order. onCreate reads the order, ticket numbers, route and
 * refund rule from the launching Intent and fills the header views. When the network is available,
 * it runs RefundQueryTask, which builds its request with buildQueryJson off the UI thread and then
 * fills the passenger list, the child section and the fee labels on the UI thread.
 * RefundSubmitTask posts buildSubmitJson, which takes tickets from the static
 * RefundAdapter.selectedItems list, and on success opens showTipDialog. Both JSON builders use
 * ticketApi and the route fields set in onCreate, so those must be assigned before either task
 * starts.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.FeedbackResult;
import cn.com.belvirio.activity.fight.model.RefundFlightInfo;
import cn.com.belvirio.activity.my12580.adapter.RefundAdapter;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.PassengerCustomListView;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 申请退票
 * 
 */
public class RefundTicketActivity extends BaseActivity {
	private LinearLayout rootLayout;
	private Button refundButton;
	private PassengerCustomListView passengerListView;

	/**
	 * Order and ticket data from the launching Intent; ticketNo may hold several numbers separated
	 * by commas, which buildQueryJson splits.
	 */
	private String orderId = "";
	private String ticketNo = "";
	private String refundRule = "";
	private String refundRuleChild = "";

	private String fromCityName = "";// 起飞机场
	private String arrCityName = "";// 到达机场
	private String flightNo = "";// 航班号

	/**
	 * Created in onCreate before the query task starts; both JSON builders call it from
	 * doInBackground, so it is used on the worker thread.
	 */
	private AirportDao ticketApi;// 城市名和城市三字码转换工具类
	private RefundAdapter passengerAdapter;

	private TextView leaveCityView;// 出发机场
	private TextView arrCityView;// 到达机场
	private TextView flightNoView;
	private TextView adultRulesView;
	private TextView childrenRulesView;
	private TextView adultFeeView;
	private TextView childrenFeeView;
	/**
	 * Shown only when the refund query returns at least one ticket with the child psgType code.
	 */
	private LinearLayout childrenLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_refund_layout);
		// 把所有的activity加入到list中
		TravelApplication.getInstance().addActivity(RefundTicketActivity.this);

		TitleBar title = getTitleBar();
		title.setTitle("申请退票");

		ImageButton leftButton = title.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Intent mIntent = getIntent();
		// getStringExtra gives null for a missing key, so an absent extra replaces the
		// empty-string defaults above with null.
		orderId = mIntent.getStringExtra("intent_orderId");
		refundRule = mIntent.getStringExtra("intent_refundRule");
		refundRuleChild = mIntent.getStringExtra("intent_refundRule_chd");
		ticketNo = mIntent.getStringExtra("intent_ticketNo");

		arrCityName = mIntent.getStringExtra("intent_arrCityName");
		fromCityName = mIntent.getStringExtra("intent_fromCityName");
		flightNo = mIntent.getStringExtra("intent_flightNo");

		// Views must be bound here, before the setText calls below, or those calls would hit null
		// fields.
		initViews();
		leaveCityView.setText(fromCityName);
		arrCityView.setText(arrCityName);
		flightNoView.setText(flightNo);

		// Strips the 退票： prefix from the rule text; this call needs the intent_refundRule extra to
		// be present.
		refundRule = refundRule.replace("退票：", "");
		adultRulesView.setText(refundRule);
		childrenRulesView.setText(refundRule);

		// Assigned before the query task is executed because buildQueryJson, run from
		// doInBackground, converts the city names through it.
		ticketApi = new AirportDao(this);

		//检查网络
		if(NetworkUtils.isNetworkAvailable(RefundTicketActivity.this)){
		new RefundQueryTask().execute();
		}else{
			DialogUtils.showLongToast(RefundTicketActivity.this, "请检查网络状况！");
		}
		// 退票提交
		// Each tap starts a new submit task; the payload is built in the background from
		// whatever passengers are selected when the task runs.
		refundButton.setOnClickListener(new RefundSubmitClickListener(this));

	}

	private void initViews() {
		leaveCityView = (TextView) findViewById(R.id.tv_leave_city);
		arrCityView = (TextView) findViewById(R.id.tv_arr_city);
		flightNoView = (TextView) findViewById(R.id.tv_fight);
		adultRulesView = (TextView) findViewById(R.id.tv_adult_ticket_rules_content);
		childrenRulesView = (TextView) findViewById(R.id.tv_children_ticket_rules_content);
		adultFeeView = (TextView) findViewById(R.id.tv_adult_ticket_fee);
		childrenFeeView = (TextView) findViewById(R.id.tv_children_ticket_fee);
		childrenLayout = (LinearLayout) findViewById(R.id.ly_children_tiket);

		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		passengerListView = (PassengerCustomListView) findViewById(R.id.lv_refund_passenger);
		refundButton = (Button) findViewById(R.id.btn_order_refund);
	}

	/**
	 * Fetches refundable tickets for this order: the request is built and sent off the UI thread,
	 * and the response is applied to the views on the UI thread.
	 */
	class RefundQueryTask extends AsyncTask<Void, Void, FeedbackResult> {
		final RefundTicketActivity ownerActivity = RefundTicketActivity.this;
		Dialog progressDialog;

		@Override
		protected FeedbackResult doInBackground(Void... params) {
			return queryRefundInfo();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so applyRefundInfo can dismiss it once the response arrives.
			progressDialog = DialogUtils.showLoadingDialog(
					RefundTicketActivity.this, this);
		}

		@Override
		protected void onPostExecute(FeedbackResult result) {
			applyRefundInfo(result);
		}

		/**
		 * Runs inside doInBackground, so buildQueryJson and the ticketApi lookups also run on the
		 * worker thread; a null API result is passed straight to applyRefundInfo.
		 */
		protected FeedbackResult queryRefundInfo(Void... voids) {
			return FlightApi2.queryRefund(buildQueryJson());
		}

		/**
		 * Called from onPostExecute on the UI thread. A null result shows a notice whose button
		 * does nothing; a result with non-null flights reveals the content; a result whose flights
		 * is null only closes the loading dialog.
		 */
		protected void applyRefundInfo(FeedbackResult result) {
			super.onPostExecute(result);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result == null) {
				DialogUtils.showSureDialog(RefundTicketActivity.this, "温馨提示", "暂未获取到数据，请稍后再试或者拨打12580进行退票！"
						, new DialogUtils.DialogSureButtonListener() {
					@Override
					public void onMyClick() {
					}
				});
			
			
			} else if (result.flights != null) {
				rootLayout.setVisibility(View.VISIBLE);
				// Only the first flight in the response is read, matching the single flight entry
				// that buildQueryJson sends.
				RefundFlightInfo info = result.flights.get(0);
				LogUtils.log("====>>", info.toString());
				int childCount = 0;

				if (info.tickets != null) {
					// A new adapter is made for each response; the list and the submit button are
					// made visible only when there is at least one ticket.
					passengerAdapter = new RefundAdapter(
							RefundTicketActivity.this);
					passengerAdapter.addItems(info.tickets);
					passengerListView.setPassengerAdapter(passengerAdapter);

					if (info.tickets.size() > 0) {
						passengerListView.setVisibility(View.VISIBLE);
						refundButton.setVisibility(View.VISIBLE);
						// 统计儿童乘客数量
						for (int i = 0; i < info.tickets.size(); i++) {
							if (info.tickets.get(i).psgType.equals("0002300002")) {
								childCount = childCount + 1;
							}
						}
						if (childCount != 0)
							childrenLayout.setVisibility(View.VISIBLE);
					}
				}
				// Each fee label is shown only for a non-empty amount; an amount of 50 shows as
				// 成人退票费：50元/张. equals is called on these fields, so they must be non-null.
				if (!info.adtReturnPay.equals("")) {
					adultFeeView.setText("成人退票费：" + info.adtReturnPay + "元/张");
					adultFeeView.setVisibility(View.VISIBLE);
				}		
				if (!info.chdReturnPay.equals("")) {
					childrenFeeView.setText("儿童退票费：" + info.chdReturnPay + "元/张");
					childrenFeeView.setVisibility(View.VISIBLE);
				}	
			}
		}
	}

	/**
	 * Builds {orderId, flights:[{fromCityCode, destCityCode, tickets:[{ticketNo}]}]}. A ticketNo
	 * of A,B yields two ticket objects, A and B; a value without commas, including the empty
	 * string, yields one object holding the whole value.
	 */
	private String buildQueryJson() {
		JSONArray array = new JSONArray();
		if (ticketNo.contains(",")) {
			// String.split drops trailing empty pieces, so A, gives only A, while A,,B keeps an
			// empty ticket between them.
			String[] str = ticketNo.split(",");
			for (int i = 0; i < str.length; i++) {
				JSONObject temp = new JSONObject();
				try {
					temp.put("ticketNo", str[i]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(temp);

			}
		} else {
			JSONObject temp = new JSONObject();
			try {
				temp.put("ticketNo", this.ticketNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(temp);
		}

		JSONObject flight = new JSONObject();
		try {
			// org.json's put removes the key when the value is null, so a city name with no code
			// leaves that code out of the request.
			flight.put("fromCityCode",
					ticketApi.getCityCodeByShortName(fromCityName));
			flight.put("destCityCode",
					ticketApi.getCityCodeByShortName(arrCityName));
			flight.put("tickets", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONArray array2 = new JSONArray();
		array2.put(flight);

		JSONObject jsonforequest = new JSONObject();
		try {
			jsonforequest.put("orderId", this.orderId);
			jsonforequest.put("flights", array2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LogUtils.log("jsonarry", jsonforequest.toString());

		return jsonforequest.toString();
	}

	/**
	 * Submits the refund for the passengers selected in the list, with the same loading dialog,
	 * background call and UI-thread result steps as RefundQueryTask.
	 */
	class RefundSubmitTask extends AsyncTask<Void, Void, FeedbackResult> {
		Dialog progressDialog;

		@Override
		protected FeedbackResult doInBackground(Void... params) {
			return submitRefund();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(
					RefundTicketActivity.this, this);
		}

		@Override
		protected void onPostExecute(FeedbackResult result) {
			handleSubmitResult(result);
		}

		/**
		 * Runs inside doInBackground, so buildSubmitJson reads RefundAdapter.selectedItems and
		 * calls ticketApi on the worker thread.
		 */
		protected FeedbackResult submitRefund(Void... voids) {
			return FlightApi2.applyRefund(buildSubmitJson());
		}

		/**
		 * Called from onPostExecute on the UI thread; on success it opens showTipDialog, whose
		 * second button leads to the personal center.
		 */
		protected void handleSubmitResult(FeedbackResult info) {
			super.onPostExecute(info);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null response only closes the loading dialog. result must be exactly "TRUE"
			// (case-sensitive), and any other value shows the failure alert.
			if (info != null) {
				if (info.result.equals("TRUE")) {
					showTipDialog(RefundTicketActivity.this, "温馨提示",
							"退票申请提交成功，退票费用以实际退票为准。",
							"    我知道了    ", "查看个人中心");

				} else {
					DialogUtils.showTitledAlert(RefundTicketActivity.this, "温馨提示", "系统异常，提交失败！");

				}
			}
		}

	}

	// 退票提交
	private String buildSubmitJson() {
		// Builds {orderId, memo, flights:[{fromCityCode, destCityCode, reason, tickets:[{ticketNo,
		// psgName}]}]} from RefundAdapter.selectedItems. That list is static, so it belongs to the
		// adapter class and not to the passengerAdapter instance. Two selected passengers give two
		// ticket objects in list order; with none selected, tickets is an empty array.
		JSONArray array = new JSONArray();

		for (int j = 0; j < RefundAdapter.selectedItems.size(); j++) {
			JSONObject temp = new JSONObject();
			try {
				temp.put("ticketNo", RefundAdapter.selectedItems.get(j).ticketNo);
				temp.put("psgName", RefundAdapter.selectedItems.get(j).passengerName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(temp);
		}

		JSONObject flight = new JSONObject();
		try {
			flight.put("fromCityCode",
					ticketApi.getCityCodeByShortName(fromCityName));
			flight.put("destCityCode",
					ticketApi.getCityCodeByShortName(arrCityName));
			// reason and, below, memo are always sent as empty strings.
			flight.put("reason", "");
			flight.put("tickets", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONArray array2 = new JSONArray();
		array2.put(flight);

		JSONObject jsonforequest = new JSONObject();
		try {
			jsonforequest.put("orderId", this.orderId);
			jsonforequest.put("memo", "");
			jsonforequest.put("flights", array2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LogUtils.log("jsonarry", jsonforequest.toString());

		return jsonforequest.toString();
	}


	
	/**
	 *    两个按钮的提示对话框，取消按钮跳转到个人中心
	 */
	public Dialog showTipDialog(final Context context, String title,
			final String message_text, String sure_name,String cancel_name) {
		// Returns a two-button dialog that is already showing. context supplies the dialog and the
		// button colours, while the personal-center Intent is built from this activity.
		final Dialog dialog = new Dialog(context, R.style.credit_dialog);
 
		// Window attributes and the content view are set after show(); x and y of 0 with centre
		// gravity put the dialog in the middle, wrapping its content width.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);

	
		TextView title_dialog = (TextView) window
				.findViewById(R.id.cusdialog_title);
		TextView message = (TextView) window.findViewById(R.id.cusdialog_context);
		Button btn_sure = (Button) window.findViewById(R.id.btn_sure);
		Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);


		
		title_dialog.setText(title);
		message.setText(message_text);
		btn_sure.setText(sure_name);
		btn_cancel.setText(cancel_name);
	
	
		// Built once here and started only from the cancel button's click handler.
		final Intent mIntent =new Intent(this, PersonalCenterActivity.class);

		final Button sure_button = btn_sure;
		// Switches the button to its pressed look on ACTION_DOWN and back on ACTION_UP; returning
		// false leaves the event unconsumed, so the click listener below still fires.
		btn_sure.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sure_button.setBackgroundResource(R.drawable.erro_btn_blue);
					sure_button.setTextColor(context.getResources().getColor(
							R.color.white));
					break;
				case MotionEvent.ACTION_UP:
					sure_button.setBackgroundResource(R.drawable.white_blue_btn);
					sure_button.setTextColor(context.getResources().getColor(
							R.color.blue_btn_color));
					break;
				default:
					break;
				}
				return false;
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sure button only closes the dialog.
				dialog.dismiss();

			}
		});
		
	
		
		final Button cancel_button = btn_cancel;
		btn_cancel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					cancel_button.setBackgroundResource(R.drawable.erro_btn_blue);
					cancel_button.setTextColor(context.getResources().getColor(
							R.color.white));
					break;
				case MotionEvent.ACTION_UP:
					cancel_button.setBackgroundResource(R.drawable.white_blue_btn);
					cancel_button.setTextColor(context.getResources().getColor(
							R.color.blue_btn_color));
					break;
				default:
					break;
				}
				return false;
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel button closes the dialog, then opens PersonalCenterActivity without
				// finishing this activity.
				dialog.dismiss();
				startActivity(mIntent);
			}
		});
		
		return dialog;
	}
	

}
