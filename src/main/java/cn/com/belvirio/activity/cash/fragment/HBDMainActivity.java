/*
 * Hosts four tabs (cash, traffic, voucher and consumer coupon) in one container and switches
 * between them. onCreate sets up the title bar and its back button, looks up the tab bars and
 * buttons, and lets handleIntent pick the starting tab from the "fragment" extra. onNewIntent
 * repeats that choice for each new intent. Each show method recolors all four bars and buttons to
 * mark one tab as selected, then replaces the container with a new fragment that gets this
 * activity as its context. onClick maps the four tab button ids to the same show methods.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.belvirio.activity.FragmentBaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

public class HBDMainActivity extends FragmentBaseActivity implements View.OnClickListener{
	private Button cashButton, trafficButton, voucherButton,consumerCouponButton ;
	private ImageView cashBar, trafficBar, voucherBar ,consumerCouponBar;
	private FragmentManager fragmentManager;
	/**
	 * The tab requested by the latest intent. handleIntent writes it, and button clicks do not
	 * change it.
	 */
	private int currentTab = 0;
	/**
	 * Private final ints with constant initialisers are compile-time constants, which lets
	 * handleIntent use them as case labels.
	 */
	private final int cashTab = 0;
	private final int trafficTab = 1;
	private final int voucherTab = 2;
	private final int consumerCouponTab = 3;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_huibaodai_main);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("惠宝袋");

		ImageButton leftBtn = titleBar.getLeftButton();
		leftBtn.setImageResource(R.drawable.top_back);
		// Back finishes the whole activity. Tab switches are never added to the back stack, so
		// there is no fragment history to pop.
		leftBtn.setOnClickListener(new BackClickListener(this));
	
		// fragmentManager and the views found in initViews must be ready before handleIntent,
		// because every show method uses them.
		fragmentManager = getSupportFragmentManager();
		initViews();
		handleIntent(getIntent());
	}
	
	private void initViews(){
		cashBar = (ImageView) findViewById(R.id.bar_cash);
		trafficBar = (ImageView) findViewById(R.id.bar_traffic);
		voucherBar = (ImageView)  findViewById(R.id.bar_voucher);
		consumerCouponBar=(ImageView) findViewById(R.id.bar_consumer_coupon);
		
		cashButton = (Button) findViewById(R.id.btn_cash);
		trafficButton = (Button) findViewById(R.id.btn_traffic);
		voucherButton = (Button) findViewById(R.id.btn_voucher);
		consumerCouponButton=(Button)findViewById(R.id.btn_consumer_coupon);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 现金账户
			case R.id.btn_cash:
				showCashFragment();
				break;
	
			// 流量
			case R.id.btn_traffic:
	            showTrafficFragment();
				break;
	
			// 代金券
			case R.id.btn_voucher:
				showVoucherFragment();
				break;
	        //消费券
			case R.id.btn_consumer_coupon:
				showConsumerCouponFragment();
				break;
			default:
				break;
		}
	}
	
	//切换现金布局
	private void showCashFragment(){
		// The selected tab gets a B11 bar, B11 text and a B1 button background; the others get B6
		// bars and text on B9. Each show method repeats this pattern with a different tab
		// selected.
		cashBar.setBackgroundColor(getResources().getColor(R.color.B11));
		trafficBar.setBackgroundColor(getResources().getColor(R.color.B6));
		voucherBar.setBackgroundColor(getResources().getColor(R.color.B6));
		consumerCouponBar.setBackgroundColor(getResources().getColor(R.color.B6));
		
		cashButton.setTextColor(getResources().getColor(R.color.B11));
		trafficButton.setTextColor(getResources().getColor(R.color.B6));
		voucherButton.setTextColor(getResources().getColor(R.color.B6));
		consumerCouponButton.setTextColor(getResources().getColor(R.color.B6));
		
		cashButton.setBackgroundColor(getResources().getColor(R.color.B1));
		trafficButton.setBackgroundColor(getResources().getColor(R.color.B9));
		voucherButton.setBackgroundColor(getResources().getColor(R.color.B9));
		consumerCouponButton.setBackgroundColor(getResources().getColor(R.color.B9));

		// replace removes whatever is in layout_fragment and adds a new CashFragment. Its data is
		// therefore fetched again on every switch to this tab.
		fragmentManager.beginTransaction().replace(R.id.layout_fragment, new CashFragment(this), "CashFragment").commit();
	}
	
	//切换流量布局
	private void showTrafficFragment(){
		cashBar.setBackgroundColor(getResources().getColor(R.color.B6));
		trafficBar.setBackgroundColor(getResources().getColor(R.color.B11));
		voucherBar.setBackgroundColor(getResources().getColor(R.color.B6));
		consumerCouponBar.setBackgroundColor(getResources().getColor(R.color.B6));
		
		cashButton.setTextColor(getResources().getColor(R.color.B6));
		trafficButton.setTextColor(getResources().getColor(R.color.B11));
		voucherButton.setTextColor(getResources().getColor(R.color.B6));
		consumerCouponButton.setTextColor(getResources().getColor(R.color.B6));
		
		cashButton.setBackgroundColor(getResources().getColor(R.color.B9));
		trafficButton.setBackgroundColor(getResources().getColor(R.color.B1));
		voucherButton.setBackgroundColor(getResources().getColor(R.color.B9));
		consumerCouponButton.setBackgroundColor(getResources().getColor(R.color.B9));
		
		// Each show method builds a new fragment, so no tab keeps its loaded state across
		// switches.
		fragmentManager.beginTransaction().replace(R.id.layout_fragment, new TrafficFragment(this), "TrafficFragment").commit();
	}
	
	//切换代金券布局
	private void showVoucherFragment(){
		cashBar.setBackgroundColor(getResources().getColor(R.color.B6));
		trafficBar.setBackgroundColor(getResources().getColor(R.color.B6));
		voucherBar.setBackgroundColor(getResources().getColor(R.color.B11));
		consumerCouponBar.setBackgroundColor(getResources().getColor(R.color.B6));
		
		cashButton.setTextColor(getResources().getColor(R.color.B6));
		trafficButton.setTextColor(getResources().getColor(R.color.B6));
		voucherButton.setTextColor(getResources().getColor(R.color.B11));
		consumerCouponButton.setTextColor(getResources().getColor(R.color.B6));
		
		cashButton.setBackgroundColor(getResources().getColor(R.color.B9));
		trafficButton.setBackgroundColor(getResources().getColor(R.color.B9));
		voucherButton.setBackgroundColor(getResources().getColor(R.color.B1));
		consumerCouponButton.setBackgroundColor(getResources().getColor(R.color.B9));
		
		// The tag "VoucherFragment" differs from the class name VoucherListFragment; a lookup by
		// tag must use this string.
		fragmentManager.beginTransaction().replace(R.id.layout_fragment, new VoucherListFragment(this), "VoucherFragment").commit();
	}
	
	//切换消费券布局
	private void showConsumerCouponFragment(){
		cashBar.setBackgroundColor(getResources().getColor(R.color.B6));
		trafficBar.setBackgroundColor(getResources().getColor(R.color.B6));
		voucherBar.setBackgroundColor(getResources().getColor(R.color.B6));
		consumerCouponBar.setBackgroundColor(getResources().getColor(R.color.B11));
		
		cashButton.setTextColor(getResources().getColor(R.color.B6));
		trafficButton.setTextColor(getResources().getColor(R.color.B6));
		voucherButton.setTextColor(getResources().getColor(R.color.B6));
		consumerCouponButton.setTextColor(getResources().getColor(R.color.B11));
		
		cashButton.setBackgroundColor(getResources().getColor(R.color.B9));
		trafficButton.setBackgroundColor(getResources().getColor(R.color.B9));
		voucherButton.setBackgroundColor(getResources().getColor(R.color.B9));
		consumerCouponButton.setBackgroundColor(getResources().getColor(R.color.B1));
		
		// This fragment is tagged "ConsumerVoucher" rather than after its class name.
		fragmentManager.beginTransaction().replace(R.id.layout_fragment, new ConsumerCouponFragment(this), "ConsumerVoucher").commit();		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A reused instance switches tabs from the new intent's extra. setIntent is not called, so
		// getIntent still returns the earlier intent.
		super.onNewIntent(intent);
		handleIntent(intent);		
	}

	//按 "fragment" 参数切换标签页，默认代金券
	private void handleIntent(Intent intent){
		// A missing extra defaults to voucherTab (2), so a plain launch opens the voucher tab. For
		// example, fragment=0 opens cash and fragment=3 opens consumer coupons.
		currentTab = intent.getIntExtra("fragment", voucherTab);
		switch (currentTab) {
			case cashTab:
				showCashFragment();
				break;
	
			case trafficTab:
				showTrafficFragment();
				break;
	
			case voucherTab:
				showVoucherFragment();
				break;
			
			case consumerCouponTab:
				showConsumerCouponFragment();
				break;
				
			// An unknown value such as 5 shows no tab: no bar is recolored and the container stays
			// as it was.
			default:
				break;
			}
	}
	
}
