/*
 * Toggles RoomTypeActivity's room list between the full list more and the shorter list collapse.
 * The activity's expanded flag picks the direction and is flipped at the end. Each toggle installs
 * a new RoomTypeAdapter, changes the title text and swaps the arrow icon. The two lists belong to
 * this listener; the flag, adapter and list view belong to the activity, reached through the
 * RoomTypeListTask.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.adapter.RoomTypeAdapter;

import java.util.List;

class RoomTypeMoreClickListener implements View.OnClickListener {
    final RoomTypeActivity.RoomTypeListTask parent;
    private final List more;
    private final TextView titleView;
    private final ImageView arrowView;
    private final List collapse;

    RoomTypeMoreClickListener(RoomTypeActivity.RoomTypeListTask parent, List more, TextView titleView, ImageView arrowView, List collapse) {
        this.parent = parent;
        this.more = more;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.collapse = collapse;
    }

    @Override
    public void onClick(View v) {
        // 切换显示的房型列表
        if (!parent.activity.expanded) {
            // When expanded is false, the full list goes in, the title shows the fold-up text and
            // the arrow points up. The flag then becomes true, so the next click takes the other
            // branch.
            parent.activity.roomTypeAdapter = new RoomTypeAdapter(parent.activity, more);
            parent.activity.roomList.setAdapter(parent.activity.roomTypeAdapter);
            titleView.setText("收起");
            arrowView.setBackgroundDrawable(parent.activity.getResources().getDrawable(R.drawable.common_arrow_gray_up));
            parent.activity.expanded = true;
        }
        else {
            // This restores the short list with the more-rooms text and a downward arrow, and
            // clears the flag.
            parent.activity.roomTypeAdapter = new RoomTypeAdapter(parent.activity, collapse);
            parent.activity.roomList.setAdapter(parent.activity.roomTypeAdapter);
            titleView.setText("更多房型");
            arrowView.setBackgroundDrawable(parent.activity.getResources().getDrawable(R.drawable.common_arrow_gray_down));
            parent.activity.expanded = false;
        }
    }
}
