/*
 * Click listener for one tab of a TabControlTicket. It records the tab label, gives the optional
 * tabInterceptor a chance to veto the switch, and otherwise moves the shared tabButton to the slot
 * of this tab. It then relabels the button and notifies tabSelectListener.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.widget.LinearLayout;

class TabItemClickListener  implements View.OnClickListener {
    final TabControlTicket tabControl;
    private final int index;
    private final String[] items;

    TabItemClickListener(TabControlTicket tabControl, String[] items, int index) {
        this.tabControl = tabControl;
        this.items = items;
        this.index = index;
    }

    public void onClick(View v) {
        // selectedTab is written before the interceptor is asked, so it changes even when the
        // switch is refused.
        tabControl.selectedTab = items[index];
        boolean allowed = true;
        if (tabControl.tabInterceptor != null) {
            allowed = tabControl.tabInterceptor.shouldSelectTab(items[index]);
        }
        if (allowed) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabControl.tabButton.getLayoutParams();
            float previousOffset = tabControl.selectedIndex * tabControl.tabWidth;
            // With tabWidth 120 and index 2, the button is moved to a left margin of 240.
            int leftMargin = tabControl.tabWidth * index;
            tabControl.tabButton.setText(items[index]);
            layoutParams.setMargins(leftMargin, 0, 0, 0);
            tabControl.tabButton.setLayoutParams(layoutParams);
            tabControl.tabSelectListener.onTabSelected(items[index]);
            // selectedIndex is updated last, so tabSelectListener still reads the previous index
            // during its callback.
            tabControl.selectedIndex = index;
        }
    }

}
