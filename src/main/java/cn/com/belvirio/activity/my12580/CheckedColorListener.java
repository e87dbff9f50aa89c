/*
 * Recolours the activity's member rule text whenever the compound button toggles: colour C6 while
 * checked and C3 while unchecked, so the text tracks the box state.
 */
package cn.com.belvirio.activity.my12580;

import android.widget.CompoundButton;

import cn.com.belvirio.activity.R;

class CheckedColorListener implements CompoundButton.OnCheckedChangeListener {
	final ConfirmLevelActivity activity;

	CheckedColorListener(ConfirmLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.memberRuleView.setTextColor(activity.getResources().getColor(R.color.C6));
		} else {
			activity.memberRuleView.setTextColor(activity.getResources().getColor(R.color.C3));
		}
	}
}
