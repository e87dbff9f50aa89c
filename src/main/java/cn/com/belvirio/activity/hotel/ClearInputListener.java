/*
 * Clear-button handler that empties the search input and then hides the delete button, since no
 * text is left to delete.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class ClearInputListener  implements View.OnClickListener {
	final InputHotelSelectActivity activity;

	ClearInputListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
		activity.deleteButton.setVisibility(View.GONE);
	}
}
