/*
 * Handles the delete button by opening a titled confirm dialog. Nothing is removed until that
 * dialog's confirm listener runs, and that listener reads this listener's activity field.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

/**
 * 删除
 */
class AddLinkmanDeleteListener implements View.OnClickListener {
    final AddLinkmanActivity activity;

    AddLinkmanDeleteListener(AddLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmTitled(activity, "是否删除？", new AddLinkmanDeleteConfirmListener(this));
    }
}
