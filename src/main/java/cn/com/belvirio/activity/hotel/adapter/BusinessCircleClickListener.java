/*
 * Forwards a click on a BusinessCircleAdapter2 row to the adapter's public listener. It passes the
 * row position fixed when the row was bound, along with the clicked view, so the listener must be
 * set before any click.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;

class BusinessCircleClickListener implements View.OnClickListener {

    final BusinessCircleAdapter2 circleAdapter;
    private final int position;

    BusinessCircleClickListener(BusinessCircleAdapter2 circleAdapter, int position) {
        this.circleAdapter = circleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        circleAdapter.listener.onClick(position, view);
    }

}
