/*
 * Sets the activity's refundType from the selected cabin's aircraft-type code, then starts
 * RefundRuleTask with the cabin code as its only argument.
 */
package cn.com.belvirio.activity.fight;

class BookingCheckRunnable implements Runnable {
    final BookingCheckClickListener owner;

    BookingCheckRunnable(final BookingCheckClickListener mowner) {
        owner = mowner;
    }

    @Override
    public void run() {
        // Only an exact match on this code gives 3; any other value, null included, gives 1.
        if ("0003500008"
                .equals(owner.activity.flight.cabin.acType)) {
            owner.activity.refundType = 3;
        } else {
            owner.activity.refundType = 1;
        }
        owner.activity.new RefundRuleTask().execute(new String[]{owner.activity.flight.cabin.code});
    }
}
