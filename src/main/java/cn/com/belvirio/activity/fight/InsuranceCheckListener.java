/*
 * Checkbox listener on the insurance screen that closes the screen as soon as the box changes. It
 * returns RESULT_OK with a needBaoxian extra equal to the new checked state.
 */
package cn.com.belvirio.activity.fight;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

class InsuranceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BaoXianActivity activity;

    InsuranceCheckListener(BaoXianActivity baoXianActivity) {
        this.activity = baoXianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The two branches differ only in the boolean stored under needBaoxian; the early return
        // stops the checked case from also running the unchecked path.
        if (isChecked) {
            Intent intent1 = new Intent();
            intent1.putExtra("needBaoxian", true);
            this.activity.setResult(Activity.RESULT_OK, intent1);
            this.activity.finish();
            return;
        }
        Intent intent2 = new Intent();
        intent2.putExtra("needBaoxian", false);
        this.activity.setResult(Activity.RESULT_OK, intent2);
        this.activity.finish();
    }
}
