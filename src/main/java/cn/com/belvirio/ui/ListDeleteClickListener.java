/*
 * Asks for confirmation before a row is removed. A click shows a dialog whose confirm listener
 * later reports this row's position. Nothing happens when the list has no remove listener.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 列表项删除按钮点击监听
 * 显示删除确认对话框
 */
class ListDeleteClickListener implements View.OnClickListener {
    final CustomListView listView;
    private final int position;

    ListDeleteClickListener(CustomListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (listView.removeListener != null) {
            // 显示删除确认对话框
            DialogUtils.showInputDialogNoCancel(listView.context, "请确认", "是否确认删除", new ListDeleteConfirmListener(this, position));
        }
    }
}
