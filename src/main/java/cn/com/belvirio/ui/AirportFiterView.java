/*
 * Builds a filter panel that lists departure and arrival airports, each list under a title, with
 * one row per list marked by a visible check box. The two-argument constructor creates the titles,
 * dividers and lists but attaches nothing. setData then stacks these views, binds an
 * AirportListAdapter to each list, records the starting selection and installs the click
 * listeners. setTitles fills in the title text. The index and text getters return the selection
 * held in the fields that setData seeds.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 飞机场筛选
 * 
 */

public class AirportFiterView extends LinearLayout {
	/**
	 * Each divider is a 3 px white strip: departureDivider sits under the departure title, while
	 * arrivalDivider sits above and middleDivider below the arrival title.
	 */
	private View departureDivider, arrivalDivider, middleDivider;
	private LinearLayout departureLayout, arrivalLayout;
	private TextView departureTitle, arrivalTitle;
	private NoScrollListView departureList, arrivalList;
	/**
	 * ItemLayout puts these tags on its label and check box so the adapter can find those views
	 * again.
	 */
	private final String textTag = "1", checkTag = "2";
	private Context context;
	AirportListAdapter departureAdapter, arrivalAdapter;
	/**
	 * These hold placeholder text until setData replaces them with the selected items.
	 */
	String departureText = "不限", arrivalText = "不限";

	/**
	 * This constructor and the one-argument one build no child views and leave context unset, so
	 * setData and setTitles need an instance made through the two-argument constructor.
	 */
	public AirportFiterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	int departureIndex, arrivalIndex;

