/*
 * Drives the nearby-hotel search form in HotelQueryMainActivity: it binds the date range, distance
 * seek bar and filter summary, checks the dates when the query button is pressed, then starts
 * LocateTask. That task finds a coordinate off the UI thread, trying MainActivity.currentLocation,
 * then the cached bdLocation, then an HTTP cell tower and wifi lookup. Back on the UI thread it
 * opens HotelQueryList with a NearbyQueryCondition. Filters come from the price/star screen result
 * if one was returned, else from the hotelQuerySelection preferences, and each applied filter
 * increments the static conditionCount.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.db.CpaStatisticsDao;
import cn.com.belvirio.activity.hotel.model.CpaStatistic;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;
import cn.com.belvirio.activity.my12580.db.CityRepository;
import cn.com.belvirio.ui.CalendarRangeView;
import cn.com.belvirio.ui.CalendarUtils;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import com.baidu.location.BDLocation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近酒店填写查询条件
 */
public class HotelNearbyQuery {

	private static final String TAG = HotelNearbyQuery.class.getSimpleName();

	/** 附近酒店查询 */
	public static final int NEARBY_REQUEST_KEY = 2;
	/** 价格星级 */
	private static final int REQUEST_CODE_PRICE_STAR = 5;

	/** 查询标识 **/
	public static int conditionCount = 0;

	/**
	 * Keeps at most seven decimal places; the Coordinate getters round through it, so 31.123456789
	 * comes back as 31.1234568.
	 */
	static DecimalFormat coordinateFormat = new DecimalFormat("0.#######");

	/**
	 * Host activity; supplies the views, system services, preferences and the context for dialogs
	 * and intents.
	 */
	HotelQueryMainActivity activity;

	View nearbyQueryButton;

	private ScrollView nearbyScrollView;

	private SeekBar distanceSeekBar;

	TextView distanceText;

	private TextView maxDistanceText;

	/**
	 * Taken in bindViews from the first two characters of the max-distance label, and used by
	 * DistanceSeekListener to scale progress into kilometres.
	 */
	Double maxDistance;

	/**
	 * Written by DistanceSeekListener on each progress change; stays 0 until the user moves the
	 * bar, since the initial progress is set before the listener is attached.
	 */
	double distance;

	/**
	 * Rounds to at most one decimal, e.g. 2.96 formats as "3", which the listener then shows as
	 * 3.0Km.
	 */
	DecimalFormat distanceFormat = new DecimalFormat("#.#");

	/**
	 * Check-in and check-out picker; its beginDate and endDate are checked before each search, and
	 * its date texts go into the query.
	 */
	CalendarRangeView calendarRangeView;

	private LinearLayout moneyStarLayout;

	private TextView priceStarText;

	/** 品牌ID,可选 */
	String brandId = "";
	/*
	 * *酒店关键字
	 */
	String keyword = "";
	/** 位置描述 */
   String locationDetail;

	/**
	 * 价格、星级、品牌筛选条件
	 * **/
	TextPair priceFilter;
	/**
	 * The three filters stay null until the price/star screen returns RESULT_OK; while a filter is
	 * null, applyLocation uses the saved preference value instead.
	 */
	StarFilter starFilter;
	KeyValue brandFilter;

	/*
	 * 经度
	 */
	String longitude;
	/*
	 * 纬度
	 */
	String latitude;

	WifiManager wifiManager;

	/**
	 * 当前城市代码
	 * **/
	String cityCode;

	/**
	 * 当前城市ID
	 * **/
	String cityId;

	ArrayList<WifiTower> wifiTowers = new ArrayList<HotelNearbyQuery.WifiTower>();

	/*
	 * 星级编码
	 */
	String starLevels;

	/*
	 * 价格区间
	 */
	String priceRange;


	/**
	 * Maps a city code to the city id sent with the query.
	 */
	CityRepository cityService;

	/**
	 * Created in LocateTask.onPreExecute. It is dismissed from the background step when
	 * currentLocation is used or the lookup fails, and cancelled in applyLocation on success.
	 */
	Dialog progressDialog;

	SensorManager sensorManager;
	
	/**
	 * Stores a CpaStatistic record for each nearby search that reaches the list screen.
	 */
	CpaStatisticsDao hotelService;
	
	/**
	 * Copied from MainActivity.currentLocation and kept, so a later run reuses it when
	 * currentLocation is null.
	 */
	BDLocation bdLocation;
	
