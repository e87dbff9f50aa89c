/*
 * Drives a hotel-brand membership registration form. Booking details and a room type arrive in the
 * launching intent, a field query decides which inputs are shown and required, and a submit tap
 * checks them and sends the registration. Fields carry the shared state: hotelMemberInfo is
 * assigned only by a successful field query and is then reused as the registration request,
 * registInfo carries the brand code into captcha image requests and is replaced by each successful
 * captcha reply, and the *Required flags set by the query drive the submit checks. The field
 * query, captcha and registration calls run in AsyncTasks whose onPostExecute updates views on the
 * UI thread. After a successful registration the screen either returns to room booking or opens
 * the hotel tab of the card bag, then finishes.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.CaptchaInfo;
import cn.com.belvirio.activity.hotel.model.HotelCardRegInfo;
import cn.com.belvirio.activity.hotel.model.HotelMemberInfo;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.cardbag.CardBagMainActivity;
import cn.com.belvirio.ui.CustomLoginEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.AppStorageUtil;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistHotelMenber extends BaseActivity
{

	TitleBar titleBar;
	Dialog progressDialog;

	/**
	 * Assigned only from a successful field query and reused as the registration request, so a
	 * submit tap sends nothing while it is null.
	 */
	HotelCardRegInfo hotelMemberInfo;
	/**
	 * Captcha request state: it starts with the brand code set in onCreate and is swapped for each
	 * successful captcha reply.
	 */
	CaptchaInfo registInfo;

	RelativeLayout nameLayout;
	ImageView phoneIcon;
	RelativeLayout phoneLayout;
	ImageView passwordIcon;
	RelativeLayout passwordLayout;
	ImageView certificateIcon;
	RelativeLayout certificateLayout;
	ImageView checkCodeIcon;
	RelativeLayout checkCodeLayout;
	ImageView certificateImage;

	ImageView holderNameIcon;
	RelativeLayout holderNameLayout;
	CustomLoginEditText holderNameEdit;
	ImageView cardNumberIcon;
	RelativeLayout cardNumberLayout;
	CustomLoginEditText cardNumberEdit;

	Button checkCodeButton;
	private EditText hotelNameEdit;
	EditText phoneEdit;
	private EditText passwordEdit;
	private EditText certificateEdit;
	private EditText checkCodeEdit;
	HotelRoomType roomType;

	Timer timer;

	/**
	 * Empty unless the intent names a break point; the value BREAK_POINT_HOTEL_BOOKING sends a
	 * successful registration back to room booking instead of the card bag.
	 */
	private String breakPoint = "";
	private String hotelName = "";
	private String hotelId = "";
	private String cityId = "";
	private String innerDate = "";
	private String leaveDate = "";
	private String hotelAddress = "";
	private String especiallyMark = "";
	private int starLevel;
	private boolean isAssure;

	/**
	 * Each flag mirrors one field's "1" marker from the field query and stays false until that
	 * query succeeds, so before then no field counts as required on submit.
	 */
	boolean nameRequired = false;
	boolean phoneRequired = false;
	boolean passwordRequired = false;
	boolean certificateRequired = false;
	boolean checkCodeRequired = false;
	boolean holderNameRequired = false;
	boolean cardNumberRequired = false;

	private String name = "";
	private String phone = "";
	private String password = "";
	private String certificateNo = "";
	private String checkCode = "";
	private boolean isCardAssure;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_regist_hotel_menber);
		Intent intent = getIntent();
		// Guards against an intent with no extras bundle, leaving breakPoint empty rather than
		// null.
		breakPoint = intent.getExtras() != null && intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")
				? intent.getExtras().getString("INTENT_KEY_BREAK_POINT") : "";
		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		// roomType is dereferenced on the next lines and in initViews, so the intent must carry a
		// hotelRoomType extra or onCreate fails.
		roomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure", false);
		isCardAssure = intent.getBooleanExtra("isCardAssure", false);
		registInfo = new CaptchaInfo();
		registInfo.hotelCode = roomType.brandId;
		initViews();
		// Posting to the root view runs the runnable in a later UI-thread message, after onCreate
		// and initViews have finished.
		findViewById(R.id.root_regist_hotelmb_layout).post(new RegistSendCodeRunnable(this));
	}

	/**
	 * function: 页面初始化
	 */
	private void initViews()
	{
		titleBar = getTitleBar();
		// The title is the brand name followed by the fixed suffix, for example "X" becomes
		// "X酒店会员注册".
		titleBar.setTitle(roomType.brandName + "酒店会员注册");
		ImageButton leftbutton = titleBar.getLeftButton();
		leftbutton.setImageResource(R.drawable.top_back);
		leftbutton.setOnClickListener(new RegistCloseListener(this));
		hotelNameEdit = (EditText) findViewById(R.id.et_regist_hotel_name);
		phoneEdit = (EditText) findViewById(R.id.et_regist_hotel_phone);
		passwordEdit = (EditText) findViewById(R.id.et_registe_hotel_pw);
		certificateEdit = (EditText) findViewById(R.id.et_registe_hotel_certificate);
		checkCodeEdit = (EditText) findViewById(R.id.et_registe_checkcode);
		certificateImage = (ImageView) findViewById(R.id.ib_registe_hotel_certificate);

		nameLayout = (RelativeLayout) findViewById(R.id.rl_regist_hotel_name);
		phoneIcon = (ImageView) findViewById(R.id.iv_regist_hotel_phone);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_regist_hotel_phone);
		passwordIcon = (ImageView) findViewById(R.id.iv_registe_hotel_pw);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_registe_hotel_pw);
		certificateIcon = (ImageView) findViewById(R.id.iv_registe_hotel_certificate);
		certificateLayout = (RelativeLayout) findViewById(R.id.rl_registe_hotel_certificate);
		checkCodeIcon = (ImageView) findViewById(R.id.iv_registe_checkcode);
		checkCodeLayout = (RelativeLayout) findViewById(R.id.rl_registe_checkcode);

		checkCodeButton = (Button) findViewById(R.id.bt_registe_checkcode);

		holderNameIcon = (ImageView) findViewById(R.id.iv_registe_hotel_name);
		holderNameLayout = (RelativeLayout) findViewById(R.id.rl_registe_hotel_name);
		holderNameEdit = (CustomLoginEditText) findViewById(R.id.ex_registe_name);
		holderNameEdit.setHintAndColor("", "请输入证件持有人姓名");

		cardNumberIcon = (ImageView) findViewById(R.id.iv_registe_hotel_card_mumber);
		cardNumberLayout = (RelativeLayout) findViewById(R.id.rl_registe_card_mumber);
		cardNumberEdit = (CustomLoginEditText) findViewById(R.id.ex_registe__card_mumber);
		cardNumberEdit.setHintAndColor("", "请输入证件号码");
	}

	/**
	 * function: 注册页面点击事件
	 */
	public void regiteHotelMenberOnClick(View view)
	{
		// One handler serves several buttons, chosen by the id of the tapped view.
		switch (view.getId())
		{
			case R.id.other_registe_btn:// 不需要注册
				finish();
				break;
			case R.id.ly_registe_hotel_certificate:// 切换验证码
				new CertificateTask().execute();
				break;
			case R.id.bt_registe_checkcode:// 获取短信验证码
				// The phone number is checked only when the field query marked phone as required;
				// otherwise an SMS code can be requested with an empty phone.
				if (phoneRequired && TextUtils.isEmpty(phoneEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写电话");
				}
				else
				{
					// The button is disabled before the timer starts, so repeated taps cannot
					// start a second countdown while it is running. countdown is reset to 60, and
					// the task fires at once and then every 1000 ms on a daemon timer.
					checkCodeButton.setEnabled(false);
					CountdownTimerTask task = new CountdownTimerTask(this);
					countdown = 60;
					timer = new Timer(true);
					timer.schedule(task, 0, 1000);// 启动倒计时
					// 发送请求，验证是否成功
					new SendVerifyCodeTask(this).execute();
				}
				break;
			case R.id.btn_registe_load:// 注册按钮
				// The checks run in form order, and only the first missing required field is
				// reported on each tap.
				if (nameRequired && TextUtils.isEmpty(hotelNameEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写姓名");
				}
				else if (phoneRequired && TextUtils.isEmpty(phoneEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写电话");
				}
				else if (passwordRequired && TextUtils.isEmpty(passwordEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写密码");
				}
				else if (certificateRequired && TextUtils.isEmpty(certificateEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写图片验证码");
				}
				else if (checkCodeRequired && TextUtils.isEmpty(checkCodeEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写短信验证码");
				}
				else if (holderNameRequired && TextUtils.isEmpty(holderNameEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写证件持有人姓名");
				}
				else if (cardNumberRequired && TextUtils.isEmpty(cardNumberEdit.getText()))
				{
					DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "请填写证件号码");
				}
				else
				{
					// matches() needs the whole text to be letters or digits: "A123" passes and
					// "12-3" fails. Because of the star, an empty or hidden card number field also
					// passes.
					Pattern p = Pattern.compile("^((\\d|[A-Za-z])*)");
					Matcher m = p.matcher(cardNumberEdit.getText().toString());
					if (!m.matches())
					{
						DialogUtils.showSimpleMessage(RegistHotelMenber.this, "提示", "身份证号码只能是数字加字母");
					}
					else if (!NetworkUtils.isNetworkAvailable(this))
					{
						// The network check comes after all local checks, so input errors are
						// reported even when offline.
						DialogUtils.showToastRes(RegistHotelMenber.this, R.string.network_info);
					}
					else
					{
						// 发送请求
						name = hotelNameEdit.getText().toString().trim();
						// Values are trimmed before sending, so a field holding only spaces passes
						// the emptiness check above but is sent as empty.
						phone = phoneEdit.getText().toString().trim();
						password = passwordEdit.getText().toString().trim();
						certificateNo = certificateEdit.getText().toString().trim();
						checkCode = checkCodeEdit.getText().toString().trim();

						// With no successful field query there is no request object, and the tap
						// silently does nothing.
						if (hotelMemberInfo != null)
						{
							hotelMemberInfo.hotelCode = roomType.brandId;
							// userName comes from the session's member phone, not from the phone
							// typed into the form.
							hotelMemberInfo.userName = session.memberPhone;
							hotelMemberInfo.memberName = name;
							hotelMemberInfo.phoneNo = phone;
							hotelMemberInfo.memberPassword = password;
							hotelMemberInfo.imgValCode = certificateNo;
							hotelMemberInfo.phoneValCode = checkCode;
							// 进行注册
							new RegisterTask().execute();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 查询酒店会员注册需要填写的信息
	 */
	class QueryHotelMemberTask extends AsyncTask<Void, Void, HotelCardRegInfo>
	{

		@Override
		protected HotelCardRegInfo doInBackground(Void... params)
		{
			// Asks which registration fields this hotel brand needs; each field of the reply holds
			// "1" when that input is required.
			return MemberApi.regHotelCardBefore(roomType.brandId);
		}

		@Override
		protected void onPreExecute()
		{
			progressDialog = DialogUtils.showLoadingDialog(RegistHotelMenber.this, R.id.root_regist_hotelmb_layout, this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(HotelCardRegInfo result)
		{
			onQueryResult(result);
		}

		/**
		 * function: 根据查询结果显示需要填写的项
		 */
		protected void onQueryResult(HotelCardRegInfo result)
		{
			// The loading dialog is closed before any outcome is handled, including a null result.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			// Outcomes: null means no reply, "4" shows the server's message, any other code except
			// "0" shows the generic message and closes the screen, and "0" lays out the form.
			if (result == null)
			{
				DialogUtils.showToastRes(RegistHotelMenber.this, R.string.no_result);
			}
			else if (result != null && "4".equals(result.code))
			{
				DialogUtils.showLongToast(RegistHotelMenber.this, result.message);
			}
			else if (!"0".equals(result.code))
			{
				DialogUtils.showToastRes(RegistHotelMenber.this, R.string.no_result);
				finish();
			}
			else
			{
				// Keeps the reply so that submit can fill it in and send it as the registration
				// request.
				hotelMemberInfo = result;
				if ("1".equals(result.memberName)) // 姓名
				{
					nameLayout.setVisibility(View.VISIBLE);
					phoneIcon.setVisibility(View.VISIBLE);
					nameRequired = true;
				}
				else
				{
					nameLayout.setVisibility(View.GONE);
					phoneIcon.setVisibility(View.GONE);
					nameRequired = false;
				}
				// The phone icon ends up visible only when both memberName and phoneNo are "1".
				// With name "1" and phone "0" it is hidden here, and with name "0" and phone "1"
				// the name branch has already hidden it and nothing shows it again.
				if ("1".equals(result.phoneNo)) // 手机
				{
					if ("1".equals(result.memberName))
					{
						phoneIcon.setVisibility(View.VISIBLE);
					}
					phoneLayout.setVisibility(View.VISIBLE);
					phoneRequired = true;
				}
				else
				{
					phoneIcon.setVisibility(View.GONE);
					phoneLayout.setVisibility(View.GONE);
					phoneRequired = false;
				}
				if ("1".equals(result.memberPassword)) // 密码
				{
					passwordIcon.setVisibility(View.VISIBLE);
					passwordLayout.setVisibility(View.VISIBLE);
					passwordRequired = true;
				}
				else
				{
					passwordIcon.setVisibility(View.GONE);
					passwordLayout.setVisibility(View.GONE);
					passwordRequired = false;
				}
				if ("1".equals(result.imgValCode)) // 验证码
				{
					certificateIcon.setVisibility(View.VISIBLE);
					certificateLayout.setVisibility(View.VISIBLE);
					certificateRequired = true;
					// A captcha image is fetched only when the brand requires an image code.
					new CertificateTask().execute();
				}
				else
				{
					certificateIcon.setVisibility(View.GONE);
					certificateLayout.setVisibility(View.GONE);
					certificateRequired = false;
				}
				if ("1".equals(result.phoneValCode)) // 手机验证码
				{
					checkCodeIcon.setVisibility(View.VISIBLE);
					checkCodeLayout.setVisibility(View.VISIBLE);
					checkCodeRequired = true;
				}
				else
				{
					checkCodeIcon.setVisibility(View.GONE);
					checkCodeLayout.setVisibility(View.GONE);
					checkCodeRequired = false;
				}
				if ("1".equals(result.certificateHolderName)) // 卡持有人姓名
				{
					holderNameIcon.setVisibility(View.VISIBLE);
					holderNameLayout.setVisibility(View.VISIBLE);
					holderNameRequired = true;
				}
				else
				{
					holderNameIcon.setVisibility(View.GONE);
					holderNameLayout.setVisibility(View.GONE);
					holderNameRequired = false;
				}
				if ("1".equals(result.number)) // 卡号
				{
					cardNumberIcon.setVisibility(View.VISIBLE);
					cardNumberLayout.setVisibility(View.VISIBLE);
					cardNumberRequired = true;
				}
				else
				{
					cardNumberIcon.setVisibility(View.GONE);
					cardNumberLayout.setVisibility(View.GONE);
					cardNumberRequired = false;
				}
			}
		}

	}

	/**
	 * 注册
	 */
	class RegisterTask extends AsyncTask<Void, Void, HotelMemberInfo>
	{

		@Override
		protected HotelMemberInfo doInBackground(Void... params)
		{
			// Holder name and card number are copied in when the request is sent; the other fields
			// were set in the click handler.
			hotelMemberInfo.certificateHolderName = holderNameEdit.getText().toString().trim();
			hotelMemberInfo.number = cardNumberEdit.getText().toString().trim();
			return MemberApi.registerHotelCard(hotelMemberInfo);
		}

		@Override
		protected void onPreExecute()
		{
			progressDialog = DialogUtils.showLoadingWithTextAlt(RegistHotelMenber.this, "注册并绑定中...");
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(HotelMemberInfo result)
		{
			onRegisterResult(result);
		}

		protected void onRegisterResult(HotelMemberInfo result)
		{
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			// Same code scheme as the field query, except that a failure code other than "4" shows
			// the server's message and keeps the screen open so the user can retry.
			if (result == null)
			{
				DialogUtils.showToastRes(RegistHotelMenber.this, R.string.no_result);
			}
			else if (result != null && "4".equals(result.code))
			{
				DialogUtils.showLongToast(RegistHotelMenber.this, result.message);
			}
			else if (!"0".equals(result.code))
			{
				DialogUtils.showLongToast(RegistHotelMenber.this, result.message);
			}
			else
			{
				DialogUtils.showToast(RegistHotelMenber.this, "注册并绑定成功", true);
				if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint))
				{ // 跳转到预订页面
					Intent intent = new Intent();
					intent.setClass(RegistHotelMenber.this, RoomTypeActivity.class);
					Bundle bundle = getIntent().getExtras();
					intent.putExtra("hotelName", bundle.getString("hotelName"));
					// starLev is first copied from the bundle as a string, and the int put three
					// lines below replaces it under the same key.
					intent.putExtra("starLev", bundle.getString("starLev"));
					intent.putExtra("innerDate", bundle.getString("innerDate"));
					intent.putExtra("leaveDate", bundle.getString("leaveDate"));
					intent.putExtra("starLev", starLevel);
					intent.putExtra("especiallyMark", especiallyMark);
					intent.putExtra("cityid", cityId);
					// The guarantee flag and its week value are forwarded only when the original
					// intent carried isAssure.
					if (bundle.containsKey("isAssure"))
					{
						intent.putExtra("isAssure", bundle.getBoolean("isAssure"));
						intent.putExtra("assureWeek", bundle.getString("assureWeek"));
					}
					intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION",
							bundle.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
					// Restores the room type from the original extras before it is forwarded.
					roomType = (HotelRoomType) bundle.getSerializable("hotelRoomType");
					intent.putExtra("hotelRoomType", roomType);
					intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
					startActivity(intent);
					finish();
				}
				else
				{ // 跳转到酒店会员
					Intent intent = new Intent();
					intent.setClass(RegistHotelMenber.this, CardBagMainActivity.class);
					intent.putExtra("fragment", CardBagMainActivity.TAB_HOTEL);
					// CLEAR_TOP removes any activities above an existing card bag instance, so
					// back navigation does not return to this form.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			}
		}

	}

	/**
	 * 切换验证码
	 */
	class CertificateTask extends AsyncTask<Void, Void, CaptchaInfo>
	{

		@Override
		protected CaptchaInfo doInBackground(Void... params)
		{
			// The type is set again on every request because registInfo may have been replaced by
			// an earlier reply.
			registInfo.photoValCodeType = "2";
			return MemberApi.getCaptchaImage(registInfo);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(CaptchaInfo result)
		{
			onCertificateResult(result);
		}

		protected void onCertificateResult(CaptchaInfo result)
		{
			if (result == null)
			{
				DialogUtils.showToastRes(RegistHotelMenber.this, R.string.no_result);
			}
			else if (result != null && "4".equals(result.code))
			{
				DialogUtils.showLongToast(RegistHotelMenber.this, result.message);
			}
			else if (!"0".equals(result.code))
			{
				DialogUtils.showToastRes(RegistHotelMenber.this, R.string.no_result);
			}
			else
			{
				// The reply becomes the base for the next captcha request.
				registInfo = result;
				registInfo.hotelCode = result.hotelCode;
				// The image arrives as a base64 string and is decoded into a bitmap for the
				// captcha view.
				certificateImage.setImageBitmap(AppStorageUtil.stringToBitmap(result.imgBase64));
			}
		}

	}

	/**
	 * 倒计时的回调
	 */
	int countdown = 60;
	/**
	 * The handler is built with this activity and is created on the UI thread together with the
	 * activity.
	 */
	final Handler handler = new RegistCountdownHandler(this);

	@Override
	protected void onDestroy()
	{
		// Cancelling the timer stops countdown ticks once the screen is gone; the timer is null if
		// no SMS code was ever requested.
		if (timer != null)
		{
			timer.cancel();
		}
		super.onDestroy();
	}
}
