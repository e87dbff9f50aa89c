/*
 * Supplies rows for a list of text labels, each with an optional icon, a check box and a highlight
 * strip, and treats one row as selected. Each getView call builds a new row and styles it from two
 * shared fields, selectedPosition and highlighted, which callers change through the setters. When
 * highlighted is false, only the selected row shows its check box. When it is true, the selected
 * row gets one set of text and background colors and every other row gets another. Clicks on a row
 * container go to a HolderClickListener built with this adapter and that row's position.
 */
package cn.com.belvirio.activity.hotel.adapter;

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

public class BusinessCircleAdapter extends BaseAdapter {

	private ArrayList<String> items;
	/**
	 * Icon resource ids indexed by row position, copied from the caller's array. When no array is
	 * passed it stays null and getView sets no icon.
	 */
	private int[] icons;

	private Context context;

	/**
	 * Callback for row clicks; public, so it can be read or replaced from outside the adapter.
	 */
	public OnItemClickListener listener;

	/**
	 * Index of the row treated as selected. A value outside 0..getCount()-1, such as -1, matches
	 * no row, so every row gets the unselected styling.
	 */
	private int selectedPosition;

	// -1 by default
	private int defaultIndex = -1;

	/**
	 * Switches getView between the check-box style (false) and the color highlight style (true);
	 * starts as false.
	 */
	private boolean highlighted = false;

	// constructor
	public BusinessCircleAdapter(Context context, ArrayList<String> items, int[] icons, int defaultIndex,
			OnItemClickListener listener, int selectedPosition) {
		this.context = context;
		this.items = items;
		if (icons != null) {
			// The icon array needs at least getCount() entries, or getView throws for rows past
			// its end.
			this.icons = icons.clone();
		}
		this.listener = listener;
		this.selectedPosition = selectedPosition;
		this.defaultIndex = defaultIndex;
	}

	public int getCount() {
		// The row count follows the caller's list directly, so items must not be null.
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// Each call inflates a new row and ignores convertView, so every row starts from the
		// layout's inflated state and nothing carries over from another row.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.business_circle_list_item, null);
		BusinessCircleViewHolder holder = new BusinessCircleViewHolder();
		holder.label = (TextView) row.findViewById(R.id.tv_business_sort_content);
		holder.checkBox = (CheckBox) row.findViewById(R.id.chk_business_sort_choose);
		holder.icon = (ImageView) row.findViewById(R.id.img_business_sort_icon);
		holder.container = (RelativeLayout) row.findViewById(R.id.layout_business_circle_sort_view_item);
		holder.highlightView = (TextView) row.findViewById(R.id.bg_business_sort_choosed);

		String label = items.get(position);
		holder.label.setText(label);
		if (icons != null) {
			// Sets the resource as the icon view's background, using the same index as the label.
			holder.icon.setBackgroundResource(icons[position]);
		}

		// default value
		if (position == selectedPosition && highlighted) {
			// do nothing
		} else if (position == selectedPosition && !highlighted) {

			// When highlighted is false, the selected row shows its check box and every other row
			// hides it. When it is true, this chain leaves the check box as inflated.
			holder.checkBox.setVisibility(View.VISIBLE);
		} else if (position != selectedPosition && highlighted) {
			// do nothing
		} else if (position != selectedPosition && !highlighted) {

			holder.checkBox.setVisibility(View.GONE);
		}

		// check if clicked
		if (position == selectedPosition) {
			if (highlighted) {
				// Example: with selectedPosition 2 and highlighted true, row 2 gets these colors
				// for text, background and strip, and rows 0, 1 and 3 take the branch below.
				holder.label.setTextColor(context.getResources().getColor(R.color.C7));

				holder.container.setBackgroundColor(context.getResources().getColor(R.color.B1));
				holder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.B26));
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}
		} else {
			if (highlighted) {

				// For every other row, the text and strip share one color and the background uses
				// another, so only the selected row stands out.
				holder.label.setTextColor(context.getResources().getColor(R.color.C5));
				holder.container.setBackgroundColor(context.getResources().getColor(R.color.B9));
				holder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.C5));
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
		}

		// A new listener is created per row and binds this adapter and the row's position at
		// inflate time.
		holder.container.setOnClickListener(new HolderClickListener(this, position));

		return row;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		// Changes only the field. Rows on screen keep their old styling until the list rebuilds
		// them, for example after notifyDataSetChanged().
		this.selectedPosition = selectedPosition;
	}

	public boolean getHighlighted() {
		return this.highlighted;
	}

	public void setHighlighted(boolean value) {
		// Like setSelectedPosition, this takes effect on the next getView call.
		this.highlighted = value;
	}

	/**
	 * holder for the views of one row
	 */
	class BusinessCircleViewHolder {
		/**
		 * A new holder is filled on every getView call and is not stored on the row, so it only
		 * groups the lookups within that call.
		 */
		public TextView label;
		public CheckBox checkBox;
		public ImageView icon;
		public RelativeLayout container;
		public TextView highlightView;
	}

	/**
	 * callback for a clicked item
	 */
	public interface OnItemClickListener {

		public void onClick(int position, View position_view);
	}
}
