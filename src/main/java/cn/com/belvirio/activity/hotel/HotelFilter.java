/*
 * Shows the hotel filter screen, reading the price and star range back from stored preferences and
 * setting default hotel-type and business-circle filters. Clicks on the price/star row and the
 * hotel-type row open selection screens for a result, keyed by the request codes below. The
 * confirm button is handled by FilterConfirmListener, and the business-circle row is hidden for
 * nearby searches.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.KeyValue;
import cn.com.belvirio.activity.hotel.model.Pair;

public class HotelFilter extends BaseActivity {
	private Button resultButton;
	Pair businessCircleFilter;
	KeyValue hotelTypeFilter;
	TextView minPriceText, maxPriceText, minStarText, maxStarText;

	private TextView hotelTypeText, businessCircleText;
	// 提示信息
	String minPriceHint = "\uffe550";
	String maxPriceHint = "\uffe55000";
	String minStarHint = "1星";
	String maxStarHint = "5星";
	/**
	 * Request codes passed to startActivityForResult so that returned results can be told apart.
	 */
	private static final int REQUEST_PRICE_STAR = 1, REQUEST_HOTEL_TYPE = 2,
			REQUEST_BUSINESS_CIRCLE = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_filter);
		initViews();
		bindListeners();
	}

	/**
	 * 参数的初始化
	 */
	private void initViews() {
		minPriceText = (TextView) findViewById(R.id.tv_show_minpricenum);
		maxPriceText = (TextView) findViewById(R.id.tv_show_maxpricenum);
		minStarText = (TextView) findViewById(R.id.tv_show_minstarnum);
		maxStarText = (TextView) findViewById(R.id.tv_show_maxstarnum);
		// Both filters start with an empty key and a label meaning "not specified".
		businessCircleFilter = new Pair("", "不指定商圈");// 初始化，不限商圈
		hotelTypeFilter = new KeyValue("", "不指定类型");// 初始化，不限类型
		businessCircleText = (TextView) findViewById(R.id.tv_bussinesscircle_name);
		
		hotelTypeText = (TextView) findViewById(R.id.tv_hotel_type);
		resultButton = (Button) findViewById(R.id.btn_hotel_filter_result);
		// 是否是聚点查询
		RelativeLayout layoutBusinessCircle = (RelativeLayout) findViewById(R.id.layout_businesscircle);
		Intent intent = getIntent();
		// The row is hidden only when the NearbyHotel extra is present and true.
		if (intent.hasExtra("NearbyHotel") && intent.getBooleanExtra("NearbyHotel", false)) {
			layoutBusinessCircle.setVisibility(View.GONE);
		}

		getTitleBar().setPlainTitle("设置酒店筛选条件");
		final SharedPreferences sp = getSharedPreferences(
				"SP_PRICE_STAR",
				MODE_PRIVATE);
		// The stored values are slider steps, not prices or stars: the defaults are 1 and 100 for
		// price and 1 and 50 for star.
		final int minPrice = sp.getInt(
				"SP_MIN_PRICE", 1);
		final int maxPrice = sp.getInt(
				"SP_MAX_PRICE", 100);
		final double minStar = sp.getInt(
				"SP_MIN_STAR", 1);
		final double maxStar = sp.getInt(
				"SP_MAX_STAR", 50);
		// 进ui显示
		int mPrice = minPrice * 50;
		// Each price step is worth 50, so the defaults show 50 and 5000; a stored 0 would compute
		// 0, which is displayed as 50.
		int mPrice0 = maxPrice * 50;
		// Star steps are scaled by 0.1 and truncated, so 23 gives 2, 50 gives 5 and 1 gives 0.
		int mStar = (int) (minStar * .1);
		int mStar0 = (int) (maxStar * .1);
		minPriceText.setText("\uffe5" + (mPrice == 0 ? 50 : mPrice));
		maxPriceText.setText("\uffe5" + (mPrice0 == 0 ? 50 : mPrice0));
		// The shown star is the truncated value plus one, except that 0 shows 1 and 5 stays 5. So
		// a stored 23 shows 3星, and the defaults 1 and 50 show 1星 and 5星.
		minStarText.setText((mStar > 0 ? (mStar == 5 ? 5 : (mStar + 1))
				: 1) + "星");
		maxStarText.setText((mStar0 > 0 ? (mStar0 == 5 ? 5 : (mStar0 + 1))
				: 1) + "星");
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		resultButton.setOnClickListener(new FilterConfirmListener(this));
	}

	/**
	 * 页面中的租金范围和星级选择
	 * 
	 * @param view
	 */
	public void hotelFilterItemOnClick(View view) {
		// Only the two row ids open a screen; a click on any other view does nothing.
		switch (view.getId()) {
		case R.id.layout_moneyandstar:// 跳转到选择租金和星级范围页面
			Intent priceAndStarIntent = new Intent(HotelFilter.this,
					PriceAndStarSelectActivity.class);
			startActivityForResult(priceAndStarIntent, REQUEST_PRICE_STAR);
			break;
		case R.id.layout_hotel_type:// 跳转到选择酒店类型
			Intent hotelTypeIntent = new Intent(HotelFilter.this, HotelTypeSelectActivity.class);
			startActivityForResult(hotelTypeIntent, REQUEST_HOTEL_TYPE);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
