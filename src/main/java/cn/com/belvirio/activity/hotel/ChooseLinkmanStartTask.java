/*
 * Runnable that loads linkmen: each run builds a new LoadLinkmanTask on the activity and executes
 * it.
 */
package cn.com.belvirio.activity.hotel;

class ChooseLinkmanStartTask implements Runnable {
    final ChooseLinkmanActivity activity;

    ChooseLinkmanStartTask(ChooseLinkmanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new LoadLinkmanTask().execute();
    }
}
