/*
 * Lists Passenger contacts with a name, phone and a checked or unchecked image per row, and keeps
 * the chosen contact in selectedLinkman. getView inflates every row afresh and attaches select,
 * touch and edit listeners bound to that row's Passenger and this adapter.
 */
package cn.com.belvirio.activity.my12580.adapter;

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
import java.util.HashMap;
import java.util.Map;

public class LinkmanAdapter extends BaseAdapter {
	HashMap<Integer, CheckBox> checkBoxMap = new HashMap<Integer, CheckBox>();
	Activity activity;
	private static final int SELECTED_FLAG = 1;
	/**
	 * A row shows checked when its remark equals this contact's remark or when equals matches the
	 * whole object.
	 */
	public Passenger selectedLinkman;
	LayoutInflater inflater;
	public ArrayList<Passenger> linkmen = new ArrayList<Passenger>();

	/**
	 * Reassigned on every getView, so these hold the views of the most recently bound row.
	 */
	LinearLayout selectLayout = null;
	RelativeLayout editLayout = null;

	public LinkmanAdapter(Context context, ArrayList<Passenger> linkmen, Passenger linkman) {
		activity = (Activity) context;
		selectedLinkman = linkman;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.linkmen = linkmen;
		if (linkman != null) {
			this.selectedLinkman = linkman;
		} else {
			this.selectedLinkman = null;
		}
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
	 * Replaces the list with an empty one and ignores its argument; observers are not notified.
	 */
	public void resetLinkmen(int addlinkman) {
		this.linkmen = new ArrayList<Passenger>();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new row and nothing carries over from a
		// recycled one.
		convertView = inflater.inflate(R.layout.choose_linkman_list_item, null);
		TextView name = (TextView) convertView.findViewById(R.id.tv_linkman);
		ImageView selected = (ImageView) convertView.findViewById(R.id.chk_linkman);
		selectLayout = (LinearLayout) convertView.findViewById(R.id.select_linkman);
		editLayout = (RelativeLayout) convertView.findViewById(R.id.edit_linkman);
		TextView cellphone = (TextView) convertView.findViewById(R.id.tv_phone);
		final Passenger linkman = linkmen.get(position);
		if (isSelected(linkman)) {
			selected.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ticket_checked));
		} else {
			selected.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ticket_unchecked));
		}
		// Rows whose infantCount is "1" get the default suffix, and an empty name falls back to
		// lastName; a null infantCount or name throws here.
		if (linkmen.get(position).infantCount.equals("1")) {
			if (linkman.name.equals("")) {
				name.setText(linkman.lastName + "(默认)");
			} else {
				name.setText(linkman.name + "(默认)");
			}

		} else {
			if (linkman.name.equals("")) {
				name.setText(linkman.lastName);
			} else {
				name.setText(linkman.name);
			}
		}

		cellphone.setText(linkman.telephone);
		// Second check by equals on top of the remark match; it can only turn the row checked,
		// never unchecked.
		if (selectedLinkman != null && selectedLinkman.equals(linkman)) {
			selected.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ticket_checked));
		}
		selectLayout.setOnClickListener(new LinkmanSelectClickListener(this, linkman));
		selected.setOnTouchListener(new LinkmanSelectTouchListener(this, linkman));
		editLayout.setOnClickListener(new LinkmanEditClickListener(this, linkman));
		return convertView;
	}

	private boolean isSelected(Passenger linkman) {
		boolean result = false;
		// Matching by remark means two contacts with the same remark both show checked, and a null
		// remark on the selected contact throws.
		if (selectedLinkman != null && selectedLinkman.remark.equals(linkman.remark)) {
			result = true;
		}
		return result;
	}

	protected void setCheckedAt(int position, boolean checked) {

		// Checks the box at position and sets every other box to the opposite; e.g. checked true
		// at 2 with boxes 1, 2, 3 leaves only 2 checked, while false leaves 1 and 3 checked.
		for (Map.Entry<Integer, CheckBox> boxPair : checkBoxMap.entrySet()) {
			if (boxPair.getKey() == position) {
				boxPair.getValue().setChecked(checked);
			} else {
				boxPair.getValue().setChecked(!checked);
			}

		}
	}

}
