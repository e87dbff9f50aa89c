/*
 * Opens a web page in an embedded WebView: the serializable "activeInfo" extra, when present,
 * supplies the URL and title; otherwise the "webUrl" extra gives the URL and the title stays at
 * its default.
 */
package cn.com.belvirio.activity.common.jsweb;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.NoticeInfo;

/**
 * 活动详情: shows the page of the activity passed as extra "activeInfo", or the page named by
 * extra "webUrl".
 */
public class ActiveDetailsActivity extends BaseActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.active_notice_details);
		NoticeInfo activeInfo = (NoticeInfo) getIntent().getSerializableExtra("activeInfo");
		String url = getIntent().getStringExtra("webUrl");
		String title = "活动";
		// activeInfo wins over webUrl: its actUrl replaces the extra URL even when actUrl is null,
		// while a null title keeps "活动".
		if (activeInfo != null) {
			url = activeInfo.actUrl;
			if (activeInfo.title != null) {
				title = activeInfo.title;
			}
		}
		// Only the back listener is passed; the other two handlers are null.
		getTitleBar().setTitleWithBackPhoneHome(title, new ActiveDetailsBackListener(this), null, null);
		webView = (WebView) findViewById(R.id.webView);
		// With a WebViewClient set, links open inside this WebView and not in an outside browser.
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		// JavaScript is on for every page this screen loads.
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
}
