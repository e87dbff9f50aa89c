/*
 * Handles the confirm button of the call dialog built by TelephoneDialogClickListener. It closes
 * the dialog, logs an analytics event and calls the service number from AppConstants.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;

import com.umeng.analytics.MobclickAgent;

class CallTelephoneClickListener implements View.OnClickListener {
    final TelephoneDialogClickListener parent;
    private final Dialog dialog;

    CallTelephoneClickListener(TelephoneDialogClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        MobclickAgent.onEvent(parent.activity, "telephone-count");
        dialog.cancel();
        // ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
        // call permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConstants.SERVICE_NUMBER));
        parent.activity.startActivity(intent);

    }
}
