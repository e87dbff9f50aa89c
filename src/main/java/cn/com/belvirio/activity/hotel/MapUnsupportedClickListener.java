/*
 * Closes the navigation-choice dialog and shows a long toast saying the choice is not supported
 * for now.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class MapUnsupportedClickListener implements View.OnClickListener {

    final HotelLocMapActivity activity;
    private final Dialog dialog;


    MapUnsupportedClickListener(HotelLocMapActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        DialogUtils.showLongToast(activity, "暂不支持");
    }
}
