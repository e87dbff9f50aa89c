/*
 * On click, closes the ExchangeMemberFeeActivity returned by the owner() of the LoadFeeListTask it
 * holds.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class FeeDialogExitListener implements View.OnClickListener {

    final ExchangeMemberFeeActivity.LoadFeeListTask task;

    @Override
    public void onClick(View v) {
        task.owner().finish();
    }

    FeeDialogExitListener(ExchangeMemberFeeActivity.LoadFeeListTask task) {
        this.task = task;
    }
}
