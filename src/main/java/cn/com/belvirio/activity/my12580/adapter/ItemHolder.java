/*
 * Holds view references for one list row: the root layout, a container, a label and a check box.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemHolder {
	RelativeLayout root;
	LinearLayout container;
	TextView label;
	CheckBox checkBox;
}
