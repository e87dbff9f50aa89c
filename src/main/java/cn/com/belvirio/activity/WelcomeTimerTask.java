/*
 * Timer callback for the welcome page. TimerTask.run executes on the Timer's own thread, so the
 * navigation is posted to the UI thread through runOnUiThread.
 */
package cn.com.belvirio.activity;

import java.util.TimerTask;

/**
 * 欢迎页定时器任务
 */
class WelcomeTimerTask extends TimerTask
{
    /** 外部类的引用 */
    final WelcomeActivity activity;

    /** 构造 */
    WelcomeTimerTask(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.runOnUiThread(new WelcomeNavigateRunnable(this));
    }
}
