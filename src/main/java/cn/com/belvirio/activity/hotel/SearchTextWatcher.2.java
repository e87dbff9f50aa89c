package cn.com.belvirio.activity.hotel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.belvirio.activity.hotel.adapter.HotelSelectAdapter;

class SearchTextWatcher  implements TextWatcher{
	final InputHotelSelectActivity activity;

	SearchTextWatcher(InputHotelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
								  int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Cancel any running search first so only the latest query keeps running.
		if (activity.hotelSearchTask != null) {
			activity.hotelSearchTask.cancel(true);
		}
		// Input that is only whitespace counts as empty. A new task instance is made for every
		// edit.
		if (!TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
			activity.deleteButton.setVisibility(View.VISIBLE);
			activity.clearButton.setVisibility(View.GONE);
			activity.hotelSearchTask = activity.new HotelSearchTask();
			activity.hotelSearchTask.execute(activity.searchInput.getText()
					.toString().trim());
		} else {
			activity.deleteButton.setVisibility(View.GONE);
			// 控制清空按钮的显示
			activity.clearButton.setVisibility(View.VISIBLE);

			if (activity.hotelSearchTask != null) {
				activity.hotelSearchTask.cancel(true);
			}
			// With empty input the list goes back to hotels, and row taps switch to
			// SearchItemClickListener.
			activity.hotelSummaries.clear();
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.hotelAdapter = new HotelSelectAdapter(activity, activity.hotels);
			activity.hotelListView.setAdapter(activity.hotelAdapter);
			activity.hotelListView.setOnItemClickListener(new SearchItemClickListener(this));
			activity.hotelAdapter.notifyDataSetChanged();
		}
	}
}
