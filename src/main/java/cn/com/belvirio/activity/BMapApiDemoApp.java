/*
 * Sets up process-wide services when the app starts: feedback push, the Frontia platform, the
 * Baidu map SDK, a BMapManager and the global ImageLoader. The instance is kept in a static field
 * that getInstance() returns. onCreate must set that field before it calls initMapManager, because
 * the failure Toast there reads its context through getInstance().
 */
package cn.com.belvirio.activity;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.fb.push.FeedbackPush;

public class BMapApiDemoApp extends Application {

	static BMapApiDemoApp instance;

	public BMapManager mapManager = null;

	@Override
	public void onCreate() {
		
		FeedbackPush.getInstance(this).init(false); //推送反馈init
		FrontiaApplication.initFrontiaApplication(this); // 百度API开放平台

		SDKInitializer.initialize(this);

		// If this ran after initMapManager, getInstance() would still return null when init fails
		// and the Toast would throw.
		instance = this;
		initMapManager(this);// 使用百度地图
		
		// 创建图片加载配置
		ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3).threadPriority(3)
				.memoryCacheSize(3000000).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).writeDebugLogs()
				.build();
		// 初始化图片加载器
		ImageLoader.getInstance().init(imageConfig);
		
		super.onCreate();
	}

	@Override
	public void onTerminate() {

		super.onTerminate();
	}

	public static BMapApiDemoApp getInstance() {
		return instance;
	}

	// 百度地图
	public void initMapManager(Context context) {
		// An existing manager is reused, but init is called again on every call.
		if (mapManager == null) {
			mapManager = new BMapManager(context);
		}

		if (!mapManager.init(new BMapInitListener())) {
			Toast.makeText(
					BMapApiDemoApp.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}
	}

	public static class BMapInitListener implements MKGeneralListener {

		@Override
		public void onGetPermissionState(int iError) {

		}
	}
}
