/*
 * Opens a custom call prompt on click. Each click builds and shows a new AlertDialog, swaps in the
 * dialog_input layout, and fills in the title, message and button text. It then gives the dialog
 * to the confirm and cancel listeners, which close it.
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class BigPictureCallDialogListener implements View.OnClickListener {
    final BigPictureActivity activity;

    BigPictureCallDialogListener(BigPictureActivity activity) {
        this.activity = activity;
    }

    /**
     * Overwritten on every click; each button listener keeps its own reference to the dialog it
     * closes.
     */
    private AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // The layout is set after show(), so it replaces the content that AlertDialog installs
        // when first shown.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_input);
        TextView title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button okBtn = (Button) window.findViewById(R.id.btn_sure);
        okBtn.setText("确定");
        Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);
        title.setText("提示");
        text.setText(activity.getResources().getString(R.string.hotel_tel_tip));

        okBtn.setOnClickListener(new BigPictureCallConfirmListener(this, dialog));

        cancelBtn.setOnClickListener(new BigPictureCallCancelListener(this, dialog));
    }

}
