/*
 * Runnable that starts a new records task on the source-detail list each time it runs, since an
 * AsyncTask executes only once.
 */
package cn.com.belvirio.activity.my12580;

class IntegralSourceRunnable implements Runnable {

	final MyIntegralSourceDetailList host;

	IntegralSourceRunnable(final MyIntegralSourceDetailList host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.new SourceRecordsTask().execute();
	}

}
