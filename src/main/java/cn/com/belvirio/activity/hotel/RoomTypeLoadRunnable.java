/*
 * Starts three new tasks on RoomTypeActivity each time it runs: room type list, hotel detail and
 * room count. New instances are needed because an AsyncTask executes only once.
 */
package cn.com.belvirio.activity.hotel;

class RoomTypeLoadRunnable implements Runnable {
    private final RoomTypeActivity activity;

    RoomTypeLoadRunnable(RoomTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new RoomTypeListTask().execute();
        activity.new HotelDetailTask().execute();
        activity.new RoomCountTask().execute();
    }
}
