/*
 * Shows the popup view built by MarkerClickListener2 as a map info window once the hotel picture
 * has loaded. The window is a snapshot of the whole popup view, not of the bitmap argument, so it
 * shows whatever the popup's views hold at that moment.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

class InfoWindowImageCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{

    final MarkerClickListener2 markerListener;
    private final View view;
    private final LatLng location;
    private final InfoWindow.OnInfoWindowClickListener listener;

    InfoWindowImageCallback(MarkerClickListener2 markerListener, View view, LatLng location, InfoWindow.OnInfoWindowClickListener listener)
    {
        this.markerListener = markerListener;
        this.view = view;
        this.location = location;
        this.listener = listener;

    }

    @Override
    public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
        // The new window replaces whatever activity.infoWindow held before it is shown. The y
        // offset of 0 puts it exactly at location, which MarkerClickListener2 has already lifted
        // above the marker.
        markerListener.activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(this.view), location, 0, listener);
        markerListener.activity.baiduMap.showInfoWindow(markerListener.activity.infoWindow);
    }

    /** A hotel whose picture does not load gets its window too, with the placeholder. */
    @Override
    public void onLoadingFailed(String imageUri, android.view.View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // A failed load passes null as the bitmap, and onLoadingComplete never reads that
        // argument.
        onLoadingComplete(imageUri, view, null);
    }
}
