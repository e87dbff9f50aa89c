/*
 * Runs the membership sign-up screen, reached from a booking, hotel or personal-center flow that
 * passes its context in as intent extras. The user types a phone number, can ask for a password by
 * SMS (SendCodeTask, which also starts a 60-second countdown), accepts the member agreement and
 * confirms. Confirming chains LoginTask, which gets an access token, into MemberInfoTask, which
 * logs the member in, rebuilds the session and saves credentials to preferences. On success it
 * starts VoucherTask and then goes either back into the originating flow or to a success screen,
 * chosen by verifyId and breakPoint.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.HelpActivity;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.api.CouponFetcher;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.VoucherInfo;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomLoginEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class ConfirmLevelActivity extends BaseActivity

{

	Button sendCodeButton;// 发送密码
	TitleBar titleBar;
	CheckBox memberRuleCheck;// 阅读会员规则
	CustomLoginEditText phoneInput;// 手机号输入
	CustomEditText passwordInput;//密码输入
	private String phoneText;
	private String passwordText;
	MemberInfo2 memberInfo;
	String memberNo;
	String memberPhone;
	TextView memberRuleView;
	/**
	 * Seconds left on the resend countdown. It is set to 60 only after a successful password
	 * request, when countdownTimer starts firing every 1000 ms.
	 */
	int countdown;
	Timer countdownTimer;
	FlightInfo flightInfo;
	FlightInfo flightBackInfo;
	RoundTripQuery flightCondition;
	/**
	 * Names the flow that opened this screen. It stays empty when the extra is absent, and in both
	 * navigate methods any unmatched value falls through to the final else branch.
	 */
	String breakPoint;
	private String hotelName;
	private String hotelId;
	private String cityId;
	private int starLevel;
	private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private String especiallyMark;
	private HotelRoomType hotelRoomType;
	private boolean isAssure;
	private boolean isCardAssure;
	HotelSearchCondition oftenInputCondition;// 常用酒店传输的参数
	HotelSearchCondition hotelDetailCondition;// 酒店详情携带过来的条件
    //SharedPreferences
    SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;
	/**
	 * Voucher amount kept as text, as the server returns it; the amounts "0.0" and "0" are treated
	 * as no voucher.
	 */
	String voucherMoney="0.0";//代金券金额
	VoucherInfo voucher=null;//代金券实体
	/**
	 * Defaults to "1" and is replaced by isMember from a successful password request. After login,
	 * "1" resumes the original flow through navigateToBreakPoint and any other value goes to the
	 * success screen through navigateToSuccess.
	 */
	private String verifyId = "1";
	final Handler handler = new CountdownHandler(this);

	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comfirmlevel);

		TravelApplication.getInstance().addActivity(this);

		// Every extra read below is kept unchanged in a field and forwarded by the navigate
		// methods, so the next screen gets the same booking context this one received.
		Intent i = getIntent();
		breakPoint = "";
		if (i.getExtras() != null
				&& i.getExtras().containsKey("INTENT_KEY_BREAK_POINT"))
			breakPoint = i.getExtras().getString("INTENT_KEY_BREAK_POINT");
		
		
		// 当前预订的机票
		flightInfo = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHT");
		flightBackInfo = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHTBACK");
		// 查询条件
		flightCondition = (RoundTripQuery) getIntent().getSerializableExtra(
				"FlightQueryCondition");
		// 设置酒店名称
		hotelName = getIntent().getStringExtra("hotelName");
		hotelId = getIntent().getStringExtra("hotelid");
		cityId = getIntent().getStringExtra("cityid");
		// Defaults to 0 when the caller sent no star level; the boolean extras below default to
		// false.
		starLevel = getIntent().getIntExtra("starLev", 0);
		// 设置入住日期
		innerDate = getIntent().getStringExtra("innerDate");
		// 设置离店日期
		leaveDate = getIntent().getStringExtra("leaveDate");
		// 设置酒店地址
		hotelAddress = getIntent().getStringExtra("hotelAddress");
		especiallyMark = getIntent().getStringExtra("especiallyMark");
		// 设置房型信息
		hotelRoomType = (HotelRoomType) getIntent().getSerializableExtra(
				"hotelRoomType");
		isAssure = getIntent().getBooleanExtra("isAssure", false);
		isCardAssure = getIntent().getBooleanExtra("isCardAssure", false);
		// 常用酒店条件
		oftenInputCondition = (HotelSearchCondition) getIntent()
				.getSerializableExtra("oftenInputCondition");
		hotelDetailCondition = (HotelSearchCondition) getIntent()
				.getSerializableExtra("hotelDetailInputCondition");
		// Must come after setContentView, because initViews looks up views in that layout.
		initViews();
	}

	private void initViews()
	{
		// The same preferences file that MemberInfoTask writes on a successful login, so the phone
		// field is pre-filled with the last number that logged in successfully.
		prefs = getSharedPreferences("SP_MEM_SP",
				Context.MODE_PRIVATE);
		titleBar = getTitleBar();
		titleBar.setTitle("开通会员");
		ImageButton btn = titleBar.getLeftButton();
		btn.setImageResource(R.drawable.top_back);
		btn.setOnClickListener(new FinishConfirmLevelListener(this));
		phoneInput = (CustomLoginEditText) findViewById(R.id.ex_new_input_username);
		phoneInput.setHintAndColor("", "手机号");
		phoneInput.addTextLimit(11);
		phoneInput.setText((prefs.getString("SP_MEM_USERNAME", null) != null) ? prefs
				.getString("SP_MEM_USERNAME", null) : "");
		phoneInput.setNumericInput();
		
		passwordInput = (CustomEditText) findViewById(R.id.ex_new_input_pwd);
		passwordInput.enablePasswordMode();

        // Pre-fills the password only when a session exists and holds a non-empty password.
        if(session != null && !session.password.equals("")){
            //获取密码
            passwordInput.setText(session.password);
        }

		passwordInput.setTitleAndHint("", "点击获取密码");
		sendCodeButton = (Button) findViewById(R.id.btn_new_pwd_send);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

		memberRuleCheck = (CheckBox) findViewById(R.id.chk_member_rule);
		memberRuleView = (TextView) findViewById(R.id.tv_member_rule);
		memberRuleCheck.setOnCheckedChangeListener(new CheckedColorListener(this));
	}

	/**
	 * Starts the success screen and hands it the same extras navigateToBreakPoint would send for
	 * that breakpoint, so the success screen can carry the flow on. Only the ticket and hotel
	 * booking branches finish this activity; the others leave it on the back stack.
	 */
	private void navigateToSuccess(String breakPoint)
	{
		// 进入成功页面
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint))
		{
			Intent i = new Intent(this, DredgeMenberSuccessfullActivity.class);
			i.putExtra("INTENT_KEY_FLIGHT", flightInfo);
			i.putExtra("INTENT_KEY_FLIGHTBACK", flightBackInfo);
			i.putExtra("FlightQueryCondition", flightCondition);
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			startActivity(i);
			finish();
		}
		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint))
		{
			Intent i = new Intent(this, DredgeMenberSuccessfullActivity.class);
			i.putExtra("hotelName", hotelName);
			i.putExtra("hotelid", hotelId);
			i.putExtra("cityid", cityId);
			i.putExtra("starLev", starLevel);
			i.putExtra("innerDate", innerDate);
			i.putExtra("leaveDate", leaveDate);
			i.putExtra("hotelAddress", hotelAddress);
			i.putExtra("hotelRoomType", hotelRoomType);
			i.putExtra("especiallyMark", especiallyMark);

			// When isAssure is false, both guarantee flags are left out of the intent rather than
			// sent as false.
			if(isAssure){
				i.putExtra("isAssure", isAssure);
				i.putExtra("isCardAssure", isCardAssure);
			}

			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			startActivity(i);
			finish();
		}
		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint))// 个人中心
		{
			Intent i = new Intent(this, DredgeMenberSuccessfullActivity.class);
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			startActivity(i);
		}
		else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint))
		{
			Intent i = new Intent(this, DredgeMenberSuccessfullActivity.class);
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			i.putExtra("oftenInputCondition", oftenInputCondition);
			startActivity(i);
		}
		else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint))
		{
			Intent i = new Intent(this, DredgeMenberSuccessfullActivity.class);
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");

			i.putExtra("hotelDetailInputCondition", hotelDetailCondition);
			startActivity(i);
		}
		else
		{
			startActivity(new Intent(this, DredgeMenberSuccessfullActivity.class));
		}
	}

	/**
	 * Resumes the flow named by breakPoint right after login. It relies on memberInfo (ticket
	 * branch) or session (hotel branch) having been filled in by onMemberInfoResult just before.
	 */
	private void navigateToBreakPoint(String breakPoint)
	{
		// 如果是机票预订过来的用户
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint))
		{
			Intent i;
			
            // Flights with this cabin code go to the senior-member page when the member's level is
            // "2", or level "1" with available not "Y". For example, level "1" with available "N"
            // opens MySpaceSeniorMenber, and level "1" with available "Y" opens
            // TicketBookBookingActivity. flightInfo must be non-null here.
            if ("0003500008".equals(flightInfo.cabin.code) && "2".equals(memberInfo.level))
            {
                i = new Intent(this, MySpaceSeniorMenber.class);
            }
            else if ("0003500008".equals(flightInfo.cabin.code)
                    && "1".equals(memberInfo.level)
                    && !"Y".equals(memberInfo.available))
            {
                i = new Intent(this, MySpaceSeniorMenber.class);
            }
            else 
            {
                i = new Intent(this, TicketBookBookingActivity.class);
            }			
			i.putExtra("INTENT_KEY_FLIGHT", flightInfo);
			i.putExtra("INTENT_KEY_FLIGHTBACK", flightBackInfo);
			i.putExtra("FlightQueryCondition", flightCondition);
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			startActivity(i);
			finish();
		}
		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint))
		{
			Intent i;

			// 去高级会员中心预约
			if ("1".equals(hotelRoomType.requireSenior)
					&& "2".equals(session.memberLevel))
			{
				i = new Intent(this, MySpaceSeniorMenber.class);
			}
			else if ("1".equals(hotelRoomType.requireSenior)
					&& "1".equals(session.memberLevel)
					&& !"Y".equals(session.available))
			{
				i = new Intent(this, MySpaceSeniorMenber.class);
			}
			else
			{
				i = new Intent(this, HotelBooking.class);
			}

			i.putExtra("hotelName", hotelName);
			i.putExtra("hotelid", hotelId);
			i.putExtra("cityid", cityId);
			i.putExtra("starLev", starLevel);
			i.putExtra("innerDate", innerDate);
			i.putExtra("leaveDate", leaveDate);
			i.putExtra("hotelAddress", hotelAddress);
			i.putExtra("hotelRoomType", hotelRoomType);
			i.putExtra("especiallyMark", especiallyMark);

			if(isAssure){
				i.putExtra("isAssure", isAssure);
				i.putExtra("isCardAssure", isCardAssure);
			}
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			startActivity(i);
			finish();
		}
		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) // 个人中心
		{
			// Personal-center and hotel-list targets do not finish this activity; only the final
			// default branch does.
			Intent i = new Intent(this, PersonalCenterActivity.class);
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			startActivity(i);
		}
		else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint))
		{
			Intent i = new Intent(this, OfentHotelActivity.class);
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			i.putExtra("oftenInputCondition", oftenInputCondition);
			startActivity(i);
		}
		else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint))
		{
			Intent i = new Intent(this, RoomTypeActivity.class);
			// 设置访问断点
			i.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
			i.putExtra("hotelDetailInputCondition", hotelDetailCondition);
			startActivity(i);
		}
		else
		{
			startActivity(new Intent(this, PersonalCenterActivity.class));
			finish();
		}
	}

	/**
	 * Handles two view ids, the agreement link and the confirm button; clicks from any other id do
	 * nothing.
	 */
	public void ConfirmLevel_BtnOnClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_member_rule:
				Intent in = new Intent(this, HelpActivity.class);
				in.putExtra("url", "http://t.booking.example/special/memberWap.html");
				in.putExtra("title", "会员服务协议");
				startActivity(in);
				break;

			case R.id.btn_confirmlevel:
				// These fields are captured before validation because MemberInfoTask reads
				// phoneText and passwordText later, on its background thread.
				phoneText = phoneInput.getText().toString().trim();
				passwordText = passwordInput.getText().toString().trim();
				// Checks run in order: empty phone, empty password, mobile format, password length
				// of at least 4 after trim, then agreement ticked. The first failure shows a
				// dialog and stops, so a password "123" is rejected with the wrong-password
				// message.
				if (TextUtils.isEmpty(phoneInput.getText()))
				{
					DialogUtils.showSimpleMessage(this, "提示", "请输入手机号");
					return;
				}
				if (TextUtils.isEmpty(passwordInput.getText()))
				{
					DialogUtils.showSimpleMessage(this, "提示", "请输入密码");
					return;
				}
				if (!ValidateUtils.isValidMobile(
						phoneInput.getText()))
				{
					DialogUtils.showSimpleMessage(this, "提示",
							"请输入正确的手机号码");
					return;
				}
				if (passwordInput.getText().trim().length() < 4)
				{
					DialogUtils.showSimpleMessage(this, "提示", "请输入正确的密码");
					return;
				}
				if (!memberRuleCheck.isChecked())
				{
					DialogUtils.showSimpleMessage(this, "提示", "请阅读会员服务协议");
					return;
				}
				new LoginTask().execute(phoneText, passwordText);
				break;
		}
	}
	
	

	/**
	 * First step of login: exchanges phone and password for an access token, then, if that works,
	 * starts MemberInfoTask.
	 */
	class LoginTask extends AsyncTask<String, Void, ApiResult>
	{
		Dialog loadingDialog;

		@Override
		protected ApiResult doInBackground(String... params)
		{
			return login(params);
		}

		@Override
		protected void onPostExecute(ApiResult result)
		{
			onLoginResult(result);
		}

		@Override
		protected void onPreExecute()
		{
			loadingDialog = DialogUtils.showLoadingDialog(ConfirmLevelActivity.this,
					R.id.root_login, this);
		}

		protected ApiResult login(String... params)
		{
			return ApiUtils.requestToken(params[0], params[1]);
		}

		protected void onLoginResult(ApiResult result)
		{
			super.onPostExecute(result);

			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			// Connectivity is checked first, so when offline the network toast appears even if a
			// result came back. After that: null means no result, code "1" is reported as a slow
			// network, a failed result as bad credentials, and only success continues.
			if (!NetworkUtils.isNetworkAvailable(ConfirmLevelActivity.this))
				DialogUtils.showLongToast(ConfirmLevelActivity.this, getResources()
						.getString(R.string.network_info));
			else if (result == null)
				DialogUtils.showSimpleMessage(ConfirmLevelActivity.this, "提示", getResources()
						.getString(R.string.no_result));
			else if ("1".equals(result.code))
				DialogUtils.showLongToast(ConfirmLevelActivity.this, getResources()
						.getString(R.string.network_slow_info));
			else if (!result.success)
				DialogUtils.showLongToast(ConfirmLevelActivity.this, "获取访问授权失败,请检查用户名密码");
			else
				// 读取用户名信息
				new MemberInfoTask().execute(new Void[] {});
		}
	}

	/**
	 * Second step of login: fetches the member record and, on success, stores the session and
	 * preferences and then navigates.
	 */
	class MemberInfoTask extends AsyncTask<Void, Void, MemberInfo2>
	{
		Dialog loadingDialog;

		@Override
		protected MemberInfo2 doInBackground(Void... params)
		{
			return fetchMemberInfo(params);
		}

		@Override
		protected void onPostExecute(MemberInfo2 result)
		{
			onMemberInfoResult(result);
		}

		@Override
		protected void onPreExecute()
		{
			loadingDialog = DialogUtils.showLoadingDialog(ConfirmLevelActivity.this,
					R.id.root_login, this);
		}

		protected MemberInfo2 fetchMemberInfo(Void... params)
		{
			// Also stores the result in the activity's memberInfo field, which
			// navigateToBreakPoint and the code below read afterwards.
			memberInfo = MemberApi.login(phoneText,
					passwordText);
			return memberInfo;
		}

		protected void onMemberInfoResult(MemberInfo2 result)
		{
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			if (result == null)
				DialogUtils.showSimpleMessage(ConfirmLevelActivity.this, "提示", getResources()
						.getString(R.string.no_result));
			else if ("1".equals(result.errorInfo))
				DialogUtils.showSimpleMessage(ConfirmLevelActivity.this, "提示", getResources()
						.getString(R.string.network_slow_info));
			else if (result != null)
			{
				// Success only when the result text is exactly "true"; any other value goes to the
				// failure branch.
				boolean success = "true".equals(result.result) ? true
						: false;
				if (success)
				{
					
					MobclickAgent.onEvent(ConfirmLevelActivity.this,
							"ticket_booking_add_travel_itinerary");
					// Rebuilds the session from the member record and the typed password. Level
					// and availability are copied in because the hotel branch of
					// navigateToBreakPoint reads them from the session.
					session = new UserSession(memberInfo.bindingPhone,
							memberInfo.memberNo,
							passwordInput.getText().trim());
					session.available = result.available;
					session.accountDeposit = result.accountDeposit;
					session.feeRealEndDate = result.feeRealEndDate;
					session.memberLevel = result.level;

					// Kept in fields for VoucherTask, which reads them on its background thread.
					memberNo = memberInfo.memberNo;
					memberPhone = memberInfo.bindingPhone;
					
					// Saves the credentials and membership status with a synchronous commit and
					// turns auto-login on. The username saved here is what initViews pre-fills
					// next time.
					prefsEditor = prefs.edit();
					prefsEditor.putString("SP_MEM_MEMPHONE", memberInfo.bindingPhone);
					prefsEditor.putString("SP_MEM_USERNAME", phoneInput.getText().trim());// 手机号
					prefsEditor.putString("SP_MEM_MEMNO", memberInfo.memberNo);
					prefsEditor.putString("SP_MEM_PASSWORD", passwordInput.getText().trim());// 密码
					prefsEditor.putString("SP_MEM_AVAILABLE", result.available);
					prefsEditor.putString("SP_MEM_ACCOUNT_DEPOSIT", result.accountDeposit);
					prefsEditor.putString("SP_MEM_FEEREALENDDATE", result.feeRealEndDate);
					prefsEditor.putString("SP_MEM_LEVEL", result.level);
					prefsEditor.putBoolean("SP_MEM_ISAUTO_LOGIN", true);
					prefsEditor.commit();
					// 获取理赔代金券
					new VoucherTask().execute(new Void[] {});
					if("1".equals(verifyId)){
						navigateToBreakPoint(breakPoint);
					}else{
						navigateToSuccess(breakPoint);
					}
					
				}
				else{
					
					// On a rejected login the screen shakes both fields, shows the server's
					// errorMsg and clears the password so it must be typed again.
					phoneInput.playShakeAnimation();
					passwordInput.playShakeAnimation();
					DialogUtils.showSimpleMessage(ConfirmLevelActivity.this, "提示",
							memberInfo.errorMsg);
					passwordInput.setText("");

				}
					
			}

			else

				DialogUtils.showSimpleMessage(ConfirmLevelActivity.this, "提示", getResources()
						.getString(R.string.no_result));
		}
	}

	/**
	 * Asks the server to send a password to the typed phone number. On success it starts the
	 * countdown and records whether the number already belongs to a member.
	 */
	class SendCodeTask extends AsyncTask<Void, Void, MemberInfo>
	{
		Dialog loadingDialog;
		final ConfirmLevelActivity activity = ConfirmLevelActivity.this;

		@Override
		protected MemberInfo doInBackground(Void... params)
		{
			return fetchSendCode(params);
		}

		@Override
		protected void onPostExecute(MemberInfo result)
		{
			onSendCodeResult(result);
		}

		protected MemberInfo fetchSendCode(Void... params)
		{
			// The channel is read from the app's UMENG_CHANNEL manifest meta-data and stays empty
			// if the package lookup fails; it is sent along with the trimmed phone number.
			String cha = "";
			try
			{
				cha = getPackageManager().getApplicationInfo(getPackageName(),
						PackageManager.GET_META_DATA).metaData.get(
						"UMENG_CHANNEL").toString();
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
			return MemberApi
					.getPasswordByMobile(
							phoneInput.getText().toString().trim(),
							cha);
		}

		@Override
		protected void onPreExecute()
		{
			loadingDialog = DialogUtils.showLoadingDialog(ConfirmLevelActivity.this,
					R.id.root_login, this);

			super.onPreExecute();
		}

		protected void onSendCodeResult(MemberInfo result)
		{
			loadingDialog.dismiss();
			if (result == null)
			{
				DialogUtils.showLongToast(ConfirmLevelActivity.this, getResources()
						.getString(R.string.no_result));
			}
			else if ("1".equals(result.errCode))
			{
				DialogUtils.showLongToast(ConfirmLevelActivity.this, getResources()
						.getString(R.string.network_slow_info));
			}
			else if (result.success)
			{
				DialogUtils.showLongToast(ConfirmLevelActivity.this, "新密码已经发送到你的手机，请查收！ ");
				// Timer(true) runs on a daemon thread and fires at once, then every second. The
				// countdown starts from 60 and the timer is cancelled in onDestroy.
				countdown = 60;
				CountdownTimerTask task = new CountdownTimerTask(this);
				countdownTimer = new Timer(true);
				countdownTimer.schedule(task, 0, 1000);
				// This value decides, after a later login, whether the user resumes the original
				// flow or sees the success screen.
				verifyId = result.isMember;
			}
			else if (!result.success)
			{
				DialogUtils.showLongToast(ConfirmLevelActivity.this, result.errMsg);
			}
			else
			{
				DialogUtils.showLongToast(ConfirmLevelActivity.this, "请检查号码是否正确！");
			}
		}
	}
	
	// 获取代金券信息并保存
	class VoucherTask extends AsyncTask <Void, Void, VoucherInfo>
	{
		@Override
		protected VoucherInfo doInBackground(Void... params)
		{
			return fetchVoucher(params);
		}

		@Override
		protected void onPostExecute(VoucherInfo result)
		{
			onVoucherResult(result);
		}

		protected VoucherInfo fetchVoucher(Void... params)
		{
			return CouponFetcher.fetchCoupons(memberNo, memberPhone, "0");
		}
		
		/***
		 * 代金券信息
		 */
		protected void onVoucherResult(VoucherInfo result)
		{
			// Stops without writing anything when the result is null, its result is "false", or
			// its code is "1". Past this point only a result of "1" is acted on.
			if(null==result || result.result.equals("false")||"1".equals(result.code)){
				return;
			}
			if(result.result.equals("1")){
				// A zero amount stores an empty string; for example "0" stores "" while "50.0"
				// stores "50.0" and is also kept in voucher and voucherMoney.
				if(result.amount.equals("0.0")||result.amount.equals("0")){
					SharedPreferences.Editor editor = getSharedPreferences("have_voucher", MODE_PRIVATE).edit();
					editor.putString("voucherMoney", "");
					editor.commit();
				}else{
					
					voucher=result;
					voucherMoney=voucher.amount;
					if(voucherMoney.equals("0.0")||voucherMoney.equals("0")){
						SharedPreferences.Editor editor = getSharedPreferences("have_voucher", MODE_PRIVATE).edit();
						editor.putString("voucherMoney", "");
						editor.commit();
					}else{
						SharedPreferences.Editor editor = getSharedPreferences("have_voucher", MODE_PRIVATE).edit();
						editor.putString("voucherMoney", voucherMoney);
						editor.commit();
					}
				}
			}
		}
	}

	/**
	 * Cancelling here stops the countdown timer from firing after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
