/*
 * Leave handler for the booking screen. If registerOk is false it only closes the screen. If
 * registerOk is true it opens HotelDetailActivity first and then closes.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

class FinishOrDetailListener implements View.OnClickListener {
    final HotelBooking owner;

    FinishOrDetailListener( HotelBooking owner )
    {
        this.owner = owner;
    }

    public void onClick( View v )
    {
        if (!owner.registerOk){
            owner.finish();
        } else {
            Intent intent = new Intent(owner, HotelDetailActivity.class);
            owner.startActivity(intent);
            owner.finish();
        }
    }
}
