/*
 * Back-button handler built with the filter screen's FilterLoadTask; it reaches the task's owning
 * activity and finishes it.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class FilterFlight2InnerBackListener implements View.OnClickListener {
    final ChooseFilterFlight2Actiivity.FilterLoadTask host;

    FilterFlight2InnerBackListener(ChooseFilterFlight2Actiivity.FilterLoadTask task) {
        this.host = task;
    }

    @Override
    public void onClick(View v) {
        this.host.activity.finish();
    }
}
