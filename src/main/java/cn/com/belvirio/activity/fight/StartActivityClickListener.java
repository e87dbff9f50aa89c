/*
 * Click handler on the ticket-rule screen that launches the intent given at construction; any
 * exception from startActivity, such as no matching activity, is caught and ignored.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements View.OnClickListener {
    final TicketRuleActivity activity;
    private final Intent intent;

    StartActivityClickListener(TicketRuleActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.startActivity(this.intent);
        } catch (Exception e) {
        }
    }
}
