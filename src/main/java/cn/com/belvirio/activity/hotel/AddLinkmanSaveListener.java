/*
 * A second click handler that also forwards to saveLinkman, so it saves exactly as the confirm
 * listener does.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class AddLinkmanSaveListener implements View.OnClickListener {
    final AddLinkmanActivity activity;

    AddLinkmanSaveListener(AddLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveLinkman();
    }
}
