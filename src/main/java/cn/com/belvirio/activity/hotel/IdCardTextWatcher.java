package cn.com.belvirio.activity.hotel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the card holder's ID number in the form ValidateUtils checks: a typed check letter x
 * becomes X.
 */
class IdCardTextWatcher implements TextWatcher {
	final HotelBooking hotelBooking;

	IdCardTextWatcher(HotelBooking hotelBooking) {
		this.hotelBooking = hotelBooking;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int i = s.toString().indexOf('x');
		if (i >= 0) {
			s.replace(i, i + 1, "X");
		}
	}
}
