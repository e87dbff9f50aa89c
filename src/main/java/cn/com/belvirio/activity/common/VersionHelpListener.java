/*
 * Final intro-page button: stores the app's current versionName under SP_IS_SHOW_HELP2 in the
 * preferences file of the same name, then moves to the main screen through jumpToMain.
 */
package cn.com.belvirio.activity.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

class VersionHelpListener implements View.OnClickListener {
	final NewersProductionActivity.SplashPagerAdapter parentListener;

	VersionHelpListener(NewersProductionActivity.SplashPagerAdapter parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sp = parentListener.activity.getSharedPreferences("SP_IS_SHOW_HELP2", Context.MODE_PRIVATE);
		PackageInfo pi = null;
		try {
			pi = parentListener.activity.getPackageManager().getPackageInfo(parentListener.activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor e = sp.edit();
		if (pi != null) {
			e.putString("SP_IS_SHOW_HELP2", pi.versionName);
		}
		e.commit();
		parentListener.activity.jumpToMain();
	}
}
