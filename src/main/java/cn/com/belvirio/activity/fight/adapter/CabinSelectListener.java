/*
 * Handles taps on a cabin row's action area. The position always goes into maxResults. If a
 * listener is set, a seatCount of exactly "0" shows a sold-out toast and stops. Any other value,
 * including empty, stores the cabin in query.cabin, saves hasInvoice to preferences and calls
 * onCabinSelected.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import cn.com.belvirio.activity.fight.ChooseFilterFlight2Actiivity;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.ui.DialogUtils;

class CabinSelectListener implements View.OnClickListener {

    private final CabinInfo cabin;
    private final int position;
    final  CabinAdapter adapter;

    CabinSelectListener(CabinAdapter adapter,int position, CabinInfo cabin)
	{
		this.adapter = adapter;
	    this.position = position;
	    this.cabin = cabin;
	}
	
	@Override
	public void onClick(View v) {
	    // This is set before the listener check, so the position is recorded even when the cabin
	    // is sold out or no listener is set.
	    ChooseFilterFlight2Actiivity.maxResults=position;
        if(adapter.listener!=null)
        {
            // Only the literal "0" blocks the selection; "A" and other counts go through.
            if(!TextUtils.isEmpty(cabin.seatCount)&&cabin.seatCount.equals("0")){
                DialogUtils.showLongToast(adapter.activity, "舱位已售空，请选择其他舱位");
            }
            else
            {
                adapter.query.cabin = cabin;
                SharedPreferences preference = adapter.activity.getSharedPreferences("PATAINVOCCE", Context.MODE_PRIVATE);
                preference.edit().putString("hasInvocce",cabin.hasInvoice).commit();
                adapter.listener.onCabinSelected(cabin);
            }
        }
	}
}
