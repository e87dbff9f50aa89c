// Stand-in for the Baidu panorama SDK's PanoramaViewListener.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
	void onLoadPanoramaBegin();

	void onLoadPanoramaEnd(String result);

	void onLoadPanoramaError(String error);
}
