/*
 * Shows hotel search results either as a scrolling list or as price markers on a Baidu map, and
 * drives two query modes: mode 1 pages through a keyword search held in a HotelSearchCondition,
 * and MODE_NEAR pages through a location search held in a NearbyQueryCondition. bindViews takes
 * the mode and condition from the intent. searchInput and searchNear post runnables to the root
 * view, and the two AsyncTask inner classes call HotelApi off the main thread and render the
 * result in onPostExecute. Every fetched page is appended to hotelList, and currentPage against
 * requestPage decides whether a page change redraws markers from that list or fetches the next
 * page. Sort, filter, date and map-point changes rewrite condition fields, reset both page
 * counters to 1 and search again.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.hotel.adapter.HotelListAdapter2;
import cn.com.belvirio.activity.hotel.adapter.HotelListAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.ResultList;
import cn.com.belvirio.activity.hotel.order.pair.CodeText;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.NamedValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.CalendarUtils;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.SortListAdapter;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class HotelQueryList extends BaseActivity {
	static float screenDensity;
	/**
	 * Request code that onActivityResult matches to rebuild the filter codes from the returned
	 * Price, Star, Brand, Style and Theme extras.
	 */
	private static final int REQUEST_FILTER = 3;
	/**
	 * Intent extra key for the query mode; bindViews reads it with a default of 0, which matches
	 * neither case of its mode switch, so no search starts from that switch.
	 */
	public static final String REQUEST_TYPE_KEY = "INTENT_REQUEST_KEY";
	/**
	 * queryMode value for the location search; the value 1 is used throughout for the keyword
	 * search.
	 */
	public static final int MODE_NEAR = 2;

	/**
	 * Coordinates of a point picked on the map or passed in through onNewIntent. When both are
	 * non-null, the search tasks use them instead of searchLatitude and searchLongitude.
	 */
	String latitudeText;
	String longitudeText;
	DisplayMetrics displayMetrics;
	Button modeToggleButton;
	TextView queryContentView;
	Animation slideInAnim;
	Animation slideOutAnim;
	Animation scrollInAnim;
	Animation scrollOutAnim;
	TimerTask scheduleTask;
	Timer timer;
	/**
	 * List adapter; a page-1 result replaces it, and later pages are appended to it.
	 */
	HotelListAdapter hotelAdapter;
	private HotelListAdapter2 cardAdapter;
	BaiduMap baiduMap;
	private MapView mapView;
	private UiSettings mapUiSettings;
	InfoWindow infoWindow;
	private String cityCode;
	private String cityName;
	private String checkInDate;
	private String checkOutDate;
	private String regionCode;
	/**
	 * Pull-to-refresh wrapper around hotelListView. Each task calls onRefreshComplete on it when
	 * its result arrives, whatever the outcome.
	 */
	public PullToRefreshListView resultList;
	private View filterSortView;
	private SortListAdapter sortAdapter;
	private SortListAdapter filterAdapter;
	private ListView firstColumnList;
	private ListView secondColumnList;
	private ListView thirdColumnList;
	/**
	 * Rebuilt on every showOptionDialog call; the search tasks dismiss it in onPreExecute if it is
	 * still showing.
	 */
	Dialog filterDialog;
	private ArrayList<KeyValue> brandOptions;
	private ArrayList<TextPair> priceOptions;
	private ArrayList<StarFilter> starOptions;
	private ArrayList<NamedValue> styleOptions;
	private ArrayList<CodeText> themeOptions;
	private TextView filterSummaryView;
	/**
	 * Search centre used by the location requests when latitudeText and longitudeText are null. It
	 * is set from the location condition, from MainActivity.currentLocation on the way back to the
	 * list, or from a picked map point.
	 */
	String searchLatitude;
	String searchLongitude;
	LinearLayout haveImageLayout;
	RelativeLayout mapPanel;
	private HotelQuerySearchPopup queryPopup;
	/**
	 * Point the map centres on after markers are drawn. drawHotelMarkers fills it only while it is
	 * null, except on the first location-mode draw, so a point set by onNewIntent stays as the
	 * centre.
	 */
	LatLng centerPoint;
	private TextView checkInView;
	private TextView checkOutView;
	private TextView mapModeTips;
	private LinearLayout hotelCaseLayout;
	private TextView pageRangeView;
	private ImageView nextPageButton;
	private ImageView previousPageButton;
	/**
	 * Number of 10-hotel pages, rounded up from hotelCount: 23 hotels give 3 pages, 20 give 2.
	 */
	private int pageCount;
	private TextView warnView;
	private LinearLayout bottomConditionLayout;
	private LinearLayout bottomConditionMapLayout;
	private LocationClient locationClient;
	public ListView hotelListView;
	/**
	 * 1 for the keyword search, MODE_NEAR for the location search; any other value makes the mode
	 * switches do nothing.
	 */
	public int queryMode;
	/**
	 * Keyword search condition; the tasks write the page index and sort code into it just before
	 * each request.
	 */
	HotelSearchCondition inputCondition;
	NearbyQueryCondition nearCondition;
	RelativeLayout listLayout;
	TextPair selectedPrice;
	StarFilter selectedStar;
	KeyValue selectedBrand;
	NamedValue selectedStyle;
	CodeText selectedTheme;
	/**
	 * Comma-separated star codes for the chosen star filter; the "不限" choice, or no choice, sends
	 * the full fixed list.
	 */
	String starCodes;
	String priceCode;
	String brandCode;
	String styleCode;
	String themeCode;
	CalendarDate checkInDateInfo;
	CalendarDate checkOutDateInfo;
	/**
	 * 1-based page shown on the map, at 10 hotels per page. requestPage is the highest page
	 * fetched into hotelList, so a page at or below it is redrawn from memory and a higher one
	 * triggers a request.
	 */
	Integer currentPage = 1;
	Integer requestPage = 1;
	/**
	 * Sort code sent with each request. The sort dialog sets "1", "2" or "7", and the location
	 * search falls back to "3" when the code is empty.
	 */
	String sortCode = "";
	/**
	 * Total hotel count taken from the last result's description, kept as text; it is parsed for
	 * page arithmetic and shown in the title bar.
	 */
	String hotelCount = "0";
	/**
	 * Address read from the hotelQueryaddress preferences; it goes into the location condition
	 * that is rebuilt after a filter result.
	 */
	String address = "";
	/**
	 * Number of filter categories set to something other than "不限" by the last applied filter,
	 * from 0 to 5.
	 */
	int filterCount = 0;
	/**
	 * Every hotel fetched since the last page-1 result or map-point pick, in page order;
	 * drawHotelMarkers takes the current page's slice from it.
	 */
	ArrayList<HotelInfo> hotelList = new ArrayList<HotelInfo>();
	/**
	 * Request code for the date picker result handled in onActivityResult.
	 */
	int REQUEST_DATE = 37;
	/**
	 * Destination point. When set, it gets its own marker under the hotel markers, and the locate
	 * button animates the map to it.
	 */
	LatLng targetPoint = null;
	/**
	 * Set by onNewIntent when a point arrives; from then on, the keyword-condition task runs a map
	 * search around that point instead of the plain keyword search.
	 */
	boolean hasMapPoints = false;
	/**
	 * True while the header and bottom bars are hidden by an upward swipe.
	 */
	private boolean toolbarHidden = false;
	/**
	 * 0 while the list is shown and 1 while the map is shown; toggleViewMode flips it and
	 * updateTitleBar reads it.
	 */
	private int viewMode = 0;
	/**
	 * 1 when the list shows pictures and 0 when it does not; it is copied into each new adapter's
	 * condition.
	 */
	private int imageFlag = 0;
	/**
	 * Cleared after the first location-mode marker draw or map switch, so later draws reuse
	 * centerPoint instead of recentring on the search coordinates.
	 */
	public boolean firstLoad = true;
	Handler handler = new Handler();
	/**
	 * toggleViewMode removes any pending post of this runnable when it leaves the map, so it does
	 * not run after the switch to the list.
	 */
	Runnable pendingRunnable = new ClearFilterRunnable(this);
	/**
	 * Labels of the first dialog column, shared by the sort and filter dialogs. The click
	 * listeners compare positions with indexOf of fixed labels. A label absent from the current
	 * dialog gives -1, which never matches a row.
	 */
	private ArrayList<String> optionLabels = new ArrayList<String>();
	/**
	 * Entries of the filter dialog's second column; each load*Options call clears it and refills
	 * it with a single category.
	 */
	private ArrayList<String> optionItems = new ArrayList<String>();
	/**
	 * Row highlighted when the sort dialog opens; it becomes the picked row's position on each
	 * sort choice.
	 */
	int sortSelected = 8;
	/**
	 * Row picked in the first filter column; FilterClickListener uses it to decide which option
	 * list a second-column position indexes.
	 */
	private int filterCategory = 0;
	/**
	 * Chosen row in each filter category, restored from the HotelFilterSelectedItem preferences
	 * whenever the filter dialog opens.
	 */
	int selectedPriceIndex = 0;
	int selectedStarIndex = 0;
	int selectedBrandIndex = 0;
	int selectedStyleIndex = 0;
	int selectedThemeIndex = 0;
	/**
	 * Comma-joined text of the chosen filters, shown as the filter dialog's title.
	 */
	private String filterSummary = "";
	private String selectedPriceText = "";
	private String selectedStarText = "";
	private String selectedBrandText = "";
	private String selectedStyleText = "";
	private String selectedThemeText = "";
	/**
	 * Position of the previous touch event, kept by dispatchTouchEvent to measure each move step.
	 */
	private float lastTouchX = 0;
	private float lastTouchY = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity();
	}

	/**
	 * Also called again by onNewIntent for an intent without points, so every step here reruns on
	 * the live activity: the saved filter rows and indices are reset, the map listeners are
	 * registered again and a new first search is posted.
	 */
	public void initActivity() {
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_list);

		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
		scrollInAnim = AnimationUtils.loadAnimation(this, R.anim.push_top_scroll_in);
		scrollOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_top_scroll_out);

		// Resets the saved filter rows to 0, so showOptionDialog reopens the filter dialog on the
		// first row of every category until a new choice is stored.
		SharedPreferences selectedItems = getSharedPreferences("HotelFilterSelectedItem", MODE_PRIVATE);
		SharedPreferences.Editor editor = selectedItems.edit();
		editor.putInt("HotelFilterSelectedPrice", 0);
		editor.putInt("HotelFilterSelectedStar", 0);
		editor.putInt("HotelFilterSelectedBrand", 0);
		editor.putInt("HotelFilterSelectedStyle", 0);
		editor.putInt("HotelFilterSelectedTheme", 0);
		editor.commit();

		sortSelected = 8;
		selectedPriceIndex = 0;
		selectedStarIndex = 0;
		selectedBrandIndex = 0;
		selectedStyleIndex = 0;
		selectedThemeIndex = 0;

		// Starts the page's analytics event; onPause ends the event with the same name.
		MobclickAgent.onEvent(HotelQueryList.this, "hotel_list_page");
		displayMetrics = new DisplayMetrics();
		screenDensity = displayMetrics.density;
		Display display = getWindowManager().getDefaultDisplay();
		// Screen size is published through static AppConstants fields for other screens to read.
		AppConstants.SCREEN_WIDTH = display.getWidth();
		AppConstants.SCREEN_HEIGHT = display.getHeight();
		// The map must exist before bindViews, because bindViews can start searches whose results
		// draw markers on baiduMap.
		initMap();

		bindViews();

		if (NetworkUtils.isNetworkAvailable(HotelQueryList.this)) {
			// Posted so the runnable runs after the layout pass; it is scheduled only when a
			// network connection is available.
			haveImageLayout.post(new HotelQueryListDelayedClick(this));
		}
	}

	/**
	 * Finds the views, reads the query mode and conditions from the intent, starts the first
	 * search, then wires the pull-to-refresh list and the title bar. Searches are posted to the
	 * root view, so they start after this method returns, by which time resultList and
	 * hotelListView below are assigned.
	 */
	private void bindViews() {
		haveImageLayout = (LinearLayout) findViewById(R.id.layout_hotel_list_have_pic);
		warnView = (TextView) this.findViewById(R.id.tv_warn);
		hotelCaseLayout = (LinearLayout) findViewById(R.id.hotel_case);
		listLayout = (RelativeLayout) findViewById(R.id.hotel_list_linerlayout);
		mapPanel = (RelativeLayout) findViewById(R.id.panelContent);
		listLayout.setVisibility(View.VISIBLE);
		mapPanel.setVisibility(View.GONE);
		pageRangeView = (TextView) findViewById(R.id.tv_from_to);
		nextPageButton = (ImageView) findViewById(R.id.lv_toRight);
		previousPageButton = (ImageView) findViewById(R.id.lv_toLeft);
		bottomConditionLayout = (LinearLayout) findViewById(R.id.layout_bottom_condition);
		bottomConditionMapLayout = (LinearLayout) findViewById(R.id.layout_bottom_condition_map);
		checkInView = (TextView) findViewById(R.id.in_time);
		checkOutView = (TextView) findViewById(R.id.out_time);
		mapModeTips = (TextView) findViewById(R.id.tv_map_mode_tips);
		queryContentView = (TextView) findViewById(R.id.tv_query_content);
		Intent intent = getIntent();
		this.queryMode = intent.getIntExtra(REQUEST_TYPE_KEY, 0);

		// Room-type entry: the dates are read from the intent and validated before any search.
		// Check-out must be after check-in. The stay must be 14 nights or fewer. The check-out
		// date must also pass the 60-day limit. A date that fails shows its message and skips
		// only the search; the list below is still bound.
		roomType: if (this.getIntent().getExtras().containsKey("fromroomtype")) {
			ArrayList<CalendarDate> selectedDays = new ArrayList<CalendarDate>();
			// The extra must hold one or two dates: with one, check-out is the next day, giving a
			// one-night stay; with two, the second is check-out.
			selectedDays = (ArrayList<CalendarDate>) this.getIntent().getSerializableExtra("INTENT_DATE_KEY");
			inputCondition = (HotelSearchCondition) this.getIntent().getSerializableExtra("inputquerycondition");
			// Only one of the two conditions is expected to be set; a null keyword condition
			// selects the location search below.
			nearCondition = (NearbyQueryCondition) this.getIntent().getSerializableExtra("nearquerycondition");
			if (selectedDays.size() > 0) {
				checkInDateInfo = selectedDays.get(0);
				if (selectedDays.size() > 1) {
					checkOutDateInfo = selectedDays.get(1);
				} else {
					checkOutDateInfo = selectedDays.get(0).getNextDay();
				}
			}
			if (!checkInDateInfo.calendar.before(checkOutDateInfo.calendar)) {
				DialogUtils.showLongToast(this, "离店日期必须大于入住日期");
				break roomType;
			}
			if (checkOutDateInfo.month == checkInDateInfo.month && (checkOutDateInfo.day - checkInDateInfo.day) > 14) {
				DialogUtils.showNotice("预定入住超出14天，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", this);
				break roomType;
			}
			// Across a month end the nights are counted as the out-day plus the length of the
			// check-in month minus the in-day. With a 31-day month, checking in on the 25th and
			// out on the 10th gives 10 + 31 - 25 = 16, which is refused.
			if (checkOutDateInfo.month > checkInDateInfo.month) {
				if (checkOutDateInfo.day + CalendarUtils.getDaysInMonth(checkInDateInfo.year, checkInDateInfo.month) - checkInDateInfo.day > 14) {
					DialogUtils.showNotice("预定入住超出14天，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", this);
					break roomType;
				}
			}
			// Today's date is formatted with an offset of 60 - 1 and compared with the check-out
			// date; a result of -1 stops the search.
			if (NetworkUtils.compareDates(NetworkUtils.formatDate(Calendar.getInstance().getTime(),
					"yyyy-MM-dd", 60 - 1), checkOutDateInfo.dateString, "yyyy-MM-dd") == -1) {
				DialogUtils.showNotice("预定60天后的酒店，请直接拨打"
						+ AppConstants.SERVICE_NUMBER_ALT + "预订", this);
				break roomType;
			}
			// requestPage goes back to 1 so the result replaces the list instead of being appended
			// to it.
			if (inputCondition == null) {
				nearCondition.checkInDate = checkInDateInfo.getDateString();
				nearCondition.checkOutDate = checkOutDateInfo.getDateString();
				this.requestPage = 1;
				searchNear();
			} else {
				inputCondition.checkInDate = checkInDateInfo.getDateString();
				inputCondition.checkOutDate = checkOutDateInfo.getDateString();
				this.requestPage = 1;
				searchInput();
			}
		}

		// The mode switch runs even after the room-type block, so a room-type entry that also
		// carries a mode extra starts that mode's own search as well.
		switch (this.queryMode) {
		case 1:
			readInputIntent(intent);
			searchInput();
			break;
		case MODE_NEAR:
			readNearIntent(intent);
			// Location mode starts with sort code "3", the same value setSortAndSearch falls back
			// to when the code is empty.
			sortCode = "3";
			searchNear();
			showCurrentAddress();
			break;
		}
		
		resultList = (PullToRefreshListView) findViewById(R.id.lv_hotel_list);
		// Only pulling past the end of the list triggers the refresh listener.
		resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		resultList.setOnRefreshListener(new HotelQueryListRefreshListener(this));
		hotelListView = resultList.getRefreshableView();

		updateTitleBar();
        // Read after the first search is posted; the address is used only when a filter result
        // rebuilds the location condition.
        SharedPreferences preferences = getSharedPreferences("hotelQueryaddress", Context.MODE_PRIVATE);
        if (!preferences.getString("address", "").equals("")) {
            address = preferences.getString("address", "");
        }
	}

	/**
	 * Sets the map up for zooming and panning only, with rotation, tilt and the compass off,
	 * starts it at zoom 12, and registers click, marker, long-press and status-change listeners
	 * that each hold this activity.
	 */
	private void initMap() {
		mapView = (MapView) findViewById(R.id.mapView_list);
		baiduMap = mapView.getMap();
		mapUiSettings = baiduMap.getUiSettings();
		mapUiSettings.setZoomGesturesEnabled(true);
		mapUiSettings.setScrollGesturesEnabled(true);
		mapUiSettings.setRotateGesturesEnabled(false);
		mapUiSettings.setOverlookingGesturesEnabled(false);
		mapUiSettings.setCompassEnabled(false);
		 baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
	     baiduMap.setOnMapClickListener(new HotelMapClickListener(this));
	     baiduMap.setOnMarkerClickListener(new HotelMarkerClickListener(this));
		baiduMap.setOnMapLongClickListener(new HotelMapLongClickListener2(this));
	    baiduMap.setOnMapStatusChangeListener(new HotelMapStatusListener(this));
	}

	/**
	 * Rebuilds the title on each call, so it follows every change to hotelCount or viewMode. List
	 * mode shows the count, such as "23家酒店", and map mode shows a fixed label. The right button is
	 * fetched again and its text and click listener are reset each time.
	 */
	private void updateTitleBar() {
		TitleBar bar = getTitleBar();
		bar.setTitleWithMoreAndPhone(viewMode == 1 ? "地图模式" : hotelCount + "家酒店",
				"", new HotelQueryToggleClickListener(this), null);
		this.modeToggleButton = bar.getRightOftenButton();

		if (this.viewMode == 1) {
			this.modeToggleButton.setText("列表");
		} else {
			this.modeToggleButton.setText("地图");
		}
		this.modeToggleButton.setOnClickListener(new HotelQueryFilterClickListener(this));
	}

	/**
	 * Click handler for the three map buttons: go to the destination, locate the device, or move
	 * to the next 10-hotel page, wrapping to page 1 after the last.
	 */
	public void mapOnClickLinistener(View v) {
		int buttonId = v.getId();
		switch (buttonId) {
		case R.id.layout_hotel_list_fix_position:
			// A latitude of exactly 0.0 counts as no destination.
			if (targetPoint != null && targetPoint.latitude != 0.0) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(targetPoint));
			} else {
				DialogUtils.showLongToast(this, "请设置目的地");
			}

			break;
		case R.id.layout_hotel_list_curren_position:
			startLocating("1");
			break;
		case R.id.layout_hotel_list_change_others:
			// Pages are rounded up: 23 hotels give 23 / 10 + 1 = 3 pages, and 20 give exactly 2.
			int HotelCounts = Integer.parseInt(hotelCount);
			if (HotelCounts % 10 == 0) {
				pageCount = HotelCounts / 10;
			} else {
				pageCount = HotelCounts / 10 + 1;
			}
			// On the last page, a click wraps to page 1 and shows a toast; the label updates below
			// run only for pages 2 and up.
			if (currentPage < pageCount) {
				currentPage = currentPage + 1;
			} else {
				DialogUtils.showLongToast(HotelQueryList.this, "暂时没有更多新数据,循环显示旧数据!");
				currentPage = 1;
			}
			if (queryMode == MODE_NEAR) {
				if (currentPage >= 2) {
					if (currentPage < pageCount) {
						// Label for a middle page: page 2 reads "11-20". The last page ends at
						// hotelCount instead, so page 3 of 23 hotels reads "21-23".
						pageRangeView.setText(1 + (currentPage - 1) * 10 + "-"+ currentPage * 10);
						nextPageButton.setImageResource(R.drawable.hotel_icon_next_b);
						previousPageButton.setImageResource(R.drawable.hotel_icon_previous_b);
					}
					if (currentPage == pageCount) {
						pageRangeView.setText(1 + (currentPage - 1) * 10 + "-"+ hotelCount);
						nextPageButton.setImageResource(R.drawable.hotel_icon_next_g);
						previousPageButton.setImageResource(R.drawable.hotel_icon_previous_b);
					}
				}
				// Pages up to requestPage are already in hotelList and are only redrawn. The next
				// unseen page increments requestPage and is fetched, and the task's result draws
				// it.
				if (currentPage <= requestPage) {
					showPage(currentPage);
				} else {
					requestPage=requestPage+1;
					searchNear();
				}
			}
			// Same paging for the keyword mode, fetching through searchInput.
			if(queryMode==1){
				if (currentPage >= 2) {								
					if (currentPage < pageCount) {
						pageRangeView.setText(1 + (currentPage - 1) * 10 + "-"+ currentPage * 10);
						nextPageButton.setImageResource(R.drawable.hotel_icon_next_b);
						previousPageButton.setImageResource(R.drawable.hotel_icon_previous_b);
					}
					if (currentPage == pageCount) {
						pageRangeView.setText(1 + (currentPage - 1) * 10 + "-"+ hotelCount);
						nextPageButton.setImageResource(R.drawable.hotel_icon_next_g);
						previousPageButton.setImageResource(R.drawable.hotel_icon_previous_b);
					}
				}
				if (currentPage <= requestPage) {
					showPage(currentPage);
				} else {
					requestPage = requestPage + 1;
					searchInput();
				}
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		// The map view receives the activity's pause, resume and destroy calls, and the analytics
		// page event started in initActivity ends here.
		mapView.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "hotel_list_page");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (baiduMap != null) {
			baiduMap = null;
		}
		// The location client is stopped so it delivers no more fixes to this activity; the map
		// view is destroyed before its reference is dropped.
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		// While the list is showing, the map panel is hidden again; in map mode nothing changes.
		if (listLayout.getVisibility() == View.VISIBLE) {
			listLayout.setVisibility(View.VISIBLE);
			mapPanel.setVisibility(View.GONE);
		}
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Handles the filter screen and the date picker, and acts only on RESULT_OK. A valid filter or
	 * date result ends in a search from page 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_FILTER) {
				// Counts the categories set to something other than "不限": if price and brand are
				// chosen and the rest are left open, the count is 2.
				filterCount = 0;
				selectedPrice = (TextPair) data.getSerializableExtra("Price");
				selectedStar = (StarFilter) data.getSerializableExtra("Star");
				selectedBrand = (KeyValue) data.getSerializableExtra("Brand");
				selectedStyle = (NamedValue) data.getSerializableExtra("Style");
				selectedTheme = (CodeText) data.getSerializableExtra("Theme");
				if (queryMode == 1) {
					// A null star choice or the "不限" row sends the full fixed code list and does
					// not count as a filter.
					if (selectedStar == null || selectedStar.label.equals("不限")) {
						starCodes = "131000,132000,133000,134000,135000,136000";
					} else {
						// "1-2" covers everything up to two stars
						if (selectedStar.level.equals("1-2")) {
							starCodes = StarCodeUtils.buildCodeList(0, 2);
						} else {
							// A single level is passed as both bounds, so "4" asks for exactly
							// level 4.
							Integer minStarLevel = Integer.parseInt(selectedStar.level);
							Integer maxStarLevel = Integer.parseInt(selectedStar.level);
							starCodes = StarCodeUtils.buildCodeList(minStarLevel, maxStarLevel);
						}
						filterCount++;
					}
					if (selectedPrice == null || selectedPrice.first.equals("不限")) {
						priceCode = "";
					} else {
						priceCode = selectedPrice.second;
						filterCount++;
					}
					if (selectedBrand == null || selectedBrand.value.equals("不限")) {
						brandCode = "";
					} else {
						brandCode = selectedBrand.key;
						filterCount++;
					}
					if (selectedStyle == null || selectedStyle.value.equals("不限")) {
						styleCode = "";
					} else {
						styleCode = selectedStyle.name;
						filterCount++;
					}
					if (selectedTheme == null || selectedTheme.text.equals("不限")) {
						themeCode = "";
					} else {
						themeCode = selectedTheme.code;
						filterCount++;
					}
					// A new keyword condition replaces the old one. It is built from cityCode,
					// cityName, checkInDate and checkOutDate, which were saved when the filter
					// button was pressed, and from the codes just computed.
					this.inputCondition = new HotelSearchCondition(
							requestPage.toString(), "10", cityCode, cityName, "", "",
							checkInDate, checkOutDate, "", priceCode, starCodes, styleCode, themeCode, brandCode, "", "", "");
				} else if (queryMode == MODE_NEAR) {
					if (selectedStar == null || selectedStar.label.equals("不限")) {
						starCodes = "131000,132000,133000,134000,135000,136000";
					} else {
						if (selectedStar.level.equals("1-2")) {
							starCodes = StarCodeUtils.buildCodeList(0, 2);
						} else {
							Integer minStarLevel = Integer.parseInt(selectedStar.level);
							Integer maxStarLevel = Integer.parseInt(selectedStar.level);
							starCodes = StarCodeUtils.buildCodeList(minStarLevel, maxStarLevel);
						}
						filterCount++;
					}

					if (selectedPrice == null || selectedPrice.first.equals("不限")) {
						priceCode = "";
					} else {
						priceCode = selectedPrice.second;
						filterCount++;
					}
					if (selectedBrand == null || selectedBrand.value.equals("不限")) {
						brandCode = "";
					} else {
						brandCode = selectedBrand.key;
						filterCount++;
					}
					if (selectedStyle == null || selectedStyle.value.equals("不限")) {
						styleCode = "";
					} else {
						styleCode = selectedStyle.name;
						filterCount++;
					}
					if (selectedTheme == null || selectedTheme.text.equals("不限")) {
						themeCode = "";
					} else {
						themeCode = selectedTheme.code;
						filterCount++;
					}

					// The location condition takes currentPage as its page index and the stored
					// address; the location task writes the coordinates into it before the
					// request.
					this.nearCondition = new NearbyQueryCondition(
							currentPage.toString(), "10", "", "", cityCode,
							cityName, regionCode, checkInDate, checkOutDate,
							priceCode, starCodes, brandCode, "", styleCode, themeCode, address, "");
				}
				// Resets both page counters before searching, so the first page replaces the old
				// list.
				reloadCurrentMode();
			}
			if (requestCode == REQUEST_DATE) {
				ArrayList<CalendarDate> selectedDays = new ArrayList<CalendarDate>();
				selectedDays = (ArrayList<CalendarDate>) data.getExtras()
						.getSerializable("INTENT_DATE_KEY");
				if (selectedDays.size() > 0) {
					checkInDateInfo = selectedDays.get(0);
					if (selectedDays.size() > 1) {
						checkOutDateInfo = selectedDays.get(1);
					} else {
						checkOutDateInfo = selectedDays.get(0).getNextDay();
					}
				}
				// Same checks as the room-type entry in bindViews, written as nested branches;
				// each failure shows its message and leaves the current results in place.
				if (!checkInDateInfo.calendar.before(checkOutDateInfo.calendar)) {
					DialogUtils.showLongToast(this, "离店日期必须大于入住日期");
				} else {
					if (checkOutDateInfo.month == checkInDateInfo.month
							&& (checkOutDateInfo.day - checkInDateInfo.day) > 14) {
						DialogUtils.showNotice("预定入住超出14天，请直接拨打"
								+ AppConstants.SERVICE_NUMBER_ALT + "预订", this);
					} else {
						if (checkOutDateInfo.month > checkInDateInfo.month) {
							if (checkOutDateInfo.day
									+ CalendarUtils.getDaysInMonth(checkInDateInfo.year, checkInDateInfo.month)
									- checkInDateInfo.day > 14) {
								DialogUtils.showNotice("预定入住超出14天，请直接拨打"
										+ AppConstants.SERVICE_NUMBER_ALT + "预订", this);
								// The only early return; the other failures reach the end of the
								// method through the else branches.
								return;
							}
						}
						if (NetworkUtils.compareDates(NetworkUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd", 60 - 1), checkOutDateInfo.dateString, "yyyy-MM-dd") == -1) {
							DialogUtils.showNotice("预定60天后的酒店，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", this);
						} else {
							// A null keyword condition means the location search is active. The
							// new dates go into the active condition, and both counters reset so
							// the result replaces the list.
							if (inputCondition == null) {
								nearCondition.checkInDate = checkInDateInfo.getDateString();
								nearCondition.checkOutDate = checkOutDateInfo.getDateString();
								requestPage = 1;
								currentPage = 1;
								searchNear();
							} else {
								inputCondition.checkInDate = checkInDateInfo.getDateString();
								inputCondition.checkOutDate = checkOutDateInfo.getDateString();
								requestPage = 1;
								currentPage = 1;
								searchInput();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Nothing is searched when queryMode is neither 1 nor MODE_NEAR.
	 */
	private void reloadCurrentMode() {
		if (queryMode == 1) {
			requestPage = 1;
			currentPage = 1;
			searchInput();
		} else if (queryMode == MODE_NEAR) {
			requestPage = 1;
			currentPage = 1;
			searchNear();
		}
	}

	/**
	 * Reads the location condition and copies its coordinates, city name and city id; the extra
	 * must be present, because its fields are read without a null check.
	 */
	public void readNearIntent(Intent intent) {
		this.nearCondition = (NearbyQueryCondition) intent.getSerializableExtra("nearbySubQueryCondition");
		this.searchLatitude = nearCondition.latitude;
		this.searchLongitude = nearCondition.longitude;
		this.cityName = nearCondition.cityName;
		this.cityCode = nearCondition.cityId;
	}

	/**
	 * Reads the keyword condition and copies its city; the extra must be present, because its
	 * fields are read without a null check.
	 */
	public void readInputIntent(Intent intent) {
		this.inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
		this.cityName = inputCondition.cityName;
		this.cityCode = inputCondition.cityId;		
	}

	/**
	 * Posts a StartListTaskRunnable to the root view, so the search starts after the current
	 * main-thread work; callers set the page counters and conditions before calling.
	 */
	public void searchInput() {
		View view = findViewById(R.id.root_hotel_list);
		view.post(new StartListTaskRunnable(this));
	}

	/**
	 * Posts a StartMapTaskRunnable to the root view, so the search starts after the current
	 * main-thread work; callers set the page counters and conditions before calling.
	 */
	public void searchNear() {
		View view = findViewById(R.id.root_hotel_list);
		view.post(new StartMapTaskRunnable(this));
	}

	/**
	 * Redraws markers from hotelList; the slice drawn is chosen by the currentPage field, not by
	 * pageNum.
	 */
	private void showPage(int pageNum) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(30f);
		paint.setFakeBoldText(true);
		drawHotelMarkers(hotelList);
	}
	
	/**
	 * Back in map mode switches to the list, searches again and consumes the key. Back in list
	 * mode finishes the activity and still passes the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (listLayout.getVisibility() == View.GONE) {
				listLayout.setVisibility(View.VISIBLE);
				mapPanel.setVisibility(View.GONE);
				toggleViewMode();
				// A keyword entry without a destination reruns the keyword search; anything else
				// searches from page 1 around the device's last known location.
				if (this.getIntent().getSerializableExtra("InputSubQueryCondition") != null && targetPoint == null) {
					searchInput();
				} else {
					searchLatitude = String.valueOf(MainActivity.currentLocation.getLatitude());
					searchLongitude = String.valueOf(MainActivity.currentLocation.getLongitude());
					currentPage = 1;
					requestPage = 1;
					searchNear();
				}
				return result;
			}
			finish();
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * Any of the three buttons resets both page counters, so a sort or filter applied from a
	 * dialog opened here searches from page 1.
	 */
	public void hotelListBtnClickHandler(View view) {
		currentPage = 1;
		requestPage = 1;
		int clickId = view.getId();
		switch (clickId) {
		case R.id.layout_hotel_list_have_pic:
			Button button = (Button) findViewById(R.id.btn_hotel_list_have_pic);
			// The button text holds the state: pressing flips it and sets imageFlag to match. The
			// open adapter's condition is updated and redrawn in place, without a new request.
			if (button.getText().equals("有图")) {
				MobclickAgent.onEvent(this, "hotel_list_has_picture");
				button.setText("无图");
				Drawable nopic = getResources().getDrawable(
						R.drawable.hotel_list_have_no_picture);
				nopic.setBounds(0, 0, nopic.getMinimumWidth(),
						nopic.getMinimumHeight());
				button.setCompoundDrawables(nopic, null, null, null);
				this.imageFlag = 0;
				if (hotelAdapter != null && hotelAdapter.searchCondition != null) {
					hotelAdapter.searchCondition.imageMode = 0;
					hotelAdapter.notifyDataSetChanged();
				}
			} else if (button.getText().equals("无图")) {
				MobclickAgent.onEvent(this, "hotel_list_no_picture");
				button.setText("有图");
				Drawable havepic = getResources().getDrawable(R.drawable.hotel_list_have_picture);
				havepic.setBounds(0, 0, havepic.getMinimumWidth(), havepic.getMinimumHeight());
				button.setCompoundDrawables(havepic, null, null, null);

				this.imageFlag = 1;
				if (hotelAdapter != null && hotelAdapter.searchCondition != null) {
					hotelAdapter.searchCondition.imageMode = 1;
					hotelAdapter.notifyDataSetChanged();
				}

			} else {
				MobclickAgent.onEvent(this, "hotel-list-unknow");
			}
			break;

		case R.id.layout_hotel_list_sort:	
			// The sort dialog reuses optionLabels, and SortClickListener compares click positions
			// against these three labels.
			optionLabels.clear();
			optionLabels.add("良心推荐");
			optionLabels.add("价格从低到高");
			optionLabels.add("星级从高到低");
			showOptionDialog(1, "");
			MobclickAgent.onEvent(this, "hotel_list_sort");
			break;
		case R.id.layout_hotel_list_filter:
			MobclickAgent.onEvent(this, "hotel_list_choose");

			// City and dates are copied into fields that onActivityResult uses when it builds a
			// new condition. A keyword search that has a destination takes them from the location
			// condition.
			if (this.queryMode == 1 && targetPoint == null) {
				cityCode = inputCondition.cityId;
				cityName = inputCondition.cityName;
				checkInDate = inputCondition.checkInDate;
				checkOutDate = inputCondition.checkOutDate;
			} else if (this.queryMode == MODE_NEAR) {
				cityCode = nearCondition.cityId;
				cityName = nearCondition.cityName;
				checkInDate = nearCondition.checkInDate;
				checkOutDate = nearCondition.checkOutDate;
				regionCode = nearCondition.regionCode;
			} else if (this.queryMode == 1 && targetPoint != null) {
				cityCode = nearCondition.cityId;
				cityName = nearCondition.cityName;
				checkInDate = nearCondition.checkInDate;
				checkOutDate = nearCondition.checkOutDate;
				regionCode = nearCondition.regionCode;
			}

			optionLabels.clear();
			optionLabels.add("价格");
			optionLabels.add("星级");
			optionLabels.add("品牌");
			optionLabels.add("类型");
			optionLabels.add("主题");

			// Each load call overwrites optionItems, so price, loaded last, is what the second
			// column first shows; this matches filterCategory 0 and selectedPriceIndex in
			// showOptionDialog.
			loadThemeOptions();
			loadStyleOptions();
			loadBrandOptions();
			loadStarOptions();
			loadPriceOptions();

			showOptionDialog(2, "筛选");
			// Must run after the dialog is built, because it writes into that dialog's
			// filterSummaryView.
			updateFilterSummary();
			break;
		}
	}

	/**
	 * Stores the sort code for the next request and searches again without touching the page
	 * counters; hotelListBtnClickHandler already reset them when the sort dialog opened.
	 */
	private void setSortAndSearch(String sort) {
		if (queryMode == 1) {
			sortCode = sort;
			searchInput();
		}
		if (queryMode == MODE_NEAR) {
			sortCode = sort;
			if (sortCode.equals("")) {
				sortCode = "3";
			}
			searchNear();
		}
	}

	/**
	 * Redraws all overlays for the current page. All fetched hotels sit in one list, so page p
	 * covers indexes (p - 1) * 10 up to p * 10 or the end of the list; with 23 hotels, page 3
	 * covers indexes 20 to 22.
	 */
	private void drawHotelMarkers(ArrayList<HotelInfo> hotels) {
		if (hotels == null || hotels.size() == 0 || baiduMap == null) {
			return;
		}
		// Clears every earlier overlay, including the previous page's markers, before the new ones
		// are added.
		baiduMap.clear();
		if(targetPoint != null) {			
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.mapicon2);
		    OverlayOptions option = new MarkerOptions()
		        .position(targetPoint)
		        .icon(bitmap).zIndex(-1);
		    baiduMap.addOverlay(option);
		}
		// only the hotels of the current page get a price marker
		for (int i = (currentPage - 1) * 10; i < (hotels.size() >= currentPage * 10 ? currentPage * 10: hotels.size()); i++) {
			HotelInfo hotel = hotels.get(i);
			// A hotel without a latitude or a price gets no marker, because both are parsed as
			// numbers below.
			if (hotel.latitude.equals("") || hotel.price.equals("")) {
				continue;
			}
			
			View v = getLayoutInflater().inflate(R.layout.marker_icom, null);
		    ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    v.setLayoutParams(params);
			Button btn = (Button) v.findViewById(R.id.btn_marker);
			// Each marker is a rendered view whose button shows "¥" followed by the price
			// formatted by NetworkUtils.formatMoney.
			btn.setText("¥" + NetworkUtils.formatMoney(Double.parseDouble(hotels.get(i).price)));
			OverlayOptions option = new MarkerOptions()
					.position(new LatLng(Double.parseDouble(hotels.get(i).latitude),
							Double.parseDouble(hotels.get(i).longitude)))
							.icon(BitmapDescriptorFactory.fromView(v)).zIndex(i);

		
			baiduMap.addOverlay(option);
		}

		// A centre is chosen only while none is set: the last hotel of the current page, such as
		// index 9 on page 1 of 23 hotels, or the last list entry on a short final page.
		if (centerPoint == null && !(hotels.get((hotels.size() >= currentPage * 10 ? currentPage * 10 - 1: hotels.size() - 1)).latitude.equals(""))) {
			centerPoint = new LatLng(Double.parseDouble(hotels.get((hotels.size() >= currentPage * 10 ? currentPage * 10 - 1: hotels.size() - 1)).latitude),
					Double.parseDouble(hotels.get((hotels.size() >= currentPage * 10 ? currentPage * 10 - 1: hotels.size() - 1)).longitude));
		}

		if (this.queryMode == MODE_NEAR) {
			if (firstLoad) {
				// Coordinates longer than 10 characters are cut to six digits after the point:
				// "116.40387397" becomes "116.403873".
				nearCondition.longitude = searchLongitude.length() > 10 ? searchLongitude
						.substring(0, searchLongitude.indexOf(".") + 7)
						: searchLongitude;
				nearCondition.latitude = searchLatitude.length() > 10 ? searchLatitude
						.substring(0, searchLatitude.indexOf(".") + 7)
						: searchLatitude;
				centerPoint = new LatLng(Double.parseDouble(nearCondition.latitude),
						Double.parseDouble(nearCondition.longitude));
				baiduMap.setMapStatus(MapStatusUpdateFactory
						.newLatLng(centerPoint));
				// The first location-mode draw starts a location fix with mark "0"; later draws
				// only recentre on centerPoint.
				startLocating("0");
				this.firstLoad = false;
			} else {
				baiduMap.setMapStatus(MapStatusUpdateFactory
						.newLatLng(centerPoint));
			}
		} else {
			
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
		}
	}

	/**
	 * Level 0 greys all five stars. Levels 1 to 5 light the first n stars and leave the other
	 * stars' backgrounds as they were, so a view set to 0 beforehand ends with exactly n lit
	 * stars.
	 */
	void setStarLevel(View view, int level) {
		switch (level) {
		case 0:
			view.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_star_gray);
			view.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_star_gray);
			view.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_star_gray);
			view.findViewById(R.id.img_star4).setBackgroundResource(
					R.drawable.hotel_star_gray);
			view.findViewById(R.id.img_star5).setBackgroundResource(
					R.drawable.hotel_star_gray);
			break;
		case 1:
			view.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_star_light);
			break;
		case 2:
			view.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_star_light);
			break;
		case 3:
			view.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_star_light);
			break;
		case 4:
			view.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star4).setBackgroundResource(
					R.drawable.hotel_star_light);
			break;
		case 5:
			view.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star4).setBackgroundResource(
					R.drawable.hotel_star_light);
			view.findViewById(R.id.img_star5).setBackgroundResource(
					R.drawable.hotel_star_light);
			break;
		}
	}

	/**
	 * Clears the accumulated hotels and restarts at page 1. The refresh task runs 500 ms later on
	 * the main thread.
	 */
	public void onMapPointSelected(LatLng point) {
		hotelList.clear();
		// The picked point goes into latitudeText and longitudeText, which the tasks prefer over
		// the search fields, and into the search fields as well.
		latitudeText = String.valueOf(point.latitude);
		longitudeText = String.valueOf(point.longitude);
		searchLatitude = latitudeText;
		searchLongitude = longitudeText;
		currentPage = 1;
		requestPage = 1;
		handler.postDelayed(new QueryRefreshTimerTask(this), 500);
	}

	/**
	 * Falls back to the application context's vibrator service if the activity returns none, then
	 * vibrates for 100 ms.
	 */
	public void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null) {
			vibrator = (Vibrator) getApplicationContext().getSystemService(
					Context.VIBRATOR_SERVICE);
		}
		vibrator.vibrate(100);
	}

	/**
	 * Records an analytics event and does nothing else.
	 */
	public void onSearch(View v) {
		MobclickAgent.onEvent(this, "hotel_list_search");

	}

	/**
	 * Opens the search popup for the current city at the top centre of the root view, then hides
	 * the soft keyboard.
	 */
	public void onQuery(View v) {
		queryPopup = new HotelQuerySearchPopup(this, cityName, cityCode);
		queryPopup.showAtLocation(
				(View) findViewById(R.id.root_hotel_list),
				Gravity.TOP
						| Gravity.CENTER_HORIZONTAL, 0, 0);
		NetworkUtils.hideKeyboard(this);
	}

	/**
	 * Every call stops any earlier LocationClient, then creates and starts a new one with bd09ll
	 * coordinates, the type the Baidu map uses. mark is passed through to the listener.
	 */
	private void startLocating(String mark) {

		// Turns on the map's own-location layer before the fix is requested.
		baiduMap.setMyLocationEnabled(true);
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(
				 new QueryLocationListener(this, mark)); 

		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Shows the last known address from MainActivity.currentLocation and posts a HideViewRunnable
	 * for that view 10,000 ms later on a new Handler.
	 */
	public void showCurrentAddress() {
		TextView vAddress = (TextView) findViewById(R.id.tv_addr);
		vAddress.setVisibility(View.VISIBLE);
		vAddress.setText(MainActivity.currentLocation.getAddrStr());
		Handler handler = new Handler();
		handler.postDelayed(new HideViewRunnable(this, vAddress), 10000);
	}

	/**
	 * Switches between the list (viewMode 0) and the map (viewMode 1), keeping the page label,
	 * arrows, title and bottom bars in step with the mode.
	 */
	final void toggleViewMode() {
        if (viewMode == 0) {
            listLayout.setVisibility(View.GONE);
            mapPanel.setVisibility(View.VISIBLE);
            // The introduction screen opens each time the map opens while the FirstHotelMapMain
            // preferences hold no true isFirst flag.
            if (!getSharedPreferences("FirstHotelMapMain", MODE_PRIVATE).getBoolean("isFirst", false)) {
                startActivity(new Intent(this, HotellistFirstActivity.class));
            }

            bottomConditionLayout.setVisibility(View.GONE);
            bottomConditionMapLayout.setVisibility(View.VISIBLE);			
            mapModeTips.setVisibility(View.VISIBLE);
            if (!hotelCount.equals("")) {
                int HotelCounts = Integer.parseInt(hotelCount);
                if (HotelCounts % 10 == 0) {
                    pageCount = HotelCounts / 10;
                } else {
                    pageCount = HotelCounts / 10 + 1;
                }
                // The map page follows the list's scroll position: a first visible row of 25 gives
                // page 25 / 10 + 1 = 3.
                int m = hotelListView.getFirstVisiblePosition();
                if (m / 10 == 0)
                    currentPage = 1;
                else
                    currentPage = m / 10 + 1;
                if (currentPage >= 2) {
                    if (currentPage < pageCount) {
                        pageRangeView.setText(1 + (currentPage - 1) * 10 + "-"
                                + currentPage * 10);
                        nextPageButton
                                .setImageResource(R.drawable.hotel_icon_next_b);
                        previousPageButton
                                .setImageResource(R.drawable.hotel_icon_previous_b);
                    }
                    if (currentPage == pageCount) {
                        pageRangeView.setText(1 + (currentPage - 1) * 10 + "-"
                                + hotelCount);
                        nextPageButton
                                .setImageResource(R.drawable.hotel_icon_next_g);
                    }
                }
                // Page 1 label: "01-10" when there are 10 or more hotels, otherwise "01-" plus the
                // count, such as "01-7" for 7 hotels, with "01-01" for a single hotel; the
                // previous arrow is greyed here.
                if (currentPage == 1) {

                    if (Integer.parseInt(hotelCount) >= 10) {
                        pageRangeView.setText("01-10");
                        nextPageButton
                                .setImageResource(R.drawable.hotel_icon_next_b);
                    } else {
                        if (hotelCount.equals("1")) {
                            pageRangeView.setText("01-01");
                        } else {
                            pageRangeView.setText("01-" + hotelCount);
                        }
                    }
                    previousPageButton
                            .setImageResource(R.drawable.hotel_icon_previous_g);
                }
                // Page 1 is left for the search result to draw; any other page is drawn now from
                // hotelList.
                if (currentPage != 1) {
                    showPage(currentPage);
                }
            }

            viewMode = 1;
            updateTitleBar();
            modeToggleButton.setText("列表");
            hotelCaseLayout.setVisibility(View.GONE);
            // Both branches start a location fix with mark "0"; only the first also clears
            // firstLoad.
            if (this.firstLoad) {
                startLocating("0");
                this.firstLoad = false;
            } else {
                startLocating("0");
            }			
        } else if (viewMode == 1) {
			// Pending map work is cancelled before the list is shown.
			handler.removeCallbacks(pendingRunnable);
            listLayout.setVisibility(View.VISIBLE);
            mapPanel.setVisibility(View.GONE);

            bottomConditionLayout.setVisibility(View.VISIBLE);
            bottomConditionMapLayout.setVisibility(View.GONE);
            mapModeTips.setVisibility(View.GONE);
			// A keyword entry without a destination searches again and scrolls the list to the
			// first row of the page that was shown on the map, so page 3 scrolls to row 20.
			if (this.getIntent().getSerializableExtra("InputSubQueryCondition") != null && targetPoint == null) {
				searchInput();
				showPage(currentPage);
	            hotelListView.setSelection((currentPage - 1) * 10);
			} else if (MainActivity.currentLocation != null) {
				searchLatitude = String.valueOf(MainActivity.currentLocation.getLatitude());
				searchLongitude = String.valueOf(MainActivity.currentLocation.getLongitude());
				baiduMap.clear();
				if (this.inputCondition != null) {
					searchInput();
				} else {
					searchNear();
				}
				showPage(currentPage);
			}
            viewMode = 0;
            updateTitleBar();
            modeToggleButton.setText("地图");
            hotelCaseLayout.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Index 1 builds the one-column sort dialog and index 2 the two-column filter dialog; any
	 * other index leaves the columns as inflated. A new Dialog and a new view are created on every
	 * call.
	 */
	public void showOptionDialog(int index, String title) {
		filterDialog = new Dialog(this, R.style.credit_dialog2);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		filterSortView = inflater.inflate(R.layout.hotel_filter_sort_view, null);
		firstColumnList = (ListView) filterSortView.findViewById(R.id.lv_filter_sort_list_first);
		secondColumnList = (ListView) filterSortView.findViewById(R.id.lv_filter_sort_list_second);
		thirdColumnList = (ListView) filterSortView.findViewById(R.id.lv_filter_sort_list_third);
		filterSummaryView = (TextView) filterSortView.findViewById(R.id.tv_filter_sort_title);

		switch (index) {
		case 1:
			// The sort column opens with sortSelected highlighted, which is the row of the last
			// sort choice.
			sortAdapter = new SortListAdapter(this, optionLabels, null, -1, new SortClickListener(), sortSelected);
			firstColumnList.setAdapter(sortAdapter);
			secondColumnList.setVisibility(View.GONE);
			thirdColumnList.setVisibility(View.GONE);

			filterSortView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.GONE);
			filterSortView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.GONE);

			if (!title.isEmpty()) {
				TextView titleView = (TextView) filterSortView.findViewById(R.id.tv_filter_sort_title);
				titleView.setText(title);
			} else {
				filterSortView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
			}
			ViewGroup.LayoutParams layoutParams = filterSortView.findViewById(R.id.layout_filter_sort).getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			filterSortView.findViewById(R.id.layout_filter_sort).setLayoutParams(layoutParams);
			break;
		case 2:
			// Restores each category's chosen row, with the current field value as the default
			// when nothing is stored.
			SharedPreferences selectedItems = getSharedPreferences("HotelFilterSelectedItem", MODE_PRIVATE);
			selectedPriceIndex = selectedItems.getInt("HotelFilterSelectedPrice", selectedPriceIndex);
			selectedStarIndex = selectedItems.getInt("HotelFilterSelectedStar", selectedStarIndex);
			selectedBrandIndex = selectedItems.getInt("HotelFilterSelectedBrand", selectedBrandIndex);
			selectedStyleIndex = selectedItems.getInt("HotelFilterSelectedStyle", selectedStyleIndex);
			selectedThemeIndex = selectedItems.getInt("HotelFilterSelectedTheme", selectedThemeIndex);

			sortAdapter = new SortListAdapter(this, optionLabels, null, -1, new SortClickListener(), 0);
			sortAdapter.setCheckable(true);
			firstColumnList.setAdapter(sortAdapter);
			// Gives the category column a layout weight of 2 within its row.
			LinearLayout.LayoutParams sortParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2);
			firstColumnList.setLayoutParams(sortParam);

			secondColumnList.setVisibility(View.VISIBLE);
			filterCategory = 0;
			filterAdapter = new SortListAdapter(this, optionItems, null, R.color.C5, new FilterClickListener(), selectedPriceIndex);
			secondColumnList.setAdapter(filterAdapter);

			thirdColumnList.setVisibility(View.GONE);

			filterSortView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.VISIBLE);
			filterSortView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.GONE);

			if (!title.isEmpty()) {
				TextView titleView = (TextView) filterSortView.findViewById(R.id.tv_filter_sort_title);
				titleView.setText(title);
				ImageView cancelButton = (ImageView) filterSortView.findViewById(R.id.img_filter_sort_close);
				cancelButton.setOnClickListener(new DismissPopupClickListener(this));
				ImageView okButton = (ImageView) filterSortView.findViewById(R.id.img_filter_sort_ok);
				okButton.setOnClickListener(new ApplyFilterClickListener2(this));
			} else {
				filterSortView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
			}
			break;
		}
		Drawable drawable = filterSortView.getBackground();
		// Background alpha 204 of 255 is 80% opacity, matching the window alpha of 0.8 set below.
		drawable.setAlpha(204);
		filterDialog.setContentView(filterSortView);
		filterDialog.setCanceledOnTouchOutside(true);
		Window window = filterDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog sits at the bottom of the screen at full width, and its height fits its
		// content.
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		params.x = 0;
		params.y = 0;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.alpha = 0.8f;
		window.setAttributes(params);
		filterDialog.registerForContextMenu(filterSortView);
		filterDialog.show();
	}

	/**
	 * Joins the chosen texts in the order price, star, brand, style, theme. It skips empty entries
	 * and "不限", which it resets to empty. Price "201-400" with star "三星级/舒适" gives
	 * "201-400,三星级/舒适". With nothing chosen, the title shows "筛选".
	 */
	public void updateFilterSummary() {
		filterSummary = "";
		if ("".equals(selectedPriceText) || "不限".equals(selectedPriceText)) {
			selectedPriceText = "";
			filterSummary = "";
		} else {
			filterSummary = selectedPriceText;
		}

		if ("".equals(selectedStarText) || "不限".equals(selectedStarText)) {
			selectedStarText = "";
		} else {
			if ("".equals(filterSummary)) {
				filterSummary = selectedStarText;
			} else {
				filterSummary += "," + selectedStarText;
			}
		}

		if ("".equals(selectedBrandText) || "不限".equals(selectedBrandText)) {
			selectedBrandText = "";
		} else {
			if ("".equals(filterSummary)) {
				filterSummary = selectedBrandText;
			} else {
				filterSummary += "," + selectedBrandText;
			}
		}

		if ("".equals(selectedStyleText) || "不限".equals(selectedStyleText)) {
			selectedStyleText = "";
		} else {
			if ("".equals(filterSummary)) {
				filterSummary = selectedStyleText;
			} else {
				filterSummary += "," + selectedStyleText;
			}
		}

		if ("".equals(selectedThemeText) || "不限".equals(selectedThemeText)) {
			selectedThemeText = "";
		} else {
			if ("".equals(filterSummary)) {
				filterSummary = selectedThemeText;
			} else {
				filterSummary += "," + selectedThemeText;
			}
		}

		if ("".equals(filterSummary)) {
			filterSummaryView.setText("筛选");
		} else {
			filterSummaryView.setText(filterSummary);
		}
	}

	/**
	 * Builds the five price rows once and lists their display texts in optionItems; the second
	 * field of each row is the range sent as priceCode, such as "201-400".
	 */
	public void loadPriceOptions() {
		if (this.priceOptions == null) {
			this.priceOptions = new ArrayList<TextPair>();
			this.priceOptions.add(new TextPair("不限", "50" + "-" + "5000"));
			this.priceOptions.add(new TextPair("200以下", "50" + "-" + "200"));
			this.priceOptions.add(new TextPair("201-400", "201" + "-" + "400"));
			this.priceOptions.add(new TextPair("401-600", "401" + "-" + "600"));
			this.priceOptions.add(new TextPair("600以上", "600" + "-" + "5000"));
		}

		optionItems.clear();

		for (TextPair option : this.priceOptions) {
			optionItems.add(option.first);
		}
	}

	/**
	 * priceOptions is null until loadPriceOptions has run, and the index follows the row order of
	 * that list.
	 */
	protected TextPair getPriceOption(int whichOption) {
		return this.priceOptions.get(whichOption);
	}

	/**
	 * Builds the star rows once. Each row holds a display label and a level, either "1-5", "1-2"
	 * or a single digit, which the filter code turns into starCodes.
	 */
	public void loadStarOptions() {
		if (this.starOptions == null) {
			this.starOptions = new ArrayList<StarFilter>();
			this.starOptions.add(new StarFilter("不限", "1-5"));
			this.starOptions.add(new StarFilter("二星级及以下/经济", "1-2"));
			this.starOptions.add(new StarFilter("三星级/舒适", "3"));
			this.starOptions.add(new StarFilter("四星级/高档", "4"));
			this.starOptions.add(new StarFilter("五星级/豪华", "5"));
		}

		optionItems.clear();

		for (StarFilter option : this.starOptions) {
			optionItems.add(option.label);
		}
	}

	protected StarFilter getStarOption(int whichOption) {
		return this.starOptions.get(whichOption);
	}

	/**
	 * Builds the brand rows once. The first row has an empty key and the value "不限", which leaves
	 * brandCode empty; every other row sends its key as brandCode.
	 */
	public void loadBrandOptions() {
		if (this.brandOptions == null) {
			this.brandOptions = new ArrayList<KeyValue>();
			this.brandOptions.add(new KeyValue("", "不限"));
			this.brandOptions.add(new KeyValue("10180", "汉庭酒店连锁"));
			this.brandOptions.add(new KeyValue("10053", "如家快捷酒店"));
			this.brandOptions.add(new KeyValue("10049", "莫泰168连锁旅店"));
			this.brandOptions.add(new KeyValue("10050", "锦江之星旅馆连锁"));
			this.brandOptions.add(new KeyValue("10024", "速8酒店连锁"));
			this.brandOptions.add(new KeyValue("10043", "格林豪泰酒店"));
			this.brandOptions.add(new KeyValue("10051", "欣燕都旅馆连锁"));
			this.brandOptions.add(new KeyValue("14000", "布丁酒店连锁"));
			this.brandOptions.add(new KeyValue("11000", "桔子酒店"));
			this.brandOptions.add(new KeyValue("12800", "宜必思酒店"));
			this.brandOptions.add(new KeyValue("11400", "星程酒店"));
			this.brandOptions.add(new KeyValue("10023", "丽兹卡尔顿 "));
			this.brandOptions.add(new KeyValue("10042", "凯宾斯基酒店连锁"));
			this.brandOptions.add(new KeyValue("10073", "希尔顿酒店"));
			this.brandOptions.add(new KeyValue("10074", "万豪酒店集团"));
			this.brandOptions.add(new KeyValue("10075", "香格里拉酒店集团"));
			this.brandOptions.add(new KeyValue("10076", "凯悦国际"));
			this.brandOptions.add(new KeyValue("10080", "首旅建国饭店管理公司"));
			this.brandOptions.add(new KeyValue("10054", "洲际酒店"));
			this.brandOptions.add(new KeyValue("10070", "马哥孛罗酒店集团"));
		}

		optionItems.clear();

		for (KeyValue option : this.brandOptions) {
			optionItems.add(option.value);
		}
	}

	protected KeyValue getBrandOption(int whichOption) {
		return this.brandOptions.get(whichOption);
	}

	/**
	 * Builds the style rows once; each row's name is sent as styleCode and its value is displayed,
	 * with the first row being "不限".
	 */
	public void loadStyleOptions() {
		if (this.styleOptions == null) {
			this.styleOptions = new ArrayList<NamedValue>();
			this.styleOptions.add(new NamedValue("", "不限"));
			this.styleOptions.add(new NamedValue("342900", "客栈"));
			this.styleOptions.add(new NamedValue("343100", "别墅"));
			this.styleOptions.add(new NamedValue("343300", "招待所"));
			this.styleOptions.add(new NamedValue("343400", "公寓型"));
			this.styleOptions.add(new NamedValue("343500", "商务型"));
			this.styleOptions.add(new NamedValue("343600", "农家乐"));
			this.styleOptions.add(new NamedValue("343700", "四合院"));
			this.styleOptions.add(new NamedValue("343800", "会议型"));
			this.styleOptions.add(new NamedValue("343801", "经济型"));
			this.styleOptions.add(new NamedValue("343802", "豪华型"));
			this.styleOptions.add(new NamedValue("343900", "顶级豪华"));
			this.styleOptions.add(new NamedValue("344000", "家庭旅馆"));
			this.styleOptions.add(new NamedValue("344100", "青年旅社"));
			this.styleOptions.add(new NamedValue("344200", "精品酒店"));
			this.styleOptions.add(new NamedValue("344201", "休闲度假"));
			this.styleOptions.add(new NamedValue("344300", "主题酒店"));
		}

		optionItems.clear();

		for (NamedValue option : this.styleOptions) {
			optionItems.add(option.value);
		}
	}

	protected NamedValue getStyleOption(int whichOption) {
		return this.styleOptions.get(whichOption);
	}

	/**
	 * Builds the theme rows once; each row's code is sent as themeCode and its text is displayed,
	 * with the first row being "不限".
	 */
	public void loadThemeOptions() {
		if (this.themeOptions == null) {
			this.themeOptions = new ArrayList<CodeText>();
			this.themeOptions.add(new CodeText("", "不限"));
			this.themeOptions.add(new CodeText("344400", "情侣酒店"));
			this.themeOptions.add(new CodeText("344500", "园林庭院"));
			this.themeOptions.add(new CodeText("344600", "海景主题"));
			this.themeOptions.add(new CodeText("344700", "温泉酒店"));
			this.themeOptions.add(new CodeText("344800", "聚会做饭"));
			this.themeOptions.add(new CodeText("344900", "时尚浪漫"));
			this.themeOptions.add(new CodeText("345000", "培训学习"));
			this.themeOptions.add(new CodeText("345100", "亲子出游"));
			this.themeOptions.add(new CodeText("345200", "艺术主题"));
			this.themeOptions.add(new CodeText("345300", "夜店主题"));
			this.themeOptions.add(new CodeText("345400", "游乐园周边"));
			this.themeOptions.add(new CodeText("345500", "高尔夫酒店"));
			this.themeOptions.add(new CodeText("345600", "滑雪"));
		}

		optionItems.clear();

		for (CodeText option : this.themeOptions) {
			optionItems.add(option.text);
		}
	}

	protected CodeText getThemeOption(int whichOption) {
		return this.themeOptions.get(whichOption);
	}

	/**
	 * Builds the same codes as the filter branch of onActivityResult, but writes them into the
	 * existing condition of the active mode, so its other fields, such as city, dates and
	 * coordinates, stay as they were. It then reloads from page 1.
	 */
	public void applyFilterSelection(TextPair priceSelect, StarFilter starSelect, KeyValue brandSelect, NamedValue styleSelect,CodeText themeSelect) {
		filterCount = 0;
		this.selectedPrice = priceSelect;
		this.selectedStar = starSelect;
		this.selectedBrand = brandSelect;
		this.selectedStyle = styleSelect;
		this.selectedTheme = themeSelect;
		if (queryMode == 1) {
			if (starSelect == null || starSelect.label.equals("不限")) {
				starCodes = "131000,132000,133000,134000,135000,136000";
			} else {
				if (starSelect.level.equals("1-2")) {
					starCodes = StarCodeUtils.buildCodeList(0, 2);
				} else {
					Integer minStarLevel = Integer.parseInt(starSelect.level);
					Integer maxStarLevel = Integer.parseInt(starSelect.level);
					starCodes = StarCodeUtils.buildCodeList(minStarLevel,
							maxStarLevel);
				}
				filterCount++;
			}

			if (priceSelect == null || priceSelect.first.equals("不限")) {
				priceCode = "";
			} else {
				priceCode = priceSelect.second;
				filterCount++;
			}

			if (brandSelect == null || brandSelect.value.equals("不限")) {
				brandCode = "";
			} else {
				brandCode = brandSelect.key;
				filterCount++;
			}
			if (this.selectedStyle == null
					|| this.selectedStyle.value.equals("不限")) {
				styleCode = "";
			} else {
				styleCode = this.selectedStyle.name;
				filterCount++;
			}
			if (this.selectedTheme == null
					|| this.selectedTheme.text.equals("不限")) {
				themeCode = "";
			} else {
				themeCode = this.selectedTheme.code;
				filterCount++;
			}
			// Only these five fields change in the keyword condition.
			this.inputCondition.priceRange = priceCode;
			this.inputCondition.starCodes = starCodes;
			this.inputCondition.brandCode = brandCode;
			this.inputCondition.styleCode = styleCode;
			this.inputCondition.themeCode = themeCode;
		} else if (queryMode == MODE_NEAR) {
			if (starSelect == null || starSelect.label.equals("不限")) {
				starCodes = "131000,132000,133000,134000,135000,136000";
			} else {
				if (starSelect.level.equals("1-2")) {
					starCodes = StarCodeUtils.buildCodeList(0, 2);
				} else {
					Integer minStarLevel = Integer.parseInt(starSelect.level);
					Integer maxStarLevel = Integer.parseInt(starSelect.level);
					starCodes = StarCodeUtils.buildCodeList(minStarLevel,
							maxStarLevel);
				}
				filterCount++;
			}

			if (priceSelect == null || priceSelect.first.equals("不限")) {
				priceCode = "";
			} else {
				priceCode = priceSelect.second;
				filterCount++;
			}
			if (brandSelect == null || brandSelect.value.equals("不限")) {
				brandCode = "";
			} else {
				brandCode = brandSelect.key;
				filterCount++;
			}
			if (this.selectedStyle == null
					|| this.selectedStyle.value.equals("不限")) {
				styleCode = "";
			} else {
				styleCode = this.selectedStyle.name;
				filterCount++;
			}
			if (this.selectedTheme == null
					|| this.selectedTheme.text.equals("不限")) {
				themeCode = "";
			} else {
				themeCode = this.selectedTheme.code;
				filterCount++;
			}
			this.nearCondition.priceRange = priceCode;
			this.nearCondition.starCodes = starCodes;
			this.nearCondition.brandCode = brandCode;
			this.nearCondition.styleCode=styleCode;
			this.nearCondition.themeCode=themeCode;
		}
		reloadCurrentMode();
	}
	/**
	 * Search task driven by the keyword condition: queryHotels runs on the worker thread and
	 * showResult on the main thread. onPreExecute fills the date views from inputCondition, so
	 * that condition must be set before the task starts.
	 */
	public class NearSearchTask extends AsyncTask {
		final HotelQueryList hotelQueryList = HotelQueryList.this;
		Dialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {
			return queryHotels((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((ResultList) result);
		}

		/**
		 * With a map point, copies the keyword condition into a new location condition and
		 * searches around latitudeText and longitudeText, or around the search fields when those
		 * are null. Without a keyword condition it returns null, which showResult reports as no
		 * result.
		 */
		protected ResultList queryHotels(Void... params) {
			ResultList result = null;
			if (hasMapPoints) {
				nearCondition = new NearbyQueryCondition(requestPage.toString(),"10", "", "", inputCondition.cityId, inputCondition.cityName, "5", inputCondition.checkInDate, inputCondition.checkOutDate,
						inputCondition.priceRange, inputCondition.starCodes, inputCondition.brandCode, inputCondition.keyword, inputCondition.styleCode, inputCondition.themeCode, inputCondition.address, inputCondition.remark);
				nearCondition.pageIndex = requestPage.toString();
				nearCondition.sortType = sortCode;

				if (longitudeText != null && latitudeText != null) {
					nearCondition.longitude = longitudeText.length() > 10? longitudeText.substring(0, longitudeText.indexOf(".") + 7) : longitudeText;
					nearCondition.latitude = latitudeText.length() > 10? latitudeText.substring(0, latitudeText.indexOf(".") + 7) : latitudeText;
				} else {
					nearCondition.longitude = searchLongitude.length() > 10? searchLongitude.substring(0, searchLongitude.indexOf(".") + 7): searchLongitude;
					nearCondition.latitude = searchLatitude.length() > 10? searchLatitude.substring(0, searchLatitude.indexOf(".") + 7) : searchLatitude;
				}

				result = HotelApi.searchHotelsOnMap(nearCondition);
			} else if (inputCondition == null) {
				result = null;
			} else {
				inputCondition.pageIndex = requestPage.toString();
				inputCondition.sortType = sortCode;
				result = HotelApi.searchHotelsSimple(inputCondition);
			}
			return result;
		}
		/**
		 * The checks run in order. A description of "0" means no hotels and clears the map. A
		 * result with selected set shows the slow-network text. Null shows the no-result text. A
		 * non-empty list is displayed. Anything else, such as an empty later page, shows "没有更多数据".
		 */
		protected void showResult(ResultList result) {
			resultList.onRefreshComplete();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (result != null && result.description.equals("0")) {
				warnView.setVisibility(View.VISIBLE);
				hotelListView.setVisibility(View.GONE);
				DialogUtils.showToast(HotelQueryList.this, "没有符合的酒店", true);
				pageRangeView.setText("0");
				nextPageButton.setImageResource(R.drawable.hotel_icon_next_g);
				previousPageButton.setImageResource(R.drawable.hotel_icon_previous_g);
				hotelCount = result.description;
				updateTitleBar();				
				baiduMap.clear();
				return;
			} else if (result != null&& result.selected == true) {
				DialogUtils.showToast(HotelQueryList.this, HotelQueryList.this.getResources().getString(R.string.network_slow_info), true);
				return;
			} else if (result == null) {
				DialogUtils.showToast(HotelQueryList.this, HotelQueryList.this.getResources().getString(R.string.no_result), true);
				return;
			} else if (result != null && result.list != null&& result.list.size() != 0) {
				hotelCount = result.description;
				updateTitleBar();
				mapModeTips.setText("共找到" + hotelCount + "家酒店");
				hotelListView.setVisibility(View.VISIBLE);
				warnView.setVisibility(View.INVISIBLE);
				// A page-1 result replaces the adapter and clears hotelList; later pages are
				// appended, so hotelList holds every page fetched since the last page 1.
				if (requestPage == 1) {
					hotelList.clear();
					// Fewer than 10 hotels give a label such as "01-07" for 7, with both arrows
					// grey. A count of exactly 10 also greys the next arrow, because there is no
					// second page.
					if (Integer.parseInt(hotelCount) < 10) {
						pageRangeView.setText("01-0" + hotelCount);
						nextPageButton.setImageResource(R.drawable.hotel_icon_next_g);
						previousPageButton.setImageResource(R.drawable.hotel_icon_previous_g);

					} else {
						pageRangeView.setText("01-10");
						previousPageButton.setImageResource(R.drawable.hotel_icon_previous_g);
						if (hotelCount.equals("10")) {
							nextPageButton.setImageResource(R.drawable.hotel_icon_next_g);
						} else {
							nextPageButton.setImageResource(R.drawable.hotel_icon_next_b);
						}
					}
					inputCondition.imageMode= imageFlag;
					hotelAdapter = new HotelListAdapter(HotelQueryList.this,
							result.list, inputCondition,
							1);
					
				hotelListView
							.setOnItemClickListener(new HotelQueryDateItemClickListener(
									this));					
					hotelListView.setAdapter(hotelAdapter);
					} else {
					hotelAdapter.appendHotels(result.list);
					hotelAdapter.notifyDataSetChanged();
				}
				// Equal check-in and check-out dates still show the results, but the user is
				// warned.
				if (inputCondition.checkInDate .equals(inputCondition.checkOutDate) ) {
					DialogUtils.showLongToast(getApplicationContext(),"离店日期必须大于入住日期,请选择离店日期");
				}
				for (int i = 0; i < result.list.size(); i++) {
					hotelList.add(result.list.get(i));
				}
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				paint.setTextSize(30f);
				paint.setFakeBoldText(true);
				Drawable d = getResources().getDrawable(R.drawable.hotel_map_price_bg);
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				// Draws the current page's markers from the whole accumulated list.
				drawHotelMarkers(hotelList);

			} else {
				DialogUtils.showLongToast(HotelQueryList.this, "没有更多数据");
			}
		}

		@Override
		protected void onPreExecute() {
			AutoRefreshableListView.isLoading = false;
			nextPageButton.setClickable(true);
			// The loading dialog appears for page 1 or in map mode, not for list pages loaded by
			// pulling.
			if (currentPage == 1 || viewMode == 1) {
				progressDialog = DialogUtils.showLoadingDialog(HotelQueryList.this,this);

			}
			// Dates are shown without their first five characters, so a yyyy-MM-dd value keeps
			// only its MM-dd part.
			checkInView.setText(StringUtils
					.substringRange(inputCondition.checkInDate , 5, inputCondition.checkInDate.length()));
			checkOutView.setText(StringUtils.substringRange(inputCondition.checkOutDate, 5,
					inputCondition.checkOutDate.length()));
			if (filterDialog != null) {
				if (filterDialog.isShowing()) {
					filterDialog.dismiss();
				}
			}
			super.onPreExecute();
		}

	}

	/**
	 * Search task for the location condition. It always searches the map around latitudeText and
	 * longitudeText, or around the search fields when those are null, and builds a keyword-style
	 * condition for the list adapter and item clicks.
	 */
	class HotelSearchTask extends AsyncTask {
		final HotelQueryList hotelQueryList = HotelQueryList.this;
		Dialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {
			return queryHotels((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((ResultList) result);
		}

		@Override
		protected void onPreExecute() {
			nextPageButton.setClickable(true);
			// Shows the loading dialog for the first requested page or in map mode.
			if (requestPage == 1 || viewMode == 1) {
				progressDialog = DialogUtils.showLoadingDialog(HotelQueryList.this, this);
			}
			checkInView.setText(StringUtils.substringRange(nearCondition.checkInDate, 5,
					nearCondition.checkInDate.length()));
			checkOutView.setText(StringUtils.substringRange(nearCondition.checkOutDate, 5,
					nearCondition.checkOutDate.length()));
			if (filterDialog != null) {
				if (filterDialog.isShowing()) {
					filterDialog.dismiss();
				}
			}
			super.onPreExecute();
		}

		protected ResultList queryHotels(Void... params) {

			// The page index and sort code are written just before the request, so changes made
			// before the task was posted take effect.
			nearCondition.pageIndex = requestPage.toString();
			nearCondition.sortType = sortCode;
			if (longitudeText != null && latitudeText != null) {
				nearCondition.longitude = longitudeText.length() > 10 ? longitudeText
						.substring(0, longitudeText.indexOf(".") + 7)
						: longitudeText;
				nearCondition.latitude = latitudeText.length() > 10 ? latitudeText
						.substring(0, latitudeText.indexOf(".") + 7)
						: latitudeText;
			} else {
				nearCondition.longitude = searchLongitude.length() > 10 ? searchLongitude
						.substring(0, searchLongitude.indexOf(".") + 7)
						: searchLongitude;
				nearCondition.latitude = searchLatitude.length() > 10 ? searchLatitude
						.substring(0, searchLatitude.indexOf(".") + 7)
						: searchLatitude;
			}

			ResultList result = HotelApi.searchHotelsOnMap(nearCondition);
			return result;
		}

		protected void showResult(ResultList result) {
			resultList.onRefreshComplete();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (result != null && result.description.equals("0")) {
				warnView.setVisibility(View.VISIBLE);
				hotelListView.setVisibility(View.GONE);
				DialogUtils.showToast(HotelQueryList.this, "没有符合的酒店", true);
				pageRangeView.setText("0");
				nextPageButton.setImageResource(R.drawable.hotel_icon_next_g);
				previousPageButton
						.setImageResource(R.drawable.hotel_icon_previous_g);
				hotelCount = result.description;
				updateTitleBar();
				baiduMap.clear();
				
				return;
			} else if (result != null && result.selected == true) {
				DialogUtils.showToast(HotelQueryList.this, HotelQueryList.this
						.getResources().getString(R.string.network_slow_info),
						true);
				return;
			} else if (result == null) {
				DialogUtils.showToast(HotelQueryList.this, HotelQueryList.this
						.getResources().getString(R.string.no_result), true);
			} else if (result != null && result.list != null
					&& result.list.size() != 0) {
				hotelCount = result.description;
				updateTitleBar();
				mapModeTips.setText("共找到" + hotelCount + "家酒店");
				warnView.setVisibility(View.GONE);
				hotelListView.setVisibility(View.VISIBLE);
				if (requestPage == 1) {
					hotelList.clear();
					if (Integer.parseInt(hotelCount) < 10) {
						pageRangeView.setText("01-0" + hotelCount);
						nextPageButton
								.setImageResource(R.drawable.hotel_icon_next_g);
						previousPageButton
								.setImageResource(R.drawable.hotel_icon_previous_g);

					} else {
						pageRangeView.setText("01-10");
						previousPageButton
								.setImageResource(R.drawable.hotel_icon_previous_g);
						if (hotelCount.equals("10")) {
							nextPageButton
									.setImageResource(R.drawable.hotel_icon_next_g);
						} else {
							nextPageButton
									.setImageResource(R.drawable.hotel_icon_next_b);
						}
					}
					// The adapter and item clicks need a keyword-style condition, so one is built
					// from the location condition's city, keyword and dates together with the
					// current price, star and brand codes.
					HotelSearchCondition condition = new HotelSearchCondition(
							"1", "10", nearCondition.cityId, nearCondition.cityName,
							nearCondition.keyword, "", "",
							"", "", nearCondition.checkInDate,
							nearCondition.checkOutDate, "200", "5000", "132000",
							"136000", priceCode, starCodes, "",
							brandCode, nearCondition.styleCode, 1);
					condition.imageMode= imageFlag;
					hotelAdapter = new HotelListAdapter(HotelQueryList.this,
							result.list, condition,0);
					hotelListView
							.setOnItemClickListener(new HotelQueryListItemClickListener(
									this, condition));
					hotelListView.setAdapter(hotelAdapter);
				} else {
					// Later pages go to cardAdapter when one is set, and otherwise to
					// hotelAdapter.
					if (cardAdapter != null) {
						cardAdapter.addHotels(result.list);
						cardAdapter.notifyDataSetChanged();
					} else if (hotelAdapter != null) {
						hotelAdapter.appendHotels(result.list);
						hotelAdapter.notifyDataSetChanged();

					}

				}
				for (int i = 0; i < result.list.size(); i++) {
					hotelList.add(result.list.get(i));
				}
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				paint.setTextSize(18f);
				paint.setFakeBoldText(true);
				Drawable d = getResources().getDrawable(R.drawable.hotel_map_price_bg);
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

				// Each successful location result sets zoom 15, replacing the 12 set by initMap or
				// the 14 set by onNewIntent.
				if (baiduMap != null)
					baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
				drawHotelMarkers(hotelList);
			} else {
				DialogUtils.showLongToast(HotelQueryList.this, "没有更多数据");
			}
		}
	}

    // Hides the header and bottom bars on an upward swipe and shows them again on a downward swipe.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event reaches the views first; the swipe check below only reads it.
        super.dispatchTouchEvent(event);
        int action = event.getAction();
        float y = event.getY();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move is measured against the previous event, not against the touch-down
                // point.
                float dy = Math.abs(y - lastTouchY);
                float dx = Math.abs(x - lastTouchX);
                boolean downSide = y > lastTouchY ? true : false;
                lastTouchY = y;
                lastTouchX = x;
                // Only list mode with more than 8 rows reacts; a shorter list or the map never
                // hides the bars.
                if (hotelListView.getAdapter() == null || viewMode == 1 || hotelListView.getAdapter().getCount() <= 8) {
                    break;
                }
                // A step counts as vertical when it moves under 8 px sideways and over 3 px up or
                // down. Moving down shows hidden bars, and moving up hides visible ones.
                if (dx < 8 && dy > 3 && toolbarHidden && downSide) {
                    hotelCaseLayout.startAnimation(scrollInAnim);
                    bottomConditionLayout.startAnimation(slideInAnim);
                    // The list's bottom margin follows the bar's measured height, so the bar does
                    // not cover the last rows while it is shown.
                    setMarginBottom(hotelListView, bottomConditionLayout.getMeasuredHeight());
                    hotelCaseLayout.setVisibility(View.VISIBLE);
                    bottomConditionLayout.setVisibility(View.VISIBLE);
                } else if (dx < 8 && dy > 3 && !toolbarHidden && !downSide) {
                    hotelCaseLayout.startAnimation(scrollOutAnim);
                    bottomConditionLayout.startAnimation(slideOutAnim);
                    hotelCaseLayout.setVisibility(View.GONE);
                    setMarginBottom(hotelListView, 0);
                    bottomConditionLayout.setVisibility(View.GONE);
                } else {
                    break;
                }
                // Reached only after one of the two animations has run, so the flag stays in step
                // with what is on screen.
                toolbarHidden = !toolbarHidden;
                break;
            default:
                break;
        }
        return false;
    }
	/**
	 * Handles first-column clicks in both dialogs, telling rows apart by comparing the position
	 * with indexOf of fixed labels. Sort rows set sortSelected and search with code "1", "2" or
	 * "7". Filter rows load their category into optionItems and highlight its saved row.
	 */
	class SortClickListener implements SortListAdapter.SortItemClickListener {

		@Override
		public void onClick(int position, View v) {
			// Remembered so that FilterClickListener knows which list a second-column position
			// indexes.
			filterCategory = position;
			sortAdapter.setSelectedIndex(filterCategory);
			sortAdapter.notifyDataSetChanged();

			if (position == optionLabels.indexOf("价格从低到高")) {
				MobclickAgent.onEvent(HotelQueryList.this,"hotel_list_sort_low");
				sortSelected = position;
				setSortAndSearch("1");
			} else if (position == optionLabels.indexOf("星级从高到低")) {
				MobclickAgent.onEvent(HotelQueryList.this,"hotel_list_sort_hight");
				sortSelected = position;
				setSortAndSearch("2");
			} else if (position == optionLabels.indexOf("良心推荐")) {
				MobclickAgent.onEvent(HotelQueryList.this,"hotel_list_sort_defoult");
				sortSelected = position;
				setSortAndSearch("7");
			} else if (position == optionLabels.indexOf("价格")) {
				loadPriceOptions();
				filterAdapter.setSelectedIndex(selectedPriceIndex);
				filterAdapter.notifyDataSetChanged();
			} else if (position == optionLabels.indexOf("星级")) {
				loadStarOptions();
				filterAdapter.setSelectedIndex(selectedStarIndex);
				filterAdapter.notifyDataSetChanged();
			} else if (position == optionLabels.indexOf("品牌")) {
				loadBrandOptions();
				filterAdapter.setSelectedIndex(selectedBrandIndex);
				filterAdapter.notifyDataSetChanged();
			} else if (position == optionLabels.indexOf("类型")) {
				loadStyleOptions();
				filterAdapter.setSelectedIndex(selectedStyleIndex);
				filterAdapter.notifyDataSetChanged();
			} else if (position == optionLabels.indexOf("主题")) {
				loadThemeOptions();
				filterAdapter.setSelectedIndex(selectedThemeIndex);
				filterAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Stores the second-column position as the chosen row of the current category, looks up that
	 * row's display text and refreshes the summary title; no search runs here.
	 */
	class FilterClickListener implements SortListAdapter.SortItemClickListener {

		@Override
		public void onClick(int position, View v) {
			if (filterCategory == optionLabels.indexOf("价格")) {
				selectedPriceIndex = position;
				filterAdapter.setSelectedIndex(selectedPriceIndex);
				filterAdapter.notifyDataSetChanged();
				TextPair option = getPriceOption(selectedPriceIndex);
				selectedPriceText = option.first;
				updateFilterSummary();
			} else if (filterCategory == optionLabels.indexOf("星级")) {
				selectedStarIndex = position;
				filterAdapter.setSelectedIndex(selectedStarIndex);
				filterAdapter.notifyDataSetChanged();
				StarFilter option = getStarOption(selectedStarIndex);
				selectedStarText = option.label;
				updateFilterSummary();
			} else if (filterCategory == optionLabels.indexOf("品牌")) {
				selectedBrandIndex = position;
				filterAdapter.setSelectedIndex(selectedBrandIndex);
				filterAdapter.notifyDataSetChanged();
				KeyValue option = getBrandOption(selectedBrandIndex);
				selectedBrandText = option.value;
				updateFilterSummary();
			} else if (filterCategory == optionLabels.indexOf("类型")) {
				selectedStyleIndex = position;
				filterAdapter.setSelectedIndex(selectedStyleIndex);
				filterAdapter.notifyDataSetChanged();
				NamedValue option = getStyleOption(selectedStyleIndex);
				selectedStyleText = option.value;
				updateFilterSummary();
			} else if (filterCategory == optionLabels.indexOf("主题")) {
				selectedThemeIndex = position;
				filterAdapter.setSelectedIndex(selectedThemeIndex);
				filterAdapter.notifyDataSetChanged();
				CodeText option = getThemeOption(selectedThemeIndex);
				selectedThemeText = option.text;
				updateFilterSummary();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// "points" holds latitude then longitude. Without it the whole activity is rebuilt from the
		// new intent. With it, hasMapPoints switches the keyword task to a map search around that
		// point.
		double points[] = intent.getDoubleArrayExtra("points");
		if (points == null) {
			setIntent(intent);
			this.initActivity();
		} else {
			// Both counters reset, so the result replaces the list.
			this.currentPage = 1;
			this.requestPage = 1;
			this.latitudeText = points[0] + "";
			this.longitudeText = points[1] + "";
			// drawHotelMarkers fills centerPoint only when it is null, so this point stays the map
			// centre, except on a first location-mode draw.
			this.centerPoint = new LatLng(points[0], points[1]);
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
			this.hasMapPoints = true;
			this.updateTitleBar();
			switch (queryMode) {
			case 1:
				searchInput();
				break;
			case MODE_NEAR:				
				searchNear();
				break;
			}
		}
	}
}
