/*
 * Closes the add-linkman screen on click by finishing the activity, without saving input or
 * setting a result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

/**
 * 取消
 */
class AddLinkmanCancelListener implements View.OnClickListener {
    final AddLinkmanActivity activity;

    AddLinkmanCancelListener(AddLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
