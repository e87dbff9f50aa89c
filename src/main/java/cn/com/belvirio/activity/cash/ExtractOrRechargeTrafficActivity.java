/*
 * Lets a member recharge a traffic package to a phone number, confirmed by an SMS code sent to the
 * session phone. onCreate reads the available amount and builds the views. It then starts
 * TrafficInfoTask, which puts rule text from the local database into trafficTipText, and
 * ProductListTask, which fills the package grid from TrafficService. The chosen package lives in
 * the static TrafficGridAdapter.selectedPosition, where 99 means none, and is used as an index
 * into products. CaptchaTask sends the SMS code and, on success, schedules a CountdownTask every
 * second. The back key and a successful submission both open HBDMainActivity on fragment 1 and
 * finish this screen.
 */
package cn.com.belvirio.activity.cash;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.adapter.TrafficGridAdapter;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.cash.model.TrafficPkg;
import cn.com.belvirio.activity.cash.model.TrafficPkgResult;
import cn.com.belvirio.activity.cash.api.TrafficService;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.my12580.MySpaceLogined2;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.SmsCodeMessage;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.ui.CustomEText;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.AmountFormatter;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

/**
 * 提取或充值流量界面
 */
public class ExtractOrRechargeTrafficActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code for the contact picker; onActivityResult only handles results that carry this
	 * value.
	 */
	private final int CONTACT_REQUEST_CODE = 1001;
	// 流量提取或充值的金额
	private String trafficAmount = "0";
	/**
	 * Shows trafficAmount; submitIfValid parses the digits of this text as the upper limit for the
	 * chosen package size.
	 */
	private TextView amountText;
	EditText telInput;
	private GridView trafficGrid;
	private CustomEText captchaInput;
	private TextView captchaTelText;
	private TextView trafficTipText;

	private FrameLayout userShowLayout;
	RelativeLayout openContactsLayout;
	ImageView openContactsIcon;
	TextView tipText;

	/**
	 * Holds the last number read from the picked contact; the field itself receives the formatted
	 * version.
	 */
	private String selectedPhone = "";

	/**
	 * Reset to 60 on each successful code request; each request also creates a new countdownTimer,
	 * which onDestroy cancels.
	 */
	int countdownSeconds = 60;
	Timer countdownTimer;
	// 获取验证码的按钮
	Button captchaButton;
	TrafficGridAdapter adapter;
	/**
	 * Copied from the session in onCreate and used as the query key when loading packages.
	 */
	String memberPhone = "";
	/**
	 * Replaced by the server list once packages load; the adapter is given the same list, so a
	 * grid position indexes both.
	 */
	List<TrafficPkg> products = new ArrayList<TrafficPkg>();

	/**
	 * Built with this activity so the handler class can reach it.
	 */
	final Handler handler = new TrafficCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extract_or_recharge_traffic);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("提取/充值流量");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new TrafficHbdClickListener(this));
		// The extra key matches the one start() writes; without it the amount comes from the
		// "SP_MEM_SP" preferences, with an empty default.
		if (getIntent().hasExtra("trifficAmount")) {
			trafficAmount = getIntent().getStringExtra("trifficAmount");
		} else {
			SharedPreferences cachedFeed = getSharedPreferences("SP_MEM_SP",
					Context.MODE_PRIVATE);
			trafficAmount = cachedFeed.getString("trifficAmount", "");
		}
		// Must be set before ProductListTask starts, because its background request reads
		// memberPhone.
		memberPhone = session.memberPhone;
		// Views must exist before the tasks run, since their post-execute steps write to
		// trafficTipText and trafficGrid.
		initViews();
		new TrafficInfoTask().execute();
		new ProductListTask().execute();
		tipText.setVisibility(View.GONE);// 设置不显示
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main screen on fragment 1 and finishes, then still passes the key on to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(ExtractOrRechargeTrafficActivity.this,
					HBDMainActivity.class);
			intent.putExtra("fragment", 1);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		openContactsLayout = (RelativeLayout) this
				.findViewById(R.id.rl_open_contacts);
		openContactsIcon = (ImageView) this.findViewById(R.id.iv_open_contacts);
		telInput = (EditText) this.findViewById(R.id.et_tel_for_traffic);

		amountText = (TextView) this.findViewById(R.id.tv_triffic_amount);

		amountText.setText(trafficAmount);
		tipText = (TextView) this.findViewById(R.id.tv_tip);

		userShowLayout = (FrameLayout) this.findViewById(R.id.fl_user_show);

		captchaButton = (Button) this.findViewById(R.id.btn_get_captcha);

		// With bindStatus "1" the member may type or pick any number; otherwise the field is
		// locked to the member's own phone and the contact picker is hidden.
		if ("1".equals(session.bindStatus)) {
			userShowLayout.setVisibility(View.GONE);
			openContactsLayout.setVisibility(View.VISIBLE);
			openContactsIcon.setVisibility(View.VISIBLE);
			telInput.setEnabled(true);
		} else {
			userShowLayout.setVisibility(View.VISIBLE);
			telInput.setEnabled(false);
			openContactsLayout.setVisibility(View.GONE);
			openContactsIcon.setVisibility(View.GONE);
			telInput.setText(session.memberPhone);
		}

		telInput.addTextChangedListener(new PhoneNumberWatcher(this));
		trafficGrid = (GridView) this.findViewById(R.id.gv_triffic);
		trafficGrid.setOnItemClickListener(new PhoneItemClickListener(this));
		captchaInput = (CustomEText) this.findViewById(R.id.et_captcha);
		captchaInput.setTitleWidthAndHint("", 0, "请输入验证码");
		captchaTelText = (TextView) this.findViewById(R.id.tv_get_captcha_tel);
		// The SMS code always goes to the session phone, whichever number is entered above.
		captchaTelText.setText("获取短信验证码的手机：" + session.memberPhone);
		trafficTipText = (TextView) this.findViewById(R.id.tv_traffic_tip);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the system contact picker; the chosen contact comes back through onActivityResult.
		case R.id.btn_open_contacts:

			Intent telIntent = new Intent(Intent.ACTION_PICK);
			telIntent.setData(Uri.parse("content://com.android.contacts/contacts"));
			startActivityForResult(telIntent, CONTACT_REQUEST_CODE);

			break;
		// Opens MySpaceLogined2 with a MemberInfo2 built from the session, tagged with the
		// net-flow break point.
		case R.id.btn_to_be_vip:
			MemberInfo2 mi = new MemberInfo2();
			mi.id = session.memberId;
			mi.userName = session.userName;
			mi.level = session.memberLevel;
			mi.status = session.bindStatus;
			mi.bindingPhone = session.memberPhone;
			Intent swIntent = new Intent(ExtractOrRechargeTrafficActivity.this,
					MySpaceLogined2.class);
			swIntent.putExtra("Member", mi);
			swIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_NET_FLOW");
			startActivity(swIntent);
			break;
		case R.id.btn_get_captcha:
			// Disabled so repeated taps cannot start more requests; CaptchaTask enables it again
			// only when the request fails.
			captchaButton.setEnabled(false);
			new CaptchaTask().execute();
			break;
		case R.id.btn_extract_recharge_traffic:
			submitIfValid();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks return another result code and leave the field unchanged.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case CONTACT_REQUEST_CODE:
				ContentResolver contactsResolver = this.getContentResolver();

				Cursor cursor = null;
				Cursor phoneCursor = null;

				// The first row of the picked contact supplies its _ID, which keys the
				// phone-number query below.
				cursor = managedQuery(data.getData(), null, null, null, null);
				cursor.moveToFirst();
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));

				// 根据contactId查询电话号码
				phoneCursor = contactsResolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null, "contact_id = ?", new String[] { contactId }, null);

				// Each number overwrites the field, so for a contact with a mobile and a home
				// number the row that comes last is kept.
				while (phoneCursor.moveToNext()) {
					selectedPhone = phoneCursor
							.getString(phoneCursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

					telInput.setText(AmountFormatter
							.formatPhoneNumber(selectedPhone));
				}
				// Only phoneCursor is closed here; the cursor from managedQuery is left to the
				// activity.
				phoneCursor.close();
			default:
				break;
			}

		}
	}

	/**
	 * Loads the MemberTxRule stored under key "n" off the UI thread and shows its ruleContent; a
	 * null result leaves the tip text as it was.
	 */
	class TrafficInfoTask extends AsyncTask<Void, Void, MemberTxRule> {

		Dialog progressDialog;

		@Override
		protected MemberTxRule doInBackground(Void... params) {
			return requestInfo(params);
		}

		@Override
		protected void onPostExecute(MemberTxRule result) {
			onInfoLoaded(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(
					ExtractOrRechargeTrafficActivity.this, this);
		}

		protected MemberTxRule requestInfo(Void... params) {
			ReminderDao reminderDao = new ReminderDao(
					ExtractOrRechargeTrafficActivity.this);
			return reminderDao.findReminderInfo("n");
		}

		/**
		 * Runs on the UI thread from onPostExecute; the dialog is dismissed only if it is still
		 * showing.
		 */
		protected void onInfoLoaded(MemberTxRule result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result != null) {
				trafficTipText.setText(result.ruleContent);
			}
		}
	}

	/**
	 * 查看可兑换流量包
	 */
	class ProductListTask extends
			AsyncTask<Void, Void, TrafficPkgResult> {

		Dialog progressDialog;

		@Override
		protected TrafficPkgResult doInBackground(Void... params) {
			return requestProducts(params);
		}

		@Override
		protected void onPostExecute(
				TrafficPkgResult result) {
			onProductsLoaded(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingWithTextAlt(
					ExtractOrRechargeTrafficActivity.this, "正在请求可兑换产品");
		}

		protected TrafficPkgResult requestProducts(
				Void... params) {
			return TrafficService.queryTrafficPkgs(memberPhone);
		}

		/**
		 * Checks in order: a null result, the "网络超时" timeout message, errCode "999" (whose server
		 * message is shown), an empty list, then success.
		 */
		protected void onProductsLoaded(
				TrafficPkgResult result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			if (result == null) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, getResources()
								.getString(R.string.no_result));
			} else if (result.errMsg.equals("网络超时")) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, getResources()
								.getString(R.string.network_slow_info));
			} else if ("999".equals(result.errCode)) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, result.errMsg);
			} else if (result.trafficPkgs.size() == 0) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, "暂无可兑换产品");
			} else {

				// Grid height follows the package count: up to 4 gives 50dp, 5 to 8 gives 110dp,
				// and more keeps the layout height. For example, 6 packages get 110dp.
				if (result.trafficPkgs.size() <= 4) {
					trafficGrid.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(
									ExtractOrRechargeTrafficActivity.this, 50.0F)));
				}
				if (result.trafficPkgs.size() <= 8
						&& result.trafficPkgs.size() > 4) {
					trafficGrid
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils
											.dpToPx(
													ExtractOrRechargeTrafficActivity.this,
													110.0F)));
				}
				// products is set before the adapter is built, so a click on the grid and the
				// submit checks refer to the same list.
				products = result.trafficPkgs;
				adapter = new TrafficGridAdapter(
						ExtractOrRechargeTrafficActivity.this,
						result.trafficPkgs);
				trafficGrid.setAdapter(adapter);
			}

		}
	}

	/**
	 * 申请验证码
	 */
	class CaptchaTask extends AsyncTask<Void, Void, SmsCodeMessage> {
		/**
		 * Returns the enclosing activity instance.
		 */
		ExtractOrRechargeTrafficActivity owner() {
			return ExtractOrRechargeTrafficActivity.this;
		}


		Dialog progressDialog;

		private CaptchaTask() {
		}

		@Override
		protected SmsCodeMessage doInBackground(Void... params) {
			return requestCaptcha(params);
		}

		@Override
		protected void onPostExecute(SmsCodeMessage result) {
			onCaptchaResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showAlert(
					ExtractOrRechargeTrafficActivity.this, "正在获取验证码");
		}

		protected SmsCodeMessage requestCaptcha(Void... params) {
			return MemberApi.sendAccountMessage(session.memberPhone);
		}

		/**
		 * A null result or memo "4" shows an error and re-enables the button. Flag "Y" starts the
		 * countdown. Any other result shows messageForCode(remark) and re-enables the button.
		 */
		protected void onCaptchaResult(SmsCodeMessage result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// 将定时器最初的任务设置0秒和一个间隔就会不断循环调用timetask
			final CountdownTask refreshTask = new CountdownTask(this);
			if (result == null || "4".equals(result.memo)) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this,
						result == null ? getResources().getString(
								R.string.no_result) : result.status);
				captchaButton.setEnabled(true);
			} else if ("Y".equals(result.flag)) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, "请求已发出");
				countdownSeconds = 60;
				// A daemon timer runs the first tick at once and then one every 1000 ms. Only the
				// latest timer is held for onDestroy to cancel.
				countdownTimer = new Timer(true);
				countdownTimer.schedule(refreshTask, 0, 1000);

			} else {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this,
						result.messageForCode(result.remark));
				captchaButton.setEnabled(true);
			}

		}
	}

	/**
	 * 提交申请
	 */
	class SubmitExtractTask extends AsyncTask<Void, Void, ApiResult> {

		/**
		 * Created in onPreExecute and dismissed when the result arrives.
		 */
		Dialog progressDialog;

		@Override
		protected ApiResult doInBackground(Void... params) {
			return requestExtraction(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onExtractResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingWithTextAlt(
					ExtractOrRechargeTrafficActivity.this, "请稍后");
		}

		protected ApiResult requestExtraction(Void... params) {
			// The order id is the first 11 characters of a random UUID: 8 hex digits, a hyphen and
			// 2 more hex digits, for example "3f2a9c1e-7b4". The SMS code is requested for
			// session.memberPhone, but the recharge goes to the number in telInput, which can be a
			// contact's number.
			return TrafficService.rechargeTraffic(telInput.getText().toString(),
					UUID.randomUUID().toString().substring(0, 11), session.memberPhone,
					products.get(TrafficGridAdapter.selectedPosition).pkgCode,
					products.get(TrafficGridAdapter.selectedPosition).pkgSize,
					products.get(TrafficGridAdapter.selectedPosition).pkgPrice,
					products.get(TrafficGridAdapter.selectedPosition).spId,
					captchaInput.getText().toString());
		}

		/**
		 * Code "4" shows the slow-network message. Code "1" returns to the main screen on fragment
		 * 1, shows the server message or "提取成功" when that message is empty, then finishes. Any
		 * other code shows the server message.
		 */
		protected void onExtractResult(ApiResult result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			if (result == null) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, getResources()
								.getString(R.string.no_result));
			} else if (result.code.equals("4")) {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, getResources()
								.getString(R.string.network_slow_info));
			} else if (result.code.equals("1")) {
				Intent intent = new Intent(ExtractOrRechargeTrafficActivity.this,
						HBDMainActivity.class);
				intent.putExtra("fragment", 1);
				startActivity(intent);
				DialogUtils
						.showLongToast(ExtractOrRechargeTrafficActivity.this,
								("".equals(result.message) ? "提取成功"
										: result.message));
				finish();
			} else {
				DialogUtils.showLongToast(
						ExtractOrRechargeTrafficActivity.this, result.message);
			}
		}
	}

	/**
	 * Checks run in order and stop at the first failure: no number, no package (position 99),
	 * package larger than the available amount, then no code. For example, pkgSize "500" against
	 * an amount whose digits are "300" is rejected, because 500 > 300.
	 */
	private void submitIfValid() {
		if (telInput.getText().toString().equals("")) {
			DialogUtils.showLongToast(this, "请选择手机号");
		} else if (TrafficGridAdapter.selectedPosition == 99) {
			DialogUtils.showLongToast(this, "请选择兑换额度");
		} else if (Integer
				.parseInt(products
						.get(TrafficGridAdapter.selectedPosition).pkgSize) > Integer
				.parseInt(StringUtils.extractDigits(amountText.getText()
						.toString()))) {
			DialogUtils.showLongToast(this, "您选择的额度大于你可取的额度");
		} else if (captchaInput.getText().toString().equals("")) {
			DialogUtils.showLongToast(this, "请填写验证码");
		} else {
			// Reached only after every check passes; the task reads the inputs and the selected
			// package again in the background.
			new SubmitExtractTask().execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// selectedPosition is static and outlives this activity, so it is reset to 99 so the next
		// screen starts with no package chosen.
		TrafficGridAdapter.selectedPosition = 99;
	}

	/**
	 * Passes the amount under the same extra key that onCreate reads.
	 */
	public static void start(Context context, String amount) {
		Intent intent = new Intent(context,
				ExtractOrRechargeTrafficActivity.class);
		intent.putExtra("trifficAmount", amount);
		context.startActivity(intent);
	};
}
