/*
 * Handler that moves a ViewFlow one screen per message and then posts another message through
 * viewFlow.autoScrollHandler after autoScrollDelay milliseconds.
 */
package cn.com.belvirio.ui;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler  extends Handler {
    final ViewFlow viewFlow;

    AutoScrollHandler(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
    }

    public void handleMessage(Message msg) {
        // The index wraps around: with 4 children and currentIndex 3, (3 + 1) % 4 gives screen 0.
        int nextIndex = (viewFlow.currentIndex + 1) % viewFlow.getChildCount();
        viewFlow.moveToScreen(nextIndex);
        sendMessageDelayed(viewFlow.autoScrollHandler.obtainMessage(0), (long) viewFlow.autoScrollDelay);
    }

}
