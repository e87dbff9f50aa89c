// Stand-in for the Baidu map SDK's RouteStep: one leg of a route line.
package com.baidu.mapapi.search.core;

public class RouteStep {
	protected RouteNode entrance;
	protected String instructions;

	public RouteNode getEntrace() {
		return entrance;
	}

	public String getInstructions() {
		return instructions;
	}
}
