/*
 * Handles a tap on a hotel row's icon in HotelCollectionAdapter. When arrowMode is 2 it toggles
 * the hotel's favourite state, and otherwise it opens RoomTypeActivity for that hotel. Without a
 * network it shows a toast and does nothing else.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class CollectClickListener2 implements View.OnClickListener {
	private final CommentResult hotel;
	private final ImageView     collectIcon;
	private final int           position;
	private final HotelSearchCondition queryCondition;
	final HotelCollectionAdapter adapter;

	CollectClickListener2(HotelCollectionAdapter adapter,
			CommentResult hotel, ImageView collectIcon,HotelSearchCondition queryCondition ,int position) {
		this.adapter = adapter;
		this.hotel = hotel;
		this.collectIcon = collectIcon;
		this.queryCondition = queryCondition;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(adapter.activity)) {
			DialogUtils.showToastRes(adapter.activity, R.string.network_info);
			return;
		}

		if(adapter.arrowMode==2){
			if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
				// isUsed is flipped and the icon redrawn right after the task is started, without
				// waiting for its result, so the screen shows the new state at once. "1" means
				// collected, and any other value is treated as not collected.
				if ("1".equals(hotel.isUsed)) {
					adapter.new CancelCollectTask().execute(hotel);
					hotel.isUsed = "0";
					collectIcon.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.collect_icon));
					// Refreshes the static adapter held by OfentHotelActivity so that screen's
					// list reflects the changed isUsed value.
					OfentHotelActivity.oftenAdapter.notifyDataSetChanged();
				} else {
					adapter.new CollectTask().execute(hotel);
					hotel.isUsed = "1";
					collectIcon.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.collect_icon_on));
					OfentHotelActivity.oftenAdapter.notifyDataSetChanged();
				}
			} else {
				DialogUtils.showLongToast(adapter.activity, "请检查网络是否异常！");
			}
		}else{
			Intent intent=new Intent(adapter.activity,RoomTypeActivity.class);
			intent.putExtra("InputSubQueryCondition", queryCondition);
			// Passes request key 4 and the row position alongside the search condition.
			intent.putExtra("INTENT_REQUEST_KEY", 4);
			intent.putExtra("HotelBaseList_Item_Index", position);
			adapter.activity.startActivity(intent);
		}
	}
}
