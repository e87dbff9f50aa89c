// Stand-in for the Baidu map manager's listener (a renderer, not rebuilt).
package com.baidu.lbsapi;

public interface MKGeneralListener {
	void onGetPermissionState(int error);
}
