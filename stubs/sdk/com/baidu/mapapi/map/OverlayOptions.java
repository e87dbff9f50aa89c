// Stand-in for the Baidu map SDK's OverlayOptions: what an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Marker build(BaiduMap map);
}
