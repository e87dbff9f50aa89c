/*
 * Handler bound to a given Looper that copies a picked contact into the booking screen's contact
 * fields when it receives message 0. It ignores all other message codes.
 */
package cn.com.belvirio.activity.fight;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.belvirio.activity.my12580.model.Account;
import cn.com.belvirio.utils.StringUtils;

class TicketBookingHandler extends Handler {
	final TicketBookBookingActivity activity;
	
	TicketBookingHandler(TicketBookBookingActivity activity, Looper l) {
		super(l);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 选择联系人
		case 0:
			// contactName goes into the new Account's userId and contactPhone into its userName,
			// and the text fields are first filled from those.
			activity.linkman = new Account();
			activity.linkman.userId = activity.contactName;
			activity.linkman.userName = activity.contactPhone;
			activity.linkmanNameInput.setText(activity.linkman.userId);
			activity.linkmanPhoneInput.setText(activity.linkman.userName);
			// The name field is set again directly from contactName, and the phone field is
			// overwritten below.
			activity.linkmanNameInput.setText(activity.contactName);
			// A phone string longer than 12 characters goes through StringUtils.substringRange
			// from index 3 to its length. Shorter strings are used whole, and both results are
			// trimmed.
			if(activity.contactPhone.length() > 12){
				activity.linkmanPhoneInput.setText(StringUtils.substringRange(activity.contactPhone, 3, activity.contactPhone.length()).trim());
			}else {
				activity.linkmanPhoneInput.setText(activity.contactPhone.trim());
			}
			break;
		default:
			break;
		}
	}
}
