/*
 * Turns the filled marker view into a map info window once its picture has finished loading or
 * failed to load. When there is no picture at all, it is also called directly.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图展示点的图片加载监听器
 */
class HotelMarkerImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final HotelMarkerClickListener parent;
    private final View popview;
    private final LatLng infoPoint;
    private final InfoWindow.OnInfoWindowClickListener infoWindowListener;

    HotelMarkerImageLoadListener(HotelMarkerClickListener parent, View popview, LatLng infoPoint, InfoWindow.OnInfoWindowClickListener infoWindowListener) {
        this.parent = parent;
        this.popview = popview;
        this.infoPoint = infoPoint;
        this.infoWindowListener = infoWindowListener;
    }

    /**
     * fromView renders popview to a bitmap at this moment, so the window shows whatever the image
     * view holds now. infoPoint is already lifted above the marker, hence the offset of 0. The
     * window is stored on the activity, replacing any earlier one.
     */
    @Override
    public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
        //为弹出的InfoWindow添加点击事件
        parent.hotelQueryList.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popview), infoPoint, 0, infoWindowListener);
        //显示InfoWindow
        parent.hotelQueryList.baiduMap.showInfoWindow(parent.hotelQueryList.infoWindow);
    }

    /** A hotel whose picture does not load gets its window too, with the placeholder. */
    @Override
    public void onLoadingFailed(String imageUri, android.view.View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        onLoadingComplete(imageUri, view, null);
    }
}
