/*
 * Click handler that closes the insurance screen by finishing it, with no result set here.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class InsuranceCloseListener implements View.OnClickListener {
    final BaoXianActivity activity;

    InsuranceCloseListener(BaoXianActivity baoXianActivity) {
        this.activity = baoXianActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
