/*
 * Shows one hotel's header details, its room types and its picture count, and lets the user change
 * dates, share the hotel or add it to favorites. onCreate and onNewIntent both call initViews,
 * which reads the launch intent; INTENT_REQUEST_KEY decides which extras fill the hotel and date
 * fields. refreshLayout then posts a RoomTypeLoadRunnable on the root view. The inner AsyncTask
 * classes query HotelApi, HotelPictureApi or ShareHelper off the main thread and bind the results
 * to views in onPostExecute. Dates picked in another screen return through onActivityResult, which
 * writes them into whichever search condition is present and calls refreshLayout again.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.ShareHelper;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.common.model.ShareInfo;
import cn.com.belvirio.activity.hotel.adapter.RoomListAdapter;
import cn.com.belvirio.activity.hotel.adapter.RoomTypeAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.api.HotelPictureApi;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.activity.hotel.model.HotelDetail2;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelDetail;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.NewHotelRoomType;
import cn.com.belvirio.activity.hotel.model.NewRoomType;
import cn.com.belvirio.ui.CommnetScrollView;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DatePickerDialog2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 酒店房型列表
 * </p>
 */
@SuppressLint("NewApi")
public class RoomTypeActivity extends BaseActivity implements CommnetScrollView.ScrollListener {

	private static final String TAG = RoomTypeActivity.class.getSimpleName();
	/**
	 * Read from INTENT_REQUEST_KEY in initViews, defaulting to 0. It chooses which extras
	 * initViews reads and which intent the nearby-hotel button builds, and it is forwarded to
	 * IntruductionActivity.
	 */
	int requestType;

	private Intent intent;

	TextView stayNightsText;
	TextView checkInTimeText;
	private RelativeLayout timeInfoLayout;
	private TextView starLevelText;

	private TextView hotelNameText;
	private TextView hotelAddressText;
	RoomTypePopup roomTypePopup;
	/**
	 * Same value as the case 22 handled in onActivityResult, which changes no dates but still
	 * falls through to the favorite step after the switch.
	 */
	int dateRequestCode = 22;
	private TextView roomCountText;
	private TextView commentScoreText;
	private TextView commentScoreLabel;
	private TextView commentCountText;
	ImageView hotelIconView;

	private TextView noRoomsText;

	String hotelName;
	String hotelId = "";
	/**
	 * Starts empty rather than null so that ShareInfoTask's equals("") check can run; in that case
	 * it sends "0" in place of a city id.
	 */
	String cityId = "";
	private String cityName;
	private int starLevel;
	String hotelCode;
	private String hotelType;
	String hotelAddress;
	String hotelRegion;
	String hotelTag;

	/**
	 * Instance field, while checkInDate is static; the two are always assigned together wherever
	 * dates change.
	 */
	public String checkOutDate;

	private ListHeightHandler listHeightHandler;
	// 酒店列表页，点击列表项的索引
	private int itemIndex;
	/**
	 * Set only in onNewIntent from the BREAK_POINT_HOTEL_BOOKING extra, so after onCreate it stays
	 * "". A missing extra makes it null, and the equals test in showHotelDetail then yields false.
	 */
	private String breakPointBooking = "";

	private ImageButton favoriteButton;

	// 酒店列表页传递的参数
	ArrayList<HotelInfo> hotelBaseList = null;
	ArrayList<HotelInfo> nearbyHotelList = null;

	/**
	 * Non-null after request types 2, 4, 5 and 333. onActivityResult treats null as meaning the
	 * screen came from the nearby list (type 3) and updates nearbySearchCondition instead.
	 */
	public HotelSearchCondition inputCondition;
	/**
	 * Assigned only by the type 3 branch of initViews, and forwarded as an extra to
	 * IntruductionActivity.
	 */
	private NearbyQueryCondition nearbySearchCondition;

	private RelativeLayout rootLayout;
	public LinearLayout stayLayout;
	private LinearLayout contentLayout;
	CommnetScrollView scrollView;
	CustomListView roomList;
	RoomTypeAdapter roomTypeAdapter;
	private RoomListAdapter roomListAdapter;

	private HotelDetail2 hotelDetail;
	private HotelInfo currentHotel;
	List<NewRoomType> roomTypeList;

	boolean loadFlag = false;
	boolean expanded;

	HotelCondition hotelCondition;

	/**
	 * "1" lets the comments row open HotelCommentActivity. showHotelDetail sets it to "0" when the
	 * server sends an empty comment score; until the detail arrives, the row stays clickable.
	 */
	private String commentAvailable = "1";
	// 传递入住和离店时间
	CalendarDate checkInDay, checkOutDay;
	/**
	 * Static so that the static addDaysToDate can read it. Every instance shares it, so the most
	 * recent initViews or date change decides the value.
	 */
	public static String checkInDate;
	/**
	 * Stays 1 when request type 5 or 333 arrives with an empty check-in or check-out string.
	 */
	int nightCount = 1;

	public static final String INTENT_REQUEST_KEY = "INTENT_REQUEST_KEY";

	/**
	 * Static, so it is created once when the class loads, from the application instance rather
	 * than from an activity context.
	 */
	static SharedPreferences preferences = BMapApiDemoApp.getInstance().getSharedPreferences("Hotel_inner", Context.MODE_PRIVATE);

