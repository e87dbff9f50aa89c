/*
 * Animation listener that holds an Intent until its animation ends and only then starts that
 * Intent from the given Activity. If the Intent is null, the end of the animation does nothing.
 * Start and repeat events are ignored.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

class DeferredIntentAnimationListener  implements Animation.AnimationListener {
    private final Intent intent;
    private final Activity activity;

    DeferredIntentAnimationListener(Intent intent, Activity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
