/*
 * Shows the order number, amount and date of a completed member payment, then sends the user back
 * into the flow that required the payment. onCreate copies the order details into fields, along
 * with every flight and hotel value the next screen may need. initTitleBar then binds the three
 * text views and fills them. When the confirm button is clicked, jumpToBreakPoint rebuilds an
 * intent for the matching flow from those fields and tags it with the same break point. For the
 * four known break points it also finishes this screen.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.TicketBookBookingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.ui.TitleBar;

/**
 * 会员支付成功页面
 */
public class MenberPaySuccessfulActivity extends BaseActivity {

	TextView orderIdView;
	TextView amountView;
	TextView dateView;

	String orderId;
	String orderDate;
	String transAmount;

	/**
	 * Flight and hotel values are held only so jumpToBreakPoint can forward them unchanged; none
	 * of them is shown on this screen.
	 */
	FlightInfo flightGo;
	FlightInfo flightBack;
	String breakPoint;
	RoundTripQuery flightQuery;

	private String hotelName;
	private String hotelId;
	private String cityId;
	private int starLevel;
	private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private String especiallyMark;
	private HotelRoomType roomType;
	private boolean isAssure;
	private boolean isCardAssure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menber_play_successful_layout);
		// getExtras() is dereferenced without a null check, so this screen expects to be launched
		// with extras. A missing key leaves its field null, and the text view then shows empty
		// text.
		if (getIntent().getExtras().containsKey("order_id")) {
			orderId = getIntent().getExtras().getString("order_id");
		}

		if (getIntent().getExtras().containsKey("order_date")) {
			orderDate = getIntent().getExtras().getString("order_date");
		}

		if (getIntent().getExtras().containsKey("trans_amount")) {
			transAmount = getIntent().getExtras().getString("trans_amount");
		}

		Intent intent = getIntent();
		// Falls back to an empty string when the extra is absent, which sends jumpToBreakPoint to
		// its fallback branch.
		breakPoint = (intent.getExtras() != null) && intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT") ? intent.getExtras().getString(
				"INTENT_KEY_BREAK_POINT") : "";
		flightGo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightBack = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		flightQuery = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");

		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		// Star level defaults to 0, and both guarantee flags default to false, when the caller
		// leaves them out.
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		especiallyMark = intent.getStringExtra("especiallyMark");
		roomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");

		isAssure = intent.getBooleanExtra("isAssure", false);
		isCardAssure = intent.getBooleanExtra("isCardAssure", false);

		TravelApplication.getInstance().addActivity(this);
		initTitleBar();
	}

	private void initTitleBar() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("支付成功");
		ImageButton imgBtnLeft = titleBar.getLeftButton();
		imgBtnLeft.setImageResource(R.drawable.top_back);
		imgBtnLeft.setOnClickListener(new BackToMainListener(this));
		orderIdView = (TextView) findViewById(R.id.tv_play_order_num);
		amountView = (TextView) findViewById(R.id.tv_play_order_money);
		dateView = (TextView) findViewById(R.id.tv_play_order_time);
		orderIdView.setText(orderId);
		amountView.setText(transAmount);
		dateView.setText(orderDate);
	}

	/**
	 * Only the confirm button triggers navigation; clicks from any other view id are ignored.
	 */
	public void onBtnClicked(View v) {
		switch (v.getId()) {
		case R.id.btn_menber_play_ture:
			jumpToBreakPoint(breakPoint);
			break;
		default:
			break;
		}
	}

	private void jumpToBreakPoint(String breakPoint) {

		// Each known break point rebuilds the state its flow needs, passes the same break point
		// back and finishes this screen.
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(MenberPaySuccessfulActivity.this, TicketBookBookingActivity.class);
			intent.putExtra("INTENT_KEY_FLIGHT", flightGo);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBack);
			intent.putExtra("FlightQueryCondition", flightQuery);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			startActivity(intent);
			finish();
		}

		else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(MenberPaySuccessfulActivity.this, HotelBooking.class);

			intent.putExtra("hotelName", hotelName);
			intent.putExtra("hotelid", hotelId);
			intent.putExtra("cityid", cityId);
			intent.putExtra("starLev", starLevel);
			intent.putExtra("innerDate", innerDate);
			intent.putExtra("leaveDate", leaveDate);
			intent.putExtra("hotelAddress", hotelAddress);
			intent.putExtra("hotelRoomType", roomType);
			intent.putExtra("especiallyMark", especiallyMark);
			// isCardAssure is forwarded only when isAssure is true, so an unguaranteed booking
			// carries neither flag.
			if (isAssure) {
				intent.putExtra("isAssure", isAssure);
				intent.putExtra("isCardAssure", isCardAssure);
			}
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			startActivity(intent);
			finish();
		}

		else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(MenberPaySuccessfulActivity.this, RenewalInfoActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			startActivity(intent);
			finish();
		}

		else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent intent = new Intent(MenberPaySuccessfulActivity.this, OfentHotelActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(MenberPaySuccessfulActivity.this, RenewalInfoActivity.class);
			startActivity(intent);
		}
	}
}
