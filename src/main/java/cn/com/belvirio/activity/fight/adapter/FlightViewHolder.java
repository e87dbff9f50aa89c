/*
 * Holds references to the views of one flight row: price, airline, airports, times, stops,
 * punctuality, plane type, discount, icons and the grid of cabin options.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.ui.CustomGridView;

/**
 * Views of one flight row of the flight list.
 */
class FlightViewHolder {
	TextView priceView;
	TextView priceSymbolView;
	TextView airlineNameView;
	TextView airportView;
	TextView timeLengthView;
	TextView stopView;
	CustomGridView cabinGrid;
	ViewGroup upItemLayout;
	TextView beginTimeView;
	TextView endTimeView;
	TextView onTimeView;
	TextView planeTypeView;
	ImageView lineImage;
	ImageView arrowImage;
	TextView discountView;
	TextView flyMenView;
}
