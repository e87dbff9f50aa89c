package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;

/**
 * listview条目监听器
 */
class SelectionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HotelQuerySearchPopup.CitySearchTask holder;

    SelectionItemClickListener(HotelQuerySearchPopup.CitySearchTask holder) {
        this.holder = holder;
    }

    /**
     * A keyword suggestion tap neither applies the keyword nor closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
