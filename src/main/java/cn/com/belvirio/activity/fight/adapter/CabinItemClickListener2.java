/*
 * Forwards a click on a cabin's booking layout to the cabin adapter's listener with that row's
 * CabinInfo, and does nothing while no listener is set.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.activity.fight.model.CabinInfo;

class CabinItemClickListener2 implements View.OnClickListener {
	final CabinAdapter2 adapter;
	private final CabinInfo info;

	CabinItemClickListener2(CabinAdapter2 adapter, CabinInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCabinSelected(info);
			System.out.println("点击了预定按钮limian----------------");
		}
	}
}
