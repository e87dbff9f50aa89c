/*
 * Sets the given TextView to GONE when run, so it is hidden and takes no layout space; run never
 * reads the activity reference.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.TextView;

class HideViewRunnable implements Runnable {

    final HotelQueryList activity;
    private final TextView view;


    HideViewRunnable(HotelQueryList activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
