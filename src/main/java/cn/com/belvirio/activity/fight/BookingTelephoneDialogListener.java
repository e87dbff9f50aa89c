/*
 * Opens the booking screen's call-confirmation dialog on each tap. It shows a new dialog in the
 * credit_dialog style, centers it at content width, and fills the dialog_input layout with a
 * title, the ticket_tel_tip text and a confirm label. It then wires the two buttons to
 * BookingTelephoneCallListener and BookingTelephoneCancelListener. Every tap builds a fresh
 * dialog.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class BookingTelephoneDialogListener implements View.OnClickListener {
    final TicketBookBookingActivity activity;

    BookingTelephoneDialogListener(final TicketBookBookingActivity ticketbookbookingactivity) {
        activity = ticketbookbookingactivity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity, R.style.credit_dialog);
        // show() runs before the window is configured; the view lookups below rely on
        // setContentView having run.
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
        contextView.setText(activity.getResources().getString(R.string.ticket_tel_tip));
        Build build = new Build();
        // The brand check is a case-insensitive substring match; on a match both buttons get the
        // middle-button selector background, otherwise they keep the layout's own backgrounds.
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            btnSure.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            btnCancel.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }
        // Both handlers share this dialog instance so either one can cancel it.
        btnSure.setOnClickListener(new BookingTelephoneCallListener(this, dialog));
        btnCancel.setOnClickListener(new BookingTelephoneCancelListener(this, dialog));
    }
}
