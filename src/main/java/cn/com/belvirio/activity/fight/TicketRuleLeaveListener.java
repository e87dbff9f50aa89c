/*
 * Click handler that shows a prompt dialog asking whether to leave while the order is still
 * unconfirmed; its confirm action is a TicketRuleLeaveConfirmListener bound to this listener.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class TicketRuleLeaveListener implements View.OnClickListener {
    final TicketRuleActivity activity;

    TicketRuleLeaveListener(TicketRuleActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showInputDialog(this.activity, "提示", "订单尚未确认，是否离开该界面？", new TicketRuleLeaveConfirmListener(this));
    }
}
