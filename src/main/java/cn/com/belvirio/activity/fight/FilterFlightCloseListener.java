/*
 * Click handler that closes the flight filter screen by finishing it; no result is set, so chosen
 * filters are not sent back.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class FilterFlightCloseListener implements View.OnClickListener {
    final ChooseFilterFlightActiivity activity;

    FilterFlightCloseListener(ChooseFilterFlightActiivity chooseFilterFlightActiivity) {
        this.activity = chooseFilterFlightActiivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
