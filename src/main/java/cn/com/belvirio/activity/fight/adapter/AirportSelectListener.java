/*
 * Handles clicks on AirportAdapter rows. It returns the chosen airport under
 * "INTENT_KEY_CHOOSE_AIRPORT" and its list index under "position" as RESULT_OK data, then finishes
 * the adapter's activity.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.model.AirportInfo;

class AirportSelectListener implements View.OnClickListener {

    private final AirportInfo airport;
    private final int position;
    final  AirportAdapter adapter;

    AirportSelectListener(AirportAdapter adapter,AirportInfo airport,int position)
	{
		this.adapter = adapter;
	    this.airport = airport;
	    this.position = position;
	}
	
	@Override
	public void onClick(View v) {
	    Intent resultIntent = new Intent();
	    resultIntent.putExtra("INTENT_KEY_CHOOSE_AIRPORT", airport);
	    // The position goes in as an int extra, so the receiver has to read it as an int.
	    resultIntent.putExtra("position", position);
	    adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
	    adapter.activity.finish();
	}
}
