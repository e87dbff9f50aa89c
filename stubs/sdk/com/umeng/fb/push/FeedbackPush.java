// Stand-in for Umeng's feedback push SDK (not served by any registry): it only keeps its settings.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
	private static FeedbackPush instance;
	private boolean initialised;

	private FeedbackPush() {
	}

	public static synchronized FeedbackPush getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackPush();
		}
		return instance;
	}

	public void init(boolean debug) {
		initialised = true;
	}
}
