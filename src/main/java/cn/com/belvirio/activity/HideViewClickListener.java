/*
 * Hides the main screen's noticeContainer on click; GONE also frees the space it took in the
 * layout.
 */
package cn.com.belvirio.activity;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
	final MainActivity activity;

	HideViewClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.noticeContainer.setVisibility(View.GONE);
	}
}
