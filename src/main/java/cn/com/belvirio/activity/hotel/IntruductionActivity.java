/*
 * Shows a hotel's introduction screen: name, address, brief text, feature text, a facility icon
 * grid and a list of traffic distances. onCreate sets the layout and calls initViews. initViews
 * reads the hotel id, city id and stay dates from the launching Intent, choosing the source by
 * request type, then posts LoadDetailTask onto the root view. The task fetches the traffic list
 * and the hotel detail into its own fields on a background thread. bindData then fills the views
 * from those fields on the UI thread and sets dataLoaded once the traffic list is non-null.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.DistanceAdapter;
import cn.com.belvirio.activity.hotel.adapter.FacilityIconAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelDetail2;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NameValue;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.ThreeStringBean;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.DensityUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 酒店简介
 * 
 */
public class IntruductionActivity extends BaseActivity {
	/**
	 * One row per entry of the traffic list that LoadDetailTask fetches for hotelId.
	 */
	private CustomListView distanceListView;
	private DistanceAdapter distanceAdapter;
	private TextView briefView;
	private TextView featureView;
	private GridView featureGrid;
	private String hotelBrief;
	private String cityId;
	private String hotelId;
	private String innerDate;
	private String outerDate;
	/**
	 * Each region field is overwritten in bindData by every detail item whose first value equals
	 * the code in its name, so after the loop it holds the text of the last such item.
	 */
	private String region340;
	private String region310;
	private String region320;
	private String region330;
	private String hotelName;
	private String hotelAddress;
	/**
	 * Chooses where initViews reads the ids and dates: cases 2 and 3 use the serialized hotel and
	 * search conditions, 4 and 5 plain string extras, and any other value leaves all four null.
	 */
	int requestType;
	HotelInfo hotelBase;
	private ScrollView rootView;
	private HotelSearchCondition inputCondition;
	private NearbyQueryCondition nearbyCondition;
	private TextView nameView;
	private TextView addressView;
	/**
	 * Set only in bindData; while false, initViews schedules a load.
	 */
	boolean dataLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.intruduction);
		MobclickAgent.onEvent(this, "hotel-introduce-count");
		initViews();
	}

	private void initViews() {
		getTitleBar().setTitleWithBackPhoneHome("酒店简介",
				new IntroBackClickListener(this),
				new PhoneDialogClickListener(this),
				new HomeClickListener(this));
		// Defaults to 0 when the extra is absent, a value no case below handles.
		requestType = getIntent().getIntExtra("INTENT_REQUEST_KEY", 0);
		hotelBase = (HotelInfo) getIntent().getSerializableExtra("currenthotelBase");
		rootView = (ScrollView) findViewById(R.id.root_hotel_intruduction);
		distanceListView = (CustomListView) rootView.findViewById(R.id.lv_to_hotel_distance);
		briefView = (TextView) rootView.findViewById(R.id.tv_hotel_brife);
		featureView = (TextView) rootView.findViewById(R.id.tv_hotel_featrue);
		featureGrid = (GridView) findViewById(R.id.gv_hotel_featrue);
		nameView = (TextView) rootView.findViewById(R.id.hotel_name);
		addressView = (TextView) rootView.findViewById(R.id.hotel_address);
		// Runs for every request type, so the Intent must carry an extras bundle even in cases 4
		// and 5.
		inputCondition = (HotelSearchCondition) getIntent().getExtras().get("InputSubQueryCondition");
		nearbyCondition = (NearbyQueryCondition) getIntent().getSerializableExtra("nearbySubQueryCondition");
		switch (requestType) {
		case 2:
			// Needs both the hotel and the search-condition extras; if either is absent, the field
			// access throws here.
			hotelId = hotelBase.hotelId;
			cityId = inputCondition.cityId;
			innerDate = inputCondition.checkInDate;
			outerDate = inputCondition.checkOutDate;
			break;
		case 3:
			hotelId = hotelBase.hotelId;
			// Nearby searches use this fixed city id instead of one taken from the condition.
			cityId = "10000000";
			nearbyCondition = (NearbyQueryCondition) getIntent().getSerializableExtra("nearbySubQueryCondition");
			innerDate = nearbyCondition.checkInDate;
			outerDate = nearbyCondition.checkOutDate;
			break;
		case 4:
			hotelId = getIntent().getStringExtra("hotelid");
			cityId = getIntent().getStringExtra("cityId");
			innerDate = getIntent().getStringExtra("innerdate");
			outerDate = getIntent().getStringExtra("outerdate");
			break;
		case 5:
			hotelId = getIntent().getStringExtra("hotelid");
			cityId = getIntent().getStringExtra("cityId");
			innerDate = getIntent().getStringExtra("innerdate");
			outerDate = getIntent().getStringExtra("outerdate");
			break;
		}
		// Posting to the root view runs the task on a later pass of the UI message queue, after
		// onCreate has returned.
		if (!dataLoaded)
			findViewById(R.id.root_hotel_intruduction).post(new Runnable() {
				public void run() {
					(new LoadDetailTask()).execute((Void[]) null);
				}
			});
	}

	/**
	 * onPreExecute shows a dialog tied to the root layout, doInBackground fills distances and
	 * detail, and onPostExecute binds them; the Void result itself carries nothing.
	 */
	class LoadDetailTask extends AsyncTask<Void, Void, Void> {
		Dialog loadingDialog;
		ArrayList<NameValue> distances;
		HotelDetail2 detail;

		@Override
		protected Void doInBackground(Void... params) {
			return loadData(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			bindData(result);
		}

		protected Void loadData(Void... params) {
			// Both requests run one after the other on the background thread; either may return
			// null, which bindData treats as missing data.
			distances = HotelApi.getTrafficList(hotelId);
			detail = HotelApi.getHotelDetail(cityId, hotelId, innerDate, outerDate);
			return null;
		}

		/**
		 * Runs on the UI thread. The data is bound only when the traffic list is non-null; the
		 * loading dialog is dismissed and the root view made visible in either case.
		 */
		protected void bindData(Void result) {
			if (distances != null) {
				if (distances != null || detail != null) {
					dataLoaded = true;
				}
				// The first traffic entry's name goes to a separate header with each comma
				// replaced by a line break, so "A,B" shows as two lines.
				TextView tv = (TextView) findViewById(R.id.tv_to_hotel_distance);
				if (distances.size() > 0) {
					tv.setText(distances.get(0).name.replace(",", "\n"));
				}
				distanceAdapter = new DistanceAdapter(IntruductionActivity.this, distances);
				distanceListView.dividerResId = R.drawable.transparent;
				distanceListView.setAdapter( distanceAdapter);
				if (detail != null && distances != null) {
					hotelAddress = detail.address;
					hotelName = detail.hotelName;
					hotelBrief = detail.briefIntroduction;
					briefView.setText(hotelBrief);
					nameView.setText(hotelName);
					addressView.setText(hotelAddress);
					// For each item, the first value is matched against the codes below and the
					// third value is the text collected.
					ArrayList<ThreeStringBean> words = detail.otherItems;
					StringBuilder sb = new StringBuilder();
					StringBuilder sb1 = new StringBuilder();
					StringBuilder sb2 = new StringBuilder();
					StringBuilder sb3 = new StringBuilder();
					StringBuilder sb4 = new StringBuilder();
					for (int i = 0; i < words.size(); i++) {
						String code = words.get(i).first;
						if (code.equals("340000")) {
							region340 = words.get(i).third;
							sb1.append(region340).append(" ");
						}
						if (code.equals("310000")) {
							region310 = words.get(i).third;
							sb2.append(region310).append(" ");
						}
						if (code.equals("320000")) {
							region320 = words.get(i).third;
							sb3.append(region320).append(" ");
						}
						if (code.equals("330000")) {
							region330 = words.get(i).third;
							sb4.append(region330).append(" ");
						}
					}
					// The feature text is built from the 310000, 320000 and 330000 groups in that
					// order, with a space after each entry; one 310000 item "X" and one 330000
					// item "Y" give "X Y ".
					sb.append(sb2);
					sb.append(sb3);
					sb.append(sb4);
					if (sb.length() > 0)
						featureView.setText(sb);
					else
						featureView.setText("暂无");
					// With 5 items, 5/2+1 = 3 rows, so the grid is set to 29*3 = 87 dp converted
					// to pixels; the +1 gives one row even with no items.
					int rowCount = words.size() / 2 + 1;// 计算gridview的行数
					featureGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.dpToPx(IntruductionActivity.this, 29 * rowCount)));
					FacilityIconAdapter adapterFacility = new FacilityIconAdapter(words, IntruductionActivity.this);
					featureGrid.setAdapter(adapterFacility);
				} else {
					DialogUtils.showLongToast(IntruductionActivity.this, "没有数据");
				}
				// Dismissed only after the views are bound, so the dialog covers the whole bind.
				loadingDialog.dismiss();
				rootView.setVisibility(View.VISIBLE);
			} else {
				DialogUtils.showLongToast(IntruductionActivity.this, "没有数据");
				loadingDialog.dismiss();
				rootView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog is given the root layout id and this task.
			loadingDialog = DialogUtils.showLoadingDialog(IntruductionActivity.this, R.id.root_hotel_intruduction, this);
			super.onPreExecute();
		};
	}
}
