/*
 * Chains two animations on one view: when the first ends, the view starts the animation given at
 * construction. The start and repeat callbacks do nothing.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.view.animation.Animation;

class ScaleChainListener implements Animation.AnimationListener {
    private final View view;
    private final Animation next;

    ScaleChainListener(View view, Animation next) {
        this.view = view;
        this.next = next;
    }

    /**
     * Plays the restore scale once the shrink has ended.
     */
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(next);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
