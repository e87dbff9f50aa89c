/*
 * Starts LoadPlanTask for the travel plan if a network is available, and otherwise shows a long
 * network toast.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class TravelPlanNetworkRunnable implements Runnable {
  final TravelPlan activity;

  TravelPlanNetworkRunnable(TravelPlan travePlan) {
    this.activity = travePlan;
  }

  @Override
  public void run() {
    // The network check is made when run executes, not when the runnable is created.
    if (NetworkUtils.isNetworkAvailable(activity))
      activity.new LoadPlanTask().execute(new Void[0]);
    else
      DialogUtils.showLongToast(activity, activity.getResources()
          .getString(R.string.network_info));
  }
}
