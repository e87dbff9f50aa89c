/*
 * Shows a third-party train booking site in a WebView, following the same flow as the taxi screen.
 * initViews wires TrainCloseListener, TrainProgressChromeClient and the inner TrainWebViewClient,
 * starts loading the start page and then shows a service notice dialog over it. The back key walks
 * the WebView history and finishes the screen at its start. onResume and onPause also bracket a
 * timed analytics event named train-main-count, so each visible stretch of the screen is measured
 * once.
 */
package cn.com.belvirio.activity.train.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 查询主界面 列车查询
 */
public class TrainQueryMainWebActivity extends BaseActivity {
	private static final String TAG = TrainQueryMainWebActivity.class
			.getSimpleName();
	public AnimationSet animationSet;
	TranslateAnimation slideInAnimation;
	TranslateAnimation slideOutAnimation;

	ImageButton closeButton;

	ProgressBar progressBar;
	private String queryFrom = "";
	private String queryTo = "";
	private String queryDate = "";
	private String queryTrain = "";
	private WebView webView;
	private boolean hasLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.train_query_main_web);
		initViews();
		initAnimations();
	}

	/**
	 * Clients and settings are set before the first loadUrl, so the start page already loads with
	 * JavaScript enabled and with file access, app cache and password saving disabled.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.webViewProgressBar);
		closeButton = (ImageButton) findViewById(R.id.ibtn_trai_close);
		closeButton.setOnClickListener(new TrainCloseListener(this));
		webView = (WebView) findViewById(R.id.webView_train_main);

		webView.setWebViewClient(new TrainWebViewClient());
		webView.setWebChromeClient(new TrainProgressChromeClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		
		webSettings.setAppCacheEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);

		webView.loadUrl(Uri.decode("http://m.tieyou.com/jy/index.php?param=default/home.html&opt=cj&utm_source=12580"));// 首页URL
		// The notice is shown on every onCreate, right after loading starts; since loadUrl returns
		// before the page is loaded, the dialog appears while the page is still loading.
		DialogUtils.showOptionalInputDialog(this,
				"服务提示",
				"尊敬的用户，火车票预订服务由第三方合作商铁友提供，此服务不提供会员返现优惠，如遇到问题，可拨打铁友客服热线:021-22268888。",
				null).show();
	}

	/**
	 * slideIn brings the view down from one full height of itself above into place, and slideOut
	 * lifts it from place to one height above, each over 500 ms.
	 */
	private void initAnimations() {
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		slideOutAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		slideInAnimation.setDuration(500);
		slideOutAnimation.setDuration(500);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Closes the train-main-count event, so each resume-to-pause span yields one timed
		// measurement.
		MobclickAgent.onEventEnd(TrainQueryMainWebActivity.this,
				"train-main-count");
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 重置查询信息
		queryFrom = "";
		queryTo = "";
		queryDate = "";
		queryTrain = "";
		MobclickAgent.onResume(this);
		// Starts the timed event that onPause ends; it begins on every resume.
		MobclickAgent.onEventBegin(TrainQueryMainWebActivity.this,
				"train-main-count");
		super.onResume();
	}

	//按返回键后退网页，无法后退时退出当前页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
		}else if(keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()){
			this.finish();
		}
		// Returns false for every key, including a Back press it has just handled, so the event is
		// reported as not consumed.
		return false;
	}
	
	/**
	 * Every URL except a followed link goes through Uri.decode before it is logged or passed on, so escapes
	 * such as %20 become literal characters.
	 */
	class TrainWebViewClient extends WebViewClient {
		final TrainQueryMainWebActivity activity = TrainQueryMainWebActivity.this;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtils.log(TAG, new Object[]{Uri.decode(url)});
			super.onPageStarted(view, Uri.decode(url), favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, Uri.decode(url));
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Matches any of three booking entry addresses in the raw, undecoded URL. Since this
			// runs for every resource load, each match installs a fresh TrainAnimationListener on
			// slideOutAnimation, replacing the previous one.
			if (url.contains("http://m.tieyou.com/daigou?from=")||url.contains("http://m.tieyou.com/jump/home.html?from")
					||url.contains("http://m.tieyou.com/buy/home.html?from")) {
				slideOutAnimation.setAnimationListener(new TrainAnimationListener(this));
			}
			super.onLoadResource(view, Uri.decode(url));
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each clicked link in this same WebView and returns true, so navigation stays
			// inside the screen instead of going to an external browser.
			webView.loadUrl(url);
			return true;
		}
	}
}
