/*
 * Forwards a click to the add-linkman activity's saveLinkman, which does all of the save work;
 * this listener only holds the activity.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

/**
 * 确认
 */
class AddLinkmanConfirmListener implements View.OnClickListener {
    final AddLinkmanActivity activity;

    AddLinkmanConfirmListener(AddLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveLinkman();
    }
}
