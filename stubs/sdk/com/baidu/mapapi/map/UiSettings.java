// Stand-in for the Baidu map SDK's UiSettings: which gestures the map accepts.
package com.baidu.mapapi.map;

public class UiSettings {
	boolean zoom = true, scroll = true, rotate = true, overlook = true, compass = true;

	public void setZoomGesturesEnabled(boolean enabled) {
		zoom = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scroll = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlook = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}
}
