/*
 * Lets the user choose a hotel keyword or a location filter for the city given by the "cityName"
 * and "cityId" extras. A cityName of "附近的酒店" selects keyword mode, which shows the search layout.
 * Any other value selects filter mode, with a tab list plus an item list filled from
 * HotelLocationDao; the "地铁" tab has two levels, lines and then stations. A final pick is returned
 * as "BusinessCircle" with RESULT_OK, and the activity finishes. Meanwhile, HotelListTask loads
 * the saved keyword history in the background, and HotelSearchTask shows remote matches in the
 * same hotel list.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.BusinessCircleAdapter;
import cn.com.belvirio.activity.hotel.adapter.BusinessCircleAdapter2;
import cn.com.belvirio.activity.hotel.adapter.HotelSelectAdapter;
import cn.com.belvirio.activity.hotel.adapter.HotelSelectTypeAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.activity.hotel.db.HotelLocationDao;
import cn.com.belvirio.activity.hotel.model.CityItem;
import cn.com.belvirio.activity.hotel.model.HotelRecord;
import cn.com.belvirio.ui.CustomSearchView;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * @description 选择酒店
 * 
 */

public class InputHotelSelectActivity extends BaseActivity {

	TitleBar titleBar;

	HotelKeyDao hotelRepository;
	HotelLocationDao locationRepository;

	ListView hotelListView;
	HotelSelectAdapter hotelAdapter;
	private HotelSelectTypeAdapter searchAdapter;
	CustomSearchView searchView;

	private BusinessCircleAdapter sortAdapter;
	private BusinessCircleAdapter2 circleAdapter;

	private ListView sortFirstList;
	private ListView sortSecondList;

	private ImageButton noLimitButton;

	ImageView deleteButton;
	LinearLayout sortListBack; // 地铁返回

	Button clearButton;

	EditText searchInput; // 搜索酒店输入框

	TextView changeSearchInput; // 关键词输入框

	FrameLayout searchFrame;
	LinearLayout chooseLayout;
	LinearLayout searchLayout;

	/**
	 * Used as the title-bar text, and checked again in showHotels to decide whether to open the
	 * keyboard.
	 */
	String sortTitle = "筛选";
	String cityName = "";
	String cityId = "";

	ArrayList<HotelRecord> hotels = new ArrayList<HotelRecord>();
	ArrayList<HotelRecord> cityHotels = new ArrayList<HotelRecord>();
	/**
	 * Remote search results; replaced by reference in showSearchResults and shown through
	 * searchAdapter.
	 */
	ArrayList<CityItem> hotelSummaries = new ArrayList<CityItem>(); 

	HotelSearchTask hotelSearchTask;
	Button confirmButton;

	private ArrayList<String> sortTabs = new ArrayList<String>();
	/**
	 * The same instance backs circleAdapter. loadSortItems clears and refills it in place, so
	 * notifyDataSetChanged is enough; assigning a new list would leave the adapter on the old one.
	 */
	private ArrayList<HotelRecord> circles = new ArrayList<HotelRecord>();

