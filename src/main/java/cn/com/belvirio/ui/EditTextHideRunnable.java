/*
 * Hides the owning edit view's clear button whenever it is run, without checking text or focus.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 编辑框隐藏任务
 * 用于隐藏清除按钮
 */
class EditTextHideRunnable implements Runnable {
    final CustomEditText editText;

    EditTextHideRunnable(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        // 隐藏清除按钮
        editText.deleteButton.setVisibility(View.GONE);
    }
}
