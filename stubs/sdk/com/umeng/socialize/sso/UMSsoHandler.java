// Stand-in for Umeng social's single-sign-on handler (not served by any registry). No platform
// client signs in here, so there is nothing to hand the result to.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
