/*
 * Runnable that reports the current length of the comment text to the activity's handler as
 * message 1001, with the length in arg1.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Message;
import android.text.Editable;

class CommentTextRunnable implements Runnable
    {
        final CommentTextWatcher owner;
        private final Editable s;

        CommentTextRunnable(CommentTextWatcher owner, Editable s) {
            this.owner = owner;
            this.s = s;
        }

        @Override
        public void run() {
            // Sending a message rather than updating views directly lets the handler apply the
            // change on its own looper thread.
            Message message = new Message();
            message.what = 1001;
            message.arg1 = this.s.length();
            owner.activity.handler.sendMessage(message);
        }
    }
