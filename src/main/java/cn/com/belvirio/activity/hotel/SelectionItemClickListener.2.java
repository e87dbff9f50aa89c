package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a tapped search result to the hotel query. queryType 0 fills hotelQuery, 1 fills
 * internationalHotelQuery, and any other value fills neither.
 */
class SelectionItemClickListener implements AdapterView.OnItemClickListener {
	final QueryPopup.CitySearchTask holder;

	SelectionItemClickListener(QueryPopup.CitySearchTask task) {
		holder = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The reset comes before any field below is written.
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
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.hotelQuery.cityCode = holder.queryPopup.cityResults
						.get(position).code;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.internationalHotelQuery.cityCode = holder.queryPopup.cityResults
						.get(position).code;
				break;
			default:
				break;
			}
		} else if (holder.queryPopup.cityResults.get(position).type.equals("2")) {
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.hotelQuery.keyword = holder.queryPopup.cityResults
						.get(position).name;
				holder.queryPopup.hotelQueryList.hotelQuery.searchName = holder.queryPopup.cityResults
						.get(position).name;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.internationalHotelQuery.keyword = holder.queryPopup.cityResults
						.get(position).name;
				holder.queryPopup.hotelQueryList.internationalHotelQuery.searchName = holder.queryPopup.cityResults
						.get(position).name;
				break;
			default:
				break;
			}
		} else if (holder.queryPopup.cityResults.get(position).type.equals("3")) {
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.hotelQuery.keyword = holder.queryPopup.cityResults
						.get(position).name;
				holder.queryPopup.hotelQueryList.hotelQuery.searchName = holder.queryPopup.cityResults
						.get(position).name;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.internationalHotelQuery.keyword = holder.queryPopup.cityResults
						.get(position).name;
				holder.queryPopup.hotelQueryList.internationalHotelQuery.searchName = holder.queryPopup.cityResults
						.get(position).name;
				break;
			default:
				break;
			}
			// Only type "3" sets useCoordinates; no other branch here clears it.
			holder.queryPopup.hotelQueryList.useCoordinates = true;
			// keep the result's coordinates on hotelQueryList for later use
			holder.queryPopup.hotelQueryList.latitude = holder.queryPopup.cityResults
					.get(position).latitude;
			holder.queryPopup.hotelQueryList.longitude = holder.queryPopup.cityResults
					.get(position).longitude;
		} else if (holder.queryPopup.cityResults.get(position).type.equals("4")) {
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.hotelQuery.districtCode = holder.queryPopup.cityResults
						.get(position).code;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.internationalHotelQuery.districtCode = holder.queryPopup.cityResults
						.get(position).code;
				break;
			default:
				break;
			}
		} else if (holder.queryPopup.cityResults.get(position).type.equals("5")) {
			switch (holder.queryPopup.queryType) {
			case 0:
				holder.queryPopup.hotelQueryList.hotelQuery.businessAreaCode = holder.queryPopup.cityResults
						.get(position).code;
				break;
			case 1:
				holder.queryPopup.hotelQueryList.internationalHotelQuery.businessAreaCode = holder.queryPopup.cityResults
						.get(position).code;
				break;
			default:
				break;
			}
		}
		// The text is set for every type, including unrecognised ones.
		holder.queryPopup.hotelQueryList.keywordView
				.setText(holder.queryPopup.cityResults.get(position).name);
		// The location call runs only after the query fields above are written.
		switch (holder.queryPopup.queryType) {
		case 0:
			holder.queryPopup.hotelQueryList.startLocation();
			break;
		case 1:
			holder.queryPopup.hotelQueryList.startInternationalLocation();
			break;
		default:
			break;
		}
		// The popup closes last, after the query and text are updated.
		holder.queryPopup.dismiss();
	}
}
