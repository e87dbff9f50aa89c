/*
 * Runs when the delete dialog is accepted: removes the current linkman from the activity's contact
 * store by its passengerKey, then finishes the screen with RESULT_OK.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 删除框监听
 */
class AddLinkmanDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The delete-button listener that built this one; its activity field supplies both the store
     * and the linkman.
     */
    final AddLinkmanDeleteListener listener;

    AddLinkmanDeleteConfirmListener(AddLinkmanDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.contactStore.deleteById(listener.activity.linkman.passengerKey);
        // The result intent carries no extras, so only the RESULT_OK code reports that a delete
        // took place.
        Intent intent = new Intent();
        listener.activity.setResult(Activity.RESULT_OK, intent);
        listener.activity.finish();
    }
}
