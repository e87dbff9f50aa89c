/*
 * Click handler for the departure time-slot condition on the flight filter screen: it counts an
 * analytics event, then opens the second-level filter screen with that category plus the
 * activity's current initial and chosen filters, and waits for a result.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FilterFlightTimeFilterListener implements View.OnClickListener {
    final ChooseFilterFlightActiivity activity;

    FilterFlightTimeFilterListener(ChooseFilterFlightActiivity chooseFilterFlightActiivity) {
        this.activity = chooseFilterFlightActiivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "ticket-time-condition-count");
        Intent intent = new Intent();
        intent.putExtra("choosetype", "起飞时段");
        intent.putExtra("INTENT_KEY_CWNAME", this.activity.initialFilter);
        intent.putExtra("chooseFilterFlight_choosed", this.activity.chosenFilter);
        intent.setClass(this.activity, ChooseFilterFlight2Actiivity.class);
        // Request code 0 marks this as the time-slot pick; the sibling condition listeners use 1
        // through 5.
        this.activity.startActivityForResult(intent, 0);
    }
}
