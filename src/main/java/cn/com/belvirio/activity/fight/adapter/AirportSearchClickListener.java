/*
 * Handles clicks on search-result rows. It puts the chosen airport in a result Intent under
 * "INTENT_KEY_CHOOSE_AIRPORTSQL", sets RESULT_OK on the adapter's activity and finishes it, which
 * delivers the airport to the screen that started it for a result.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.model.AirportInfo;

class AirportSearchClickListener implements View.OnClickListener {

    private final AirportInfo airport;
    final AirportSearchAdapter adapter;

    AirportSearchClickListener(AirportSearchAdapter adapter, AirportInfo airport) {
        this.adapter = adapter;
        this.airport = airport;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        // The receiver must read the airport back with this same key.
        resultIntent.putExtra("INTENT_KEY_CHOOSE_AIRPORTSQL", airport);
        adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
        adapter.activity.finish();
    }
}