	// 分享组件
	ShareHelper shareHelper = null;
	/**
	 * Checked only in onActivityResult, where it forwards social-login results to the matching SSO
	 * handler.
	 */
	UMSocialService shareService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application's activity list.
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_room_detail);

		MobclickAgent.onEvent(this, "hotel_room_page");
		// 获取传递过来的值并绑定在界面中
		intent = getIntent();
		// Must run before the scrollView and rootLayout calls below, because initViews is what
		// assigns those fields.
		initViews();
		// Opens RoomTypeFirstActivity on top while the "isFirst" flag in the RoomtypeFirstMain
		// preferences is false. This class only reads that flag.
		if (!getSharedPreferences("RoomtypeFirstMain", MODE_PRIVATE).getBoolean("isFirst", false)) {
			startActivity(new Intent(this, RoomTypeFirstActivity.class));
		}

		// setOverScrollMode was added in API level 9, so older devices skip the call.
		if (Build.VERSION.SDK_INT >= 9) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// Lets onScroll keep the date strip (stayLayout) in place as the content scrolls.
		scrollView.setScrollListener(this);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RoomTypeLayoutListener(this));
		refreshLayout();
		// refreshLayout only queued its runnable on the main thread, so this handler is assigned
		// before that runnable runs.
		listHeightHandler = new ListHeightHandler();
	}

	// 初始化数据
	private void initViews() {
		TitleBar titleBar = getTitleBar();
		rootLayout = (RelativeLayout) findViewById(R.id.roomtype_root);
		stayLayout = (LinearLayout) findViewById(R.id.theviewstay);
		contentLayout = (LinearLayout) findViewById(R.id.theview);

		scrollView = (CommnetScrollView) findViewById(R.id.sv_roomtype);
		// commit() writes synchronously, so "innerFlag" is false before anything else reads it on
		// this screen.
		preferences.edit().putBoolean("innerFlag", false).commit();
		titleBar.setTitleView("酒店详情");
		ImageButton ib = titleBar.getLeftButton();
		ib.setImageResource(R.drawable.top_back);
		ib.setOnClickListener(new RoomTypeBackListener(this));

		// The right-one button carries the share icon and opens sharing through
		// RoomTypeQueryListener; the right button below is the favorite toggle.
		ImageButton ibRightTwo = titleBar.getRightOneButton();
		ibRightTwo.setImageResource(ShareHelper.getShareIconRes());
		ibRightTwo.setOnClickListener(new RoomTypeQueryListener(this));

		favoriteButton = titleBar.getRightButton();
		favoriteButton.setImageResource(R.drawable.top_collenction_false);
		favoriteButton.setOnClickListener(new RoomTypeDetailListener(this));

		starLevelText = (TextView) findViewById(R.id.layout_star_number);
		hotelNameText = (TextView) findViewById(R.id.tv_hotel_name);
		hotelAddressText = (TextView) findViewById(R.id.tv_hotel_address);
		// These date views are looked up inside stayLayout, the strip that onScroll moves, not in
		// the whole activity layout.
		checkInTimeText = (TextView) stayLayout.findViewById(R.id.tv_hotel_in_time);
		stayNightsText = (TextView) stayLayout.findViewById(R.id.tv_hotel_in_long);
		timeInfoLayout = (RelativeLayout) stayLayout.findViewById(R.id.inner_time_info);
		roomList = (CustomListView) findViewById(R.id.lv_hotel_house_list);
		roomList.setRowClickListener(new RoomTypeDateListener(this));

		noRoomsText = (TextView) findViewById(R.id.tv_warn);
		roomCountText = (TextView) findViewById(R.id.img_hotel_icon_count);
		commentScoreText = (TextView) findViewById(R.id.tv_hotel_info_comments);
		commentScoreLabel = (TextView) findViewById(R.id.tv_hotel_info_comments_tv);
		commentCountText = (TextView) findViewById(R.id.tv_hotel_comments_men);

		// For 0 or any value other than 2, 3, 4, 5 and 333, no branch runs and the header shows
		// whatever checkInDate already holds.
		requestType = intent.getIntExtra(INTENT_REQUEST_KEY, 0);

		if (requestType == 2) {
			hotelBaseList = (ArrayList<HotelInfo>) intent.getSerializableExtra("HotelBaseList");
			itemIndex = intent.getIntExtra("HotelBaseList_Item_Index", 0);
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");

			// The index defaults to 0. An index outside the list makes get throw
			// IndexOutOfBoundsException.
			currentHotel = hotelBaseList.get(itemIndex);
			hotelId = currentHotel.hotelId;
			hotelName = currentHotel.hotelName;
			// Fields are copied as the code maps them: hotelCode takes businessCircleName,
			// hotelType takes price and, below, hotelRegion takes starName. They go into
			// HotelCondition in that order.
			hotelCode = currentHotel.businessCircleName;
			hotelType = currentHotel.price;

			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			cityName = inputCondition.cityName;
			cityId = inputCondition.cityId;
			checkInDate = inputCondition.checkInDate;
			checkOutDate = inputCondition.checkOutDate;
			// NetworkUtils.getDaysBetween turns the two date strings into the night count, which
			// the strip shows as "住N晚" and showNightPicker receives as nightCount - 1.
			nightCount = NetworkUtils.getDaysBetween(checkInDate, checkOutDate);
			hotelRegion = currentHotel.starName;
			hotelAddress = currentHotel.address;
			// StarCodeUtils.codeToIndex produces the index that the if-chain below turns into star
			// text.
			starLevel = StarCodeUtils.codeToIndex(currentHotel.starCode);
			hotelIconView = (ImageView) this.findViewById(R.id.img_hotel_icon);

			loadHotelImage(currentHotel.imageUrl);
			hotelTag = currentHotel.tag;
			hotelCondition = new HotelCondition(cityId, cityName, hotelId, hotelName, hotelCode, hotelType, starLevel, hotelRegion, hotelAddress, hotelTag);
		}

		if (requestType == 3) {
			nearbyHotelList = (ArrayList<HotelInfo>) intent.getSerializableExtra("NEARBY_KEY_NEARBY_HOTELBASELIST");
			itemIndex = intent.getIntExtra("HotelBaseList_Item_Index", 0);
			currentHotel = nearbyHotelList.get(itemIndex);
			hotelId = currentHotel.hotelId;
			nearbySearchCondition = (NearbyQueryCondition) intent.getSerializableExtra("nearbySubQueryCondition");
			checkInDate = nearbySearchCondition.checkInDate;
			checkOutDate = nearbySearchCondition.checkOutDate;
			// substring(0, 4) needs areaId to have at least four characters, otherwise it throws
			// StringIndexOutOfBoundsException. The result is replaced a few lines below by
			// nearbySearchCondition.cityName, so cityName ends up taken from the condition.
			cityName = currentHotel.areaId.substring(0, 4) + "0000";
			hotelName = currentHotel.hotelName;
			hotelCode = currentHotel.businessCircleName;
			hotelType = currentHotel.price;

			starLevel = StarCodeUtils.codeToIndex(currentHotel.starCode);
			nearbySearchCondition = (NearbyQueryCondition) intent.getSerializableExtra("nearbySubQueryCondition");
			cityName = nearbySearchCondition.cityName;
			cityId = nearbySearchCondition.cityId;
			checkInDate = nearbySearchCondition.checkInDate;
			checkOutDate = nearbySearchCondition.checkOutDate;
			nightCount = NetworkUtils.getDaysBetween(checkInDate, checkOutDate);
			hotelRegion = currentHotel.starName;
			hotelAddress = currentHotel.address;
			starLevel = StarCodeUtils.codeToIndex(currentHotel.starCode);
			hotelIconView = (ImageView) this.findViewById(R.id.img_hotel_icon);

			loadHotelImage(currentHotel.imageUrl);
			hotelTag = currentHotel.tag;
			hotelCondition = new HotelCondition(cityId, cityName, hotelId, hotelName, hotelCode, hotelType, starLevel, hotelRegion, hotelAddress, hotelTag);
		}

		// This path builds no hotelCondition and loads no image. hotelAddress and starLevel keep
		// their defaults until showHotelDetail writes the server's name, address and star text.
		if (requestType == 4) {
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			hotelIconView = (ImageView) this.findViewById(R.id.img_hotel_icon);
			cityName = inputCondition.cityName;
			cityId = inputCondition.cityId;
			checkInDate = inputCondition.checkInDate;
			checkOutDate = inputCondition.checkOutDate;
			hotelRegion = inputCondition.region;
			hotelId = inputCondition.hotelId;
			hotelName = inputCondition.hotelName;
			nightCount = NetworkUtils.getDaysBetween(checkInDate, checkOutDate);
			hotelCode = inputCondition.hotelCode;
		}

		// Request types 5 and 333 run identical steps. Only cityId, hotelId and the dates come
		// from the condition, so HotelCondition gets null strings and starLevel 0 for the rest.
		if (requestType == 5) {
			hotelIconView = (ImageView) this.findViewById(R.id.img_hotel_icon);
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			cityId = inputCondition.cityId;
			hotelId = inputCondition.hotelId;
			checkInDate = inputCondition.checkInDate;
			checkOutDate = inputCondition.checkOutDate;
			// Keeps nightCount at its default of 1 when either date string is empty, instead of
			// computing days from an empty date.
			if (!checkInDate.equals("") && !checkOutDate.equals("")) {
				nightCount = NetworkUtils.getDaysBetween(checkInDate, checkOutDate);
			}
			hotelCondition = new HotelCondition(cityId, cityName, hotelId, hotelName, hotelCode, hotelType, starLevel, hotelRegion, hotelAddress, hotelTag);
		}

		if (requestType == 333) {
			hotelIconView = (ImageView) this.findViewById(R.id.img_hotel_icon);
			inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
			cityId = inputCondition.cityId;
			hotelId = inputCondition.hotelId;
			checkInDate = inputCondition.checkInDate;
			checkOutDate = inputCondition.checkOutDate;
			if (!checkInDate.equals("") && !checkOutDate.equals("")) {
				nightCount = NetworkUtils.getDaysBetween(checkInDate, checkOutDate);
			}
			hotelCondition = new HotelCondition(cityId, cityName, hotelId, hotelName, hotelCode, hotelType, starLevel, hotelRegion, hotelAddress, hotelTag);
		}
		checkInTimeText.setText(checkInDate);
		stayNightsText.setText("住" + nightCount + "晚");

		// 0 shows "未确定". Values outside 0 to 5 leave the layout's text untouched, and
		// showHotelDetail later overwrites it with the server's star level.
		if (1 == starLevel) {
			starLevelText.setText("一星级");
		} else if (2 == starLevel) {
			starLevelText.setText("二星级");
		} else if (3 == starLevel) {
			starLevelText.setText("三星级");
		} else if (4 == starLevel) {
			starLevelText.setText("四星级");
		} else if (5 == starLevel) {
			starLevelText.setText("五星级");
		} else if (0 == starLevel) {
			starLevelText.setText("未确定");
		}
		hotelNameText.setText(hotelName);
		hotelAddressText.setText(hotelAddress);
		// Both the time block and the night-count text get click listeners, so tapping either part
		// of the strip starts a date change.
		timeInfoLayout.setOnClickListener(new RoomTypeDateClickListener(this));
		stayNightsText.setOnClickListener(new RoomTypeDatesClickListener(this));

	}

	DatePickerDialog2 checkInPicker, nightPicker;

	/**
	 * Converts the static checkInDate string through CalendarDate into a Date to seed the picker.
	 * RoomTypeCalendarListener receives what is picked.
	 */
	void showCheckInPicker(View clickView) {
		RoomTypeCalendarListener draw = new RoomTypeCalendarListener(this);
		checkInPicker = new DatePickerDialog2(this, new Date(new CalendarDate(checkInDate).calendar.getTimeInMillis()), 1, R.id.root, clickView, draw);

	}

	/**
	 * Passes nightCount - 1 as the starting value, so a 3-night stay passes 2.
	 */
	final void showNightPicker(View clickView, int startIndex) {
		nightPicker = new DatePickerDialog2(this, startIndex, clickView, new RoomTypeNightClickListener(this), nightCount - 1);
	}

	HotelSearchCondition searchCondition;

	/** 查看详情后重定向数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO results are forwarded before the switch so that a social-login callback is handled
		// whatever request code it carries.
		if (shareService != null) {
			UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}

		// Only codes 22 and 30 reach the favorite step after the switch; every other code returns
		// at default.
		switch (requestCode) {
		case 22:
			break;
		case 30: {
			ArrayList<CalendarDate> days = new ArrayList<CalendarDate>();
			// Without the INTENT_DATE_KEY extra, days stays empty and the dates are left
			// unchanged.
			if (data != null && data.getSerializableExtra("INTENT_DATE_KEY") != null) {
				days = (ArrayList<CalendarDate>) data.getSerializableExtra("INTENT_DATE_KEY");
			}
			if (days.size() > 0) {
				checkInDay = days.get(0);
				// With a single picked day, check-out becomes that day's next day, giving a
				// one-night stay; with two or more days, the second one is check-out.
				checkOutDay = days.size() > 1 ? days.get(1) : days.get(0).getNextDay();

				// The new dates are written both into the search condition and into the
				// checkInDate/checkOutDate fields, because the background queries read the fields
				// while the condition is what later screens receive.
				if (inputCondition == null) {
					nearbySearchCondition.checkInDate = checkInDay.getDateString();
					nearbySearchCondition.checkOutDate = checkOutDay.getDateString();
					checkInDate = nearbySearchCondition.checkInDate;
					checkOutDate = nearbySearchCondition.checkOutDate;
					refreshLayout();
				} else {
					inputCondition.checkInDate = checkInDay.getDateString();
					inputCondition.checkOutDate = checkOutDay.getDateString();
					checkInDate = checkInDay.getDateString();
					checkOutDate = checkOutDay.getDateString();
					refreshLayout();
				}
			}
			break;
		}
		default:
			return;
		}
		// 已登录时收藏当前酒店
		if (isLogin()) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				new FavoriteTask().execute();
			} else {
				DialogUtils.showLongToast(this, "请检查网络是否异常！");
			}
		}
	}

	/**
	 * Posting to the root view queues the work on the main thread, so it runs after the current
	 * call returns rather than inside it.
	 */
	public void refreshLayout() {
		findViewById(R.id.roomtype_root).post(new RoomTypeLoadRunnable(this));
	}

	/**
	 * Called only from showHotelDetail after its null check, so hotelDetail is set here.
	 * removeAllViews keeps repeated loads from stacking duplicate icons.
	 */
	private void showDetailIcons() {
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout_hotel_details_icons);
		layout.removeAllViews();
		String[] facilities = new String[0];
		// An empty facilities string leaves the array empty, so no icons are added.
		if (!hotelDetail.facilities.equals("")) {
			facilities = hotelDetail.facilities.split(",");
		}
		Map<String, Integer> icons = new HashMap<String, Integer>();
		icons.put("311100", R.drawable.hotel_details_311100);
		icons.put("311200", R.drawable.hotel_details_311200);
		icons.put("311300", R.drawable.hotel_details_311300);
		icons.put("311400", R.drawable.hotel_details_311400);
		icons.put("311500", R.drawable.hotel_details_311500);
		icons.put("311600", R.drawable.hotel_details_311600);
		icons.put("311700", R.drawable.hotel_details_311700);
		icons.put("311800", R.drawable.hotel_details_311800);
		icons.put("311900", R.drawable.hotel_details_311900);
		icons.put("312000", R.drawable.hotel_details_312000);
		icons.put("312200", R.drawable.hotel_details_312200);
		icons.put("312400", R.drawable.hotel_details_312400);
		icons.put("312500", R.drawable.hotel_details_312500);
		icons.put("312600", R.drawable.hotel_details_312600);
		icons.put("312700", R.drawable.hotel_details_312700);
		icons.put("313100", R.drawable.hotel_details_313100);
		icons.put("313200", R.drawable.hotel_details_313200);
		icons.put("313800", R.drawable.hotel_details_313800);
		icons.put("313900", R.drawable.hotel_details_313900);
		icons.put("314000", R.drawable.hotel_details_314000);
		icons.put("314100", R.drawable.hotel_details_314100);
		icons.put("321100", R.drawable.hotel_details_321100);
		icons.put("321200", R.drawable.hotel_details_321200);
		icons.put("321300", R.drawable.hotel_details_321300);
		icons.put("321400", R.drawable.hotel_details_321400);
		icons.put("321500", R.drawable.hotel_details_321500);
		icons.put("321600", R.drawable.hotel_details_321600);
		icons.put("321700", R.drawable.hotel_details_321700);
		icons.put("321800", R.drawable.hotel_details_321800);
		icons.put("322000", R.drawable.hotel_details_322000);
		icons.put("322100", R.drawable.hotel_details_322100);
		icons.put("322200", R.drawable.hotel_details_322200);
		icons.put("322300", R.drawable.hotel_details_322300);
		icons.put("331300", R.drawable.hotel_details_331300);
		icons.put("331400", R.drawable.hotel_details_331400);
		icons.put("331700", R.drawable.hotel_details_331700);
		icons.put("331800", R.drawable.hotel_details_331800);
		icons.put("331900", R.drawable.hotel_details_331900);
		icons.put("332000", R.drawable.hotel_details_332000);
		icons.put("332100", R.drawable.hotel_details_332100);
		icons.put("332200", R.drawable.hotel_details_332200);
		icons.put("332300", R.drawable.hotel_details_332300);
		icons.put("332500", R.drawable.hotel_details_332500);
		icons.put("332700", R.drawable.hotel_details_332700);
		icons.put("332800", R.drawable.hotel_details_332800);
		icons.put("332900", R.drawable.hotel_details_332900);
		icons.put("333100", R.drawable.hotel_details_333100);
		icons.put("333200", R.drawable.hotel_details_333200);
		icons.put("333300", R.drawable.hotel_details_333300);
		icons.put("333500", R.drawable.hotel_details_333500);
		icons.put("333600", R.drawable.hotel_details_333600);
		icons.put("333700", R.drawable.hotel_details_333700);

		// Only the first six codes are examined. Unknown codes are skipped without a later code
		// taking their place; for example, seven codes where the first is unmapped give at most
		// five icons.
		int count = facilities.length >= 6 ? 6 : facilities.length;
		for (int i = 0; i < count; i++) {
			if (icons.get(facilities[i]) != null) {
				ImageView icon = new ImageView(this);
				icon.setBackgroundDrawable(getResources().getDrawable(icons.get(facilities[i])));
				layout.addView(icon);
				View hug = new View(this);
				// An 8dp by 18dp spacer follows every icon, including the last one.
				hug.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(this, 8.0F), DensityUtils.dpToPx(this, 18.0F)));
				layout.addView(hug);
			}
		}
	}

	/** 按钮点击处理 */
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nearby_hotel: {
			// For request type 4, this replaces the activity's own inputCondition with a newly
			// built one that carries the hotel's coordinates. Later date changes in
			// onActivityResult then write into that new object.
			if (requestType == 4) {
				if (hotelDetail == null || hotelDetail.latitude == null || hotelDetail.latitude.equals("")) {
					Toast.makeText(RoomTypeActivity.this, "未获取到酒店位置信息", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(this, HotelQueryList.class);
					inputCondition = new HotelSearchCondition("1", "10", cityId, cityName, "", "", checkInDate, checkOutDate, "3", "", "", "", "", "", "", "", "");
					inputCondition.latitude = hotelDetail.latitude;
					inputCondition.longitude = hotelDetail.longitude;
					intent.putExtra("InputSubQueryCondition", inputCondition);
					intent.putExtra(INTENT_REQUEST_KEY, 1);
					startActivity(intent);
				}
			} else {
				if (hotelDetail == null || hotelDetail.latitude == null || hotelDetail.latitude.equals("")) {
					Toast.makeText(RoomTypeActivity.this, "未获取到酒店位置信息", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(this, HotelQueryList.class);
					// Other request types pass raw coordinates instead. The departure key gets
					// checkOutDate and the arrival key gets checkInDate.
					intent.putExtra("points", new double[] { Double.parseDouble(hotelDetail.latitude), Double.parseDouble(hotelDetail.longitude) });
					intent.putExtra("DEPART_DATE_STR", checkOutDate);
					intent.putExtra("ARRIVE_DATE_STR", checkInDate);
					startActivity(intent);
				}
			}
			break;
		}

		case R.id.img_hotel_icon: {
			MobclickAgent.onEvent(this, "hotel_details_map");
			Intent inten = new Intent();
			inten.setClass(RoomTypeActivity.this, PictureActivity.class);
			inten.putExtra("HOTELID", hotelId);
			startActivity(inten);
			break;
		}
		case R.id.layout_hotel_comments: {
			MobclickAgent.onEvent(this, "hotel_details_comment");
			// The flag is "1" until showHotelDetail finds an empty score, so a tap before the
			// detail loads still opens the comments.
			if ("1".equals(commentAvailable)) {
				Intent intent = new Intent();
				intent.putExtra("hotelId", hotelId);
				intent.setClass(RoomTypeActivity.this, HotelCommentActivity.class);
				startActivity(intent);
			}
			break;
		}
		case R.id.layout_hotel_info: {
			MobclickAgent.onEvent(this, "hotel_details_Introduction");
			Intent intent = new Intent();
			intent.setClass(RoomTypeActivity.this, IntruductionActivity.class);
			intent.putExtra("nearbySubQueryCondition", nearbySearchCondition);
			intent.putExtra("InputSubQueryCondition", inputCondition);
			intent.putExtra("currenthotelBase", currentHotel);
			intent.putExtra(INTENT_REQUEST_KEY, requestType);
			intent.putExtra("hotelid", hotelId);
			intent.putExtra("innerdate", checkInDate);
			intent.putExtra("outerdate", checkOutDate);
			intent.putExtra("cityId", cityId);
			startActivity(intent);
			break;
		}
		// Opens the same introduction screen as layout_hotel_info, but without the hotel id, date
		// and city extras.
		case R.id.tv_hotel_address: {
			Intent intent = new Intent();
			intent.setClass(RoomTypeActivity.this, IntruductionActivity.class);
			intent.putExtra("nearbySubQueryCondition", nearbySearchCondition);
			intent.putExtra("InputSubQueryCondition", inputCondition);
			intent.putExtra("currenthotelBase", currentHotel);
			intent.putExtra(INTENT_REQUEST_KEY, requestType);
			startActivity(intent);
			break;
		}
		case R.id.btn_hotel_map_guide: {
			// 酒店导航到此处
			MobclickAgent.onEvent(this, "hotel_details_goto_hotel");
			if (hotelDetail == null || hotelDetail.latitude == null || hotelDetail.latitude.equals("")) {
				DialogUtils.showLongToast(RoomTypeActivity.this, "未获取到酒店位置信息");
			} else {
				Intent intent = new Intent(this, HotelLocMapActivity.class);
				intent.putExtra("points", new double[] { Double.parseDouble(hotelDetail.latitude), Double.parseDouble(hotelDetail.longitude) });
				intent.putExtra("innerDate", checkInDate);
				intent.putExtra("leaveDate", checkOutDate);
				intent.putExtra("cityId", cityId);
				intent.putExtra("cityName", cityName);
				startActivity(intent);
			}
			break;
		}

		}
	}

	/**
	 * Counts items returned by HotelPictureApi for this hotel. A new task starts with an empty
	 * rooms list, so counts don't carry over between runs.
	 */
	class RoomCountTask extends AsyncTask<Void, Void, ArrayList<HotelDetail>> {

		ArrayList<HotelDetail> rooms = new ArrayList<HotelDetail>();

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected ArrayList<HotelDetail> doInBackground(Void... params) {
			return loadRooms(params);
		}

		@Override
		protected void onPostExecute(ArrayList<HotelDetail> result) {
			showRoomCount(result);
		}

		protected ArrayList<HotelDetail> loadRooms(Void... params) {
			// 获取酒店图片
			return HotelPictureApi.queryHotelPictures(hotelId);
		}

		// 列表数据绑定
		protected void showRoomCount(ArrayList<HotelDetail> rooms) {
			if (rooms != null) {
				for (int i = 0; i < rooms.size(); i++) {
					// Skips items whose cityId is "1" or whose checkIn is empty. For example, 5
					// returned items of which 2 fail these tests show "共3张".
					if (!rooms.get(i).cityId.equals("1") && !rooms.get(i).checkIn.equals("")) {
						this.rooms.add(rooms.get(i));
					}
				}
				roomCountText.setText("共" + this.rooms.size() + "张");
			}
		}
	}

	@Override
	public void onScroll(int y) {
		// The strip is never placed above contentLayout's top. With a top of 300, y = 120 places
		// it at 300 and y = 450 places it at 450.
		y = Math.max(y, contentLayout.getTop());
		// Calling layout directly moves the view without requesting a new layout pass.
		stayLayout.layout(0, y, stayLayout.getWidth(), y + stayLayout.getHeight());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.intent = intent;
		// This is the only place breakPointBooking is read; it is compared in showHotelDetail.
		breakPointBooking = intent.getStringExtra("BREAK_POINT_HOTEL_BOOKING");
		// Re-reads the new intent, so hotel, dates and listeners are rebound as if the screen had
		// been created again.
		initViews();

		if (Build.VERSION.SDK_INT >= 9) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		scrollView.setScrollListener(this);
		// Registers a RoomTypeScrollListener here, where onCreate registered a
		// RoomTypeLayoutListener.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RoomTypeScrollListener(this));
		refreshLayout();
		listHeightHandler = new ListHeightHandler();
	}

	// 房型列表填充
	class RoomTypeListTask extends AsyncTask<Void, Void, NewHotelRoomType> {
		final RoomTypeActivity activity = RoomTypeActivity.this;

		Dialog loadingDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The task itself is handed to DialogUtils along with the activity when the loading
			// dialog is shown.
			loadingDialog = DialogUtils.showSimpleLoadingDialog(RoomTypeActivity.this, this);
		}

		// 查询房型
		@Override
		protected NewHotelRoomType doInBackground(Void... params) {
			return queryRoomTypes(params);
		}

		@Override
		protected void onPostExecute(NewHotelRoomType result) {
			showRoomTypes(result);
		}

		protected NewHotelRoomType queryRoomTypes(Void... params) {
			// The two trailing arguments are always empty strings in this query.
			return HotelApi.getRoomTypeListNew(cityId, hotelId, checkInDate, checkOutDate, "", "");
		}

		// 酒店房型列表数据绑定
		protected void showRoomTypes(NewHotelRoomType result) {
			// AsyncTask's own onPostExecute does nothing, so this call has no effect on the
			// result.
			super.onPostExecute(result);
			// A null result and an empty list both hide the list and show noRoomsText.
			if (result == null) {
				roomList.setVisibility(View.GONE);
				noRoomsText.setVisibility(View.VISIBLE);

			} else {
				// Reached only when result is non-null, so result.newRoomTypes must also be non-null.
				if (result.newRoomTypes.size() < 1) {
					roomList.setVisibility(View.GONE);
					noRoomsText.setVisibility(View.VISIBLE);
				} else {
					// roomTypeList keeps the complete list even when only part of it is shown.
					roomTypeList = result.newRoomTypes;
					roomList.setVisibility(View.VISIBLE);

					List<NewRoomType> showRooms = result.newRoomTypes;
					List<NewRoomType> hideRooms = new ArrayList<NewRoomType>();
					List<NewRoomType> data;

					// With more than six room types, only the first six are shown at first. For
					// example, 9 types give the adapter 6, while RoomTypeMoreClickListener holds
					// all 9 and the six-item list so it can switch between them.
					if (showRooms.size() > 6) {
						for (int i = 0; i < 6; i++) {
							hideRooms.add(showRooms.get(i));
						}
					} else {
						for (int i = 0; i < showRooms.size(); i++) {
							hideRooms.add(showRooms.get(i));
						}
					}

					List<NewRoomType> showHideRooms = new ArrayList<NewRoomType>();

					if (showRooms.size() > 6) {
						data = hideRooms;
					} else {
						data = showRooms;
					}
					// With six or fewer types, the show-more button's visibility is not touched.
					if (showRooms.size() > 6) {
						final RelativeLayout showMore = (RelativeLayout) findViewById(R.id.btn_show_more);
						final TextView showTV = (TextView) findViewById(R.id.tv_show_more);
						final ImageView showIV = (ImageView) findViewById(R.id.iv_show_more);
						showMore.setVisibility(View.VISIBLE);
						showMore.setOnClickListener(new RoomTypeMoreClickListener(this, showRooms, showTV, showIV, hideRooms));
					}
					roomTypeAdapter = new RoomTypeAdapter(RoomTypeActivity.this, data);
					roomList.setAdapter(roomTypeAdapter);
				}
			}
			// Dismissed on every path, including the null and empty cases.
			loadingDialog.dismiss();
		}
	}

	/**
	 * Created with the no-argument Handler constructor on the main thread, so messages are handled
	 * there. arg1 0 stretches roomList to MATCH_PARENT, 1 sets WRAP_CONTENT, and any other value
	 * changes nothing.
	 */
	class ListHeightHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				ViewGroup.LayoutParams lp = roomList.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				roomList.setLayoutParams(lp);
			} else if (msg.arg1 == 1) {
				ViewGroup.LayoutParams lp = roomList.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				roomList.setLayoutParams(lp);
			}
			super.handleMessage(msg);
		}
	}

	class ExpandCallback implements RoomListAdapter.OnRoomItemListener {

		ExpandCallback() {
		}

		@Override
		public void onItemView(int position, LinearLayout itemroom) {
			Message message = new Message();
			if (itemroom.getVisibility() == View.VISIBLE) {
				message.arg1 = 0;
			} else {
				message.arg1 = 1;
			}
			listHeightHandler.sendMessage(message);
		}
	}

	// 进入酒店时，获取酒店的详细信息
	class HotelDetailTask extends AsyncTask<Void, Void, ArrayList<HotelRoomType>> {
		Dialog loadingDialog;

		@Override
		protected void onPreExecute() {
			loadingDialog = DialogUtils.showSimpleLoadingDialog(RoomTypeActivity.this, this);
		}

		@Override
		protected ArrayList<HotelRoomType> doInBackground(Void... params) {
			return queryHotelDetail(params);
		}

		@Override
		protected void onPostExecute(ArrayList<HotelRoomType> result) {
			showHotelDetail(result);
		}

		/**
		 * Stores the detail in the hotelDetail field and returns null. AsyncTask makes writes from
		 * doInBackground visible in onPostExecute, which is why showHotelDetail reads the field
		 * and ignores its argument.
		 */
		protected ArrayList<HotelRoomType> queryHotelDetail(Void... params) {
			hotelDetail = HotelApi.getHotelDetail(cityId, hotelId, checkInDate, checkOutDate);
			return null;
		}

		// 绑定酒店的详细信息在界面上
		protected void showHotelDetail(ArrayList<HotelRoomType> result) {
			if (hotelDetail != null) {
				loadHotelImage(hotelDetail.imageUrl);
				// An empty score hides the score label, shows "暂无点评" and disables the comments
				// row. Otherwise the score is formatted to one decimal, so "4.66" shows as "4.7".
				if ("".equals(hotelDetail.commentScore)) {
					commentScoreLabel.setVisibility(View.GONE);
					commentCountText.setText("暂无点评");
					commentAvailable = "0";
				} else {
					commentAvailable = "1";
					commentScoreLabel.setVisibility(View.VISIBLE);
					DecimalFormat df = new DecimalFormat("0.0");
					String scoreText = df.format(Double.parseDouble(hotelDetail.commentScore));
					commentScoreText.setText(scoreText);
					commentCountText.setText(hotelDetail.commentCount + "人点评");
				}

				// The server's star text is shown with "级" appended, unless it is "未确定", which is
				// shown as is.
				if ("未确定".equals(hotelDetail.starLevel)) {
					starLevelText.setText(hotelDetail.starLevel);
				} else {
					starLevelText.setText(hotelDetail.starLevel + "级");
				}
				hotelNameText.setText(hotelDetail.hotelName);
				hotelAddressText.setText(hotelDetail.address);
				// Keeps the field in step with the address the server returned.
				hotelAddress = hotelDetail.address;
				showDetailIcons();

				if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPointBooking)) {
				}
			}
			// Dismissed even when no detail was returned.
			loadingDialog.dismiss();
		}
	}

	/**
	 * url must not be null, because isEmpty is called on it. An empty url shows the list
	 * placeholder drawable. hotelIconView must already be found, which every initViews branch that
	 * reaches here does first.
	 */
	public void loadHotelImage(String url) {
		if (!url.isEmpty()) {
			imageLoader.displayImage(url, hotelIconView, options, new RoomTypeAnimationTask(this));
			hotelIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			hotelIconView.setImageResource(R.drawable.hotel_list_img_bg);
		}
	}

	/**
	 * Reads the static checkInDate as yyyy-MM-dd and adds the given number of days. A non-numeric
	 * days string throws NumberFormatException, which is not caught; a date that fails to parse
	 * makes the method return its input unchanged.
	 */
	public static String addDaysToDate(String days) {
		try {
			SimpleDateFormat sdfbig = new SimpleDateFormat("yyyy-MM-dd");
			Date d = sdfbig.parse(checkInDate);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			// Calendar carries month and year over, so the 30th of a 31-day month plus "3" becomes
			// the 2nd of the next month.
			c.add(Calendar.DAY_OF_MONTH, Integer.valueOf(days));
			// Calendar months are zero-based, hence the +1 for CalendarDate.
			CalendarDate dateObj = new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
			int day = dateObj.day;
			int month = dateObj.month;
			int year = dateObj.year;
			String dayStr = new StringBuilder().append(day).toString();
			String monthStr = new StringBuilder().append(month).toString();
			// Pads day and month to two digits, so day 5 becomes "05" and the output stays
			// yyyy-MM-dd.
			if (day < 10) {
				dayStr = "0" + dayStr;
			}
			if (month < 10) {
				monthStr = "0" + monthStr;
			}
			String date = new StringBuilder().append(year).append("-").append(monthStr).append("-").append(dayStr).toString();
			return date;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	// 收藏酒店
	class FavoriteTask extends AsyncTask<Void, Void, CommentResult> {

		Dialog loadingDialog;

		@Override
		protected CommentResult doInBackground(Void... params) {
			return queryFavorite(params);
		}

		@Override
		protected void onPostExecute(CommentResult result) {
			showFavoriteResult(result);
		}

		protected CommentResult queryFavorite(Void... params) {
			// Sends the hotel, the city and the session's user id, with the literal "1" as the
			// last argument.
			return HotelApi.collectHotel(hotelId, cityId, session.userId, "1");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected void showFavoriteResult(CommentResult result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// Network state is checked again after the request. If it is now unavailable, the
			// result is ignored and only a toast is shown.
			if (!NetworkUtils.isNetworkAvailable(RoomTypeActivity.this)) {
				DialogUtils.showLongToast(RoomTypeActivity.this, "请检查网络是否异常！");
			} else {
				// Status "0" always switches the button to the favorited icon. Code "0" shows a
				// success toast, and any other code shows the server's message. A non-"0" status
				// shows only the message.
				if ("0".equals(result.status)) {
					if ("0".equals(result.code)) {
						favoriteButton.setImageResource(R.drawable.top_collenction_ftrue);
						DialogUtils.showLongToast(RoomTypeActivity.this, "收藏成功！");
					} else {
						favoriteButton.setImageResource(R.drawable.top_collenction_ftrue);
						DialogUtils.showLongToast(RoomTypeActivity.this, result.msg);
					}
				} else {
					DialogUtils.showLongToast(RoomTypeActivity.this, result.msg);
				}
				super.onPostExecute(result);
			}
		}
	}

	// 分享
	class ShareInfoTask extends AsyncTask<Void, Void, List<ShareInfo>> {

		@Override
		protected List<ShareInfo> doInBackground(Void... params) {
			return queryShareInfo(params);
		}

		@Override
		protected void onPostExecute(List<ShareInfo> result) {
			showShareInfo(result);
		}

		@Override
		protected void onPreExecute() {
			ShareHelper.showLoading(RoomTypeActivity.this);
			super.onPreExecute();
		}

		protected List<ShareInfo> queryShareInfo(Void... params) {
			// An empty cityId is sent as "0"; otherwise both calls pass identical arguments apart
			// from the city.
			if (cityId.equals("")) {
				List<ShareInfo> list = ShareHelper.fetchShareInfos("1", "", hotelId, "0");
				return list;
			} else {
				List<ShareInfo> list = ShareHelper.fetchShareInfos("1", "", hotelId, cityId);
				return list;
			}
		}

		protected void showShareInfo(List<ShareInfo> result) {
			super.onPostExecute(result);
			// The loading indicator that onPreExecute started is dismissed before the result is
			// checked, so it closes on every path.
			ShareHelper.dismissLoading();
			// Only the first ShareInfo is used. Its imagePath is appended to a fixed base string
			// to form the image URL. A null or empty list shows a "busy" toast instead.
			if (result != null && result.size() != 0) {
				String title = result.get(0).title;
				String content = result.get(0).content;
				String url = result.get(0).url;
				String imgUrl = "http://img.photos.example/" + result.get(0).imagePath;
				shareHelper.share(title, content, url, imgUrl);
			} else {
				DialogUtils.showLongToast(RoomTypeActivity.this, "系统繁忙，请稍后重试！");
			}
		}
	}

}
