/*
 * Grid item click handler for ExtractOrRechargeTrafficActivity. It refuses a selection and shows a
 * toast until the phone field holds at least 11 characters. Otherwise it records the clicked
 * position and redraws the grid.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;
import android.widget.AdapterView;

import cn.com.belvirio.activity.cash.adapter.TrafficGridAdapter;
import cn.com.belvirio.ui.DialogUtils;

class PhoneItemClickListener implements AdapterView.OnItemClickListener {

    final ExtractOrRechargeTrafficActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The length test already rejects empty text. Because of trim, spaces around the number do
        // not count toward the 11 characters.
        if ("".equals(activity.telInput.getText().toString()) || activity.telInput.getText().toString().trim().length() < 11)
        {
            DialogUtils.showLongToast(activity, "\u8BF7\u586B\u5199\u624B\u673A\u53F7\u7801");
        } else
        {
            // selectedPosition is static on TrafficGridAdapter, so every instance of that adapter
            // shares the choice; notifyDataSetChanged redraws the items so the new choice shows.
            TrafficGridAdapter.selectedPosition = position;
            activity.adapter.notifyDataSetChanged();
        }
    }

    PhoneItemClickListener(ExtractOrRechargeTrafficActivity activity) {
        this.activity = activity;
    }
}
