/*
 * Runs when a deletion is confirmed. It removes the customer from contactStore by passengerKey,
 * then finishes the screen with RESULT_OK and an intent that carries a Delete flag set to true and
 * the deleted customer object.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DeleteConfirmClickListener2 implements DialogInterface.OnClickListener {

    final DeleteConfirmClickListener confirmListener;

    DeleteConfirmClickListener2(DeleteConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmListener.activity.contactStore.deleteById(confirmListener.activity.customer.passengerKey);
        Intent intent = new Intent();
        intent.putExtra("Delete", true);
        // The customer object still travels back in the result after its stored record is deleted.
        intent.putExtra("deletecustomer", confirmListener.activity.customer);
        confirmListener.activity.setResult(Activity.RESULT_OK, intent);
        confirmListener.activity.finish();
    }
}
