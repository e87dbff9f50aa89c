package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 账户页面的WebViewClient
 */
class AccountWebViewClient extends WebViewClient {

	final CurrencyAccountActivity activity;

	/**
	 * 构造器
	 */
	AccountWebViewClient(CurrencyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// tel: links open the dialer instead of loading in the WebView. ACTION_DIAL lets the
		// user confirm the number before calling.
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			activity.startActivity(intent);
		} else {
			// Every other link loads in this same WebView. Returning true marks the URL as handled
			// here.
			view.loadUrl(url);
		}
		return true;
	}// end of "shouldOverrideUrlLoading"

	@Override
	public void onPageFinished(WebView view, String url) {
		// The loading dialog may be null, so it is only cancelled when present.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}
		view.requestFocus();
		super.onPageFinished(view, url);
	}// end of "onPageFinished"

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书校验失败时不继续加载
		handler.cancel();
	}

}
