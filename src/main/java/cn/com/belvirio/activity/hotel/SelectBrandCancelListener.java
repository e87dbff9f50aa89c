/*
 * Closes the brand picker on click by finishing the activity; no brand is returned.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class SelectBrandCancelListener implements View.OnClickListener {
    final SelectbrandActivity activity;

    SelectBrandCancelListener(SelectbrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
