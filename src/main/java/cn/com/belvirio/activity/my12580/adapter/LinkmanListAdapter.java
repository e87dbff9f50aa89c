/*
 * Shows the often-used contact list, one oftenlinman_list_item row per Passenger with name and
 * phone. A click on a row opens AddLinkmanActivity for that contact through
 * LinkmanItemClickListener, which starts it from the activity held here.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.OftenLinkmanManager;

import java.util.ArrayList;

public class LinkmanListAdapter extends BaseAdapter {
	public ArrayList<Passenger> linkmen = new ArrayList<Passenger>();
	LayoutInflater inflater;
	Activity activity;

	public LinkmanListAdapter(OftenLinkmanManager activity, ArrayList<Passenger> items) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		linkmen = items;
	}

	public int getCount() {
		return linkmen.size();
	}

	public Object getItem(int index) {
		return linkmen.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View view, ViewGroup parent) {
		Passenger item = linkmen.get(index);
		// A fresh row is inflated on every call and the reused view is ignored, so no holder is
		// needed.
		View v = inflater.inflate(R.layout.oftenlinman_list_item, null);
		TextView nameView = (TextView) v.findViewById(R.id.tv_linkman_name);
		TextView phoneView = (TextView) v.findViewById(R.id.tv_linkman_phone);
		phoneView.setText(item.telephone);
		
		// When infantCount is "1", "(默认)" is appended to the name. The name falls back to lastName
		// when name is empty. infantCount and name must be non-null for these equals calls.
		if (item.infantCount.equals("1")) {
			nameView.setText(new StringBuilder().append(item.name.equals("") ? item.lastName : item.name).append("(默认)").toString());
		} else {
			nameView.setText(item.name.equals("") ? item.lastName : item.name);
		}

		// Each row gets its own listener carrying that row's Passenger.
		v.setOnClickListener(new LinkmanItemClickListener(this, item));
		return v;
	}

}
