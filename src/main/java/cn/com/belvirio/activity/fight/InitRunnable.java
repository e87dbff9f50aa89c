package cn.com.belvirio.activity.fight;

/**
 * Loads the saved cards once the screen is up.
 */
class InitRunnable implements Runnable {
    final ChooseXinYongCardActivity activity;

    InitRunnable(ChooseXinYongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new LoadCardsTask().execute();
    }
}
