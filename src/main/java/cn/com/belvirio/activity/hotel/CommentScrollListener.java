/*
 * Global layout listener that, after each layout pass, reads the scroll view's vertical offset and
 * passes it to the comment activity's onScroll.
 */
package cn.com.belvirio.activity.hotel;

import android.view.ViewTreeObserver;

class CommentScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HotelCommentActivity activity;

    CommentScrollListener(HotelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int offset = activity.scrollView.getScrollY();
        activity.onScroll(offset);
    }
}
