/*
 * Click handler on the login screen that resumes the flow named by the host's breakPoint string,
 * mostly by opening ConfirmLevelActivity with the extras that flow needs. Flight and hotel booking
 * copy their search or booking data and finish the login screen. The member-centre, frequent-hotel
 * and hotel-detail cases open it but leave the login screen open. The activity-details case only
 * shows a toast.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.ui.DialogUtils;

/**
 * 断点登录
 *
 */
class BreakPointClickListener implements OnClickListener {

	final LoginHome host;

	BreakPointClickListener(final LoginHome host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Calling equals on the string literal lets a null breakPoint fall through every test to
		// the final else.
		if ("BREAK_POINT_TICKET_BOOKING".equals(host.breakPoint)) {
			Intent intent = new Intent(host, ConfirmLevelActivity.class);
			intent.putExtra("INTENT_KEY_FLIGHT", host.flightInfo);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", host.flightBackInfo);
			intent.putExtra("FlightQueryCondition", host.flightQueryCondition);
			intent.putExtra("INTENT_KEY_BREAK_POINT", host.breakPoint);
			host.startActivity(intent);
			host.finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(host.breakPoint)) {
			Intent intent = new Intent(host, ConfirmLevelActivity.class);
			intent.putExtra("hotelName", host.hotelName);
			intent.putExtra("hotelid", host.hotelId);
			intent.putExtra("cityid", host.cityId);
			intent.putExtra("starLev", host.starLevel);
			intent.putExtra("innerDate", host.innerDate);
			intent.putExtra("leaveDate", host.leaveDate);
			intent.putExtra("hotelAddress", host.hotelAddress);
			intent.putExtra("hotelRoomType", host.hotelRoomType);
			intent.putExtra("especiallyMark", host.especiallyMark);
			// The guarantee flags are added only when isAssure is true, so the receiver gets no
			// isAssure extra at all rather than false.
			if (host.isAssure) {
				intent.putExtra("isAssure", host.isAssure);
				intent.putExtra("isCardAssure", host.isCardAssure);
			}
			intent.putExtra("INTENT_KEY_BREAK_POINT", host.breakPoint);
			host.startActivity(intent);
			host.finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(host.breakPoint)) {
			Intent intent = new Intent(host, ConfirmLevelActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", host.breakPoint);
			host.startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(host.breakPoint)) {
			Intent intent = new Intent(host, ConfirmLevelActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", host.breakPoint);
			intent.putExtra("oftenInputCondition", host.oftenInputCondition);
			host.startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(host.breakPoint)) {

			Intent intent = new Intent(host, ConfirmLevelActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", host.breakPoint);
			intent.putExtra("hotelDetailInputCondition",
					host.hotelDetailInputCondition);
			host.startActivity(intent);

		} else if ("BREAK_POINT_ACTIVE_DETAILS".equals(host.breakPoint)) {
			// No activity is started in this case, and the login screen stays open.
			DialogUtils.showLongToast(host, "网页只提供登陆服务,谢谢");
		} else {
			// Fallback for a null or unrecognised break point: the target opens with no extras,
			// and the login screen is not finished.
			Intent intent = new Intent(host, ConfirmLevelActivity.class);
			host.startActivity(intent);
		}
	}

}
