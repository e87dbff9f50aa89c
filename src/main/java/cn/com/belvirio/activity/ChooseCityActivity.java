/*
 * Shows a searchable city or train-station list, with a letter side bar, for the caller to pick
 * from. onCreate builds the views, starts Baidu location, then runs CityDataLoader. That task
 * loads rows off the main thread from one of three sources, chosen by intent extras, and binds a
 * CityListAdapter. When a location fix arrives while MainActivity.currentCity is still null,
 * LocationReceiver reloads the list and overwrites its first row with a located entry.
 * cityListView and sideBar are static and shared by every instance, so code that uses them checks
 * for null first.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.my12580.adapter.CityListAdapter;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.activity.my12580.db.CityRepository;
import cn.com.belvirio.activity.my12580.db.TrainStationRepository;
import cn.com.belvirio.ui.CustomSearchView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.SideBar;
import cn.com.belvirio.ui.TitleBar;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 城市选择Activity
 */
public class ChooseCityActivity extends BaseActivity {
	private static final String tag = ChooseCityActivity.class.getSimpleName();

	/**
	 * One source per mode: allCityLoader when chooseCityFlag is set, trainCityLoader for train
	 * modes, defaultCityLoader otherwise.
	 */
	CityListProvider allCityLoader;
	CityRepository defaultCityLoader;
	TrainStationRepository trainCityLoader;

	String fromCity;
	String toCity;
	String hotelCity;
	int selectedPosition;

	private WindowManager windowManager;
	private TextView positionHint;
	/**
	 * Static, so a newer instance overwrites it; onDestroy and the loaders treat null as "screen
	 * gone".
	 */
	public static ListView cityListView;
	public static SideBar sideBar;
	CustomSearchView searchView;
	private View headerView;

	Dialog progressDialog;
	Dialog loadingDialog;
	Dialog hintDialog;

	/**
	 * chooseCityFlag wins over trainCityFlag when both are set; with neither set, the default city
	 * list is used.
	 */
	boolean chooseCityFlag = false;
	boolean trainCityFlag = false;
	/**
	 * Stays "" unless the caller passes a value; a non-empty value is typed into the search box
	 * once the list is bound.
	 */
	public String noAirportCity = "";

	public static String currentCity = null;
	// 百度地图定位相关
	private LocationClient locationClient;
	public static BDLocation lastLocation = null;
	private LocationReceiver locationListener = new LocationReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		allCityLoader = new CityListProvider(this);
		defaultCityLoader = new CityRepository(this);
		trainCityLoader = new TrainStationRepository(this);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		// 初始化界面
		initViews();

		// 初始化百度定位
		initLocation();

