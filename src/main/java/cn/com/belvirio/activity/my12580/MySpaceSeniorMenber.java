/*
 * Offers the senior membership upgrade, showing promotional text with upgrade and no-upgrade
 * buttons. onCreate copies the member, flight and hotel extras from the launching intent into
 * fields, builds the views, then posts a runnable to the root layout. LoadSeniorContentTask reads
 * a reminder record from the local ReminderDao off the UI thread and shows either its stored text
 * or a fixed default message.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.model.BankCard2;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.ui.TitleBar;

/**
 * 会员专享，申请高端会员
 */
public class MySpaceSeniorMenber extends BaseActivity
{

	Button upgradeButton;
	Button noUpgradeButton;
	FlightInfo flightOrder;
	FlightInfo flightBackOrder;
	String breakPoint;
	RoundTripQuery flightQuery;

	HotelSearchCondition oftenInputCondition;

	HotelSearchCondition hotelDetailInput;

	/**
	 * Set only when the intent carries a Member extra; otherwise it stays null.
	 */
	private MemberInfo2 member;

	TextView contentText;
	TextView titleText;

	// 酒店
	String hotelName;
	String hotelId;
	String cityId;
	int starLevel;
	String innerDate;
	String leaveDate;
	String hotelAddress;
	String especiallyMark;
	HotelRoomType hotelRoomType;
	boolean assure;
	boolean cardAssure;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myspace_logined_senior);
		TravelApplication.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Member"))
		{
			member = (MemberInfo2) getIntent().getSerializableExtra("Member");
		}

		Intent intent = getIntent();
		// Reads the same extras as MySpaceLogined2, with the break point defaulting to the empty
		// string when absent.
		breakPoint = (intent.getExtras() == null || !intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) ? "" : intent.getExtras().getString("INTENT_KEY_BREAK_POINT");
		flightOrder = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightBackOrder = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		flightQuery = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");

		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		assure = intent.getBooleanExtra("isAssure", false);
		cardAssure = intent.getBooleanExtra("isCardAssure", false);
		oftenInputCondition = (HotelSearchCondition) intent.getSerializableExtra("oftenInputCondition");
		hotelDetailInput = (HotelSearchCondition) intent.getSerializableExtra("hotelDetailInputCondition");

		initViews();
		// initViews must run first, because the content and title views it looks up are the ones
		// the loaded text is written into.
		findViewById(R.id.root_myspace_senior).post(new MySpaceSeniorMenberLoadTask(this));
	}

	private void initViews()
	{
		contentText = (TextView) findViewById(R.id.tv_senior_content);
		titleText = (TextView) findViewById(R.id.tv_title_senior_content);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("会员专享");
		ImageButton backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new MySpaceSeniorMenberCancelClickListener(this));

		upgradeButton = (Button) findViewById(R.id.btn_upgrade);
		noUpgradeButton = (Button) findViewById(R.id.btn_no_upgrade);
		// The upgrade button gets the break-point listener and the no-upgrade button a back
		// listener, both bound to this activity.
		upgradeButton.setOnClickListener(new MySpaceSeniorMenberBreakPointClickListener(this));
		noUpgradeButton.setOnClickListener(new MySpaceSeniorMenberBackClickListener(this));

	}

	class LoadSeniorContentTask extends AsyncTask<Void, Void, BankCard2>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected BankCard2 doInBackground(Void... params)
		{
			return requestSeniorContent(params);
		}

		protected BankCard2 requestSeniorContent(Void... params)
		{
			// A database lookup on the background thread, keyed by the string "4"; a null return
			// is handled in showSeniorContent.
			return new ReminderDao(MySpaceSeniorMenber.this).findReminder("4");
		}

		@Override
		protected void onPostExecute(BankCard2 result)
		{
			showSeniorContent(result);
		}

		/**
		 * The title is made visible in every branch; only the body text differs. A null result,
		 * code "1", or any code other than the empty string, null included, shows the default
		 * message.
		 */
		protected void showSeniorContent(BankCard2 result)
		{
			if (result == null || "1".equals(result.code))
			{
				titleText.setVisibility(View.VISIBLE);
				contentText.setText("开通会员即可享受高额返现，每单返现上不封顶。");
			}
			else if ("".equals(result.code))
			{
				// Replaces each literal four-character sequence backslash, r, backslash, n in
				// cardType with a real newline, so a stored a\r\nb written with literal
				// backslashes becomes a and b on two lines; actual carriage-return characters are
				// left as they are.
				String contentString = result.cardType.replace("\\r\\n", "\n");
				titleText.setVisibility(View.VISIBLE);
				contentText.setText(contentString);
			}
			else
			{
				titleText.setVisibility(View.VISIBLE);
				contentText.setText("开通会员即可享受高额返现，每单返现上不封顶。");
			}
		}

	}

}
