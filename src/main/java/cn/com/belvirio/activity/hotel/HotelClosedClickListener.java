/*
 * Closes the feedback dialog and starts the activity's FeedbackTask, reached through
 * feedbackListener.listener.activity, with the fixed report text saying the hotel has closed.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class HotelClosedClickListener implements View.OnClickListener {

    final FeedbackClickListener feedbackListener;
    private final Dialog dialog;

    HotelClosedClickListener(FeedbackClickListener feedbackListener, Dialog dialog) {
        this.feedbackListener = feedbackListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        feedbackListener.listener.activity.new FeedbackTask().execute("酒店已停业");
    }
}
