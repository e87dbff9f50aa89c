/*
 * Shows the screen after a card payment fails. It displays the message passed in the launching
 * Intent and hands this activity to listener objects for the title-bar back button and the retry
 * button. onCreate reads the extras and four saved values, then calls initViews, which depends on
 * message already being set.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.ui.TitleBar;

/**
 * @描述 支付失败
 * 
 */
public class PayFailureAccivity extends BaseActivity{

	String message = "";
	TextView messageView;
	Button againButton;
	TitleBar titleBar;
	/**
	 * The four public fields are filled in onCreate from the "address" preferences file, and each
	 * falls back to an empty string when its key is absent.
	 */
	public String leaveCity = "";
	public String arriveCity = "";
	public String flightNo = "";
	public String flightTime = "";
	ContactInfo payModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_failure_layout);
		TravelApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		message = intent.getStringExtra("message");
		// payModel stays null when the launcher passes no payModel extra.
		if(intent.hasExtra("payModel")){
			payModel = (ContactInfo)intent.getSerializableExtra("payModel"); 
		}
		SharedPreferences settings = this.getSharedPreferences("address", MODE_PRIVATE);
		leaveCity = settings.getString("leavecity", "");
		arriveCity = settings.getString("arrivecity", "");
		flightNo = settings.getString("flightNo", "");
		flightTime = settings.getString("flightTime", "");
		initViews();
	}
	
	private void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle("支付结果");
		ImageButton ibBack = titleBar.getLeftButton();
		ibBack.setImageResource(R.drawable.top_back);
		ibBack.setOnClickListener(new PayFailureCloseListener(PayFailureAccivity.this));

		messageView = (TextView) findViewById(R.id.tv_pay_message);
		againButton = (Button) findViewById(R.id.btn_again_play_ture);
		// message comes straight from the "message" extra, which the card payment screen fills
		// with the server's resultInfo.
		messageView.setText(message);
		againButton.setOnClickListener(new PayFailureRetryListener(PayFailureAccivity.this));
	}
}
