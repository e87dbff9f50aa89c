/*
 * Handles the back tap on the booking screen in one of two ways, chosen by which of the activity's
 * shared static panels is visible. With the cabin panel showing, it leaves the screen. With the
 * message-entry panel showing, it builds a centered two-button dialog asking whether to leave, and
 * hands that dialog to ConfirmLeaveListener and CancelLeaveListener. If neither panel is visible,
 * the tap does nothing.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class BackButtonClickListener implements View.OnClickListener {
    final TicketBookBookingActivity activity;

    BackButtonClickListener(final TicketBookBookingActivity ticketbookbookingactivity) {
        activity = ticketbookbookingactivity;
    }

    @Override
    public void onClick(View view) {
        // The cabin panel is checked first, so if both panels are VISIBLE the leave path wins and
        // no dialog is shown.
        if (TicketBookBookingActivity.cabinsContent.getVisibility() == View.VISIBLE) {
            // When registeredOk is set, the flight query list is started before finishing, rather
            // than only closing this screen.
            if (activity.registeredOk) {
                Intent intent = new Intent(activity, FlightQueryListActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.finish();
            }
        } else if (TicketBookBookingActivity.writeMsgContent.getVisibility() == View.VISIBLE) {

            // The dialog is shown before its window is set up, and the view lookups below work
            // only after setContentView has run.
            final Dialog dialog = new Dialog(activity, R.style.credit_dialog);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutparams = window.getAttributes();
            // 坐标
            layoutparams.x = 0;
            layoutparams.y = 0;
            // 当设置成-2时，自适应变化大小
            layoutparams.width = -2;
            window.setAttributes(layoutparams);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_input);

            TextView dialogTitle = (TextView) window.findViewById(R.id.cusdialog_title);

            TextView contextView = (TextView) window.findViewById(R.id.cusdialog_context);

            Button btnSure = (Button) window.findViewById(R.id.btn_sure);
            btnSure.setText("确定");

            Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);

            dialogTitle.setText("提示");
            contextView.setText("订单尚未确认，是否离开该界面？");
            Build build = new Build();
            if (Build.BRAND.toLowerCase().contains("xiaomi")) {
                btnSure.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                btnCancel.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            }
            // Both handlers get the same dialog so either can cancel it; only the confirm handler
            // also changes the screen.
            btnSure.setOnClickListener(new ConfirmLeaveListener(this, dialog));
            btnCancel.setOnClickListener(new CancelLeaveListener(this, dialog));
        }

    }
}
