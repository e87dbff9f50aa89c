/*
 * Runnable posted by the register handler; each run starts a new LoginTask on the registration
 * activity.
 */
package cn.com.belvirio.activity.my12580;

/**
 * 注册runnable
 * 
 */
class RegisterRunnable implements Runnable {

	final RegisterClickListener host;

	RegisterRunnable(final RegisterClickListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.host.new LoginTask().execute();
	}

}
