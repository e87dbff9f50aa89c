/*
 * Keeps a ticket's checkbox in step with two static lists on RefundAdapter, which every instance
 * shares. Checking moves the ticket from refundable to selectedItems, and unchecking moves it
 * back.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.widget.CompoundButton;

import cn.com.belvirio.activity.fight.model.RefundTicket;
import cn.com.belvirio.ui.DialogUtils;

class RefundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RefundAdapter adapter;
    private final RefundTicket ticket;
    private final RefundAdapter.RefundViewHolder holder;

    RefundCheckListener(final RefundAdapter adapter, final RefundTicket ticket, RefundAdapter.RefundViewHolder holder) {
        this.adapter = adapter;
        this.ticket = ticket;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Status "0" or "2" blocks selection with a dialog and unticks the box. That untick calls
        // this method again with false, where remove finds nothing and both lists stay as they
        // were. Any other status, such as "1", goes on to selection. refundStatus must be
        // non-null.
        if (isChecked) {
            if (ticket.refundStatus.equals("0")) { // 此票不能退还
                DialogUtils.showSimpleMessage(adapter.context, "温馨提示", "此票不支持退票");
                holder.checkBox.setChecked(false);
                return;
            } else if (ticket.refundStatus.equals("2")) { // 此票已经提交过退票申请
                DialogUtils.showSimpleMessage(adapter.context, "温馨提示", "此票已经提交过退票申请，请耐心等待！");
                holder.checkBox.setChecked(false);
                return;
            }
            // Both checks keep a ticket out of both lists at once: it moves only if it is not yet
            // selected and is still in refundable.
            if (!RefundAdapter.selectedItems.contains(ticket) && RefundAdapter.refundable.contains(ticket)) {
                RefundAdapter.selectedItems.add(ticket);
                RefundAdapter.refundable.remove(ticket);
            }
        } else {
            // Unchecking moves a selected ticket back to refundable.
            if (RefundAdapter.selectedItems.remove(ticket)) {
                RefundAdapter.refundable.add(ticket);
            }
        }
    }
}
