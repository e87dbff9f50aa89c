/*
 * Caches the four views of one customer row so getView can skip repeated findViewById calls on
 * recycled rows.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CustomerViewHolder {
  TextView nameView;
  CheckBox checkBox;
  RelativeLayout editLayout;
  LinearLayout layout;
}
