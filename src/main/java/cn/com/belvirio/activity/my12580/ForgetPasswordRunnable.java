package cn.com.belvirio.activity.my12580;

/**
 * 忘密后Runnable
 *
 */
class ForgetPasswordRunnable implements Runnable {

	final ForgetPasswordClickListener host;

	ForgetPasswordRunnable(final ForgetPasswordClickListener host) {
		this.host = host;
	}

	public void run() {
		// Each run creates a new PasswordResetTask on the activity that owns the listener.
		host.host.new PasswordResetTask().execute();
	}

}
