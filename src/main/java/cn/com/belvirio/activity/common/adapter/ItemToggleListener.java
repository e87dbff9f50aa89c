/*
 * Click handler for a notice row's header that toggles the row's detail layout and records the
 * change in NoticeAdapter.expandedPositions, so getView can restore it on recycled views.
 * Expanding also reports the notice to the adapter's NoticeSelectListener and sets RESULT_OK with
 * an empty intent on the adapter's context, which must be an Activity. It then makes this row's
 * contents view the one that NoticeAdapter.setTitle writes to.
 */
package cn.com.belvirio.activity.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.NoticeInfo;

class ItemToggleListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;
    private final LinearLayout detailsLayout;
    private final NoticeInfo notice;
    private final TextView titleView;

    ItemToggleListener(NoticeAdapter noticeAdapter, int position,
                       LinearLayout detailsLayout, NoticeInfo item, TextView titleView) {
        adapter = noticeAdapter;
        this.position = position;
        this.detailsLayout = detailsLayout;
        this.notice = item;
        this.titleView = titleView;
    }

    public void onClick(View v) {
        // Boxed so that LinkedList.remove(Object) removes this value; passing the int would call
        // remove(int) and drop an element by index instead.
        final Integer boxPosition = Integer.valueOf(position);
        Intent resultIntent = new Intent();
        if (detailsLayout.getVisibility() == View.GONE) {
            adapter.listener.onItemSelected(notice);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK,
                    resultIntent);
            adapter.titleView = titleView;
            detailsLayout.setVisibility(View.VISIBLE);
            adapter.expandedPositions.add(boxPosition);
        } else {
            detailsLayout.setVisibility(View.GONE);
            adapter.expandedPositions.remove(boxPosition);
        }
    }
}
