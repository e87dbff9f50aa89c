/*
 * Records an analytics event and builds a call intent to the service number, then hands it to
 * showConfirmDialog with the ticket_tel_tip text instead of starting it here.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.R;

import com.umeng.analytics.MobclickAgent;

class OrderSuccessCallListener implements View.OnClickListener {
    final TicketBookOrderSucessActivity activity;

    OrderSuccessCallListener(final TicketBookOrderSucessActivity ticketbookordersucessactivity) {
        activity = ticketbookordersucessactivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "telephone-count");
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                + AppConstants.SERVICE_NUMBER));
        // Whether the call actually starts is left to showConfirmDialog.
        activity.showConfirmDialog(intent, activity.getResources().getString(R.string.ticket_tel_tip));
    }
}
