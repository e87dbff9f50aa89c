/*
 * Handler for the confirm button of the call dialog: it closes the dialog, then calls the service
 * number through the HotelBookSuccess activity, reached as owner.owner.
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;

class DialConfirmListener implements View.OnClickListener {
    private final AlertDialog dlg;
    final CallConfirmListener owner;

	DialConfirmListener(CallConfirmListener owner, AlertDialog dlg ) {
        this.owner = owner;
        this.dlg = dlg;
    }

    @Override
    public void onClick( View v )
    {
        dlg.cancel();
        // ACTION_CALL places the call at once instead of opening the dialer, and Android allows
        // this only when the app holds the CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+AppConstants.SERVICE_NUMBER_ALT));
        owner.owner.startActivity(callIntent);
    }
}
