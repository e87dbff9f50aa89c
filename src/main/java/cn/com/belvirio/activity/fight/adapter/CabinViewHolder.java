/*
 * Holds the views of one gv_cabin_item row that CabinAdapter.getView looks up after inflating,
 * then fills with price, discount, seat, cashback and refund text and binds to the two click
 * listeners.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.ui.AutoCoustomTextView;

class CabinViewHolder {
    LinearLayout    actionLayout;
    AutoCoustomTextView		priceText;
    TextView        cabinTypeText;
    TextView        seatsText;
    ImageView       boatIcon;
    TextView        discountText;
    TextView        title;
    ImageView       activeIcon;
    TextView        priceLabel;
    LinearLayout    contentLayout;
    TextView        preferentialText;
}
