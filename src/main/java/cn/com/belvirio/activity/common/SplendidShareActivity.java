/*
 * Shows a fixed share page inside a WebView, with a back button in the title bar. initView runs
 * from onCreate after the layout is set; it wires the back button to SplendidShareBackListener,
 * configures zooming and loads the page.
 */
package cn.com.belvirio.activity.common;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.TitleBar;

public class SplendidShareActivity extends BaseActivity {

	TitleBar titleBar;
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splendid_main_web);
		initView();
	}
	
	private void initView(){
		titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton btnLeft = titleBar.getLeftButton();
		btnLeft.setImageResource(R.drawable.top_back);
		btnLeft.setOnClickListener(new SplendidShareBackListener(this));
		webView = (WebView) findViewById(R.id.wv_splendid);
 		// Zoom is enabled with built-in controls, the default zoom is set to CLOSE and the initial
 		// scale to 100 percent, so the page opens unscaled.
 		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
 		webView.getSettings().setSupportZoom(true);
 		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
 		webView.setInitialScale(100);
 		webView.loadUrl("http://share.example/special/appAndroid.html");

		
		
	}

}
