/*
 * Shows a street-level panorama at the coordinates passed in the intent extras "lon" and "lat",
 * using the panorama view in the layout. The map manager is kept on the application object and is
 * created only when absent, so later launches reuse it. Pause, resume and destroy are forwarded to
 * the view, each guarded against a missing view.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.TitleBar;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;

public class BaiduPanoramaActivity extends BaseActivity implements PanoramaViewListener {
	public PanoramaView panoramaView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidu_panorama);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton button = titleBar.getLeftButton();
		button.setImageResource(R.drawable.top_back);
		button.setOnClickListener(new BaiduPanoramaCancelListener(this));
		
		BMapApiDemoApp app = (BMapApiDemoApp) this.getApplication();
		// Created and initialised only when the application holds none yet; afterwards every
		// panorama screen shares that instance.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(app);
			app.mapManager.init(new BMapApiDemoApp.BMapInitListener());
		}
		
		Intent intent = getIntent();
		// A missing extra gives 0, so an intent without coordinates opens the panorama at 0, 0.
		Double lon = intent.getDoubleExtra("lon",0);
		Double lat = intent.getDoubleExtra("lat",0);
		
		panoramaView = (PanoramaView) this.findViewById(R.id.panorama);  
		panoramaView.setPanoramaLevel(5);
		panoramaView.setPanoramaViewListener(this);
		// Longitude comes first and latitude second, the reverse of the usual lat/lon order.
		panoramaView.setPanorama(lon,lat);  
		
	}
	@Override  
    protected void onPause() {  
        super.onPause();  
        // Returns early if the view was never assigned, so these lifecycle calls cannot
        // dereference null.
        if (panoramaView == null) {  
            return;  
        }  
        panoramaView.onPause();
    }  
      
    @Override  
    protected void onResume() {  
        super.onResume();  
        if (panoramaView == null) {  
            return;  
        }  
        panoramaView.onResume();
    }  
      
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
        if (panoramaView == null) {  
            return;  
        }  
        panoramaView.destroy();
    }  
	@Override
	public void onLoadPanoramaBegin() {
		
	}
	@Override
	public void onLoadPanoramaEnd(String result) {
		
	}
	@Override
	public void onLoadPanoramaError(String error) {
		
	}
}
