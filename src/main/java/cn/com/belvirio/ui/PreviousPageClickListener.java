/*
 * Click handler that moves a SearchHistoryView's flipper back one page with the previous-direction
 * animations. After the move it updates the arrow images for the first page and for any page
 * before the last.
 */
package cn.com.belvirio.ui;

import android.view.View;

import cn.com.belvirio.activity.R;

class PreviousPageClickListener implements View.OnClickListener {
    final SearchHistoryView view;

    PreviousPageClickListener(SearchHistoryView view) {
        this.view = view;
    }

    public void onClick(View v) {
        // The animations are set before the page-0 guard, so they are applied even when the
        // flipper is already on the first page and nothing moves.
        view.flipper.setInAnimation(view.prevInAnimation);
        view.flipper.setOutAnimation(view.prevOutAnimation);
        if (view.flipper.getDisplayedChild() == 0) {
            return;
        } else {
            view.flipper.showPrevious();
            if (view.flipper.getDisplayedChild() == 0) {
                view.leftArrow.setImageResource(R.drawable.common_arrow_left);
            }
            if (view.flipper.getDisplayedChild() < view.flipper.getChildCount() - 1) {
                view.rightArrow.setImageResource(R.drawable.common_arrow_right);
            }
        }
    }
}
