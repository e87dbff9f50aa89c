/*
 * Click handler for the booking-success screen that opens the main screen, closes the success
 * screen and records an analytics event.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

import com.umeng.analytics.MobclickAgent;

class BackToHomeListener implements View.OnClickListener{
    final HotelBookSuccess owner;

    BackToHomeListener( HotelBookSuccess owner ){
        this.owner = owner;
    }

	@Override
	public void onClick( View v ) {
		Intent mainIntent = new Intent(owner, MainActivity.class);
		// Calling finish() after startActivity removes the success screen from the back stack, so
		// Back from the main screen does not reopen it.
		owner.startActivity(mainIntent);
		owner.finish();
        MobclickAgent.onEvent(owner, "back-to-root-count");
	}
}
