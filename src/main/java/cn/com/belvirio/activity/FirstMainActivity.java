/*
 * Help overlay that draws its layout at 178 of 255 background alpha, records in the "FirstMain"
 * preferences that it has been shown, and hands clicks on the background to FinishOnClickListener.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

public class FirstMainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_main);
		TravelApplication.getInstance().addActivity(this);
		MobclickAgent.onEvent(this,"FirstMainActivity");
		LinearLayout layout = (LinearLayout) findViewById(R.id.first_main_bg);
		layout.getBackground().setAlpha(178);

		// 记录帮助页已显示过
		SharedPreferences.Editor editor = getSharedPreferences(
				"FirstMain", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("isFirst", true);
		// commit writes synchronously, so the flag is saved before the page can be closed.
		editor.commit();

		layout.setOnClickListener(new FinishOnClickListener(this));
	}

}
