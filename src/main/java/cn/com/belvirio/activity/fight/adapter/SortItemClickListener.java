/*
 * Handles taps on SortAdapter rows. It makes the clicked airline the adapter's selected item,
 * copies it into the static FlightQueryListActivity.unlimitedAirline, and calls onItemClick with
 * the row position, so the adapter's listener must be set before a row is tapped.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.activity.fight.FlightQueryListActivity;
import cn.com.belvirio.activity.fight.model.Airline;

class SortItemClickListener implements View.OnClickListener {

	    private final Airline item;
	    private final int position;
	    final  SortAdapter adapter;
	
	    SortItemClickListener(SortAdapter adapter,Airline item, int position)
		{
			this.adapter = adapter;
		    this.item = item;
		    this.position = position;
		}
	
		@Override
		public void onClick(View v) {
		    adapter.selected = item;
		    FlightQueryListActivity.unlimitedAirline = adapter.selected;
		    adapter.listener.onItemClick(position, v);
		}
	}
