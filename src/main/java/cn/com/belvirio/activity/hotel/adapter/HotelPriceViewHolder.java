/*
 * Holds the name, price and date TextViews of one price row.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.widget.TextView;

class HotelPriceViewHolder {
	TextView nameText;
	TextView priceText;
	TextView dateText;
}
