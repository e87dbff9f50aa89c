/*
 * Click handler that finishes AddLinkmanActivity, closing the screen with no other action in this
 * listener.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class LinkmanCloseListener implements View.OnClickListener {
  private final AddLinkmanActivity activity;

  LinkmanCloseListener(AddLinkmanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
