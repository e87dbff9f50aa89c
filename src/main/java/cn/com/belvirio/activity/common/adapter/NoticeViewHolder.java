/*
 * Holds one notice row's views, looked up once and kept as the row's tag by NoticeAdapter.
 */
package cn.com.belvirio.activity.common.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NoticeViewHolder {
    ImageView newIcon;
    TextView title;
    TextView times;
    TextView contents;
    LinearLayout itemLayout;
    LinearLayout contentsLayout;
}
