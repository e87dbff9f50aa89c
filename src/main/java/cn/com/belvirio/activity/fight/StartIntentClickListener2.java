package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class StartIntentClickListener2 implements View.OnClickListener {
    private final Intent intent;

    final TicketBookOrderSucessActivity activity;

    StartIntentClickListener2(
            TicketBookOrderSucessActivity ticketbookordersucessactivity, Intent intent1) {
        activity = ticketbookordersucessactivity;
        intent = intent1;
    }

    @Override
    public void onClick(View view) {
        // Any exception from starting the intent, such as no handler or a missing permission, is
        // logged and the tap does nothing else.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.w("StartIntentClickListener2", "Unable to start activity for " + intent, e);
        }

    }
}
