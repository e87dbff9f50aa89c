/*
 * Closes the second main page when its close control is clicked.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 第二主页面关闭点击监听器
 */
class SecondActivityCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final SecondMainActivity activity;

    /** 构建 */
    SecondActivityCloseListener(SecondMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
