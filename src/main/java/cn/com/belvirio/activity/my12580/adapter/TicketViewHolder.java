/*
 * Holds view references for one ticket row: the detail and edit areas, title, subtitle, price and
 * icon.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TicketViewHolder {
	LinearLayout detailGroup;
	LinearLayout editGroup;

	TextView title;
	TextView subtitle;
	TextView price;
	ImageView icon;

}
