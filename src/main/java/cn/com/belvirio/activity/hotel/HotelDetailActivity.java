/*
 * Hosts the hotel detail screen as three tabs (room types, introduction, pictures) and passes each
 * tab the data this activity received. setupTabs reads the request type extra first. Depending on
 * how the screen was opened, it either takes the selected hotel out of a passed list or reads its
 * fields from a passed search condition. It then builds one child Intent per tab that carries
 * those values. Analytics calls in onCreate, onResume and onPause bracket the page visit.
 */
package cn.com.belvirio.activity.hotel;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.utils.DensityUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 酒店详情页
 * 
 */
public class HotelDetailActivity extends TabActivity {
	/**
	 * 页面请求关键字
	 */
	public static final String requestKeyName = "INTENT_REQUEST_KEY";
	/**
	 * 区县名称
	 */
	String districtName;
	/**
	 * 区县编号
	 */
	String districtCode;
	/**
	 * 房型名称
	 */
	String roomTypeName;
	TabHost tabHost;
	TabWidget tabWidget;
	private LayoutInflater inflater;
	// 房型列表页传过来的选中项条件条件查询用
	private String hotelId, hotelName, hotelAddress;
	private String hotelPhone;// 电话号码
	private double latitude;// 纬度
	private double longitude;// 经度
	private int starLevel;// 星级
	private String keyword;// 关键字
	private String cityName;// 城市名称
	private String checkInDate, checkOutDate;// 入住时间，离店时间
	// 从列表页传过来的数据
	private int itemIndex;
	/**
	 * Selected hotel for request types 2 and 3; it stays null for type 4, yet is still passed to
	 * the introduction tab.
	 */
	private HotelInfo hotelBase;
	// 记录页面激活模式
	private int requestType;
	private Intent intent;
	private HotelSearchCondition inputCondition;
	private NearbyQueryCondition nearbyQuery;
	HotelCondition detailInfo;