	/**
	 * Views are bound before listeners because bindListeners needs distanceSeekBar to exist.
	 */
	public HotelNearbyQuery(HotelQueryMainActivity activity) {
		this.activity = activity;
		this.hotelService=new CpaStatisticsDao(activity);
		bindViews();
		bindListeners();
	}

	private void bindViews() {
		this.nearbyQueryButton = activity.findViewById(R.id.btn_nearby_query_hotel);

		nearbyScrollView = ((ScrollView) activity.findViewById(R.id.layout_nearby_hotel));
		calendarRangeView = ((CalendarRangeView) nearbyScrollView.findViewById(R.id.layout_nearby_date));
		calendarRangeView.beginOffset = 14;
		calendarRangeView.endOffset = 60;
		calendarRangeView.initDates(1, false, false);
		distanceSeekBar = ((SeekBar) activity.findViewById(R.id.sb_hotel_distance));
		maxDistanceText = ((TextView) activity.findViewById(R.id.tv_max_distance));
		distanceText = ((TextView) activity.findViewById(R.id.tv_show_distance));
		moneyStarLayout = ((LinearLayout) activity.findViewById(R.id.layout_neayby_money_star));
		priceStarText = (TextView) moneyStarLayout.findViewById(R.id.tv_nearby_pricenum);
		// The label must start with two digits: a label such as 10Km gives 10.0, while a shorter
		// or non-numeric start throws.
		maxDistance = Double.parseDouble(maxDistanceText.getText().toString().substring(0, 2));
		// The listener is attached only later in bindListeners, so the label is written by hand
		// here; LocateTask reads the radius from this text, not from distance.
		distanceSeekBar.setProgress(30);
		distanceText.setText("3.0Km");
		
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		cityService = new CityRepository(activity);
	}

	private void bindListeners() {
		distanceSeekBar.setOnSeekBarChangeListener(new DistanceSeekListener(this));
	}

	/**
	 * Acts only on RESULT_OK. A price/star result replaces all three filters and rebuilds the
	 * summary; every OK result, this one included, is then forwarded to calendarRangeView.
	 */
	public void onConditionResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case REQUEST_CODE_PRICE_STAR:

				// The extras must hold all three filters; a missing one leaves a null that makes
				// the checks below throw NullPointerException.
				Bundle bundle = data.getExtras();
				priceFilter = (TextPair) bundle.getSerializable("Price");
				starFilter = (StarFilter) bundle.getSerializable("Star");
				brandFilter = (KeyValue) bundle.getSerializable("Brand");

				// Builds the summary from the restricted filters only, e.g. price P and star S
				// with an empty brand key give "P;S;"; if nothing is restricted the default label
				// is restored.
				StringBuilder builder = new StringBuilder();
				if (!priceFilter.first.equals("不限")) {
					builder.append(priceFilter.first + ";");
				}
				if (!starFilter.label.equals("不限")) {
					builder.append(starFilter.label + ";");
				}
				if (!brandFilter.key.equals("")) {
					builder.append(brandFilter.value);
				}
				if (builder.toString().equals("")) {
					priceStarText.setText("价格星级品牌");
				} else {
					priceStarText.setText(builder.toString());
				}

