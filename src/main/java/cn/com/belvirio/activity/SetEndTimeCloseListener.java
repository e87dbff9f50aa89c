/*
 * Closes the end time picker on click without setting a result in this listener.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 设置结束时间取消监听器。
 */
class SetEndTimeCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final SetEndTimeActivity activity;

    /** 构建 */
    SetEndTimeCloseListener(SetEndTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
