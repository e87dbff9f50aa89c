/*
 * A date wheel adapter for months: it passes its min–max range and the label 月 up to DateAdapter.
 */
package com.zenbevio.secure.widget;

import android.content.Context;

class MonthWheelAdapter extends DateAdapter {
	MonthWheelAdapter(DateView dateView, Context context, int min, int max) {
		super(dateView, context, min, max, "月");
	}
}
