/*
 * Home button handler: starts MainActivity, finishes the big-picture screen and records a
 * back-to-root-count analytics event through Umeng's MobclickAgent.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

import com.umeng.analytics.MobclickAgent;

class BigPictureHomeListener implements View.OnClickListener {
    final BigPictureActivity activity;

    BigPictureHomeListener(BigPictureActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // 回首页
        Intent in = new Intent(activity, MainActivity.class);
        activity.startActivity(in);
        // 销毁当前
        activity.finish();
        // finish() only schedules the teardown, so the activity is still a usable context for this
        // event call.
        MobclickAgent.onEvent(activity, "back-to-root-count");
    }
}
