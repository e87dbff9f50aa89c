package cn.com.belvirio.activity.fight;

/**
 * Reloads the saved cards after a new card has been added.
 */
class ResultPostRunnable implements Runnable {
    final ChooseXinYongCardActivity activity;

    ResultPostRunnable(ChooseXinYongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new LoadCardsTask().execute();
    }
}
