/*
 * Shows point-source records from OrderItem2 objects. Each row shows contactPhone prefixed with
 * "+", a description built by describeOrder from type and departDate, and a date parsed from
 * remark. Rows reuse a holder stored in the view tag.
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

import java.sql.Date;
import java.util.ArrayList;

public class IntegralSourceAdapter extends BaseAdapter{
	ArrayList<OrderItem2> items;
	Context context;
	LayoutInflater inflater;
	public IntegralSourceAdapter(Context context, ArrayList<OrderItem2> items1)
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
		IntegralSourceViewHolder holder;
		if(convertView==null)
		{
			holder=new IntegralSourceViewHolder();
			convertView=inflater.inflate(R.layout.myspace_integral_sourcel, null);
			holder.organIntegralText=(TextView)convertView.findViewById(R.id.tv_organ_integral);
			holder.sendIntegralText=(TextView)convertView.findViewById(R.id.tv_ticket_send_integral);
			holder.timeText=(TextView)convertView.findViewById(R.id.tv_source_integral_time);
			convertView.setTag(holder);
		}else
		{
			holder=(IntegralSourceViewHolder)convertView.getTag();
		}
		OrderItem2 orderItem=items.get(position);
		
		holder.organIntegralText.setText("+"+orderItem.contactPhone);
		String str=orderItem.describeOrder(orderItem.type, orderItem.departDate);
		holder.sendIntegralText.setText(str);
		String source=orderItem.remark;
		// remark must hold epoch milliseconds as decimal digits. Anything else makes
		// Long.parseLong throw NumberFormatException, and the row fails to bind.
		Date sourceTime=new Date(Long.parseLong(source));//时间格式转换
		
		// getYear counts from 1900 and getMonth from 0, hence the offsets. Fields are not
		// zero-padded and use the default time zone, so month index 2 and day 5 print as "3" and
		// "5".
		String time=(sourceTime.getYear()+1900)+"-"+(sourceTime.getMonth()+1)+"-"+sourceTime.getDate();
		holder.timeText.setText(time);
		return convertView;
	}

	class IntegralSourceViewHolder{
		TextView organIntegralText;
		TextView sendIntegralText;
		TextView timeText;
	}
}
