/*
 * Hides the soft keyboard for the search listener's activity whenever the view it is attached to
 * is touched.
 */
package cn.com.belvirio.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.belvirio.utils.NetworkUtils;

class SearchTouchListener implements View.OnTouchListener {
    final ChooseCitySearchListener searchListener;

    SearchTouchListener(ChooseCitySearchListener listener) {
        searchListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NetworkUtils.hideKeyboard(searchListener.activity);
        // Returning false leaves the event unconsumed, so scrolling and taps still reach the list.
        return false;
    }
}
