/*
 * Tab change listener that restyles every tab on each change. The current tab gets a blue title
 * and the highlighted background, and every other tab gets a dark grey title and the plain
 * background.
 */
package cn.com.belvirio.activity.hotel;

import android.graphics.Color;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final HotelDetailActivity activity;

    TabChangeListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        for (int i = 0; i < activity.tabWidget.getChildCount(); i++) {
            //改变页签样式
            View tabHeouse = activity.tabWidget.getChildAt(i);
            // Each tab view must contain a TextView with the id android.R.id.title, as the
            // standard TabWidget indicators do.
            TextView tabTitle = (TextView) activity.tabWidget.getChildAt(i).findViewById(android.R.id.title);
            if (activity.tabHost.getCurrentTab() == i) {
                tabTitle.setTextColor(Color.rgb(64, 91, 140));
                tabHeouse.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.hotel_bot_btn_bg_h));
            } else {
                tabTitle.setTextColor(Color.rgb(51, 51, 51));
                tabHeouse.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.hotel_bot_btn_bg));
            }
        }
    }
}
