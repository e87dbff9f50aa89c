/*
 * Finishes the ExchangeMemberFeeActivity that owns the given ConfirmExchangeTask when its view is
 * clicked; it reaches the activity through task.owner().
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class FeeActivityFinishListener implements View.OnClickListener {

    final ExchangeMemberFeeActivity.ConfirmExchangeTask task;

    @Override
    public void onClick(View v) {
        task.owner().finish();
    }

    FeeActivityFinishListener(ExchangeMemberFeeActivity.ConfirmExchangeTask task) {
        this.task = task;
    }
}
