// Stand-in for the Baidu map SDK's WalkingRouteResult.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
	final List<WalkingRouteLine> lines = new ArrayList<WalkingRouteLine>();

	public List<WalkingRouteLine> getRouteLines() {
		return lines;
	}
}
