/*
 * Shows the booked flight and its price breakdown and hands the order to the payment center.
 * onCreate takes the order either from a booking result ("TicketBookResult") or from a payment
 * response ("PayOrder_Resp"), filling orderId, orderAmount and a PayOrderInfo. It also reads the
 * flight, passenger and hotel extras and the city names saved in the "ordersuss" preferences.
 * initViews shows the cities, flight number and departure time, and derives the ticket price from
 * the OrderJsonBuilder booking condition. The pay button packs the order into a ContactInfo and
 * opens PayCenterActivity. Back returns to MainActivity.
 */
package cn.com.belvirio.activity.fight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.adapter.PassengerAdapter;
import cn.com.belvirio.activity.fight.airport.PassengerTicketIndentFormDao;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.OrderJsonBuilder;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.fight.model.PayOrderInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.model.BankItem;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.model.PayOrderResp;
import cn.com.belvirio.ui.PassengerCustomListView;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.StringUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 飞机预订
 */
@SuppressLint("NewApi")
public class TruePayingActivity extends BaseActivity {
	/**
	 * Set by whichever of the two extras is present. When both are present, the payment response's
	 * values replace the booking result's.
	 */
	String orderId;
	/**
	 * An amount string from the order source. It is shown unchanged and parsed as a double in
	 * initViews.
	 */
	String orderAmount;
	/**
	 * Assigned only in the booking-result branch, so the payment-response branch sees it null
	 * unless both extras are present.
	 */
	String orderMemo;

	TextView moneyText;

	TextView leaveCityText;
	TextView arriveCityText;
	TextView flightNoText;
	TextView dateText;
	TextView timeText;
	TextView phoneText;
	TextView ticketPriceText;
	TextView insuranceText;
	TextView expressText;
	TextView bodyguardText;
	PassengerCustomListView passengerList;
	RelativeLayout freeInsuranceLayout;
	RelativeLayout freeExpressLayout;
	RelativeLayout freeBodyguardLayout;
	OrderSummary bookResult;
	PayOrderResp payOrderResp;
	FlightInfo flightGo;
	FlightInfo flightReturn;
	/**
	 * Becomes "" when the intent has no extras or no INTENT_KEY_BREAK_POINT key.
	 */
	String breakPoint;
	/**
	 * Source of the flight, passenger, insurance, delivery, contact and card data used by
	 * initViews.
	 */
	private OrderJsonBuilder bookingCondition;
	private String leaveCity, arriveCity;

	String passengerName = "";
	// 是否是往返
	String isBack = "";
	/**
	 * Carries the order id, the fee converted by StringUtils.yuanToFen, the remark and the channel
	 * codes used when paying.
	 */
	PayOrderInfo orderInfo;// 支付需要用到的数据

	private BankItem flightInfo;// 去程航班信息
	private BankItem flightBackInfo;// 回程航班信息

