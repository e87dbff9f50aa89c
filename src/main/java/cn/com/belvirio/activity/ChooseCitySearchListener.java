/*
 * Runs a city or station search for each query from the search box and shows the result: the
 * activity's flags pick which loader is searched, an empty result becomes one notice row, and the
 * list, its side bar and a keyboard-hiding touch listener are rebound to the new adapter.
 */
package cn.com.belvirio.activity;

import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.my12580.adapter.CityListAdapter;
import cn.com.belvirio.ui.CustomSearchView;

import java.util.ArrayList;

/**
 * 城市列表搜索监听器
 */
class ChooseCitySearchListener implements CustomSearchView.OnSearchListener {
    final ChooseCityActivity activity;

    ChooseCitySearchListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String searchContent) {
        ArrayList<AreaInfo> list = null;
        // 如果是机票
        if (activity.chooseCityFlag) {
            // The air-ticket flag is tested first, so when both flags are set the train branch is
            // never reached.
            list = activity.allCityLoader.searchCities(searchContent);
            if (list.size() == 0) {
                // A single notice row with id "0" keeps the list from showing empty; each branch
                // does the same with its own text.
                list.add(new AreaInfo("0", "该城市还未开通航线，请选择其他城市", ""));
            }
        } else if (activity.trainCityFlag) {
            list = activity.trainCityLoader.searchTrainStations(searchContent);
            if (list.size() == 0) {
                list.add(new AreaInfo("0", "没有找到相关车站", ""));
            }
        } else {
            list = activity.defaultCityLoader.searchCities(searchContent);
            if (list.size() == 0) {
                list.add(new AreaInfo("0", "没有找到相关城市", ""));
            }
        }
        if (list != null) {
            CityListAdapter adapter = null;
            // Blank input such as "  " trims to "" and builds the adapter with a final false; any
            // other text passes true.
            if (searchContent.trim().equals("")) {
                adapter = new CityListAdapter(activity, list, activity.fromCity, activity.toCity, null,
                        activity.chooseCityFlag, false);
            } else {
                adapter = new CityListAdapter(activity, list, activity.fromCity, activity.toCity, null,
                        activity.chooseCityFlag, true);
            }
            ChooseCityActivity.cityListView.setAdapter(adapter);

            // The side bar is pointed at the list again after its adapter changes.
            ChooseCityActivity.sideBar.setListView(ChooseCityActivity.cityListView);

            // 如果在搜索结果下滑，那么就隐藏键盘
            ChooseCityActivity.cityListView.setOnTouchListener(new SearchTouchListener(this));
        }

    }
}
