/*
 * Mirrors page loading on the train screen's progress bar: a progress of 100 hides the bar, and
 * any lower value, say 65, makes a hidden bar visible again and sets it to 65, so the bar
 * reappears on every new load; it reads progressBar, which initViews assigns before attaching this
 * client.
 */
package cn.com.belvirio.activity.train.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TrainProgressChromeClient extends WebChromeClient {
	final TrainQueryMainWebActivity activity;

	TrainProgressChromeClient(TrainQueryMainWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
