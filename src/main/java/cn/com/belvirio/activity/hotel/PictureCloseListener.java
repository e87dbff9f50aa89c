/*
 * Click handler that finishes PictureActivity, closing the picture screen with no other action.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class PictureCloseListener implements View.OnClickListener {
    private final PictureActivity activity;

    PictureCloseListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
