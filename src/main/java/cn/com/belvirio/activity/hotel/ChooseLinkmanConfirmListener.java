/*
 * Returns the chosen linkman to the caller. If the adapter exists and has a selection, the linkman
 * goes under INTENT_KEY_LINKMAN with RESULT_OK and the screen finishes. Otherwise an alert asks
 * the user to pick one, and the screen stays open.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class ChooseLinkmanConfirmListener implements View.OnClickListener {
    final ChooseLinkmanActivity activity;

    ChooseLinkmanConfirmListener(ChooseLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.linkmanAdapter != null && activity.linkmanAdapter.selectedLinkman != null) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_LINKMAN",
                    activity.linkmanAdapter.selectedLinkman);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            DialogUtils.showAlert(activity, "请选择联系人");
        }
    }
}
