/*
 * Reports a click on one row by passing the position fixed at construction to the list view's row
 * click listener.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 列表项点击监听
 * 处理列表项点击事件
 */
class ListItemClickListener implements View.OnClickListener {
    final CustomListView listView;
    private final int position;

    ListItemClickListener(CustomListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 通知行点击事件
        listView.rowClickListener.onRowClick(position);
    }
}
