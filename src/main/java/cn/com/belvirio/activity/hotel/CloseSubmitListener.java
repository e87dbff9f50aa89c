/*
 * Click handler that closes the comment submission screen by finishing the activity passed to its
 * constructor.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class CloseSubmitListener implements View.OnClickListener {
    final HotelCommentSubmitActivity activity;

    CloseSubmitListener(HotelCommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
