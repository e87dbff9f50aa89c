/*
 * Animation listener driven through a ScrollTextStartRunnable's layout. When the animation starts
 * it shows the next entry of texts in a cycle. When it ends it posts scrollRunnable again after 3
 * seconds.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 文字滚动效果
 */
class TextSwitchAnimationListener implements Animation.AnimationListener {
    final ScrollTextStartRunnable owner;

    TextSwitchAnimationListener(ScrollTextStartRunnable owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        owner.layout.handler.postDelayed(owner.layout.scrollRunnable, 3000L);
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

        // The index is wrapped before it is used. With 3 texts, currentIndex 3 becomes 0, texts[0]
        // is shown, and the index then becomes 1.
        owner.layout.currentIndex = owner.layout.currentIndex % owner.layout.texts.length;
        owner.layout.textView.setText(owner.layout.texts[owner.layout.currentIndex]);
        owner.layout.textView.setVisibility(View.VISIBLE);
        owner.layout.currentIndex++;

    }
}
