// Stand-in for the Baidu panorama SDK's PanoramaView: a plain view; with no panorama service
// to load from, setPanorama reports an error to the listener.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
	private PanoramaViewListener listener;

	public PanoramaView(Context context) {
		super(context);
	}

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPanoramaViewListener(PanoramaViewListener listener) {
		this.listener = listener;
	}

	public void setPanoramaLevel(int level) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void setPanorama(double longitude, double latitude) {
		if (listener != null) {
			listener.onLoadPanoramaBegin();
			listener.onLoadPanoramaError("no panorama service");
		}
	}
}
