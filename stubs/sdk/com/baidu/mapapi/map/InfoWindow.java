// Stand-in for the Baidu map SDK's InfoWindow: a view shown above a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final BitmapDescriptor view;
	final LatLng position;
	final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
		this.listener = listener;
	}

	public InfoWindow(android.view.View view, LatLng position, int yOffset) {
		this(BitmapDescriptorFactory.fromView(view), position, yOffset, null);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
