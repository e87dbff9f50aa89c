/*
 * Applies and saves the flight list filter. It writes the three selected indexes to the
 * FIGHT_FILTER_SELECTED_SP preferences and derives the static airline and cabin options and the
 * time range from them. It then filters the full flight list into visibleFlights, shows it, warns
 * when nothing matches, and closes the filter dialog.
 */
package cn.com.belvirio.activity.fight;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class SaveFilterClickListener implements View.OnClickListener {
    final FlightQueryListActivity activity;

    SaveFilterClickListener(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences flightFilterSelectedPreferences = activity.getSharedPreferences("FIGHT_FILTER_SELECTED_SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = flightFilterSelectedPreferences.edit();
        editor.putInt("FIGHT_FILTER_SELECTED_AIRLINE", activity.selectedAirlineIndex);
        // The time index is stored under FIGHT_FILTER_SELECTED_CABIN. Any code that reads these
        // keys back must use the same pairing.
        editor.putInt("FIGHT_FILTER_SELECTED_CABIN", activity.selectedTimeIndex);
        editor.putInt("FIGHT_FILTER_SELECTED_MODEL", activity.selectedModelIndex);
        editor.commit();

        FlightQueryListActivity.unlimitedAirline = activity.getAirlineOption(activity.selectedAirlineIndex);

        // The cabin option is looked up with the model index.
        FlightQueryListActivity.unlimitedCabin = activity.getCabinOption(activity.selectedModelIndex);

        // Without time options, the previous timeRange is kept.
        if (activity.trainTimeOptions != null)
            activity.timeRange = activity.getTrainTime(activity.selectedTimeIndex);

        // Filtering starts from activity.flights, not from the currently visible list.
        activity.visibleFlights = activity.filterFlights(activity.flights);
        activity.showByMode(activity.visibleFlights);
        if (activity.visibleFlights.size() < 1) {
            // A null or "不限" time range means no time filter, so the general no-match message is
            // shown; otherwise the message points to the departure time.
            if (activity.timeRange == null || activity.timeRange.equals("不限"))
                DialogUtils.showLongToast(activity, "没有符合条件航班");
            else {
                DialogUtils.showLongToast(activity, "没有符合起飞时间的航班");
            }
        }

        activity.filterDialog.dismiss();
    }
}
