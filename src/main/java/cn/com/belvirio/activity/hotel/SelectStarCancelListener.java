/*
 * Closes the star-level picker on click by finishing the activity; no star value is returned.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class SelectStarCancelListener implements View.OnClickListener {
    final SelectStarActivity activity;

    SelectStarCancelListener(SelectStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
