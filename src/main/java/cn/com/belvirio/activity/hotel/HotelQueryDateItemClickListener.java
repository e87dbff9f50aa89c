/*
 * Handles a tap on a hotel list row. If the check-in date has passed, the dates are moved to today
 * and tomorrow and the current search reruns. Otherwise the room type screen opens for the tapped
 * hotel. A network warning toast follows in both cases, after the action.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 列表子项点击监听器
 */
class HotelQueryDateItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HotelQueryList.NearSearchTask owner;

    HotelQueryDateItemClickListener(HotelQueryList.NearSearchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendarDate = new GregorianCalendar();// 获取当前日
        String currentdate = sdf.format(calendarDate.getTime());
        // Both branches read and write inputCondition, whatever the query mode is.
        if (NetworkUtils.isDateExpired(
                owner.hotelQueryList.inputCondition.checkInDate, "yyyy-MM-dd")) {
            // 入住日期赋值
            owner.hotelQueryList.inputCondition.checkInDate = currentdate;
            // 离开日期赋值(下一天)
            owner.hotelQueryList.inputCondition.checkOutDate = NetworkUtils.formatDate(calendarDate.getTime(),
                    "yyyy-MM-dd", 1);
            // The rerun rereads the activity's launch intent. Mode 1 reruns the keyword search.
            // Mode 2 resets sortCode to "3", reruns the nearby search and shows the current
            // address. Other modes rerun nothing, though the dates have already changed.
            Intent intent = owner.hotelQueryList.getIntent();
            switch (owner.hotelQueryList.queryMode) {
                case 1:
                    owner.hotelQueryList.readInputIntent(intent);
                    owner.hotelQueryList.searchInput();
                    break;
                case 2:
                    owner.hotelQueryList.readNearIntent(intent);
                    owner.hotelQueryList.sortCode = "3";
                    owner.hotelQueryList.searchNear();
                    owner.hotelQueryList.showCurrentAddress();
                    break;
            }
        } else {
            // 跳转到房型列表
            Intent intent = new Intent(HotelQueryList.getContext(),
                    RoomTypeActivity.class);
            intent.putExtra("InputSubQueryCondition",
                    owner.hotelQueryList.inputCondition);
            intent.putExtra("INTENT_REQUEST_KEY", 2);
            intent.putExtra("HotelBaseList",
                    owner.hotelQueryList.hotelAdapter.hotels);
            // The index is position minus one, so tapping position 3 sends index 2.
            intent.putExtra("HotelBaseList_Item_Index", position - 1);
            // The intent is built first but only started when the index lies inside the adapter's
            // list. With 2 hotels, position 3 gives index 2, 2 <= 2 holds, and a toast asks for
            // another hotel instead.
            if (owner.hotelQueryList.hotelAdapter.hotels.size() <= position - 1) {
                Toast.makeText(HotelQueryList.getContext(), "请选择其他酒店", Toast.LENGTH_LONG).show();
            } else {
                HotelQueryList.getContext().startActivity(intent);
            }
        }
        // 网络监测
        if (!NetworkUtils.isNetworkAvailable(HotelQueryList.getContext())) {
            // This check runs after the tap has been handled, so it only warns and blocks nothing.
            DialogUtils.showToastRes(HotelQueryList.getContext(), R.string.network_info);
        }
    }
}