	/**
	 * Position of the active tab in sortTabs; persisted under "HOTELBUSINESSCIRCLE" so the next
	 * opening starts on the same tab.
	 */
	private int sortIndex = 0;
	/**
	 * Only matters on the "地铁" tab: true lists the lines, false lists the stations of
	 * selectedDistrict.
	 */
	private boolean topLevel = true;
	/**
	 * The item highlighted in the second list; starts from the "hotelName" extra and is replaced
	 * on each final pick.
	 */
	private HotelRecord selectedCircle;
	private String selectedDistrict = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_select);
		// getExtras() must be non-null. A missing or empty cityId later makes searchHotels return
		// null.
		cityName = getIntent().getExtras().getString("cityName");
		cityId = getIntent().getExtras().getString("cityId");
		selectedCircle = (HotelRecord) getIntent().getSerializableExtra(
				"hotelName");
		locationRepository = new HotelLocationDao(this);
		hotelRepository = new HotelKeyDao(this);
		initViews();
		MobclickAgent.onEvent(this, "hotel-landmark-count");

	}

	@SuppressLint("NewApi")
	private void initViews() {
		searchFrame = (FrameLayout) this
				.findViewById(R.id.frame_hotel_search_layout);
		chooseLayout = (LinearLayout) this.findViewById(R.id.hotel_choose_layout);
		searchLayout = (LinearLayout) this.findViewById(R.id.hotel_search_layout);
		sortListBack = (LinearLayout) findViewById(R.id.ly_hotel_sort_list_back);
		clearButton = (Button) this.findViewById(R.id.clear);
		changeSearchInput = (EditText) findViewById(R.id.et_changeto_search);
		searchView = (CustomSearchView) findViewById(R.id.ui_search_view);
		searchInput = (EditText) searchView.findViewById(R.id.et_search);

		titleBar = getTitleBar();

		confirmButton = titleBar.getRightOftenButton();
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new KeywordConfirmListener(this));
		// Hidden first; both branches below make it visible again, with "确定" in keyword mode and
		// "取消" in filter mode.
		confirmButton.setVisibility(View.GONE);
		/**
		 * 确定按钮的显示
		 */
		if ("附近的酒店".equals(cityName)) {
			// Keyword mode never calls initSortLists, so the sort lists and their adapters stay
			// unset here.
			sortTitle = "关键字";
			confirmButton.setText("确定");
			confirmButton.setVisibility(View.VISIBLE);
			chooseLayout.setVisibility(View.INVISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			searchFrame.invalidate();
			changeSearchInput.setHint("请输入酒店名称或品牌");
			searchInput.setHint("请输入酒店名称或品牌");

		} else {
			sortTitle = "筛选";
			confirmButton.setText("取消");
			confirmButton.setVisibility(View.VISIBLE);
			// Filter mode builds the tab and item lists before the hints are set.
			initSortLists();
			changeSearchInput.setHint("请输入酒店名称、位置或品牌");
			searchInput.setHint("请输入酒店名称、位置或品牌");
		}

		titleBar.setTitle(sortTitle);

		ImageButton closeByBackward = titleBar.getLeftButton();
		closeByBackward.setImageResource(R.drawable.top_back);
		closeByBackward.setOnClickListener(new ConfirmOrCloseListener(this));

		/*
		 * 初始化本地 选择列表
		 */
		hotelListView = (ListView) this.findViewById(R.id.lv_hotel);
		noLimitButton = (ImageButton) this.findViewById(R.id.ibtn_notlimet);
		noLimitButton.setOnClickListener(new SelectOkListener(this));

		hotelListView.setOnTouchListener(new TouchHideKeyboardListener(this));

		deleteButton = (ImageView) this.findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new ClearInputListener(this));

		changeSearchInput.setOnClickListener(new KeywordModeListener(this));
		clearButton.setOnClickListener(new ClearListListener(this));
		// Until this background load finishes, hotelAdapter is null and the hotel list has no item
		// click listener.
		new HotelListTask().execute();

		/**
		 * 搜索内容输入监听
		 */
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

	}

	/**
	 * Restores the saved tab (default 0) and fills circles before creating the adapters, so the
	 * second list shows that tab's items on first draw. A saved index outside 0..3 matches no
	 * branch in loadSortItems and leaves circles empty.
	 */
	public void initSortLists() {
		sortFirstList = (ListView) findViewById(R.id.lv_hotel_sort_list_first);
		sortSecondList = (ListView) findViewById(R.id.lv_hotel_sort_list_second);

		sortIndex = getSharedPreferences("HOTELBUSINESSCIRCLESP", MODE_PRIVATE).getInt(
				"HOTELBUSINESSCIRCLE", 0);

		// The order of the adds fixes the indices 0..3. CircleItemClickListener tests sortIndex ==
		// 1 literally for "地铁", so reordering these would break the line-to-station drill-down.
		sortTabs.clear();
		sortTabs.add("商圈");
		sortTabs.add("地铁");
		sortTabs.add("行政区");
		sortTabs.add("交通枢纽");
		loadSortItems(sortIndex);
		sortAdapter = new BusinessCircleAdapter(this, sortTabs, null, -1,
				new SortTabClickListener(), sortIndex);
		sortAdapter.setHighlighted(true);
		sortFirstList.setAdapter(sortAdapter);

		circleAdapter = new BusinessCircleAdapter2(this, circles, null,
				R.color.C5, new CircleItemClickListener(), selectedCircle);
		sortSecondList.setAdapter(circleAdapter);

	}

	/**
	 * Chooses the query by comparing position with each label's index, and shows the back row only
	 * at the station level. All queries run on the calling thread.
	 */
	public void loadSortItems(int position) {
		circles.clear();
		if (position == sortTabs.indexOf("商圈")) {
			sortListBack.setVisibility(View.GONE);
			for (HotelRecord item : locationRepository.queryZones(cityId)) {
				circles.add(item);
			}
		} else if (position == sortTabs.indexOf("地铁")) {
			// Example: on tab 1 with topLevel true, queryLines(cityId) fills the list. Tapping a
			// line sets topLevel false and stores that line's hotelId, after which queryStations
			// fills the list.
			if (topLevel) {
				sortListBack.setVisibility(View.GONE);
				for (HotelRecord item : locationRepository.queryLines(cityId)) {
					circles.add(item);
				}
			} else {
				sortListBack.setVisibility(View.VISIBLE);
				for (HotelRecord item : locationRepository
						.queryStations(selectedDistrict)) {
					circles.add(item);
				}
			}
		} else if (position == sortTabs.indexOf("行政区")) {
			sortListBack.setVisibility(View.GONE);
			for (HotelRecord item : locationRepository.queryCities(cityId)) {
				circles.add(item);
			}
		} else if (position == sortTabs.indexOf("交通枢纽")) {
			sortListBack.setVisibility(View.GONE);
			for (HotelRecord item : locationRepository.queryHubs(cityId)) {
				circles.add(item);
			}
		}

	}

	/**
	 * Returns the metro tab to the line level and re-highlights selectedCircle; view ids other
	 * than the back row are ignored.
	 */
	public void onHotelLineBack(View source) {
		switch (source.getId()) {
		case R.id.ly_hotel_sort_list_back:
			topLevel = true;
			loadSortItems(sortIndex);
			circleAdapter.setSelected(selectedCircle);
			circleAdapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Persists the tapped index first, then reloads that tab's items. topLevel is left unchanged,
	 * so returning to "地铁" after choosing a line shows that line's stations again.
	 */
	class SortTabClickListener implements BusinessCircleAdapter.OnItemClickListener {

		@Override
		public void onClick(int index, View v) {
			SharedPreferences f1 = getSharedPreferences("HOTELBUSINESSCIRCLESP",
					MODE_PRIVATE);
			SharedPreferences.Editor editor1 = f1.edit();
			editor1.putInt("HOTELBUSINESSCIRCLE", index); // 记住排序的位置
			editor1.commit();

			sortIndex = index;
			sortAdapter.setSelectedPosition(index);
			sortAdapter.notifyDataSetChanged();
			if (index == sortTabs.indexOf("商圈")) {
				sortIndex = index;
				loadSortItems(sortIndex);
				circleAdapter.setSelected(selectedCircle);
				circleAdapter.notifyDataSetChanged();
			} else if (index == sortTabs.indexOf("地铁")) {
				sortIndex = index;
				loadSortItems(sortIndex);
				circleAdapter.setSelected(selectedCircle);
				circleAdapter.notifyDataSetChanged();
			} else if (index == sortTabs.indexOf("行政区")) {
				sortIndex = index;
				loadSortItems(sortIndex);
				circleAdapter.setSelected(selectedCircle);
				circleAdapter.notifyDataSetChanged();
			} else if (index == sortTabs.indexOf("交通枢纽")) {
				sortIndex = index;
				loadSortItems(sortIndex);
				circleAdapter.setSelected(selectedCircle);
				circleAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * On the metro tab at line level, a tap drills down to stations. Otherwise the tapped item is
	 * the final choice: it is highlighted, returned as "BusinessCircle" with RESULT_OK, and the
	 * activity finishes.
	 */
	class CircleItemClickListener implements BusinessCircleAdapter2.OnItemClickListener {

		@Override
		public void onClick(int position, View v) {
			if (sortIndex == 1) {
				if (topLevel) {
					topLevel = false;
					HotelRecord item = circles.get(position);
					selectedDistrict = item.hotelId;
					loadSortItems(sortIndex);
					circleAdapter.notifyDataSetChanged();
				} else {
					HotelRecord item = circles.get(position);
					selectedCircle = item;
					circleAdapter.setSelected(selectedCircle);
					circleAdapter.notifyDataSetChanged();
					Intent intent = new Intent();
					intent.putExtra("BusinessCircle", item);
					setResult(RESULT_OK, intent);
					finish();
				}
			} else {
				HotelRecord item = circles.get(position);
				selectedCircle = item;
				circleAdapter.setSelected(selectedCircle);
				circleAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("BusinessCircle", item);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * 匹配远程数据查询酒店
	 */
	class HotelSearchTask extends AsyncTask<String, Void, ArrayList<CityItem>> {
		final InputHotelSelectActivity activity = InputHotelSelectActivity.this;

		/**
		 * The remote query runs off the UI thread, and onPostExecute renders its result on the UI
		 * thread.
		 */
		@Override
		protected ArrayList<CityItem> doInBackground(String... strings) {
			return searchHotels(strings);

		}

		@Override
		protected void onPostExecute(ArrayList<CityItem> c) {
			showSearchResults(c);
		}

		/**
		 * Needs a non-empty cityId and a non-empty "reallyCityName" extra, otherwise returns null.
		 * A trailing "市" is stripped, so "北京市" becomes "北京". Only keywords[0] is sent, so at least
		 * one keyword must be passed to execute.
		 */
		protected ArrayList<CityItem> searchHotels(String... keywords) {
			if (cityId != null && !cityId.equals("")) {
				String districtName = getIntent().getStringExtra("reallyCityName");
				if(districtName != null && districtName.endsWith("市"))
					districtName = districtName.substring(0, districtName.length()-1);
				if (districtName != null && !districtName.equals("")) {

					return HotelApi.getHotelKeyList(keywords[0], districtName, cityId);
					
				}
			}
			return null;
		}

		/**
		 * A null result binds an empty list through a new adapter and keeps the previous click
		 * listener. A non-null result creates the adapter on first use and reuses it afterwards
		 * via setHotels; either non-null path rebinds the list and routes taps to
		 * ResultItemClickListener.
		 */
		protected void showSearchResults(ArrayList<CityItem> c) {
			if (c == null) {
				hotelSummaries.clear();
				searchAdapter = new HotelSelectTypeAdapter(InputHotelSelectActivity.this ,hotelSummaries);
				hotelListView.setAdapter(searchAdapter);
				searchAdapter.notifyDataSetChanged();
			} else {
				hotelSummaries=c;
				if (searchAdapter == null) {
					searchAdapter = new HotelSelectTypeAdapter(InputHotelSelectActivity.this ,hotelSummaries);
					hotelListView.setAdapter(searchAdapter);
					searchAdapter.notifyDataSetChanged();
				} else{
                    
					searchAdapter.setHotels(hotelSummaries);
					hotelAdapter.notifyDataSetChanged();
					hotelListView.setAdapter(searchAdapter);
					searchAdapter.notifyDataSetChanged();
				}
				hotelListView.setOnItemClickListener(new ResultItemClickListener(this));

			}
			super.onPostExecute(c);
			
		}

	}

	/**
	 * 本地数据库查询
	 */
	class HotelListTask extends AsyncTask<Void, Void, ArrayList<HotelRecord>> {
		final InputHotelSelectActivity activity = InputHotelSelectActivity.this;
		@Override
		protected ArrayList<HotelRecord> doInBackground(Void... params) {
			return fetchHotels(params);
		}

		@Override
		protected void onPostExecute(ArrayList<HotelRecord> result) {
			showHotels(result);
		}

		/**
		 * Reads every saved keyword row through HotelKeyDao on the background thread.
		 */
		protected ArrayList<HotelRecord> fetchHotels(Void... params) {
			return hotelRepository.queryAll();
		}

		/**
		 * hs must be non-null. With more than 10 rows, only the last row is deleted from the
		 * database and dropped from the list, so 11 rows become 10, while 13 become 12 and shrink
		 * by one row per opening.
		 */
		protected void showHotels(ArrayList<HotelRecord> hs) {
			if (hs.size() > 10) {
				hotelRepository.deleteByKey(hs.get(hs.size() - 1).hotelName);
				hs.remove(hs.size() - 1);
			}
			hotels = hs;
			hotelAdapter = new HotelSelectAdapter(InputHotelSelectActivity.this, hotels);
			hotelListView.setAdapter(hotelAdapter);

			clearButton.setVisibility(View.VISIBLE);
			// sortTitle becomes "关键字" only when cityName is "附近的酒店", so the keyboard opens only in
			// keyword mode.
			if ("附近的酒店".equals(cityName) || "关键字".equals(sortTitle))
				NetworkUtils.showKeyboard(InputHotelSelectActivity.this);

			// History taps go to AreaItemClickListener; a later search result replaces this
			// listener with ResultItemClickListener.
			hotelListView.setOnItemClickListener(new AreaItemClickListener(this));
			super.onPostExecute(hs);
		}

	}

}
