// Stand-in for Umeng social's share settings (not served by any registry): no single-sign-on
// handler is registered for any request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
