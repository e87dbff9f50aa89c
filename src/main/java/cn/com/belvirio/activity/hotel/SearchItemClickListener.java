/*
 * Item-click listener for search suggestions that puts the tapped hotel's name into the search
 * text. Unlike AreaItemClickListener, it leaves clearLocationQuery untouched.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener  implements android.widget.AdapterView.OnItemClickListener {
	final SearchTextWatcher watcher;

	SearchItemClickListener(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		watcher.activity.searchView.searchText.setText(watcher.activity.hotels.get(position).hotelName);
	}
}
