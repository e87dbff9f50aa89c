/*
 * A date wheel adapter for years: it passes its min–max range and the label 年 up to DateAdapter.
 */
package com.zenbevio.secure.widget;

import android.content.Context;

class YearWheelAdapter extends DateAdapter {
	YearWheelAdapter(DateView dateView, Context context, int min, int max) {
		super(dateView, context, min, max, "年");
	}
}
