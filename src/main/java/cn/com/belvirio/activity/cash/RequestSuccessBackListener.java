/*
 * The title-bar back action of the success screen: it finishes that screen and then starts
 * `PersonalCenterActivity`, so back leads to the personal centre.
 */
package cn.com.belvirio.activity.cash;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.PersonalCenterActivity;

class RequestSuccessBackListener implements View.OnClickListener {

    final RequestSuccessfulActivity activity;

    RequestSuccessBackListener(RequestSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        activity.startActivity(intent);
    }
}
