/*
 * Click handler on the payment screen that starts the main activity and finishes the payment
 * screen, so going back does not return to it.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class PayingHomeClickListener implements View.OnClickListener {
    final TruePayingActivity activity;

    PayingHomeClickListener(TruePayingActivity trueActivity) {
        this.activity = trueActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
