/*
 * Moves the nearby search to a long-pressed map point and drops every filter. The stored filter
 * selections, the in-memory selection indexes, the filter codes in the keyword condition and the
 * activity's own filter codes are all reset before the map pans to the point. This method calls no
 * search itself; it only changes state and moves the map.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图长按监听器
 */
class HotelMapLongClickListener2 implements BaiduMap.OnMapLongClickListener {
    final HotelQueryList hotelQueryList;

    HotelMapLongClickListener2(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    /**
     * 地图长按事件监听回调函数
     *
     * @param point 长按的地理坐标
     */
    @Override
    public void onMapLongClick(LatLng point) {
        hotelQueryList.vibrate();// 震动
        hotelQueryList.hasMapPoints = true;
        // The saved selections are zeroed under the same keys as the in-memory indexes set just
        // below, so both stay in step; commit writes synchronously before the method goes on.
        SharedPreferences spPref = hotelQueryList.getSharedPreferences("HotelFilterSelectedItem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spPref.edit();
        editor.putInt("HotelFilterSelectedPrice", 0);
        editor.putInt("HotelFilterSelectedStar", 0);
        editor.putInt("HotelFilterSelectedBrand", 0);
        editor.putInt("HotelFilterSelectedStyle", 0);
        editor.putInt("HotelFilterSelectedTheme", 0);
        editor.commit();
        hotelQueryList.selectedPriceIndex = 0; //默认的下标
        hotelQueryList.selectedStarIndex = 0;
        hotelQueryList.selectedBrandIndex = 0;
        hotelQueryList.selectedStyleIndex = 0;
        hotelQueryList.selectedThemeIndex = 0;
        // The sort selection is reset together with the filters, alongside sortCode "3" further
        // down.
        hotelQueryList.sortSelected = 8;
        // 地图长按时清空入住类型的搜索条件
        if (hotelQueryList.inputCondition != null) {
            hotelQueryList.inputCondition.brandCode = "";
            hotelQueryList.inputCondition.starCodes = "";
            hotelQueryList.inputCondition.priceRange = "";
            hotelQueryList.inputCondition.styleCode = "";
            hotelQueryList.inputCondition.themeCode = "";
        }
        // 搜索条件
        hotelQueryList.priceCode = "";// 价格
        hotelQueryList.starCodes = "";// 星级
        hotelQueryList.brandCode = "";// 品牌
        hotelQueryList.styleCode = "";// 风格
        hotelQueryList.themeCode = "";// 主题
        hotelQueryList.sortCode = "3";// 排序
        // A non-null targetPoint later makes HotelQueryToggleClickListener search around the
        // current location instead of rerunning the keyword condition from the launch intent.
        hotelQueryList.targetPoint = point;
        // 移动到新的点
        hotelQueryList.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(hotelQueryList.targetPoint));
        // 记录中心点位置
        hotelQueryList.centerPoint = point;
    }
}
