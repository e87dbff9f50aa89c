/*
 * Click handler for the departure-airport condition on the flight filter screen: it counts an
 * analytics event, then opens the second-level filter screen with that category plus the
 * activity's current initial and chosen filters, and waits for a result.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FilterFlightDepAirFilterListener implements View.OnClickListener {
    final ChooseFilterFlightActiivity activity;

    FilterFlightDepAirFilterListener(ChooseFilterFlightActiivity chooseFilterFlightActiivity) {
        this.activity = chooseFilterFlightActiivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "ticket-depAir-condition-count");
        Intent intent = new Intent();
        intent.putExtra("choosetype", "起飞机场");
        intent.putExtra("INTENT_KEY_CWNAME", this.activity.initialFilter);
        intent.putExtra("chooseFilterFlight_choosed", this.activity.chosenFilter);
        intent.setClass(this.activity, ChooseFilterFlight2Actiivity.class);
        // Request code 3 marks this as the departure-airport pick; the sibling condition listeners
        // use 0, 1, 2, 4 and 5.
        this.activity.startActivityForResult(intent, 3);
    }
}
