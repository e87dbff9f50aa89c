/*
 * Shows the refund, rebooking and endorsement rules for a flight passed in the intent, with a
 * fixed "not allowed" text for any rule string that is empty. When the flight's viaPort is
 * non-zero, the page title changes, the stopover section is shown and RuleLoadRunnable is posted
 * on the root view. RuleQueryTask queries the flight's stops in the background through FlightApi2
 * and writes the stop airport and its arrival and departure times into that section. A loading
 * dialog opened in onPreExecute is dismissed when the result arrives.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.model.FlightDateRequest;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.fight.model.TripInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.StringUtils;

/**
 * 飞机退改签详情页面
 */
public class TicketRuleActivity extends BaseActivity {
	/**
	 * Shows the INTENT_KEY_RULE_ENDORSEMENT value, or "不得退票" when it is empty.
	 */
	TextView refundRuleText;
	/**
	 * Shows the INTENT_KEY_RULE_REFUNDMEMO value, or "不得改期" when it is empty.
	 */
	TextView changeRuleText;
	/**
	 * Shows the INTENT_KEY_RULE_SIGNTICKET value, or "不得签转" when it is empty.
	 */
	TextView endorseRuleText;
	TextView refundChangeRuleText;
	/**
	 * Its viaPort decides both the title and whether the stopover section is shown and loaded.
	 */
	FlightInfo flightInfo;
	String titleText;
	ViewGroup layoutTq;
	LinearLayout refundRuleLayout;

	// 经停页面
	LinearLayout jingtingLayout;
	TextView airportText;
	TextView gotimeText;
	RoundTripQuery queryCondition;
	/**
	 * Turns the stop airport returned by the query into a city-plus-airport label.
	 */
	AirportDao ruleService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.ticket_rule);
		ruleService = new AirportDao(this);

		flightInfo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		queryCondition = (RoundTripQuery) getIntent().getExtras().getSerializable("FlightQueryCondition");

		getIntent().getStringExtra("INTENT_KEY_RULE");
		String endorseRule = getIntent().getStringExtra("INTENT_KEY_RULE_ENDORSEMENT");
		String refundMemo = getIntent().getStringExtra("INTENT_KEY_RULE_REFUNDMEMO");
		String signTicket = getIntent().getStringExtra("INTENT_KEY_RULE_SIGNTICKET");
		// Must run after flightInfo is read, because initViews checks viaPort, and before the
		// setText calls, because it assigns the text view fields.
		initViews();
		refundRuleText.setText(endorseRule.equals("") ? "不得退票" : endorseRule);
		changeRuleText.setText(refundMemo.equals("") ? "不得改期" : refundMemo);
		endorseRuleText.setText(signTicket.equals("") ? "不得签转" : signTicket);

		// 判断是否经停
		if (flightInfo.viaPort != 0) {// 经停
			jingtingLayout.setVisibility(View.VISIBLE);
			// 取经停
			View rootView = findViewById(R.id.root);
			// Posting queues the stop lookup on the UI thread, so it runs only after onCreate
			// returns.
			rootView.post(new RuleLoadRunnable(this));
		} else {
			jingtingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 页面初始化
	 */
	private void initViews() {
		TitleBar titlebar = getTitleBar();
		layoutTq = (ViewGroup) findViewById(R.id.layout_tq);

		// 通过判断是否经停 显示不同的title
		if (flightInfo.viaPort != 0) {// 经停
			titleText = "经停和退改签";
		} else {
			titleText = "退改签信息";
		}
		titlebar.setTitleWithBackPhoneHome(titleText, new RuleCloseListener(this), new RulePhoneListener(this), new TicketRuleLeaveListener(this));

		jingtingLayout = (LinearLayout) findViewById(R.id.layout_jingting_booking);
		airportText = (TextView) findViewById(R.id.tv_jingting_airport);
		gotimeText = (TextView) findViewById(R.id.tv_jingting_gotime);
		refundRuleLayout = (LinearLayout) findViewById(R.id.ly_tui_gei_qian_rule);
		refundRuleText = (TextView) findViewById(R.id.tv_tuipiao_rule);
		changeRuleText = (TextView) findViewById(R.id.tv_gaiqian_rule);
		endorseRuleText = (TextView) findViewById(R.id.tv_qianzhuan_rule);
		refundChangeRuleText = (TextView) findViewById(R.id.tv_tui_gai_qian_rule);

	}

	/**
	 * Runs the stop query with only the first request passed to execute. onPostExecute delegates
	 * to showResult.
	 */
	class RuleQueryTask extends AsyncTask<FlightDateRequest, Integer, TripInfo> {
		Dialog progressDialog;
		int retryCount = 0;

		@Override
		protected TripInfo doInBackground(FlightDateRequest... params) {
			return fetchRules(params);
		}

		@Override
		protected void onPostExecute(TripInfo result) {
			showResult(result);
		}

		protected TripInfo fetchRules(FlightDateRequest... params) {
			TripInfo tripInfo = FlightApi2.queryFlightStops(params[0]);
			return tripInfo;
		}

		/**
		 * Dismisses the dialog opened in onPreExecute. It shows a no-result toast when the result
		 * is null, and a slow-network toast when label is "1". Otherwise it treats items[1] as the
		 * stop: firstText is the airport, and the substringRange(10, 15) parts of thirdText and
		 * secondText are joined by "-".
		 */
		protected void showResult(TripInfo result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result == null) {
				DialogUtils.showLongToast(TicketRuleActivity.this, getResources().getString(R.string.no_result));
			} else if ("1".equals(result.label)) {
				DialogUtils.showLongToast(TicketRuleActivity.this, getResources().getString(R.string.network_slow_info));
			} else {
				String airport = result.items.get(1).firstText;
				String gotime = result.items.get(1).secondText;
				String gotimeTemp1 = result.items.get(1).thirdText;

				String gotimeTemp2 = StringUtils.substringRange(gotimeTemp1, 10, 15);
				String gotimeTemp3 = StringUtils.substringRange(gotime, 10, 15);

				// 设置经停城市及机场
				airportText.setText(ruleService.getCityWithSuffixAndAirportName(airport));
				// 设置经停到达起飞时间
				gotimeText.setText(gotimeTemp2 + "-" + gotimeTemp3);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creates a dialog only when none is showing, so repeated runs do not stack dialogs.
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = DialogUtils.showLoadingDialog(TicketRuleActivity.this, R.id.root, this);
			}
		}

	}

	public void showConfirmDialog(Intent intent,String info){
		DialogUtils.showInputAlert(this, "提示", info, new StartActivityClickListener(this,intent));
	}

	/**
	 * Maps index 0 to 3 to the refund, rebooking, endorsement and combined rule headings. Any
	 * other index returns "".
	 */
	public String getRuleTitle(int index) {
		String passengerType = "";
		switch (index) {
		case 0:
			passengerType = "退票规定";
			break;
		case 1:
			passengerType = "改期规定";
			break;
		case 2:
			passengerType = "签转规定";
			break;
		case 3:
			passengerType = "退改签规定";
			break;
		}
		return passengerType;
	}

}
