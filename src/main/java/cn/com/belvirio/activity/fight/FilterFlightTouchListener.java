/*
 * Touch listener for the flight filter screen that takes no action; returning false leaves every
 * touch unconsumed, so the view's default handling still runs.
 */
package cn.com.belvirio.activity.fight;

import android.view.MotionEvent;
import android.view.View;

class FilterFlightTouchListener implements View.OnTouchListener {
    final ChooseFilterFlightActiivity activity;

    FilterFlightTouchListener(ChooseFilterFlightActiivity chooseFilterFlightActiivity) {
        this.activity = chooseFilterFlightActiivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
