/*
 * Search callback for the airport chooser: it asks the activity's airport repository for airports
 * matching the typed keyword, shows them through a new adapter on the static airport list, and
 * rebinds the side index bar to that list.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.fight.adapter.AirportAdapter;
import cn.com.belvirio.activity.fight.model.AirportInfo;
import cn.com.belvirio.ui.AirportCustomSearchView;

import java.util.ArrayList;

class AirportSearchListener implements AirportCustomSearchView.SearchCallback {
    final ChooseAirPortActivity activity;

    AirportSearchListener(ChooseAirPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String keyword) {
        ArrayList<AirportInfo> airports = this.activity.airportRepository.searchAirports(keyword);
        if (airports.size() == 0) {
            // An empty result gets one placeholder entry with code "0" saying no matching airport
            // was found, so the list shows a message instead of nothing.
            airports.add(new AirportInfo("0", "没有找到相关机场", "搜索结果", "Q", ""));
        }
        if (airports != null) {
            ChooseAirPortActivity.airportListView.setAdapter(new AirportAdapter(this.activity, airports, "", "", ""));
            // The side bar is pointed at the list again each time a new adapter replaces the old
            // one.
            ChooseAirPortActivity.sideBar.setListView(ChooseAirPortActivity.airportListView);
        }
    }
}
