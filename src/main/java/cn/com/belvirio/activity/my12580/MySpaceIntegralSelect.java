/*
 * Displays a member's point balances for the member number passed in the launching intent. When
 * the network is reachable, onCreate posts a runnable to the total-points view and attaches
 * listeners to four clickable rows; otherwise it only shows a toast and the rows get no handlers.
 * LoadIntegralTask shows a loading dialog on the UI thread, queries the member API in the
 * background, then fills the five text views and keeps the result in the integralInfo field.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.IntegralInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 查看会员积分界面，<br>
 * 剩余积分，历史积分，已经消耗，将过期积分累计显示
 */
public class MySpaceIntegralSelect extends BaseActivity
{
	TextView canUseText;
	TextView historyText;
	TextView costedText;
	TextView totalText;
	TextView expirationText;
	RelativeLayout detailInfoLayout;
	RelativeLayout callsIntegralLayout;
	RelativeLayout rulesLayout;
	RelativeLayout integralSourceLayout;

	String memberNo;
	/**
	 * Holds the last successfully loaded balances; it stays null until a fetch returns a non-null
	 * result, and a later failed fetch does not clear an earlier value.
	 */
	IntegralInfo integralInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.myspace_select_integral);
		initViews();
	}

	private void initViews()
	{
		// Null if the launcher did not supply the extra; the field is read later by the background
		// request.
		memberNo = getIntent().getStringExtra("INTENT_KEY_MEMBERNO");

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("积分查看");
		ImageButton button = titleBar.getLeftButton();
		button.setImageResource(R.drawable.top_back);
		button.setOnClickListener(new MySpaceIntegralSelectCloseListener(this));

		canUseText = (TextView) findViewById(R.id.my_credits_can_be_used);
		historyText = (TextView) findViewById(R.id.my_credits_history);
		costedText = (TextView) findViewById(R.id.my_credits_costed);
		totalText = (TextView) findViewById(R.id.tv_jifen);
		expirationText = (TextView) findViewById(R.id.my_credits_expiration);

		if (!NetworkUtils.isNetworkAvailable(this))
		{
			DialogUtils.showToastRes(this, R.string.network_info);
		}
		else
		{
			// Posting to the view's queue defers the runnable until after onCreate returns, and it
			// then runs on the UI thread.
			totalText.post(new MySpaceIntegralSelectLoadTask(this));

			integralSourceLayout = (RelativeLayout) findViewById(R.id.rl_integral_source);
			integralSourceLayout.setOnClickListener(new MySpaceIntegralSelectDetailClickListener(this));

			detailInfoLayout = (RelativeLayout) findViewById(R.id.rl_detail_info);
			detailInfoLayout.setOnClickListener(new MySpaceIntegralSelectConsumptionClickListener(this));

			callsIntegralLayout = (RelativeLayout) findViewById(R.id.layout_integral_for_calls);
			callsIntegralLayout.setOnClickListener(new MySpaceIntegralSelectCallsClickListener(this));

			rulesLayout = (RelativeLayout) findViewById(R.id.rl_integral_rules);
			rulesLayout.setOnClickListener(new MySpaceIntegralSelectRulesClickListener(this));
		}
	}

	class LoadIntegralTask extends AsyncTask<Void, Void, IntegralInfo>
	{
		Dialog loadingDialog;

		@Override
		protected IntegralInfo doInBackground(Void... params)
		{
			return requestIntegral(params);
		}

		protected IntegralInfo requestIntegral(Void... params)
		{
			return MemberApi.findPoint(memberNo);
		}

		@Override
		protected void onPostExecute(IntegralInfo result)
		{
			showIntegral(result);
		}

		protected void showIntegral(IntegralInfo integralInfo)
		{
			// loadingDialog is assigned in onPreExecute, which AsyncTask runs before the
			// background work; dismissing it before the null check means a failed request still
			// closes it.
			loadingDialog.dismiss();
			if (integralInfo != null)
			{
				// Qualified with the outer class because the parameter shadows the activity field
				// of the same name.
				MySpaceIntegralSelect.this.integralInfo = integralInfo;
				canUseText.setText(integralInfo.availablePoints);
				historyText.setText(integralInfo.historyPoints);
				costedText.setText(integralInfo.costedPoints);
				expirationText.setText(integralInfo.expiringPoints);
				totalText.setText(integralInfo.totalPoints);
			}
		}

		@Override
		protected void onPreExecute()
		{
			loadingDialog = DialogUtils.showLoadingDialog(MySpaceIntegralSelect.this, R.id.root, this);
		}
	}
}
