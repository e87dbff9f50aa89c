// Stand-in for Umeng social's Yixin callback screen (not served by any registry): with no Yixin
// client to answer, it closes at once.
package com.umeng.socialize.controller.activity;

import android.app.Activity;
import android.os.Bundle;

public class YXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
