/*
 * Handler for the cancel button of the call confirm dialog; it closes the dialog and places no
 * call.
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.view.View;

class DialCancelListener implements View.OnClickListener {
    private final AlertDialog dlg;
    final CallConfirmListener owner;

    DialCancelListener( CallConfirmListener owner, AlertDialog dlg ) {
        this.owner = owner;
        this.dlg = dlg;
    }

    @Override
    public void onClick( View v )
    {
        dlg.cancel();
    }
}
