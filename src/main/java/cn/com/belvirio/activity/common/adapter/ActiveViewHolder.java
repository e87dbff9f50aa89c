/*
 * Caches the child views of one activity-list row so ActiveListAdapter can rebind a recycled row
 * without repeated lookups.
 */
package cn.com.belvirio.activity.common.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ActiveViewHolder {
	ImageView newImage;
	TextView  timeText;
	TextView  titleText;
	TextView  contentText;
	LinearLayout clickLayout;
	LinearLayout contentsLayout;
}
