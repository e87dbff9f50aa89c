/*
 * Calls finish on the ExchangeMemberFeeActivity behind its LoadFeeListTask, found through owner(),
 * when the attached view is clicked.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class FeeDialogFinishListener implements View.OnClickListener {

    final ExchangeMemberFeeActivity.LoadFeeListTask task;

    @Override
    public void onClick(View v) {
        task.owner().finish();
    }

    FeeDialogFinishListener(ExchangeMemberFeeActivity.LoadFeeListTask task) {
        this.task = task;
    }
}
