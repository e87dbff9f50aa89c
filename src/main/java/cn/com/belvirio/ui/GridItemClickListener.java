/*
 * Binds one item to a click: on click it passes that same item object to the grid view's item
 * listener.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 网格项点击监听
 * 处理网格项点击事件
 */
class GridItemClickListener implements View.OnClickListener {
    final CustomGridView gridView;
    private final Object item;

    GridItemClickListener(CustomGridView gridView, Object item) {
        this.gridView = gridView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // 通知点击事件
        gridView.listener.onItemClick(item);
    }
}
