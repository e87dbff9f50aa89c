/*
 * Handler that fills the booking form's contact fields from the owning HotelBooking's contactName
 * and contactPhone when it gets message 0; it ignores every other message code.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.belvirio.utils.StringUtils;

class BookingHandler extends Handler {
    final HotelBooking owner;

    /**
     * The looper decides which thread handleMessage runs on, and since that method writes to
     * views, the looper must belong to the UI thread.
     */
    BookingHandler(HotelBooking hotelBooking, Looper looper) {
        super(looper);
        this.owner = hotelBooking;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch (msg.what) {
            case 0:
                owner.linkmanNameEdit.setText(owner.contactName);
                // A phone longer than 12 characters is passed to StringUtils.substringRange for
                // the range from index 3 up to its length and then trimmed; a shorter one is only
                // trimmed.
                if (owner.contactPhone.length() > 12) {
                    String str = StringUtils.substringRange(owner.contactPhone, 3, owner.contactPhone.length()).trim();
                    owner.linkmanPhoneEdit.setText(str);
                } else {
                    owner.linkmanPhoneEdit.setText(owner.contactPhone.trim());
                }
                break;
        }
    }
}
