/*
 * Runs when the hour-room feedback control is clicked: records an analytics event, stops with a
 * toast if the network is unavailable, and otherwise opens a centred dialog offering four feedback
 * reasons and a cancel button. Each button's listener gets this object and the dialog, so it can
 * cancel the dialog and reach the adapter through the activity field to start a FeedbackTask.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

class FeedbackDialogListener implements View.OnClickListener {

    final HotelHourRoomAdapter activity;

    FeedbackDialogListener(HotelHourRoomAdapter hotelHourRoomAdapter) {
        this.activity = hotelHourRoomAdapter;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the network check, so clicks made while offline are counted
        // too.
        MobclickAgent.onEvent(activity.context, "hour_room_feedback");
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            DialogUtils.showToastRes(activity.context, R.string.network_info);
            return;
        }
        final Dialog dialog2 = new Dialog(activity.context, R.style.credit_dialog);
        dialog2.show();
        Window dialogWindow = dialog2.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets with centre gravity put the dialog in the middle of the screen, and the
        // width wraps its content.
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(R.layout.dialog_list);
        Button btnOne = (Button) dialogWindow.findViewById(R.id.btn_one);
        Button btnTwo = (Button) dialogWindow.findViewById(R.id.btn_two);
        Button btnThree = (Button) dialogWindow.findViewById(R.id.btn_three);
        Button btnFour = (Button) dialogWindow.findViewById(R.id.btn_four);
        Button btnFive = (Button) dialogWindow.findViewById(R.id.btn_five);

        // btnOne to btnThree are labelled with exactly the reason text their listeners submit, so
        // change a label and its listener's string together.
        btnOne.setText("地图位置有错误");
        btnTwo.setText("酒店基本信息有错误");
        btnThree.setText("酒店已停业");
        btnFour.setText("酒店正在装修");
        btnFive.setText("取消");
        btnOne.setOnClickListener(new MapErrorListener(this, dialog2));
        btnTwo.setOnClickListener(new HotelInfoErrorListener(this, dialog2));
        btnThree.setOnClickListener(new ClosedHotelListener(this, dialog2));
        btnFour.setOnClickListener(new RenovationClickListener(this, dialog2));
        btnFive.setOnClickListener(new CancelDialogListener(this, dialog2));
    }
}
