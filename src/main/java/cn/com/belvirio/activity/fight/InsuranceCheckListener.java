package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Toggling the insurance checkbox updates the icons and closes the screen right away.
 */
class InsuranceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BaoXianActivity activity;

    InsuranceCheckListener(BaoXianActivity baoXianActivity) {
        this.activity = baoXianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.uncheckedIcon.setVisibility(8);
            this.activity.checkedIcon.setVisibility(0);
            Intent intent1 = new Intent();
            intent1.putExtra("needBaoxian", true);
            // Both states return RESULT_OK (-1), so the caller must read the "needBaoxian" extra
            // to know the choice; the result code is the same either way.
            this.activity.setResult(-1, intent1);
            this.activity.finish();
            return;
        }
        this.activity.uncheckedIcon.setVisibility(0);
        this.activity.checkedIcon.setVisibility(8);
        Intent intent2 = new Intent();
        intent2.putExtra("needBaoxian", false);
        this.activity.setResult(-1, intent2);
        this.activity.finish();
    }
}
