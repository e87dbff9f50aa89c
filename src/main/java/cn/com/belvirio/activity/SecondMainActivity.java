/*
 * Help overlay with two variants chosen by the "type" extra. Each variant writes isFirst=false to
 * its own preferences file and shows one of the two images. showOnFirstRun launches the main-page
 * variant only while SP_IS_SHOW_HELP2 still reads true. Once that variant has run, later calls
 * start nothing.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class SecondMainActivity extends BaseActivity {

	ImageView helpImage2, helpImage3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_main);
		TravelApplication.getInstance().addActivity(this);
		MobclickAgent.onEvent(this,"SecondMainActivity");
		helpImage2 = (ImageView) findViewById(R.id.img2);
		helpImage3 = (ImageView) findViewById(R.id.img3);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.second_main_bg);
		// 设置背景透明度 0-255
		layout.getBackground().setAlpha(178);
		// The extra may be absent and overwrite the "" default with null; "mainActivity".equals
		// then takes the else branch.
		entryType = getIntent().getStringExtra("type");
		if ("mainActivity".equals(entryType)) {
			// 记录帮助页已显示过
			SharedPreferences.Editor editor = getSharedPreferences("SP_IS_SHOW_HELP2",
					Activity.MODE_PRIVATE).edit();
			editor.putBoolean("isFirst", false);
			editor.commit();
			helpImage3.setVisibility(View.VISIBLE);
			helpImage2.setVisibility(View.GONE);
		} else {
			// Any type other than mainActivity, including none, marks the flight booking help as
			// seen.
			SharedPreferences.Editor editor = getSharedPreferences("FIRSTCOMEINFIGHTBOOKING", Activity.MODE_PRIVATE)
					.edit();
			editor.putBoolean("isFirst", false);
			editor.commit();
			helpImage2.setVisibility(View.VISIBLE);
			helpImage3.setVisibility(View.GONE);
		}
		layout.setOnClickListener(new SecondActivityCloseListener(this));
	}

	private String entryType = "";

	/** 首次进入主页时显示帮助页 */
	static void showOnFirstRun(MainActivity activity) {
		if (activity.getSharedPreferences("SP_IS_SHOW_HELP2", Activity.MODE_PRIVATE).getBoolean("isFirst", true)) {
			Intent intent = new Intent(activity, SecondMainActivity.class);
			intent.putExtra("type", "mainActivity");
			activity.startActivity(intent);
		}
	}
}
