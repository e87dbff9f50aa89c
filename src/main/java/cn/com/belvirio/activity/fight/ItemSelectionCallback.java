package cn.com.belvirio.activity.fight;

import android.view.View;

/**
 * Callback for reporting a chosen item by index, by string value, or by view and index.
 */
public interface ItemSelectionCallback {
	public void onIndexSelected(int position);
	public void onValueSelected(String string);
	public void onViewIndexSelected(View v, int position);
}
