/*
 * Holds one calendar cell's day number, caption and holiday icon views for reuse.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CalendarViewHolder {
	TextView dayNumber;
	TextView dayContent;
	ImageView holidayIcon;
}