				/*
				 * 把返回结果存入hotelQueryCondition.xml中
				 */
				// 获取SharedPreferences对象
				Context ctx = activity;
				// The summary is saved under seletiontext in hotelQueryCondition, a different file
				// from the hotelQuerySelection preferences that applyLocation reads.
				SharedPreferences sp = ctx.getSharedPreferences("hotelQueryCondition", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit(); // 获取编辑器
				editor.putString("seletiontext", priceStarText.getText().toString());
				editor.commit(); // 提交修改
				break;
			}
			calendarRangeView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 附近酒店查询点击事件
	 * 
	 * @param v
	 */
	public void nearbyHotelQueryIBtnOnClick(View v) {
		// Each failed check shows a message and returns without locating; only when all pass does
		// queryNearbyHotels run.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			DialogUtils.showToastRes(activity, R.string.network_info);
			return;
		} else {
			// 离店日期必须大于入住日期
			if (calendarRangeView.getSelectedDateText().equals(calendarRangeView.getEndDateText())) {
				DialogUtils.showLongToast(activity, "离店日期必须大于入住日期");
				return;
			}
			
			//判断离店日期与入住日期的大小关系
			if (calendarRangeView.endDate.month == calendarRangeView.beginDate.month
					&& calendarRangeView.endDate.day - calendarRangeView.beginDate.day > 14) {
				// Same month: the stay is end day minus begin day, so the 1st to the 16th (15
				// days) is refused while the 1st to the 15th passes.
				DialogUtils.showNotice("预定入住超出14天，请直接拨打"
						+ AppConstants.SERVICE_NUMBER_ALT + "预订",activity);
				return;
			} else if (calendarRangeView.endDate.month > calendarRangeView.beginDate.month
					&& calendarRangeView.endDate.year == calendarRangeView.beginDate.year) {
				// Later month in the same year: this adds the begin month's length, or the lengths
				// of the begin month and the next when two or more months apart. E.g. with a
				// 31-day begin month, the 25th to the 10th of the next month gives 10 + 31 - 25 =
				// 16, which is refused.
				int je = (calendarRangeView.endDate.day + (calendarRangeView.endDate.month - calendarRangeView.beginDate.month == 1 ? CalendarUtils.getDaysInMonth(calendarRangeView.beginDate.year, calendarRangeView.beginDate.month)
						: CalendarUtils.getDaysInMonth(calendarRangeView.beginDate.year, calendarRangeView.beginDate.month) + CalendarUtils.getDaysInMonth(calendarRangeView.beginDate.year, calendarRangeView.beginDate.month + 1)))
						- calendarRangeView.beginDate.day;
				if (je > 14) {
					DialogUtils.showNotice("预定入住超出14天，请直接拨打"
							+ AppConstants.SERVICE_NUMBER_ALT + "预订",activity);
					return;
				}
			} else if (calendarRangeView.endDate.month < calendarRangeView.beginDate.month && calendarRangeView.endDate.year > calendarRangeView.beginDate.year) {
				// A year rollover compares the end date with the date 14 days after the begin date.
				if (NetworkUtils.compareDates(NetworkUtils.addDays(calendarRangeView.beginDate.getDateString(), "yyyy-MM-dd", 14),
						calendarRangeView.endDate.getDateString(), "yyyy-MM-dd") == -1) {
					DialogUtils.showNotice("预定入住超出14天，请直接拨打"
							+ AppConstants.SERVICE_NUMBER_ALT + "预订",activity);
					return;
				}
			}
			
			//离店日期不能在60天之后
			int dayDiff = NetworkUtils.compareDates(NetworkUtils.addDays(CalendarRangeView.today().getDateString(), "yyyy-MM-dd", 60),
					calendarRangeView.endDate.getDateString(), "yyyy-MM-dd");
			// Only a -1 result stops the search here; any other return value from compareDates
			// lets it continue to the location lookup.
			if(dayDiff == -1){
				DialogUtils.showNotice("预定60天后的酒店，请直接拨打"
						+ AppConstants.SERVICE_NUMBER_ALT + "预订",activity);
				return;
			}
			
		}
		// 获取经纬度、城市信息并查询

