/*
 * Click handler for a contact row. It marks the contact as the adapter's selection, refreshes the
 * list through the static PhonePopularizeActivity.contactAdapter, and normalises the phone number
 * in place. It then returns the contact under INTENT_KEY_LINKMAN as the activity's RESULT_OK
 * result and finishes the activity.
 */
package cn.com.belvirio.activity.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.PhonePopularizeActivity;
import cn.com.belvirio.activity.my12580.model.Account;

class SelectLinkmanListener implements View.OnClickListener {

    final PhoneContactAdapter adapter;

    private final Account contact;

    SelectLinkmanListener(PhoneContactAdapter contactAdapter,
                          Account linkman) {
        adapter = contactAdapter;
        contact = linkman;
    }

    public void onClick(View v) {
        adapter.selectedContact = contact;
        PhonePopularizeActivity.contactAdapter.notifyDataSetChanged();
        Intent resultIntent = new Intent();
        // Strips a leading "+86" and then every space, so "+86 12 34" becomes "1234"; the Account
        // object itself is changed, not a copy.
        contact.userName = contact.userName
                .startsWith("+86") ? contact.userName.substring(3)
                : contact.userName;
        contact.userName = contact.userName.replaceAll(" ", "");
        resultIntent.putExtra("INTENT_KEY_LINKMAN", contact);
        adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
        adapter.activity.finish();

    }
}
