/*
 * Close-button handler built with the filter screen's FilterLoadTask; like the back handler, it
 * finishes the task's owning activity without setting a result.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class FilterFlight2InnerCloseListener implements View.OnClickListener {
    final ChooseFilterFlight2Actiivity.FilterLoadTask host;

    FilterFlight2InnerCloseListener(ChooseFilterFlight2Actiivity.FilterLoadTask task) {
        this.host = task;
    }

    @Override
    public void onClick(View v) {
        this.host.activity.finish();
    }
}
