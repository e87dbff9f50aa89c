/*
 * Lists saved addresses with recipient, phone, region, zip code and street, and reports two kinds
 * of row action to an ItemSelectionCallback. A tap on the edit area sends the view and position; a
 * horizontal swipe on the choose area sends the address id. One AddressGestureListener and one
 * GestureDetector are shared by all rows, so the listener's current address is set before each
 * touch is passed on. setCallback must be called before any row is tapped or swiped.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.ItemSelectionCallback;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.db.AddressDb;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {
	ArrayList<Address> addresses;
	Context context;
	AddressDb addressStore;
	GestureDetector gestureDetector;
	AddressGestureListener gestureListener;
	ItemSelectionCallback callback;
	Address selectedAddress;

	public AddressListAdapter(Context context, ArrayList<Address> addresses, Address selectedAddress) {
		this.context = context;
		this.addresses = addresses;
		if (selectedAddress != null)
			this.selectedAddress = selectedAddress;
		else
			this.selectedAddress = null;
		addressStore = new AddressDb(context);
		gestureListener = new AddressGestureListener();
		gestureDetector = new GestureDetector(gestureListener);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		final Address address = addresses.get(position);
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.often_address_manage_list_item,
					null);
			holder = new AddressViewHolder();
			holder.recipientsText = (TextView) convertView.findViewById(R.id.tv_address_person);
			holder.recipientsTelText = (TextView) convertView.findViewById(R.id.tv_address_phone);
			holder.cityText = (TextView) convertView.findViewById(R.id.tv_address_city);
			holder.zipCodeText = (TextView) convertView.findViewById(R.id.tv_address_zip_cod);
			holder.addressText = (TextView) convertView.findViewById(R.id.txt_address_item);
			holder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.rl_group_choose_address);
			holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ty_group_edit_address);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.recipientsText.setText(address.recipients);
		holder.recipientsTelText.setText(address.recipientsTel);
		// The region line joins the three id fields with no separator.
		holder.cityText.setText(address.provinceId + address.cityId + address.townId);
		holder.zipCodeText.setText(address.zipCode);
		holder.addressText.setText(address.address);
		// Every bind overwrites the shared listener's item, so after a scroll it holds whichever
		// row was bound last. The touch wrapper below resets it.
		gestureListener.setItem(address);
		final View.OnTouchListener touchListener = new AddressTouchListener(this);
		// Setting the item inside onTouch ties the gesture to the row actually touched, before the
		// detector sees the event.
		holder.chooseLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureListener.setItem(address);
				return touchListener.onTouch(v, event);
			}
		});
		// The position is captured at bind time and passed unchanged to the callback.
		holder.editLayout.setOnClickListener(new AddressEditClickListener(this, position));

		return convertView;
	}

	public void setCallback(ItemSelectionCallback callback) {
		this.callback = callback;
	}

	class AddressViewHolder {
		TextView recipientsText;
		TextView recipientsTelText;
		TextView cityText;
		TextView zipCodeText;
		TextView addressText;
		LinearLayout chooseLayout;
		LinearLayout editLayout;
	}

	/**
	 * Turns a fling into a selection of the address stored in item. Every boolean callback returns
	 * false.
	 */
	class AddressGestureListener implements GestureDetector.OnGestureListener {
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
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A move of more than 10 pixels up or down is ignored. Otherwise a horizontal move of
			// over 50 pixels in either direction selects the item, so a fling from x=100 to x=40
			// with a 5-pixel vertical drift sends item.id.
			if (e2.getY() - e1.getY() > 10 || e1.getY() - e2.getY() > 10) {
				// mostly vertical movement: not treated as a swipe
			} else if (e2.getX() - e1.getX() > 50) {
				callback.onValueSelected(item.id);
			} else if (e1.getX() - e2.getX() > 50) {
				callback.onValueSelected(item.id);
			}

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}
}
