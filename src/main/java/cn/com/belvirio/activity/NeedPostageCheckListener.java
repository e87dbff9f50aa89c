/*
 * Handles the "need mailing" checkbox on the address chooser. Checking it only updates the label.
 * Unchecking updates the label, then returns RESULT_OK with an empty intent and closes the page,
 * so the caller gets a result with no extras.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

/**
 * “需要邮寄”选项框选中状态改变监听器
 */
class NeedPostageCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /** 外部类的引用 */
    final ChooseAddressActivity activity;

    /**
     * 构建
     */
    NeedPostageCheckListener(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            activity.needInvoiceText.setText("需要邮寄");
        }
        else
        {
            activity.needInvoiceText.setText("不需要邮寄");
            Intent i = new Intent();
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }
}
