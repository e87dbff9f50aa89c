/*
 * Runnable that plays a 3-second vertical slide on a ScrollTextViewLayout, from +scrollDistance to
 * -scrollDistance. It attaches a ScrollRestartListener that is told when the slide ends.
 */
package cn.com.belvirio.ui;

import android.view.animation.TranslateAnimation;

/**
 * 文字滚动效果
 */
class ScrollStartRunnable  implements Runnable {

    final ScrollTextViewLayout layout;

    ScrollStartRunnable(ScrollTextViewLayout layout) {
        this.layout = layout;
    }

    public void run() {
        // With scrollDistance 40, the slide runs from y 40 to y -40, crossing the resting
        // position.
        int toY = layout.scrollDistance * -1;
        int fromY = layout.scrollDistance;
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(3000);
        animation.setAnimationListener(new ScrollRestartListener(this));
        layout.startAnimation(animation);
    }

}
