// Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request (0 paid, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