		queryNearbyHotels();

	}

	public void queryNearbyHotels() {
		// Resets the filter counter and starts a fresh LocateTask; must run on the UI thread, as
		// AsyncTask.execute requires.
		conditionCount = 0;
		new LocateTask().execute();
	}

	/**
	 * 附近酒店列表查询点击事件
	 */
	public void nearbyHotelQueryItemOnClick(View v) {
			switch (v.getId()) {
			case R.id.layout_date:
				// The date row forwards its click to the calendar's own begin-date view.
				calendarRangeView.findViewById(R.id.layout_calendar_begin).performClick();
				break;
			case R.id.nearby_moneyandstar:
				/*
				 * 进入价格星级筛选页面
				 */
				Intent intent = new Intent(activity, PriceAndStarSelectActivity.class);
				// The current filters are passed even when still null before the first selection.
				intent.putExtra("price", priceFilter);
				intent.putExtra("star", starFilter);
				intent.putExtra("brand", brandFilter);
				intent.putExtra("mainToSelect", true);
				/*
				 * 将选择信息存入hotelQueryCondition
				 */
				Context ctx = activity;
				// 获取SharedPreferences对象
				SharedPreferences sp = ctx.getSharedPreferences("hotelQueryCondition", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit(); // 获取编辑器
				// Saved before the screen opens because onConditionResult saves again only on
				// RESULT_OK, so a cancelled selection still leaves the current summary stored.
				editor.putString("seletiontext", priceStarText.getText().toString());
				editor.commit(); // 提交修改
				// The result returns through onConditionResult, which matches
				// REQUEST_CODE_PRICE_STAR.
				activity.startActivityForResult(intent, REQUEST_CODE_PRICE_STAR);
				break;
			default:
				break;
			}
	}

	/**
	 * Shows a loading dialog, resolves a coordinate with locateInBackground on a worker thread,
	 * then hands it to applyLocation on the UI thread.
	 */
	class LocateTask extends AsyncTask<Void, Void, Coordinate> {

		@Override
		protected Coordinate doInBackground(Void... params) {
			return locateInBackground(params);
		}

		@Override
		protected void onPostExecute(Coordinate coordinate) {
			applyLocation(coordinate);
		}

		protected Coordinate locateInBackground(Void... params) {
			Coordinate coordinate;
			// Source order: MainActivity.currentLocation with MainActivity.currentCity, then the
			// cached bdLocation, then the cell tower and wifi lookup.
			if (MainActivity.currentLocation!=null) {
				bdLocation=MainActivity.currentLocation;
				coordinate=new Coordinate(bdLocation.getLatitude(), bdLocation.getLongitude());
				cityCode = MainActivity.currentCity;
				cityId = cityService.findCityId(cityCode);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			} else {
				// This branch reuses the cached coordinate but leaves cityCode and cityId as set
				// by the earlier run.
				if (bdLocation!=null) {
					coordinate=new Coordinate(bdLocation.getLatitude(), bdLocation.getLongitude());
				}else{
					// The raw lookup result is passed through HotelApi.fetchLatLon; a null from
					// either step counts as failure.
					coordinate = locateByCellTower();
					if (coordinate != null) {
						coordinate = HotelApi.fetchLatLon(coordinate);
					}
					if (coordinate == null) {
						// On failure the dialog is dismissed here and null is returned, which
						// applyLocation turns into a network-error toast.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					} else {
						// The unrounded coordinate fields are used for reverse geocoding, while
						// the query later uses the seven-decimal getters.
						cityCode = MainActivity.reverseGeocodeCity(coordinate.latitude, coordinate.longitude, false);
						cityId = cityService.findCityId(cityCode);
					}
				}
			}
			return coordinate;
		}
		
		protected void applyLocation(Coordinate coordinate) {
			if (coordinate == null) {
				DialogUtils.showLongToast(activity, "网络异常，请稍后再试！");
				return;
			} else {
				if (progressDialog != null)
					progressDialog.cancel();
				
				// Fallback values come from hotelQuerySelection. Each filter that ends up
				// restricted adds one to conditionCount, so it ranges from 0 to 3.
				SharedPreferences sp = activity.getSharedPreferences("hotelQuerySelection", Context.MODE_PRIVATE);

				if (starFilter == null || starFilter.label.equals("不限")) {
					// An empty or 不限 saved star choice sends all six star codes and does not count
					// as a condition.
					if (sp.getString("Starindex", "").equals("不限") || sp.getString("Starindex", "").equals("")) {
						starLevels = "131000,132000,133000,134000,135000,136000";
					} else if (sp.getString("Starindex", "").equals("二星级及以下/经济")) {
						starLevels = StarCodeUtils.buildCodeList(0, 2);
						conditionCount++;
					} else {
						// Starnumber is parsed for both bounds, so a saved value of 4 yields
						// buildCodeList(4, 4); it must hold an integer whenever Starindex names a
						// specific level.
						Integer starsmin = Integer.parseInt(sp.getString("Starnumber", ""));
						Integer starsmax = Integer.parseInt(sp.getString("Starnumber", ""));
						starLevels = StarCodeUtils.buildCodeList(starsmin, starsmax);
						conditionCount++;
					}

				} else {
					// A chosen star filter also gives a single level: min and max both come from
					// starFilter.level.
					Integer starsmin = Integer.parseInt(starFilter.level);
					Integer starsmax = Integer.parseInt(starFilter.level);
					starLevels = StarCodeUtils.buildCodeList(starsmin, starsmax);
					conditionCount++;
				}
		
				if (priceFilter == null || priceFilter.first.equals("不限")) {
					if (sp.getString("Priceindex", "").equals("不限") || sp.getString("Priceindex", "").equals("")) {
						priceRange = "";
					} else {
						 priceRange = sp.getString("Pricenumber", "");
						conditionCount++;
					}
				} else {
					priceRange = priceFilter.second;
					conditionCount++;

				}

				if (brandFilter == null || brandFilter.value.equals("不限")) {
					// The saved brand counts as unrestricted if either its id is empty or its name
					// is 不限.
					if (sp.getString("Brandid", "").equals("") || sp.getString("Brandname", "").equals("不限")) {
						brandId = "";
					} else {
						brandId = sp.getString("Brandid", "");
						conditionCount++;
					}
				} else {
					brandId = brandFilter.key;
					conditionCount++;
				}
				/**
				 * 3002酒店附近查询
				 */
				CpaStatistic hotelStatisticInfo = new CpaStatistic();
				// A statistics record with code 3002 and the current time is saved for each search
				// that reaches this point, before the list screen opens.
				hotelStatisticInfo.code = "3002";
				hotelStatisticInfo.opTime = StringUtils.getCurrentDateTime();
				hotelService.saveStatistic(hotelStatisticInfo);
				
				Intent intent = new Intent(activity, HotelQueryList.class);
				
				// The radius comes from the label, not from distance: the text before K is parsed
				// and rounded, so 3.0Km gives 3 and 2.5Km gives 3; the label must contain K.
				String distanceValue = distanceText.getText().toString();
				Long radius = Math.round(Double.valueOf(Double.parseDouble(distanceValue.substring(0, distanceValue.indexOf("K")))));
						
				// Longitude is passed before latitude; both are rounded to seven decimals by the
				// Coordinate getters and sent as strings.
				intent.putExtra("nearbySubQueryCondition", new NearbyQueryCondition("1", "10", coordinate.getLongitude() + "",
						coordinate.getLatitude() + "", cityId, cityCode, radius.toString(), calendarRangeView.getSelectedDateText(), calendarRangeView.getEndDateText(), priceRange, starLevels,
						brandId, "", "", "", keyword,""));
				intent.putExtra("INTENT_REQUEST_KEY", NEARBY_REQUEST_KEY);
				// 定位
				intent.putExtra("LOCATION_DETIAL", locationDetail);
				activity.startActivity(intent);
			}
		}
		

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background step: the dialog is tied to this task,
			// and conditionCount starts at 0 for this run.
			progressDialog = DialogUtils.showLoadingDialog(activity,this);
			progressDialog.show();
			conditionCount = 0;
		}
	}
	
	/**
	 * Holds a latitude and longitude pair; the String constructor throws NumberFormatException on
	 * non-numeric text and NullPointerException on null.
	 */
	public static class Coordinate {

		Double latitude;
		Double longitude;

		public Coordinate(String latitude, String logitude) {
			super();
			this.latitude = Double.parseDouble(latitude);
			this.longitude = Double.parseDouble(logitude);
		}

		public Coordinate(Double latitude, Double logitude) {
			super();
			this.latitude = latitude;
			this.longitude = logitude;
		}

		public Double getLatitude() {
			return Double.parseDouble(coordinateFormat.format(latitude));
		}

		public void setLatitude(Double latitude) {
			this.latitude = latitude;
		}

		public Double getLongitude() {
			return Double.parseDouble(coordinateFormat.format(longitude));
		}

		public void setLongitude(Double longitude) {
			this.longitude = longitude;
		}
	}

	/**
	 * One CDMA tower description, built in locateByCellTower and read by requestLocation.
	 */
	class CellTower {
		public int cellId;
		public int locationAreaCode;
		public String systemId;
		public String countryCode;
		public String radioType;

	}

	/**
	 * One scanned access point: BSSID, SSID and signal level in dBm, as given by the Wi-Fi scan
	 * result.
	 */
	public class WifiTower {
		public String macAddress;
		public int signalStrength;
		public String ssid;
	}

	/**
	 * Makes blocking HTTP calls, so it must run off the UI thread, as LocateTask does. Returns
	 * null when there is no cell location, when the cell type is neither GSM nor CDMA, or when any
	 * lookup step fails.
	 */
	public Coordinate locateByCellTower() {

		// 1. 拿到基站和wifi信息
		// 2. 通过联网查询,查找位置
		Coordinate coordinate = null;
		StringBuffer buffer = new StringBuffer();
		TelephonyManager phoneManager = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
		// 拿到基站信息
		CellLocation location = phoneManager.getCellLocation();

		/*
		 * 保存搜索到的wifi热点信息到wifiTowers数组中
		 */
		wifiTowers = new ArrayList<HotelNearbyQuery.WifiTower>();
		wifiTowers.clear();
		// The scan can return null, which the checks below allow for.
		wifiTowers = scanWifiTowers();

		if (wifiTowers != null && wifiTowers.size() > 3) {
			requestLocation(null, wifiTowers);
		}

		if (location != null) {
			// GSM信号
			if (location instanceof GsmCellLocation) {
				JSONObject json = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				int cell_id = ((GsmCellLocation) location).getCid();
				int mobile_network_code = ((GsmCellLocation) location).getLac();
				// The operator string must be at least five characters, or no coordinate is
				// returned. Only two MNC digits are taken.
				if (phoneManager.getNetworkOperator() == null || phoneManager.getNetworkOperator().length() < 5) {
					return null;
				}
				// The first three characters give the country code and the next two the network
				// code, e.g. an operator string 12345 gives 123 and 45.
				int mobile_country_code = Integer.valueOf(phoneManager.getNetworkOperator().substring(0, 3));
				int mnc = Integer.valueOf(phoneManager.getNetworkOperator().substring(3, 5));

				try {
					// 请求参数
					json.put("cell_id", cell_id);
					json.put("location_area_code", mobile_network_code);
					json.put("mobile_country_code", mobile_country_code);
					json.put("mobile_network_code", mnc);

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				jsonArray.put(json);

				DefaultHttpClient client = new DefaultHttpClient();
				try {
					// 说明http相关操作
					JSONObject holder = new JSONObject();
					holder.put("version", "1.1.0");
					holder.put("host", "maps.google.com");
					holder.put("request_address", true);
					holder.put("cell_towers", jsonArray);

					if (wifiTowers != null && wifiTowers.size() != 0) {
						// 说明数据参数
						JSONArray array = new JSONArray();
						for (int i = 0; i < wifiTowers.size(); i++) {
							JSONObject data = new JSONObject();
							data.put("mac_address", wifiTowers.get(i).macAddress);
							data.put("signal_strength", wifiTowers.get(i).signalStrength);
							data.put("mac_name", wifiTowers.get(i).ssid);
							array.put(data);
						}
						holder.put("wifi_towers", array);
					}

					// 请求地址
					HttpPost post = new HttpPost("http://www.google.com/loc/json");
					// 要发送的内容
					StringEntity se = new StringEntity(holder.toString());
					post.setEntity(se);

					HttpResponse resp = client.execute(post);
					HttpEntity entity = resp.getEntity();
					BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
					String line = reader.readLine();
					while (line != null) {
						buffer.append(line);
						line = reader.readLine();
					}

					JSONObject bootJson = new JSONObject(buffer.toString());
					JSONObject loc = bootJson.getJSONObject("location");
					// Also overwrites this object's latitude and longitude fields with the
					// response strings.
					latitude = loc.getString("latitude");
					longitude = loc.getString("longitude");
					coordinate = new Coordinate(latitude, longitude);

				} catch (Exception e) {
					coordinate = null;
					e.printStackTrace();

				} finally {
					client.getConnectionManager().shutdown();
				}
			} else if (location instanceof CdmaCellLocation) {// CDMA网络
				// CDMA: one tower is built from the system id, base station id and network id,
				// with the country code from the first three characters of the operator string,
				// and it is sent without wifi data.
				try {
					ArrayList<CellTower> cellTowers = new ArrayList<HotelNearbyQuery.CellTower>();
					int system_id = ((CdmaCellLocation) location).getSystemId();
					int cell_id = ((CdmaCellLocation) location).getBaseStationId();
					int location_area_code = ((CdmaCellLocation) location).getNetworkId();
					CellTower currentCellTower = new CellTower();
					currentCellTower.cellId = cell_id;
					currentCellTower.locationAreaCode = location_area_code;
					currentCellTower.systemId = String.valueOf(system_id);
					currentCellTower.countryCode = phoneManager.getNetworkOperator().substring(0, 3);
					currentCellTower.radioType = "cdma";
					
					cellTowers.add(currentCellTower);
					
					Location requestLocation = requestLocation(cellTowers, null);
					
					if (requestLocation != null) {
						Double latitude = requestLocation.getLatitude();
						Double lgitude = requestLocation.getLongitude();
						coordinate = new Coordinate(latitude.toString(),
								lgitude.toString());
					}
				} catch (Exception e) {
					// Any exception, such as an operator string shorter than three characters,
					// yields null without logging.
					coordinate = null;
				}
			}
		}
		return coordinate;
	}

	/**
	 * Returns null rather than an empty list when the scan has no results, so callers must test
	 * for null.
	 */
	public ArrayList<WifiTower> scanWifiTowers() {
		ArrayList<WifiTower> wifiTowers = new ArrayList<HotelNearbyQuery.WifiTower>();
		wifiManager = (WifiManager) activity.getSystemService(Activity.WIFI_SERVICE);

		if (wifiManager.getScanResults() == null || wifiManager.getScanResults().size() == 0) {
			return null;
		} else {
			// 获取到所有wifi热点信息
			for (int i = 0; i < wifiManager.getScanResults().size(); i++) {
				WifiTower wifiTower = new WifiTower();
				wifiTower.macAddress = wifiManager.getScanResults().get(i).BSSID;
				wifiTower.ssid = wifiManager.getScanResults().get(i).SSID;
				wifiTower.signalStrength = wifiManager.getScanResults().get(i).level;
				wifiTowers.add(wifiTower);
			}
			return wifiTowers;
		}
	}

	/**
	 * Either list may be null, and only the first cell tower is read. Returns a network-provider
	 * Location stamped with the current time, or null on any failure.
	 */
	private Location requestLocation(ArrayList<CellTower> cellTowers, ArrayList<WifiTower> towers) {
		Location loc = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.google.com/loc/json");
		JSONObject holder = new JSONObject();
		try {
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com");

			if (cellTowers != null) {

				holder.put("home_mobile_country_code", cellTowers.get(0).countryCode);
				holder.put("home_mobile_network_code", cellTowers.get(0).systemId);
				holder.put("radio_type", cellTowers.get(0).radioType);

				// A country code of 460 selects zh_CN for the address language; any other selects
				// en_US.
				if ("460".equals(cellTowers.get(0).countryCode)) {
					holder.put("address_language", "zh_CN");
				} else {
					holder.put("address_language", "en_US");
				}
			}
			holder.put("request_address", true);

			JSONArray array = new JSONArray();
			JSONObject data = new JSONObject();

			if (cellTowers != null) {
				data.put("cell_id", cellTowers.get(0).cellId);
				data.put("location_area_code", cellTowers.get(0).locationAreaCode);
				data.put("mobile_country_code", cellTowers.get(0).countryCode);
				data.put("mobile_network_code", cellTowers.get(0).systemId);
				// Age, signal strength and timing advance are fixed values here, not readings from
				// the device.
				data.put("age", 0);
				data.put("signal_strength", -60);
				data.put("timing_advance", 5555);

				array.put(data);
				holder.put("cell_towers", array);
			}

			JSONArray wifiTowerArray = new JSONArray();
			// 仅基站定位时没有wifi信息
			if (towers != null && towers.get(0).macAddress != null) {
				// Only the first tower's MAC is checked; an empty list throws in that check and
				// ends in the catch, giving null.
				for (int i = 0; i < towers.size(); i++) {
					JSONObject wifiTower = new JSONObject();
					wifiTower.put("mac_address", towers.get(i).macAddress);
					wifiTower.put("signal_strength", towers.get(i).signalStrength);
					wifiTower.put("mac_name", towers.get(i).ssid);
					wifiTowerArray.put(wifiTower);
				}
				holder.put("wifi_towers", wifiTowerArray);
			}

			StringEntity se = new StringEntity(holder.toString());

			LogUtils.log(TAG, "Location send:" + holder.toString());
			post.setEntity(se);
			HttpResponse resp = client.execute(post);
			HttpEntity entity = resp.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
			String line = reader.readLine();
			StringBuffer buffer = new StringBuffer();
			while (line != null) {
				buffer.append(line);
				line = reader.readLine();
			}
			JSONObject bootJson = new JSONObject(buffer.toString());
			JSONObject loca = (JSONObject) bootJson.get("location");

			loc = new Location(LocationManager.NETWORK_PROVIDER);
			// The casts require JSON values that parse as Double; an integer value throws
			// ClassCastException and the method returns null.
			loc.setLatitude((Double) loca.get("latitude"));
			loc.setLongitude((Double) loca.get("longitude"));
			// Accuracy is parsed from its string form, so integer and decimal values both work.
			loc.setAccuracy(Float.parseFloat(loca.get("accuracy").toString()));
			loc.setTime(System.currentTimeMillis());
		} catch (Exception e) {
			loc = null;
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return loc;
	}

}
