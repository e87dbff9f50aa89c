/*
 * Resets the matching query first, then lets the suggestion's type pick which field to fill. It
 * then shows the suggestion's hotelKey in the query bar, starts the search of that query type and
 * closes the popup.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;

/**
 * listview条目监听器: applies a tapped search result to the hotel query. queryType 0 fills the
 * keyword search (inputCondition), 1 fills the nearby search (nearCondition), and any other value
 * fills neither.
 */
class SelectionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HotelQuerySearchPopup.CitySearchTask holder;

    SelectionItemClickListener(HotelQuerySearchPopup.CitySearchTask holder) {
        this.holder = holder;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Resetting also blanks latitudeText and longitudeText, so only a type "3" result leaves
		// coordinates set for the search.
		switch (holder.queryPopup.queryType) {
		case 0:
			holder.queryPopup.resetHotelQuery();
			break;
		case 1:
			holder.queryPopup.resetCityQuery();
			break;
		default:
			break;
		}

		// the type of the chosen result decides which query field is filled
		if (holder.queryPopup.cityResults.get(position).type.equals("1")) {
			// Type "1" sets the condition's cityId to the result's keyId; the keyword field is
			// left untouched.
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.inputCondition.cityId = holder.queryPopup.cityResults
						.get(position).keyId;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.nearCondition.cityId = holder.queryPopup.cityResults
						.get(position).keyId;
				break;
			default:
				break;
			}
		} else if (holder.queryPopup.cityResults.get(position).type.equals("2")) {
			// Types "2" and "3" both copy hotelKey into keyword and into the hotel name field,
			// which is hotelName for the keyword search and hotelNames for the nearby one.
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.inputCondition.keyword = holder.queryPopup.cityResults
						.get(position).hotelKey;
				holder.queryPopup.hotelQueryList.inputCondition.hotelName = holder.queryPopup.cityResults
						.get(position).hotelKey;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.nearCondition.keyword = holder.queryPopup.cityResults
						.get(position).hotelKey;
				holder.queryPopup.hotelQueryList.nearCondition.hotelNames = holder.queryPopup.cityResults
						.get(position).hotelKey;
				break;
			default:
				break;
			}
		} else if (holder.queryPopup.cityResults.get(position).type.equals("3")) {
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.inputCondition.keyword = holder.queryPopup.cityResults
						.get(position).hotelKey;
				holder.queryPopup.hotelQueryList.inputCondition.hotelName = holder.queryPopup.cityResults
						.get(position).hotelKey;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.nearCondition.keyword = holder.queryPopup.cityResults
						.get(position).hotelKey;
				holder.queryPopup.hotelQueryList.nearCondition.hotelNames = holder.queryPopup.cityResults
						.get(position).hotelKey;
				break;
			default:
				break;
			}
			// Only type "3" sets hasMapPoints; no other branch here clears it.
			holder.queryPopup.hotelQueryList.hasMapPoints = true;
			// keep the result's coordinates on hotelQueryList for later use
			holder.queryPopup.hotelQueryList.latitudeText = holder.queryPopup.cityResults
					.get(position).yBaidu;
			// Latitude comes from yBaidu and longitude from xBaidu.
			holder.queryPopup.hotelQueryList.longitudeText = holder.queryPopup.cityResults
					.get(position).xBaidu;
		} else if (holder.queryPopup.cityResults.get(position).type.equals("4")) {
			// Type "4" stores keyId as zone. For example, a result with keyId Z under queryType 1
			// first has the nearby star, brand and zone fields blanked, then gets
			// nearCondition.zone set to Z before searchNear runs.
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.inputCondition.zone = holder.queryPopup.cityResults
						.get(position).keyId;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.nearCondition.zone = holder.queryPopup.cityResults
						.get(position).keyId;
				break;
			default:
				break;
			}
		} else if (holder.queryPopup.cityResults.get(position).type.equals("5")) {
			// Type "5" stores keyId as business. Any other type fills nothing, though the query
			// bar text and the search below still run.
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.inputCondition.business = holder.queryPopup.cityResults
						.get(position).keyId;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.nearCondition.business = holder.queryPopup.cityResults
						.get(position).keyId;
				break;
			default:
				break;
			}
		}
		// Every type shows hotelKey in the query bar, including the types whose field was filled
		// from keyId.
		holder.queryPopup.hotelQueryList.queryContentView
				.setText(holder.queryPopup.cityResults.get(position).hotelKey);
		// The search runs only after the query fields above are written.
		switch (holder.queryPopup.queryType) {
		case 0:
			holder.queryPopup.hotelQueryList.searchInput();
			break;
		case 1:
			holder.queryPopup.hotelQueryList.searchNear();
			break;
		default:
			break;
		}
		// The popup is dismissed last, after the search has been started.
		holder.queryPopup.dismiss();
	}
}
