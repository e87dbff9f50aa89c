/*
 * Click handler on the booking-success screen that records an analytics event and opens a confirm
 * dialog before calling the service line. The dialog's confirm button goes to DialConfirmListener,
 * which closes the dialog and places the call. Its cancel button goes to DialCancelListener, which
 * only closes it. Both listeners receive the dialog so they can close it.
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import com.umeng.analytics.MobclickAgent;

class CallConfirmListener implements View.OnClickListener {
    final HotelBookSuccess owner;

    CallConfirmListener( HotelBookSuccess owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( View v )
    {
        MobclickAgent.onEvent(owner, "telephone-count");
        AlertDialog dlg = new AlertDialog.Builder(owner).create();
        dlg.show();
        Window window = dlg.getWindow();
        // The custom layout is set after show() because AlertDialog builds its own content when it
        // is first shown, and that content would replace a layout set earlier.
        window.setContentView(R.layout.dialog_input);
        TextView dialogTitle = (TextView)window.findViewById(R.id.cusdialog_title);
        TextView dialogContext = (TextView)window.findViewById(R.id.cusdialog_context);
        Button sureBtn = (Button)window.findViewById(R.id.btn_sure);
        sureBtn.setText("确定");
        Button cancleBtn = (Button)window.findViewById(R.id.btn_cancel);
        dialogTitle.setText("提示");
        dialogContext.setText(owner.getResources().getString(R.string.hotel_tel_tip));
        // The listener gets this object and the dialog; through this object it reaches the
        // HotelBookSuccess activity that starts the call.
        sureBtn.setOnClickListener(new DialConfirmListener(this, dlg));
        cancleBtn.setOnClickListener(new DialCancelListener(this, dlg));
    }
}
