/*
 * Handles a tap on one cell of the date grid. The first cell is ignored. The last cell passes the
 * view to the activity's changeDate. Any other cell copies its date into the activity's outbound
 * query condition and starts a new query.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.activity.fight.model.DateItem;

class DateClickListener implements View.OnClickListener {
    final FlightDateAdapter adapter;
    private final int position;
    private final DateItem item;

    DateClickListener(FlightDateAdapter dateAdapter, int position, DateItem dateItem) {
        adapter = dateAdapter;
        this.position = position;
        this.item = dateItem;
    }

    @Override
    public void onClick(View view) {

        if (position != 0) {

            // 是否为"更多日期"
            if (position == adapter.items.size() - 1) {
                adapter.activity.changeDate(view);

            } else {
                // 重新设置时间条件
                adapter.activity.queryCondition.outbound.date = item.date;

                // 重新查询
                adapter.activity.startQuery();
            }
        }
    }
}
