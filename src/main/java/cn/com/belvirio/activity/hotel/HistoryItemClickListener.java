/*
 * Reruns a hotel search from a tapped history entry. The entry's name becomes the keyword of the
 * condition that matches the popup's query type, and paging is reset. The search then starts and
 * the popup closes with the name shown in the query bar.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;

/**
 * listview历史记录关键字条目监听器
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HotelQuerySearchPopup.HistoryLoadTask owner;

    HistoryItemClickListener(HotelQuerySearchPopup.HistoryLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes historyResults directly. A queryType other than 0 or 1 starts no search
        // but still closes the popup and shows the name.
        switch (owner.popup.queryType) {
            case 0:
                owner.popup.resetHotelQuery();
                owner.popup.hotelQueryList.inputCondition.keyword = owner.popup.historyResults.get(position).hotelName;
                owner.popup.hotelQueryList.searchInput();
                break;
            case 1:
                owner.popup.resetCityQuery();
                owner.popup.hotelQueryList.nearCondition.keyword = owner.popup.historyResults.get(position).hotelName;
                owner.popup.hotelQueryList.searchNear();
                break;
        }
        owner.popup.dismiss();
        owner.popup.hotelQueryList.queryContentView.setText(owner.popup.historyResults.get(position).hotelName);
    }
}
