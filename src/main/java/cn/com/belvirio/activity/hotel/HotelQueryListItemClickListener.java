/*
 * Handles a tap on a hotel row in the search results. When the condition's check-in day lies
 * before today, the dates move to today and tomorrow and the search of the current mode reruns.
 * Otherwise the detail screen opens for the tapped hotel. A network warning toast follows either
 * way.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.adapter.HotelListAdapter2;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表子项点击监听器
 */
class HotelQueryListItemClickListener implements AdapterView.OnItemClickListener {
    final HotelQueryList.HotelSearchTask owner;
    HotelListAdapter2 hotelListAdapter;

    HotelQueryListItemClickListener(HotelQueryList.HotelSearchTask owner, HotelSearchCondition inputCondition) {
        this.owner = owner;
        this.condition = inputCondition;
        this.hotelListAdapter = new HotelListAdapter2();
    }

    /**
     * The search condition this listener checks and forwards; it is changed in place when the
     * dates are reset.
     */
    private final HotelSearchCondition condition;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDay = new Date();
        String today = sdf.format(nowDay);
        // 判断日期是不是在当前日期之前
        try {
            // Both sides go through the same yyyy-MM-dd format, so only the day counts, and a
            // check-in equal to today opens the details. An unparseable check-in lands in the
            // catch, so nothing opens and no search runs.
            if (sdf.parse(condition.checkInDate).before(sdf.parse(today))) {

                // 入住日期赋值
                condition.checkInDate = today;
                // 离开日期赋值(下一天)
                condition.checkOutDate = NetworkUtils
                        .formatDate(nowDay, "yyyy-MM-dd", 1);
                // The nearby condition also gets the new dates: the new check-in as checkInText
                // and the new check-out date.
                owner.hotelQueryList.nearCondition.checkInText = condition.checkInDate;
                owner.hotelQueryList.nearCondition.checkOutDate = condition.checkOutDate;
                Intent intent = owner.hotelQueryList.getIntent();
                // Mode 1 reruns the keyword search. Mode 2 resets sortCode to "3" before the
                // nearby search and shows the current address. Any other mode does neither.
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
                // 转到酒店详情
                Intent intent = new Intent(HotelQueryList.getContext(),
                        HotelDetailActivity.class);
                intent.putExtra("InputSubQueryCondition", condition);
                intent.putExtra("INTENT_REQUEST_KEY", 2);
                intent.putExtra("HotelBaseList",
                        owner.hotelQueryList.hotelAdapter.hotels);
                // The index is position minus one, pointing into the adapter's hotels list, which
                // is sent whole under HotelBaseList.
                intent.putExtra("HotelBaseList_Item_Index", position - 1);
                HotelQueryList.getContext().startActivity(intent);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 网络监测
        if (!NetworkUtils.isNetworkAvailable(HotelQueryList.getContext())) {
            DialogUtils.showToastRes(HotelQueryList.getContext(), R.string.network_info);
        }
    }
}
