// Stand-in for the Baidu map demo's OverlayManager: puts a set of markers on a BaiduMap and
// takes them off again.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap baiduMap;
	private final List<Marker> added = new ArrayList<Marker>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		for (OverlayOptions options : getOverlayOptions()) {
			added.add(baiduMap.addOverlay(options));
		}
	}

	public final void removeFromMap() {
		for (Marker m : added) {
			m.remove();
		}
		added.clear();
	}

	/** Centres the map on the first marker of the overlay. */
	public void zoomToSpan() {
		if (!added.isEmpty()) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(added.get(0).getPosition()));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return added.contains(marker);
	}
}
