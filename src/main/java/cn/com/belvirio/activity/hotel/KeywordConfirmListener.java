/*
 * Confirm-button handler for the hotel search screen. In keyword mode it saves the typed text to
 * the local keyword store, returns that text as both HotelText and hotelKey, and sets
 * clearLocationQuery to false. Otherwise it returns an empty HotelText. Both paths set RESULT_OK
 * and finish.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.activity.hotel.model.BusinessAreaItem;

class KeywordConfirmListener implements View.OnClickListener {
	final InputHotelSelectActivity activity;

	KeywordConfirmListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("关键字".equals(activity.sortTitle)) {
			String text = activity.searchInput.getText().toString();
			HotelKeyDao dao = new HotelKeyDao(activity);
			// The stored item has an empty first field, "不限商圈" as the second field and the typed
			// text last.
			BusinessAreaItem item = new BusinessAreaItem("", "不限商圈", text);
			dao.insert(item);

			Intent intent = new Intent();
			intent.putExtra("HotelText", text);
			intent.putExtra("hotelKey", text);

			// The flag is set before finish(), so the caller sees it when it handles the result.
			HotelQueryPanel.clearLocationQuery = false;
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("HotelText", "");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
