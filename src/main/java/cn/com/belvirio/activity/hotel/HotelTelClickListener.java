/*
 * Click handler that builds and shows the phone-booking prompt: a centred, wrap-width dialog using
 * the dialog_input layout, with a title, the hotel_tel_tip text and two buttons. The confirm
 * button gets a CallHotelListener and the cancel button a CancelDialogListener. Both receive the
 * same dialog and button, so either one can close the dialog and reset its own colour.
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

/**
 * 电话预订提示框
 */
class HotelTelClickListener implements View.OnClickListener {
    final HotelBooking hotelBooking;

    HotelTelClickListener(HotelBooking hotelBooking) {
        this.hotelBooking = hotelBooking;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(hotelBooking,R.style.credit_dialog);
        // show() runs before getWindow and setContentView here, so the window already exists when
        // its attributes and content are set.
        dialog.show();
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.x=0;
        lp.y=0;
        lp.width= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);
        TextView title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView context = (TextView) window.findViewById(R.id.cusdialog_context);
        Button btnSure = (Button) window.findViewById(R.id.btn_sure);
        btnSure.setText("确定");
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        title.setText("提示");
        context.setText(hotelBooking.getResources().getString(R.string.hotel_tel_tip));
        new Build();
        // 根据不同品牌改变通用弹出框
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            btnSure.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            btnCancel.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }
        //拨打电话Button
        btnSure.setOnClickListener(new CallHotelListener(this, btnSure, dialog));
        btnCancel.setOnClickListener(new CancelDialogListener(this, btnCancel, dialog));
    }
}
