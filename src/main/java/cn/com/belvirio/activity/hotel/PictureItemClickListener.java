/*
 * Opens BigPictureActivity for a tapped entry in PictureActivity's picture list.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.belvirio.activity.hotel.model.HotelDetail;

class PictureItemClickListener implements AdapterView.OnItemClickListener {

    private final PictureActivity activity;

    PictureItemClickListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 传递给大图一个实体和整个数据列表。
        HotelDetail data = (HotelDetail) parent.getItemAtPosition(position);
        // The viewer receives the tapped HotelDetail, the whole validPictures list and the adapter
        // position. The position only lines up with validPictures when the list view shows that
        // same list in the same order.
        Intent intent = new Intent(activity, BigPictureActivity.class);
        intent.putExtra("picture", data);
        intent.putExtra("hotelbaselist", activity.validPictures);
        intent.putExtra("position", position);
        // 跳转到大图，查看照片
        activity.startActivity(intent);
    }
}
