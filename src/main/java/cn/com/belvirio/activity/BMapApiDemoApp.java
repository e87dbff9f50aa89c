package cn.com.belvirio.activity;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.b.a.a.a.b.c;
import com.b.a.b.d;
import com.b.a.b.e;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.fb.push.FeedbackPush;

/**
 * Application entry point: sets up feedback push, the Baidu open platform, the map SDK and the
 * image loader once per process before any activity runs.
 */
public class BMapApiDemoApp extends Application {

	static BMapApiDemoApp instance;

	public BMapManager mapManager = null;

	@Override
	public void onCreate() {
		
		FeedbackPush.getInstance(this).init(false); //推送反馈init
		FrontiaApplication.initFrontiaApplication(this); // 百度API开放平台

		SDKInitializer.initialize(this);

		// This must be set before initMapManager, because its failure toast reads getInstance()
		// and would otherwise get null.
		instance = this;
		initMapManager(this);// 使用百度地图
		
		// 创建图片加载配置
		e imageConfig = new e.a_2(getApplicationContext())
				.a(3).b(3)
				.c(3000000).a()
				.a(new c()).c()
				.d();
		// 初始化图片加载器
		d.a().a(imageConfig);
		
		super.onCreate();
	}

	@Override
	public void onTerminate() {

		super.onTerminate();
	}

	/**
	 * This is null until onCreate has run.
	 */
	public static BMapApiDemoApp getInstance() {
		return instance;
	}

	// 百度地图
	public void initMapManager(Context context) {
		if (mapManager == null) {
			mapManager = new BMapManager(context);
		}

		// init is called on every call, even when the manager already exists. A false result only
		// shows a long toast and does not throw.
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
