/*
 * Returns from PictureActivity to MainActivity. It starts MainActivity, finishes the picture
 * screen and then records the back-to-root analytics event, using the finishing activity as the
 * context.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

import com.umeng.analytics.MobclickAgent;

class PictureBackToRootListener implements View.OnClickListener {

    private final PictureActivity activity;

    PictureBackToRootListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        MobclickAgent.onEvent(activity, "back-to-root-count");
    }
}
