package cn.com.belvirio.activity.fight;

import android.content.Intent;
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
        // swallowed and the tap does nothing.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }
}
