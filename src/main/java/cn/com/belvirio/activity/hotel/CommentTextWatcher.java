/*
 * Acts only on completed edits of the review text; the before-change and on-change callbacks do
 * nothing.
 */
package cn.com.belvirio.activity.hotel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the review's remaining-character counter through CommentTextRunnable after each edit.
 */
class CommentTextWatcher implements TextWatcher {
    final HotelCommentSubmitActivity activity;

    CommentTextWatcher(HotelCommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs the runnable at once on the calling thread instead of posting it, passing this
        // watcher and the edited text.
        new CommentTextRunnable(this, s).run();
    }
}
