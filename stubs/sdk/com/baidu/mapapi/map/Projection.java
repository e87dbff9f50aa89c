// Stand-in for the Baidu map SDK's Projection: converts map points to screen pixels and back
// around the map's centre, 256 pixels per degree at zoom 0, doubling with each zoom level.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double scale() {
		return 256 * Math.pow(2, map.status.zoom) / 360;
	}

	public Point toScreenLocation(LatLng point) {
		LatLng c = map.status.target;
		return new Point((int) Math.round((point.longitude - c.longitude) * scale()),
				(int) Math.round((c.latitude - point.latitude) * scale()));
	}

	public LatLng fromScreenLocation(Point p) {
		LatLng c = map.status.target;
		return new LatLng(c.latitude - p.y / scale(), c.longitude + p.x / scale());
	}
}
