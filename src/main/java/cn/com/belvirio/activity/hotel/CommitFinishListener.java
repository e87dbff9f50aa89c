/*
 * Click handler for the button shown after a comment is submitted: it writes isCommitComment = 1
 * to the private "address" preferences, then finishes the submit screen.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

    class CommitFinishListener implements View.OnClickListener {
        final HotelCommentSubmitActivity.SubmitCommentTask owner;

        CommitFinishListener(HotelCommentSubmitActivity.SubmitCommentTask owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            //记录已提交评论
            owner.activity.getSharedPreferences("address", HotelCommentSubmitActivity.MODE_PRIVATE).edit().putInt("isCommitComment", 1).commit();
            owner.activity.finish();
        }
    }
