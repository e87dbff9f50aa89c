/*
 * Empties the popup's search box on click; the text watcher on that box then reacts to the
 * now-empty text by hiding this button and reloading the history list.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

/**
 * 删除按钮点击监听器
 */
class ClearButtonClickListener implements View.OnClickListener {
    final HotelQuerySearchPopup owner;

    ClearButtonClickListener(HotelQuerySearchPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchEdit.setText("");
    }
}
