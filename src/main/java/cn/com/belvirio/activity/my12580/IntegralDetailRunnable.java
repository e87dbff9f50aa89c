package cn.com.belvirio.activity.my12580;

class IntegralDetailRunnable implements Runnable {

	final MyIntegralConsumptionDetaiList host;

	IntegralDetailRunnable(final MyIntegralConsumptionDetaiList host) {
		this.host = host;
	}

	@Override
	public void run() {
		// A new IntegralDetailTask is created each time this runs.
		host.new IntegralDetailTask().execute();
	}

}
