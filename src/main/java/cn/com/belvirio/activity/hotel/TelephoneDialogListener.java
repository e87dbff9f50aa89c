/*
 * Shows a call-confirmation dialog for PictureActivity. Each click logs an analytics event and
 * builds and shows a new credit_dialog-styled Dialog. It then sets the window to wrap-content
 * width, centres it and fills the dialog_input layout with a title and the hotel_tel_tip text. The
 * confirm button gets CallConfirmListener2 and cancel gets CallCancelListener; both hold this
 * listener as owner to reach the activity.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import com.umeng.analytics.MobclickAgent;

class TelephoneDialogListener implements View.OnClickListener {
    final PictureActivity activity;

    TelephoneDialogListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "telephone-count");
        Dialog alert = new Dialog(activity, R.style.credit_dialog);
        alert.show();
        Window window = alert.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);

        TextView tip_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tip_context = (TextView) window.findViewById(R.id.cusdialog_context);

        Button sure_btn = (Button) window.findViewById(R.id.btn_sure);
        // Only the confirm button's text is set here; the cancel button keeps the text from the
        // layout.
        sure_btn.setText("确定");
        Button cancel_btn = (Button) window.findViewById(R.id.btn_cancel);

        tip_title.setText("提示");
        tip_context.setText(activity.getResources().getString(R.string.hotel_tel_tip));
        sure_btn.setOnClickListener(new CallConfirmListener2(this, sure_btn, alert));
        cancel_btn.setOnClickListener(new CallCancelListener(this, cancel_btn, alert));
    }
}
