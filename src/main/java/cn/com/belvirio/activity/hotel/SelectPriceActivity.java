/*
 * Shows five fixed price ranges and marks the one received as the "checkprice" extra; cancel and
 * confirm go through the title bar listeners.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.BrandAdapter2;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;
import cn.com.belvirio.ui.CustomListView;

import java.util.ArrayList;

public class SelectPriceActivity extends BaseActivity{
	/**
	 * Static, so it refers to the list of the most recently created instance until that instance is destroyed.
	 */
	public static CustomListView priceList;
	/**
	 * Each option pairs a display label with a range string such as 50-200.
	 */
	ArrayList<TextPair> priceOptions;
	BrandAdapter2 priceAdapter;

	TextPair initialPrice, currentPrice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.select_price);
		initViews();
		this.getTitleBar().setTitleWithConfirmButton("选择价格范围", new SelectPriceCancelListener(this), new SelectPriceConfirmListener(this));
	}
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this instance's list, so a newer
		// instance's list is kept.
		if (priceList == findViewById(R.id.lv_price)) {
			priceList = null;
		}
		super.onDestroy();
	}
	private void initViews(){
		priceOptions = new ArrayList<TextPair>();
		initialPrice = (TextPair) this.getIntent().getSerializableExtra("checkprice");
		// Starts equal to the received choice; this is the value the adapter marks.
		currentPrice  = initialPrice;
		// The unrestricted option uses the widest range, 50-5000, which has the same upper bound
		// as the top band.
		priceOptions.add(new TextPair("不限", "50-5000"));
		priceOptions.add(new TextPair("200以下", "50-200"));
		priceOptions.add(new TextPair("201-400", "201-400"));
		priceOptions.add(new TextPair("401-600", "401-600"));
		priceOptions.add(new TextPair("600以上", "600-5000"));
		priceList = (CustomListView)findViewById(R.id.lv_price);
		priceAdapter = new BrandAdapter2(this, priceOptions, currentPrice);
		priceList.setAdapter(priceAdapter);
	}
}
