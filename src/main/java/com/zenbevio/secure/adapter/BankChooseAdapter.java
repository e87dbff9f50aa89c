/*
 * Feeds the bank picker list with one row per BankCard, showing its name and a tick on the row at
 * selectedPosition. The caller can swap the list with setItems; neither setter redraws anything,
 * so views change only after notifyDataSetChanged.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.domain.BankCard;

import java.util.List;

/**
 * The banks of one card type, the selected one (at first the first) marked.
 */
public class BankChooseAdapter extends BaseAdapter {
	private final Context context;
	private List<BankCard> items;
	private int selectedPosition = 0;

	public BankChooseAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * selectedPosition is not reset here, so the tick keeps its index in the new list.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Unlike BankCardAdapter, this does not notify, so the tick moves only on the next redraw.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.bank_name)).setText(items.get(position).getBank_name());
		// Recycled rows get their tick visibility set every time, so no stale mark survives.
		convertView.findViewById(R.id.select_icon).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
