/*
 * Records a just-submitted flight order locally and shows its result. onCreate reads the departure
 * and arrival cities and the outbound and return times from the "ordersuss" preferences, and reads
 * the order summary, passenger name, voucher and round-trip flag from the intent extras. It builds
 * a FlightTicket from these, saves it through PassengerTicketIndentFormDao, and then fills the
 * result views. The amount both stored and shown is the summary's orderStatus minus any voucher
 * value. From here the user can open the order detail, go to hotel search or return to the booking
 * index.
 */
package cn.com.belvirio.activity.fight;

import java.math.BigDecimal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.airport.PassengerTicketIndentFormDao;
import cn.com.belvirio.activity.fight.model.FlightTicket;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.hotel.HotelQueryMainActivity;
import cn.com.belvirio.activity.my12580.MySpaceTicketItemInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import com.umeng.analytics.MobclickAgent;

/**
 * 订单提交成功后的页面
 */
public class TicketBookOrderSucessActivity extends BaseActivity {
	/**
	 * Created in onCreate and used there once, to save the ticket before the views are built.
	 */
	PassengerTicketIndentFormDao orderService;
	/**
	 * Taken from the "TicketBookResult" extra. Its orderStatus field is treated as the order
	 * amount everywhere in this class, not as a status code.
	 */
	OrderSummary bookResult;
	TextView orderNumText;
	TextView orderMoneyText;
	TextView orderSubmitTimeText;
	String leaveTime;
	String backTime;
	LinearLayout bookingNoLayout;
	/**
	 * Defaults to empty, so the stored ticket and the NAME extra sent to the order detail carry ""
	 * when the intent has no NAME.
	 */
	String passengerName = "";
	/**
	 * Has no default. It is compared with "" in both onCreate and initViews to decide whether a
	 * voucher is subtracted.
	 */
	String voucherInfo;
	// 是否是往返
	String isBack = "";
	private String leaveCity, arriveCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ticket_book_order_sucess);
		// onEventBegin starts a timed analytics event that onEventEnd closes in onPause.
		MobclickAgent.onEvent(TicketBookOrderSucessActivity.this, "ticket-booking-finish-page");
		MobclickAgent.onEventBegin(TicketBookOrderSucessActivity.this, "ticket-booking-finish-page");
		// TruePayingActivity reads this same preferences file for the city names.
		SharedPreferences setting = getSharedPreferences("ordersuss", Activity.MODE_PRIVATE);
		leaveCity = setting.getString("leavecity", "");
		arriveCity = setting.getString("arrivecity", "");
		leaveTime = setting.getString("leaveTime", "");
		backTime = setting.getString("backTime", "");

		// The extras bundle is read once per key, and each field keeps its default when its key is
		// absent.
		if (getIntent().getExtras().containsKey("TicketBookResult")) {
			bookResult = (OrderSummary) getIntent().getExtras().getSerializable("TicketBookResult");
		}

		if (getIntent().getExtras().containsKey("NAME")) {
			passengerName = getIntent().getExtras().getString("NAME");
		}
		if (getIntent().getExtras().containsKey("voucherInfo")) {
			voucherInfo = getIntent().getExtras().getString("voucherInfo");
		}
		if (getIntent().getExtras().containsKey("isback")) {
			isBack = getIntent().getStringExtra("isback");
		}

		orderService = new PassengerTicketIndentFormDao(this);

		FlightTicket ticket = new FlightTicket();
		ticket.orderNumber = bookResult.orderNo;
		ticket.orderDate = bookResult.getCreateTime();
		ticket.startCity = leaveCity;
		ticket.reachCity = arriveCity;
		ticket.name = passengerName;
		ticket.isBack = isBack;
		// Subtracts the voucher through BigDecimal.valueOf, which uses the doubles' decimal string
		// forms. For example, 0.3 minus 0.1 gives 0.2, not 0.19999999999999998. Likewise "1200"
		// minus "50" yields "1150.0".
		if (voucherInfo.equals("")) {
			ticket.money = bookResult.orderStatus;
		} else {
			Double a1 = Double.valueOf(bookResult.orderStatus);
			Double a2 = Double.valueOf(voucherInfo);
			String AcStr = String.valueOf(BigDecimal.valueOf(a1).subtract(BigDecimal.valueOf(a2)).doubleValue());
			ticket.money = AcStr;
		}
		ticket.leaveTime = leaveTime;
		ticket.backTime = backTime;

		// The ticket is saved before initViews, so it is stored even though the views are only
		// filled afterwards.
		orderService.saveTicket(ticket);
		initViews();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ticket-booking-finish-page");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Sets up the title bar's call and home buttons and fills the order number, amount and submit
	 * time from bookResult.
	 */
	private void initViews() {
		TitleBar titlebar = getTitleBar();
		titlebar.setTitle("订单结果");
		ImageButton btn_call = titlebar.getRightButton();
		ImageButton btn_home = titlebar.getRightOneButton();

		btn_call.setImageResource(R.drawable.top_phone);
		btn_home.setImageResource(R.drawable.top_home);

		btn_call.setOnClickListener(new OrderSuccessCallListener(this));
		btn_home.setOnClickListener(new OrderSuccessHomeListener(this));

		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		orderMoneyText = (TextView) findViewById(R.id.tv_order_money);
		orderSubmitTimeText = (TextView) findViewById(R.id.tv_order_submittime);
		bookingNoLayout = (LinearLayout) findViewById(R.id.ly_bookbooking_no_no);

		orderNumText.setText(bookResult.orderNo);
		// Repeats the voucher subtraction from onCreate so the shown amount matches the stored
		// ticket.money, prefixed with ￥.
		if (voucherInfo.equals("")) {
			orderMoneyText.setText("￥" + bookResult.orderStatus);
		} else {
			Double a1 = Double.valueOf(bookResult.orderStatus);
			Double a2 = Double.valueOf(voucherInfo);
			String AcStr = String.valueOf(BigDecimal.valueOf(a1).subtract(BigDecimal.valueOf(a2)).doubleValue());
			orderMoneyText.setText("￥" + AcStr);
		}

		orderSubmitTimeText.setText(bookResult.getCreateTime());

	}
	
	 /**
	  * Shows a prompt titled "提示" with the given text and hands the intent to
	  * StartIntentClickListener2.
	  */
	 public void showConfirmDialog(Intent intent,String info){
			DialogUtils.showInputAlert(this, "提示", info, new StartIntentClickListener2(this,intent));
		}

	/**
	 * Does nothing when bookResult is null. Otherwise it opens the order detail with the member
	 * number, order number, amount (orderStatus) and passenger name.
	 */
	public void onOrderClicked(View view) {
		if (bookResult != null) {
			Intent it = new Intent();
			it.putExtra("MEMBERNO", getMemberNo());
			it.putExtra("ORDERID", bookResult.orderNo);
			it.putExtra("ORDERTOTAL", bookResult.orderStatus);
			it.putExtra("NAME", passengerName);
			it.setClass(this, MySpaceTicketItemInfo.class);
			startActivity(it);
			MobclickAgent.onEvent(TicketBookOrderSucessActivity.this, "TicketOrderOkMySpaceTicketItemInfo");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the booking index and finishes this page, so back never returns to the order
		// form. The super call still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, TicketBookIndexActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onBtnClicked(View v) {
		switch (v.getId()) {
		// Opens hotel search with the "yudingsuccess" marker and leaves this page on the stack.
		case R.id.btn_hotel:
			Intent hotelIntent = null;
			MobclickAgent.onEvent(this, "ticket-to-hotel-count");
			hotelIntent = new Intent(this, HotelQueryMainActivity.class);
			hotelIntent.putExtra("yudingsuccess", "yudingsuccess");
			startActivity(hotelIntent);
			break;
		case R.id.btn_return_index:
			MobclickAgent.onEvent(this, "ticket-rebooking-count");
			Intent intent = new Intent(this, TicketBookIndexActivity.class);
			// CLEAR_TOP removes activities above an existing booking index, and SINGLE_TOP reuses
			// that instance instead of creating a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空原有的activity
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}
}
