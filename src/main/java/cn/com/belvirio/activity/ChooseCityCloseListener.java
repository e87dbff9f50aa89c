/*
 * Closes the city chooser page when its close control is clicked, setting no result here.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 选择城市点击监听器
 */
class ChooseCityCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final ChooseCityActivity activity;

    /**
     * 构建
     */
    ChooseCityCloseListener(ChooseCityActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
