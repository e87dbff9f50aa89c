/*
 * Shows the member's personal center: the phone number, a version label, an avatar chosen by
 * member level, and balances loaded in the background. initViews fills views from session and then
 * starts LoadPersonalInfoTask. That task queries MemberApi.queryAllCoupons with the member number
 * and phone, and writes cash, traffic, voucher and cc figures through the format helpers. Clicks
 * map button ids to target activities. MobclickAgent events are recorded on creation, on some
 * clicks and on pause.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.UnloginHotelList;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.common.MainMoreActivity;
import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.cardbag.CardBagMainActivity;
import cn.com.belvirio.activity.my12580.beans.CouponSummary;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.AmountFormatter;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * @描述 个人中心
 */

public class PersonalCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = PersonalCenterActivity.class
			.getSimpleName();
	ImageView avatarView;
	TextView phoneView;
	TextView cashView;
	TextView trafficView;
	TextView voucherCountView;
	TextView ccCountView;
	TextView versionNameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		TravelApplication.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		MobclickAgent.onEvent(this, "my-center-count");
        MobclickAgent.onEventBegin(this, "my-center-page");
        MobclickAgent.updateOnlineConfig(this);
		initViews();
	}

	private void initViews() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("个人中心");
		ImageButton ibBack = titleBar.getLeftButton();
		ibBack.setImageResource(R.drawable.top_back);
		ibBack.setOnClickListener(new PersonalCenterHomeListener(
				PersonalCenterActivity.this));

		avatarView = (ImageView) findViewById(R.id.iv_member_icon);
		updateMemberIcon();
		phoneView = (TextView) findViewById(R.id.tv_tel);
		phoneView.setText(AmountFormatter.format(session.memberPhone));
		cashView = (TextView) findViewById(R.id.tv_member_cash);
		trafficView = (TextView) findViewById(R.id.tv_member_traffic);
		voucherCountView = (TextView) findViewById(R.id.tv_voucher_count);
		ccCountView = (TextView) findViewById(R.id.tv_cc_count);
		versionNameView = (TextView) findViewById(R.id.tv_version_name);
		// A version name of "0" shows a plain label; any other name is shown with a "v" prefix.
		versionNameView.setText(NetworkUtils.getVersionName(this).equals("0")?"版本号":"v"+NetworkUtils.getVersionName(this));
		new LoadPersonalInfoTask().execute();
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainActivity and finishes this screen, then still falls through to the
		// default key handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(PersonalCenterActivity.this,MainActivity.class);
			startActivity(intent);
			PersonalCenterActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each case only builds an Intent. HBDMainActivity gets a "fragment" index of 0 for cash,
		// 1 for traffic, 2 for vouchers and 3 for cc. Ids without a case leave intent null, so
		// nothing is started.
		switch (v.getId()) {
		case R.id.btn_about_us:
			intent = new Intent(PersonalCenterActivity.this,
					MainMoreActivity.class);
			break;
		case R.id.layout_card_bag:
			MobclickAgent.onEvent(this, "my-card-bag");
			intent = new Intent(PersonalCenterActivity.this,
					CardBagMainActivity.class);
			break;

		case R.id.btn_cash:
			intent = new Intent(PersonalCenterActivity.this,
					HBDMainActivity.class);
			intent.putExtra("fragment", 0);
			break;
		case R.id.btn_traffic:
			intent = new Intent(PersonalCenterActivity.this,
					HBDMainActivity.class);
			intent.putExtra("fragment", 1);
			break;

		case R.id.btn_member_rights:
			intent = new Intent(PersonalCenterActivity.this,
					ActiveDetailsActivity.class);
			intent.putExtra("webUrl",
					"http://t.portal.example/special/201504231410687.html");
			break;
		case R.id.btn_voucher: {
			intent = new Intent(PersonalCenterActivity.this,
					HBDMainActivity.class);
			intent.putExtra("fragment", 2);
			break;
		}

		case R.id.btn_everyday_get_traffic: {
			intent = new Intent(PersonalCenterActivity.this,
					ActiveDetailsActivity.class);
			// The page URL carries session.memberPhone as the telephone query parameter.
			intent.putExtra("webUrl",
					"http://t.portal.example/h5/FlowActivity.do?telephone="
							+ session.memberPhone);
			break;
		}
		case R.id.btn_cc: {
			intent = new Intent(PersonalCenterActivity.this,
					HBDMainActivity.class);
			intent.putExtra("fragment", 3);
			break;
		}

		case R.id.btn_my_account:
			intent = new Intent(PersonalCenterActivity.this,
					MyAccountActivity.class);
			break;
		case R.id.layout_all_ticket_order:
			MobclickAgent.onEvent(this, "ticket-order");
			intent = new Intent(PersonalCenterActivity.this,
					MySpaceTicket.class);
			break;
		case R.id.layout_all_hotel_order:
			MobclickAgent.onEvent(this, "hotel-order");
			intent = new Intent(PersonalCenterActivity.this,
					UnloginHotelList.class);
			break;
		case R.id.btn_common_information: /* 常用信息管理 */
			MobclickAgent.onEvent(this, "my-center-my-center");
			intent = new Intent(PersonalCenterActivity.this,
					CommonInformationActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Leaves the layout's default avatar when session is null or memberLevel is empty. A logged-in
	 * member gets person_menber_icon for level "1" and person_menber_icon2 for level "2", and
	 * other levels leave the avatar unchanged. When not logged in, icon2 is used whatever the
	 * level.
	 */
	private void updateMemberIcon() {
		if (session == null || "".equals(session.memberLevel)) {
			return;
		}
		if (isLogin()) {
			if ("1".equals(session.memberLevel)) {
				avatarView.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_menber_icon));
			} else if ("2".equals(session.memberLevel)) {
				avatarView.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_menber_icon2));
			}
		} else {
			avatarView.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_menber_icon2));
		}
	}

	/**
	 * Each of the four format helpers turns null or empty into zero: formatCash(null) gives "￥0"
	 * and "12.5" gives "￥12.5". Likewise traffic "300" becomes "300M" and a count of "4" becomes
	 * "4张".
	 */
	private String formatCash(String cash) {
		if (cash == null || cash.equals("")) {
			return "￥0";
		}
		return "￥" + cash;
	}

	private String formatTraffic(String traffic) {
		if (traffic == null || traffic.equals("")) {
			return "0M";
		}
		return traffic + "M";
	}

	private String formatVoucherCount(String count) {
		if (count == null || count.equals("")) {
			return "0张";
		}
		return count + "张";
	}

	private String formatCcCount(String count) {
		if (count == null || count.equals("")) {
			return "0张";
		}
		return count + "张";
	}

	/***
	 * 下载个人中心数据的异步task
	 */
	private class LoadPersonalInfoTask extends
			AsyncTask<Void, Void, CouponSummary> {
		/**
		 * Created in onPreExecute and dismissed in showPersonalInfo, so each task run owns its own
		 * dialog.
		 */
		Dialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showSimpleLoadingDialog(
					PersonalCenterActivity.this, this);
		};

		@Override
		protected CouponSummary doInBackground(Void... params) {
			return loadPersonalInfo(params);
		}

		@Override
		protected void onPostExecute(CouponSummary result) {
			showPersonalInfo(result);
		}

		protected CouponSummary loadPersonalInfo(Void... params) {
			CouponSummary r = null;
			// Runs on the background thread and makes the network call with the member number and
			// phone taken from session.
			r = MemberApi.queryAllCoupons(session.memberNo, session.memberPhone);
			return r;

		};

		/**
		 * Called from onPostExecute, so it runs on the UI thread. A null result shows the
		 * no-result toast, and a message equal to the timeout text shows the slow-network toast.
		 * Code "0" fills all four figures; any other code leaves them as they were.
		 */
		protected void showPersonalInfo(CouponSummary result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			CouponSummary r = result;
			if (r == null) {
				DialogUtils.showLongToast(PersonalCenterActivity.this,
						getResources().getString(R.string.no_result));
			} else if (r.message.equals("网络超时")) {
				DialogUtils.showLongToast(PersonalCenterActivity.this,
						getResources().getString(R.string.network_slow_info));

			} else if (r.code.equals("0")) {
				PersonalCenterActivity.this.cashView.setText(formatCash(r.accountDeposit));
				PersonalCenterActivity.this.trafficView
						.setText(formatTraffic(r.trafficSize));
				PersonalCenterActivity.this.voucherCountView
						.setText(formatVoucherCount(r.voucherCount));
				PersonalCenterActivity.this.ccCountView.setText(formatCcCount(r.ecodeCount));
			}
		}
	}

	@Override
	protected void onPause() {
		// Ends the page event begun in onCreate, alongside the pause report that pairs with
		// onResume.
		super.onPause();
		MobclickAgent.onPause(this);
        MobclickAgent.onEventEnd(this, "my-center-page");
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so the first display starts a load here as well
		// as the one from initViews. Each later return to the foreground reloads the figures.
		super.onResume();
		MobclickAgent.onResume(this);
		new LoadPersonalInfoTask().execute();
	}

}
