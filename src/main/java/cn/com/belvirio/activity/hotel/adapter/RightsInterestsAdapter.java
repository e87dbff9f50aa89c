/*
 * Fills a list with membership rights rows, showing the level, discount, integral and privilege
 * text of each RightsItem.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.RightsItem;

import java.util.ArrayList;

public class RightsInterestsAdapter extends BaseAdapter{
	Activity activity;
	ArrayList<RightsItem> rights;
	
	public RightsInterestsAdapter(Activity activity,ArrayList<RightsItem> rights){
		this.activity=activity;
		this.rights=rights;
	}
	
	@Override
	public int getCount() {
		return rights.size();
	}

	@Override
	public Object getItem(int position) {
		return rights.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and a new holder and ignores convertView, so no view is
		// recycled. The holder is stored as the tag and read straight back, which returns the same
		// object.
		RightsViewHolder viewHolder=new RightsViewHolder();
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.hotel_rights_interests_item, null);
		convertView.setTag(viewHolder);
		
		viewHolder.levelText=(TextView)convertView.findViewById(R.id.tv_rights_lv);
		viewHolder. discountText=(TextView)convertView.findViewById(R.id.table_tv_discount);
		viewHolder.integralText=(TextView)convertView.findViewById(R.id.table2_tv_Integral);
		viewHolder.privilegeText=(TextView)convertView.findViewById(R.id.table3_privilege);
		
		 viewHolder=(RightsViewHolder)convertView.getTag();
		 // The item is read only after the row is inflated, so a position outside the list throws
		 // only after that inflation work is done.
		 RightsItem item=rights.get(position);
		 
		 viewHolder.levelText.setText(item.level);
		 viewHolder.discountText.setText(item.discount);
		 viewHolder.integralText.setText(item.integral);
		 viewHolder.privilegeText.setText(item.privilege);
		return convertView;
	}
}
