/*
 * Closes the given room-type popup when any view it is attached to is clicked, holding only that
 * popup.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击某个控件，关闭当前弹出窗口
 *
 */
class DismissClickListener implements OnClickListener {
    final RoomTypePopup popup;

    DismissClickListener(RoomTypePopup dateSelectPopup) {
        popup = dateSelectPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
