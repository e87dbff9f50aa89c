/*
 * Shows a call prompt for a row's hotel after logging an analytics event and checking the network.
 * The prompt shows the hotel's number with a dial button, which hands the number to
 * DialClickListener, and a cancel button, which goes to PhoneConfirmListener.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

class PhoneClickListener implements View.OnClickListener {
	final HotelHourRoomAdapter adapter;
    private final HotelInfo hotel;

    PhoneClickListener(HotelHourRoomAdapter adapter, final HotelInfo hotel) {
        this.adapter = adapter;
        this.hotel = hotel;    
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.adapter.context, "hour_room_phone");
        if (!NetworkUtils.isNetworkAvailable(this.adapter.context)) {
            DialogUtils.showToastRes(this.adapter.context, R.string.network_info);
        } else {
        	final Dialog dialog = new Dialog(this.adapter.context, R.style.credit_dialog);
            dialog.show();  
            Window window = dialog.getWindow();  
            WindowManager.LayoutParams lp = window.getAttributes();  
            lp.x = 0;  
            lp.y = 0;  
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp); 
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_input);
            TextView title = (TextView) window.findViewById(R.id.cusdialog_title);  
            TextView content = (TextView) window.findViewById(R.id.cusdialog_context);
            // The view with id btn_sure acts as cancel and btn_cancel acts as dial; only the
            // labels set here tell the user which is which.
            Button cancel = (Button) window.findViewById(R.id.btn_sure);
            cancel.setText("取消");
            Button confirm = (Button) window.findViewById(R.id.btn_cancel);
            confirm.setText("拨打");
            String phone;
            title.setText("提示");
            // Only the text before the first "//" is kept; for example, "123//456" becomes "123",
            // and a number without "//" is used whole.
            if(hotel.phone.contains("//")){
            	phone = hotel.phone.substring(0,hotel.phone.indexOf("//"));
            }else{
            	phone = hotel.phone;
            }
            content.setText("酒店电话" + phone + "，说您是12580会员，可能会享受到更好的服务哦！");
            // The trimmed number shown in the prompt is the same one that gets dialled.
            confirm.setOnClickListener(new DialClickListener(this, dialog, phone));
            cancel.setOnClickListener(new PhoneConfirmListener(this, dialog));
        }
    }
}
