/*
 * Confirm button of the leave dialog from BackButtonClickListener: it cancels the dialog, then
 * calls slideView on the cabin panel with (-1, 0, 0) and on the total-price bar with (0, 1, 0).
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class ConfirmLeaveListener implements View.OnClickListener {
    private final Dialog dialog;
    final BackButtonClickListener owner;

    ConfirmLeaveListener(BackButtonClickListener backbuttonclicklistener, Dialog mdialog) {
        owner = backbuttonclicklistener;
        dialog = mdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        owner.activity.slideView(TicketBookBookingActivity.cabinsContent, -1F, 0F, 0);
        owner.activity.slideView(TicketBookBookingActivity.ticketTotalBottom, 0F, 1F, 0);
    }
}
