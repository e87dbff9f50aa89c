/*
 * Home screen. onCreate binds the entry buttons to listeners, starts the notice service, registers
 * a connectivity receiver and a Baidu location client, posts the home page load and, when online,
 * starts a version check. Location fixes go through onLocation into public statics that other
 * screens read; networkType is set the same way. LoadDataTask fetches the home page off the main
 * thread and showHome turns the result into the banner pager and marketing rows, or the empty
 * image with a toast. onDestroy undoes the receiver and the location client, so those two calls
 * depend on onCreate having run.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.common.MainMoreActivity;
import cn.com.belvirio.activity.common.adapter.ActiveMarketingAdapter;
import cn.com.belvirio.activity.common.model.ActiveItem;
import cn.com.belvirio.activity.common.model.HomeSearchResult;
import cn.com.belvirio.activity.common.model.VersionInfo;
import cn.com.belvirio.activity.common.service.ApiService;
import cn.com.belvirio.activity.my12580.api.HomePageFetcher;
import cn.com.belvirio.activity.train.web.TaxiMainWebActivity;
import cn.com.belvirio.activity.train.web.TrainQueryMainWebActivity;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the screen the splash page leads to. It shows the activity banner and the marketing
 * positions the server gives, and checks for a new version. Its location and network type are
 * kept in statics that the other screens read.
 */
public class MainActivity extends BaseActivity {

	public static final String TAG = MainActivity.class.getSimpleName();

	/** 当前定位, null until a fix arrives */
	public static BDLocation currentLocation;
	/**
	 * Only onLocation writes these here, and only for a fix that carries a city; onLocation never
	 * sets currentDistrict.
	 */
	public static String currentCity;
	public static String currentProvince;
	public static String currentDistrict;
	public static String currentStreet;

	/** 1 = cmwap (HttpUtil then goes through its proxy), 0 = anything else */
	public static int networkType = 0;

	/**
	 * Package-private, so the listener classes in this package can reach the views.
	 */
	View planLayout;
	View noticeContainer;
	ImageView noActiveImage;
	TextView noActiveText;
	ViewPager bannerPager;
	LinearLayout marketingLayout;
	PullToRefreshScrollView refreshView;

	/**
	 * Made while the activity is built on the main thread, so runnables posted through loadNotice
	 * run on that thread.
	 */
	private final Handler handler = new Handler();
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
		bannerPager = (ViewPager) findViewById(R.id.vp_main_banner);
		marketingLayout = (LinearLayout) findViewById(R.id.layout_marketing);
		refreshView = (PullToRefreshScrollView) findViewById(R.id.sv_main_refresh);
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
		noActiveImage.setOnClickListener(new RetryLoadClickListener(this));
		noActiveText.setOnClickListener(new EmptyClickListener(this));
		findViewById(R.id.ibtn_notice_close).setOnClickListener(new HideViewClickListener(this));
		findViewById(R.id.ibtn_plan_close).setOnClickListener(new HideBannerClickListener(this));
		findViewById(R.id.tv_plan_open).setOnClickListener(new OpenTravelPlanClickListener(this));
		// 行程 belong to a member, so the shortcut shows only when logged in.
		if (isLogin()) {
			planLayout.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.tv_fight).setOnClickListener(new FlightEntryClickListener(this));
		findViewById(R.id.btn_main_hotel).setOnClickListener(new HotelEntryClickListener(this));
		findViewById(R.id.btn_main_my).setOnClickListener(new PersonalCenterEntryClickListener(this));
		findViewById(R.id.btn_main_train).setOnClickListener(new OpenScreenClickListener(this, TrainQueryMainWebActivity.class));
		findViewById(R.id.btn_main_taxi).setOnClickListener(new OpenScreenClickListener(this, TaxiMainWebActivity.class));
		findViewById(R.id.btn_main_more).setOnClickListener(new OpenScreenClickListener(this, MainMoreActivity.class));
		// On a later create, startService makes no second instance; the running service gets one
		// more start command.
		startService(new Intent(this, NoticeColumnService.class));
		SecondMainActivity.showOnFirstRun(this);

