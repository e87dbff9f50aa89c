/*
 * Shows an info window for a tapped hotel marker, where the marker's z-index is the hotel's
 * position in activity.hotels. The window is lifted 47 pixels above the marker, and a popup with
 * the hotel's name, starting price and star level is inflated. InfoWindowImageCallback shows the
 * window after the image loads or fails, or at once when there is no image URL; taps on the window
 * go to InfoWindowClickListener.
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
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener2 implements BaiduMap.OnMarkerClickListener {

    final HotelLocMapActivity activity;

    MarkerClickListener2(HotelLocMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers with z-index -1 are ignored; returning false lets the map run its default click
        // handling.
        if (marker.getZIndex() == -1)
            return false;
        LatLng ll = marker.getPosition();
        // The lift is applied in screen pixels and converted back, so it looks the same at every
        // zoom level: a marker at screen y=500 gets its window anchored at y=453.
        Point p = activity.baiduMap.getProjection().toScreenLocation(ll);
        // lift the info window above the marker icon
        p.y -= 47;
        LatLng llInfo = activity.baiduMap.getProjection().fromScreenLocation(p);
        int index = marker.getZIndex();
        // The z-index is used as a list position, so a hotel marker whose z-index lies outside
        // activity.hotels makes get throw.
        HotelInfo hotel = activity.hotels.get(index);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindowClickListener(this);
        View view = activity.getLayoutInflater().inflate(R.layout.popview, null);
        TextView name = (TextView) view.findViewById(R.id.hotel_name);
        TextView price = (TextView) view.findViewById(R.id.hotel_price_map);
        name.setText(hotel.hotelName);
        // Double.parseDouble throws on a null or non-numeric price, so every hotel shown here
        // needs a numeric price string.
        price.setText((new StringBuilder())
                .append("\u00A5")
                        .append(NetworkUtils.formatMoney(Double.parseDouble
                                        (hotel.price)))
                        .append("起").toString
                ());
        // The stars are first reset with level 0, then set to the index that StarCodeUtils derives
        // from the hotel's star code.
        activity.setStarLevel(view, 0);
        activity.setStarLevel(view, StarCodeUtils.codeToIndex(hotel.starCode));
        ImageView image = (ImageView) view.findViewById(R.id.img_hotel_map);
        if (!TextUtils.isEmpty(hotel.imageUrl)) {
            String url = hotel.imageUrl;
            activity.imageLoader.displayImage(url, image, activity.options, new InfoWindowImageCallback(this, view, llInfo, listener));
            image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        } else {
            image.setImageResource(R.drawable.hotel_list_img_bg);
            // with no picture to wait for, the window shows at once
            new InfoWindowImageCallback(this, view, llInfo, listener).onLoadingComplete(null, image, null);
        }
        return true;
    }
}
