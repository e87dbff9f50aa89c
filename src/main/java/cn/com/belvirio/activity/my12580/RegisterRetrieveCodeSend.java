/*
 * Lets a user finish registering by phone: they type the SMS verification code, and they can ask
 * for a new code. onCreate reads the phone, password and an optional break point from the intent,
 * then initView starts a one-second countdown that keeps the resend button disabled and wires
 * every button. Submitting runs RegisterCodeTask. On success it stores a new UserSession in
 * BaseActivity.session, and goToBreakPoint then sends the user on to flight booking, hotel booking
 * or the personal center. Resending runs SendCodeTask, which takes the send count from the server
 * and locks the resend button once it reaches five.
 */
package cn.com.belvirio.activity.my12580;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CustomerInfo;
import cn.com.belvirio.activity.my12580.model.TicketInfo;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重新发送输入验证码页面
 */
public class RegisterRetrieveCodeSend extends BaseActivity implements MainInterface {

	/**
	 * Both values come from the intent. SendCodeTask sends them again to request a fresh code, and
	 * RegisterCodeTask sends phone with the typed code.
	 */
	String phone, password;

	Button resendButton;

	private Button submitButton;

	CustomEditText codeInput;

	/**
	 * Daemon timer that posts one tick per second. It is cancelled when the countdown reaches zero
	 * and again in onDestroy.
	 */
	Timer countdownTimer;

	/**
	 * Seconds left before resending is allowed. Only the main-thread handler changes it, one step
	 * per tick.
	 */
	int countdownSeconds = 60;

	/**
	 * Booking flow to return to after registration. An empty string sends goToBreakPoint to its
	 * personal-center branch.
	 */
	String breakPoint;

	/**
	 * Send count. SendCodeTask replaces it with the server's count, and at 5 it locks the resend
	 * button.
	 */
	int sendCount = 1;

