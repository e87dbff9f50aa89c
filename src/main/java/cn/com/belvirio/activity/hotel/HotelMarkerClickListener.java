/*
 * Opens an info window above a tapped hotel marker. The marker's z-index doubles as the hotel's
 * index into hotelList, except the reserved value 10000, which gets no window. The anchor is
 * lifted 47 screen pixels above the marker. The window view is inflated and filled with name,
 * price, star level and picture. HotelMarkerImageLoadListener then builds and shows the window
 * once the picture is settled, and HotelMapInfoWindowClickListener handles taps on it.
 */
package cn.com.belvirio.activity.hotel;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * 标记点击监听器
 */
class HotelMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final HotelQueryList hotelQueryList;

    HotelMarkerClickListener(final HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false for the reserved marker leaves the tap to the map's default handling.
        if (marker.getZIndex() == 10000) {
            // 该标记不弹出信息窗
            return false;
        } else {
            // 获取标记位置
            final LatLng position = marker.getPosition();
            // 获得标记所在屏幕位置
            Point point = hotelQueryList.baiduMap.getProjection().toScreenLocation(position);
            // 调整显示位置
            point.y -= 47;
            // 获得调整后所在地理位置
            LatLng infoPoint = hotelQueryList.baiduMap.getProjection().fromScreenLocation(point);
            // 用来响应信息窗点击事件的监听器
            HotelMapInfoWindowClickListener infoWindowListener = new HotelMapInfoWindowClickListener(this, marker);
            // 信息窗视图
            final View popview = hotelQueryList.getLayoutInflater().inflate(R.layout.popview, null);
            // 基本信息
            TextView tv_hotel_name = (TextView) popview.findViewById(R.id.hotel_name);
            TextView tv_hotel_price = (TextView) popview.findViewById(R.id.hotel_price_map);
            // 获取当前记录所在集合的下标
            int itemIndex = marker.getZIndex();
            // An index outside hotelList throws here, so every marker other than the reserved one
            // needs a z-index that matches its hotel's position.
            HotelInfo hotel = hotelQueryList.hotelList.get(itemIndex);
            tv_hotel_name.setText(hotel.hotelName);
            // price must parse as a double. A non-numeric string throws NumberFormatException and
            // null throws NullPointerException, both before any window appears.
            tv_hotel_price.setText("¥" + NetworkUtils.formatMoney((Double.parseDouble(hotel.price))) + "起");
            // 设置星级
            hotelQueryList.setStarLevel(popview, 0);
            hotelQueryList.setStarLevel(popview, StarCodeUtils.codeToIndex(hotel.starCode));

            ImageView img_hotel = (ImageView) popview.findViewById(R.id.img_hotel_map);
            // 图片的加载
            if (!TextUtils.isEmpty(hotel.imageUrl)) {
                String s = hotel.imageUrl;
                // The info window is built and shown by this listener once the picture is in, and
                // uses infoPoint and the click listener created above.
                hotelQueryList.imageLoader.displayImage(s, img_hotel, hotelQueryList.options, new HotelMarkerImageLoadListener(this, popview, infoPoint, infoWindowListener));
                img_hotel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                img_hotel.setImageResource(R.drawable.hotel_list_img_bg);
                // with no picture to wait for, the window shows at once
                new HotelMarkerImageLoadListener(this, popview, infoPoint, infoWindowListener).onLoadingComplete(null, img_hotel, null);
            }
        }
        // Returning true consumes the tap, so the map does not also handle it.
        return true;
    }
}
