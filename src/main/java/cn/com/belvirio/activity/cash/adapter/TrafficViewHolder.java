/*
 * Holds three public TextView references, with no methods or logic.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.widget.TextView;

/**
 * 流量包ViewHolder
 *
 */
class TrafficViewHolder {
	public TextView title;
	public TextView data;
	public TextView traffic;
}
