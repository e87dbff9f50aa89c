/*
 * Handles the "map location is wrong" feedback button: cancels the dialog it was given, then
 * starts a new FeedbackTask on the adapter with that label.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class MapErrorListener implements View.OnClickListener {

    final FeedbackDialogListener outer;

    MapErrorListener(FeedbackDialogListener parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
        outer.activity.new FeedbackTask().execute("地图位置有错误");
    }
}
