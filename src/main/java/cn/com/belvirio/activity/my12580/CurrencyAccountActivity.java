/*
 * Shows a cash-account web page inside a WebView configured in initViews, loading the address from
 * the Intent's url extra. A loading dialog is shown once the page load has been started. Back
 * presses step back through the WebView's history first and close the activity only when there is
 * none.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 * 现金账户页面
 */
public class CurrencyAccountActivity extends BaseActivity {

	public TitleBar titleBar;
	/** 进度条 */
	Dialog loadingDialog;

	private WebView webView;
	private String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.my12580_currency_account);
		// May be null when the extra is missing; it has to be read before initViews, which loads
		// it.
		url = getIntent().getStringExtra("url");
		initViews();
		loadingDialog = DialogUtils.showSimpleLoadingDialog((Context) this, (AsyncTask) null);
		loadingDialog.show();
	}

	public void goBack() {
		if (this.webView.canGoBack()) {
			webView.goBack();
		} else {
			this.finish();
		}
	}

	private void initViews() {
		// 初始化标题栏
		titleBar = getTitleBar();
		titleBar.setTitleWithBackPhoneHome("现金账户", new ReloadAccountListener(this), null, null);

		webView = (WebView) findViewById(R.id.webView_currentcy_account_main);

		webView.setWebViewClient(new AccountWebViewClient(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(false);
		// 设置UTF-8简体中文编码解码
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 缓存设置
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		// 不记忆密码
		webSettings.setSavePassword(false);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false and only BACK gets handling here, so no other key reaches the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return false;
	}
}
