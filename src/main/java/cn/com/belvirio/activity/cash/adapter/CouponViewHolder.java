/*
 * Groups six TextViews and one RelativeLayout so one list row's views travel together.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
	TextView name;
	TextView date;
	TextView amount;
	TextView status;
	TextView remark;
	TextView type;
	RelativeLayout container;
}
