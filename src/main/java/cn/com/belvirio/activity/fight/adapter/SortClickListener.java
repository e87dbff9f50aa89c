/*
 * Records a tapped sort row's text as the adapter's selection and as the activity's static
 * timeSortLabel. It then calls the adapter's listener, which must already be set, with the row
 * position and view.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.activity.fight.FlightQueryListActivity;

class SortClickListener implements View.OnClickListener {
    final SortAdapter2 adapter;
    private final String sort;
    private final int position;

    SortClickListener(SortAdapter2 sortAdapter, String sort, int i) {
        adapter = sortAdapter;
        this.sort = sort;
        this.position = i;
    }

    @Override
    public void onClick(View sortItemView) {

        adapter.selected = sort;
        FlightQueryListActivity.timeSortLabel = adapter.selected;
        adapter.listener.onSelect(position, sortItemView);

    }
}
