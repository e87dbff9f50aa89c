/*
 * Builds the rows of a sort option list: each row shows one string, an optional icon from the
 * parallel icons array and a check box governed by selectedIndex and checkable. A tap on a row's
 * layout goes through SortItemClickAdapter to the public listener with that row's position. The
 * setters do not notify observers, so callers refresh the list after changing the selection.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import java.util.ArrayList;

public class SortListAdapter extends BaseAdapter {

	class SortItemHolder {
		public TextView contentText;
		public CheckBox checkBox;
		public ImageView iconView;
		public RelativeLayout itemLayout;
	}

	public interface SortItemClickListener {
		public void onClick(int position, View itemView);
	}

	private ArrayList<String> items;
	private int[] icons;
	private Context context;
	public SortItemClickListener listener;
	private int selectedIndex;
	private int defaultIndex = -1;
	private boolean checkable = false;

	public SortListAdapter(Context context, ArrayList<String> items, int[] icons, int defaultIndex, SortItemClickListener listener, int selectedIndex2) {
		super();
		this.context = context;
		this.items = items;
		// Cloned, so later changes to the caller's array do not alter row icons; null means no row
		// gets an icon.
		if (null != icons)
			this.icons = icons.clone();
		this.listener = listener;
		this.selectedIndex = selectedIndex2;
		this.defaultIndex = defaultIndex;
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
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a new row on every call instead of reusing convertView, so no earlier
		// visibility carries over.
		convertView = inflater.inflate(R.layout.hotel_filter_sort_view_list_item, null);
		SortItemHolder holder = new SortItemHolder();
		holder.contentText = (TextView) convertView.findViewById(R.id.tv_sort_content);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_sort_choose);
		holder.iconView = (ImageView) convertView.findViewById(R.id.img_sort_icon);
		holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.layout_hotel_filter_sort_view_item);
		String item = items.get(position);
		holder.contentText.setText(item);
		if (null != icons)
			holder.iconView.setBackgroundResource(icons[position]);
		// The check box is shown only for the selected row when checkable is false and hidden for
		// the others in that mode; when checkable is true the layout's own visibility stays.
		if (position == selectedIndex && checkable) {
		} else if (position == selectedIndex && !checkable) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else if (position != selectedIndex && checkable) {
		} else if (position == selectedIndex || checkable) {

		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		holder.itemLayout.setOnClickListener(new SortItemClickAdapter(this,position));
		return convertView;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

}
