/*
 * Validates the guest selection before returning it. Names in the adapter's selectedCustomers must
 * be distinct, and the activity's customers list may not outnumber roomCount. Only when both rules
 * hold is customers put under INTENT_KEY_CUSTOMERINFOLINKEDLIST with RESULT_OK and the screen
 * finished. Otherwise a long toast explains the problem and the screen stays open.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 确认
 */
class SelectCustomersConfirmListener implements View.OnClickListener {
    final SelectCustomers activity;

    SelectCustomersConfirmListener(SelectCustomers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Boolean isTrue = true;
        // A single choice cannot repeat a name; an empty list also skips the loops and passes.
        if (activity.adapter.selectedCustomers.size() == 1) {
            isTrue = true;
        } else {
            // Every pair of entries is compared, so two equal names count as a repeat wherever
            // they sit in items.
            for (int i = 0; i < activity.adapter.selectedCustomers.size() - 1 && isTrue; i++) {
                for (int j = i + 1; j < activity.adapter.selectedCustomers.size(); j++) {
                if (activity.adapter.selectedCustomers.get(i).name.equals(activity.adapter.selectedCustomers.get(j).name)) {
                    isTrue = false;
                    break;
                } else {
                    isTrue = true;

                }
                }
            }
        }

        if (!isTrue) {
            Toast.makeText(activity, "同名的人只能选择一个", Toast.LENGTH_LONG).show();
            return;
        }
        // With roomCount 2, three guests are rejected and two pass.
        if (activity.customers.size() > activity.roomCount) {
            Toast.makeText(activity, "一间房只需添加一个入住人", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_CUSTOMERINFOLINKEDLIST", activity.customers);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
