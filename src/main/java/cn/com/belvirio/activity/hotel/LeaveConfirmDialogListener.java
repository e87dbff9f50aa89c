/*
 * Click handler on the booking screen that asks before leaving. It shows a styled, centred dialog
 * with a fixed title, a fixed message and two buttons. The confirm button goes to
 * LeaveConfirmListener, which closes the dialog and leaves the screen. The cancel button goes to
 * LeaveCancelListener, which only closes the dialog.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class LeaveConfirmDialogListener implements View.OnClickListener {
    final HotelBooking owner;

    LeaveConfirmDialogListener( HotelBooking owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( View v )
    {
        Dialog alert = new Dialog(owner, R.style.credit_dialog);
        alert.show();
        Window window = alert.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets together with CENTER gravity place the dialog in the middle of the screen,
        // and WRAP_CONTENT lets its width follow its content.
        lp.x=0;
        lp.y=0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);
        TextView dialogTitle = (TextView)window.findViewById(R.id.cusdialog_title);
        TextView dialogContext = (TextView)window.findViewById(R.id.cusdialog_context);
        Button sureBtn = (Button)window.findViewById(R.id.btn_sure);
        sureBtn.setText("确定");
        Button cancleBtn = (Button)window.findViewById(R.id.btn_cancel);
        dialogTitle.setText("提示");
        dialogContext.setText("订单尚未确认，是否离开该界面？");
        Build bd = new Build();
        // The brand name is lowercased before the match, so any casing of the brand counts; on
        // matching devices both buttons get a different background drawable.
        if(bd.BRAND.toLowerCase().contains("xiaomi"))
        {
            sureBtn.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            cancleBtn.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }
        // Each listener gets its own button and the dialog, so it can recolour that button and
        // close the dialog.
        sureBtn.setOnClickListener(new LeaveConfirmListener(this, sureBtn, alert));
        cancleBtn.setOnClickListener(new LeaveCancelListener(this, cancleBtn, alert));
    }
}
