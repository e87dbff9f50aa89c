/*
 * Builds the confirmation dialog shown before calling customer service from the flight list. A
 * centered dialog_input layout is filled with a title and the ticket_tel_tip text. On devices
 * whose brand contains a certain value, both buttons get a different background. Confirm goes to
 * CallTelephoneClickListener and cancel to CancelDialogClickListener; each receives this listener
 * and the dialog.
 */
package cn.com.belvirio.activity.fight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class TelephoneDialogClickListener implements View.OnClickListener {
    final FlightQueryListActivity activity;

    TelephoneDialogClickListener(FlightQueryListActivity activity) {
        this.activity = activity;
    }


    private AlertDialog alertDialog;

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(activity, R.style.credit_dialog);
        // show() runs before the window is configured, so getWindow() returns the displayed
        // dialog's window, which then takes the sizing and layout.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);

        TextView dialogTitle = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView dialogContext = (TextView) window.findViewById(R.id.cusdialog_context);
        Button sureButton = (Button) window.findViewById(R.id.btn_sure);
        sureButton.setText("确定");
        Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);

        dialogTitle.setText("提示");
        dialogContext.setText(activity.getResources().getString(R.string.ticket_tel_tip));

        // BRAND is a static field, so this instance only serves to read it. Lowercasing the brand
        // first makes the match ignore case.
        Build bm = new Build();
        if (bm.BRAND.toLowerCase().contains("xiaomi")) {
            sureButton.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            cancelButton.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        // Passing this lets the button listeners reach the activity through their parent field.
        sureButton.setOnClickListener(new CallTelephoneClickListener(this, dialog));

        cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
    }
}
