/*
 * Forwards a click on a whole cabin row to the cabin adapter's listener with that row's CabinInfo,
 * and writes a line to standard output.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.activity.fight.model.CabinInfo;

class CabinFaterClickListener implements View.OnClickListener {
	final CabinAdapter2 adapter;
	private final CabinInfo info;

	CabinFaterClickListener(CabinAdapter2 adapter, CabinInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	public void onClick(View v) {
		// The listener is read at click time, so one set after the row was bound still applies.
		if (adapter.listener != null) {
			adapter.listener.onCabinSelected(info);
			System.out.println("点击了预定按钮limian----------------");
		}
	}
}
