/*
 * Closes the choose-linkman screen on click by finishing the activity without setting a result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class ChooseLinkmanCancelListener implements View.OnClickListener {
    final ChooseLinkmanActivity activity;

    ChooseLinkmanCancelListener(ChooseLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
