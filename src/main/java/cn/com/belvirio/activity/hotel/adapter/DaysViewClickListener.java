/*
 * Forwards a click on a row to the owning DaysViewAdapter's public listener. It passes the row
 * position fixed at construction and the clicked view.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;

class DaysViewClickListener implements View.OnClickListener {
    final DaysViewAdapter owner;
    private final int position;

    DaysViewClickListener(DaysViewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    public void onClick(View view) {
        owner.listener.onClick(position, view);
    }
}
