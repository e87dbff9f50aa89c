/*
 * List adapter for price items, shown as rows with a check box plus the item's code and name, with
 * a second list holding the selected items. Each row's check box gets a ContactCheckListener that
 * adds to or removes from the selected list and updates the delete button label. Selection
 * identity is the item's code, not object identity, in every check and removal here. Changing
 * items does not redraw the list by itself; notifyDataSetChanged has to follow.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.PriceItem;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactsManageAdapter extends BaseAdapter {

	public ArrayList<PriceItem> items = new ArrayList<PriceItem>();
	LayoutInflater inflater;
	CheckBox checkBox;
	Button deleteButton;
	PopupWindow popupWindow;
	ArrayList<PriceItem> selectedItems=new ArrayList<PriceItem>();
	Activity activity;
	
	public ContactsManageAdapter(Context context,ArrayList<PriceItem> items) {
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	/**
	 * Builds a new list that skips the given index, so the list passed in stays unchanged; an
	 * out-of-range position keeps every item.
	 */
	public void removeItem(int position) {
		ArrayList<PriceItem> items_1 = new ArrayList<PriceItem>();
		for (int i = 0; i < items.size(); i++) {
			if(i != position) {
				items_1.add(items.get(i));
			}
		}
		items = items_1;
	}
	
	public void addItem(PriceItem item) {
		// items is null only if a null list was given to the constructor.
		if(items == null) {
			items = new ArrayList<PriceItem>();
		}
		items.add(item);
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
		// convertView is ignored and every call inflates a fresh row with its own listener;
		// checkBox ends up pointing at the most recently built row.
		View v = inflater.inflate(R.layout.contacts_manage_list_item, null);
		checkBox = (CheckBox) v.findViewById(R.id.chb_contact);
		checkBox
				.setOnCheckedChangeListener(new ContactCheckListener(this, position));
		TextView linkman = (TextView) v.findViewById(R.id.tv_linkman);
		// The code field fills the linkman view and the name field fills the phone view.
		linkman.setText(items.get(position).code);
		TextView phone = (TextView) v.findViewById(R.id.tv_phone);
		phone.setText(items.get(position).name);
		return v;
	}
	
	/**
	 * Linear scan comparing codes with equals; an empty selection returns false at once.
	 */
	final boolean isSelected(PriceItem contact) {
	    if (selectedItems.size() == 0) {
			return false;
		}
	    
	    boolean isSelect = false;
        Iterator<PriceItem> iSelItems = selectedItems.iterator();
        while (iSelItems.hasNext()) {
            PriceItem o = iSelItems.next();
            if (o.code.equals(contact.code)) {
            	isSelect = true;
                break;
            }
        }
	    return isSelect;
	}
	
	/**
	 * Keeps each item whose code matches no selected code, then clears the selection; for example,
	 * items A, B and C with B selected leave A and C.
	 */
	private void removeSelectedItems() {
		ArrayList<PriceItem> items_1 = new ArrayList<PriceItem>();
		Iterator<PriceItem> iItems = items.iterator();
		while (iItems.hasNext()) {
			boolean isSelect = false;
			PriceItem o = iItems.next();
			Iterator<PriceItem> iSelItems = selectedItems.iterator();
			while (iSelItems.hasNext()) {
				PriceItem so = iSelItems.next();
				if (o.code.equals(so.code)) {
					isSelect = true;
					break;
				}
			}
			if (!isSelect) {
				items_1.add(o);
			}
		}
		items = items_1;
		selectedItems.clear();
	}
	
	/**
	 * Rebuilds the selection without any entry whose code equals the bean's, so every duplicate
	 * with that code is dropped at once.
	 */
	final void deselectItem(final PriceItem bean)
	{
	    ArrayList<PriceItem> items_1 = new ArrayList<PriceItem>();
	    Iterator<PriceItem> iSelItems = selectedItems.iterator();
	    while (iSelItems.hasNext()) {
	            PriceItem o = iSelItems.next();
	            if (!bean.code.equals(o.code)) {
	                    items_1.add(o);
	            }
	    }
	    selectedItems = items_1;
	}

}
