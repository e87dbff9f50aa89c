package cn.com.belvirio.activity.fight;

import android.view.View;

/**
 * Closes the sortDialog held by FlightQueryListActivity when tapped, without changing any sort or
 * filter state.
 */
class DismissFilterDialogClickListener implements View.OnClickListener {
    final FlightQueryListActivity activity;

    DismissFilterDialogClickListener(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sortDialog.dismiss();
    }
}
