/*
 * Binds a list of Address records to address_list_item rows and tracks which address is chosen.
 * getView fills each row and shows a checked box on the selected address. It also wires per-row
 * touch and click listeners and stores each position's check box in checkBoxes, so setItemChecked
 * can flip them all at once. A single SwipeGestureListener, given to the GestureDetector, reports
 * horizontal flings and taps to the ItemSelectionCallback set through setCallback.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.ItineraryActicity;
import cn.com.belvirio.activity.fight.ItemSelectionCallback;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.db.AddressDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddressListAdapter extends BaseAdapter {
	ArrayList<Address> items;
	/**
	 * The address to show as chosen. It is matched by id, or by recipients when its id is null.
	 */
	Address selected;
	AddressDb dao;
	Context context;
	int selectedPosition;
	ItemSelectionCallback callback;
	/**
	 * Maps a position to the check box of the first row bound at that position. setItemChecked
	 * walks these entries.
	 */
	HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();

	GestureDetector gestureDetector;
	/**
	 * One listener shared by every row. getView overwrites its item on each bind.
	 */
	SwipeGestureListener touchListener;

	public AddressListAdapter(Context context, ArrayList<Address> items, Address selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
		dao = new AddressDb(context);
		touchListener = new SwipeGestureListener();
		gestureDetector = new GestureDetector(touchListener);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		Address item = items.get(position);
		AddressViewHolder holder;
		if (view == null) {
			// A row is inflated only when there is no view to reuse. The holder kept in the tag
			// avoids repeated findViewById calls when a view is reused.
			view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.address_list_item, null);
			holder = new AddressViewHolder();
			holder.person = ((TextView) view.findViewById(R.id.tv_address_person));
			holder.phone = ((TextView) view.findViewById(R.id.tv_address_phone));
			holder.city = ((TextView) view.findViewById(R.id.tv_address_city));
			holder.zipCode = ((TextView) view.findViewById(R.id.tv_address_zip_cod));
			holder.itemText = ((TextView) view.findViewById(R.id.txt_address_item));
			holder.selectGroup = ((LinearLayout) view.findViewById(R.id.rl_group_choose_address));
			holder.editGroup = ((LinearLayout) view.findViewById(R.id.ty_group_edit_address));
			holder.checkBox = ((CheckBox) view.findViewById(R.id.chk_address));
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder) view.getTag();
		}

		holder.person.setText(item.recipients);
		holder.phone.setText(item.recipientsTel);
		// If the ids are numbers, String.valueOf on the first term makes + join them as text with
		// no separator. For example, 11, 1 and 5 show as "1115" rather than a sum.
		holder.city.setText(String.valueOf(item.provinceId) + item.cityId + item.townId);
		holder.zipCode.setText(item.zipCode);
		holder.itemText.setText(item.address);

		// When selected is null, the check box is left in whatever state the reused row had.
		if (selected != null) {
			if (selected.id != null) {
				if (selected.id.equals(item.id)) {
					holder.checkBox.setChecked(true);
					holder.checkBox.setVisibility(View.VISIBLE);
				} else {
					holder.checkBox.setChecked(false);
					holder.checkBox.setVisibility(View.INVISIBLE);
				}
			} else {
				if (selected.recipients.equals(item.recipients)) {
					holder.checkBox.setChecked(true);
					holder.checkBox.setVisibility(View.VISIBLE);
				} else {
					holder.checkBox.setChecked(false);
					holder.checkBox.setVisibility(View.INVISIBLE);
				}
			}
		}



		// Sets the shared listener's item, so its callbacks see the row bound most recently.
		touchListener.setItem(item);
		holder.selectGroup.setOnTouchListener(new ItemTouchListener(this, position, holder));
		holder.editGroup.setOnClickListener(new ItemClickListener(this, position));

		// Only the first check box seen for a position is kept. Later binds of that position leave
		// the map unchanged.
		if (!checkBoxes.containsKey(position)) {
			checkBoxes.put(position, holder.checkBox);
		}

		return view;
	}

	public void setCallback(ItemSelectionCallback callback) {
		this.callback = callback;
	}

	/**
	 * Sets the box stored at position to value and every other stored box to the opposite. For
	 * example, setItemChecked(2, true) checks row 2 and unchecks the rest. Positions never bound
	 * are not in the map and are untouched.
	 */
	final void setItemChecked(int position, boolean value) {
		for (Map.Entry<Integer, CheckBox> entry : checkBoxes.entrySet()) {
			if (entry.getKey() == position) {
				entry.getValue().setChecked(value);
			} else {
				entry.getValue().setChecked(!value);
			}
		}
	}

	class SwipeGestureListener implements GestureDetector.OnGestureListener {
		Address item;
		AddressViewHolder holder;

		public Address getItem() {
			return item;
		}

		public void setItem(Address item) {
			this.item = item;
		}

		public AddressViewHolder getHolder() {
			return holder;
		}

		public void setHolder(AddressViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public boolean onDown(MotionEvent motionEvent) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

			// A fling counts when the finger travels more than 20 pixels horizontally in either
			// direction. Both directions report the same item id and refresh the adapter held
			// statically by ItineraryActicity. callback must already be set.
			if (event2.getX() - event1.getX() > 20) {
				callback.onValueSelected(item.id);
				ItineraryActicity.addressListAdapter.notifyDataSetChanged();
			} else if (event1.getX() - event2.getX() > 20) {
				callback.onValueSelected(item.id);
				ItineraryActicity.addressListAdapter.notifyDataSetChanged();
			}

			// Returning false reports the fling as not consumed.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent event) {

		}

		@Override
		public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent events) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent events) {
			// Passes the adapter's selectedPosition field to the callback.
			callback.onIndexSelected(selectedPosition);
			return false;
		}
	}

	class AddressViewHolder {

		TextView person;
		TextView phone;
		TextView city;
		TextView zipCode;
		TextView itemText;
		LinearLayout selectGroup;
		LinearLayout editGroup;
		CheckBox checkBox;
	}
}
