// Stand-in for Umeng social's WeChat callback screen (not served by any registry): with no
// WeChat client to answer, it closes at once.
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
