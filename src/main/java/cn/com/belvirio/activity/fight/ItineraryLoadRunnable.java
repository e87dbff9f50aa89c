package cn.com.belvirio.activity.fight;

/**
 * Starts a new FightItineraryTask on ItineraryActicity each time it runs.
 */
class ItineraryLoadRunnable implements Runnable {
	final ItineraryActicity activity;
	
	ItineraryLoadRunnable(ItineraryActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.new FightItineraryTask().execute();
	}
}
