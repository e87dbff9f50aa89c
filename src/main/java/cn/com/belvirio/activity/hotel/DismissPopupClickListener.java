/*
 * Dismisses the activity's filter dialog and neither stores nor applies the choices, unlike
 * ApplyFilterClickListener2.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final HotelQueryList activity;

    DismissPopupClickListener(HotelQueryList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterDialog.dismiss();
    }
}
