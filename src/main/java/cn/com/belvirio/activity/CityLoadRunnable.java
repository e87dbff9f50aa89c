/*
 * Each run starts a new LoadCityTask on the owning loader's activity, so every run launches a
 * separate task.
 */
package cn.com.belvirio.activity;

class CityLoadRunnable implements Runnable {
    final ChooseCityActivity.CityDataLoader owner;

    CityLoadRunnable(ChooseCityActivity.CityDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.new LoadCityTask().execute();
    }
}
