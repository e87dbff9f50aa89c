/*
 * Keeps the custom input's delete button in step with focus. The button is hidden whenever the
 * input view loses focus. On gaining focus it is shown only if the input already has text.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 清除按钮焦点变化监听器
 * 用于控制输入框获得焦点时删除按钮的显示
 */
class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final CustomEText editText;

    ClearButtonFocusListener(CustomEText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点时隐藏删除按钮
            editText.deleteButton.setVisibility(View.GONE);
        } else {
            // 获得焦点且有文本时显示删除按钮
            if (!TextUtils.isEmpty(editText.inputView.getText())) {
                editText.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
