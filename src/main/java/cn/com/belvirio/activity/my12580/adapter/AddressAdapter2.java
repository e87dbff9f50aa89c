/*
 * Shows a list of Address rows, each with recipient, address text and a checkbox, and tracks one
 * checked row by its address id parsed as an integer. getView recycles rows through an
 * AddressViewHolder kept in the view tag, ticks the box whose id equals selectedIndex, and
 * attaches a fresh AddressCheckListener that writes selectedIndex and selectedId back into this
 * adapter when the box changes.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.Address;

import java.util.ArrayList;

public class AddressAdapter2 extends BaseAdapter {
	Context context;
	ArrayList<Address> addresses;
	Integer selectedId;

	public Integer getSelectedId() {
		return selectedId;
	}

	/**
	 * 0 stands for no selection, so at start only an address whose id parses to 0 would show
	 * checked.
	 */
	int selectedIndex=0;

	/**
	 * Creates the list on first use; nothing here notifies observers, so the caller must still
	 * refresh the list view.
	 */
	public void addAddress(Address address) {
		if (addresses == null)
			addresses = new ArrayList<Address>();
		addresses.add(address);
	}

	public AddressAdapter2(Context context, ArrayList<Address> addresses) {
		this.context = context;
		this.addresses = addresses;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.choose_address_list_item, null);

			holder = new AddressViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_addressholder_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_address);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		Address address = addresses.get(position);
		holder.nameText.setText(address.recipients);
		holder.addressText.setText(address.address);
		// Integer.parseInt throws NumberFormatException for an id with non-digit characters.
		holder.checkBox.setChecked(selectedIndex==Integer.parseInt(address.id));
		holder.checkBox.setOnCheckedChangeListener(new AddressCheckListener(this, address));
		return convertView;
	}

	class AddressViewHolder {
		TextView nameText;
		TextView addressText;
		CheckBox checkBox;
	}
}
