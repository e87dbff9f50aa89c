/*
 * An animation listener whose three callbacks do nothing, for a place that needs a listener but no
 * reaction.
 */
package cn.com.belvirio.ui;

import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

    FadeAnimationListener() {
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
