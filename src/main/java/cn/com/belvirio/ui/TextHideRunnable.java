/*
 * Hides the text view's delete button whenever it is run, with no check of text or focus.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 文本框隐藏删除按钮的Runnable
 * 用于隐藏删除按钮
 */
class TextHideRunnable implements Runnable {
    final CustomText textView;

    TextHideRunnable(CustomText textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        // 隐藏删除按钮
        textView.deleteButton.setVisibility(View.GONE);
    }
}
