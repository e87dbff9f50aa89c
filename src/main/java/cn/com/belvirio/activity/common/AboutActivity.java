/*
 * Shows the about screen. On creation it registers with the application's activity list, inflates
 * the layout, fills the version label and logs an analytics event. It closes from either the
 * title-bar back button or the hardware back key.
 */
package cn.com.belvirio.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {
	TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.about_main);
		initViews();
		MobclickAgent.onEvent(this, "about-count");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired with the lifecycle, so time spent on
		// this screen is tracked between them.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle("");

		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);

		leftButton.setOnClickListener(new AboutFinishListener(this));
		// The version name is read through NetworkUtils and written into the about_version label.
		String version = NetworkUtils.getVersionName(this);
		TextView v = (TextView) findViewById(R.id.about_version);
		v.setText("" + version);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity, and the key is still passed to the superclass, which can
			// handle it as well.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
