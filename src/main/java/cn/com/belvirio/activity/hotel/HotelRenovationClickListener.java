/*
 * Closes the feedback dialog and starts the activity's FeedbackTask, reached through
 * feedbackListener.listener.activity, with the fixed report text saying the hotel is being
 * renovated.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class HotelRenovationClickListener implements View.OnClickListener {

    final FeedbackClickListener feedbackListener;
    private final Dialog dialog;

    HotelRenovationClickListener(FeedbackClickListener feedbackListener, Dialog dialog) {
        this.feedbackListener = feedbackListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        feedbackListener.listener.activity.new FeedbackTask().execute("酒店正在装修");
    }
}