		// Read once here; later connectivity changes go to the receiver registered just below.
		networkType = detectNetworkMode();
		networkReceiver = new NetworkChangeReceiver(this);
		// Paired with unregisterReceiver in onDestroy; without that call the activity would leak
		// the receiver.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new MainLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		// bd09ll is Baidu's own latitude and longitude system, which differs from plain GPS
		// coordinates.
		option.setCoorType("bd09ll");
		// City and other address fields come only when this is set, and onLocation drops every fix
		// whose city is null.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();

		// Posted, not run, so the load starts only after onCreate has returned.
		loadNotice();
		// The version check is skipped when there is no network; the home load is always posted.
		if (NetworkUtils.isNetworkAvailable(this)) {
			new UpdateCheckTask().execute();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this relies on onCreate having finished.
		unregisterReceiver(networkReceiver);
		locationClient.stop();
		super.onDestroy();
	}

	/**
	 * 检测接入点: 1 when the active mobile network goes through the cmwap access point, else 0.
	 */
	int detectNetworkMode() {
		// getActiveNetworkInfo is null with no connection, which gives 0. Wi-Fi also gives 0; a
		// mobile network whose extra info is "CMWAP" gives 1, since the match ignores case. A null
		// extra info gives false, not an exception.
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
		// A fix without a city changes nothing, so the statics keep the last fix that had one; the
		// other fields are written together after this check.
		if (location.getCity() == null) {
			return;
		}
		currentLocation = location;
		currentProvince = location.getProvince();
		currentCity = location.getCity();
		currentStreet = location.getStreet();
	}

	/** 加载首页活动 */
	void loadNotice() {
		// The runnable waits in the main queue until current work, such as onCreate, is done.
		handler.post(new StartLoadTaskRunnable(this));
	}

	/** Shows what the home page request gave: the banner, the marketing positions, or the empty state. */
	void showHome(HomeSearchResult result) {
		// Called first, so the pull-to-refresh spinner stops on every outcome, including the early
		// returns.
		refreshView.onRefreshComplete();
		noActiveText.setVisibility(View.GONE);
		if (result == null) {
			showEmpty();
			DialogUtils.showLongToast(this, getString(R.string.no_result));
			return;
		}
		// A totalCount of "1" is handled as a slow network and "-1" as a login from another
		// device. Each shows the empty image and returns before the marketing rows are rebuilt, so
		// rows from an earlier load stay on screen.
		if ("1".equals(result.totalCount)) {
			showEmpty();
			DialogUtils.showLongToast(this, getString(R.string.network_slow_info));
			return;
		}
		if ("-1".equals(result.totalCount)) {
			showEmpty();
			DialogUtils.showLongToast(this, "您的账号已在其他地方登录,请重新登录");
			return;
		}
		// topPage may be null; that is handled like an empty banner list.
		List<ActiveItem> banner = result.topPage == null ? null : result.topPage.activeInfoList;
		// An empty banner only swaps in the empty image; the marketing rows below are still
		// rebuilt.
		if (banner == null || banner.isEmpty()) {
			showEmpty();
		} else {
			noActiveImage.setVisibility(View.GONE);
			bannerPager.setVisibility(View.VISIBLE);
			// Each load gets a new adapter, so the pager starts again from the new list.
			bannerPager.setAdapter(new ImagePagerAdapter(this, banner));
		}
		// Cleared before adding, so a refresh replaces the rows and does not append a second copy.
		marketingLayout.removeAllViews();
		// Position 1 rows come before position 2 rows; a null list adds nothing.
		addMarketing(result.position1List);
		addMarketing(result.position2List);
	}

	/**
	 * Only swaps the pager for the empty image; noActiveText is left as it is.
	 */
	private void showEmpty() {
		bannerPager.setVisibility(View.GONE);
		noActiveImage.setVisibility(View.VISIBLE);
	}

	/**
	 * The adapter serves only to build views: each row is built with no view to reuse and added to
	 * the layout directly, so all rows exist at once inside the scroll view.
	 */
	private void addMarketing(ArrayList<ActiveItem> items) {
		if (items == null) {
			return;
		}
		ActiveMarketingAdapter adapter = new ActiveMarketingAdapter(this, items);
		for (int i = 0; i < adapter.getCount(); i++) {
			marketingLayout.addView(adapter.getView(i, null, marketingLayout));
		}
	}

