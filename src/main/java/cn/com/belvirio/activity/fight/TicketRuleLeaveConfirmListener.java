/*
 * Confirm action for the leave dialog opened by TicketRuleLeaveListener: through that listener it
 * reaches the ticket-rule activity, starts the main activity, and then finishes the ticket-rule
 * screen.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class TicketRuleLeaveConfirmListener implements View.OnClickListener {
    final TicketRuleLeaveListener ticketRuleListener;

    TicketRuleLeaveConfirmListener(TicketRuleLeaveListener listener) {
        this.ticketRuleListener = listener;
    }

    @Override
    public void onClick(View v) {
        this.ticketRuleListener.activity.startActivity(new Intent(this.ticketRuleListener.activity, MainActivity.class));
        this.ticketRuleListener.activity.finish();
    }
}
