/*
 * Holds one contact row's views, looked up once and stored as the row's tag by
 * PhoneContactAdapter.
 */
package cn.com.belvirio.activity.common.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class PhoneViewHolder {
    TextView nameView;
    TextView phoneView;
    CheckBox checkBox;
    LinearLayout groupLayout;
    TextView titleView;
}
