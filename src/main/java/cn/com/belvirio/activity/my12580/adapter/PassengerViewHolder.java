package cn.com.belvirio.activity.my12580.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for one often_person_listitem or choose_passenger_item row, kept in the row's tag.
 */
class PassengerViewHolder {
	TextView name;
	TextView defaultTag;
	TextView type;

	LinearLayout chooseGroup;
	LinearLayout editGroup;
	ImageView icon;
}
