// Stand-in for Baidu Frontia (not served by any registry): initialisation only.
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {
	private static Context appContext;

	public static void initFrontiaApplication(Context context) {
		appContext = context.getApplicationContext();
	}
}
