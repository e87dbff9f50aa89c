/*
 * Lists StarFilter entries by label, checks the one matching selectedStar, and returns the tapped
 * entry through StarClickListener, which sets it as the result and finishes the activity. Rows
 * reuse the brand list layout and are inflated anew on every call. The first CheckBox built for
 * each position is kept in checkBoxes.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.SelectStarActivity;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;

import java.util.ArrayList;
import java.util.HashMap;

public class StarAdapter extends BaseAdapter {
    
    public ArrayList<StarFilter> stars;
    
    LayoutInflater inflater;
    public StarFilter selectedStar;
    Activity activity;
    private CheckBox checkBox;
    HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();

    public StarAdapter(Context context, ArrayList<StarFilter> stars,
	    StarFilter selectedStar) {
	this.activity = (Activity) context;
	
	this.stars = stars;
	this.inflater = (LayoutInflater) context
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	if (selectedStar != null) {
	    this. selectedStar = selectedStar;
	} else
	    this. selectedStar = null;
    }
    
    @Override
    public int getCount() {
	return stars.size();
    }
    
    @Override
    public Object getItem(int position) {
	return stars.get(position);
	
    }
    
    @Override
    public long getItemId(int position) {
	return position;
	
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	final StarFilter star = stars.get(position);
	
	convertView = inflater.inflate(R.layout.brand_select_listitem, null);
	checkBox = (CheckBox) convertView.findViewById(R.id.ck_box);
	TextView titleText = (TextView) convertView.findViewById(R.id.text);
	titleText.setText(star.label);
	// The state first comes from SelectStarActivity.isSameStar, but when selectedStar is non-null
	// the label comparison below replaces it, so with a selection present, label equality decides.
	boolean state =SelectStarActivity.isSameStar(selectedStar,star);
	checkBox.setChecked(state);
	if (selectedStar != null) {
	    state = selectedStar.label.equals(star.label);
	    	checkBox.setChecked(state);
	}
	convertView.setOnClickListener(new StarClickListener(this, star));
	// Only the first box per position is stored, and later rebinds keep the original entry.
	if (!checkBoxes.containsKey(position)) {
	    checkBoxes.put(position, checkBox);
	}
	return convertView;
	
    }
    
}
