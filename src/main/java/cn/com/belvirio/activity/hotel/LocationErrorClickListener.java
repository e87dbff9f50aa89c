/*
 * Closes the feedback dialog and starts the activity's FeedbackTask, reached through
 * feedbackListener.listener.activity, with the fixed report text saying the map position is wrong.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class LocationErrorClickListener implements View.OnClickListener {

    final FeedbackClickListener feedbackListener;
    private final Dialog dialog;

    LocationErrorClickListener(FeedbackClickListener feedbackListener, Dialog dialog) {
        this.feedbackListener = feedbackListener;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        feedbackListener.listener.activity.new FeedbackTask().execute("地图位置有错误");

    }
}
