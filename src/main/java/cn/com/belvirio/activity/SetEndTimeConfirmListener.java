/*
 * Returns the end time picked on the wheels to the caller and closes the picker.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 设置结束时间确认监听器。
 */
class SetEndTimeConfirmListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final SetEndTimeActivity activity;

    /** 构建 */
    SetEndTimeConfirmListener(SetEndTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent();
        // Wheel passw_1 supplies the year and passw_2 the month, each as that wheel's current item
        // value.
        i.putExtra("year", activity.getWheel(R.id.passw_1).getCurrentItemValue());
        i.putExtra("month", activity.getWheel(R.id.passw_2).getCurrentItemValue());
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
