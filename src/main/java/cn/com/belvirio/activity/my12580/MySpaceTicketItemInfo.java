/*
 * Shows one flight ticket order, chosen by the ORDERID intent extra, and offers pay, cancel or
 * refund depending on its status. onCreate binds the views, then posts a load task on the root
 * view. DetailTask fetches the order from FlightApi2, fills the views, sets button visibility from
 * the status code, and fills orderId, payRequest and the flight string fields, which the click
 * listeners and other code in the package can read. CancelTask sends a cancel request for orderId;
 * on success it hides the pay and cancel buttons and marks the order cancelled. orderId and
 * payRequest stay null until a detail load has succeeded.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.PassengerAdapter;
import cn.com.belvirio.activity.common.model.DeliveryInfo;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.CancelRequest;
import cn.com.belvirio.activity.fight.model.DetailRequest;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.InsuranceInfo;
import cn.com.belvirio.activity.fight.model.PassengerInfo;
import cn.com.belvirio.activity.fight.model.PayOrderInfo;
import cn.com.belvirio.activity.my12580.adapter.OrderStatusText;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.PassengerCustomListView;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * @Description 显示单个机票订单详细信息
 */
public class MySpaceTicketItemInfo extends BaseActivity {

	LinearLayout infoLayout;
	TitleBar titleBar;
	TextView moneyText, orderNumberText, orderTimeText, refundText, statusText;
	String orderId;
	TextView leaveTimeText, leaveCityText, arriveCityText, flightText, aircraftText, leaveHourText, departAirportText;
	TextView terminalHourText, terminalAirportText, arriveHourText, arriveAirportText;
	PassengerCustomListView passengerList;
	TextView contactNameText, contactPhoneText, itineraryText, deliveryText;
	TextView refundRuleText, changeRuleText, transferRuleText;
	LinearLayout refundRuleLayout;
	Intent intent;
	Button playButton, cleanButton, refundButton;
	PayOrderInfo payRequest;
	AirportDao airportDao;
	/**
	 * These flight fields start empty and are only overwritten by a successful
	 * DetailTask.showDetail.
	 */
	String ticketNo = "", airlineCode = "", carrierName = "";
	String ticketClass = "";
	String flightCode;
	String leaveCityCode = "", arriveCityCode = "", flightNumber = "";
	/**
	 * Public so code outside this class can read the departure/arrival cities and times once the
	 * detail has loaded.
	 */
	public String leaveCity = "", arriveCity = "", flightDate = "", leaveDateTime = "";
	FlightInfo departSegment;
	FlightInfo returnSegment;
	/**
	 * Raw totalPrice string as received, kept unrounded for the payment amount.
	 */
	String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_item_info);
		TravelApplication.getInstance().addActivity(this);
		intent = getIntent();
		initViews();

		// The detail load is posted, so it runs after onCreate returns. The pay listener is
		// attached at once, before any order data exists.
		findViewById(R.id.info_play_root).post(new MySpaceTicketItemInfoLoadTask(this));
		playButton.setOnClickListener(new MySpaceTicketItemInfoPayClickListener(this));
	}

	/**
	 * 功能: 监听返回键，按下返回键返回到机票订单列表
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a new order-list screen and closes this one, instead of only returning to the
		// previous activity; the event still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(MySpaceTicketItemInfo.this, MySpaceTicket.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds every detail view once and wires the back, cancel and refund buttons. The views are
	 * filled only later, by DetailTask.
	 */
	private void initViews() { 
		titleBar = getTitleBar();
		titleBar.setTitle("机票订单详情");
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new MySpaceTicketItemInfoBackClickListener(
				MySpaceTicketItemInfo.this));
		infoLayout = (LinearLayout) findViewById(R.id.ticket_info_ly);
		// 获得对象
		moneyText = (TextView) findViewById(R.id.tv_tiket_money);// 金额
		orderNumberText = (TextView) findViewById(R.id.tv_ticket_orders_number);// 订单号
		orderTimeText = (TextView) findViewById(R.id.tv_ticket_orders_times);// 下单时间
		refundText = (TextView) findViewById(R.id.tv_tiket_back_money);// 退款
		statusText = (TextView) findViewById(R.id.tv_ticket_canceled);// 状态
		leaveTimeText = (TextView) findViewById(R.id.tv_leave_time);// 起飞时间
		leaveCityText = (TextView) findViewById(R.id.tv_leave_city);// 起飞城市
		arriveCityText = (TextView) findViewById(R.id.tv_come_city);// 到达城市
		flightText = (TextView) findViewById(R.id.tv_ticket_flight);// 航班
		aircraftText = (TextView) findViewById(R.id.tv_ticket_site);// 机型
		leaveHourText = (TextView) findViewById(R.id.tv_leave_hour);// 起飞小时
		departAirportText = (TextView) findViewById(R.id.tv_ticket_airport);// 起飞机场
		terminalHourText = (TextView) findViewById(R.id.tv_jingting_hours);// 经停小时
		terminalAirportText = (TextView) findViewById(R.id.tv_jingting_airport);// 经停机场
		arriveHourText = (TextView) findViewById(R.id.tv_come_hour);// 到达小时
		arriveAirportText = (TextView) findViewById(R.id.tv_come_airport);// 到达机场 
		passengerList = (PassengerCustomListView) findViewById(R.id.lv_passanger);// 乘机人
		contactNameText = (TextView) findViewById(R.id.tv_linkman_name);// 联系人名字
		contactPhoneText = (TextView) findViewById(R.id.tv_linkman_phone);// 手机号
		deliveryText = (TextView) findViewById(R.id.tv_deliver_type);// 配送方式
		itineraryText = (TextView) findViewById(R.id.tv_xingchengdan);
		refundRuleLayout = (LinearLayout) findViewById(R.id.layout_tq);// 退改签布局
		refundRuleText = (TextView) findViewById(R.id.tv_tuipiao_rule);// 退票
		changeRuleText = (TextView) findViewById(R.id.tv_gaiqian_rule);// 改签
		transferRuleText = (TextView) findViewById(R.id.tv_qianzhuan_rule);// 签转
		playButton = (Button) findViewById(R.id.bt_ticket_play);// 立即支付
		cleanButton = (Button) findViewById(R.id.btn_order_clean);// 取消订单
		cleanButton
				.setOnClickListener(new MySpaceTicketItemInfoLoadClickListener(
						this));

		refundButton = (Button) findViewById(R.id.btn_order_refund);
		refundButton.setOnClickListener(new MySpaceTicketItemInfoRefundClickListener(this));
		airportDao = new AirportDao(this);
	}

	/**
	 * 取消订单任务
	 */
	public class CancelTask extends AsyncTask {
		Dialog loadingDialog;

		@Override
		protected Object doInBackground(Object... params) {
			return requestCancel();
		}

		@Override
		protected void onPostExecute(Object result) {
			this.showCancelResult((PassengerInfo) result);
		}

		protected PassengerInfo requestCancel(Void... params) {
			// orderId is set only by showDetail, so a cancel sent before the detail has loaded
			// carries null. The member id falls back to an empty string when there is no session,
			// and a fixed code is sent as the third argument.
			return FlightApi2.cancelOrder(new CancelRequest(orderId,
					session != null ? session.memberId : "", "0001400011"));
		}

		@Override
		protected void onPreExecute() {
			this.loadingDialog = DialogUtils.showSimpleLoadingDialog(
					MySpaceTicketItemInfo.this, this);
			super.onPreExecute();
		}

		protected void showCancelResult(PassengerInfo respCancel) {
			if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
			// The cancel response reuses PassengerInfo: name "1" means success, with idType
			// holding the order number shown; name "0" means failure, with mobile holding the
			// reason. Any other value, or a null response, shows nothing.
			if (respCancel != null && respCancel.name.equals("1")) {
				// The success dialog is stored in loadingDialog; its dismiss listener gets this
				// task.
				this.loadingDialog = DialogUtils.showOptionalInputDialog(
						MySpaceTicketItemInfo.this, "订单取消成功", "订单："
								+ respCancel.idType + "取消成功!",
						new MySpaceTicketItemInfoDialogDismissListener(this));
				playButton.setVisibility(View.GONE);
				cleanButton.setVisibility(View.GONE);
				statusText.setText("已取消");
			} else if (respCancel != null && respCancel.name.equals("0"))
				this.loadingDialog = DialogUtils.showSimpleMessage(
						MySpaceTicketItemInfo.this, "订单取消失败", "由于："
								+ respCancel.mobile + ",订单取消失败!");
			super.onPostExecute(respCancel);
		}
	}

	/**
	 * 查询订单详情任务
	 */
	class DetailTask extends AsyncTask {
		Dialog loadingDialog;

		@Override
		protected Object doInBackground(Object... params) {
			return requestDetail();
		}

		@Override
		protected void onPostExecute(Object result) {
			this.showDetail((FlightOrder) result);
		}

		/**
		 * The order id is read from the intent on each call, so the detail always matches the
		 * extra the screen was started with.
		 */
		protected FlightOrder requestDetail(Void... params) {
			// Sends the ORDERID extra.
			return FlightApi2.getOrderDetail(new DetailRequest(intent
					.getStringExtra("ORDERID")));
		}

		@Override
		protected void onPreExecute() {
			this.loadingDialog = DialogUtils.showLoadingDialog(
					MySpaceTicketItemInfo.this, R.id.info_play_root, this);
			super.onPreExecute();
		}

		protected void showDetail(FlightOrder orderDetail) {
			if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}

			// The checks run in order after the request returns: no network, then a null order,
			// then id "1", which is treated as a slow network. Each shows a message and closes the
			// screen, even if data did arrive.
			if (!NetworkUtils.isNetworkAvailable(MySpaceTicketItemInfo.this)) {
				DialogUtils.showToastRes(MySpaceTicketItemInfo.this,
						R.string.network_info);
				MySpaceTicketItemInfo.this.finish();
			} else if (orderDetail == null) {
				DialogUtils.showLongToast(MySpaceTicketItemInfo.this, MySpaceTicketItemInfo.this.getResources().getString(
						R.string.no_result));
				MySpaceTicketItemInfo.this.finish();
			} else if ("1".equals(orderDetail.id)) {
				DialogUtils.showLongToast(MySpaceTicketItemInfo.this, MySpaceTicketItemInfo.this.getResources().getString(
						R.string.network_slow_info));
				MySpaceTicketItemInfo.this.finish();
			} else {

				// Pattern "0" rounds the amount to a whole number for display (HALF_EVEN by
				// default); for example totalPrice "980.60" shows as "981".
				DecimalFormat df = new DecimalFormat("0");

				// 航班信息
				ticketNo = orderDetail.orderNumber;
				// The flight number shown and stored joins shareFlightNo and flightNumber.
				flightNumber = orderDetail.flightInfo.shareFlightNo
						+ orderDetail.flightInfo.flightNumber;
				airlineCode = orderDetail.flightInfo.carrier;
				carrierName = orderDetail.flightInfo.shareFlightNo;
				ticketClass = orderDetail.flightInfo.cabin.code;

				infoLayout.setVisibility(View.VISIBLE);
				cleanButton.setVisibility(View.VISIBLE);

				// 航班信息
				departSegment = orderDetail.flightInfo;
				returnSegment = orderDetail.returnSegment;

				CityListProvider cityListProvider = new CityListProvider(
						MySpaceTicketItemInfo.this);
				// 订单号
				orderNumberText
						.setText(intent.getStringExtra("ORDERID"));
				// Inserts a space after the first 10 characters, which separates the date prefix
				// from the rest; orderDate needs at least 10 characters or insert throws.
				String orderDate = orderDetail.orderDate;
				StringBuffer sb = new StringBuffer(orderDate);
				sb.insert(10, " ");
				String time = sb.toString();
				orderTimeText.setText(time);
				price = orderDetail.totalPrice;
				// 金额

				moneyText.setText(df.format(Double
						.parseDouble(orderDetail.totalPrice)));
				// The refund line appears only for a logged-in member whose refundStatus is not
				// "0", and shows refundStatus as the amount after the yuan sign.
				if (MySpaceTicketItemInfo.isLogin() && !orderDetail.refundStatus.equals("0")) {
					refundText.setVisibility(View.VISIBLE);
					refundText
							.setText("可返\u00a5" + orderDetail.refundStatus);
				}
				// 状态
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(OrderStatusText.ticketStatusText(orderDetail.statusCode));

				// Status codes fall into four groups. The codes listed here hide all three
				// buttons. 0000700001, or a flightNo of 0001600001, shows pay and cancel. The next
				// four codes show only refund, and any other code hides all three. Every branch
				// sets all three buttons, so the earlier VISIBLE on cleanButton never lasts.
				if (orderDetail.statusCode.equals("0000700002")
						|| orderDetail.statusCode.equals("0000700003")
						|| orderDetail.statusCode.equals("0000700005")
						|| orderDetail.statusCode.equals("0000700006")
						|| orderDetail.statusCode.equals("0000700010")) {
					playButton.setVisibility(View.GONE);// 立即支付
					cleanButton.setVisibility(View.GONE);// 取消订单
					refundButton.setVisibility(View.GONE);
				} else if (orderDetail.statusCode.equals("0000700001")
						|| orderDetail.flightNo.equals("0001600001")) {
					playButton.setVisibility(View.VISIBLE);
					cleanButton.setVisibility(View.VISIBLE);
					refundButton.setVisibility(View.GONE);
				} else if (orderDetail.statusCode.equals("0000700004")
						|| orderDetail.statusCode.equals("0000700007")
						|| orderDetail.statusCode.equals("0000700008")
						|| orderDetail.statusCode.equals("0000700009")) {
					playButton.setVisibility(View.GONE);
					cleanButton.setVisibility(View.GONE);
					refundButton.setVisibility(View.VISIBLE);
				} else {
					playButton.setVisibility(View.GONE);// 立即支付
					cleanButton.setVisibility(View.GONE);// 取消订单
					refundButton.setVisibility(View.GONE);
				}

				// 乘机人
				ArrayList<Passenger> passengers = orderDetail.passengers;
				// The passenger adapter is built with true as its third argument.
				PassengerAdapter adapter = new PassengerAdapter(
						MySpaceTicketItemInfo.this, passengers, true);
				passengerList.setPassengerAdapter(adapter);
				// 联系人信息
				contactNameText
						.setText(orderDetail.paymentInfo.linkUser);
				contactPhoneText
						.setText(orderDetail.paymentInfo.mobilePhone);
				// 配送信息
				DeliveryInfo deliveryInfo = orderDetail.contactInfo;
				// Delivery type 0000200006 shows the airport print city and address. 0000200007
				// shows the courier recipient, phone and mail address. Any other type hides both
				// the itinerary label and the delivery text.
				if (deliveryInfo.deliveryType.equals("0000200006")) {
					deliveryText.setText("在机场自行打印行程单\n"
							+ deliveryInfo.airportPrintCity + "\n"
							+ deliveryInfo.airportPrintAddr);
				} else if (deliveryInfo.deliveryType.equals("0000200007")) {
					deliveryText.setText("快递行程单\n" + deliveryInfo.receiveUser
							+ " " + deliveryInfo.userPhone + "\n"
							+ deliveryInfo.mailAddress);
				} else {
					itineraryText.setVisibility(View.GONE);
					deliveryText.setVisibility(View.GONE);
				}

				// 航段信息
				InsuranceInfo hisstoryInfo = orderDetail.flights.get(0);
				arriveCityText.setText(hisstoryInfo.cardType);
				leaveCityText.setText(hisstoryInfo.passengerName);
				arriveCityCode = hisstoryInfo.cardType;
				leaveCityCode = hisstoryInfo.passengerName;
				flightText.setText(orderDetail.flightInfo.shareFlightNo
						+ orderDetail.flightInfo.flightNumber);
				flightCode = orderDetail.flightInfo.flightNumber;  
				aircraftText.setText("机型"
						+ orderDetail.flightInfo.planeStyle + " ");
				// keepDatePart trims issueDate to its first 10 characters.
				leaveTimeText
						.setText(keepDatePart(hisstoryInfo.issueDate));

				leaveHourText.setText(hisstoryInfo.mobile + "/");
				arriveHourText.setText(hisstoryInfo.address+ "/");

				departAirportText
						.setText(hisstoryInfo.cardNo + hisstoryInfo.gender);
				arriveAirportText
						.setText(hisstoryInfo.birthday+ hisstoryInfo.nationality);

				// payRequest is built only here, so it stays null until a detail load succeeds.
				payRequest = new PayOrderInfo();
				orderId = intent
						.getStringExtra("ORDERID");
				payRequest.orderId = orderId;
				// The payment amount comes from the unrounded totalPrice through
				// StringUtils.yuanToFen, not from the rounded figure in moneyText.
				payRequest.orderPayFee = StringUtils
						.yuanToFen(price);
				System.out.println("trans_amount==========" + payRequest.orderPayFee);
				payRequest.memberId = "";                                                                                             
				payRequest.description = "机票支付";
				payRequest.channelId = "QD00001";
				payRequest.stationId = "111111111";
				
				leaveCity = hisstoryInfo.passengerName;
				arriveCity = hisstoryInfo.cardType;

				// flightDate receives flightInfo.flightNumber.
				flightDate = orderDetail.flightInfo.flightNumber;
				// Joins the segment date and departure hour with a space.
				leaveDateTime = hisstoryInfo.issueDate
						+ " " + hisstoryInfo.mobile;



			}
		}
	}

	/**
	 * Removes the first 10 characters. Because StringBuffer.delete clamps the end to the length, a
	 * string shorter than 10 becomes empty.
	 */
	private String dropDatePart(String str) {
		StringBuffer sb = new StringBuffer(str);
		sb.delete(0, 10);
		return sb.toString();
	}

	/**
	 * Keeps the first 10 characters: a 16-character input returns characters 0 to 9. An input of
	 * exactly 10 is returned whole, and a shorter one makes delete throw
	 * StringIndexOutOfBoundsException.
	 */
	private String keepDatePart(String str) {
		StringBuffer sb = new StringBuffer(str);
		sb.delete(10, sb.length());
		return sb.toString();
	}

}
