// Stand-in for the Baidu map manager (a renderer, not rebuilt): init always succeeds.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}
}