	// 列表的数据
	ArrayList<HotelInfo> hotelList = null;
	/**
	 * Filled only for request type 3, while hotelList is filled only for type 2; each stays null
	 * otherwise and is still put into the room-type tab's Intent.
	 */
	ArrayList<HotelInfo> nearbyHotelList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.main_tab);
		MobclickAgent.onEvent(this, "hotel-detail-page");
		// The duration event started here is closed by onEventEnd in onPause, so the measured span
		// runs from creation to the first pause.
		MobclickAgent.onEventBegin(this, "hotel-detail-page");
		// All extras are read and all tabs are built once, at creation.
		setupTabs();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "hotel-detail-page");
		super.onPause();
	}

	@SuppressWarnings("unchecked")
	private void setupTabs() {
		// Request type 2 means opened from the search result list, 3 from the nearby list and 4
		// from a nearby check-in. Any other value, including the default 0, runs none of the
		// branches below, so every hotel field stays null or zero while the three tabs are still
		// added.
		intent = getIntent();
		// 页面激活模式
		requestType = intent.getIntExtra(requestKeyName, 0);

		// 查询条件列表页点击进入详情页
		if (requestType == 2) {
			hotelList = (ArrayList<HotelInfo>) intent.getSerializableExtra("HotelBaseList");
			itemIndex = intent.getIntExtra("HotelBaseList_Item_Index", 0);
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			// The index comes from the same Intent as the list; an index outside the list throws
			// IndexOutOfBoundsException.
			hotelBase = hotelList.get(itemIndex);
			hotelId = hotelBase.hotelId;
			// 电话号码
			hotelPhone = hotelBase.phone;
			// 地址
			hotelAddress = hotelBase.address;
			// 名称
			hotelName = hotelBase.hotelName;
			// 星级
			starLevel = StarCodeUtils.codeToIndex(hotelBase.starCode);
			// 取出关键字
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			keyword = inputCondition.keyword;
			// 城市名称
			cityName = inputCondition.cityName;
			// 入住时间和离店时间
			checkInDate = inputCondition.checkInDate;
			checkOutDate = inputCondition.checkOutDate;
			districtCode = hotelBase.areaId;
			districtName = hotelBase.areaName;
			starLevel = StarCodeUtils.codeToIndex(hotelBase.starCode);

			String tmpLong = hotelBase.longitude;
			// A coordinate longer than ten characters is cut to six digits after the decimal point
			// before parsing. For example, "116.39742812" (12 chars, point at index 3) becomes
			// substring(0, 10) = "116.397428". Shorter strings are parsed unchanged, and
			// parseDouble throws NumberFormatException on non-numeric text.
			if (tmpLong.length() > 10) {
				tmpLong = tmpLong.substring(0, tmpLong.indexOf(".") + 7);
			}
			longitude = Double.parseDouble(tmpLong);

			String tmpLat = hotelBase.latitude;
			if (tmpLat.length() > 10) {
				tmpLat = tmpLat.substring(0, tmpLat.indexOf(".") + 7);
			}

			latitude = Double.parseDouble(tmpLat);

			roomTypeName = hotelBase.hotelStyle;
			// Bundles the selected hotel's fields; it is built only for request types 2 and 3.
			detailInfo = new HotelCondition(cityName, keyword, hotelId, hotelPhone, hotelAddress, hotelName, starLevel,
					districtCode, districtName, roomTypeName);
		}

		// 从附近酒店列表页列表点击进入详情页
		if (requestType == 3) {
			nearbyHotelList = (ArrayList<HotelInfo>) intent.getSerializableExtra("HotelBaseList");
			itemIndex = intent.getIntExtra("HotelBaseList_Item_Index", 0);
			hotelBase = nearbyHotelList.get(itemIndex);
			hotelId = hotelBase.hotelId;
			// 取附近酒店时的查询条件
			nearbyQuery = (NearbyQueryCondition) intent.getSerializableExtra("nearbySubQueryCondition");
			checkInDate = nearbyQuery.checkInDate;
			checkOutDate = nearbyQuery.checkOutDate;
			// Takes the first four characters of the area id and appends four zeros, so areaId
			// "310104" gives "31010000"; an id shorter than four characters throws.
			keyword = hotelBase.areaId.substring(0, 4) + "0000";
			// 电话号码
			hotelPhone = hotelBase.phone;
			// 地址
			hotelAddress = hotelBase.address;
			// 名称
			hotelName = hotelBase.hotelName;
			// 星级
			starLevel = StarCodeUtils.codeToIndex(hotelBase.starCode);
			// 取出关键字
			nearbyQuery = (NearbyQueryCondition) intent.getSerializableExtra("nearbySubQueryCondition");
			// Replaces the area-derived keyword with the one carried by the nearby query.
			keyword = nearbyQuery.keyword;
			cityName = nearbyQuery.cityName;
			// 入住时间和离店时间
			checkInDate = nearbyQuery.checkInDate;
			checkOutDate = nearbyQuery.checkOutDate;
			districtCode = hotelBase.areaId;
			districtName = hotelBase.areaName;
			starLevel = StarCodeUtils.codeToIndex(hotelBase.starCode);

			String tmpLong = hotelBase.longitude;
			if (tmpLong.length() > 10) {
				tmpLong = tmpLong.substring(0, tmpLong.indexOf(".") + 7);
			}
			longitude = Double.parseDouble(tmpLong);

			String tmpLat = hotelBase.latitude;
			if (tmpLat.length() > 10) {
				tmpLat = tmpLat.substring(0, tmpLat.indexOf(".") + 7);
			}

			latitude = Double.parseDouble(tmpLat);

			roomTypeName = hotelBase.hotelStyle;
			detailInfo = new HotelCondition(cityName, keyword, hotelId, hotelPhone, hotelAddress, hotelName, starLevel,
					districtCode, districtName, roomTypeName);
		}

		// 附近酒店点击入住串过来的数据
		if (requestType == 4) {
			// Type 4 reads everything from the search condition and gets no hotel list, so
			// hotelBase, the coordinates and detailInfo keep their defaults.
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			keyword = inputCondition.keyword;
			// 城市名称
			cityName = inputCondition.cityName;
			// 入住时间和离店时间
			checkInDate = inputCondition.checkInDate;
			checkOutDate = inputCondition.checkOutDate;
			// The condition's zone serves as the district code on this path.
			districtCode = inputCondition.zone;
			hotelId = inputCondition.hotelId;
			hotelPhone = inputCondition.phone;
			hotelAddress = inputCondition.address;
		}

		inflater = LayoutInflater.from(this);

		tabHost = getTabHost();
		// Shrinks only the bottom padding of the tab host, by 5 pixels.
		tabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
				tabHost.getPaddingRight(), tabHost.getPaddingBottom() - 5);

		getResources();

		// 第一个页签：房型
		Intent homeIntent = new Intent();
		// The nearby list is forwarded under a different key from the one this activity read it
		// from, while the search list keeps "HotelBaseList".
		homeIntent.setClass(this, RoomTypeActivity.class);
		// Both condition objects are forwarded, but at most one is set for any request type, so
		// the other is null.
		homeIntent.putExtra("InputSubQueryCondition", inputCondition);
		homeIntent.putExtra("nearbySubQueryCondition", nearbyQuery);
		// 页面激活模式值
		homeIntent.putExtra(requestKeyName, requestType);
		// 酒店list列表
		homeIntent.putExtra("HotelBaseList", hotelList);
		// 附近酒店list列表
		homeIntent.putExtra("NEARBY_KEY_NEARBY_HOTELBASELIST", nearbyHotelList);
		// 酒店列表中点击项的索引
		homeIntent.putExtra("HotelBaseList_Item_Index", itemIndex);
		TabHost.TabSpec firstSpec = tabHost.newTabSpec("layout1");
		firstSpec.setIndicator("房型");
		firstSpec.setContent(homeIntent);
		tabHost.addTab(firstSpec);

		Intent driveIntent = new Intent();
		driveIntent.setClass(this, IntruductionActivity.class);
		// 附近酒店查询条件
		driveIntent.putExtra("nearbySubQueryCondition", nearbyQuery);
		// 搜索条件
		driveIntent.putExtra("InputSubQueryCondition", inputCondition);
		// 简介页
		driveIntent.putExtra("currenthotelBase", hotelBase);
		// 通过那个页面进入
		driveIntent.putExtra(requestKeyName, requestType);
		TabHost.TabSpec secondSpec = tabHost.newTabSpec("layout2");
		secondSpec.setIndicator("简介");
		secondSpec.setContent(driveIntent);
		tabHost.addTab(secondSpec);

		Intent pictureIntent = new Intent();
		pictureIntent.setClass(this, PictureActivity.class);
		// Only the hotel id goes to the pictures tab; for an unrecognised request type it is null.
		pictureIntent.putExtra("HOTELID", hotelId);
		TabHost.TabSpec threeSpec = tabHost.newTabSpec("layout3");
		threeSpec.setIndicator("图片");
		threeSpec.setContent(pictureIntent);
		tabHost.addTab(threeSpec);

		tabWidget = tabHost.getTabWidget();
		// 处理页签
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			TextView tv = (TextView) (tabWidget.getChildAt(i)
					.findViewById(android.R.id.title));
			tv.setTextColor(Color.rgb(51, 51, 51));
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(0, 0, 0, 10);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			if (tabHost.getCurrentTab() == i) {
				tv.setTextColor(Color.rgb(64, 91, 140));
				view.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.hotel_bot_btn_bg_h));
			} else {
				tv.setTextColor(Color.rgb(51, 51, 51));
				view.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.hotel_bot_btn_bg));
			}
			tabWidget.getChildAt(i).getLayoutParams().height = DensityUtils
					.dpToPx(this, 45.0F);
		}
		// The listener is registered after the initial styling, so the loop above covers only the
		// starting state.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
}
