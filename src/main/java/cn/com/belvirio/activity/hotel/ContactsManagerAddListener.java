/*
 * Opens AddLinkmanActivity for a result on click; request code 100 is what the contacts manager's
 * onActivityResult receives with that result.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

class ContactsManagerAddListener implements View.OnClickListener {
    final ContactsManagerActivity activity;

    ContactsManagerAddListener(ContactsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddLinkmanActivity.class);
        activity.startActivityForResult(intent,
                100);
    }
}
