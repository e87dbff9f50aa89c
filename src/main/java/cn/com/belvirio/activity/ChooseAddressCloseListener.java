/*
 * Closes the address chooser on click; this listener sets no result before the page ends.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 选择地址点击监听器
 */
class ChooseAddressCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final ChooseAddressActivity activity;

    /**
     * 构建
     */
    ChooseAddressCloseListener(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
