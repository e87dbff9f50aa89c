/*
 * Starts HBDMainActivity with the "fragment" extra set to 1 and then finishes
 * ExtractOrRechargeTrafficActivity. Pressing back from HBDMainActivity therefore does not return
 * to this screen.
 */
package cn.com.belvirio.activity.cash;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;

class TrafficHbdClickListener implements View.OnClickListener {

    final ExtractOrRechargeTrafficActivity activity;

    @Override
    public void onClick(View v) {
        Intent hbdIntent = new Intent(activity, HBDMainActivity.class);
        hbdIntent.putExtra("fragment", 1);
        activity.startActivity(hbdIntent);
        activity.finish();
    }

    TrafficHbdClickListener(ExtractOrRechargeTrafficActivity activity) {
        this.activity = activity;
    }
}
