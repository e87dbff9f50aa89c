/*
 * Forwards wheel value changes to the end time page when no scroll is in progress.
 */
package cn.com.belvirio.activity;

import cn.com.belvirio.ui.WheelChangedListener;
import cn.com.belvirio.ui.WheelView;

/**
 * 设置结束时间更改监听器。
 */
class SetEndTimeChangeListener implements WheelChangedListener
{
    /** 外部类的引用 */
    final SetEndTimeActivity activity;

    /** 构建 */
    SetEndTimeChangeListener(SetEndTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // During a scroll, hasChanged is true, so the update waits for the scroll listener's
        // finish call instead of running on every step.
        if (!activity.hasChanged)
        {
            activity.onWheelsReady();
        }
    }
}
