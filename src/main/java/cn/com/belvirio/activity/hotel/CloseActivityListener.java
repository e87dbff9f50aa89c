/*
 * Click handler that closes the hotel comment screen by finishing the activity passed to its
 * constructor.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final HotelCommentActivity activity;

    CloseActivityListener(HotelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
