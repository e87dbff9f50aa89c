/*
 * Shows the consumer coupons carried in the intent. The "cc" extra is a ProductListResult whose
 * products list, together with the "type" extra, is handed to a CouponAdapter once the layout and
 * title bar are set up.
 */
package cn.com.belvirio.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.adapter.CouponAdapter;
import cn.com.belvirio.activity.cash.model.ProductDetail;
import cn.com.belvirio.activity.cash.model.ProductListResult;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

/**
 * 消费券 View
 */
public class ConsumerCouponActivity extends BaseActivity {
	
	private ListView couponList;
	//券
	private ArrayList<ProductDetail> coupons;
	private CouponAdapter couponAdapter;
	/**
	 * Display mode passed on to CouponAdapter; it is 0 when the caller sets none.
	 */
	private int type=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huibaodai_ccoupon);
		TravelApplication.getInstance().addActivity(this);
		final TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton left = titleBar.getLeftButton();
		left.setImageResource(R.drawable.top_back);
		left.setOnClickListener(new ConsumerCouponBackListener(ConsumerCouponActivity.this));
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		// The coupons are taken from the "cc" extra before initList runs, because initList builds
		// the adapter from them.
		ProductListResult obj =(ProductListResult)intent.getSerializableExtra("cc");
		coupons = obj.products;
		initList();
	}
	
	/**
	 * Must run after coupons and type are set in onCreate, since the adapter is built from both.
	 */
	private void initList(){
        couponList =(ListView) findViewById(R.id.lv_cc);
		couponAdapter =new CouponAdapter(ConsumerCouponActivity.this, coupons,type);
        couponList.setAdapter(couponAdapter);
	}
}
