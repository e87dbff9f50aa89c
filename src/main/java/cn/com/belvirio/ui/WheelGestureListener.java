/*
 * Gesture listener that drives a WheelView. A touch-down stops a scroll that is still running,
 * drag distances go straight to scrollByPixels, and a fling starts the view's scroller from the
 * current absolute offset. The scroll messages then carry the fling forward.
 */
package cn.com.belvirio.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener   extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public boolean onDown(MotionEvent e) {
        boolean z = true;
        // The listener returns true only when it had to stop a scroll in progress; on an idle
        // wheel it returns false.
        if (wheelView.isScrolling) {
            wheelView.scroller.forceFinished(true);
            wheelView.cancelScrollMessages();
        } else {
            z = false;
        }
        return z;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling();
        wheelView.scrollByPixels((int) -distanceY);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // This is the absolute offset: currentItem 5 with an item height of 40 and a scrollOffset
        // of -10 gives 190.
        wheelView.lastScrollOffset = (wheelView.currentItem * wheelView.getItemHeight()) + wheelView.scrollOffset;
        // A cyclic wheel gets effectively unbounded limits. Otherwise the range is 0 to itemCount
        // times item height, so 10 items of 40 give 0 to 400.
        int maxY = wheelView.cyclic ? Integer.MAX_VALUE : wheelView.adapter.getItemCount() * wheelView.getItemHeight();
        int minY = wheelView.cyclic ? -maxY : 0;
        // Velocity is halved and negated so it runs in the same direction as the offsets passed to
        // scrollByPixels.
        wheelView.scroller.fling(0, wheelView.lastScrollOffset, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        // Message code 0 marks a fling, which WheelScrollHandler ends with finishScrolling once
        // the scroller is done.
        wheelView.sendScrollMessage(0);
        return true;
    }
}
