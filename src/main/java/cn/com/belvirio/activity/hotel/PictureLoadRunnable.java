/*
 * Starts a fresh LoadPicturesTask on PictureActivity each time it runs, since an AsyncTask
 * instance can execute only once.
 */
package cn.com.belvirio.activity.hotel;

class PictureLoadRunnable implements Runnable {
    private final PictureActivity activity;

    PictureLoadRunnable(PictureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.new LoadPicturesTask().execute();
    }
}
