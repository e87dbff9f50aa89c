/*
 * Forwards a row click to the AddressListAdapter's callback with the position captured when the
 * listener was made, so the callback gets the row's index without working it out from the view.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    private final int position;

    ItemClickListener(final AddressListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onViewIndexSelected(v, position);
    }
}
