package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class StartIntentClickListener implements View.OnClickListener {
    final FlightQueryListActivity activity;
    private final Intent intent;

    StartIntentClickListener(FlightQueryListActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // A failure to start the intent, such as no activity handling it, is reported to the user
        // with a short message.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "无法打开", Toast.LENGTH_SHORT).show();
        }
    }
}
