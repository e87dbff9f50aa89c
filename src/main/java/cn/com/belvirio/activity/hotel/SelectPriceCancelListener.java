/*
 * Closes the price picker on click by finishing the activity; no price is returned.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class SelectPriceCancelListener implements View.OnClickListener {
    final SelectPriceActivity activity;

    SelectPriceCancelListener(SelectPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
