package cn.com.belvirio.activity.my12580;

class IntegralDetailRunnable implements Runnable {

	final MyIntegralConsumptionDetaiList host;

	IntegralDetailRunnable(final MyIntegralConsumptionDetaiList host) {
		this.host = host;
	}

	@Override
	public void run() {
		// A new ConsumptionRecordsTask is created each time this runs.
		host.new ConsumptionRecordsTask().execute();
	}

}
