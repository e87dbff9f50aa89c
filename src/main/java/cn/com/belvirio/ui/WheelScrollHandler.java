/*
 * Handler that steps a WheelView's scroller one message at a time. Each message applies the change
 * in scroller position since the last step, and the handler reposts the same message code until
 * the scroller finishes.
 */
package cn.com.belvirio.ui;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler  extends Handler {
    final WheelView wheelView;

    WheelScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public void handleMessage(Message message) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // A lastScrollOffset of 190 and a currY of 170 give a delta of 20, which is passed to
        // scrollByPixels.
        int delta = wheelView.lastScrollOffset - currY;
        wheelView.lastScrollOffset = currY;
        if (delta != 0) {
            wheelView.scrollByPixels(delta);
        }
        // Once the scroller is within a pixel of its final position it is forced to finish, which
        // stops the repost loop.
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if (wheelView.scroller.isFinished()) {
            // Code 0, sent after a fling, ends with finishScrolling; any other code ends with
            // stopScrolling.
            if (message.what == 0) {
                wheelView.finishScrolling();
            } else {
                wheelView.stopScrolling();
            }
        } else {
            wheelView.scrollHandler.sendEmptyMessage(message.what);
        }
    }

}
