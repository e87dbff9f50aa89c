// Stand-in for the Baidu map SDK's Marker: an overlay placed on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	final BaiduMap map;
	final LatLng position;
	final BitmapDescriptor icon;
	final int zIndex;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, int zIndex) {
		this.map = map;
		this.position = position;
		this.icon = icon;
		this.zIndex = zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getZIndex() {
		return zIndex;
	}

	public void remove() {
		map.markers.remove(this);
	}
}
