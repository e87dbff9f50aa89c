/*
 * Runnable wrapper, posted with a 100 ms delay, that calls the contact activity's loadContacts.
 */
package cn.com.belvirio.activity.common;

import java.util.TimerTask;

class LoadContactsTask extends TimerTask {
	final PhonePopularizeActivity activity;

	LoadContactsTask(PhonePopularizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadContacts();
	}
}