		// Started last because showCities reads the views and the flags that initViews sets.
		new CityDataLoader().execute();
	}

	// 初始化界面
	private void initViews() {
		TitleBar tb = super.getTitleBar();

		// Hotel mode uses the passed text itself as the title; depart and arrive extras give fixed
		// titles; anything else gets 城市选择.
		tb.setTitle(((getIntent().getStringExtra("hotel_city_select")) != null) ? getIntent().getStringExtra("hotel_city_select") : ((getIntent()
				.getStringExtra("INTENT_KEY_CHOOSE_TRAIN_CITY_DEPART_FLAG")) != null) ? "出发车站" : ((getIntent()
				.getStringExtra("INTENT_KEY_CHOOSE_TRAIN_CITY_ARRIVE_FLAG")) != null) ? "到达车站" : "城市选择");
		ImageButton leftButton = tb.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new ChooseCityCloseListener(this));

		cityListView = (ListView) this.findViewById(R.id.lv_city);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The header is added before any adapter is set, which older platform versions require of
		// addHeaderView.
		headerView = inflater.inflate(R.layout.aaaaa, null);
		cityListView.addHeaderView(headerView);
		sideBar = (SideBar) this.findViewById(R.id.sideBar);

		// 插入屏幕的悬浮提示视图，交给侧边栏使用
		positionHint = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
		// The hint floats over the screen without focus or touch, so taps pass through to the
		// list; the view is removed again in onDestroy.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(positionHint, lp);

		sideBar.setPositionView(positionHint);

		searchView = (CustomSearchView) this.findViewById(R.id.ui_search_view);
		if (getIntent().getStringExtra("INTENT_KEY_CHOOSE_TRAIN_CITY_DEPART_FLAG") != null
				|| getIntent().getStringExtra("INTENT_KEY_CHOOSE_TRAIN_CITY_ARRIVE_FLAG") != null)
			searchView.getSearchText().setHint(R.string.search_hint);

		// Flags depend only on whether a key is present, not on its value. In choose mode a
		// from-city wins over a to-city, and positions default to 0.
		if (getIntent().getExtras() != null) {
			chooseCityFlag = getIntent().getExtras().containsKey("INTENT_KEY_CHOOSE_CITY_FLAG");
			trainCityFlag = getIntent().getExtras().containsKey("INTENT_KEY_CHOOSE_TRAIN_CITY_ARRIVE_FLAG")
					|| getIntent().getExtras().containsKey("INTENT_KEY_CHOOSE_TRAIN_CITY_DEPART_FLAG");

			if (chooseCityFlag) {
				if (getIntent().getExtras().containsKey("checked_city_from")) {
					fromCity = getIntent().getExtras().getString("checked_city_from");
					selectedPosition = getIntent().getExtras().getInt("checked_city_from_pos", 0);
				} else {
					toCity = getIntent().getExtras().getString("checked_city_to");
					selectedPosition = getIntent().getExtras().getInt("checked_city_to_pos", 0);
				}
				if (getIntent().getExtras().containsKey("noAriportCity")) {
					noAirportCity = getIntent().getExtras().getString("noAriportCity");
				}
			} else {
				if (getIntent().getExtras().containsKey("checked_city_hotel")) {
					hotelCity = getIntent().getExtras().getString("checked_city_hotel");
					selectedPosition = getIntent().getExtras().getInt("checked_city_hotel_pos", 0);
				}
			}
		}
		searchView.setSearchListener(new ChooseCitySearchListener(this));
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The overlay must be taken off the window manager by hand, since it does not belong to
		// the activity's own view tree.
		windowManager.removeView(positionHint);
		// The statics are cleared only while they still hold this instance's views. If a newer
		// instance has already replaced them, they are left alone.
		if (cityListView == findViewById(R.id.lv_city)) {
			cityListView = null;
		}
		if (sideBar == findViewById(R.id.sideBar)) {
			sideBar = null;
		}
		super.onDestroy();
	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the main thread, so the list is
	 * bound on the UI thread.
	 */
	class CityDataLoader extends AsyncTask<Void, Void, ArrayList<AreaInfo>> {
		final ChooseCityActivity activity = ChooseCityActivity.this;

		@Override
		protected ArrayList<AreaInfo> doInBackground(Void... params) {
			return loadCities(params);
		}

		@Override
		protected void onPostExecute(ArrayList<AreaInfo> result) {
			showCities(result);
		}

		protected ArrayList<AreaInfo> loadCities(Void... params) {
			return chooseCityFlag ? allCityLoader.loadCityList() : trainCityFlag ? trainCityLoader.getAllTrainStations()
					: defaultCityLoader.getAllCities();
		}

		/**
		 * A null result means the load failed and shows a toast. An empty list defers to
		 * CityLoadRunnable on the root view. Otherwise rows are bound only if the list view still
		 * exists.
		 */
		protected void showCities(ArrayList<AreaInfo> cities) {
			if (cities == null) {
				DialogUtils.showLongToast(ChooseCityActivity.this, "获取数据失败，请重试！");
			} else if (cities.size() == 0) {
				View rootView = findViewById(R.id.root);
				rootView.post(new CityLoadRunnable(this));
			} else if (cityListView != null) {
				cityListView.setAdapter(new CityListAdapter(ChooseCityActivity.this, cities, fromCity, toCity,
						hotelCity, chooseCityFlag, false));
				// The side bar is given the list after the adapter is set, so it indexes the new
				// rows.
				sideBar.setListView(cityListView);
				if (!"".equals(noAirportCity))
					searchView.getSearchText().setText(noAirportCity);
			}
		}
	}

	class LoadCityTask extends AsyncTask<Void, Void, ArrayList<AreaInfo>> {
		@Override
		protected ArrayList<AreaInfo> doInBackground(Void... params) {
			return loadCities(params);
		}

		@Override
		protected void onPostExecute(ArrayList<AreaInfo> result) {
			showCities(result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = DialogUtils.showLoadingDialog(ChooseCityActivity.this, R.id.root, this);
		}

		protected ArrayList<AreaInfo> loadCities(Void... params) {
			return null;
		}

		protected void showCities(ArrayList<AreaInfo> cities) {
			// Dismissing is skipped when the activity is finishing, so no dialog is touched on a
			// closing screen.
			if (!ChooseCityActivity.this.isFinishing() && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (cities == null) {
				DialogUtils.showLongToast(ChooseCityActivity.this, "获取数据失败，请重试！");
			} else if (cityListView != null) {
				cityListView.setAdapter(new CityListAdapter(ChooseCityActivity.this, cities, fromCity, toCity,
						hotelCity, chooseCityFlag, false));
				sideBar.setListView(cityListView);
			}
		}
	}

	// 百度定位监听
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation l) {
			// Fixes without an address are dropped; initLocation asks for addresses with
			// setIsNeedAddress.
			if (l == null || l.getAddrStr() == null) {
				return;
			}

			// The list is rebuilt only until currentCity is set. After the first such fix, later
			// fixes only refresh MainActivity's city and location.
			if (MainActivity.currentCity == null) {
				String city;
				// Text before the first 市 is kept, e.g. 南京市 becomes 南京; names without 市 are kept
				// whole.
				if (l.getCity().contains("市")) {
					city = l.getCity().split("市")[0];
				} else {
					city = l.getCity();
				}
				// Train mode (or a destroyed screen) returns before currentCity is set, so it stays
				// null and every later fix also ends here.
				if (trainCityFlag || cityListView == null) {
					return;
				} else if (chooseCityFlag) {
					CityListProvider lister = new CityListProvider(ChooseCityActivity.this);
					ArrayList<AreaInfo> cities = lister.loadCityList();
					boolean bool = false;
					// An entry matches when the located name contains its name. Each match copies
					// that entry, labels it 定位, puts it over row 0 and rebinds. If nothing
					// matches, row 0 becomes "X(无机场)" for a located city X. cities.set(0, …) needs
					// a non-empty list.
					for (AreaInfo city2 : cities) {
						if (city.contains(city2.name)) {
							AreaInfo temp = city2.copy();
							temp.groupTitle = "定位";

							cities.set(0, temp);
							cityListView.setAdapter(new CityListAdapter(ChooseCityActivity.this, cities, fromCity,
									toCity, hotelCity, chooseCityFlag, false));
							sideBar.setListView(cityListView);
							bool = true;
						}
					}
					if (!bool) {
						cities.set(0, (new AreaInfo("", city + "(无机场)", "定位到")));
						cityListView.setAdapter(new CityListAdapter(ChooseCityActivity.this, cities, fromCity, toCity,
								hotelCity, chooseCityFlag, false));
						sideBar.setListView(cityListView);
					}
				} else {
					// In the default mode row 0 is always replaced by 我的位置, whatever city was
					// located.
					CityRepository lister = new CityRepository(ChooseCityActivity.this);
					ArrayList<AreaInfo> cities = lister.getAllCities();
					cities.set(0, (new AreaInfo("", "我的位置", "定位到")));

					cityListView.setAdapter(new CityListAdapter(ChooseCityActivity.this, cities, fromCity, toCity,
							hotelCity, chooseCityFlag, false));
					sideBar.setListView(cityListView);
				}

			}
			// Set after the rebuild, so the null check above passes only on the first usable fix.
			if (l.getCity().contains("市")) {
				MainActivity.currentCity = l.getCity().split("市")[0];
			} else {
				MainActivity.currentCity = l.getCity();
			}
			MainActivity.currentLocation = l;
		}

		public void handleLocation(final BDLocation location) {
		}
	}

	// 初始化百度定位
	private void initLocation() {
		// The listener is registered before start() so that no fix is missed.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setOpenGps(true);
		// bd09ll asks for Baidu's latitude and longitude system instead of plain WGS84.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
	}

}
