// Stand-in for the Baidu map SDK's MyLocationConfiguration.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

	final LocationMode mode;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.mode = mode;
	}
}
