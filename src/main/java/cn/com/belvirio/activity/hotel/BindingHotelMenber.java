/*
 * Lets the user bind a hotel membership card for the brand of the room type passed in the
 * launching Intent. onCreate reads the booking context from that Intent, builds the views and the
 * rights list from HotelMemberDao, then posts a start task. CheckMemberTask asks MemberApi which
 * extra fields the brand needs and keeps the reply in bindRequest. The reply's flags show or hide
 * the captcha, password, holder-name and card-number rows, and set the matching Required booleans
 * that bindingHotelOnClick checks. LoadCaptchaTask reads the session id from bindRequest, so it
 * needs a successful check first. BindMemberTask sends the filled bindRequest and, on code "0",
 * leaves for RoomTypeActivity or the card bag's hotel tab.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.CaptchaInfo;
import cn.com.belvirio.activity.hotel.model.HotelCardBindInfo;
import cn.com.belvirio.activity.hotel.model.HotelMemberInfo;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.RightsItem;
import cn.com.belvirio.activity.hotel.db.HotelMemberDao;
import cn.com.belvirio.activity.hotel.adapter.MemberRightsAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.cardbag.CardBagMainActivity;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.CustomLoginEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.AppStorageUtil;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

public class BindingHotelMenber extends BaseActivity {
	/**
	 * Compared with "BREAK_POINT_HOTEL_BOOKING" to decide whether registration gets the flag
	 * passed on and where a successful bind goes next; onCreate stores "" rather than null, so the
	 * later equals calls on it are always made on a String.
	 */
	private String breakPointFlag = "";// 断点标记
	private String hotelName = "";// 酒店名称
	private String hotelId = "";
	private String cityId = "";
	private String checkInDate = "";// 入住时间
	private String checkOutDate = "";// 离店时间
	private String hotelAddress = "";
	private int extraCount;
	private String specialMark = "";// 特殊要求
	private HotelRoomType hotelRoomType;// 房间类型
	private boolean isAssure = false;// 是否担保
	private boolean isCardAssure = false;// 是否信用卡担保
	TitleBar titleBar;
	CustomLoginEditText usernameInput;
	CustomEditText passwordInput;
	ImageView certificateToggleIcon;
	RelativeLayout certificateLayout;
	ImageView passwordToggleIcon;
	RelativeLayout passwordLayout;
	EditText certificateInput;
	ImageView captchaImage;
	ImageView nameToggleIcon;
	RelativeLayout nameLayout;
	CustomLoginEditText nameInput;
	ImageView cardNumberToggleIcon;
	RelativeLayout cardNumberLayout;
	CustomLoginEditText cardNumberInput;
	/**
	 * Holds the typed captcha text when the captcha row is required, and is set to "" otherwise
	 * before it is copied into bindRequest.imgValCode.
	 */
	private String certificateNo;// 附加条件验证码
	private String memberCardNo;// 会员卡号
	private String memberPassword;
	CaptchaInfo captchaInfo;
	/**
	 * Set only by CheckMemberTask when the reply code is "0", then reused as the bind request
	 * body; while it is null, a valid form passes every check but the bind button sends nothing.
	 */
	HotelCardBindInfo bindRequest;
	private String hotelCode;
	HotelMemberDao hotelService;
	private CustomListView rightsListView;
	MemberRightsAdapter rightsAdapter;
	ArrayList<RightsItem> rightsList;
	/**
	 * Shared by CheckMemberTask and BindMemberTask; each one's post-execute step dismisses it if
	 * it is still showing.
	 */
	Dialog progressDialog;
	/**
	 * All four flags start false and become true only when the pre-bind check returns "1" for the
	 * matching field; bindingHotelOnClick checks a field for emptiness only while its flag is
	 * true.
	 */
	boolean certificateRequired = false;
	boolean passwordRequired = false;
	boolean nameRequired = false;
	boolean cardNumberRequired = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(BindingHotelMenber.this);
		setContentView(R.layout.hotel_bingding_hotel_menber);

		Intent intent = getIntent();
		// getExtras() returns null when the Intent has no extras, so it is checked before
		// containsKey; a missing flag becomes "".
		breakPointFlag = (intent.getExtras() != null && intent.getExtras()
				.containsKey("INTENT_KEY_BREAK_POINT")) ? intent
				.getExtras().getString(
						"INTENT_KEY_BREAK_POINT") : "";
		// getStringExtra returns null for an absent key, so any of these string fields can be null
		// from here on.
		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		extraCount = intent.getIntExtra("",
				0);
		checkInDate = intent
				.getStringExtra("innerDate");
		checkOutDate = intent
				.getStringExtra("leaveDate");
		hotelAddress = intent
				.getStringExtra("hotelAddress");
		specialMark = intent
				.getStringExtra("especiallyMark");
		// hotelRoomType must be present: initViews reads brandName and brandId from it straight
		// away.
		hotelRoomType = (HotelRoomType) intent
				.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure",
				false);
		isCardAssure = intent.getBooleanExtra(
				"isCardAssure", false);
		hotelCode = intent.getStringExtra("hotelCode");

		// Created empty so that fetchCaptcha has an object whose request fields it can fill before
		// the first captcha request.
		captchaInfo = new CaptchaInfo();
		hotelService = new HotelMemberDao(this);

		initViews();

		// post queues the start task on the root view's message queue, so it runs after onCreate
		// and initViews have returned.
		findViewById(R.id.root_binding_hotel_menber).post(
				new BindingHotelMenberStartTask(this));// 程序启动task
	}

	/***
	 * 界面初始化
	 */
	private void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle(hotelRoomType.brandName + "");
		// 返回按钮
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new BindingHotelMenberCancelListener(this));
		// 填写输入
		usernameInput = (CustomLoginEditText) findViewById(R.id.ex_binding_username);
		// One specific brandId switches the username field to numeric card-number entry; every
		// other brand accepts a card number, phone or email.
		if ("10520"
				.equals(hotelRoomType.brandId)) {
			usernameInput.setHintAndColor("", "输入会员卡号");
			usernameInput.setNumericInput();
		} else {
			usernameInput.setHintAndColor("", "会员账卡号/手机/邮箱");
		}
		passwordInput = (CustomEditText) findViewById(R.id.ex_binding_pwd);
		passwordInput
				.setTitleAndHint("",
						"");
		passwordInput.enablePasswordMask();
		certificateToggleIcon = (ImageView) findViewById(R.id.iv_binding_hotel_certificate);
		certificateLayout = (RelativeLayout) findViewById(R.id.rl_binding_hotel_certificate);
		passwordToggleIcon = (ImageView) findViewById(R.id.iv_binding_hotel_pwd);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_binding_hotel_pwd);
		certificateInput = (EditText) findViewById(R.id.et_binding_hotel_certificate);
		captchaImage = (ImageView) findViewById(R.id.ib_binding_hotel_certificate);
		nameToggleIcon = (ImageView) findViewById(R.id.iv_binding_hotel_name);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_binding_hotel_name);
		nameInput = (CustomLoginEditText) findViewById(R.id.ex_binding_name);
		nameInput
				.setHintAndColor("", "请输入证件持有人姓名");
		cardNumberToggleIcon = (ImageView) findViewById(R.id.iv_binding_hotel_card_mumber);
		cardNumberLayout = (RelativeLayout) findViewById(R.id.rl_bingding_card_mumber);
		cardNumberInput = (CustomLoginEditText) findViewById(R.id.ex_binding__card_mumber);
		cardNumberInput.setHintAndColor("", "");
		// 权益介绍
		rightsListView = (CustomListView) findViewById(R.id.lv_hotel_rights);
		// The rights list for the brand is read from the local DAO synchronously, while the screen
		// is being built.
		rightsList = hotelService.queryMembers(hotelRoomType.brandId);
		rightsAdapter = new MemberRightsAdapter(this, rightsList);
		rightsListView.setAdapter(rightsAdapter);
	}

	/**
	 * Dispatches on the clicked view's id: refresh the captcha, validate and bind, open
	 * registration, or show more rights.
	 */
	public void bindingHotelOnClick(View view) {
		Intent intent;
		switch (view.getId()) {
		// 刷新验证码
		case R.id.ly_binding_hotel_certificate:
			new LoadCaptchaTask().execute();
			break;
		// The checks run in order and stop at the first empty field, so at most one message
		// appears; for example, with a filled username and an empty password while
		// passwordRequired is true, only the password message shows.
		case R.id.btn_binding_load:
			if (TextUtils.isEmpty(usernameInput.getText())) {
				DialogUtils.showSimpleMessage(this, "", "");
			} else if (passwordRequired
					&& TextUtils.isEmpty(passwordInput.getText())) {
				DialogUtils.showSimpleMessage(this, "", "");
			} else if (certificateRequired
					&& TextUtils.isEmpty(certificateInput.getText())) {
				DialogUtils.showSimpleMessage(this, "", "");
			} else if (nameRequired && TextUtils.isEmpty(nameInput.getText())) {
				DialogUtils.showSimpleMessage(this, "", "请填写证件持有人姓名");
			} else if (cardNumberRequired
					&& TextUtils.isEmpty(cardNumberInput.getText())) {
				DialogUtils.showSimpleMessage(this, "", "");
			} else {
				// The network check runs only after the form is valid; when offline, a toast is
				// shown and no request is started.
				if (!NetworkUtils.isNetworkAvailable(this)) {
					DialogUtils.showToastRes(this, R.string.network_info);
					break;
				}
				memberCardNo = usernameInput.getText().toString().trim();
				memberPassword = passwordInput.getText().toString().trim();
				if (certificateRequired) {
					certificateNo = certificateInput.getText().toString()
							.trim();
				} else {
					certificateNo = "";
				}
				// The typed values are copied into the object returned by the pre-bind check, so
				// its sessionId and other server fields go back with the bind; userName comes from
				// the session's phone, while holder name and card number are added in
				// BindMemberTask.bindMember.
				if (bindRequest != null) {
					bindRequest.hotelCode = hotelRoomType.brandId;
					bindRequest.memberName = memberCardNo;
					bindRequest.userName = session.memberPhone;
					bindRequest.memberPassword = memberPassword;
					bindRequest.imgValCode = certificateNo;
					new BindMemberTask().execute();
				}
			}
			break;
		// 注册，不绑定
		case R.id.btn_binding_login:
			intent = new Intent(BindingHotelMenber.this,
					RegistHotelMenber.class);
			// Booking extras are copied from the original Intent's bundle so that
			// RegistHotelMenber receives the same context this screen got.
			Bundle bun = getIntent().getExtras();
			intent.putExtra("hotelName",
					bun.getString("hotelName"));
			intent.putExtra("",
					bun.getString(""));
			intent.putExtra("innerDate",
					bun.getString("innerDate"));
			intent.putExtra("leaveDate",
					bun.getString("leaveDate"));
			intent.putExtra("", extraCount);
			intent.putExtra("especiallyMark",
					specialMark);
			intent.putExtra("cityid", cityId);
			// assureWeek is forwarded only when the original bundle carried an isAssure key.
			if (bun.containsKey("isAssure")) {
				intent.putExtra("isAssure", bun.getBoolean("isAssure"));
				intent.putExtra("assureWeek", bun.getString("assureWeek"));
			}
			intent.putExtra(
					"INTENT_KEY_OFTEN_HOTEL_CONDITION",
					bun.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			// The room type is read again from the bundle and written back into the hotelRoomType
			// field before it is forwarded.
			hotelRoomType = (HotelRoomType) bun
					.getSerializable("hotelRoomType");
			intent.putExtra("hotelRoomType",
					hotelRoomType);
			/**
			 * 断点
			 */
			if (breakPointFlag
					.equals("BREAK_POINT_HOTEL_BOOKING")) {
				intent.putExtra("INTENT_KEY_BREAK_POINT",
						"BREAK_POINT_HOTEL_BOOKING");
			}
			startActivity(intent);
			break;
		// 更多权益
		case R.id.btn_binding_more:
			intent = new Intent(BindingHotelMenber.this,
					HotelRightsAndInterests.class);
			hotelRoomType = (HotelRoomType) getIntent().getExtras()
					.getSerializable("hotelRoomType");
			intent.putExtra("hotelRoomType",
					hotelRoomType);
			startActivity(intent);
			break;
		}
	}

	/***
	 * 会员绑定前查询
	 */
	class CheckMemberTask extends AsyncTask<Void, Void, HotelCardBindInfo> {

		@Override
		protected HotelCardBindInfo doInBackground(Void... params) {
			return queryRoomType(params);
		}

		@Override
		protected void onPostExecute(HotelCardBindInfo result) {
			showCheckResult(result);
		}

		protected HotelCardBindInfo queryRoomType(Void... params) {
			return MemberApi
					.bindHotelCardBefore(hotelRoomType.brandId);
		}

		@Override
		protected void onPreExecute() {
			// The dialog is kept in the shared progressDialog field so that showCheckResult can
			// dismiss it later.
			progressDialog = DialogUtils.showLoadingDialog(
					BindingHotelMenber.this, R.id.true_menber_play_root, this);
			super.onPreExecute();
		}

		protected void showCheckResult(HotelCardBindInfo result) {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();

			// A null reply shows no_result; code "4" shows the server message; code "0" stores the
			// reply and configures the rows; any other code shows no_result and finishes the
			// activity.
			if (result == null) {
				DialogUtils.showToastRes(BindingHotelMenber.this,
						R.string.no_result);
			} else if ("4".equals(result.code)) {
				DialogUtils.showLongToast(BindingHotelMenber.this, result.message);
			} else if ("0"
					.equals(result.code)) {
				bindRequest = result;// 放到全局变量中
				// 附加条件验证码
				if ("1"
						.equals(result.imgValCode)) {
					certificateToggleIcon.setVisibility(View.VISIBLE);
					certificateLayout.setVisibility(View.VISIBLE);
					certificateRequired = true;
					// The captcha is fetched as soon as its row appears; bindRequest has just been
					// assigned, which fetchCaptcha needs for the session id.
					new LoadCaptchaTask().execute();
				} else {
					certificateToggleIcon.setVisibility(View.GONE);
					certificateLayout.setVisibility(View.GONE);
					certificateRequired = false;
				}
				// 密码
				if ("1"
						.equals(result.memberPassword)) {
					passwordToggleIcon.setVisibility(View.VISIBLE);
					passwordLayout.setVisibility(View.VISIBLE);
					passwordRequired = true;
					new LoadCaptchaTask().execute();
				} else {
					passwordToggleIcon.setVisibility(View.GONE);
					passwordLayout.setVisibility(View.GONE);
					passwordRequired = false;
				}
				// 姓名
				if ("1"
						.equals(result.certificateHolderName)) {
					nameToggleIcon.setVisibility(View.VISIBLE);
					nameLayout.setVisibility(View.VISIBLE);
					nameRequired = true;
				} else {
					nameToggleIcon.setVisibility(View.GONE);
					nameLayout.setVisibility(View.GONE);
					nameRequired = false;
				}
				// 卡号
				if ("1"
						.equals(result.number)) {
					cardNumberToggleIcon.setVisibility(View.VISIBLE);
					cardNumberLayout.setVisibility(View.VISIBLE);
					cardNumberRequired = true;
				} else {
					cardNumberToggleIcon.setVisibility(View.GONE);
					cardNumberLayout.setVisibility(View.GONE);
					cardNumberRequired = false;
				}
			} else {
				DialogUtils.showToastRes(BindingHotelMenber.this,
						R.string.no_result);
				BindingHotelMenber.this.finish();
			}
		}
	}

	/***
	 * 加载获取验证码
	 */
	class LoadCaptchaTask extends AsyncTask<Void, Void, CaptchaInfo> {

		@Override
		protected CaptchaInfo doInBackground(Void... params) {
			return fetchCaptcha(params);
		}

		@Override
		protected void onPostExecute(CaptchaInfo result) {
			showCaptcha(result);
		}

		protected CaptchaInfo fetchCaptcha(Void... params) {
			// Fills the shared captchaInfo with the brand id, image type "1" and the session id
			// from bindRequest; bindRequest must already be set.
			captchaInfo.hotelCode = hotelRoomType.brandId;
			captchaInfo.photoValCodeType = "1";
			captchaInfo.sessionId = bindRequest.sessionId;
			return MemberApi.getCaptchaImage(captchaInfo);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected void showCaptcha(CaptchaInfo result) {
			if (result == null) {
				DialogUtils.showToastRes(BindingHotelMenber.this,
						R.string.no_result);
			} else if ("4"
					.equals(result.code)) {
				DialogUtils.showLongToast(BindingHotelMenber.this, result.message);
			} else if ("0"
					.equals(result.code)) {
				// On code "0" the reply replaces captchaInfo, so the next fetch reuses it, and its
				// imgBase64 text is turned into the bitmap that is shown.
				captchaInfo = result;
				captchaImage.setImageBitmap(AppStorageUtil
						.stringToBitmap(result.imgBase64));
			} else {
				DialogUtils.showToastRes(BindingHotelMenber.this,
						R.string.no_result);
			}
		}
	}

	/***
	 * 绑定会员
	 */
	class BindMemberTask extends AsyncTask<Void, Void, HotelMemberInfo> {

		@Override
		protected HotelMemberInfo doInBackground(Void... params) {
			return bindMember(params);
		}

		@Override
		protected void onPostExecute(HotelMemberInfo result) {
			showHotelMemberInfo(result);
		}

		protected HotelMemberInfo bindMember(Void... params) {
			// Holder name and card number are copied even when their rows are hidden, in which
			// case they hold whatever the hidden fields contain.
			bindRequest.certificateHolderName = nameInput.getText().toString().trim();
			bindRequest.number = cardNumberInput.getText().toString().trim();
			return MemberApi.bindHotelCard(bindRequest);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(
					BindingHotelMenber.this, R.id.true_menber_play_root, this);
			super.onPreExecute();
		}

		protected void showHotelMemberInfo(HotelMemberInfo result) {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();

			if (result == null) {
				DialogUtils.showToastRes(BindingHotelMenber.this,
						R.string.no_result);
			} else if (result == null
					|| "4"
							.equals(result.code)) {
				DialogUtils.showLongToast(BindingHotelMenber.this, result.message);
			} else if ("0"
					.equals(result.code)) {
				DialogUtils.showToast(BindingHotelMenber.this,
						"", true);
				/*** 窗口跳转页面 **/
				if ("BREAK_POINT_HOTEL_BOOKING"
						.equals(breakPointFlag)) {
					// 窗口跳转
					Intent intent = new Intent();
					intent.setClass(BindingHotelMenber.this,
							RoomTypeActivity.class);
					Bundle bun = getIntent().getExtras();
					intent.putExtra("hotelName",
							bun.getString("hotelName"));
					intent.putExtra("",
							bun.getString(""));
					intent.putExtra("innerDate",
							bun.getString("innerDate"));
					intent.putExtra("leaveDate",
							bun.getString("leaveDate"));
					intent.putExtra("", extraCount);
					intent.putExtra("especiallyMark",
							specialMark);
					intent.putExtra("cityid", cityId);
					if (bun.containsKey("isAssure")) {
						intent.putExtra("isAssure", bun.getBoolean("isAssure"));
						intent.putExtra("assureWeek", bun.getString("assureWeek"));
					}
					intent.putExtra(
							"INTENT_KEY_OFTEN_HOTEL_CONDITION",
							bun.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
					/**
					 * 断点
					 */
					intent.putExtra("BREAK_POINT_HOTEL_BOOKING",
							"BREAK_POINT_ROOM_BINDING");
					hotelRoomType = (HotelRoomType) bun
							.getSerializable("hotelRoomType");
					intent.putExtra("hotelRoomType",
							hotelRoomType);
					/**
					 * 断点标记
					 */
					intent.putExtra("INTENT_KEY_BREAK_POINT",
							"BREAK_POINT_HOTEL_BOOKING");
					startActivity(intent);
					BindingHotelMenber.this.finish();

				} else {
					Intent intent = new Intent();
					intent.setClass(BindingHotelMenber.this,
							CardBagMainActivity.class);
					intent.putExtra("fragment",
							CardBagMainActivity.TAB_HOTEL);
					// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
					// CardBagMainActivity in the task, instead of stacking a new copy on top of
					// them.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					BindingHotelMenber.this.finish();
				}

			} else {
				// Any code other than "0" and "4" also shows the server message, but the user
				// stays on the screen.
				DialogUtils.showLongToast(BindingHotelMenber.this, result.message);
			}
		}
	}
}
