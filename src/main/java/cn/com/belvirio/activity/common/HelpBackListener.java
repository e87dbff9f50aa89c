/*
 * Back click for the help web page: it steps back in the WebView history while possible, except on
 * the fixed start page, and otherwise finishes the activity.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class HelpBackListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpBackListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack() && !activity.webView.getUrl()
				.equals("http://m.tieyou.com/jy/index.php?param=default/home.html&opt=cj&utm_source=12580")) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