	/** 首页数据加载 */
	class LoadDataTask extends AsyncTask<Void, Void, HomeSearchResult> {
		@Override
		protected HomeSearchResult doInBackground(Void... params) {
			// Runs on a background thread; whatever it returns, null included, reaches showHome on
			// the main thread.
			return HomePageFetcher.fetchHomePage("");
		}

		@Override
		protected void onPostExecute(HomeSearchResult result) {
			showHome(result);
		}
	}

	/** 活动图片翻页 */
	class ImagePagerAdapter extends PagerAdapter {
		final List<ActiveItem> items;
		final Context context;
		final MainActivity outer = MainActivity.this;

		ImagePagerAdapter(Context context, List<ActiveItem> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the ImageView that instantiateItem returns, so the check is plain
			// identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// A local placeholder, set before the load task starts, so the page is never blank.
			imageView.setImageResource(R.drawable.main_page_img_bg1);
			imageView.setContentDescription(items.get(position).heading);
			imageView.setOnClickListener(new ActiveItemClickListener(this, position));
			// The container's current size is passed; before the pager's first layout both values
			// are 0.
			new ImageLoadTask(this, position, container.getWidth(), container.getHeight(), imageView)
					.execute(items.get(position).picUrl);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same ImageView that instantiateItem added and returned.
			container.removeView((View) object);
		}
	}

	/** 版本更新检查 */
	class UpdateCheckTask extends AsyncTask<Void, Void, VersionInfo> {
		final MainActivity outer = MainActivity.this;

		@Override
		protected VersionInfo doInBackground(Void... params) {
			// Runs off the main thread; any null answer ends the check quietly in onPostExecute.
			return ApiService.getAppVersion(outer);
		}

		@Override
		protected void onPostExecute(VersionInfo versionInfo) {
			// The dialog appears only when an update is flagged and the download URL is non-empty;
			// each other case returns silently.
			if (versionInfo == null || !versionInfo.hasUpdate || versionInfo.downloadUrl == null
					|| versionInfo.downloadUrl.length() == 0) {
				return;
			}
			Dialog dialog = new Dialog(outer, R.style.credit_dialog);
			// Shown first, then its window is sized, centred and filled; the width becomes
			// WRAP_CONTENT so the dialog fits its layout.
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setContentView(R.layout.dialog_input);
			((TextView) window.findViewById(R.id.cusdialog_title)).setText("发现新版本，是否更新？");
			((TextView) window.findViewById(R.id.cusdialog_context)).setText(versionInfo.updateInfo);
			Button sureButton = (Button) window.findViewById(R.id.btn_sure);
			Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
			sureButton.setOnClickListener(new UpdateLinkClickListener(this, sureButton, dialog, versionInfo));
			cancelButton.setOnClickListener(new DialogCancelClickListener(this, cancelButton, dialog));
			// A dismiss listener runs however the dialog closes, whether by either button or by
			// cancel, and it also gets versionInfo.
			dialog.setOnDismissListener(new DialogDismissListener(this, versionInfo));
		}
	}

	/**
	 * The city at a point, by the platform's geocoder, with its district when withDistrict is set;
	 * null when the geocoder knows no place there.
	 */
	public static String reverseGeocodeCity(double latitude, double longitude, boolean withDistrict) {
		try {
			// Asks for at most one address, in the Chinese locale; getFromLocation blocks until
			// the geocoder answers.
			List<android.location.Address> found = new android.location.Geocoder(BMapApiDemoApp.getInstance(),
					java.util.Locale.CHINA).getFromLocation(latitude, longitude, 1);
			if (found == null || found.isEmpty()) {
				return null;
			}
			android.location.Address address = found.get(0);
			// For example, locality "A" and sub-locality "B" give "AB" with withDistrict set, and
			// "A" alone without it or when the sub-locality is null.
			return withDistrict && address.getSubLocality() != null
					? address.getLocality() + address.getSubLocality() : address.getLocality();
		} catch (java.io.IOException e) {
			// An I/O failure of the geocoder, such as no service or no network, gives null just
			// like no match.
			return null;
		}
	}
}
