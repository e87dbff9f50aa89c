// Stand-in for the Baidu map SDK's MapPoi (a labelled point of the base map).
package com.baidu.mapapi.map;

public class MapPoi {
}
