/*
 * Toggles a hotel's favorite state when its icon is tapped. With no network it shows a toast and
 * changes nothing. Otherwise it starts the matching background task on the owning
 * HotelCollectionAdapter, flips the hotel's isUsed flag between "1" and "0" and swaps the icon
 * drawable. The flag and icon change right away, without waiting for the task's result.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class CollectClickListener implements View.OnClickListener {
    final HotelCollectionAdapter owner;
    private final CommentResult hotel;
    private final ImageView icon;

    CollectClickListener(HotelCollectionAdapter owner, CommentResult hotel, ImageView imageView) {
        this.owner = owner;
        this.hotel = hotel;
        this.icon = imageView;
    }
    // click event
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
            DialogUtils.showToastRes(owner.activity, R.string.network_info);
        } else {
            boolean connected = NetworkUtils.isNetworkAvailable(owner.activity);
            if (connected) {
                if ("1".equals(hotel.isUsed)) {
                    // The owner.new syntax is needed because CancelCollectTask is an inner class
                    // of the adapter and uses its activity.
                    owner.new CancelCollectTask().execute(hotel);
                    hotel.isUsed = "0";
                    icon.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.collect_icon));
                    // Refreshes the list held in the static OfentHotelActivity.oftenAdapter, so
                    // rows rebuilt later read the new isUsed value.
                    OfentHotelActivity.oftenAdapter.notifyDataSetChanged();
                } else {
                    owner.new CollectTask().execute(hotel);
                    hotel.isUsed = "1";
                    icon.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.collect_icon_on));
                    OfentHotelActivity.oftenAdapter.notifyDataSetChanged();
                }
            } else {
                DialogUtils.showLongToast(owner.activity, "请检查网络是否异常！");
            }
        }
    }
}
