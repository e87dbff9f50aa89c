/*
 * Caps the comment field at 200 characters and keeps the remaining-character counter in step after
 * every edit. Only afterTextChanged does work; the other two TextWatcher callbacks are empty.
 */
package cn.com.belvirio.activity.hotel;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.belvirio.ui.DialogUtils;

class SendConnentsTextWatcher implements TextWatcher {
    final SendConnentsActivity activity;

    SendConnentsTextWatcher(SendConnentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the latest text, or its 200-character cut after an overflow.
     */
    private CharSequence text;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        text = s;
        // When the 200 limit is exceeded, the text is cut back to its first 200 characters and the
        // counter is set to "0".
        if (s.length() > 200) {
            text = s.subSequence(0, 200);
            // setText calls this watcher again with exactly 200 characters, so that nested pass
            // takes the else branch and goes no further.
            activity.commentEditText.setText(text);
            DialogUtils.showAlert(activity, "最多只能输入200个字符");
            activity.commentCountText.setText("0");
        } else {
            // For 150 characters the counter shows 50; for exactly 200 it shows 0.
            activity.commentCountText.setText((200 - text.toString().length()) + "");
        }

    }
}
