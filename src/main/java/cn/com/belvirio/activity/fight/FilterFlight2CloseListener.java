/*
 * Click handler that closes the second-level flight filter screen by finishing it, without setting
 * a result here.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class FilterFlight2CloseListener implements View.OnClickListener {
    final ChooseFilterFlight2Actiivity activity;

    FilterFlight2CloseListener(ChooseFilterFlight2Actiivity chooseFilterFlight2Actiivity) {
        this.activity = chooseFilterFlight2Actiivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
