/*
 * Shows a half-transparent first-run hint over the room type list. It logs an analytics event,
 * stores isFirst as true in the RoomtypeFirstMain preferences as soon as it opens, and hands taps
 * on the overlay to a listener.
 */
package cn.com.belvirio.activity.hotel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;

import com.umeng.analytics.MobclickAgent;

/**
 * 房型列表第一次打开界面，提示功能
 */
public class RoomTypeFirstActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomtype_first);
		TravelApplication.getInstance().addActivity(this);
		
		ImageView t5 = (ImageView) findViewById(R.id.img3);
		
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.roomtype_first);
		// An alpha of 178 out of 255 leaves the background about 70% opaque.
		layout.getBackground().setAlpha(178);

		MobclickAgent.onEvent(this, "roomtypefirstactivity");
		
		SharedPreferences spf = getSharedPreferences("RoomtypeFirstMain", MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// The flag is written on open, before any tap, so the hint counts as seen even if the user
		// leaves another way.
		editor.putBoolean("isFirst", true);
		editor.commit();
		
		layout.setOnClickListener(new RoomTypeFirstCloseListener(this));
	}
	
	@Override
	protected void onResume()
	{
		// The analytics onResume and onPause calls are paired so that time on this screen is
		// recorded.
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		MobclickAgent.onPause(this);
		super.onPause();
	}

}
