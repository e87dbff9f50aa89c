/*
 * On every global layout pass of RoomTypeActivity's view tree, it passes the scroll view's current
 * vertical offset to onScroll, so onScroll also runs after each layout change.
 */
package cn.com.belvirio.activity.hotel;

import android.view.ViewTreeObserver;

class RoomTypeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final RoomTypeActivity activity;

    RoomTypeLayoutListener(RoomTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
