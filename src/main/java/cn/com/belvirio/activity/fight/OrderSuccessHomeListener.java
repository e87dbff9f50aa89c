/*
 * Records an analytics event, starts MainActivity and finishes the order-success screen. No intent
 * flags are set here, so what happens to other activities in the task depends on MainActivity's
 * launch settings.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

import com.umeng.analytics.MobclickAgent;

class OrderSuccessHomeListener implements View.OnClickListener {
    final TicketBookOrderSucessActivity activity;

    OrderSuccessHomeListener(final TicketBookOrderSucessActivity ticketbookordersucessactivity) {
        activity = ticketbookordersucessactivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "back-to-root-count");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
