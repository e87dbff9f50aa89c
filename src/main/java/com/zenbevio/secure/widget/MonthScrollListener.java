/*
 * Snaps the month list the same way as the year list, then sets the month to the top row plus one.
 */
package com.zenbevio.secure.widget;

import android.content.Context;

class MonthScrollListener extends YearScrollListener {
	MonthScrollListener(DateView dateView, Context context) {
		super(dateView, context);
	}

	@Override
	void onSettled(int topRow) {
		dateView.setMonth(1 + topRow);
	}
}
