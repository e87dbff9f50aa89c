/*
 * Hides the owning input's delete button whenever it is run, regardless of the field's text or
 * focus.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 隐藏清除按钮的任务类
 * 用于隐藏删除按钮
 */
class HideClearButtonRunnable implements Runnable {
    final CustomEText editText;

    HideClearButtonRunnable(CustomEText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        // 隐藏删除按钮
        editText.deleteButton.setVisibility(View.GONE);
    }
}
