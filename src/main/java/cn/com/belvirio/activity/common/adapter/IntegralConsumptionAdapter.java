/*
 * Shows consumption records from OrderItem2 objects, with each row showing three of the item's
 * string fields. contactPhone goes in the integral text, endCity gets a status suffix, and
 * startCity is shown as the time text. Rows are recycled via a holder in the view tag.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.OrderItem2;

import java.util.ArrayList;

public class IntegralConsumptionAdapter extends BaseAdapter{
	ArrayList<OrderItem2> items;
	Context context;
	LayoutInflater inflater;
	public IntegralConsumptionAdapter(Context context, ArrayList<OrderItem2> items1)
	{
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items=items1;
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
		IntegralConsumptionViewHolder holder;
		if(convertView==null)
		{
			holder=new IntegralConsumptionViewHolder();
			convertView=inflater.inflate(R.layout.myspace_integral_consumption_detail, null);
			holder.integralText=(TextView)convertView.findViewById(R.id.tv_detail_integral);
			holder.ticketIntegralText=(TextView)convertView.findViewById(R.id.tv_ticket_detail_integral);
			holder.timeText=(TextView)convertView.findViewById(R.id.tv_ticket_detail_time);
			convertView.setTag(holder);
		}else
		{
			holder=(IntegralConsumptionViewHolder)convertView.getTag();
		}
		OrderItem2 orderItem=items.get(position);
		
		holder.integralText.setText(orderItem.contactPhone);
		String status=orderItem.status;
		// status and endCity must be non-null, since equalsIgnoreCase is called on them. An empty
		// status becomes "无".
		if(status.equalsIgnoreCase(""))
		{
			status="无";
		}
		String apnapcn=orderItem.endCity;
		// An empty endCity leaves the line blank and drops the status. Otherwise endCity "X" with
		// an empty status shows "X:[无]".
		if(apnapcn.equalsIgnoreCase(""))
		{
			apnapcn="";
		}else
		{
			apnapcn+=":["+status+"]";
		}
		holder.ticketIntegralText.setText(apnapcn);
		String time=orderItem.startCity;
		holder.timeText.setText(time);
		return convertView;
	}

	class IntegralConsumptionViewHolder{
		TextView integralText;
		TextView ticketIntegralText;
		TextView timeText;
	}
}
