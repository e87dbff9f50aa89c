/*
 * Handler that updates the comment form's remaining-characters counter. For message 1001 it shows
 * 200 minus the length in arg1, coloured R12 when there is any text and C5 when the text is empty.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Handler;
import android.os.Message;

import cn.com.belvirio.activity.R;

class PriceCountHandler extends Handler {
    final HotelCommentSubmitActivity activity;

    PriceCountHandler(HotelCommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (msg.arg1 >= 1) {
                    activity.commentSizeView.setTextColor(activity.getResources().getColor(R.color.R12));
                } else {
                    activity.commentSizeView.setTextColor(activity.getResources().getColor(R.color.C5));
                }
                // For example, arg1 = 35 shows 165, and a length above 200 shows a negative
                // number.
                activity.commentSizeView.setText(String.valueOf(200 - msg.arg1));
                break;
        }
        super.handleMessage(msg);
    }
}
