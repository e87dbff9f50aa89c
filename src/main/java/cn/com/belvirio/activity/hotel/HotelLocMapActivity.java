/*
 * Shows one hotel position on a Baidu MapView and offers three actions from the screen's buttons:
 * driving directions in an installed map app, a panorama view, and a search for hotels near the
 * point. onCreate reads the point and the stay details from the launching Intent. initMap then
 * configures the map, and addLocationMarker pins the point and centers on it. navigateToHotel
 * either launches a map app directly or shows a chooser dialog, depending on which packages
 * isPackageInstalled finds. NearbyHotelTask queries HotelApi off the main thread and hands the
 * list to showHotelMarkers, which redraws every overlay.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.ResultList;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.CoordinateUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class HotelLocMapActivity extends BaseActivity implements View.OnClickListener {
	private MapView		mapView;
	private UiSettings	uiSettings;
	BaiduMap			baiduMap;
	/**
	 * Hotel point as received in the "points" extra; used for the map pin, the panorama extras,
	 * the nearby search and the Baidu route destination.
	 */
	LatLng				location;
	/**
	 * The same point passed through CoordinateUtils.toAmapCoordinate; only the
	 * com.autonavi.minimap route uses it.
	 */
	LatLng				convertedLocation;
	InfoWindow			infoWindow;
	private String		checkInDate	= "";
	private String		checkOutDate= "";
	private String		cityId		="";
	private String		cityName	="";
	/**
	 * Last list returned by NearbyHotelTask, replaced each time a search completes.
	 */
	ArrayList<HotelInfo> hotels =new ArrayList<HotelInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_loc_map);
		Intent tent=this.getIntent();
		// The "points" array must hold latitude at index 0 and longitude at index 1; a missing
		// extra stops here before the map is set up.
		double[] tem=tent.getDoubleArrayExtra("points");
		location=new LatLng(tem[0], tem[1]);
		// The conversion is called twice with the same input, taking index 0 of the result as
		// latitude and index 1 as longitude.
		convertedLocation=new LatLng(CoordinateUtils.toAmapCoordinate(location.latitude, location.longitude)[0],CoordinateUtils.toAmapCoordinate(location.latitude, location.longitude)[1]);
		// getStringExtra returns null for an absent key, so these fields lose their "" defaults
		// when the launcher omits them; the values go unchanged into the nearby query.
		this.checkInDate    =tent.getStringExtra("innerDate");
		this.checkOutDate   =tent.getStringExtra("leaveDate");
		this.cityId			=tent.getStringExtra("cityId");
		this.cityName		=tent.getStringExtra("cityName");
		// initMap must run before addLocationMarker because it is what assigns baiduMap.
		initMap();
		addLocationMarker();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The MapView gets the activity's resume, pause and destroy events forwarded to it; on
		// destroy it is released before the activity itself is torn down.
		mapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
	private void initMap() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("酒店位置");
		ImageButton btn=titleBar.getLeftButton();
		btn.setImageResource(R.drawable.top_back);
		btn.setOnClickListener(new MapCloseClickListener(this));
		mapView = (MapView) findViewById(R.id.mapView_hotel_loc);
		baiduMap=mapView.getMap();
		uiSettings=baiduMap.getUiSettings();
		// Only zoom and pan are allowed; rotation, tilt and the compass stay off so the map keeps
		// its default flat orientation.
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setCompassEnabled(false);
		// Start at zoom level 13; addLocationMarker later only moves the center, so this zoom is
		// kept.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13f));
		baiduMap.setOnMarkerClickListener(new MarkerClickListener2(this));
	}
	private void addLocationMarker() {
		// zIndex -1 keeps the hotel pin below the price markers, which showHotelMarkers adds with
		// zIndex 0 and up.
		baiduMap.addOverlay(new MarkerOptions().position(new LatLng(location.latitude, location.longitude)).icon(BitmapDescriptorFactory.fromResource((R.drawable.baidu_map_marker))).zIndex(-1));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude)));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_navigation:
				navigateToHotel();
				break;
			case R.id.btn_panorama:
				Intent intent = new Intent(this, BaiduPanoramaActivity.class);
				intent.putExtra("lon", location.longitude);
				intent.putExtra("lat", location.latitude);
				startActivity(intent);
				break;
			case R.id.btn_nearby_hotel:
				new NearbyHotelTask().execute();
				break;
			default:
				break;
		}
	}	
	private void navigateToHotel() {
		// 先检查网络是否开启
		if (!NetworkUtils.isNetworkAvailable(this)) {
			DialogUtils.showToastRes(this, R.string.network_info);
			return;
		}
		if (MainActivity.currentLocation==null) {
			DialogUtils.showLongToast(this, "没有您当前的位置信息");
			return;
		}
		// One slot per chooser row: index 0 is the Baidu map package, 1 is com.autonavi.minimap, 2
		// and 3 are the rows behind btn_5 and btn_6 and stay "0" here, and 4 is the cancel row,
		// always "1"; a slot other than "0" means its row is offered.
		String[] map = new String[]{"0","0","0","0","1"};
		if (isPackageInstalled(this, "com.baidu.BaiduMap")){
			map[0]="百度地图";
		}
		if(isPackageInstalled(this, "com.autonavi.minimap")){
			map[1]="高德地图";
		}
		// Only slots 0 to 3 are tested, so this toast appears exactly when neither package is
		// installed.
		if (map[0].equals("0") && map[1].equals("0") && map[2].equals("0") && map[3].equals("0")){
			DialogUtils.showLongToast(this, "请先安装百度、高德地图");
		}else{
			BDLocation bdlocation =MainActivity.currentLocation;
			int lenght=0;
			// Counts offered slots; the cancel slot always adds 1, so a count of 2 means exactly
			// one map app is installed and 3 means both are.
			for (int i = 0; i < map.length; i++) {
				if (!map[i].equals("0")) {
					lenght= lenght+1;
				}
			}
			// With exactly one app, launch it without asking. Example: only Baidu installed gives
			// {name,"0","0","0","1"}, count 2, map[1] is "0", so the bdapp intent starts and the
			// method returns.
			if (lenght==2) {
				if (map[1].equals("0")) {
					try {
						// Driving route from the device position in MainActivity.currentLocation
						// to the unconverted hotel point; if the URI fails to parse, the stack
						// trace is printed and control falls to the next check, which is false
						// because map[0] is set.
						Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"+bdlocation.getLatitude()+","+bdlocation.getLongitude()+"|name:我的位置&destination="+location.latitude +","+ location.longitude+"&mode=driving&region=西安&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						startActivity(intent); //启动调用
						return;
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
				if (map[0].equals("0")) {
					// Route to the converted point; setPackage pins the VIEW intent to
					// com.autonavi.minimap so no other handler receives it.
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=softname&slat="+bdlocation.getLatitude()+"&slon="+bdlocation.getLongitude()+"&sname=我的位置 &dlat="+convertedLocation.latitude+"&dlon="+convertedLocation.longitude+"&dname=目的地&dev=0&m=0&t=2&showType=1"));intent.setPackage("com.autonavi.minimap");
					startActivity(intent); //启动调用
				}
				return;
			}else{
			// 多于两个选项，弹出地图选择框
				final Dialog diag = new Dialog(this, R.style.credit_dialog);
				// With both apps installed, the dialog is shown first, then its window is sized,
				// centered with wrap-content width and filled with dialog_list.
				diag.show();
				Window window = diag.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();  
                lp.x = 0;// 新位置X坐标  
                lp.y = 0; // 新位置Y坐标  
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  
                window.setAttributes(lp);  
                window.setGravity(Gravity.CENTER);
				window.setContentView(R.layout.dialog_list);
				TextView title_tv = (TextView) window.findViewById(R.id.cusdialog_title);
				TextView context_tv = (TextView) window.findViewById(R.id.cusdialog_context);
				Button btn_3 = (Button) window.findViewById(R.id.btn_one);
				Button btn_4 = (Button) window.findViewById(R.id.btn_two);
				Button btn_5 = (Button) window.findViewById(R.id.btn_three);
				Button btn_6 = (Button) window.findViewById(R.id.btn_four);
				Button btn_cancle = (Button) window.findViewById(R.id.btn_five);
				LinearLayout ly1=(LinearLayout) window.findViewById(R.id.ly_one);
				LinearLayout ly2=(LinearLayout) window.findViewById(R.id.ly_two);
				LinearLayout ly3=(LinearLayout) window.findViewById(R.id.ly_three);
				LinearLayout ly4=(LinearLayout) window.findViewById(R.id.ly_four);
				LinearLayout ly5=(LinearLayout) window.findViewById(R.id.ly_five);
				// All five rows start hidden, then only rows whose slot is not "0" are revealed;
				// with both apps installed that is rows one, two and the cancel row.
				ly1.setVisibility(View.GONE);
				ly2.setVisibility(View.GONE);
				ly3.setVisibility(View.GONE);
				ly4.setVisibility(View.GONE);
				ly5.setVisibility(View.GONE);
				int[] lys=new int[]{R.id.ly_one,R.id.ly_two,R.id.ly_three,R.id.ly_four,R.id.ly_five};
				for (int i = 0; i < map.length; i++) {
					if (!map[i].equals("0")) {
						((LinearLayout) window.findViewById(lys[i])).setVisibility(View.VISIBLE);
					}
				}
				btn_3.setText("百度地图");
				btn_4.setText("高德地图");
				btn_5.setText("老虎地图");
				btn_6.setText("自带地图");
				btn_cancle.setText("取消");
				// Each listener gets the dialog so it can close it; the Baidu, autonavi and
				// built-in map listeners also get the current device location.
				btn_3.setOnClickListener(new BaiduNavigationClickListener2(this,diag,bdlocation));
				btn_4.setOnClickListener(new AmapNavigationClickListener2(this, diag,bdlocation));
				btn_5.setOnClickListener(new MapUnsupportedClickListener(this,diag));
				btn_6.setOnClickListener(new SystemMapClickListener(this,diag,bdlocation));
				btn_cancle.setOnClickListener(new MapCancelDialogClickListener(this, diag));
				return;
			}
		}
	}
	private boolean isPackageInstalled(Context context, String s) {
        PackageManager manager = context.getPackageManager();
        // Lists every installed package and matches names exactly; a null list yields false.
        List<PackageInfo> listPk = manager.getInstalledPackages(0);
        List<String> listStr = new ArrayList<String>();
        if(listPk != null) {
        	for(int i=0;i<listPk.size();i++) {
        		listStr.add((listPk.get(i)).packageName);
        	}
        }
        return listStr.contains(s);
    }
	private void placeholder(){
		
	}
	class NearbyHotelTask extends AsyncTask<Void, Void, ResultList> {
		Dialog	progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(HotelLocMapActivity.this, this);
		}
		/***
		 * 查询酒店信息
		 */
		@Override
		protected ResultList doInBackground(Void... params) {
			String lon = String.valueOf(location.longitude);
			String lat = String.valueOf(location.latitude);
			NearbyQueryCondition condition = null;
			// Stay dates and city come from the launching Intent; queryType "3" is set after
			// construction.
			condition = new NearbyQueryCondition("1", "10","","",cityId,cityName,"5",checkInDate,checkOutDate,"","","","","","","","");
			condition.queryType="3";
			// Coordinate text longer than 10 characters is cut to 6 decimals: "108.9398651234" has
			// its point at index 3, so substring(0, 10) gives "108.939865"; "34.2634" is short
			// enough to pass unchanged.
			condition.longitude = lon.length()>10?lon.substring(0, lon.indexOf(".")+7):lon;
			condition.latitude = lat.length()>10?lat.substring(0, lat.indexOf(".")+7):lat;
			return HotelApi.searchHotelsOnMap(condition);
		}

		@Override
		protected void onPostExecute(ResultList result) {
			super.onPostExecute(result);
			// The progress dialog is dismissed before drawing. hotels is replaced even when the
			// new list is null or empty, although the map then keeps its old markers.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			showHotelMarkers(result.list);
			hotels=result.list;
		}
		
	}
	private void showHotelMarkers(ArrayList<HotelInfo> hotels2) {
		// With nothing to draw, the current overlays, including earlier price markers, stay in
		// place.
		if (hotels2 == null || hotels2.size() == 0) {
			return;
		}
		if (baiduMap != null) {
			// clear() removes every overlay, the hotel pin included, so the pin is re-added before
			// the price markers.
			baiduMap.clear();
			addLocationMarker();
			// 绘制酒店标注
			for (int i = 0; i < hotels2.size(); i++) {
				// Hotels with an empty latitude string are skipped; the others need latitude and
				// longitude text that Double.parseDouble accepts.
				if (!hotels2.get(i).latitude.equals("")) {
					// The price label is an unattached Button whose rendering becomes the marker
					// icon; zIndex i stacks later hotels above earlier ones.
					Button btn=new Button(this);
					btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotel_map_price_bg));
					btn.setTextColor(getResources().getColor(R.color.C1));
					btn.setText("¥"+hotels2.get(i).price);
					baiduMap.addOverlay(new MarkerOptions().position(new LatLng(Double.parseDouble(hotels2.get(i).latitude), Double.parseDouble(hotels2.get(i).longitude))).icon(BitmapDescriptorFactory.fromView(btn)).zIndex(i));					
				}
			}
		}

	}
	/**
	 * 设置星级
	 * 
	 * @param layout
	 * @param starLevel
	 */
	void setStarLevel(View layout, int starLevel) {
		// Case 0 grays all five stars, but cases 1 to 5 only light the first N and leave the rest
		// with whatever background they already had; other values change nothing.
		switch (starLevel) {
		case 0:
			layout.findViewById(R.id.img_star1).setBackgroundResource(R.drawable.hotel_star_gray);
			layout.findViewById(R.id.img_star2).setBackgroundResource(R.drawable.hotel_star_gray);
			layout.findViewById(R.id.img_star3).setBackgroundResource(R.drawable.hotel_star_gray);
			layout.findViewById(R.id.img_star4).setBackgroundResource(R.drawable.hotel_star_gray);
			layout.findViewById(R.id.img_star5).setBackgroundResource(R.drawable.hotel_star_gray);
			break;
		case 1:
			layout.findViewById(R.id.img_star1).setBackgroundResource(R.drawable.hotel_star_light);
			break;
		case 2:
			layout.findViewById(R.id.img_star1).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star2).setBackgroundResource(R.drawable.hotel_star_light);
			break;
		case 3:
			layout.findViewById(R.id.img_star1).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star2).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star3).setBackgroundResource(R.drawable.hotel_star_light);
			break;
		case 4:
			layout.findViewById(R.id.img_star1).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star2).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star3).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star4).setBackgroundResource(R.drawable.hotel_star_light);
			break;
		case 5:
			layout.findViewById(R.id.img_star1).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star2).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star3).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star4).setBackgroundResource(R.drawable.hotel_star_light);
			layout.findViewById(R.id.img_star5).setBackgroundResource(R.drawable.hotel_star_light);
			break;
		default:
			break;
		}
	}
}
