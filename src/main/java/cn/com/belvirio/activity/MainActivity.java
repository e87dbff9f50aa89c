package cn.com.belvirio.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 主页: the screen the splash page leads to. Its location and network type are kept in statics
 * that the other screens read.
 */
public class MainActivity extends BaseActivity {

	public static final String TAG = MainActivity.class.getSimpleName();

	/** 当前定位, null until a fix arrives */
	public static BDLocation currentLocation;
	public static String currentCity;
	public static String currentProvince;
	public static String currentDistrict;
	public static String currentStreet;

	/** 1 = cmwap (HttpUtil then goes through its proxy), 0 = anything else */
	public static int networkType = 0;

	View planLayout;
	View noticeContainer;
	ImageView noActiveImage;
	TextView noActiveText;

	private LocationClient locationClient;
	private NetworkChangeReceiver networkReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.main);
		planLayout = findViewById(R.id.layout_plan);
		noticeContainer = findViewById(R.id.layout_notice);
		noActiveImage = (ImageView) findViewById(R.id.img_no_active);
		noActiveText = (TextView) findViewById(R.id.tv_no_active);

		networkType = detectNetworkMode();
		networkReceiver = new NetworkChangeReceiver(this);
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new MainLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(networkReceiver);
		locationClient.stop();
		super.onDestroy();
	}

	/**
	 * 检测接入点: 1 when the active mobile network goes through the cmwap access point, else 0.
	 */
	int detectNetworkMode() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
				&& "cmwap".equalsIgnoreCase(info.getExtraInfo())) {
			return 1;
		}
		return 0;
	}

	/** 记录定位结果 */
	void onLocation(BDLocation location) {
		if (location.getCity() == null) {
			return;
		}
		currentLocation = location;
		currentProvince = location.getProvince();
		currentCity = location.getCity();
		currentDistrict = location.getDistrict();
		currentStreet = location.getStreet();
	}
}
