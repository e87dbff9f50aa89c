/*
 * Handles a tap on a cell of the history or hot-city grid: the cell's entry from the list given at
 * construction goes back to the activity with its index, is recorded in history, and the activity
 * finishes.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.belvirio.activity.common.model.AreaInfo;

import java.io.Serializable;
import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener { 
		final CityListAdapter adapter; 
		private final List cities;
	
		CityItemClickListener(CityListAdapter adapter, List cities) { 
			this.adapter = adapter;
			this.cities = cities;
		} 
	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			// This index is the cell's place in the grid list, not a row of the outer list.
			intent.putExtra("INTENT_KEY_CHOOSE_CITY", (Serializable) cities.get(position));
			intent.putExtra("position", position);			
			adapter.saveHistory(adapter.airportMode, (AreaInfo) cities.get(position));			
			adapter.activity.setResult(Activity.RESULT_OK, intent);			
			adapter.activity.finish();
		} 
	}
