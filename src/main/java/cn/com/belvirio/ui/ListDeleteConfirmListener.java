/*
 * Completes a confirmed delete by passing the stored row position to the remove listener, which it
 * reaches through the click listener that created it.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 列表项删除确认监听
 * 处理删除确认后的操作
 */
class ListDeleteConfirmListener implements View.OnClickListener {
    final ListDeleteClickListener holder;
    private final int position;

    ListDeleteConfirmListener(ListDeleteClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 通知删除事件
        holder.listView.removeListener.onRemove(position);
    }
}
