/*
 * Lets the user pick an airport from a list with a side bar, a search box and a floating position
 * bubble. onCreate builds the views and reads any previously chosen city and list position from
 * the extras, then initFromIntent posts AirportLoadRunnable on the root view. AirportLoadTask
 * reads airports from AirportDao off the UI thread and, back on it, installs an AirportAdapter and
 * scrolls to the saved position. The list view and side bar live in static fields shared by every
 * instance, so onDestroy clears them only while they still hold this activity's views.
 */
package cn.com.belvirio.activity.fight;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.adapter.AirportAdapter;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.model.AirportInfo;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.ui.AirportCustomSearchView;
import cn.com.belvirio.ui.AirportSideBar;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChooseAirPortActivity extends BaseActivity {

	private WindowManager windowManager;
	TitleBar titleBar;
	AirportDao airportRepository;
	CityListProvider recentHistoryStore;
	/**
	 * Public static and shared across instances; onDestroy nulls it only if it is still this
	 * activity's list, so a newer instance's list is left alone.
	 */
	public static ListView airportListView;
	public static AirportSideBar sideBar;
	private View headerView;
	AirportCustomSearchView searchView;
	private TextView positionBubble;
	boolean fromFlightDynamics;
	
	int selectedPosition;
	/**
	 * Only one of fromCity and toCity is set, from whichever extra key exists; the other stays
	 * null and is passed to the adapter as is.
	 */
	String fromCity;
	String toCity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.chosse_airport);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		initViews();
		initFromIntent();

	}

	public void initFromIntent()
	{
		Intent intent = getIntent();
		// hasExtra is checked first so getString is never called for a missing key, which would
		// return null and fail on equals.
		fromFlightDynamics = intent.hasExtra("INTENT_KEY_FLIGHTDYNAMICS")
				&& intent.getExtras().getString("INTENT_KEY_FLIGHTDYNAMICS")
						.equals("INTENT_KEY_FLIGHTDYNAMICS");
		findViewById(R.id.root_choose_airport).post(new AirportLoadRunnable(this));
	}
	
	public void initViews()
	{
		titleBar = getTitleBar();
		String title = null;
		// Only the presence of goCity picks the title; its value is not read.
		if(getIntent().hasExtra("goCity")){
			title = "选择起飞机场";
		}else{
			title = "选择降落机场";
		}
		titleBar.setTitle(title);
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new AirportCloseListener(this));
		sideBar = (AirportSideBar) findViewById(R.id.sideBar);
		positionBubble = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
		// Overlay window that neither takes focus nor receives touches
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// This overlay window must be removed in onDestroy, or the window manager keeps the view
		// after the activity is gone.
		windowManager.addView(positionBubble, lp);
		sideBar.setHintView(positionBubble);
		airportListView = (ListView) findViewById(R.id.lv_airport);
		headerView = LayoutInflater.from(this).inflate(R.layout.aaaaa, null);
		// The header goes in before any adapter; the adapter is set later in showAirports.
		airportListView.addHeaderView(headerView);
		
		searchView  = (AirportCustomSearchView) findViewById(R.id.ui_search_view);
		searchView.setHint("请输入北京、bj或beijing");
		searchView.setCallback(new AirportSearchListener(this));
		airportRepository = new AirportDao(this);
		recentHistoryStore = new CityListProvider(this);

		// Offline, the extras are not read, so the cities stay null and selectedPosition stays 0.
		if(!NetworkUtils.isNetworkAvailable(this)){
			DialogUtils.showToastRes(this, R.string.network_info);
		}else{
			if(getIntent().getExtras() != null ){
				// The from-city keys win when present; otherwise the to-city keys are read, and a
				// missing key gives null and position 0.
				if(getIntent().getExtras().containsKey("checked_city_from")){
					fromCity = getIntent().getExtras().getString("checked_city_from");
					selectedPosition = getIntent().getExtras().getInt("checked_city_from_pos",0);
				}else{
					toCity = getIntent().getExtras().getString("checked_city_to");
					selectedPosition = getIntent().getExtras().getInt("checked_city_to_pos",0);
				}
			}
		}
	}


	class AirportLoadTask extends AsyncTask<Void, Void, ArrayList<AirportInfo>> {

		@Override
		protected void onPreExecute()
		{
			
		}

		@Override
		protected ArrayList<AirportInfo> doInBackground(Void... params) {

			return loadAirports(params);
		} 

		@Override
		protected void onPostExecute(ArrayList<AirportInfo> result) {
			
			showAirports(result);
		}

		protected ArrayList<AirportInfo> loadAirports(Void... params)
		{

			return  
			airportRepository.getAirportsByArea();
		}

		protected void showAirports(ArrayList<AirportInfo> mAirportList)
		{
			// onDestroy may have cleared these statics while loading ran; returning then avoids
			// touching views of a closed screen.
			if (ChooseAirPortActivity.airportListView == null || sideBar == null) {
				return;
			}
			
			ChooseAirPortActivity.airportListView.setAdapter(new AirportAdapter(ChooseAirPortActivity.this,
					mAirportList, 
					fromCity, 
					toCity,
					""));
			sideBar.setListView(ChooseAirPortActivity.airportListView);
			
			// ListView positions include the header, so position 0 is the header row itself.
			sideBar.getListView().setSelection(selectedPosition);
			
		}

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
		windowManager.removeView(positionBubble);
		if (airportListView == findViewById(R.id.lv_airport)) {
			airportListView = null;
		}
		if (sideBar == findViewById(R.id.sideBar)) {
			sideBar = null;
		}

		super.onDestroy();
	}
}
