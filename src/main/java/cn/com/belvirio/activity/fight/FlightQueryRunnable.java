package cn.com.belvirio.activity.fight;

/**
 * Starts a fresh FlightSearchTask on the flight list and stores it in queryTask, creating a new
 * task object on every run.
 */
class FlightQueryRunnable implements Runnable {
    final FlightQueryListActivity activity;

    FlightQueryRunnable(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryTask = activity.new FlightSearchTask();
        activity.queryTask.execute();
    }
}
