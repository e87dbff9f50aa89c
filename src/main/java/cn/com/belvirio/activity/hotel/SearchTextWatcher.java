/*
 * Reacts to edits in a search box by restarting a background suggestion search, or by falling back
 * to a default list when the box is empty. One watcher serves either the popup or
 * InputHotelSelectActivity, chosen by which constructor built it; each constructor leaves exactly
 * one of the two fields non-null.
 */
package cn.com.belvirio.activity.hotel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.belvirio.activity.hotel.adapter.HotelSelectAdapter;

/**
 * 文本框输入改变监听器, for the result list's keyword popup (owner) or the keyword screen (activity).
 */
class SearchTextWatcher implements TextWatcher {
    final HotelQuerySearchPopup owner;
    final InputHotelSelectActivity activity;

    SearchTextWatcher(HotelQuerySearchPopup owner) {
        this.owner = owner;
        this.activity = null;
    }

    SearchTextWatcher(InputHotelSelectActivity activity) {
        this.owner = null;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The activity field decides the path; owner is only read when activity is null.
        if (activity != null) {
            afterActivityTextChanged();
            return;
        }
        // Cancelling first keeps at most one suggestion task per popup running, and a cancelled
        // task never posts its results.
        if (owner.searchTask != null) {
            owner.searchTask.cancel(true);
        }
        // The text is trimmed, so spaces alone count as empty.
        if (!TextUtils.isEmpty(owner.searchEdit.getText().toString()
                .trim())) {
            owner.clearButton.setVisibility(View.VISIBLE);
            // 输入文字后开始查询
            owner.searchTask = owner.new CitySearchTask();
            owner.searchTask.execute(owner.searchEdit.getText().toString()
                    .trim());
        } else {
            owner.clearButton.setVisibility(View.GONE);
            if (owner.searchTask != null) {
                owner.searchTask.cancel(true);
            }
            // 加载历史数据
            owner.cityResults.clear();
            // An empty box brings back the history list; clearing cityResults first drops the old
            // suggestions.
            owner.new HistoryLoadTask().execute();
        }
    }

	/**
	 * Follows the same pattern for the keyword screen: cancel the old task, then either search the
	 * trimmed text or show the default hotels list.
	 */
	private void afterActivityTextChanged() {
		if (activity.hotelSearchTask != null) {
			activity.hotelSearchTask.cancel(true);
		}
		if (!TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
			// With text, the delete button shows and the clear button hides; with none, the
			// reverse.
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
			activity.hotelSummaries.clear();
			activity.clearButton.setVisibility(View.VISIBLE);
			// The default list is rebuilt from activity.hotels with a fresh adapter, while
			// hotelSummaries is emptied.
			activity.hotelAdapter = new HotelSelectAdapter(activity, activity.hotels);
			activity.hotelListView.setAdapter(activity.hotelAdapter);
			activity.hotelListView.setOnItemClickListener(new SearchItemClickListener(this));
			activity.hotelAdapter.notifyDataSetChanged();
		}
	}
}
