package cn.com.belvirio.activity.fight;

import android.view.View;

/**
 * Closes the filterDialog held by FlightQueryListActivity when tapped, without the filtering that
 * SaveFilterClickListener performs.
 */
class DismissSortDialogClickListener implements View.OnClickListener {
    final FlightQueryListActivity activity;

    DismissSortDialogClickListener(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterDialog.dismiss();
    }
}
