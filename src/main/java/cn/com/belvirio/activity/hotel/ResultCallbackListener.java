/*
 * String callback for the order submission task that moves the returned message onto the booking
 * screen's UI thread, where an ErrorMessageRunnable shows it in a failure dialog.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.common.StringResultCallback;

class ResultCallbackListener implements StringResultCallback
    {
        final HotelBooking.SubmitOrderTask owner;

        ResultCallbackListener(HotelBooking.SubmitOrderTask owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(String message) {
            owner.hotelBooking.runOnUiThread(new ErrorMessageRunnable(this, message));
        }
    }
