/*
 * Binds a list of ActiveItem to rows built from the system_notaces_item layout, showing each
 * item's heading and date range. Each row gets a click listener that opens that item's detail
 * page. Rows are recycled through an ActiveViewHolder kept in the view tag. The package-visible
 * context field is read by ActiveItemClickListener to start the detail activity.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ActiveItem;

import java.util.ArrayList;

public class ActiveListAdapter extends BaseAdapter{
	ArrayList<ActiveItem> items;
	Context context;
	public ActiveListAdapter(Context context,ArrayList<ActiveItem> items)
	{
		this.items=items;
		this.context = context;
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
		ActiveViewHolder holder;
		if(convertView==null)
		{
			holder=new ActiveViewHolder();
			convertView=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
			.inflate(R.layout.system_notaces_item, null);
			convertView.setTag(holder);
			
			holder.newImage=(ImageView)convertView.findViewById(R.id.iv_active_new);
			holder.titleText=(TextView)convertView.findViewById(R.id.tv_active_tvtitle);
			holder.timeText=(TextView)convertView.findViewById(R.id.tv_active_tvtimes);
			holder.contentText=(TextView)convertView.findViewById(R.id.tv_system_tvcontents);
			
			holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.layout_onclick_item);
			holder.contentsLayout = (LinearLayout) convertView.findViewById(R.id.layout_onclick_contents);
		}else
		{
			holder=(ActiveViewHolder)convertView.getTag();
		}
		ActiveItem item=items.get(position);
		holder.titleText.setText(item.heading);
		// An empty begin date leaves the time line blank; otherwise both ends are joined, so begin
		// "A" and end "B" show "A至B".
		if("".equals(item.beginDate))
			holder.timeText.setText("");
		else
			holder.timeText.setText(item.beginDate+"至"+item.endDate);
		
		// A new listener is set on every bind, so a recycled row opens the item now at this
		// position, not the one it showed before.
		holder.clickLayout.setOnClickListener(new ActiveItemClickListener(this, item));
		return convertView;
	}
}
