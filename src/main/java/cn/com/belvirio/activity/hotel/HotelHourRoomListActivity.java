/*
 * Shows hour-rate hotel rooms around a point, both as a pull-to-load list and as price markers on
 * a Baidu map, and lets the user sort, filter, page through results on the map and search at a
 * long-pressed or located point. onCreate reads the incoming search condition, clears stored
 * filter picks and asks for the first page through refreshList. HotelListTask builds a request
 * from searchCondition, the current sort, page and coordinates, then calls
 * HotelApi.queryHourRooms. Its results are appended to hotelList, which feeds both the list
 * adapter and drawMarkers. The sort and filter popups change the shared paging, sort and filter
 * fields and then reload from page one.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.model.FeedbackResult;
import cn.com.belvirio.activity.hotel.adapter.HotelHourRoomAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.ResultList;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;
import cn.com.belvirio.activity.my12580.api.FeedbackApi;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.SortListAdapter;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 钟点房列表及地图页面
 * */
@SuppressLint("NewApi")
public class HotelHourRoomListActivity extends BaseActivity {
	/**
	 * Container views from the layout, bound in initViews; the bottom condition bar is the one
	 * slid in and out by dispatchTouchEvent.
	 */
	RelativeLayout roomListLayout;
	RelativeLayout panelContent;
	LinearLayout bottomConditionLayout;
	LinearLayout bottomHourRoomLayout;
	private Button havePicButton;
	/**
	 * Pull-to-refresh wrapper set to PULL_FROM_END, so only pulling past the last row asks for the
	 * next page; roomListView is the ListView inside it.
	 */
	private PullToRefreshListView refreshListView;
	ListView roomListView;
	private TextView warnText;

	TextView mapTipsText;

	/**
	 * Map view whose lifecycle is forwarded from onResume, onPause and onDestroy; baiduMap is its
	 * map and is nulled in onDestroy, which drawMarkers checks before drawing.
	 */
	private MapView mapView;
	BaiduMap baiduMap;
	private UiSettings uiSettings;
	private HotelHourRoomAdapter roomAdapter;

	TitleBar titleBar;
	TextView titleText;
	TextView countText;
	ImageButton backButton;
	Button switchButton;
	TextView stayTimeText;
	TextView starText;
	TextView priceText;
	TextView commentsText;
	TextView distanceText;
	TextView commentScoreText;
	ImageView wifiImage;
	ImageView parkingImage;
	LinearLayout navigationLayout;
	LinearLayout phoneLayout;
	LinearLayout feedbackLayout;

	// 弹窗处理
	private View popupView;
	private SortListAdapter sortAdapter;
	private SortListAdapter filterAdapter;
	private ListView filterListFirst;
	private ListView filterListSecond;
	private ListView filterListThird;
	Dialog popupDialog;
	/**
	 * Option lists built lazily by the load*Options methods and indexed by the positions stored in
	 * priceSelected, starSelected and brandSelected.
	 */
	private ArrayList<KeyValue> brandList;
	private ArrayList<TextPair> priceList;
	private ArrayList<StarFilter> starList;
	private TextView filterTitleText;
	ImageView hotelIconImage;
	ImageView closeImage;
	TextView hotelNameText;
	TextView locationText;
	/**
	 * Set when the filter popup opens so that an empty first page shows a short toast instead of
	 * the full-day-room dialog; cleared once that toast is shown.
	 */
	private boolean filterRequested = false;

	/**
	 * Passed to the request constructor unchanged on every call.
	 */
	String extraParam = "";
	/**
	 * "0" gives the nearby title in refreshTitle; any other value, such as the "1" set by the
	 * fix-position button, gives the destination title.
	 */
	String nearbyMode = "0";
	int listMode = 1;
	/**
	 * pageIndex counts pages fetched from the server, while itemPage counts ten-hotel slices drawn
	 * on the map; itemPage may run ahead of pageIndex only after a new page has been requested.
	 */
	Integer pageIndex = 1;
	Integer itemPage = 1;
	int picMode = 0;
	/**
	 * Sort code sent as sortType: "1" price ascending, "2" star descending, "3" distance, the
	 * default.
	 */
	String sortOrder = "3";
	/**
	 * Decides where applyFilter writes its values: 1 writes into searchCondition, 2 into
	 * hotelListRequest.
	 */
	int queryMode = 1;
	/**
	 * Total hotel count as text, taken from the result description and shown in the title; parsed
	 * with Integer.parseInt when paging the map.
	 */
	String totalCount = "0";

	/**
	 * All hotels loaded so far across server pages; cleared when a new search point is chosen or
	 * page one is reloaded.
	 */
	ArrayList<HotelInfo> hotelList = new ArrayList<HotelInfo>();
	/**
	 * Shared by both popups: the three sort names in the sort popup, or the price, star and brand
	 * tab names in the filter popup; click handlers match positions against its current contents
	 * with indexOf.
	 */
	private ArrayList<String> sortNames = new ArrayList<String>();
	/**
	 * Single list instance given to filterAdapter; each load*Options call refills it in place,
	 * which is how the second column switches between price, star and brand options.
	 */
	private ArrayList<String> filterNames = new ArrayList<String>();
	int sortSelected = 8;
	/**
	 * Index of the tab chosen in the filter popup's first column, reset to 0 (price) whenever the
	 * filter popup opens.
	 */
	private int filterTab = 0;
	/**
	 * Indexes into priceList, starList and brandList; 0 is the "不限" entry in each list.
	 */
	int priceSelected = 0;
	int starSelected = 0;
	int brandSelected = 0;
	int filterCount = 0;
	private String selectedFilterTextValue = "";
	private String selectedPriceTextValue = "";
	private String selectedStarTextValue = "";
	private String selectedBrandTextValue = "";

	/**
	 * Previous touch position and bar state used by dispatchTouchEvent to detect a vertical swipe
	 * and to toggle the bottom bar only once per direction.
	 */
	private float lastTouchX = 0;
	private float lastTouchY = 0;
	private boolean panelHidden = false;

	// 第一次进入地图
	public boolean firstLoad = true;
	/**
	 * Point the map is centred on after markers are redrawn; set from the search condition in
	 * onCreate and from the request coordinates on the first draw.
	 */
	LatLng centerPoint = null;

