/*
 * Closes the comment screen on click by finishing the activity without setting a result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class SendConnentsCancelListener implements View.OnClickListener {
    final SendConnentsActivity activity;

    SendConnentsCancelListener(SendConnentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
