/*
 * Confirm handler for the index screen's call dialog: it records an analytics event, cancels the
 * dialog and starts a call intent to the service number.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;

import com.umeng.analytics.MobclickAgent;

class IndexTelephoneCallListener implements View.OnClickListener {
    private final Dialog dialog;
    final IndexTelephoneDialogListener owner;

    IndexTelephoneCallListener(IndexTelephoneDialogListener indextelephonedialoglistener, Dialog mdialog) {
        owner = indextelephonedialoglistener;
        dialog = mdialog;
    }

    @Override
    public void onClick(View view) {
        // The event is recorded before the call intent starts, so it is counted even if starting
        // the call throws.
        MobclickAgent.onEvent(owner.activity, "telephone-count");
        dialog.cancel();
        Intent intent = new Intent("android.intent.action.CALL", Uri
                .parse((new StringBuilder("tel:"))
                        .append(AppConstants.SERVICE_NUMBER).toString()));
        owner.activity.startActivity(intent);
    }
}
