// Part of the Baidu map demo's route overlays stand-in: what the driving, transit and walking
// overlays share, a marker at each step's entrance, with the start and terminal icons the
// subclass gives.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

abstract class RouteOverlay<L extends RouteLine<? extends RouteStep>> extends OverlayManager {
	private L route;

	RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(L route) {
		this.route = route;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (route == null) {
			return options;
		}
		List<? extends RouteStep> steps = route.getAllStep();
		for (int i = 0; i < steps.size(); i++) {
			BitmapDescriptor icon = i == 0 ? getStartMarker() : i == steps.size() - 1 ? getTerminalMarker() : null;
			options.add(new MarkerOptions().position(steps.get(i).getEntrace().getLocation()).icon(icon));
		}
		return options;
	}
}
