// Stand-in for Umeng's feedback SDK (not served by any registry): there is no conversation
// screen to open, so nothing happens.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
