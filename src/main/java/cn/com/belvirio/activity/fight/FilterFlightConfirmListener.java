/*
 * Confirm handler for the flight filter screen: it returns the activity's initial and chosen
 * filters with RESULT_OK, under the same extra keys the condition listeners send, and then closes
 * the screen.
 */
package cn.com.belvirio.activity.fight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FilterFlightConfirmListener implements View.OnClickListener {
    final ChooseFilterFlightActiivity activity;

    FilterFlightConfirmListener(ChooseFilterFlightActiivity chooseFilterFlightActiivity) {
        this.activity = chooseFilterFlightActiivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_CWNAME", this.activity.initialFilter);
        intent.putExtra("chooseFilterFlight_choosed", this.activity.chosenFilter);
        // The result is set before finish so that it is delivered with the closing screen.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
