/*
 * Shows a prompt with the hotel's phone number and two buttons: dialling hands the trimmed number
 * to CallHotelClickListener, and the other button goes to PhoneConfirmClickListener. Each click
 * logs a hour_room_phone analytics event first.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;

import com.umeng.analytics.MobclickAgent;

class PhoneClickListener implements View.OnClickListener {
	final MarkerClickListener listener;
	private final HotelInfo hotel;

	PhoneClickListener(MarkerClickListener listener, HotelInfo hotel) {
		this.listener = listener;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(listener.activity, "hour_room_phone");
		// 准备对话框内容
		final Dialog dialog = new Dialog(listener.activity, R.style.credit_dialog);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);
		TextView mTitle = (TextView) window
				.findViewById(R.id.cusdialog_title);
		TextView mSay = (TextView) window
				.findViewById(R.id.cusdialog_context);
		// The button found as btn_sure is labelled cancel and the one found as btn_cancel is
		// labelled dial; the listeners set at the end follow that pairing.
		Button cancel = (Button) window.findViewById(R.id.btn_sure);
		cancel.setText("取消");
		Button sure = (Button) window.findViewById(R.id.btn_cancel);
		sure.setText("拨打");
		mTitle.setText("提示");
		String phone = "";
		// Only the part before the first "//" is used, so "029-1111//029-2222" gives "029-1111"; a
		// number without "//" is kept whole.
		if (hotel.phone.contains("//")) {
			phone = hotel.phone.substring(0,
					hotel.phone.indexOf("//"));
		} else {
			phone = hotel.phone;
		}
		mSay.setText("酒店电话" + phone
				+ "，说您是12580会员，可能会享受到更好的服务哦！");
		sure.setOnClickListener(new CallHotelClickListener(this, dialog, phone));
		cancel.setOnClickListener(new PhoneConfirmClickListener(this, dialog));
	}
}