	/**
	 * Main-thread handler used by searchAt to delay the refresh.
	 */
	Handler handler = new Handler();
	Runnable refreshRunnable = new ResetFilterRunnable(this);
	BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);
	private String cityCode;
	private String cityName;
	private String featureCode;
	/**
	 * Search input passed in by the caller; its fields seed every list request and its filter
	 * fields are overwritten by applyFilter when queryMode is 1.
	 */
	HotelSearchCondition searchCondition;
	/**
	 * Most recent request object, rebuilt by HotelListTask on each fetch; drawMarkers reads its
	 * coordinates on the first draw, so it must be set before the first markers appear.
	 */
	private NearbyQueryCondition hotelListRequest;
	LatLng myLocation = null;

	/**
	 * Filter values last built by applyFilter; an empty string means no restriction for price and
	 * brand.
	 */
	String starCodes = "";
	String priceRange = "";
	String brandCode = "";
	TextPair selectedPriceItem;
	StarFilter selectedStarItem;
	KeyValue selectedBrandItem;
	Animation slideInAnim;
	Animation slideOutAnim;
	/**
	 * clickLatitude and clickLongitude hold a point chosen on the map and take precedence over the
	 * centre coordinates when the request is built; both stay null until such a point is chosen.
	 */
	private String clickLatitude;
	private String clickLongitude;
	private String centerLatitude;
	private String centerLongitude;
	private String filterDistrictId;
	private String filterBrandId;
	/**
	 * Number of ten-hotel map pages, computed from totalCount by the change-others button.
	 */
	private int pageCount;
	/**
	 * Only location client in use; startLocation replaces it and onDestroy stops it.
	 */
	private LocationClient locClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_hour_room_list_layout);
	    // Starts a timed analytics event that onPause ends.
	    MobclickAgent.onEventBegin(this, "hotel_hour_room");

		// Stores the raw display size in shared constants for use elsewhere.
		Display display = getWindowManager().getDefaultDisplay();
		AppConstants.SCREEN_WIDTH = display.getWidth();
		AppConstants.SCREEN_HEIGHT = display.getHeight();

		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);

		// The caller must pass this extra; its latitude and longitude must be numeric strings, or
		// parseDouble below fails and the activity cannot start.
		searchCondition = (HotelSearchCondition) getIntent().getSerializableExtra("InputSubQueryCondition");

		centerLatitude = searchCondition.latitude;
		centerLongitude = searchCondition.longitude;
		centerPoint = new LatLng(Double.parseDouble(centerLatitude), Double.parseDouble(centerLongitude));

		// 清空所有缓存的数据
		SharedPreferences.Editor editor = getSharedPreferences("HotelFilterSelectedItem", MODE_PRIVATE).edit();
		editor.putInt("HotelFilterSelectedPrice", 0);
		editor.putInt("HotelFilterSelectedStar", 0);
		editor.putInt("HotelFilterSelectedBrand", 0);
		editor.commit();
		sortSelected = 8;
		priceSelected = 0;
		starSelected = 0;
		brandSelected = 0;

		// initMap runs before initViews and the first refresh so the map exists when results come
		// back and drawMarkers is called.
		initMap();
		initViews();

		// 加载图片设置是否有图
		if (NetworkUtils.isWifi(this)) {
			picMode = 0;
			havePicButton.setText("无图");
		} else {
			picMode = 1;
			havePicButton.setText("有图");
		}
		refreshList();
	}

	/**
	 * Binds the list, panels and title bar controls; refreshTitle must run first because it
	 * assigns titleBar, which is read below.
	 */
	private void initViews() {
		refreshTitle();

		roomListLayout = (RelativeLayout) findViewById(R.id.hour_room_list_linerlayout);
		panelContent = (RelativeLayout) findViewById(R.id.hour_room_panelContent);
		bottomConditionLayout = (LinearLayout) findViewById(R.id.layout_bottom_condition);
		bottomHourRoomLayout = (LinearLayout) findViewById(R.id.layout_bottom_hour_room_btn);
		havePicButton = (Button) findViewById(R.id.btn_hour_room_have_pic);

		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_hotel_hour_room_list);
		refreshListView.setOnRefreshListener(new HourRoomListRefreshListener(this));
		// Only the end of the list can be pulled, so the listener is used only for loading later
		// pages.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		roomListView = refreshListView.getRefreshableView();
		warnText = (TextView) findViewById(R.id.tv_hour_warn);
		mapTipsText = (TextView) findViewById(R.id.tv_map_hour_room__tips);

		backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new CloseActivityClickListener(this));
		switchButton = titleBar.getRightOftenButton();
		// With listMode 1 the switch button reads "列表", otherwise "地图"; the label names the view
		// the button switches to.
		if (listMode == 1) {
			switchButton.setText("列表");
		} else {
			switchButton.setText("地图");
		}
		switchButton.setOnClickListener(new MapListToggleClickListener(this));

	}

	/**
	 * Configures the map for zoom and pan only, starts at zoom level 14 and registers the marker,
	 * long-press and status-change listeners defined as separate classes.
	 */
	private void initMap() {
		mapView = (MapView) findViewById(R.id.mapView_hour_room_list);
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setCompassEnabled(false);
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
		baiduMap.setOnMarkerClickListener(markerClickListener);
		baiduMap.setOnMapLongClickListener(new HotelMapLongClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

	}

	/**
	 * 短暂震动
	 */
	public void vibrate() {
		// Falls back to the application context when the activity returns no vibrator service.
		Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null) {
			vibrator = (Vibrator) this.getApplicationContext().getSystemService(this.VIBRATOR_SERVICE);
		}
		vibrator.vibrate(100l);
	}

	/**
	 * 根据某个位置进行搜索
	 * 
	 * @param point
	 */
	public void searchAt(LatLng point) {
		// Clears the loaded hotels and resets both page counters so the next response replaces the
		// list instead of being appended to it; the chosen point becomes both the click point and
		// the new centre.
		this.hotelList.clear();
		this.clickLatitude = String.valueOf(point.latitude);
		this.clickLongitude = String.valueOf(point.longitude);
		this.centerLatitude = this.clickLatitude;
		this.centerLongitude = this.clickLongitude;
		this.itemPage = 1;
		this.pageIndex = 1;

		// The refresh task runs on the main thread after 500 ms.
		handler.postDelayed(new RefreshTimerTask(this), 500);
	}

	// 地图页面按钮点击事件
	public void mapOnClickLinistener(View v) {

		// Handles the three map buttons: relocate the user, recentre on the last fix, or show the
		// next ten hotels.
		switch (v.getId()) {
		case R.id.layout_hour_room_curren_position:
			startLocation();
			break;
		case R.id.ly_hour_room_list_fix_position:
			// A null location or a latitude of exactly 0 counts as having no fix yet.
			if (myLocation != null && myLocation.latitude != 0) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLocation));
				mapView.invalidate();
				// Recentres on the last fix, makes it the search point and resets paging, so the
				// next list request is made around that fix with the destination title.
				clickLatitude = String.valueOf(myLocation.latitude);
				clickLongitude = String.valueOf(myLocation.longitude);
				nearbyMode = "1";
				itemPage = 1;
				pageIndex = 1;
			} else {
				DialogUtils.showLongToast(this, "请设置目的地");
			}
			break;
		case R.id.layout_hour_room_change_others:

			// Rounds the page count up: a total of 25 gives 25 / 10 + 1 = 3 map pages, while a
			// total of 30 gives exactly 3.
			int count = Integer.parseInt(this.totalCount);
			if (count % 10 == 0) {
				this.pageCount = count / 10;
			} else {
				this.pageCount = count / 10 + 1;
			}

			// Moves to the next map page only while one remains; on the last page it toasts that
			// there is no more data and leaves itemPage unchanged.
			if (this.itemPage < this.pageCount) {
				this.itemPage++;
			} else {
				DialogUtils.showLongToast(HotelHourRoomListActivity.this, "已经没有数据了");
				break;
			}

			if (this.queryMode == 1) {
				// If the slice is already covered by loaded server pages, it is drawn from
				// hotelList; otherwise the next server page is requested and its response redraws
				// the markers.
				if (this.itemPage <= this.pageIndex) {
					prepareTextPaint(this.itemPage);
				} else {
					this.pageIndex++;
					refreshList();
				}
			}
			break;

		default:
			break;
		}
	}

	// 按钮点击事件
	public void hotelListBtnClickHandler(View v) {
		// Handles the picture toggle, the sort popup and the filter popup from the bottom bar.
		Drawable drawable;
		switch (v.getId()) {
		case R.id.layout_hour_room_have_pic:

			// The current label decides the new mode; changing imageMode on the adapter's shared
			// query object and calling notifyDataSetChanged makes existing rows redraw with or
			// without images.
			if (havePicButton.getText().equals("有图")) {
				MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel_list_has_picture");
				havePicButton.setText("无图");
				drawable = getResources().getDrawable(R.drawable.hotel_list_have_no_picture);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				havePicButton.setCompoundDrawables(drawable, null, null, null);
				picMode = 0;
				if (roomAdapter != null && roomAdapter.queryParams != null) {
					roomAdapter.queryParams.imageMode = 0;
					roomAdapter.notifyDataSetChanged();
				}
			} else if (havePicButton.getText().equals("无图")) {
				MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel_list_no_picture");
				havePicButton.setText("有图");
				drawable = getResources().getDrawable(R.drawable.hotel_list_have_picture);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				havePicButton.setCompoundDrawables(drawable, null, null, null);
				picMode = 1;
				if (roomAdapter != null && roomAdapter.queryParams != null) {
					roomAdapter.queryParams.imageMode = 1;
					roomAdapter.notifyDataSetChanged();
				}
			} else {
				MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel-list-unknow");
			}
			break;
		case R.id.layout_hour_room_sort:
			// These three names must match the literals SortItemClickListener compares against,
			// since it finds positions with indexOf.
			sortNames.clear();
			sortNames.add("距离从近到远");
			sortNames.add("价格从低到高");
			sortNames.add("星级从高到低");
			showPopup(1, "", false);
			break;
		case R.id.layout_hour_room_filter:
			MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel_list_choose");
			filterRequested = true;
			// Takes city, feature and district from the original search condition until a location
			// fix exists, and from the last request after that.
			if (queryMode == 1 && myLocation == null) {
				cityCode = searchCondition.cityId;
				cityName = searchCondition.cityName;
				featureCode = searchCondition.featureCode;
				filterDistrictId = searchCondition.zone;
			} else if (queryMode == 1) {
				cityCode = hotelListRequest.cityId;
				cityName = hotelListRequest.cityName;
				featureCode = hotelListRequest.featureCode;
				filterDistrictId = hotelListRequest.zone;
				filterBrandId = hotelListRequest.brandCode;
			} else if (queryMode == 1 && myLocation != null) {
				cityCode = hotelListRequest.cityId;
				cityName = hotelListRequest.cityName;
				featureCode = hotelListRequest.featureCode;
				filterDistrictId = hotelListRequest.zone;
				filterBrandId = hotelListRequest.brandCode;
			}

			// The tab names must match the strings FilterItemClickListener and
			// SortItemClickListener look up.
			sortNames.clear();
			sortNames.add("价格");
			sortNames.add("星级");
			sortNames.add("品牌");
			// Price options load last so that filterNames holds the price list when showPopup
			// gives it to the second column, matching filterTab 0 and priceSelected.
			loadBrandOptions();
			loadStarOptions();
			loadPriceOptions();
			showPopup(2, "筛选", false);
			// Must run after showPopup, which assigns filterTitleText.
			updateFilterText();
			break;
		default:
			break;
		}

	}

	/**
	 * 重新绘制地图上的酒店标记
	 * 
	 * @param pageCount
	 */
	private void prepareTextPaint(int pageCount) {

		// Builds the slice of hotelList for map page pageCount and redraws only those markers;
		// both bounds are clamped to the list size so subList never goes out of range. For
		// example, page 2 with 15 hotels gives from 10 and to 15, so five markers are drawn.
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(30);
		paint.setFakeBoldText(true);

		int from = Math.min((pageCount - 1) * 10, hotelList.size());
		int to = Math.min(pageCount * 10, hotelList.size());
		drawMarkers(new ArrayList<HotelInfo>(hotelList.subList(from, to)));
	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		baiduMap.setMyLocationEnabled(true);
		// Each call stops any earlier LocationClient, then creates and starts a new one.
		if (locClient != null) {
			locClient.stop();
		}
		locClient = new LocationClient(this);
		locClient.registerLocationListener(new HourRoomLocationListener(this));

		// Asks for an address, device direction and GPS, with coordinates in the bd09ll system
		// used by the map.
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");
		locClient.setLocOption(option);
		locClient.start();
	}

	/**
	 * 刷新标题
	 */
	public void refreshTitle() {
		// Fetches the title bar views on every call, so it can run before initViews has bound
		// anything.
		titleBar = getTitleBar();
		titleText = titleBar.getTitleTextView();
		countText = titleBar.getMoreTextView();
		if ("0".equals(nearbyMode)) {
			titleText.setText("附近钟点房");
		} else {
			titleText.setText("目的地钟点房");
		}
		countText.setText("(共" + totalCount + "家)");
	}

	/**
	 * 刷新酒店列表
	 */

	final void refreshList() {
		// post runs the runnable on the main thread, so this can be called from background
		// threads as well as from UI callbacks.
		this.findViewById(R.id.root_hotel_hour_room_list).post(new ExecuteListTaskRunnable(this));
	}

	/**
	 * Changes the sort and refetches; callers reset the page counters first so the new order
	 * starts at page one.
	 */
	private void setSortOrder(String order) {
		this.sortOrder = order;
		refreshList();
	}

	/**
	 * Replaces every map overlay with a marker at the user's fix, if any, plus one price-label
	 * marker per hotel with a latitude. Empty or null data returns early and leaves the old
	 * markers in place.
	 */
	private void drawMarkers(ArrayList<HotelInfo> data) {
		if (data == null || data.size() == 0 || baiduMap == null) {
			return;
		}
		baiduMap.clear();
		if (myLocation != null) {
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mapicon2);
			// zIndex -1 keeps the user's marker below the hotel markers.
			OverlayOptions option2 = new MarkerOptions().position(myLocation).icon(bitmap).zIndex(-1);
			baiduMap.addOverlay(option2);
		}
		for (int i = 0; i < data.size(); i++) {
			// Hotels with an empty latitude get no marker; a non-empty latitude and longitude must
			// parse as doubles.
			if (data.get(i).latitude.equals("")) {
				continue;
			}
			// A styled Button is rendered into the marker bitmap so that each marker shows the
			// price label.
			Button button = new Button(this);
			button.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotel_map_price_bg));
			button.setTextColor(getResources().getColor(R.color.C1));
			button.setText("\u00a5" + data.get(i).price);

			// The zIndex is the hotel's position in hotelList, so markers stack in list order
			// whichever slice is drawn.
			OverlayOptions option1 = new MarkerOptions()
					.position(new LatLng(Double.parseDouble(data.get(i).latitude), Double.parseDouble(data.get(i).longitude))).icon(BitmapDescriptorFactory.fromView(button)).zIndex(hotelList.indexOf(data.get(i)));
			baiduMap.addOverlay(option1);
		}
		// On the first draw the map centres on the coordinates of the request that was sent; later
		// draws return to centerPoint.
		if (firstLoad) {
			centerPoint = new LatLng(Double.parseDouble(hotelListRequest.latitude), Double.parseDouble(hotelListRequest.longitude));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
			firstLoad = false;
		} else {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
		}
	}

	@Override
	protected void onPause() {
		// Ends the analytics event begun in onCreate and pauses the map before the superclass
		// call.
		MobclickAgent.onPause(this);
	    MobclickAgent.onEventEnd(this, "hotel_hour_room");
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Nulling the map reference makes drawMarkers return early if a late response arrives
		// after destruction.
		if (baiduMap != null) {
			baiduMap = null;
		}
		if (locClient != null) {
			locClient.stop();
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Builds and shows a bottom dialog: the hotel detail card when hotelDetail is true, otherwise
	 * the sort list (category 1) or the two-column filter (category 2). A new dialog and views are
	 * created on every call, and the fields refer to the latest ones.
	 */
	public void showPopup(int category, String title, boolean hotelDetail) {
		popupDialog = new Dialog(this, R.style.credit_dialog2);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (hotelDetail) {
			popupView = inflater.inflate(R.layout.hotel_hour_room_view, null);
			hotelNameText = (TextView) popupView.findViewById(R.id.tv_hotel_hour_name_item);
			hotelIconImage = (ImageView) popupView.findViewById(R.id.img_hotel_hour_icon_item);
			closeImage = (ImageView) popupView.findViewById(R.id.img_hotel_hour_close);
			locationText = (TextView) popupView.findViewById(R.id.tv_hotel_hour_location_item);
			distanceText = (TextView) popupView.findViewById(R.id.tv_hotel_hour_distance_item);
			starText = (TextView) popupView.findViewById(R.id.layout_hour_star_item);
			priceText = (TextView) popupView.findViewById(R.id.tv_hour_room_price_item);
			stayTimeText = (TextView) popupView.findViewById(R.id.tv_stay_in_time_item);
			commentsText = (TextView) popupView.findViewById(R.id.tv_hotel_hour_comments_item);
			commentScoreText = (TextView) popupView.findViewById(R.id.tv_hotel_hour_comments_fen_item);
			wifiImage = (ImageView) popupView.findViewById(R.id.tv_hotel_hour_wifi_item);
			parkingImage = (ImageView) popupView.findViewById(R.id.tv_hotel_hour_parking_item);
			navigationLayout = (LinearLayout) popupView.findViewById(R.id.ly_hour_room_navigation_item);
			phoneLayout = (LinearLayout) popupView.findViewById(R.id.ly_hour_room_phone_item);
			feedbackLayout = (LinearLayout) popupView.findViewById(R.id.ly_hour_room_feedback_item);
		} else {

			popupView = inflater.inflate(R.layout.hotel_filter_sort_view, null);

			filterListFirst = (ListView) popupView.findViewById(R.id.lv_filter_sort_list_first);
			filterListSecond = (ListView) popupView.findViewById(R.id.lv_filter_sort_list_second);
			filterListThird = (ListView) popupView.findViewById(R.id.lv_filter_sort_list_third);
			filterTitleText = (TextView) popupView.findViewById(R.id.tv_filter_sort_title);

			switch (category) {
			case 1:
				// Single-column sort list whose highlighted row is sortSelected; the other
				// columns, dividers and the title bar when no title is given are hidden, and the
				// height wraps the three rows.
				sortAdapter = new SortListAdapter(this, sortNames, null, -1, new SortItemClickListener(), sortSelected);
				filterListFirst.setAdapter(sortAdapter);
				filterListSecond.setVisibility(View.GONE);
				filterListThird.setVisibility(View.GONE);
				popupView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.GONE);
				popupView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.GONE);
				if (!title.isEmpty()) {
					TextView text = (TextView) popupView.findViewById(R.id.tv_filter_sort_title);
					text.setText(title);
				} else {
					popupView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
				}
				View layout = popupView.findViewById(R.id.layout_filter_sort);
				ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				popupView.findViewById(R.id.layout_filter_sort).setLayoutParams(layoutParams);
				break;
			case 2:
				SharedPreferences sharedPreferences = getSharedPreferences("HotelFilterSelectedItem", MODE_PRIVATE);
				// Stored picks override the in-memory indexes when present; the in-memory values
				// are used only as defaults for missing keys.
				priceSelected = sharedPreferences.getInt("HotelFilterSelectedPrice", priceSelected);
				starSelected = sharedPreferences.getInt("HotelFilterSelectedStar", starSelected);
				brandSelected = sharedPreferences.getInt("HotelFilterSelectedBrand", brandSelected);

				// The first column is checkable and weighted 2 so the tab names take the wider
				// share of the row; it starts on tab 0, price.
				sortAdapter = new SortListAdapter(this, sortNames, null, -1, new SortItemClickListener(), 0);
				sortAdapter.setCheckable(true);
				filterListFirst.setAdapter(sortAdapter);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f);
				filterListFirst.setLayoutParams(params2);

				filterListSecond.setVisibility(View.VISIBLE);
				filterTab = 0;
				// The second column shows filterNames, which holds the price options at this
				// point, and highlights priceSelected.
				filterAdapter = new SortListAdapter(this, filterNames, null, R.color.C5, new FilterItemClickListener(), priceSelected);
				filterListSecond.setAdapter(filterAdapter);

				filterListThird.setVisibility(View.GONE);
				popupView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.VISIBLE);
				popupView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.GONE);
				// The close and confirm buttons are wired only when a title is given; the filter
				// button always passes "筛选".
				if (!title.isEmpty()) {
					TextView text = (TextView) popupView.findViewById(R.id.tv_filter_sort_title);
					text.setText(title);

					ImageView close = (ImageView) popupView.findViewById(R.id.img_filter_sort_close);
					close.setOnClickListener(new DismissDialogClickListener(this));
					ImageView ok = (ImageView) popupView.findViewById(R.id.img_filter_sort_ok);
					ok.setOnClickListener(new ApplyFilterClickListener(this));
				} else {
					popupView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
				}
				break;
			}
		}

		// 204 of 255 makes the popup background about 80 percent opaque, matching the 0.8 window
		// alpha set below.
		popupView.getBackground().setAlpha(204);
		popupDialog.setContentView(popupView);
		popupDialog.setCanceledOnTouchOutside(true);
		Window window = popupDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Pins the dialog to the bottom of the screen at full width, with height wrapping its
		// content.
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		wl.x = 0;
		wl.y = 0;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		wl.alpha = 0.8f;

		window.setAttributes(wl);
		popupDialog.registerForContextMenu(popupView);
		popupDialog.show();
	}

	/**
	 * @param priceFilter
	 * @param starFilter
	 * @param brandFilter
	 */
	public void applyFilter(final TextPair priceFilter, final StarFilter starFilter, final KeyValue brandFilter) {
		// 拼接好Condition和Key
		this.filterCount = 0;
		this.selectedPriceItem = priceFilter;
		this.selectedStarItem = starFilter;
		this.selectedBrandItem = brandFilter;
		if (queryMode == 1) {
			if (starFilter != null && !starFilter.label.equals("不限")) {

				// The "1-2" level maps to the code range 0 to 2; any other level is parsed as one
				// number and used as both ends, so "4" gives the range 4 to 4.
				if (starFilter.level.equals("1-2")) {
					this.starCodes = StarCodeUtils.buildCodeList(0, 2);
				} else {
					Integer starFrom = Integer.parseInt(starFilter.level);
					Integer starTo = Integer.parseInt(starFilter.level);
					this.starCodes = StarCodeUtils.buildCodeList(starFrom, starTo);
				}

				this.filterCount++;
			} else {
				this.starCodes = "131000,132000,133000,134000,135000,136000";
			}
			if (priceFilter != null && !priceFilter.first.equals("不限")) {
				// The second part of the pair is the range sent to the server; for example the
				// "51-100" option sends "51-100".
				this.priceRange = priceFilter.second;
				this.filterCount++;
			} else {
				this.priceRange = "";
			}
			if (brandFilter != null && !brandFilter.value.equals("不限")) {
				// The brand key is the code sent in the request; the "不限" entry has an empty key.
				this.brandCode = brandFilter.key;
				this.filterCount++;
			} else {
				this.brandCode = "";
			}
			// In mode 1 the values go into searchCondition, which HotelListTask copies into each
			// new request.
			this.searchCondition.priceRange = this.priceRange;
			this.searchCondition.starCodes = this.starCodes;
			this.searchCondition.brandCode = this.brandCode;
		} else if (queryMode == 2) {
			if (starFilter != null && !starFilter.label.equals("不限")) {
				if (starFilter.level.equals("1-2")) {
					this.starCodes = StarCodeUtils.buildCodeList(0, 2);
				} else {
					Integer starFrom = Integer.parseInt(starFilter.level);
					Integer starTo = Integer.parseInt(starFilter.level);
					this.starCodes = StarCodeUtils.buildCodeList(starFrom, starTo);
				}
				this.filterCount++;
			} else {
				this.starCodes = "131000,132000,133000,134000,135000,136000";
			}
			if (priceFilter != null && !priceFilter.first.equals("不限")) {
				this.priceRange = priceFilter.second;
				this.filterCount++;
			} else {
				this.priceRange = "";
			}
			if (brandFilter != null && !brandFilter.value.equals("不限")) {
				this.brandCode = brandFilter.key;
				this.filterCount++;
			} else {
				this.brandCode = "";
			}
			// In mode 2 the values are written to the last request object instead.
			this.hotelListRequest.priceRange = this.priceRange;
			this.hotelListRequest.starCodes = this.starCodes;
			this.hotelListRequest.brandCode = this.brandCode;
		}

		// 重新从第1页开始搜索
		reloadFirstPage();
	}

	/**
	 * Resets both the map slice and the server page to 1 before refetching, for either query mode.
	 */
	private void reloadFirstPage() {
		if (queryMode == 1) {
			this.itemPage = 1;
			this.pageIndex = 1;

			refreshList();
		} else if (queryMode == 2) {
			this.itemPage = 1;
			this.pageIndex = 1;
			refreshList();
		}
	}

	/**
	 * Joins the chosen price, star and brand labels with commas, skipping empty and "不限" ones, and
	 * shows the result as the popup title, or "筛选" when none apply. For example, price "51-100"
	 * with brand unset and star "三星级/舒适" gives "51-100,三星级/舒适". Labels that are skipped are also
	 * reset to the empty string.
	 */
	public void updateFilterText() {
		selectedFilterTextValue = "";
		if (!("".equals(this.selectedPriceTextValue)) && !("不限".equals(this.selectedPriceTextValue))) {
			selectedFilterTextValue = this.selectedPriceTextValue;
		} else {
			this.selectedPriceTextValue = "";
			this.selectedFilterTextValue = "";
		}
		if (!("".equals(this.selectedStarTextValue)) && !("不限".equals(this.selectedStarTextValue))) {
			if ("".equals(selectedFilterTextValue)) {
				this.selectedFilterTextValue = this.selectedStarTextValue;
			} else {
				this.selectedFilterTextValue += "," + this.selectedStarTextValue;
			}
		} else {
			this.selectedStarTextValue = "";
		}
		if (!("".equals(this.selectedBrandTextValue)) && !("不限".equals(this.selectedBrandTextValue))) {
			if ("".equals(selectedFilterTextValue)) {
				this.selectedFilterTextValue = this.selectedBrandTextValue;
			} else {
				this.selectedFilterTextValue += "," + this.selectedBrandTextValue;
			}
		} else {
			this.selectedBrandTextValue = "";
		}
		if ("".equals(selectedFilterTextValue)) {
			this.filterTitleText.setText("筛选");
		} else {
			this.filterTitleText.setText(selectedFilterTextValue);
		}
	}

	/**
	 * Builds the price options once; the first part of each pair is the label shown and the second
	 * is the range sent by applyFilter.
	 */
	public void loadPriceOptions() {
		if (this.priceList == null) {
			priceList = new ArrayList<TextPair>();
			priceList.add(new TextPair("不限", "50-5000"));
			priceList.add(new TextPair("50以下", "10-50"));
			priceList.add(new TextPair("51-100", "51-100"));
			priceList.add(new TextPair("101-150", "101-150"));
			priceList.add(new TextPair("151-200", "151-200"));
			priceList.add(new TextPair("200以上", "201-5000"));
		}

		// Refills the shared filterNames list in place so that filterAdapter, which holds the same
		// list, shows price labels after notifyDataSetChanged.
		filterNames.clear();
		for (TextPair pair : priceList) {
			filterNames.add(pair.first);
		}
	}

	/**
	 * Builds the brand options once; the key is the brand code sent in the request and the value
	 * is the label shown, with the "不限" entry first and an empty key.
	 */
	public void loadBrandOptions() {
		if (this.brandList == null) {
			brandList = new ArrayList<KeyValue>();

			brandList.add(new KeyValue("", "不限"));
			brandList.add(new KeyValue("10180", "汉庭酒店连锁"));
			brandList.add(new KeyValue("10053", "如家快捷酒店"));
			brandList.add(new KeyValue("10049", "莫泰168连锁旅店"));
			brandList.add(new KeyValue("10050", "锦江之星旅馆连锁"));
			brandList.add(new KeyValue("10024", "速8酒店连锁"));
			brandList.add(new KeyValue("10043", "格林豪泰酒店"));
			brandList.add(new KeyValue("10051", "欣燕都旅馆连锁"));
			brandList.add(new KeyValue("14000", "布丁酒店连锁"));
			brandList.add(new KeyValue("11000", "桔子酒店"));
			brandList.add(new KeyValue("12800", "宜必思酒店"));
			brandList.add(new KeyValue("11400", "星程酒店"));
			brandList.add(new KeyValue("10023", "丽兹卡尔顿 "));
			brandList.add(new KeyValue("10042", "凯宾斯基酒店连锁"));
			brandList.add(new KeyValue("10073", "希尔顿酒店"));
			brandList.add(new KeyValue("10074", "万豪酒店集团"));
			brandList.add(new KeyValue("10075", "香格里拉酒店集团"));
			brandList.add(new KeyValue("10076", "凯悦国际"));
			brandList.add(new KeyValue("10080", "首旅建国饭店管理公司"));
			brandList.add(new KeyValue("10054", "洲际酒店"));
			brandList.add(new KeyValue("10070", "马哥孛罗酒店集团"));
		}

		filterNames.clear();
		for (KeyValue pair : brandList) {
			filterNames.add(pair.value);
		}
	}

	/**
	 * Index lookups used by FilterItemClickListener; the matching load method must have run first
	 * or the list is still null.
	 */
	protected KeyValue getBrandItem(int index) {
		return this.brandList.get(index);
	}

	protected StarFilter getStarItem(int index) {
		return this.starList.get(index);
	}

	protected TextPair getPriceItem(int index) {
		return this.priceList.get(index);
	}

	/**
	 * Builds the star options once; the level is "1-2", a single digit, or "1-5" for the "不限"
	 * entry, which applyFilter never parses.
	 */
	public void loadStarOptions() {
		if (this.starList == null) {
			starList = new ArrayList<StarFilter>();
			starList.add(new StarFilter("不限", "1-5"));
			starList.add(new StarFilter("二星级及以下/经济", "1-2"));
			starList.add(new StarFilter("三星级/舒适", "3"));
			starList.add(new StarFilter("四星级/高档", "4"));
			starList.add(new StarFilter("五星级/豪华", "5"));
		}

		filterNames.clear();
		for (StarFilter pair : starList) {
			filterNames.add(pair.label);
		}
	}

	/**
	 * Serves both popups' first column, so positions are matched against whatever sortNames holds
	 * now; indexOf returns -1 for names absent from the current list, so only the branch for the
	 * current popup can match.
	 */
	class SortItemClickListener implements SortListAdapter.SortItemClickListener {
		@Override
		public void onClick(int position, View view) {
			// Remembers the chosen tab so FilterItemClickListener knows which option list the
			// second column shows.
			filterTab = position;
			sortAdapter.setSelectedIndex(position);
			sortAdapter.notifyDataSetChanged();

			// The sort branches reset paging and set the order code, which refetches at once.
			if (position == sortNames.indexOf("价格从低到高")) {
				MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel_list_sort_low");
				sortSelected = position;
				itemPage = 1;
				pageIndex = 1;
				setSortOrder("1");
			} else if (position == sortNames.indexOf("星级从高到低")) {
				MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel_list_sort_hight");
				sortSelected = position;
				itemPage = 1;
				pageIndex = 1;
				setSortOrder("2");
			} else if (position == sortNames.indexOf("距离从近到远")) {
				MobclickAgent.onEvent(HotelHourRoomListActivity.this, "hotel_list_sort_defoult");
				sortSelected = position;
				itemPage = 1;
				pageIndex = 1;
				setSortOrder("3");
			} else if (position == sortNames.indexOf("价格")) {
				// Tab branches refill filterNames and move the highlight to the saved pick for
				// that tab without fetching anything.
				loadPriceOptions();
				filterAdapter.setSelectedIndex(priceSelected);
				filterAdapter.notifyDataSetChanged();
			} else if (position == sortNames.indexOf("星级")) {
				loadStarOptions();
				filterAdapter.setSelectedIndex(starSelected);
				filterAdapter.notifyDataSetChanged();
			} else if (position == sortNames.indexOf("品牌")) {
				loadBrandOptions();
				filterAdapter.setSelectedIndex(brandSelected);
				filterAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Records the pick for the tab held in filterTab, updates the highlight and the popup title,
	 * and leaves the fetch to applyFilter.
	 */
	class FilterItemClickListener implements SortListAdapter.SortItemClickListener {
		@Override
		public void onClick(int position, View view) {
			if (filterTab == sortNames.indexOf("价格")) {
				priceSelected = position;
				filterAdapter.setSelectedIndex(priceSelected);
				filterAdapter.notifyDataSetChanged();

				TextPair item = getPriceItem(priceSelected);
				selectedPriceTextValue = item.first;
				updateFilterText();
			} else if (filterTab == sortNames.indexOf("星级")) {
				starSelected = position;
				filterAdapter.setSelectedIndex(starSelected);
				filterAdapter.notifyDataSetChanged();

				StarFilter item = getStarItem(starSelected);
				selectedStarTextValue = item.label;
				updateFilterText();
			} else if (filterTab == sortNames.indexOf("品牌")) {
				brandSelected = position;
				filterAdapter.setSelectedIndex(brandSelected);
				filterAdapter.notifyDataSetChanged();

				KeyValue item = getBrandItem(brandSelected);
				selectedBrandTextValue = item.value;
				updateFilterText();
			}
		}
	}

	// 根据滑动方向显示或隐藏底部条件栏
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		super.dispatchTouchEvent(ev);
		int action = ev.getAction();
		float eventY = ev.getY();
		float eventX = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.lastTouchY = eventY;
			this.lastTouchX = eventX;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = Math.abs(eventY - this.lastTouchY);
			final float deltaX = Math.abs(eventX - this.lastTouchX);
			boolean scrollUp = false;
			// Screen Y grows downward, so scrollUp is true when the finger moves down the screen.
			if (eventY > this.lastTouchY) {
				scrollUp = true;
			}
			this.lastTouchY = eventY;
			this.lastTouchX = eventX;

			// No animation with no adapter, when listMode is 1, or with eight rows or fewer.
			if (roomListView.getAdapter() == null || this.listMode == 1 || roomListView.getAdapter().getCount() <= 8) {
				break;
			}
			// 手指下滑时显示底部条件栏
			if (deltaX < 8 && deltaY > 3 && this.panelHidden && scrollUp) {
				this.bottomConditionLayout.startAnimation(slideInAnim);
				this.bottomConditionLayout.setVisibility(View.VISIBLE);
				this.panelHidden = !this.panelHidden;

			} else if (deltaX < 8 && deltaY > 3 && !this.panelHidden && !scrollUp) {
				// 手指上滑时隐藏底部条件栏
				this.bottomConditionLayout.startAnimation(slideOutAnim);
				this.bottomConditionLayout.setVisibility(View.GONE);
				this.panelHidden = !this.panelHidden;

			}
			break;
		}

		return false;
	}

	/**
	 * Sends feedback text in the background with a loading dialog shown while it runs; userId
	 * stays empty unless the user is logged in.
	 */
	class FeedbackTask extends AsyncTask<String, Void, Object> {
		Dialog progressDialog;
		String userId = "";

		@Override
		protected Object doInBackground(String... datas) {
			return submitFeedback(datas);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFeedbackResult((FeedbackResult) result);
		}

		protected FeedbackResult submitFeedback(String... datas) {
			if (isLogin()) {
				userId = session.userId;
			}
			// The first argument passed to execute is the text sent; the other arguments are fixed
			// values.
			FeedbackResult result = FeedbackApi.saveFeedback(datas[0], "", "1", userId, "1");
			return result;
		}

		protected void onFeedbackResult(FeedbackResult result) {
			progressDialog.dismiss();
			// Only a status of exactly "true" brings the thank-you toast; any other status
			// dismisses the dialog silently.
			if ("true".equals(result.status)) {
				DialogUtils.showLongToast(HotelHourRoomListActivity.this, "提交成功，感谢反馈");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(HotelHourRoomListActivity.this, R.id.root_hotel_hour_room_list, this);
		}

	}

	/**
	 * Fetches one page of hour rooms off the main thread, then updates the list, title and markers
	 * on the main thread.
	 */
	public class HotelListTask extends AsyncTask<Void, Void, Object> {
		final HotelHourRoomListActivity activity = HotelHourRoomListActivity.this;
		Dialog loadingDialog;

		@Override
		protected Object doInBackground(Void... params) {
			return requestHotelList(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onHotelListLoaded((ResultList) result);
		}

		protected ResultList requestHotelList(Void... params) {
			// A new request is built on every fetch from searchCondition, with the current page,
			// sort order and query flag set afterwards.
			hotelListRequest = new NearbyQueryCondition(pageIndex.toString(), "1000", "", "", searchCondition.cityId, searchCondition.cityName, "5", searchCondition.checkInDate,
					searchCondition.checkOutDate, searchCondition.priceRange, searchCondition.starCodes, searchCondition.brandCode, searchCondition.featureCode, searchCondition.zone,
					searchCondition.styleCode, extraParam, searchCondition.hotelType);
			hotelListRequest.pageIndex = pageIndex.toString();
			hotelListRequest.sortType = sortOrder;
			hotelListRequest.queryFlag = "1";
			if ((searchCondition != null) && (searchCondition.starCodes != null))
				hotelListRequest.starCodes = searchCondition.starCodes;

			// A chosen map point wins over the centre; strings longer than 10 characters are cut
			// to 6 decimal places, so "116.40387459" becomes "116.403874".
			if (clickLatitude != null && clickLongitude != null) {
				hotelListRequest.longitude = (clickLongitude.length() > 10) ? clickLongitude.substring(0, (clickLongitude.indexOf(".") + 7)) : clickLongitude;
				hotelListRequest.latitude = ((clickLatitude.length() > 10) ? clickLatitude.substring(0, (clickLatitude.indexOf(".") + 7)) : clickLatitude);
			} else {
				hotelListRequest.longitude = (centerLongitude.length() > 10) ? centerLongitude.substring(0, (centerLongitude.indexOf(".") + 7)) : centerLongitude;
				hotelListRequest.latitude = ((centerLatitude.length() > 10) ? centerLatitude.substring(0, (centerLatitude.indexOf(".") + 7)) : centerLatitude);
			}

			ResultList result = HotelApi.queryHourRooms(hotelListRequest);
			return result;
		}

		/**
		 * A description of "0" means no hotels were found, since the same field otherwise carries
		 * the total count shown in the title.
		 */
		protected void onHotelListLoaded(ResultList result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			refreshListView.onRefreshComplete();
			if ((result != null) && (result.description.equals("0"))) {

				// An empty first page shows the warning text and sets the count to 0. After a
				// filter change it shows a short toast; otherwise it shows a dialog offering
				// full-day rooms, with button handlers defined as separate classes.
				if ((itemPage <= 1) && (pageIndex <= 1)) {
					if ((itemPage == 1) || (pageIndex == 1)) {
						warnText.setVisibility(View.VISIBLE);
						roomListView.setVisibility(View.GONE);
						totalCount = result.description;
						refreshTitle();
						if (filterRequested) {
							filterRequested = false;
							DialogUtils.showToast(HotelHourRoomListActivity.this, "没有符合您要求的钟点房", true);
						} else {
							final Dialog dialog = new Dialog(HotelHourRoomListActivity.this, R.style.credit_dialog);
							dialog.show();

							Window window = dialog.getWindow();
							WindowManager.LayoutParams lp = window.getAttributes();
							lp.x = 0;
							lp.y = 0;
							lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
							window.setAttributes(lp);
							window.setGravity(Gravity.CENTER);
							window.setContentView(R.layout.dialog_input);
							TextView dialogTitle = (TextView) window.findViewById(R.id.cusdialog_title);
							TextView dialogContent = (TextView) window.findViewById(R.id.cusdialog_context);
							Button sureButton = (Button) window.findViewById(R.id.btn_sure);
							sureButton.setText("去预订");
							Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
							cancelButton.setText("取消");
							dialogTitle.setText("温馨提示");
							dialogContent.setText("当前时间附近3公里内没有钟点房，是否去预订全日房？");
							sureButton.setOnClickListener(new HourRoomGoHomeClickListener(this, dialog));
							cancelButton.setOnClickListener(new HourRoomCancelDialogListener(this, dialog));
						}
					}
				} else {
					// An empty later page keeps the loaded list visible and tells the user there
					// are no more rooms.
					warnText.setVisibility(View.GONE);
					roomListView.setVisibility(View.VISIBLE);
					DialogUtils.showToast(HotelHourRoomListActivity.this, "没有更多钟点房了", true);
				}
			} else if ((result != null) && (result.list != null)) {
				if ((result == null) || (result.list == null) || (result.list.size() == 0)) {
					DialogUtils.showLongToast(HotelHourRoomListActivity.this, "没有更多数据");
				} else {
					totalCount = result.description;
					refreshTitle();
					roomListView.setVisibility(View.VISIBLE);
					warnText.setVisibility(View.INVISIBLE);
					// Page one replaces the adapter and clears hotelList; later pages append to
					// the existing adapter, which assumes page one has loaded.
					if (pageIndex == 1) {
						hotelList.clear();
						searchCondition.imageMode = picMode;
						roomAdapter = new HotelHourRoomAdapter(HotelHourRoomListActivity.this, result.list, searchCondition);
						roomListView.setAdapter(roomAdapter);
					} else {
						roomAdapter.addHotels(result.list);
						roomAdapter.notifyDataSetChanged();
					}

					// Adds the new hotels to the running list and redraws markers for the whole
					// list rather than a ten-hotel slice.
					for (int hotelCount = 0; hotelCount < result.list.size(); hotelCount++) {
						hotelList.add(result.list.get(hotelCount));
					}
					drawMarkers(hotelList);
				}
			} else {
				// A null result, or one whose list is null and whose description is not "0", is
				// treated as a network failure.
				DialogUtils.showToast(HotelHourRoomListActivity.this, "您的网络不给力", true);
			}
		}

		@Override
		protected void onPreExecute() {
			// Shows a loading dialog when listMode is 1 or on page one, and dismisses any open
			// sort or filter popup before the request runs.
			AutoRefreshableListView.isLoading = false;
			if (listMode == 1 || pageIndex == 1) {
				loadingDialog = DialogUtils.showLoadingDialog(HotelHourRoomListActivity.this, this);
			}
			if (popupDialog != null && popupDialog.isShowing()) {
				popupDialog.dismiss();
			}
			super.onPreExecute();
		}
	}

	/**
	 * 检测应用是否已安装
	 */
	final boolean isPackageInstalled(Context context, String packageName) {
		// Collects the names of all installed packages and checks for an exact match; a null
		// package list yields false.
		List<PackageInfo> packagelist = context.getPackageManager().getInstalledPackages(0);
		List<String> stringlist = new ArrayList<String>();
		if (packagelist != null) {
			for (int i = 0; i < packagelist.size(); ++i) {
				stringlist.add(packagelist.get(i).packageName);
			}
		}
		return stringlist.contains(packageName);
	}
}
