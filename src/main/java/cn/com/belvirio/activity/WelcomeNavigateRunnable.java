/*
 * Leaves the welcome page for the main page by starting MainActivity and then finishing the
 * welcome activity, so Back does not return to it. A missing package entry is only printed and
 * does not stop navigation.
 */
package cn.com.belvirio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 欢迎页导航退出执行单位
 */
class WelcomeNavigateRunnable implements Runnable
{
    /** 外部类的引用 */
    final WelcomeTimerTask task;

    WelcomeNavigateRunnable(WelcomeTimerTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.activity.getSharedPreferences("SP_IS_SHOW_HELP2", Context.MODE_PRIVATE);
        try
        {
            task.activity.getPackageManager().getPackageInfo(task.activity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        Intent intent = new Intent(task.activity, MainActivity.class);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
}
