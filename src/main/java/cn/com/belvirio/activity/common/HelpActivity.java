/*
 * Shows a web page in a WebView, taking its URL and title from the intent extras "url" and
 * "title". initWebView starts the page load, and a loading dialog shown right after it is
 * cancelled by HelpWebViewClient when the page finishes. Links open inside the same WebView, and a
 * page with a certificate error is not loaded.
 */
package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.DialogUtils;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {
	public TitleBar titleBar;
	Dialog loadingDialog;
	WebView webView;
	private String url = null;
	String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.my12580_currency_account);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		initWebView();
		loadingDialog = DialogUtils.showSimpleLoadingDialog((Context) this, (AsyncTask) null);
		loadingDialog.show();
	}

	private void initWebView() {
		titleBar = getTitleBar();
		// A missing title extra falls back to an empty title, and the back listener receives this
		// activity.
		titleBar.setTitleWithBackPhoneHome(title != null ? title : "", new HelpBackListener(this), null, null);
		webView = (WebView) this.findViewById(R.id.webView_currentcy_account_main);

		webView.setWebViewClient(new HelpWebViewClient());

		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled, while file access, the app cache and password saving are turned
		// off.
		webSettings.setAllowFileAccess(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setAppCacheEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webView.loadUrl(url);
	}

	class HelpWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this view and returning true keeps navigation inside this screen
			// rather than handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The loading dialog is cancelled on every finished page, including later navigations
			// inside the view.
			if (loadingDialog != null) {
				loadingDialog.cancel();
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel(); // 证书无效时不加载
		}
	}
}