	private String hotelName;
	private String hotelId;
	private String cityId;
	private int starLevel;
	private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private String specialMark;
	private HotelRoomType hotelRoomType;
	private boolean isAssure;
	private boolean isCardAssure;
	RoundTripQuery queryCondition;
	/**
	 * flightNo, flightDate and flightTime stay empty until initViews fills them, and are then
	 * copied into the payment intent.
	 */
	public String flightNo = "";
	public String flightDate = "";
	public String flightTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.true_play_layout);
		MobclickAgent.onEvent(TruePayingActivity.this, "ticket_booking_true_page");
		orderInfo = new PayOrderInfo();

		SharedPreferences setting = getSharedPreferences("ordersuss", Activity.MODE_PRIVATE);
		leaveCity = setting.getString("leavecity", "");
		arriveCity = setting.getString("arrivecity", "");

		Intent args = getIntent();

		// Checks that the extras exist before checking for the key, and falls back to "" at either
		// step.
		breakPoint = (null == args.getExtras()) ? "" : ((!args.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) ? "" : args.getExtras().getString("INTENT_KEY_BREAK_POINT"));

		flightGo = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
		flightReturn = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
		queryCondition = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");
		bookingCondition = (OrderJsonBuilder) getIntent().getSerializableExtra("bookingCondition");
		hotelName = args.getStringExtra("hotelName");
		hotelId = args.getStringExtra("hotelid");
		cityId = args.getStringExtra("cityid");
		starLevel = args.getIntExtra("starLev", 0);
		innerDate = args.getStringExtra("innerDate");
		leaveDate = args.getStringExtra("leaveDate");
		hotelAddress = args.getStringExtra("hotelAddress");
		specialMark = args.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType) args.getSerializableExtra("hotelRoomType");

		isAssure = args.getBooleanExtra("isAssure", false);

		isCardAssure = args.getBooleanExtra("isCardAssure", false);

		// orderStatus is used as the order amount here, as on the success page.
		if (getIntent().getExtras().containsKey("TicketBookResult")) {
			bookResult = (OrderSummary) getIntent().getExtras().getSerializable("TicketBookResult");
			orderId = bookResult.orderNo;
			orderAmount = bookResult.orderStatus;
			orderMemo = bookResult.remark;
			MobclickAgent.onEvent(TruePayingActivity.this, "TicketOrderOk");

			PassengerTicketIndentFormDao orderService = new PassengerTicketIndentFormDao(this);
			orderService.fetchTicket(orderId);

			orderInfo.orderId = orderId;
			orderInfo.orderPayFee = StringUtils.yuanToFen(orderAmount);
			System.out.println("trans_amount==========" + orderInfo.orderPayFee);

			// 如果订单备注为空或空字符串 则设置成空
			if (orderMemo == null || orderMemo.isEmpty()) {
				orderInfo.remark = "";
			} else {
				orderInfo.remark = orderMemo;
			}

			orderInfo.description = "机票支付";
			orderInfo.channelId = AppConstants.CHANNEL_CODE_C;
			orderInfo.stationId = AppConstants.DEFAULT_PLACEHOLDER_NUMBER;

		}

		if (getIntent().getExtras().containsKey("NAME")) {
			passengerName = getIntent().getExtras().getString("NAME");
		}
		if (getIntent().getExtras().containsKey("isback")) {
			isBack = getIntent().getStringExtra("isback");
		}

		if (getIntent().getExtras().containsKey("flight")) {
			flightInfo = (BankItem) getIntent().getExtras().getSerializable("flight");
		}

		if (getIntent().getExtras().containsKey("flightBack")) {
			flightBackInfo = (BankItem) getIntent().getExtras().getSerializable("flightBack");
		}

		// Runs after the booking branch, so with both extras this branch's id and amount win,
		// while orderMemo keeps the booking remark.
		if (getIntent().getExtras().containsKey("PayOrder_Resp")) {
			MobclickAgent.onEvent(TruePayingActivity.this, "RenewalService_ok");
			payOrderResp = (PayOrderResp) getIntent().getSerializableExtra("PayOrder_Resp");
			orderId = payOrderResp.orderId;
			orderAmount = payOrderResp.transAmount;
			orderInfo.orderId = payOrderResp.orderId;

			orderInfo.orderPayFee = StringUtils.yuanToFen(payOrderResp.transAmount);
			System.out.println("trans_amount==========" + orderInfo.orderPayFee);

			// 如果订单备注为空或空字符串 则设置成空
			if (orderMemo == null || orderMemo.isEmpty()) {
				orderInfo.remark = "";
			} else {
				orderInfo.remark = orderMemo;
			}

			orderInfo.description = "机票支付";
			orderInfo.channelId = AppConstants.CHANNEL_CODE_C;
			orderInfo.stationId = AppConstants.DEFAULT_PLACEHOLDER_NUMBER;

		}

		// Runs last, because initViews needs orderAmount and bookingCondition set.
		initViews();

	}

	private void initViews() {
		TitleBar titlebar = getTitleBar();
		titlebar.setTitle("预订成功");

		ImageButton mLeftButton = titlebar.getLeftButton();
		mLeftButton.setImageResource(R.drawable.top_back);
		mLeftButton.setOnClickListener(new PayingHomeClickListener(this));

		leaveCityText = (TextView) findViewById(R.id.tv_order_leave_city);
		arriveCityText = (TextView) findViewById(R.id.tv_order_come_city);
		flightNoText = (TextView) findViewById(R.id.tv_orer_fight_no);
		dateText = (TextView) findViewById(R.id.tv_order_date);
		timeText = (TextView) findViewById(R.id.tv_order_time);
		passengerList = (PassengerCustomListView) findViewById(R.id.lv_order_passanger);
		phoneText = (TextView) findViewById(R.id.tv_order_phone);
		freeInsuranceLayout = (RelativeLayout) findViewById(R.id.rl_order_free_baoxiang);
		freeExpressLayout = (RelativeLayout) findViewById(R.id.rl_order_free_kuaidi);
		freeBodyguardLayout = (RelativeLayout) findViewById(R.id.rl_order_free_daijingqiang);
		ticketPriceText = (TextView) findViewById(R.id.tv_order_free_ticket);
		insuranceText = (TextView) findViewById(R.id.tv_order_free_baoxiang);
		expressText = (TextView) findViewById(R.id.tv_order_free_kuaidi);
		bodyguardText = (TextView) findViewById(R.id.tv_order_free_daijingqiang);
		moneyText = (TextView) findViewById(R.id.tv_play_order_money);

		// Shows the raw amount string without a currency sign.
		moneyText.setText(orderAmount);

		leaveCityText.setText(leaveCity);
		arriveCityText.setText(arriveCity);

		// Joins carrier and flight number in parentheses, for example "CA" and "1234" give
		// "(CA1234)".
		flightNo = "(" + bookingCondition.order.flightInfo.carrier + bookingCondition.order.flightInfo.flightNumber + ")";
		flightNoText.setText(flightNo);

		flightDate = bookingCondition.order.flightInfo.depDate;
		flightTime = bookingCondition.order.flightInfo.depTime;

		dateText.setText(flightDate);
		timeText.setText(flightTime);

		// Ticket price is the total minus insurance and express, plus the card amount. For
		// example, total "1000", insuranceCode "20" for 2 passengers (40), courierFee "10" and
		// cardMoney "30" give 1000-40-10+30 = 980, shown as "¥980".
		double trueAmount = Double.parseDouble(orderAmount);
		double insuranceNum = 0;
		double expressNum = 0;
		double bodyguardNum = 0D;
		// The "0" pattern prints whole numbers with half-even rounding, so 980.5 shows as "980".
		DecimalFormat df = new DecimalFormat("0");
		// Insurance counts only when insuranceNum is "1". insuranceCode is parsed as an integer
		// and multiplied by the passenger count.
		if ("1".equals(bookingCondition.order.insuranceInfo.insuranceNum)) {
			insuranceNum = Integer.valueOf(bookingCondition.order.insuranceInfo.insuranceCode) * bookingCondition.order.passengerInfoList.size();
		}
		// Express counts only for delivery type "0000200007" with a non-empty fee. The same test
		// at the express row must stay identical so the row matches the subtraction.
		if ("0000200007".equals(bookingCondition.order.contactInfo.deliveryType) && !"".equals(bookingCondition.order.contactInfo.courierFee)) {
			expressNum = Double.parseDouble(bookingCondition.order.contactInfo.courierFee);
		}
		// The card amount counts only when both creator and cardMoney are non-empty. It is added
		// back to the price and shown as a negative row.
		if (!"".equals(bookingCondition.order.creator) && !"".equals(bookingCondition.order.extraInfo.cardMoney)) {
			bodyguardNum = Double.parseDouble(bookingCondition.order.extraInfo.cardMoney);
		}
		double allPrice = trueAmount - insuranceNum - expressNum + bodyguardNum;
		PassengerAdapter adapter = new PassengerAdapter(this, bookingCondition.order.passengerInfoList, true);
		passengerList.setPassengerAdapter(adapter);
		phoneText.setText(bookingCondition.order.paymentInfo.mobilePhone);
		ticketPriceText.setText("¥" + df.format(allPrice));
		// The three row visibility checks mirror the conditions above, so a row appears exactly
		// when its amount entered allPrice.
		if ("1".equals(bookingCondition.order.insuranceInfo.insuranceNum)) {
			freeInsuranceLayout.setVisibility(View.VISIBLE);
			insuranceText.setText("¥" + df.format(insuranceNum));
		} else {
			freeInsuranceLayout.setVisibility(View.GONE);
		}
		if ("0000200007".equals(bookingCondition.order.contactInfo.deliveryType) && !"".equals(bookingCondition.order.contactInfo.courierFee)) {
			freeExpressLayout.setVisibility(View.VISIBLE);
			String expressAmount = df.format(expressNum);
			expressText.setText("¥" + expressAmount);
		} else {
			freeExpressLayout.setVisibility(View.GONE);
		}
		if (!"".equals(bookingCondition.order.creator) && !"".equals(bookingCondition.order.extraInfo.cardMoney)) {
			freeBodyguardLayout.setVisibility(View.VISIBLE);
			bodyguardText.setText("-¥" + df.format(bodyguardNum));
		} else {
			freeBodyguardLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Only btn_play is handled. It opens PayCenterActivity with the order packed into ContactInfo
	 * fields plus the cities, the flight number and time, and the passenger name.
	 */
	public void onBtnClicked(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_play:
			MobclickAgent.onEvent(TruePayingActivity.this, "ticker_order_ok_pay");
			ContactInfo model = new ContactInfo();

			// A non-null bookResult selects the booking data. Otherwise payOrderResp must be set,
			// and its raw transAmount is passed without yuanToFen.
			if (bookResult != null) {
				// The ContactInfo fields are reused as carriers: district marks a ticket, province
				// holds the description, city the remark, contactName the order id and
				// contactMobile the fee.
				model.district = "ticket";
				model.province = orderInfo.description;
				model.city = orderInfo.remark;
				model.contactName = orderInfo.orderId;
				model.contactMobile = orderInfo.orderPayFee;
			} else {
				model.district = "ticket";
				model.contactName = payOrderResp.orderId;
				model.contactMobile = payOrderResp.transAmount;
				// In this branch city carries the member number and province is empty.
				model.city = getMemberNo();
				model.province = "";
			}

			intent = new Intent(TruePayingActivity.this, PayCenterActivity.class);
			intent.putExtra("PayModel", model);
			intent.putExtra("leavecity", leaveCity);
			intent.putExtra("arrivecity", arriveCity);
			intent.putExtra("flightNo", flightNo);
			// Date and time are joined with two spaces, using the values filled in initViews.
			intent.putExtra("flightTime", flightDate + "  " + flightTime);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
			intent.putExtra("NAME", passengerName);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity and finishes this page instead of returning to the booking form.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(TruePayingActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
