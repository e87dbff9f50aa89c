/*
 * Drives a hotel search form inside a host activity: construction fills the city, keyword and
 * price/star/brand labels from saved SharedPreferences and from an optional JSON intent extra. The
 * search button first fetches the server date in ServerDateTask. validateAndQuery then checks the
 * network, the city and the date range, and hands off to searchNormalHotels or searchNearbyHotels,
 * each of which builds a condition object and starts HotelQueryList. Child pickers for city, hotel
 * keyword and price/star/brand report back through onActivityResult, which rewrites shared fields
 * (businessCircle, businessCircleInfo, hotelKey, groupId, the three filters) that the search
 * builders read later. Location fixes use one option set in three places, and the hour-room button
 * routes its fix through HotelLocationListener to a different screen.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.ChooseCityActivity;
import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.hotel.adapter.DaysViewAdapter;
import cn.com.belvirio.activity.hotel.db.CpaStatisticsDao;
import cn.com.belvirio.activity.hotel.model.CpaStatistic;
import cn.com.belvirio.activity.hotel.model.HotelRecord;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.Pair;
import cn.com.belvirio.activity.hotel.model.PersonInfo;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;
import cn.com.belvirio.activity.my12580.GuaranteeActivity;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.db.CityRepository;
import cn.com.belvirio.ui.CalendarRangeView;
import cn.com.belvirio.ui.CalendarUtils;
import cn.com.belvirio.ui.DatePickerDialog2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HotelQueryPanel{

	//为真时附近查询不带坐标
	public static boolean clearLocationQuery=false;
	private static final String 		TAG								=	HotelQueryPanel.class.getSimpleName();
	/**
	 * Request codes passed to startActivityForResult and matched in the onActivityResult switch,
	 * so each must stay distinct.
	 */
	private static final int 	    	REQUEST_CHOOSE_CITY 			= 1;
	private static final int 	        REQUEST_BUSINESS_CIRCLE 		= 2;
	private static final int 	        REQUEST_PRICE_STAR 				= 3;	
	private static 		 final int 		REQUEST_HOTEL 					= 10;
	
	/**
	 * FILTER_MODE_SINGLE selects the day-count layout in showFilterSort and is also sent as
	 * INTENT_REQUEST_KEY for a normal search, while FILTER_MODE_MULTI is sent for a nearby search.
	 */
	public static final int      		FILTER_MODE_SINGLE				= 1;
	public static final int      		FILTER_MODE_MULTI 				= 2;

	/**
	 * Static counts of applied filters. filterCount is reset in searchNormalHotels and
	 * nearbyFilterCount in NearbySearchTask.onPreExecute. Each then grows by one for each of
	 * price, star and brand that is in effect, so each ends in the range 0 to 3.
	 */
	public static int 					filterCount 					= 0;
	public static int 					nearbyFilterCount 				= 0;

	
	public static BDLocation    		currentLocation 				= null;
	
	public 	   TextView 				cityNameView;
	private    TextView 				nightsText;
	private    TextView					moneyStarText;
	private    View 					filterView;
	private    ListView 				firstList;
	private    ListView 				secondList;
	private    ListView 				thirdList;
	private    Dialog 					filterDialog;	
	private    CheckBox 				displayImgCheckBox;
	/**
	 * Created by showFilterSort and read by DayCountClickListener, so the listener depends on
	 * showFilterSort having run first.
	 */
	private    DaysViewAdapter 			filterAdapter;

	private    TextView     			hotelNameView; 

	/**
	 * Refilled from R.array.days on each day-count tap; the chosen entry becomes stayDays, so
	 * every entry must parse as an integer.
	 */
	private    ArrayList<String> 		dayCountOptions;
	private    LocationClient           locationClient;
	/**
	 * Sent to the hotel picker as the area id, and used as the city id of the fallback city in
	 * searchNormalHotels.
	 */
	private    String 					areaId 							= "10000000";
	private    String 			        businessCircleCode 				= "";

	
	private    int 						selectedDayIndex 				= 0;
	/**
	 * Number of nights as text. It is parsed with Integer.parseInt when the date picker opens and
	 * in addDays, so it must stay numeric; it defaults to one night.
	 */
	String 					stayDays 						= "1";
	
	/**
	 * One listener instance reused by every startLocation call; its locating flag decides whether
	 * a fix launches the hour-room screen.
	 */
	public 	   HotelLocationListener 	locationListener 				= new HotelLocationListener();
	
	WifiManager wifiManager ;
	/**
	 * Filled only from MainActivity.currentCity after a location fix, by updateLocationCity or
	 * NearbySearchTask; until then it is null and the nearby paths send no city id.
	 */
	String cityId;
	
	
	HotelQueryMainActivity	 activity;
	AreaInfo 				 selectedCity;
	Pair 					 businessCircle;
	/**
	 * hotelFilter.phone carries the brand names returned by the hotel picker, and name and phone
	 * are both copied into the normal search condition.
	 */
	PersonInfo 				 hotelFilter;
	
	CalendarRangeView 		 calendarView;
	String 					 starCodes;
	/**
	 * Recomputed at every search from the filter objects or, when those are unset, from the saved
	 * "hotelQuerySelection" preferences.
	 */
	String 					 priceCodes;
	CityRepository 			 cityService;
	CpaStatisticsDao 		 hotelService;
	
	/**
	 * Null until the price/star/brand picker first returns; both search paths then fall back to
	 * the saved preferences.
	 */
	TextPair 				 priceFilter;
	StarFilter 				 starFilter;
	KeyValue 				 brandFilter;
	
	Button 					 myLocationButton;
	LinearLayout 			 moneyStarLayout;
	LinearLayout 			 queryLayout;
	/**
	 * Brand id. It is set from brandFilter or the saved "Brandid" and cleared when a new city is
	 * chosen.
	 */
	String 					 groupId 						= "";
	String 					 sortKey 						= "";
	DatePickerDialog2        calendarDialog;
	String 					 reallyCityName;
	String                   locationDetail;
	/**
	 * Keyword and its map coordinates from the hotel picker. A non-empty baiduX makes both search
	 * paths use baiduX/baiduY instead of other coordinates.
	 */
	String                   hotelKey                       =    "";
	String                   baiduX                         =    "";
	String                   baiduY                         =    "";
	Dialog                   locationDialog;
	/**
	 * 获取商圈信息
	 */
	HotelRecord              businessCircleInfo             =    new HotelRecord();
	
	/**
	 * The activity's layout must already be inflated, because initViews dereferences the views it
	 * finds at once.
	 */
	public HotelQueryPanel(HotelQueryMainActivity activity) {
		this.activity = activity;	
		this.cityService = new CityRepository(activity);
		this.hotelService = new CpaStatisticsDao(activity);
		initViews();
	}
	
	/**
	 * Null until ServerDateTask succeeds; then it holds the first ten characters of the server
	 * time, compared as yyyy-MM-dd.
	 */
	private String serverDate;
	
	/**
	 * Restores the form: the filter label, the calendar, the saved keyword, the city label, and
	 * then any values from the intent JSON, which override what came before.
	 */
	private void initViews() {
		this.moneyStarLayout 		 =    (LinearLayout) activity.findViewById(R.id.layout_input_money_star);
		this.moneyStarText           =(TextView)moneyStarLayout.findViewById(R.id.tv_show_pricenum); 
		this.nightsText 			 =    (TextView) activity.findViewById(R.id.tv_calnedar_view_begin_room_nights);
		SharedPreferences shared=activity.getSharedPreferences("hotelQuerySelection",Context.MODE_PRIVATE);
		String	priceindex	=	shared.getString("Priceindex", "");
		String	starindex	=	shared.getString("Starindex", "");
		String	brandindex=shared.getString("Brandname", "");
		StringBuilder str=new StringBuilder();
		// "不限" (no limit) and an empty value both mean no choice and are skipped. For example
		// price "A", star "不限" and brand "B" give the label "A;B;".
		if(!(priceindex.equals("不限"))&&!(priceindex.equals("")))
			str.append(priceindex +";");
		if(!starindex.equals("不限")&&!(starindex.equals("")))
			str.append(starindex+";");
		if(!brandindex.equals("不限")&&!(brandindex.equals("")))
			str.append(brandindex+";");
		if(!str.toString().equals(""))
			moneyStarText.setText(str);
		else
			moneyStarText.setText("价格星级品牌");
		this.businessCircle 		 = new Pair("","不指定商圈");
		this.hotelFilter 			 = new PersonInfo("","");
		this.queryLayout  			 =   (LinearLayout) activity.findViewById(R.id.layout_input_query);
		this.calendarView 			 =    (CalendarRangeView) queryLayout.findViewById(R.id.layout_input_date);
		// The offsets are assigned before initDates so that the initialisation runs with them.
		this.calendarView.beginOffset     = 14;
		this.calendarView.endOffset 	 = 60;
		this.calendarView.initDates(1, false, false);
		cityNameView       			 =   (TextView) activity.findViewById(R.id.tv_cityname);
		myLocationButton   			 =   (Button) activity.findViewById(R.id.btn_myLocation);
		
		// An existing fix switches the location button to the gray icon and colour C7.
		if (MainActivity.currentLocation != null) {
			myLocationButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.hotel_map_location_gray), null, null);
			myLocationButton.setTextColor(activity.getResources().getColor(R.color.C7));
		}

		hotelNameView 			  	 =   (TextView) activity.findViewById(R.id.tv_hotel_name);
		displayImgCheckBox 		   	 =    (CheckBox) activity.findViewById(R.id.chb_input_display_hotel_img);
		
		//恢复显示上一次搜索酒店全称
		SharedPreferences pre = activity.getSharedPreferences("hotelQueryaddress", Context.MODE_PRIVATE);
		if(!pre.getString("address","").equals("")){
			hotelNameView.setText(pre.getString("address",""));
			hotelKey=pre.getString("address","");
		}
		// A saved city other than the nearby label always wins. Otherwise the label becomes
		// "附近的酒店" when a fix exists, or the "请选择城市" prompt, which validateAndQuery rejects.
		String lastCity = activity.getSharedPreferences("lastChooseHotelCity", Context.MODE_PRIVATE).getString("hotelCity", "");
		if (MainActivity.currentLocation != null) {
			if(!"".equals(lastCity)&&!"附近的酒店".equals(lastCity)){
				cityNameView.setText(lastCity);
				hotelNameView.setHint(activity.getResources().getString(R.string.hotel_query_main_hotel_key_tips));
			}else{
				cityNameView.setText("附近的酒店");
				hotelNameView.setHint("酒店名/品牌");
			}	
		}else{
			if(!"".equals(lastCity)&&!"附近的酒店".equals(lastCity)){
				cityNameView.setText(lastCity);
				hotelNameView.setHint(activity.getResources().getString(R.string.hotel_query_main_hotel_key_tips));
			}else{
				cityNameView.setText("请选择城市");
				hotelNameView.setHint(activity.getResources().getString(R.string.hotel_query_main_hotel_key_tips));
			}	
		}
		
		// optString yields "" for missing keys. If the JSON is malformed, the constructor throws
		// before any field is read, so cityName is still "" and falls back to "北京市".
		String intentHotel = activity.getIntent().getStringExtra("TravelWebViewActivity");
		String cityName = "";
		String zone = "";
		String business = "";
		String businessName ="";
		String xcoord = "";
		String ycoord = "";
		// Local variable that shadows the field; it is copied into the field explicitly further
		// down.
		String hotelKey = "";
		if(intentHotel != null) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(intentHotel);
				cityName = jsonObj.optString("cityName");
				jsonObj.optString("cityId");
				businessName = jsonObj.optString("businessName");
				zone= jsonObj.optString("zone");
				business = jsonObj.optString("business");
				xcoord = jsonObj.optString("xcoord");
				ycoord = jsonObj.optString("ycoord");
				hotelKey = jsonObj.optString("hotelKey");
			} catch (JSONException e) {
				if(cityName.equals("")) {
					cityName = "北京市";
				}
			}
			cityNameView.setText(cityName);
			hotelNameView.setHint(activity.getResources().getString(R.string.hotel_query_main_hotel_key_tips));
			if(!hotelKey.equals("")) {
				hotelNameView.setText(hotelKey);
			}
			// Set after the keyword, so a business name wins over hotelKey in the visible text.
			if(!businessName.equals("")){
				hotelNameView.setText(businessName);
			}
			HotelQueryPanel.this.hotelKey=hotelKey;
			// Repacks the JSON values into the field mapping described on businessCircleInfo, so
			// searchNormalHotels later reads xcoord as latitude and ycoord as longitude.
			businessCircleInfo = new HotelRecord();
			businessCircleInfo.hotelId =	business;
			businessCircleInfo.hotelName=businessName;
			businessCircleInfo.cityId = xcoord;
			businessCircleInfo.cityName = ycoord;
			businessCircleInfo.starName = zone;
			businessCircle 		 = new Pair(businessCircleInfo.hotelId,businessCircleInfo.hotelName);
			//设置商圈信息
		}
		
		
		
	}
	
	/**
	 * Each check returns at the first failure, in this order: network, city, server date, stay
	 * length, 60-day horizon; only then does it dispatch. The city is saved before the date
	 * checks, so a query rejected on dates still records it.
	 */
	public void validateAndQuery() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			DialogUtils.showToastRes(activity, R.string.network_info);
			return;					
		}
		
		if (cityNameView.getText().equals("请选择城市")) {
			DialogUtils.showLongToast(activity, "请选择城市！");
			return;					
		}
		//保存用户查询选择城市
		SharedPreferences.Editor edit = activity.getSharedPreferences("lastChooseHotelCity", Context.MODE_PRIVATE).edit();
		edit.putString("hotelCity", cityNameView.getText().toString());
		edit.commit();
		
		// compareDates returning -1 is read here as the first date being earlier. When check-in is
		// before the server date, the calendar is moved to the server date and the user must tap
		// search again.
		if (NetworkUtils.compareDates(calendarView.beginDate.getDateString(), this.serverDate, "yyyy-MM-dd") == -1 && this.serverDate != null) {
			CalendarDate date = new CalendarDate(this.serverDate);
			DialogUtils.showOptionalInputDialog(
					activity, 
					"服务提示", 
					"尊敬的用户，您的设备日期不正确，今天为" + date.getMonthLabel() + date.getDayLabel() + "，您可预订" + date.getMonthLabel() + date.getDayLabel() + "及以后的酒店", 
					null);
			
			this.calendarView.beginDate = new CalendarDate(this.serverDate);
			this.calendarView.setBeginDate(this.calendarView.beginDate);
			return;
		}
		
		// Same month: nights are end.day minus begin.day; for example from the 3rd to the 20th is
		// 17 nights, which exceeds 14 and is rejected.
		if (this.calendarView.endDate.month == this.calendarView.beginDate.month &&
			this.calendarView.endDate.day - this.calendarView.beginDate.day > 14) {
			DialogUtils.showNotice("预定入住超出14天，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", activity);
			return;
		}
		
		// Later month in the same year: nights are the days in the begin month plus end.day minus
		// begin.day. For example a 31-day month from the 25th to the 10th of the next month gives
		// 31 + 10 - 25 = 16, which is rejected. A gap of two or more months also adds the
		// following month's days.
		if (this.calendarView.endDate.month > this.calendarView.beginDate.month &&
			this.calendarView.endDate.year == this.calendarView.beginDate.year) {
			
			int totalDays = 0;
			
			if (this.calendarView.endDate.month - this.calendarView.beginDate.month == 1) {
				totalDays += CalendarUtils.getDaysInMonth(this.calendarView.beginDate.year, this.calendarView.beginDate.month);
				totalDays += this.calendarView.endDate.day;
				totalDays -= this.calendarView.beginDate.day;
				
			} else {
				totalDays += CalendarUtils.getDaysInMonth(this.calendarView.beginDate.year, this.calendarView.beginDate.month);
				totalDays += this.calendarView.endDate.day;	
				totalDays += CalendarUtils.getDaysInMonth(this.calendarView.beginDate.year, this.calendarView.beginDate.month + 1);
				totalDays -= this.calendarView.beginDate.day;
			}
			
			if (totalDays > 14) {
				DialogUtils.showNotice("预定入住超出14天，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", activity);
				return;				
			}
		}
		
		// Across a year end the end date is compared with the date 14 days after the begin date:
		// Dec 25 to Jan 5 is allowed, Dec 25 to Feb 5 is not.
		if (this.calendarView.endDate.month < this.calendarView.beginDate.month &&
				this.calendarView.endDate.year > this.calendarView.beginDate.year) {
			
			if (NetworkUtils.compareDates(NetworkUtils.addDays(this.calendarView.beginDate.getDateString(), "yyyy-MM-dd", 14),
					this.calendarView.endDate.getDateString(), "yyyy-MM-dd") == -1) {
				DialogUtils.showNotice("预定入住超出14天，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", activity);
				return;				
			}
		}
		
		// The end date may be at most 60 days after today.
		String maxDate = NetworkUtils.addDays(CalendarRangeView.today().getDateString(), "yyyy-MM-dd", 60);
		if (NetworkUtils.compareDates(maxDate, this.calendarView.endDate.getDateString(), "yyyy-MM-dd") == -1) {
			DialogUtils.showNotice("预定60天后的酒店，请直接拨打" + AppConstants.SERVICE_NUMBER_ALT + "预订", activity);
			return;				
		}
		
		// The city label text alone chooses between the nearby and the normal search.
		if(cityNameView.getText().toString().equals("附近的酒店")) {
			searchNearbyHotels();
		} else {
			searchNormalHotels();		
		}
	}
	

	//验证并提交查询
	public void inputQueryHotelQueryBtnOnClick(View view) {
		// Validation waits for the server date; if the request fails or returns code "1", no query
		// runs at all.
		new ServerDateTask().execute();		
	}
	
	/**
	 * doInBackground calls MemberApi off the UI thread, and onPostExecute stores the date and runs
	 * validation on the UI thread.
	 */
	class ServerDateTask extends AsyncTask<Void, Void, ApiResult> {

		@Override
		protected ApiResult doInBackground(Void... params) {
			return this.queryServerDate(params);
			
		}
		
		protected ApiResult queryServerDate(Void... params) {
			return MemberApi.queryServerTime();
			
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			this.onServerDate(result);					
		}
		
		protected void onServerDate(ApiResult result) {
			
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				return;
			}
			
			// A null result or code "1" stops silently. Otherwise result.data must hold at least
			// ten characters, because the first ten are taken as the date.
			if (result == null || "1".equals(result.code)) {
				return;
			}
			
			if (result != null) {				
				serverDate = result.data.substring(0, 10);				
			}
			validateAndQuery();
			super.onPostExecute(result);
		}		
		
	}
	/**
	 * 点击事件
	 */
	public void inputQueryItemOnClick(View view) {
		// Dispatches on the tapped view id; ids not listed here do nothing.
		switch (view.getId()) {
		case R.id.layout_city: // 弹出城市选择框
			Intent intent = new Intent(activity, ChooseCityActivity.class);
			intent.putExtra("checked_city_hotel", cityNameView.getText());
			intent.putExtra("hotel_city_select", "选择城市");
			this.activity.startActivityForResult(intent, REQUEST_CHOOSE_CITY);
			break;

		case R.id.layout_hotel: // 弹出酒店选择框
			// The hotel picker receives the area, business circle and city name, plus a city id
			// that depends on the mode.
			Intent hotelIntent = new Intent(activity, InputHotelSelectActivity.class);
			hotelIntent.putExtra("areaID",areaId);
			hotelIntent.putExtra("bussinesscircleID",businessCircleCode);
			hotelIntent.putExtra("cityName",cityNameView.getText().toString().trim());
			// Nearby mode takes its city id from the last fix, and adds it only if a fix has set
			// cityId.
			if("附近的酒店".equals(cityNameView.getText().toString().trim())){
				updateLocationCity();
				if (cityId != null) {
					hotelIntent.putExtra("cityId",cityId);
					hotelIntent.putExtra("reallyCityName",reallyCityName);
				}
			}else if("请选择城市".equals(cityNameView.getText().toString().trim())){
				// The prompt label stops here with a toast, and the picker is not started.
				DialogUtils.showLongToast(activity, "请选择城市或点击我的位置进行定位");
				break;
			}else{
				// A city name stored on MainActivity takes precedence over the label; it is
				// cleared when the user picks a city in onActivityResult.
				selectedCity = this.cityService.findCityByName(MainActivity.currentDistrict != null ? MainActivity.currentDistrict : cityNameView.getText().toString());
				if (selectedCity != null) {
					hotelIntent.putExtra("cityId",selectedCity.id);
					hotelIntent.putExtra("reallyCityName",cityNameView.getText().toString());
				}
			}
			// The current keyword travels to the picker wrapped in a HotelRecord with the id
			// "idd".
			hotelIntent.putExtra("hotelName",new HotelRecord("idd",hotelNameView.getText().toString().trim(),"", 0));
			this.activity.startActivityForResult(hotelIntent,REQUEST_HOTEL);
			break;
	
		case R.id.layout_date: // 弹出日期选择框
			// The date row is made unclickable before the picker opens so it cannot be opened
			// twice; this class does not re-enable it, and the row is passed to DatePickerDialog2.
			this.activity.findViewById(R.id.layout_date).setClickable(false);
			
			CalendarDateSelectedListener bindListener = new CalendarDateSelectedListener(this);					    			  	
			List<java.util.Date> selectedDates = new ArrayList<java.util.Date>();
			// The picker is seeded with check-in and check-in plus stayDays; for example check-in
			// on the 10th with stayDays "2" preselects the 10th and the 12th.
			selectedDates.add(new java.util.Date(this.calendarView.beginDate.calendar.getTimeInMillis()));
			
			Calendar aCalendar = Calendar.getInstance();
			aCalendar.setTime(new java.util.Date(this.calendarView.beginDate.calendar.getTimeInMillis()));
			aCalendar.add(Calendar.DATE, Integer.parseInt(stayDays));
			selectedDates.add(aCalendar.getTime());
			
			if(this.calendarView.beginDate != null) {
				calendarDialog = new DatePickerDialog2(
							activity, 
							selectedDates, 
							1, 
							R.id.root_hotel_main, 
							this.activity.findViewById(R.id.layout_date),
							bindListener
							);
			} else {
				calendarDialog = new DatePickerDialog2(
						activity, 
						selectedDates, 
						1,
						R.id.root_hotel_main,
						this.activity.findViewById(R.id.layout_date), 
						bindListener
					);
			}
			break;
		case R.id.layout_date_num:
			// The options are rebuilt from resources on every tap, so a change to R.array.days
			// shows up without keeping any state.
			if(this.dayCountOptions == null) {
				this.dayCountOptions = new ArrayList<String>();
			} else {
				this.dayCountOptions.clear();
			}
			for(String str : this.activity.getResources().getStringArray(R.array.days)) { 
				this.dayCountOptions.add(str);
			}
			this.showFilterSort(FILTER_MODE_SINGLE, "");
			break;
		case R.id.layout_moneyandstar:
			// The current filters go to the picker so it opens with them; they are null before the
			// picker first returns.
			intent = new Intent(activity, PriceAndStarSelectActivity.class);
			intent.putExtra("price", priceFilter);
			intent.putExtra("star", starFilter);
			intent.putExtra("brand", brandFilter);
			intent.putExtra("mainToSelect", true);
			this.activity.startActivityForResult(intent, REQUEST_PRICE_STAR);	
			break;
		case R.id.btn_myLocation:
			// 定位
			final Dialog myLocationdialog = DialogUtils.showLoadingWithText(activity, "正在定位...  ");
			// A fresh client is used for each tap. It is wrapped in OneFixLocationListener
			// together with LocationListener and the loading dialog.
			LocationClient client = new LocationClient(activity);
			client.registerLocationListener(new OneFixLocationListener(client, new LocationListener(this, myLocationdialog)));
			
		    // The same option set is used in all three places that start a fix: battery-saving
		    // mode, address and direction requested, GPS on, bd09ll coordinates.
		    LocationClientOption option = new LocationClientOption();
		    option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		    option.setIsNeedAddress(true);
			option.setNeedDeviceDirect(true);
		    option.setOpenGps(true);
		    option.setCoorType("bd09ll");
			client.setLocOption(option);
			client.start();	
			break;
			default:
			break;
	    }   
	}


	/**
	 * 初始化页面
	 */
	public void resetQueryView() {
		// Shows the query layout, hides the nearby layout, resets the calendar to its initial
		// dates and rebuilds the filter label from the saved preferences; here the brand is
		// appended without a trailing ";".
		activity.findViewById(R.id.layout_input_query).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.layout_nearby_hotel).setVisibility(View.GONE);
		calendarView.initDates(1, false, false);
		SharedPreferences shared=activity.getSharedPreferences("hotelQuerySelection",Context.MODE_PRIVATE);
		String	priceindex	=	shared.getString("Priceindex", "");
		String	starindex	=	shared.getString("Starindex", "");
		String	brandindex=shared.getString("Brandname", "");
		StringBuilder str=new StringBuilder();
		if(!priceindex.equals("不限")&&!priceindex.equals(""))
			str.append(priceindex+";");
		if(!starindex.equals("不限")&&!starindex.equals(""))
			str.append(starindex+";");
		if(!brandindex.equals("不限")&&!brandindex.equals(""))
			str.append(brandindex);
		if(!str.toString().equals(""))
			moneyStarText.setText(str);
		else
			moneyStarText.setText("价格星级品牌");

	}
	/**
	 * 处理选择页面返回的结果
	 */

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. After the switch, calendarView also receives every result,
		// including those from cases that leave the switch early.
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode){
			case REQUEST_HOTEL://用户选择的酒店 (赋值给 关键字)
				if (data!=null) {
					Bundle bundle  =data.getExtras();			
					// The "hotelKey" extra is preferred, with "HotelText" as the fallback; missing
					// coordinate, text, brand and group extras become "".
					hotelKey=bundle.getString("hotelKey")==null? bundle.getString("HotelText"):bundle.getString("hotelKey");
					
					/**
					 * 酒店关键字提供坐标
					 */
					baiduX = bundle.getString("xBaidu") == null? "":bundle.getString("xBaidu");
					baiduY = bundle.getString("yBaidu") == null? "":bundle.getString("yBaidu");
					
					String hotel=bundle.getString("HotelText")==null ? "":bundle.getString("HotelText");
					hotelFilter.phone = bundle.getString("hotelNames")==null ? "" : bundle.getString("hotelNames");//酒店品牌
					groupId =  bundle.getString("groupId")==null? "" : bundle.getString("groupId");
					
					// Without a "BusinessCircle" extra: a typed keyword sets the text and resets
					// the circle, while an empty keyword clears the circle and restores the hint
					// for the current mode. Either way businessCircleInfo stays non-null.
					businessCircleInfo = (HotelRecord)bundle.getSerializable("BusinessCircle");
					if (businessCircleInfo == null) {
						businessCircleInfo = new HotelRecord();
						if (!hotel.equals("")) {
							hotelNameView.setText(hotel);
							businessCircle = new Pair("","不限商圈");
						} else {
							businessCircle.key		= 		"";
							businessCircle.value	= 		"";
							hotelNameView.setText("");
							if (cityNameView.getText().toString().equals("附近的酒店")) {
								hotelNameView.setHint("酒店名/品牌");
							} else {
								hotelNameView.setHint(activity.getResources().getString(R.string.hotel_query_main_hotel_key_tips));
							}
						}
						// Leaves only the switch, so calendarView.onActivityResult below still
						// runs.
						break;
					} 
					hotelNameView.setText(businessCircleInfo.hotelName);
					businessCircle.key		= 		businessCircleInfo.hotelId;
					businessCircle.value	= 		businessCircleInfo.hotelName;
				}else {
					// A RESULT_OK with no data only resets the brand holder; the keyword and the
					// circle stay as they were.
					hotelFilter 			= 		new PersonInfo("","");
				}		    		  
				break;
			case REQUEST_PRICE_STAR:
				// Assumes the picker always returns data with all three extras, because each one
				// is dereferenced without a check.
				Bundle bundle=data.getExtras();
				this.priceFilter= (TextPair) bundle.getSerializable("Price");
				this.starFilter=(StarFilter) bundle.getSerializable("Star");
				this.brandFilter=(KeyValue) bundle.getSerializable("Brand");
				// For example price "A", star "不限" and brand key "k" with value "B" give "A;B"; an
				// empty result restores the placeholder.
				StringBuilder str=new StringBuilder();
				if (!priceFilter.first.equals("不限")) {
					str.append(priceFilter.first+";");
				}
				str.append(starFilter.label.equals("不限")? "":starFilter.label+";");
				if (!brandFilter.key.equals("")) {
					str.append(brandFilter.value);
				}
				if(str.toString().equals(""))
					moneyStarText.setText("价格星级品牌");
				else
					moneyStarText.setText(str.toString());
				break;
			case REQUEST_CHOOSE_CITY:
				Bundle bd = data.getExtras();
				// A null city leaves the form unchanged. Otherwise the pick is persisted and the
				// keyword, business circle, brand and group are cleared, because they belonged to
				// the previous city.
				selectedCity = (AreaInfo)bd.getSerializable("INTENT_KEY_CHOOSE_CITY");
				if (selectedCity != null) {
					// The city the user chose replaces an arrival city set after a flight booking.
					MainActivity.currentDistrict = null;
					// An entry from the "定位到" group switches the form to nearby mode instead of
					// naming a city.
					if(!selectedCity.groupTitle.equals("定位到")){
						cityNameView.setText(selectedCity.name);
						hotelNameView.setHint(activity.getResources().getString(R.string.hotel_query_main_hotel_key_tips));
					}else{
						cityNameView.setText("附近的酒店");
						hotelNameView.setHint("酒店名/品牌");
					}															
					SharedPreferences.Editor editor = activity.getSharedPreferences("hotelQueryCondition", Context.MODE_PRIVATE).edit();
					editor.putString("cityName", selectedCity.name);
					editor.putString("cityId", selectedCity.id);
					editor.commit();						

					businessCircle 			= 	new Pair("","不限商圈");
					businessCircleInfo 		= 	new HotelRecord();
					hotelFilter 			= 	new PersonInfo("","");
					hotelKey				=	"";
					groupId					= 	"";
					hotelNameView.setText("");
				}
				break;
			case REQUEST_BUSINESS_CIRCLE:
				// Null data resets to the "不限商圈" circle.
				if (data != null){				
					businessCircle = (Pair) data.getExtras().getSerializable("INTENT_KEY_CHOOSE_BUSSINESSCIRCLE");
				} else {
					businessCircle 		= 	new Pair("","不限商圈");
				}					
				break;				
			}			
			calendarView.onActivityResult(requestCode, resultCode, data); 
		}
	}

	/**
	 * Resolves the city, works out price, star and brand codes and the filter count, then builds a
	 * HotelSearchCondition and starts HotelQueryList.
	 */
	public void searchNormalHotels() {
		//选择跳到普通酒店查询页面
		selectedCity = this.cityService.findCityByName(MainActivity.currentDistrict != null ? MainActivity.currentDistrict : cityNameView.getText().toString());
		// A trailing "市" is stripped from the resolved name, so "北京市" becomes "北京".
		if(selectedCity != null && selectedCity.name.substring(selectedCity.name.length()-1 , selectedCity.name.length()).equals("市")) {
			selectedCity.name = selectedCity.name.substring(0,selectedCity.name.length()-1);
		}
		filterCount = 0;
		CpaStatistic cpa = new CpaStatistic();
		cpa.code = "3002";
		cpa.deviceUuid = NetworkUtils.getDeviceId(activity);
		SharedPreferences shared=activity.getSharedPreferences("hotelQuerySelection",Context.MODE_PRIVATE);
		// For each filter, an explicit picker choice wins. Otherwise the saved preference is used
		// when its label is neither empty nor "不限", and each filter applied this way adds one to
		// filterCount.
		if(this.priceFilter == null || this.priceFilter.first.equals("不限")) {
			if (shared.getString("Priceindex","").equals("不限")||shared.getString("Priceindex","").equals("")) {
				priceCodes = "";				
			} else {
				priceCodes = shared.getString("Pricenumber","");
				filterCount++;
			}
		} else {
			priceCodes = this.priceFilter.second;
			filterCount++;			
		}
		if(this.starFilter == null || this.starFilter.label.equals("不限")) {
			if (shared.getString("Starindex","").equals("不限")||shared.getString("Starindex","").equals("")) {
				starCodes = "";
			} else {
				filterCount++;
				// The economy label maps to the range 0 to 2. Any other saved star uses
				// "Starnumber" as both ends, so that preference must be numeric.
				if(shared.getString("Starindex","").equals("二星级及以下/经济")) {
					starCodes = StarCodeUtils.buildCodeList(0,2);
				} else {
					starCodes = StarCodeUtils.buildCodeList(Integer.parseInt(shared.getString("Starnumber","")),Integer.parseInt(shared.getString("Starnumber","")));
				}
			}
		} else {
			filterCount++;
			// Level "1-2" is the economy range; any other level must parse as an integer.
			if (this.starFilter.level.equals("1-2")) {
				starCodes = StarCodeUtils.buildCodeList(0,2);
			} else {
				starCodes = StarCodeUtils.buildCodeList(Integer.parseInt(this.starFilter.level.toString()),Integer.parseInt(this.starFilter.level.toString()));
			}
		}
		if(this.brandFilter== null || this.brandFilter.value.equals("不限")) {
			if (!shared.getString("Brandid","").equals("")) {
				filterCount++;
				groupId =   shared.getString("Brandid","");
			}
		} else {
			filterCount++;
			groupId =   this.brandFilter.key; 
		}
		
		// The flag is inverted: a checked box sends 0 and an unchecked one sends 1.
		int displayImgCheckBoxState = 0;
		if(displayImgCheckBox.isChecked()) {
			displayImgCheckBoxState = 0;
		} else {
			displayImgCheckBoxState = 1;
		}

		// When no city matches, the query falls back to areaId with "北京".
		if(selectedCity == null) {
			selectedCity = new AreaInfo(areaId,"北京","B");
		}
		
		Intent purList = new Intent(activity,HotelQueryList.class);
		HotelSearchCondition inputSearchCondition = new HotelSearchCondition(
				"1","10", 
				selectedCity.id,
				selectedCity.name,
				businessCircle.key, // businessCode
				businessCircle.value, // businessName
				hotelFilter.name, hotelFilter.phone, 
				"", //clcy 
				this.calendarView.getSelectedDateText(),
				addDays(stayDays), 
				"200", "5000", 
				"132000",
				"136000",
				priceCodes,starCodes,"",
				groupId, 
				hotelKey,
				displayImgCheckBoxState);
		
		// The business-circle coordinates are applied first, so that keyword coordinates, when
		// present, can overwrite them below.
		if(businessCircleInfo != null) {
			inputSearchCondition.latitude = businessCircleInfo.cityId;
			inputSearchCondition.longitude = businessCircleInfo.cityName;
			inputSearchCondition.zone = businessCircleInfo.starName;
		}
		
		/**
		 * 根据酒店关键字获得经纬度并赋值给查询条件
		 */
		if (!baiduX.equals("")) {
			// baiduY goes to latitude and baiduX to longitude.
			inputSearchCondition.latitude	=	  baiduY;
			inputSearchCondition.longitude	=	  baiduX;
		}
		
		purList.putExtra("InputSubQueryCondition",inputSearchCondition);
		purList.putExtra("INTENT_REQUEST_KEY", FILTER_MODE_SINGLE);
		activity.startActivity(purList);
	}
	
	
	
	/**
	 * The static condition count is reset before the task runs; onPreExecute resets
	 * nearbyFilterCount as well.
	 */
	public void searchNearbyHotels() {
		//选择跳到附近查询页面
		HotelNearbyQuery.conditionCount = 0;
		new NearbySearchTask().execute();
	}
	
	/**
	 * Shows a loading dialog, reads the last fix in the background, then builds a
	 * NearbyQueryCondition on the UI thread; without a fix it shows a toast and stops.
	 */
	class NearbySearchTask extends AsyncTask<Void, Void, HotelNearbyQuery.Coordinate> {

		Dialog dialog;
		@Override
		protected HotelNearbyQuery.Coordinate doInBackground(Void... params) {
			return this.queryNearby(params);			
		}
		
		@Override
		protected void onPostExecute(HotelNearbyQuery.Coordinate result) {
			this.onNearbyResult(result);
		}
		
		/**
		 * The result is non-null only when MainActivity.currentLocation is set. In that case
		 * reallyCityName and cityId are also updated from MainActivity.currentCity.
		 */
		protected HotelNearbyQuery.Coordinate queryNearby(Void... args) {		
			HotelNearbyQuery.Coordinate coordinate = null;
			
			if (MainActivity.currentLocation != null) {				
				BDLocation lLocation = MainActivity.currentLocation;				
				coordinate = new HotelNearbyQuery.Coordinate(lLocation.getLatitude(), lLocation.getLongitude());
				
				reallyCityName = MainActivity.currentCity;
				cityId = cityService.findCityId(reallyCityName);
				
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			
			return coordinate;
		}
		
		protected void onNearbyResult(HotelNearbyQuery.Coordinate coordinate) {	
			//获取附近数据失败
			if (coordinate == null) {
				//提示获取失败
				DialogUtils.showLongToast(activity, "无法获取附近的酒店，请选择城市查询!");
				// The loading dialog is dismissed on both the failure and the success path.
				if (dialog != null) {
					dialog.dismiss();
				}
				return;
			}
			
			if (dialog != null) {
				dialog.dismiss();
			}			
			//附近的酒店
			Intent nbQueryIntent = new Intent(activity,HotelQueryList.class);
			
			SharedPreferences  shared    =    activity.getSharedPreferences("hotelQuerySelection", Context.MODE_PRIVATE);

			if(starFilter == null || starFilter.label.equals("不限")) {
				if (shared.getString("Starindex","").equals("不限")||shared.getString("Starindex","").equals("")) {
					// Unlike the normal search, the absence of a star filter sends an explicit
					// code list here rather than "".
					starCodes = "131000,132000,133000,134000,135000,136000";
				} else {
					nearbyFilterCount++;
					if(shared.getString("Starindex","").equals("二星级及以下/经济")) {
						starCodes = StarCodeUtils.buildCodeList(0,2);						
					} else {
						Integer lStarValue = Integer.parseInt(shared.getString("Starnumber",""));
						starCodes = StarCodeUtils.buildCodeList(lStarValue,lStarValue);
					}
				}
			} else {
				nearbyFilterCount++;
				if (starFilter.level.equals("1-2")) {
					starCodes = StarCodeUtils.buildCodeList(0,2);
				} else {
					starCodes = StarCodeUtils.buildCodeList(Integer.parseInt(starFilter.level), Integer.parseInt(starFilter.level));
				}
			}
			
			if(priceFilter == null || priceFilter.first.equals("不限")) {
				if (shared.getString("Priceindex","").equals("不限")||shared.getString("Priceindex","").equals("")) {
					priceCodes = "";				
				} else {
					priceCodes = shared.getString("Pricenumber","");
					nearbyFilterCount++;
				}
			} else {
				priceCodes = priceFilter.second;
				nearbyFilterCount++;			
			}

			// A brand counts toward nearbyFilterCount and sets groupId.
			if(brandFilter!=null&&!brandFilter.value.equals("不限")) {
				// A saved brand whose name is "不限" is ignored, even when a "Brandid" is stored.
				groupId = brandFilter.key;
				nearbyFilterCount++;				
			}else {
				if (!shared.getString("Brandid","").equals("")) {
					if(shared.getString("Brandname","").equals("不限")){
						
					}else{
						groupId = shared.getString("Brandid","");
						nearbyFilterCount++;
					}
				}
			} 


			CpaStatistic cpa = new CpaStatistic();
			cpa.code = "3002";
			cpa.deviceUuid = NetworkUtils.getDeviceId(activity);

			NearbyQueryCondition inputSearchCondition = null;
			// The radius is taken from the fixed text before "K": "3.0" parses to 3.0 and rounds
			// to 3, which is sent as "3".
			Long avatarRadius = Math.round(Double.parseDouble("3.0Km".substring(0, "3.0Km".indexOf("K"))));
			// Without keyword coordinates, a new fix is started, but the condition is built
			// straight away from the existing fix. That fix is known to be non-null, because
			// onNearbyResult returned early otherwise.
			if (baiduX.equals("")) {
				// 定位
				final Dialog locationFailDialog = DialogUtils.showLoadingWithText(activity, "正在精确定位...  ");
				LocationClient locationClient = new LocationClient(activity);
				locationClient.registerLocationListener(new OneFixLocationListener(locationClient, new LocationUpdateListener(this, locationFailDialog)));
				
			    LocationClientOption option = new LocationClientOption();
			    option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
			    option.setIsNeedAddress(true);
				option.setNeedDeviceDirect(true);
			    option.setOpenGps(true);
			    option.setCoorType("bd09ll");
				locationClient.setLocOption(option);
				locationClient.start();
				inputSearchCondition = new NearbyQueryCondition(	
						"1","10", 
						"" + MainActivity.currentLocation.getLongitude(),
						"" + MainActivity.currentLocation.getLatitude(),
						cityId,
						cityNameView.getText().toString(), //clcy 
						avatarRadius.toString(),
						calendarView.getSelectedDateText(),   
						addDays(stayDays),
						priceCodes,
						starCodes,
						groupId,
						businessCircleInfo.hotelId, // businessCode
						"", // businessName
						"",
						hotelKey,
						businessCircleInfo.starName );
			} else {
				// Keyword coordinates replace the device position; baiduX is passed in the
				// argument slot where the other branch passes longitude.
				inputSearchCondition = new NearbyQueryCondition(	
						"1","10", 
						baiduX,
						baiduY,
						cityId,
						cityNameView.getText().toString(), //clcy 
						avatarRadius.toString(),
						calendarView.getSelectedDateText(),   
						addDays(stayDays),
						priceCodes,
						starCodes,
						groupId,
						businessCircleInfo.hotelId, // businessCode
						"", // businessName
						"",
						hotelKey,
						businessCircleInfo.starName );  
			}
			
			//Clean query coordinate on the case of query request.
			if (HotelQueryPanel.clearLocationQuery) {
				// The static flag blanks both coordinates, whichever branch set them.
				inputSearchCondition.longitude = "";
				inputSearchCondition.latitude = "";
			}
			
			// Brand names from the hotel picker are added only when present.
			if(!hotelFilter.phone.equals("")) {
				inputSearchCondition.hotelNames = hotelFilter.phone;
			}
			
			// Nearby results are opened in multi-select filter mode, with the location detail
			// attached.
			nbQueryIntent.putExtra("nearbySubQueryCondition",inputSearchCondition);
			nbQueryIntent.putExtra("INTENT_REQUEST_KEY", FILTER_MODE_MULTI);	
			nbQueryIntent.putExtra("LOCATION_DETIAL",locationDetail);
			activity.startActivity(nbQueryIntent);
		}

		@Override
		protected void onPreExecute() {
			dialog = DialogUtils.showSimpleLoadingDialog(activity, this);
			dialog.show();
			nearbyFilterCount = 0;
		}
	}

	class ConditionRange {
		public int startValue;
		public int endValue;
		public String startLabel;
		public String endLabel;
		public String rangeKey;
	}

    /**
     * Copies the BSSID, SSID and signal level of each scan result. It returns null instead of an
     * empty list when there are no results, so callers must handle null.
     */
    public ArrayList<WifiApInfo> getWifiList() {
    	ArrayList<WifiApInfo >wifiList = new ArrayList<WifiApInfo>();
    	wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

    	if(wifiManager.getScanResults() != null && wifiManager.getScanResults().size() != 0) {
    		for (int i=0; i<wifiManager.getScanResults().size(); i++) {
    			WifiApInfo wifiAp = new WifiApInfo();
    			wifiAp.bssid  =       wifiManager.getScanResults().get(i).BSSID;
    			wifiAp.ssid   =       wifiManager.getScanResults().get(i).SSID;
    			wifiAp.level  =       wifiManager.getScanResults().get(i).level;
    			wifiList.add(wifiAp);
    		}
			return wifiList;
    	} else {
    		return null;
    	}
    }
    
    public class WifiApInfo {
    	public String bssid;
    	public String ssid;
    	public int    level;
    }

	/**
	 * 筛选排序弹窗
	 * @param mode	单选还是多选
	 * @param title	标题，为空时隐藏标题栏
	 */
	public void showFilterSort(final int mode,String title) {
		// Builds a bottom sheet dialog from a fresh layout on each call. Only the single mode is
		// set up: the first list shows dayCountOptions with selectedDayIndex highlighted, and the
		// other lists and dividers are hidden.
		filterDialog 			    = 	   new Dialog(activity, R.style.credit_dialog2);
		LayoutInflater inflater     =      (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		filterView                  =      inflater.inflate(R.layout.hotel_filter_sort_view, null);
		this.firstList 				= 		(ListView) filterView.findViewById(R.id.lv_filter_sort_list_first);
		this.secondList 			= 		(ListView) filterView.findViewById(R.id.lv_filter_sort_list_second);
		this.thirdList 				= 		(ListView) filterView.findViewById(R.id.lv_filter_sort_list_third);  						          
		switch(mode) {
		case FILTER_MODE_SINGLE:
			int selectedPosition 	= 		selectedDayIndex;

			filterAdapter 			= 		new DaysViewAdapter(activity, dayCountOptions, null,-1,
											new DayCountClickListener(),
											selectedPosition);
			firstList.setAdapter(filterAdapter);
			secondList.setVisibility(ListView.GONE);
			thirdList.setVisibility(ListView.GONE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_first)
				.setVisibility(View.GONE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_second)
				.setVisibility(View.GONE);
			// An empty title hides the whole title bar rather than showing blank text.
			if (!title.equals("")) {						
				TextView titleTv=(TextView) filterView.findViewById(R.id.tv_filter_sort_title);
				titleTv.setText(title);	
			} else {
				filterView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
			}

			ViewGroup.LayoutParams lp = filterView.findViewById(R.id.layout_filter_sort).getLayoutParams();
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			filterView.findViewById(R.id.layout_filter_sort).setLayoutParams(lp);
			break;
		}
		// 204 of 255 is about 80% opaque, which matches the window alpha set below.
		filterView.getBackground().setAlpha(204); // 设置透明度 0-255，0为完全透明，255为不透明			
		filterDialog.setContentView(filterView);
		filterDialog.setCanceledOnTouchOutside(true); //点击外部可取消
		Window w = filterDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// The dialog is anchored to the bottom of the screen and spans its full width.
		w.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);		
		lp.x = 0;   //设置x坐标
		lp.y = 0;   //设置y坐标
		// -1 and -2 are the Android values for MATCH_PARENT and WRAP_CONTENT.
		lp.width = -1;
		lp.height = -2;
		lp.alpha = 0.8f; // 透明度
		w.setAttributes(lp);
		filterDialog.registerForContextMenu(filterView);
		filterDialog.show();
	}

	/**
	 * Handles fixes for the hour-room path: it updates the shared location on MainActivity, builds
	 * a search condition without price, star or brand codes, and opens the hour-room screen when
	 * locating is set.
	 */
	public class HotelLocationListener implements BDLocationListener {
		
		/**
		 * Set to true by inputHourRoomBtnOnClick; a fix only starts the hour-room screen while it
		 * is true.
		 */
		public boolean locating;
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix without an address string counts as a failure and only shows a toast.
			if (location != null && location.getAddrStr() != null) {
				StringBuffer sb = new StringBuffer(256);
				sb.append("time : ");
				sb.append(location.getTime());
				sb.append("\nerror code : ");
				sb.append(location.getLocType());
				sb.append("\nlatitude : ");
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");
				sb.append(location.getLongitude());
				sb.append("\nradius : ");
				sb.append(location.getRadius());
				if (location.getLocType() == BDLocation.TypeGpsLocation){
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
					sb.append("\ndirection : ");
					sb.append(location.getDirection());
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
					sb.append("\noperationers : ");
					sb.append(location.getOperators());
				}
				
				if (HotelQueryPanel.this.locationDialog != null) {
					HotelQueryPanel.this.locationDialog.dismiss();
				}
				
				// The city is the text before the first "市". For example "北京市海淀区" gives "北京"; an
				// address without "市" is kept whole.
				MainActivity.currentCity = location.getAddrStr().split("市")[0];
	    		MainActivity.currentLocation = location;			
				
				// Without a chosen city, the fixed id "10000000" and "北京" are used.
				if (selectedCity == null) {
					selectedCity = new AreaInfo("10000000","北京","B");
				}
				
				int displayImgCheckBoxState = 0;
				if(displayImgCheckBox.isChecked()) {
					displayImgCheckBoxState = 0;
				} else {
					displayImgCheckBoxState = 1;
				}
				HotelSearchCondition inputSearchCondition = new HotelSearchCondition(
						"1","10", 
						selectedCity.id,
						selectedCity.name,
						businessCircle.key, // businessCode
						businessCircle.value, // businessName
						hotelFilter.name, hotelFilter.phone, 
						"", // clcy 
						HotelQueryPanel.this.calendarView.getSelectedDateText(),
						addDays(stayDays), 
						"200", "5000", 
						"132000",
						"136000",
						"",
						"",
						"",
						"", 
						hotelKey,
						displayImgCheckBoxState);
				// searchType 1 marks this condition as coming from the location path, unlike the
				// ones built in searchNormalHotels.
				inputSearchCondition.searchType = 1;
				
				// currentLocation was set to this non-null fix just above, so the coordinates are
				// always written.
				if (MainActivity.currentLocation != null) {
					inputSearchCondition.longitude = String.valueOf(location.getLongitude());
					inputSearchCondition.latitude = String.valueOf(location.getLatitude());
				}
				
				if (locating) {
					Intent purList = new Intent(activity,HotelHourRoomAnimationActivity.class);
					purList.putExtra("InputSubQueryCondition", inputSearchCondition);
					activity.startActivity(purList);				
				}				
			} else {
				DialogUtils.showLongToast(activity, "定位失败，无法获取附近的酒店");				
			}
		}
		
		public void onLocation(BDLocation location) {
		}
	}
	/**
	 * 获取入住日期加上入住天数后的离开日期
	 * @param days 入住天数
	 * @return yyyy-MM-dd 格式的离开日期
	 */
	public String addDays(String days){
		// Parses the check-in text, adds the given number of days through Calendar so month and
		// year roll over, and formats the result as zero-padded yyyy-MM-dd.
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date date=sdf.parse(calendarView.getSelectedDateText());
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.DATE, Integer.valueOf(days));
			// The Calendar month is 0-based, hence the +1. A CalendarDate is built only to read
			// back day, month and year.
			int	  outDay	 = 	new CalendarDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DATE)).day;
			int   outMonth	 = 	new CalendarDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DATE)).month;
			int   outYear	 = 	new CalendarDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DATE)).year;
			String outStrDay = null;
			String outStrMonth = null;
			String outStrYear = null;
			outStrDay = outDay+"";
			outStrMonth = outMonth+"";
			outStrYear = outYear+"";
			// Single digits are padded, so month 3 and day 1 become "03" and "01".
			if(outMonth<10){
				outStrMonth ="0"+ outStrMonth;
			}
			if(outDay<10){
				outStrDay ="0"+ outStrDay;
			}
			days = outStrYear+"-"+outStrMonth+"-"+outStrDay;
		} catch (ParseException e) {
			// On a parse failure the input string, such as "1", is returned instead of a date. A
			// non-numeric days value throws NumberFormatException, which is not caught here.
			e.printStackTrace();
		}
		return days;
	}
	/**
	 * Applies a tapped day count: it moves the highlight, stores the count in stayDays, sets the
	 * "住N晚" label and closes the dialog.
	 */
	class DayCountClickListener implements DaysViewAdapter.OnDaysItemClickListener 
	{
		@Override
		public void onClick(int position,View v) {
			selectedDayIndex 	   =    position;
			filterAdapter.setSelectedPosition(selectedDayIndex);
			filterAdapter.notifyDataSetChanged();
			stayDays = dayCountOptions.get(position);
			HotelQueryPanel.this.nightsText.setText("住" + stayDays + "晚");	
			filterDialog.dismiss();
		}
	}
	/**
	 * 打开活动页面
	 */
	public void openActivityPage(View v){
		// Opens the activity page in ActiveDetailsActivity with the title "H5", after decoding the
		// address with Uri.decode.
		Intent i = new Intent(activity, ActiveDetailsActivity.class);
		String url = Uri.decode("http://touch.hrs.com/?customerID=YOUR_CUSTOMER_ID");
		i.putExtra("webUrl",url);
		i.putExtra("title", "H5");
		activity.startActivity(i);
	}

	/**
	 * Opens the guarantee screen in its hotel mode.
	 */
	public void inputGuarBtnOnClick(View view) {
		Intent intent = new Intent(activity, GuaranteeActivity.class);
		intent.putExtra("type", "hotel");
		activity.startActivity(intent);
	}
	/**
	 * 根据最近一次定位更新城市信息
	 */
	public void updateLocationCity(){
		// Without a fix, nothing changes, and cityId and reallyCityName keep their earlier values.
		if (MainActivity.currentLocation != null) {
			reallyCityName = MainActivity.currentCity;
			cityId = cityService.findCityId(reallyCityName);
			if (locationDialog != null) {
				locationDialog.dismiss();
			}
		}
	}
	/**
	 * Only the check-in and check-out dates are filled; check-out comes from addDays, so it has
	 * the same fallback on a parse failure.
	 */
	public HotelSearchCondition buildDateCondition() {
		HotelSearchCondition condition = new HotelSearchCondition();
		String checkInDate = this.calendarView.getSelectedDateText();
		String checkOutDate = addDays(this.stayDays);			
		condition.checkInDate = checkInDate;
		condition.checkOutDate = checkOutDate;
		
		return condition;
	}
	/**
	 * 小时房定位
	 */
	public void inputHourRoomBtnOnClick(View v) {
		// Checks the network and then the device hour before starting a fix; the outcome is
		// handled by HotelLocationListener.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			DialogUtils.showToastRes(activity, R.string.network_info);
			return;					
		}
		
		Date currentTime = new Date();
		// On tab 0 the device hour must be 9 to 23. On any other tab, the device hour is
		// checked against the same range.
		if(HotelQueryMainActivity.tabSelection  == 0){
				int hour = currentTime.getHours();
				if (!(hour > 8 && hour < 24)) {
					DialogUtils.showLongToast(activity, "我是有原则的，8:00-20:00才让你睡！");
					return;
				}
		}else {
			int hour = currentTime.getHours();
			if (!(hour > 8 && hour < 24)) {
				DialogUtils.showLongToast(activity, "我是有原则的，8:00-20:00才让你睡！");
				return;
			}
		}
		DialogUtils.showLongToast(activity, "正在定位...");
		// The flag must be set before the fix arrives, or HotelLocationListener only updates the
		// shared location and opens nothing.
		locationListener.locating = true;
		startLocation();
	}
	
	private void startLocation() {
		// A new client replaces the field on every call, after the previous one is stopped.
		if (this.locationClient != null) {
			// locationListener is the same object on every call, so it is unregistered from the
			// old client before being registered on the new one.
			this.locationClient.unRegisterLocationListener(this.locationListener);
			this.locationClient.stop();
		}
		this.locationClient = new LocationClient(activity);
		this.locationClient.registerLocationListener(this.locationListener);
		
	    LocationClientOption option = new LocationClientOption();
	    option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
	    option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
	    option.setOpenGps(true);
	    option.setCoorType("bd09ll");
	    
		this.locationClient.setLocOption(option);
		this.locationClient.start();			
	}
}
