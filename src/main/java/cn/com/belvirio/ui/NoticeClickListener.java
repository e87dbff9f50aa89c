package cn.com.belvirio.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;

class NoticeClickListener implements View.OnClickListener {
    private final Context context;

    NoticeClickListener(Context context) {
        this.context = context;
    }

    /**
     * The notice asks the user to book by phone, so its positive button calls the service number.
     * The dialog stays open behind the call screen.
     */
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConstants.SERVICE_NUMBER_ALT)));
    }
}
