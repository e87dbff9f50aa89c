/*
 * Dialog click handler that stores the chosen arrival range, splits it at the hyphen into trimmed
 * start and end times and refreshes the guarantee display.
 */
package cn.com.belvirio.activity.hotel;

import android.content.DialogInterface;

class DateRangeSelectListener implements DialogInterface.OnClickListener {
    final HotelBooking hotelBooking;
    private final String[] options;

    DateRangeSelectListener(HotelBooking hotelBooking, String[] options) {
        this.hotelBooking = hotelBooking;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        hotelBooking.arrivalTimeText = options[which];
        // An option without a hyphen throws at timePair[1].
        String[] timePair = hotelBooking.arrivalTimeText.split("-");
        hotelBooking.arrivalStartTime = timePair[0].trim();
        hotelBooking.arrivalEndTime = timePair[1].trim();
        hotelBooking.refreshGuaranteeUi();
    }
}
