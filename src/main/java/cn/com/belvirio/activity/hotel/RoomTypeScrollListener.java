/*
 * On each global layout pass, it feeds the scroll view's current vertical offset into
 * RoomTypeActivity.onScroll, the same as RoomTypeLayoutListener.
 */
package cn.com.belvirio.activity.hotel;

import android.view.ViewTreeObserver;

class RoomTypeScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final RoomTypeActivity activity;

  RoomTypeScrollListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    activity.onScroll(activity.scrollView.getScrollY());
  }
}
