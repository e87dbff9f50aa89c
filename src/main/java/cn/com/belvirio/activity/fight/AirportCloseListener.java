/*
 * Click handler that closes the airport chooser by finishing its activity, with no result set
 * here.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class AirportCloseListener implements View.OnClickListener {
    final ChooseAirPortActivity activity;

    AirportCloseListener(ChooseAirPortActivity chooseAirPortActivity) {
        this.activity = chooseAirPortActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
