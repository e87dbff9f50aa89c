/*
 * Finishes the hotel location map activity when the attached view is clicked.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {

    final HotelLocMapActivity activity;

    MapCloseClickListener(HotelLocMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
