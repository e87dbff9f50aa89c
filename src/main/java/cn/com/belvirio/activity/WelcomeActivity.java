/*
 * Splash screen: it fades in the welcome image, marks the hour-room flag as shown, restores any
 * saved auto-login session into BaseActivity's static fields, and after two seconds runs
 * WelcomeTimerTask.
 */
package cn.com.belvirio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Timer;

public class WelcomeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.welcome);
		this.deviceId = NetworkUtils.getDeviceId(this);
		this.welcomeImage = (ImageView) findViewById(R.id.welcome_vip);
		// fade the image in over one second
		ObjectAnimator.ofFloat(this.welcomeImage, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L)
				.start();

		// The flag is written as true on every launch; commit writes it synchronously.
		SharedPreferences.Editor shared = getSharedPreferences(
				"SP_HOUR_ROOM",
				Context.MODE_PRIVATE).edit();
		shared.putBoolean("isHourRommShow", true);
		shared.commit();


		restoreSession();

		// java.util.Timer runs the task on its own background thread, not on the UI thread.
		new Timer().schedule(new WelcomeTimerTask(this), 2000L);

	}

	String deviceId;
	ImageView welcomeImage;
	boolean started = false;

	// Restores the auto-login session; drops the auto-login flag once the stored validity time has passed
	public void restoreSession() {
		SharedPreferences shared = getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);

		// Set before the early returns, so the device id is published even when no session is
		// saved.
		BaseActivity.deviceId = deviceId;
		if (shared.getString("SP_MEM_MEMNO", null) == null) {
			return;
		}
		if (!shared.contains("SP_MEM_ISAUTO_LOGIN")) {
			return;
		}
		if (!shared.getBoolean("SP_MEM_ISAUTO_LOGIN", false)) {
			return;
		}

		// The session is installed first and is taken back below if the stored validity time has
		// passed.
		BaseActivity.session = new UserSession(
			shared.getString("SP_MEM_MEMPHONE", null),
			shared.getString("SP_MEM_MEMNO", null),
			shared.getString("SP_MEM_PASSWORD", null)
		);

		// ValidityTime is in seconds. A missing value reads as 0 and so always counts as expired.
		// Example: with 1000 stored and a current time of 1500 s, the session is cleared and the
		// auto-login flag removed, while the other stored member fields stay.
		long validityTime = shared.getLong("ValidityTime", 0L);
		if (validityTime < ApiUtils.currentTimeMillis() / 1000L) {
			SharedPreferences sharedPreferences = getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
			BaseActivity.session = null;

			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove("SP_MEM_ISAUTO_LOGIN");
			editor.commit();
		}
	}
}
