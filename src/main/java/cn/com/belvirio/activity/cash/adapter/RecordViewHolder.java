/*
 * Groups three TextViews belonging to one list row within this package.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.widget.TextView;

class RecordViewHolder {
	TextView title;
	TextView hint;
	TextView value;
}
