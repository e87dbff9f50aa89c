// Stand-in for the Baidu map SDK's TransitRouteResult.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
	final List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();

	public List<TransitRouteLine> getRouteLines() {
		return lines;
	}
}
