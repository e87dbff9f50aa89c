/*
 * Click handler that closes the AddCustomerActivity it was given and returns to the screen beneath
 * it.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AddCustomerActivity activity;

    FinishClickListener( AddCustomerActivity activity )
    {
        this.activity = activity;
    }

    public void onClick( View v )
    {
        activity.finish();
    }
}
