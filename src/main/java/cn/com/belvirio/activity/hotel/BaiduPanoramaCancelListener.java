/*
 * Closes the panorama screen on click by finishing its activity; no result is set.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class BaiduPanoramaCancelListener implements View.OnClickListener {
    final BaiduPanoramaActivity activity;

    BaiduPanoramaCancelListener(BaiduPanoramaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
