/*
 * Back button handler for the big-picture screen: finishes the activity without setting a result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class BigPictureCancelListener implements View.OnClickListener {
    final BigPictureActivity activity;

    BigPictureCancelListener(BigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回
        activity.finish();
    }
}
