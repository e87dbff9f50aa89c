/*
 * Shows the confirmation screen after a hotel booking and saves the booked order on the device.
 * onCreate stamps the Hotel passed under HotelOrder with the order number and the current time,
 * then inserts it through HotelIndentDao. initViews then sets up the title bar and finds the
 * views, and loadExtras fills those views from the launching intent. Buttons let the user prefill
 * an SMS describing the booking or return to the hotel query screen, and Back goes to
 * MainActivity. MobclickAgent records the booking event and the pause/resume pairs.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.db.HotelIndentDao;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.db.OftenHotelDao;
import cn.com.belvirio.utils.StringUtils;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.activity.hotel.model.HotelConditionHolder;
import cn.com.belvirio.activity.hotel.model.HotelOrderCondition;
import cn.com.belvirio.ui.TitleBar;

import com.umeng.analytics.MobclickAgent;
import java.util.Date;

public class HotelBookSuccess extends BaseActivity {
	String orderNum;
	private String commitTime;
	private TextView orderNumText;
	private TextView commitTimeText;
	private TextView totalPriceText;
	private TextView paymentMethodText;
	private TextView hotelNameText;
	private LinearLayout orderInfoLayout;
	HotelOrderCondition orderCondition;
	HotelCondition oftenHotelCondition;
	OftenHotelDao orderHelper;
	HotelIndentDao hotelInfoHelper;
	HotelConditionHolder conditionHolder;
	String starLevel;
	String hotelId;
	String hotelCityName;
	String roomType="";
	Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_book_order_sucess);
		 hotelInfoHelper = new HotelIndentDao(this);
		intent = getIntent();
		orderNum = intent.getStringExtra("orderNum");
		// the order is kept on the device for the order list shown when logged out
		Hotel order = (Hotel) intent.getSerializableExtra("HotelOrder");
		// The intent must carry a Hotel under HotelOrder; if that extra is missing, order is null
		// and this line throws.
		order.orderId = orderNum;
		// The order time comes from the device clock when this screen is created, not from a value
		// in the intent.
		order.orderTime = StringUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm");
		hotelInfoHelper.insertIndent(order);
		// initViews must run before loadExtras, since loadExtras writes into the views and the
		// layout that initViews looks up.
		initViews();
		loadExtras();
		MobclickAgent.onEvent(this, "HotelOrderOk");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each pause pairs with the onResume call below, so MobclickAgent can track time spent on
		// this screen.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	private void loadExtras() {
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("orderNum");
		commitTime = intent.getStringExtra("commitTime");
		starLevel = intent.getStringExtra("starLev");
		hotelId = intent.getStringExtra("hotelid");
		hotelCityName = intent.getStringExtra("hotelCityName");
		roomType = intent.getStringExtra("roomtype");
		oftenHotelCondition = (HotelCondition)intent.getSerializableExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION");
		orderCondition = (HotelOrderCondition)intent.getSerializableExtra("INTENT_KEY_HOTEL_ORDER_CONDITION");
		orderInfoLayout.setOnClickListener(new HotelBookSuccessDetailListener(this));
		orderNumText.setText(orderNum);
		commitTimeText.setText(commitTime);
		// Without an order condition, the price, payment and hotel-name views keep whatever text
		// the layout gives them.
		if (orderCondition != null) {
			totalPriceText.setText("¥"+orderCondition.totalPrice.toString());
			// The payment method is always shown as pay at the hotel.
			paymentMethodText.setText("到店付款");
			hotelNameText.setText(orderCondition.hotelName);
		}
	}

	private void initViews() {
		TitleBar titleBar=getTitleBar();
		titleBar.setTitle("订单结果");
		ImageButton btnCall = titleBar.getRightButton();
		ImageButton btnHome = titleBar.getRightOneButton();
		btnCall.setImageResource(R.drawable.top_phone);
		btnHome.setImageResource(R.drawable.top_home);
		btnCall.setOnClickListener(new CallConfirmListener(this));
		btnHome.setOnClickListener(new BackToHomeListener(this));
		orderInfoLayout = (LinearLayout) findViewById(R.id.layout_order_info);
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		commitTimeText = (TextView) findViewById(R.id.tv_commit_time);
		totalPriceText = (TextView) findViewById(R.id.tv_order_total_price);
		paymentMethodText = (TextView) findViewById(R.id.tv_payment_method);
		hotelNameText = (TextView) findViewById(R.id.tv_hotel_name);
		orderHelper = new OftenHotelDao(this);
	}
	
	public void onIbtnClick(View view){
		switch(view.getId()){
		case R.id.btn_jipiao_yuding:
			// The SMS needs both conditions. The text joins hotel name, room count plus 间, room
			// type, address and latest arrival time; for example, hotel "H" with 2 rooms of type
			// "Twin" begins "H2间Twin，地址".
			if (orderCondition != null && oftenHotelCondition != null) {
				sendSms(orderCondition.hotelName + orderCondition.roomNum + "间" + roomType + "，地址" + oftenHotelCondition.address + "，请在" + orderCondition.firstArrivalTime +"前到达。");
			}
			
			break;
		case R.id.btn_fanhui_sy:
			Intent intent = new Intent(this,HotelQueryMainActivity.class);
			// BROUGHT_TO_FRONT together with CLEAR_TOP returns to an existing
			// HotelQueryMainActivity and removes the activities above it in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(intent);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity and finishes this screen instead of returning to the booking
		// form; other keys fall through to the default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void sendSms(String smsBody) {  
		    // An smsto: URI with no number opens a messaging app with sms_body prefilled, leaving
		    // the recipient for the user to choose.
		    Uri smsToUri = Uri.parse("smsto:");
		    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		    mIntent.putExtra("sms_body", smsBody);
		    startActivity(mIntent);
	}
	
}