	public AirportFiterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setBackground(new ColorDrawable(0xff000000));
		departureDivider = new View(context);
		departureDivider.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, 3));
		departureDivider.setBackground(new ColorDrawable(Color.WHITE));

		arrivalDivider = new View(context);
		arrivalDivider.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, 3));
		arrivalDivider.setBackground(new ColorDrawable(Color.WHITE));

		middleDivider = new View(context);
		middleDivider.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, 3));
		middleDivider.setBackground(new ColorDrawable(Color.WHITE));

		departureLayout = new LinearLayout(context);
		arrivalLayout = new LinearLayout(context);
		departureLayout.setOrientation(LinearLayout.VERTICAL);
		arrivalLayout.setOrientation(LinearLayout.VERTICAL);

		departureTitle = new TextView(context);
		arrivalTitle = new TextView(context);

		departureTitle.setTextColor(Color.WHITE);
		arrivalTitle.setTextColor(Color.WHITE);

		departureTitle.setGravity(Gravity.CENTER_VERTICAL);
		arrivalTitle.setGravity(Gravity.CENTER_VERTICAL);

		departureTitle.setTextSize(16);
		arrivalTitle.setTextSize(16);

		// Passing null attrs uses NoScrollListView's two-argument constructor; the lists are
		// attached later, in setData.
		departureList = new NoScrollListView(context, null);
		departureList.setDivider(new ColorDrawable(Color.WHITE));
		departureList.setDividerHeight(3);

		arrivalList = new NoScrollListView(context, null);
		arrivalList.setDivider(new ColorDrawable(Color.WHITE));
		arrivalList.setDividerHeight(3);
	}

	/**
	 * Adapter for one airport list; the row at selectedPosition is the only one whose check box is
	 * shown.
	 */
	class AirportListAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<String> items;
		private int selectedPosition;

		public AirportListAdapter(Context context, ArrayList<String> items,
				int selectedPosition) {
			super();
			this.context = context;
			this.items = items;
			this.selectedPosition = selectedPosition;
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
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// New rows are built with ItemLayout's two-argument constructor, the only one that
			// creates the tagged children; the ItemHolder stored as the row's tag skips the tag
			// lookups when a row is recycled.
			if (convertView == null) {
				convertView = new ItemLayout(context, null);
				holder = new ItemHolder();
				holder.label = (TextView) (convertView
						.findViewWithTag(textTag));
				holder.checkBox = (CheckBox) (convertView
						.findViewWithTag(checkTag));
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// INVISIBLE rather than GONE keeps the check box's space, so every row lays out the
			// same way; the visibility is set on each bind because a recycled row still carries
			// the previous row's state.
			if (selectedPosition == position) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.INVISIBLE);
			}
			holder.label.setText(items.get(position));
			return convertView;
		}

		/**
		 * Only stores the position; the list redraws with it after the caller notifies the
		 * adapter, e.g. with notifyDataSetChanged.
		 */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		private class ItemHolder {
			private TextView label;
			private CheckBox checkBox;
		}
	}

	private class ItemLayout extends LinearLayout {

		public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		public ItemLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			TextView label = new TextView(context);
			CheckBox checkBox = new CheckBox(context);
			View space = new View(context);

			label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

			// The row height comes from this 47 dp check box, the same height setData gives the
			// titles.
			checkBox.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 47)));
			LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The weighted spacer pushes the check box to the right end of the row.
			spaceParams.weight = 1;
			space.setLayoutParams(spaceParams);

			addView(label);
			addView(space);
			addView(checkBox);

			label.setTextColor(Color.WHITE);
			label.setTextSize(16);
			label.setGravity(Gravity.CENTER_VERTICAL);
			label.setTag(textTag);
			label.setPadding(DensityUtils.dpToPx(context, 23), 0, 0, 0);
			// The check box starts hidden; getView shows it only on the selected row.
			checkBox.setButtonDrawable(R.drawable.commom_ischoosed);
			checkBox.setTag(checkTag);
			checkBox.setVisibility(View.INVISIBLE);

		}

		public ItemLayout(Context context) {
			super(context);
		}

	}

	public AirportFiterView(Context context) {
		super(context);

	}


	/**
	 * Call this only once: it adds the prebuilt child views to layouts, and a second call would
	 * add views that already have a parent, which throws IllegalStateException. Both selected
	 * positions must be valid indexes into their lists, because get is called with them.
	 */
	public void setData(ArrayList<String> departureItems,
			ArrayList<String> arrivalItems,int departureSelectedPosition,int arrivalSelectedPosition) {

		LayoutParams matchParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				DensityUtils.dpToPx(context, 47));
		// The departure section runs title, divider, list; the arrival section runs divider,
		// title, divider, list, so a white strip separates the two sections.
		departureLayout.addView(departureTitle, titleParams);
		departureLayout.addView(departureDivider);
		departureLayout.addView(departureList, matchParams);

		arrivalLayout.addView(arrivalDivider);
		arrivalLayout.addView(arrivalTitle, titleParams);
		arrivalLayout.addView(middleDivider);
		arrivalLayout.addView(arrivalList, matchParams);

		departureAdapter = new AirportListAdapter(context, departureItems, departureSelectedPosition);
		arrivalAdapter = new AirportListAdapter(context, arrivalItems, arrivalSelectedPosition);
		departureList.setAdapter(departureAdapter);
		arrivalList.setAdapter(arrivalAdapter);

		departureText = departureItems.get(departureSelectedPosition);
		arrivalText = arrivalItems.get(arrivalSelectedPosition);

		departureIndex = departureSelectedPosition;
		arrivalIndex = arrivalSelectedPosition;

		departureList.setOnItemClickListener(new DepartureItemClickListener(this,departureItems));
		arrivalList.setOnItemClickListener(new ArrivalItemClickListener(this, arrivalItems));
		// The sections are attached last, so the panel shows content only after setData has run.
		addView(departureLayout, matchParams);
		addView(arrivalLayout, matchParams);

	}
	public int getDepartureIndex() {
		return departureIndex;
	}

	public int getArrivalIndex() {
		return arrivalIndex;
	}

	public String getDepartureText() {
		return departureText;
	}

	public String getArrivalText() {
		return arrivalText;
	}


	/**
	 * Each title is the city name followed by a fixed suffix.
	 */
	public void setTitles(String departureCity, String arrivalCity) {
		departureTitle.setText(departureCity + "起飞");
		arrivalTitle.setText(arrivalCity + "降落");
	}

}
