/*
 * Hides the main screen's planLayout on click; GONE also frees the space it took in the layout.
 */
package cn.com.belvirio.activity;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {
	final MainActivity activity;

	HideBannerClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.planLayout.setVisibility(View.GONE);
	}
}
