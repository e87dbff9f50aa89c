/*
 * Handles taps on a cabin row's content area. It records the row position in
 * ChooseFilterFlight2Actiivity.maxResults, stores the cabin as query.cabin, and writes its
 * hasInvoice value to the "PATAINVOCCE" preferences under "hasInvocce". It then calls onCabinClick
 * and, unlike CabinSelectListener, skips the sold-out check.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.com.belvirio.activity.fight.ChooseFilterFlight2Actiivity;
import cn.com.belvirio.activity.fight.model.CabinInfo;

class CabinItemClickListener implements View.OnClickListener {

    private final CabinInfo cabin;
    private final int position;
    final  CabinAdapter adapter;

    CabinItemClickListener(CabinAdapter adapter,int position, CabinInfo cabin)
	{
		this.adapter = adapter;
	    this.position = position;
	    this.cabin = cabin;
	}
	
	@Override
	public void onClick(View v) {
	    ChooseFilterFlight2Actiivity.maxResults = position;
        adapter.query.cabin = cabin;
        SharedPreferences preference = adapter.activity.getSharedPreferences("PATAINVOCCE", Context.MODE_PRIVATE);
        // commit writes synchronously before the listener runs, so code triggered by the listener
        // already sees the saved value.
        preference.edit().putString("hasInvocce",cabin.hasInvoice).commit();
        adapter.listener.onCabinClick(cabin, v);
	}
}