	/**
	 * Made visible by SendCodeTask when the fifth code has been sent.
	 */
	LinearLayout callServiceLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.send_register_retrieve_code);
		Intent intent = getIntent();
		phone = intent.getStringExtra("PHONE_NUM");
		password = intent.getStringExtra("password");
		// The extras are checked for null before containsKey, so getString is never called on a
		// missing bundle. A missing key gives an empty string.
		breakPoint = ((intent.getExtras() == null) || (!intent.getExtras().containsKey(
				"INTENT_KEY_BREAK_POINT"))) ? "" : intent.getExtras().getString(
				"INTENT_KEY_BREAK_POINT");

		initView();
		// Analytics event recorded once each time this page is created.
		MobclickAgent.onEvent(this, "verification-page");
	}

	private void initView() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("输入验证码");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 获取整个屏幕的宽度
		float padding = getResources().getDimension(R.dimen.common_padding);
		// Usable width is the screen width minus three paddings and 2 px, and each button gets at
		// least half of it. For example, a 720 px screen with 16 px padding gives 720 - 48 - 2 =
		// 670, so each button's minimum width is 335.
		int screenWidth = (int) (DensityUtils.getScreenWidth(this) - padding * 3 - 2);
		new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		resendButton = (Button) findViewById(R.id.btn_again_send);
		submitButton = (Button) findViewById(R.id.btn_enter);

		submitButton.setMinWidth(screenWidth / 2);
		resendButton.setMinWidth(screenWidth / 2);

		callServiceText = (TextView) findViewById(R.id.btn_call_service);
		callServiceButton = (Button) findViewById(R.id.btn_call_service2);
		callServiceLayout = (LinearLayout) findViewById(R.id.ly_call_service);

		codeInput = (CustomEditText) findViewById(R.id.ex_input_cood_number);
		codeInput.setNumericInput();
		codeInput.setHint("4位验证码");

		// The original background is kept because each tick replaces it with a gray drawable, and
		// the handler restores it when the count reaches zero.
		final Drawable resendBackground = resendButton.getBackground();
		// The handler is created on the UI thread, so handleMessage can touch views even though
		// the ticks come from the timer's own thread.
		final Handler countdownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The count starts at 60 and drops by one per tick. The first tick shows
				// "59)重新发送", and once the count reaches 0 the timer is cancelled, the
				// button reads "重新发送" and gets its original background back.
				if (countdownSeconds == 0) {
					countdownTimer.cancel();
					resendButton.setClickable(true);
					resendButton.setText("重新发送");
					resendButton.setBackgroundDrawable(resendBackground);
				} else {
					countdownSeconds--;
					resendButton.setClickable(false);
					resendButton.setText(countdownSeconds + ")重新发送");
					resendButton.setBackgroundResource(R.drawable.btn_enable_gray);
				}
			}
		};

		// Runs on the timer thread and only posts an empty message; all view changes happen in the
		// handler.
		TimerTask countdownTimerTask = new TimerTask() {
			@Override
			public void run() {
				countdownHandler.sendEmptyMessage(0);
			}
		};
		// A daemon timer does not keep the process alive. A delay of 0 fires the first tick at
		// once, and then one tick follows every 1000 ms.
		countdownTimer = new Timer(true);
		countdownTimer.schedule(countdownTimerTask, 0, 1000);

		// This check runs once, when the view is built. Later lockouts are applied directly by
		// SendCodeTask.
		if (sendCount < 5) {
			resendButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new code is requested only when a session exists and its memberPhone is
					// null or empty. If there is no session, or it already has a phone, nothing is
					// sent and a toast asks the user to register again or recover the password.
					if (session != null && (session.memberPhone == null || session.memberPhone.equals(""))) {
						// 重新发送验证码，用户已经登陆，但未绑定手机号
						if (NetworkUtils.isNetworkAvailable(RegisterRetrieveCodeSend.this)) {
							new SendCodeTask().execute();
						} else {
							DialogUtils.showToastRes(RegisterRetrieveCodeSend.this, R.string.network_info);
						}
					} else {
						DialogUtils.showLongToast(RegisterRetrieveCodeSend.this,
								"请重新注册或找回密码");
					}
				}
			});
		} else {
			resendButton.setClickable(false);
			resendButton.setBackgroundResource(R.drawable.btn_enable_gray);
		}

		// The network is checked before the task starts. The task reads the typed code in its
		// background step.
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(RegisterRetrieveCodeSend.this)) {
					DialogUtils.showToastRes(RegisterRetrieveCodeSend.this, R.string.network_info);
					return;
				}
				RegisterCodeTask codeTask = new RegisterCodeTask();
				codeTask.execute();
			}
		});

		callServiceText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		callServiceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens MainActivity on its service page.
				Intent intent = new Intent(RegisterRetrieveCodeSend.this, MainActivity.class);
				intent.putExtra(INTENT_KEY_FIRST_PAGE, INTENT_VALUE_FIRST_PAGE_SERVICE);
				// pageNum is raised to PAGE_NUM_0 when it is lower; larger values are left as they
				// are.
				if (UserSession.PAGE_NUM_0 > session.pageNum) {
					session.pageNum = UserSession.PAGE_NUM_0;
				}
				startActivity(intent);
			}
		});
	}

	private Button callServiceButton;
	private TextView callServiceText;

	/**
	 * Picks the next screen from breakPoint. The ticket branch forwards both FlightInfo extras,
	 * and the hotel branch copies the hotel fields; both also set registerOk to true. Any other
	 * value, including the empty default, opens PersonalCenterActivity.
	 */
	private void goToBreakPoint(String breakPoint) {
		Intent intent = new Intent();
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			intent = new Intent(this, TicketBookBookingActivity.class);
			FlightInfo flightInfo = (FlightInfo) getIntent().getSerializableExtra(
					"INTENT_KEY_FLIGHT");
			FlightInfo flightBackInfo = (FlightInfo) getIntent().getSerializableExtra(
					"INTENT_KEY_FLIGHTBACK");
			intent.putExtra("INTENT_KEY_FLIGHT", flightInfo);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackInfo);
			intent.putExtra("registerOk", true);
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			intent.setClass(RegisterRetrieveCodeSend.this, HotelBooking.class);
			// Extras cannot be null here, because breakPoint only holds this value when it was
			// read from them.
			Bundle bundle = getIntent().getExtras();
			intent.putExtra("hotelName", bundle.getString("hotelName"));
			intent.putExtra("starLev", bundle.getInt("starLev"));
			intent.putExtra("innerDate", bundle.getString("innerDate"));
			intent.putExtra("leaveDate", bundle.getString("leaveDate"));
			intent.putExtra("registerOk", true);
			// isAssure and assureWeek are copied together, and only when isAssure is present.
			if (bundle.containsKey("isAssure")) {
				intent.putExtra("isAssure", bundle.getBoolean("isAssure"));
				intent.putExtra("assureWeek", bundle.getString("assureWeek"));
			}
			intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION",bundle.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			intent.putExtra("hotelRoomType", bundle.getSerializable("hotelRoomType"));
		} else {
			intent.setClass(this, PersonalCenterActivity.class);
		}
		startActivity(intent);
		// Finishing removes this code page from the back stack, so Back from the next screen does
		// not return here.
		finish();
		// The success event is recorded after the next screen has been started.
		MobclickAgent.onEvent(this, "loginregisterSuccessActivity");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 输入验证码进行注册
	 * */
	class RegisterCodeTask extends AsyncTask<Void, Void, CustomerInfo> {
		/**
		 * Loading dialog shown in onPreExecute and dismissed at the start of onPostExecute.
		 */
		Dialog progressDialog;

		@Override
		protected CustomerInfo doInBackground(Void... params) {
			// Sends phone and the trimmed code. A null return is treated below as a network
			// failure.
			CustomerInfo result = MemberApi.confirmMemberByCheckCode(phone, codeInput.getText()
					.toString().trim());
			return result;
		}

		@Override
		protected void onPostExecute(CustomerInfo result) {
			progressDialog.dismiss();
			if (result == null) {
				DialogUtils.showLongToast(RegisterRetrieveCodeSend.this, "网络异常，请重试！ ");
				return;
			}
			// On success the session is rebuilt from the bound phone, member number and password
			// in the response detail, and the user then goes to the break point.
			if (result.result.equals("true")) {
				DialogUtils.showLongToast(RegisterRetrieveCodeSend.this, "注册成功 ");
				BaseActivity.session = new UserSession(result.detail.bindingPhone, result.detail.memberNo,
						result.detail.password);
				goToBreakPoint(breakPoint);
			} else if (result.code.equals("1003") || result.code.equals("2006")
					|| result.code.equals("2007") || result.code.equals("2008")
					|| result.code.equals("2009") || result.code.equals("2010")
					|| result.code.equals("2011")) {
				// Each of these seven codes shows the server's errMsg in a one-button dialog; any
				// other failure gets a generic retry toast.
				final AlertDialog passwordAlert = new AlertDialog.Builder(
						RegisterRetrieveCodeSend.this).create();
				// The dialog is shown first so that its window exists before setContentView
				// replaces the content with dialog_input.
				passwordAlert.show();
				Window window = passwordAlert.getWindow();
				window.setContentView(R.layout.dialog_input);
				TextView title = (TextView) window.findViewById(R.id.cusdialog_title);
				TextView cusdialog_context = (TextView) window
						.findViewById(R.id.cusdialog_context);
				Button action_positive = (Button) window.findViewById(R.id.btn_sure);
				Button action_negative = (Button) window.findViewById(R.id.btn_cancel);
				title.setText("提示");
				cusdialog_context.setText(result.errMsg);
				// The cancel button is hidden, leaving only the confirm button, which just
				// dismisses the dialog.
				action_negative.setVisibility(View.GONE);
				action_positive.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						passwordAlert.dismiss();
					}
				});
			} else {
				DialogUtils.showLongToast(RegisterRetrieveCodeSend.this, "抱歉貌似没有反应，请重试！ ");
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(RegisterRetrieveCodeSend.this, this);
		}

	}

	/**
	 * 重新发送验证码
	 * */
	class SendCodeTask extends AsyncTask<Void, Void, TicketInfo> {
		Dialog progressDialog;
		TicketInfo response;

		@Override
		protected TicketInfo doInBackground(Void... params) {
			// The registration request is repeated with the stored phone and password to trigger a
			// fresh code. The response is also kept in the field.
			response = MemberApi.regMemberViaMobile(phone, password);
			return response;
		}

		@Override
		protected void onPostExecute(TicketInfo result) {
			progressDialog.dismiss();

			if (result == null) {
				DialogUtils.showLongToast(RegisterRetrieveCodeSend.this, "网络异常，请重试！ ");
				return;
			}
			// Success is signalled by result.name. The server's count replaces sendCount; when it
			// is exactly 5, the resend button is locked and the call-service layout is shown.
			if ("true".equals(result.name)) {
				sendCount = result.count;
				if (sendCount == 5) {
					resendButton.setClickable(false);
					resendButton.setBackgroundResource(R.drawable.common_blue_btn_press);
					callServiceLayout.setVisibility(View.VISIBLE);
				}
				Toast.makeText(RegisterRetrieveCodeSend.this, "已发送!", Toast.LENGTH_SHORT).show();
			} else {
				// A failure with code 2006 locks the resend button without showing the service
				// layout. Other failures show nothing.
				if (result.code.equals("2006")) {
					resendButton.setClickable(false);
					resendButton.setBackgroundResource(R.drawable.common_blue_btn_press);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(RegisterRetrieveCodeSend.this, this);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops ticks from reaching the handler after the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
