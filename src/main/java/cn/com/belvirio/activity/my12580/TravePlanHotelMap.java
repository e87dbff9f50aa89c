/*
 * Shows a driving route between two points on a map and lets the user step through it. onCreate
 * reads the start and end coordinates from the intent, and initViews sets up the map and calls
 * searchRoute. The route arrives asynchronously in onGetDrivingRouteResult, which stores
 * routeLine, resets stepIndex and draws an overlay. nodeClick then centres the map on each step
 * and pops up its instructions. changeRouteIcon redraws the stored overlay with either custom or
 * base start and end icons.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * 酒店地图：进行驾车路线搜索并在地图上绘制路线
 * 同时支持节点浏览并弹出泡泡
 */
public class TravePlanHotelMap extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

	// 浏览路线节点相关
	Button preButton = null; // 上一个节点
	Button nextButton = null; // 下一个节点
	/**
	 * -2 means no route has arrived, so nodeClick ignores presses. A route result sets it to -1
	 * (route shown, no step selected), and values from 0 upward index routeLine's steps.
	 */
	int stepIndex = -2;
	RouteLine routeLine = null;
	/**
	 * The overlay last drawn by a route callback. changeRouteIcon does nothing while this is null.
	 */
	OverlayManager overlay = null;
	/**
	 * Read by the overlay inner classes each time markers are built. true picks the bundled start
	 * and end drawables; false returns null and leaves the icons to the base overlay.
	 */
	boolean customIcon = false;
	private TextView popupView = null;
	private View popupContainer = null;

	// 地图相关
	private MapView mapView = null; // 地图View
	private BaiduMap baiduMap = null;
	private UiSettings uiSettings;
	private LatLng startPoint;
	private LatLng endPoint;

	// 搜索相关
	RoutePlanSearch routeSearch = null; // 搜索模块

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.trave_plan_hotel_map);

		// The caller must supply at least four values: start latitude, start longitude, end
		// latitude and end longitude. LatLng takes latitude first.
		double[] points = getIntent().getDoubleArrayExtra("points");
		
		startPoint = new LatLng(points[0], points[1]);
		endPoint = new LatLng(points[2], points[3]);
		
		// initViews ends by starting the search, so both points must be set before this call.
		initViews();
	}

	private void initViews() {
		// 设置当前界面的标题栏
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("酒店地图");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new HotelMapFinishListener(this));

		// 初始化地图
		mapView = (MapView) findViewById(R.id.plan_mapView);
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		// 不允许旋转地图
		uiSettings.setRotateGesturesEnabled(false);
		// 不允许改变俯视角度
		uiSettings.setOverlookingGesturesEnabled(false);
		// 关闭指南针
		uiSettings.setCompassEnabled(false);

		// 初始化搜索模块，注册搜索事件监听
		preButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);
		preButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		baiduMap.setOnMapClickListener(this);
		// Results come back through this activity's callbacks, not as return values of the search
		// call.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		searchRoute();
	}

	/**
	 * 发起驾车路线规划搜索
	 */
	public void searchRoute() {
		// Clearing routeLine and hiding the buttons makes nodeClick ignore presses until the new
		// result arrives. clear also removes the old overlay and popup.
		routeLine = null;
		preButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);

		baiduMap.clear();
		
		PlanNode stNode = PlanNode.withLocation(startPoint);
		PlanNode enNode = PlanNode.withLocation(endPoint);
		
		// This class only issues a driving search, whose result arrives in
		// onGetDrivingRouteResult.
		routeSearch.drivingSearch((new DrivingRoutePlanOption())
				.from(stNode).to(enNode));
	}

	/**
	 * 节点浏览
	 */
	public void nodeClick(View v) {
		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;

		// Returns while no route is loaded: stepIndex is still -2, or routeLine or its step list
		// is null.
		if (stepIndex < -1 || routeLine == null || routeLine.getAllStep() == null
				|| stepIndex > routeLine.getAllStep().size()) {
			return;
		}
		// next stops at the last step, and pre lowers the index only while it is above 1. With
		// three steps, next presses go -1, 0, 1, 2 and then stay at 2.
		if (v.getId() == R.id.next) {
			if (stepIndex < routeLine.getAllStep().size() - 1) {
				stepIndex++;
			}
		} else if (v.getId() == R.id.pre) {
			if (stepIndex > 1) {
				stepIndex--;
			}
		}

		// Each step type has its own entrance and instruction getters, so the step is cast by its
		// runtime class. An unknown type leaves the location and title null.
		if (stepIndex >= 0 && stepIndex < routeLine.getAllStep().size()) {
			step = routeLine.getAllStep().get(stepIndex);
			if (step instanceof DrivingRouteLine.DrivingStep) {
				nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
				nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
			} else if (step instanceof WalkingRouteLine.WalkingStep) {
				nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace().getLocation();
				nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
			} else if (step instanceof TransitRouteLine.TransitStep) {
				nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
				nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
			}
		}

		// Nothing moves when no step is selected, for example when pre is pressed at index -1,
		// because the index stays at -1.
		if (nodeLocation == null || nodeTitle == null) {
			return;
		}

		// 移动节点至中心
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
		// show popup
		popupView = new TextView(TravePlanHotelMap.this);
		popupView.setBackgroundResource(R.drawable.baidu_map_popup);
		popupView.setText(nodeTitle);
		baiduMap.showInfoWindow(new InfoWindow(popupView, nodeLocation, 0));

	}

	/**
	 * 切换路线图标，刷新地图使其生效
	 */
	public void changeRouteIcon(View v) {
		if (overlay == null) {
			return;
		}
		// The button text names the mode a further tap would switch to, while the toast names the
		// mode now chosen.
		if (customIcon) {
			((Button) v).setText("自定义起终点图标");
			Toast.makeText(this, "将使用系统起终点图标", Toast.LENGTH_SHORT).show();

		} else {
			((Button) v).setText("系统起终点图标");
			Toast.makeText(this, "将使用自定义起终点图标", Toast.LENGTH_SHORT).show();

		}
		customIcon = !customIcon;
		// Removing and re-adding the overlay makes it call getStartMarker and getTerminalMarker
		// again, which now read the flipped customIcon.
		overlay.removeFromMap();
		overlay.addToMap();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 步行路线搜索结果回调
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or any error other than NO_ERROR shows the not-found toast and stops here.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(TravePlanHotelMap.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// 起终点或途经点地址有岐义
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same steps as the driving callback, but with a walking overlay.
			stepIndex = -1;
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new MyWalkingRouteOvelray(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			this.overlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * 公交路线搜索结果回调
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(TravePlanHotelMap.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// 起终点或途经点地址有岐义
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new MyTransitRouteOvelray(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			this.overlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * 驾车路线搜索结果回调
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// On a null result or any error, the toast is shown and the map stays empty with the step
		// buttons hidden.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(TravePlanHotelMap.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// 起终点或途经点地址有岐义
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Resetting to -1 means the first press of next selects step 0 of the new route.
			stepIndex = -1;
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			// Only the first route line is used, both for browsing steps and for the drawn
			// overlay.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new MyDrivingRouteOvelray(baiduMap);
			this.overlay = overlay;
			// Marker taps go to the overlay, which is also stored so changeRouteIcon can redraw
			// it.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			// The data is set before drawing, and zoomToSpan runs after drawing so the view fits
			// the route just added.
			overlay.addToMap();
			overlay.zoomToSpan();

		}
	}

	@Override
	public void onMapClick(LatLng point) {
		// Tapping anywhere on the map closes the step popup.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	protected void onPause() {
		// Pause, resume and destroy are forwarded so the map view follows the activity lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	// 定制RouteOverly
	private class MyDrivingRouteOvelray extends DrivingRouteOverlay {

		public MyDrivingRouteOvelray(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (customIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (customIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_en);
			}
			return null;
		}
	}

	// 定制RouteOverly
	private class MyWalkingRouteOvelray extends WalkingRouteOverlay {

		public MyWalkingRouteOvelray(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (customIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (customIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_en);
			}
			return null;
		}

	}

	// 定制RouteOverly
	private class MyTransitRouteOvelray extends TransitRouteOverlay {

		public MyTransitRouteOvelray(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (customIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (customIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_en);
			}
			return null;
		}
	}

}
