/*
 * Shows the adapter's passengers as plain children of a vertical LinearLayout instead of a
 * scrolling list. Setting the adapter or the empty-text resource triggers refresh, which drops
 * every child and asks the adapter for each row anew. When there are no rows, it shows the
 * empty-text row instead. Rows get click listeners only if a click listener was set before that
 * refresh.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

/**
 * Vertical layout with one child per passenger, rebuilt on refresh, as HotelrightsCustomListView.
 */
public class PassengerCustomListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public interface OnDeleteListener {
		void onDelete(int position);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnItemSelectListener {
		void onItemSelect(int position);
	}

	public interface OnChooseListener {
		void onChoose(int position);
	}

	Context context;
	BaseAdapter adapter;
	OnItemClickListener itemClickListener;
	OnDeleteListener deleteListener;
	OnRefreshListener refreshListener;
	private int emptyTextRes;

	public PassengerCustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
	}

	public void setPassengerAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		refresh();
	}

	public void setOnPassengerClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setEmptyText(int id) {
		emptyTextRes = id;
		refresh();
	}

	/**
	 * Rows are built with no recycled view, so every refresh inflates all of them. The refresh
	 * listener runs last, after the new children are in place, even when nothing was added.
	 */
	public void refresh() {
		removeAllViews();
		if (adapter == null || adapter.getCount() == 0) {
			// A resource id of 0 means none was set, so an empty list then shows no child at all.
			if (emptyTextRes != 0) {
				View emptyView = LayoutInflater.from(context).inflate(R.layout.custom_empty_list_item, null);
				((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText(emptyTextRes);
				addView(emptyView);
			}
		} else {
			for (int i = 0; i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, this);
				if (itemClickListener != null) {
					row.setOnClickListener(new PassengerItemClickListener(this, i));
				}
				addView(row);
			}
		}
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
}
