/*
 * Finishes the ExchangeMemberFeeActivity that owns the given LoadFeeListTask on click, reaching it
 * through task.owner().
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class FeeDialogCloseListener implements View.OnClickListener {

    final ExchangeMemberFeeActivity.LoadFeeListTask task;

    @Override
    public void onClick(View v) {
        task.owner().finish();
    }

    FeeDialogCloseListener(ExchangeMemberFeeActivity.LoadFeeListTask task) {
        this.task = task;
    }
}
