/*
 * Shows a read-only summary of a hotel order before payment, built from a HotelOrderCondition
 * passed in the intent under "condition", together with a day count ("day") and an order id.
 * onCreate computes the displayed total, adding the invoice shipping price when there is one, and
 * then calls bindViews. bindViews fills the summary fields and up to six per-day rows, each
 * showing the pre-shipping total divided evenly by the day count. The back key returns to
 * RoomTypeActivity, and the confirm button is handed to PayClickListener.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.HotelOrderCondition;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

public class HotelConfirmOrderActivity extends BaseActivity {

	private TextView hotelNameText;

	private TextView hotelTypeText;

	private TextView hotelNumText;

	private TextView checkInDateText;

	private TextView contactNameText;

	private TextView contactTelText;

	private TextView shippingPriceText;

	private TextView totalPriceText;

	private TextView confirmButton;

	/**
	 * Must be present in the intent, because onCreate and bindViews dereference it and its
	 * hotelRoomInfo without a null check.
	 */
	HotelOrderCondition orderCondition;

	/**
	 * Stays 0 when the "day" extra is absent or empty. bindViews counts it down while filling the
	 * day rows, so it no longer holds the original count afterwards.
	 */
	private int dayCount = 0; // 天数

	String orderId = ""; // 订单id

	private String checkInDate = ""; // 入住日期

	String totalPrice = ""; // 总价

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_hotel_confirm_order);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("确认订单");
		ImageButton lButton = titleBar.getLeftButton();
		lButton.setImageResource(R.drawable.top_back);
		lButton.setOnClickListener(new ToRoomTypeListener(this));
		orderCondition = (HotelOrderCondition) getIntent().getSerializableExtra("condition");
		
		// A value that is not an integer makes Integer.parseInt throw NumberFormatException.
		String tempDay = getIntent().getStringExtra("day");
		if (tempDay != null && !tempDay.equals("")) {
			dayCount = Integer.parseInt(tempDay);
		}

		orderId = getIntent().getStringExtra("orderId");
		// Used as the base date for the day rows, so it is expected in the yyyy-MM-dd form that
		// the addDays calls parse.
		checkInDate = orderCondition.innerDate;

		// Shipping is added only when the invoice carries a non-empty shipping price. For example,
		// shipping "20" and total "300" give 320.0 before formatMoney.
		if (orderCondition.invoiceInfo != null && !orderCondition.invoiceInfo.deliveryPrice.equals("")) {    //酒店送发票 的时候要加快递价格
			totalPrice = StringUtils.formatMoney(Double.parseDouble(orderCondition.invoiceInfo.deliveryPrice) + Double.parseDouble(orderCondition.totalPrice) + "");
			// The shipping row is made visible only on this branch; otherwise it keeps whatever
			// visibility the layout gives it.
			findViewById(R.id.layout_shippingPrice).setVisibility(View.VISIBLE);
		} else {
			// Without invoice shipping, the displayed total is just the order total passed through
			// formatMoney.
			totalPrice = StringUtils.formatMoney(orderCondition.totalPrice);
		}
		bindViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens RoomTypeActivity with a new intent and finishes this screen, and the
		// event is still passed on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, RoomTypeActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 绑定控件
	private void bindViews() {
		// Called at the end of onCreate, after totalPrice has been computed, because it displays
		// that value.
		hotelNameText = (TextView) findViewById(R.id.tv_hotel_name);
		hotelNameText.setText(orderCondition.hotelName);
		hotelTypeText = (TextView) findViewById(R.id.tv_hotel_type);
		hotelTypeText.setText(orderCondition.hotelRoomInfo.roomChnName);
		hotelNumText = (TextView) findViewById(R.id.tv_hotel_num);
		hotelNumText.setText(orderCondition.roomNum);
		checkInDateText = (TextView) findViewById(R.id.tv_inner_date);
		checkInDateText.setText(orderCondition.innerDate);
		contactNameText = (TextView) findViewById(R.id.tv_contact_name);
		contactNameText.setText(orderCondition.customers);
		contactTelText = (TextView) findViewById(R.id.tv_contact_tel);
		contactTelText.setText(orderCondition.contactTel);
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		totalPriceText.setText(totalPrice);
		shippingPriceText = (TextView) findViewById(R.id.tv_shippingPrice);
		// The shipping text is set only when invoiceInfo exists, matching the visibility rule in
		// onCreate.
		if (orderCondition.invoiceInfo != null) {
			shippingPriceText.setText(orderCondition.invoiceInfo.deliveryPrice);
		}
		confirmButton = (TextView) findViewById(R.id.btn_conform);
		confirmButton.setOnClickListener(new PayClickListener(this));

		// The per-day price splits the total before shipping, so a total of 300 over 3 days gives
		// 100.0 per row. When dayCount is 0 the floating-point division gives Infinity or NaN, but
		// no row shows it because each block requires dayCount > 0.
		double pri = Double.valueOf(orderCondition.totalPrice) / dayCount;      //这里将总价 分到几天
	
		// Each block shows one row and decrements dayCount, so at most six rows appear. For
		// example, a dayCount of 4 shows rows 1 to 4, and any days beyond six are not listed.
		if (dayCount > 0) {                           
			findViewById(R.id.layout_day1).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_data1)).setText(checkInDate);
			((TextView) findViewById(R.id.tv_roomPlanName1)).setText(orderCondition.hotelRoomInfo.ratePlanName);

			((TextView) findViewById(R.id.tv_price1)).setText(StringUtils.formatMoney(pri + ""));
			dayCount--;
		}
		if (dayCount > 0) {
			// The date in row n is checkInDate plus n−1 days, computed by NetworkUtils.addDays
			// with the pattern yyyy-MM-dd.
			findViewById(R.id.layout_day2).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_data2)).setText(NetworkUtils
					.addDays(checkInDate, "yyyy-MM-dd", 1));
			((TextView) findViewById(R.id.tv_roomPlanName2)).setText(orderCondition.hotelRoomInfo.ratePlanName);

			((TextView) findViewById(R.id.tv_price2)).setText(StringUtils.formatMoney(pri + ""));
			dayCount--;
		}
		if (dayCount > 0) {
			findViewById(R.id.layout_day3).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_data3)).setText(NetworkUtils.addDays(checkInDate, "yyyy-MM-dd", 2));
			((TextView) findViewById(R.id.tv_roomPlanName3)).setText(orderCondition.hotelRoomInfo.ratePlanName);

			((TextView) findViewById(R.id.tv_price3)).setText(StringUtils.formatMoney(pri + ""));
			dayCount--;
		}
		if (dayCount > 0) {
			findViewById(R.id.layout_day4).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_data4)).setText(NetworkUtils
					.addDays(checkInDate, "yyyy-MM-dd", 3));
			((TextView) findViewById(R.id.tv_roomPlanName4)).setText(orderCondition.hotelRoomInfo.ratePlanName);

			((TextView) findViewById(R.id.tv_price4)).setText(StringUtils.formatMoney(pri + ""));
			dayCount--;
		}
		if (dayCount > 0) {
			findViewById(R.id.layout_day5).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_data5)).setText(NetworkUtils
					.addDays(checkInDate, "yyyy-MM-dd", 4));
			((TextView) findViewById(R.id.tv_roomPlanName5)).setText(orderCondition.hotelRoomInfo.ratePlanName);

			((TextView) findViewById(R.id.tv_price5)).setText(StringUtils.formatMoney(pri + ""));
			dayCount--;
		}
		// This sixth block is the last, so any days left in dayCount after it have no row.
		if (dayCount > 0) {
			findViewById(R.id.layout_day6).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_data6)).setText(NetworkUtils.addDays(checkInDate, "yyyy-MM-dd", 5));
			((TextView) findViewById(R.id.tv_roomPlanName6)).setText(orderCondition.hotelRoomInfo.ratePlanName);
		
			((TextView) findViewById(R.id.tv_price6)).setText(StringUtils.formatMoney(pri + ""));
			dayCount--;
		}

	}

}
