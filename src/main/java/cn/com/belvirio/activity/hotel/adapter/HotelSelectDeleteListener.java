/*
 * Deletes one hotel record by name through HotelKeyDao. On success it removes the row's entry from
 * the adapter's list and refreshes the list; on failure it shows a retry toast and leaves the list
 * unchanged.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;

import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.ui.DialogUtils;

class HotelSelectDeleteListener implements View.OnClickListener {
    final HotelSelectAdapter owner;
    private final int position;

    HotelSelectDeleteListener(HotelSelectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    public void onClick(View view) {
        HotelKeyDao dao = new HotelKeyDao(owner.context);
        boolean result = dao.deleteByKey(owner.hotels.get(position).hotelName);

        if (result) {
            // remove(int) deletes by index and shifts later entries down. notifyDataSetChanged
            // then rebinds the rows, so their listeners get the new positions.
            owner.hotels.remove(position);
            owner.notifyDataSetChanged();
        } else {
            DialogUtils.showLongToast(owner.context, "删除失败，请重试!");
        }
    }
}
