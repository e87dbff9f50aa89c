/*
 * Deletes one search key through HotelKeyDao, using the row's hotelKey. On success it removes that
 * entry from the adapter's list and refreshes it; on failure it shows a retry toast.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;

import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.ui.DialogUtils;

class HotelSelectTypeDeleteListener implements View.OnClickListener {
    final HotelSelectTypeAdapter owner;
    private final int position;

    HotelSelectTypeDeleteListener(HotelSelectTypeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    public void onClick(View v) {
        HotelKeyDao dao = new HotelKeyDao(owner.context);
        boolean result = dao.deleteByKey(owner.hotels.get(position).hotelKey);

        if (result) {
            // remove(int) shifts later entries down. The refresh rebinds the rows, so each
            // listener gets its row's new position.
            owner.hotels.remove(position);
            owner.notifyDataSetChanged();
        } else {
            DialogUtils.showLongToast(owner.context, "删除失败，请重试!");
        }
    }
}
