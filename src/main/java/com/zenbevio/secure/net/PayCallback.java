/*
 * Contract between HttpTask and the calling screens. parseResponse runs on the background thread,
 * and the other three methods run on the main thread after the request finishes.
 */
package com.zenbevio.secure.net;

import org.json.JSONObject;

/**
 * 网络请求回调接口 用于衔接 HttpTask 与 调用数据请求的其他各个交易模块
 */
public interface PayCallback {

	public JSONObject parseResponse(String response);
	
    public void onSuccess(JSONObject responses);

    public void onFailure(JSONObject responses);

    public void onRelogin(JSONObject responses);
}
