/*
 * Tracks wheel scrolling on the end time page through the shared hasChanged flag, which the change
 * listener reads to defer updates.
 */
package cn.com.belvirio.activity;

import cn.com.belvirio.ui.WheelScrollListener;
import cn.com.belvirio.ui.WheelView;

/**
 * 设置结束时间的滚动时间监听器。
 */
class SetEndTimeScrollListener implements WheelScrollListener
{
    /** 外部类的引用 */
    final SetEndTimeActivity activity;

    /** 构建 */
    SetEndTimeScrollListener(SetEndTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel)
    {
        activity.hasChanged = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel)
    {
        activity.hasChanged = false;
        // The flag is cleared first, so onWheelsReady runs once with the settled values.
        activity.onWheelsReady();
    }
}
