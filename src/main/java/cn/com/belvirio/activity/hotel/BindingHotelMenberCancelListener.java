/*
 * Closes the member-binding screen on click by finishing its activity; no result is set.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class BindingHotelMenberCancelListener implements View.OnClickListener {
    final BindingHotelMenber activity;

    BindingHotelMenberCancelListener(BindingHotelMenber activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
