/*
 * Lists contacts with a check mark, a display name and a phone number, and passes taps to three
 * listeners. Both the select area and the check mark either return the contact or open the add
 * screen when the contact has no phone, and the edit area opens the edit screen. A row shows as
 * checked when its remark equals selectedLinkman's remark or when the contact equals
 * selectedLinkman. addLinkman inserts a contact and re-sorts with LinkmanComparator. The context
 * must be an Activity, because the listeners use it to start screens and to finish.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LinkmanAdapter extends BaseAdapter {

	public ArrayList<Passenger> linkmen = new ArrayList<Passenger>();
	LayoutInflater inflater;
	public Passenger selectedLinkman;
	Activity activity;
	HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();
	LinearLayout selectLayout = null;
	RelativeLayout editLayout = null;
	/**
	 * Has the same value as the request code 1 that LinkmanClickListener and LinkmanTouchListener
	 * pass to startActivityForResult.
	 */
	private static final int REQUEST_CODE_ADD_LINKMAN = 1;

	public LinkmanAdapter(Context context, ArrayList<Passenger> linkmen,
                          Passenger selectedLinkman) {
		this.activity = (Activity) context;
		this. selectedLinkman = selectedLinkman;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.linkmen = linkmen;
		if (selectedLinkman != null) {
			this.selectedLinkman = selectedLinkman;
		} else
			this.selectedLinkman = null;
	}

	public void addLinkman(Passenger linkman) {
		this.linkmen.add(linkman);
		// The whole list is re-sorted after each insert, so the new contact lands at its place in
		// name order rather than at the end.
		Collections.sort(this.linkmen, new LinkmanComparator(this));
	}

	@Override
	public int getCount() {

		return linkmen.size();
	}

	@Override
	public Object getItem(int position) {
		return linkmen.get(position);

	}
	/**
	 * Replaces the reference with a new empty list, so the list passed to the constructor keeps
	 * its items.
	 */
	public  void  clear(int index){
		this.linkmen = new ArrayList<Passenger>();
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.choose_linkman_list_item, null);
		TextView linkmanText = (TextView) convertView
				.findViewById(R.id.tv_linkman);
		ImageView checkBox = (ImageView) convertView
				.findViewById(R.id.chk_linkman);
		// These fields are overwritten for every row bound, so after a pass they refer to the last
		// row built.
		selectLayout = (LinearLayout) convertView
				.findViewById(R.id.select_linkman);
		editLayout = (RelativeLayout) convertView.findViewById(R.id.edit_linkman);
		TextView phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
		final Passenger linkman = linkmen.get(position);
		// isSelected compares remark strings, and the check below can mark the row again by
		// equals, so a match on either test leaves the row checked.
		boolean state = isSelected(linkman);
		if(state){
			checkBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ticket_checked));
		}else{
			checkBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ticket_unchecked));
		}
		// An infantCount of "1" appends the 默认 tag to the name, and infantCount and name must be
		// non-null or equals throws. When name is empty, lastName is shown instead; for example,
		// name "" and lastName Wang show Wang(默认).
		if(linkmen.get(position).infantCount.equals("1")){
			if(linkman.name.equals("")){
				linkmanText.setText(linkman.lastName+"(默认)");
			}else{
				linkmanText.setText(linkman.name+"(默认)");
			}
			
		}else{
			if(linkman.name.equals("")){
				linkmanText.setText(linkman.lastName);
			}else{
				linkmanText.setText(linkman.name);
			}
		}
		phoneText.setText(linkman.telephone);
		if (selectedLinkman != null) {
			if (selectedLinkman.equals(linkman)){
				checkBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ticket_checked));
			}
		}
		selectLayout
				.setOnClickListener(new LinkmanClickListener(this, linkman));
		checkBox.setOnTouchListener(new LinkmanTouchListener(this, linkman));
		editLayout.setOnClickListener(new LinkmanEditClickListener(this, linkman));
		return convertView;

	}

	/**
	 * Returns false whenever nothing is selected; otherwise selectedLinkman's remark must be
	 * non-null.
	 */
	private boolean isSelected(Passenger linkman) {
		return (this.selectedLinkman != null)
				&& (this.selectedLinkman.remark.equals(linkman.remark));
	}
}
