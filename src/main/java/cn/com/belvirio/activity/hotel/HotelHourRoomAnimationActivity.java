/*
 * Shows the hourly-room animation screen. On creation it stores false under isHourRommShow in the
 * SP_HOUR_ROOM preferences and schedules two one-shot timer tasks, one after 700 ms and one after
 * 2000 ms. onDestroy cancels both timers so that neither task runs after the screen is gone.
 */
package cn.com.belvirio.activity.hotel;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;

import java.util.Timer;

public class HotelHourRoomAnimationActivity extends BaseActivity {
	ImageView closeImage;

	MediaPlayer player;

	Timer t;
	Timer t2;
	
	// 查询条件
	HotelSearchCondition inputCondition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_hour_room_animation_layout);
		inputCondition=(HotelSearchCondition) getIntent().getSerializableExtra("InputSubQueryCondition");
		closeImage = (ImageView) findViewById(R.id.iv_hour_close);

		t = new Timer();
		t2 = new Timer();
		SharedPreferences sp = getSharedPreferences("SP_HOUR_ROOM",
				MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean("isHourRommShow", false);
		// commit writes synchronously, so the flag is stored before the timers are scheduled.
		e.commit();
		t.schedule(new AnimationTimerTask(this), 2000);
		t2.schedule(new AnimationTimerTask2(this), 700);
	}
	
	@Override
	protected void onDestroy() {
		if (t != null) {
			t.cancel();
		}
		if (t2 != null) {
			t2.cancel();
		}
		super.onDestroy();
	}

	private void playSound() {
		player = MediaPlayer.create(this, R.raw.hour_shake);
		player.start();
		// A new player is created on each call, and releasing it is left to the completion
		// listener set here.
		player.setOnCompletionListener(new PlayerReleaseListener(this));
	}
}
