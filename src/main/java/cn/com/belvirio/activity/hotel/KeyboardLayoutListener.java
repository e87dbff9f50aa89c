/*
 * Global layout listener that treats a difference of more than 200 pixels between the root view's
 * height and the root layout's height as an open keyboard, and then scrolls the comment form down.
 */
package cn.com.belvirio.activity.hotel;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HotelCommentSubmitActivity activity;

    KeyboardLayoutListener(HotelCommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        final int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        if (heightDiff > 200) {
            // the Keyboard is shown
            activity.scrollView.smoothScrollTo(0, (activity.envirGoodLayout.getHeight() * 4 + 56));
        }
    }
}
