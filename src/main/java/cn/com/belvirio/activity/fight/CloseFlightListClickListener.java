/*
 * Finishes the flight query list activity when its view is tapped, returning to the screen that
 * launched it.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class CloseFlightListClickListener implements View.OnClickListener {
    final FlightQueryListActivity activity;

    CloseFlightListClickListener(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

            activity.finish();


    }
}
