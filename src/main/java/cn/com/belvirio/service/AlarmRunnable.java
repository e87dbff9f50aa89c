/*
 * A Runnable that stops the AlarmService it holds, by calling stopSelf when run.
 */
package cn.com.belvirio.service;

class AlarmRunnable implements Runnable {
	final AlarmService service;

	AlarmRunnable(AlarmService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.stopSelf();
	}
}
