// Stand-in for the Baidu map SDK's initialiser (a renderer, not rebuilt).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static boolean initialised;

	public static void initialize(Context context) {
		initialised = true;
	}
}
