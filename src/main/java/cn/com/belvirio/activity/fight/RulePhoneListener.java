/*
 * Handles a tap on the service number on the ticket rule screen: it records an analytics event,
 * then asks the user to confirm the call.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.R;

import com.umeng.analytics.MobclickAgent;

class RulePhoneListener implements View.OnClickListener {
    final TicketRuleActivity activity;

    RulePhoneListener(final TicketRuleActivity ticketruleactivity) {
        activity = ticketruleactivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "telephone-count");
        // The CALL intent is not started here; showConfirmDialog receives it together with the
        // ticket_tel_tip text.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                + AppConstants.SERVICE_NUMBER));
        activity.showConfirmDialog(intent, activity.getResources().getString(R.string.ticket_tel_tip));
    }
}
