/*
 * Click handler that moves a SearchHistoryView's flipper one page forward, using the
 * next-direction in and out animations. It does nothing when the last page is already shown.
 */
package cn.com.belvirio.ui;

import android.view.View;

import cn.com.belvirio.activity.R;

class NextPageClickListener  implements View.OnClickListener {
    final SearchHistoryView view;

    NextPageClickListener(SearchHistoryView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (view.flipper.getDisplayedChild() == view.flipper.getChildCount() - 1) {
            return;
        } else {
            view.flipper.setInAnimation(view.nextInAnimation);
            view.flipper.setOutAnimation(view.nextOutAnimation);
            view.flipper.showNext();
            // The arrows are checked after the move. For example, with 3 pages, going from index 1
            // to 2 reaches the last page and resets the right arrow, while index 2 being above 0
            // resets the left arrow.
            if (view.flipper.getDisplayedChild() == view.flipper.getChildCount() - 1) {
                view.rightArrow.setImageResource(R.drawable.common_arrow_right);
            }
            if (view.flipper.getDisplayedChild() > 0) {
                view.leftArrow.setImageResource(R.drawable.common_arrow_left);
            }
        }
    }
}
