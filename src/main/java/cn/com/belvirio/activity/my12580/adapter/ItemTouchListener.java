/*
 * On each touch event of a row, records its position as the adapter's selectedPosition and passes
 * it, with the holder's current checkbox state, to setItemChecked. It then lets the adapter's
 * GestureDetector decide whether the event is consumed.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final AddressListAdapter adapter;
    private final int position;
    private final AddressListAdapter.AddressViewHolder holder;

    ItemTouchListener(final AddressListAdapter adapter, final int position, final AddressListAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every event of the gesture, not only the first, so these calls repeat on each
        // move.
        adapter.selectedPosition = position;
        adapter.setItemChecked(adapter.selectedPosition, holder.checkBox.isChecked());
        // 将监听传递给手势辅助类来处理
        return adapter.gestureDetector.onTouchEvent(event);
    }
}
