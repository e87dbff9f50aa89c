/*
 * Binds a list of FlightTicket records to list rows built from the ticket_item layout, one row per
 * ticket. The adapter keeps the list it was given: getCount and getView read it directly, and
 * addItems appends to that same list. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag. It then fills the text fields from the ticket at that position and attaches a new
 * click listener bound to that position.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.FlightTicket;

import java.util.ArrayList;

/**
 * 
 * @category 机票已查询列表listView数据绑定适配器
 */
public class TicketAdapter extends BaseAdapter {

	Context context;

	/**
	 * The constructor replaces this empty list with the caller's list reference, so the field may
	 * end up null.
	 */
	ArrayList<FlightTicket> items = new ArrayList<FlightTicket>();

	LayoutInflater inflater;

	public TicketAdapter(Context context, ArrayList<FlightTicket> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends into the very list given to the constructor, since no copy was made, so the caller's
	 * list grows too; the caller must call notifyDataSetChanged for the view to refresh. Throws
	 * NullPointerException if the constructor received null.
	 */
	public void addItems(ArrayList<FlightTicket> items) {
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows.
		if (items != null && items.size() != 0)

			return items.size();

		return 0;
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

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.ticket_item, null);
			holder.ticketNumber = (TextView) convertView
					.findViewById(R.id.tv_ticket_number);
			holder.ordersTime = (TextView) convertView
					.findViewById(R.id.tv_orders_time);
			holder.startingAddress = (TextView) convertView
					.findViewById(R.id.tv_starting_address);
			holder.endAddress = (TextView) convertView
					.findViewById(R.id.tv_end_address);
			holder.goTime = (TextView) convertView.findViewById(R.id.tv_go_time);
			holder.leaveTime = (TextView) convertView
					.findViewById(R.id.tv_leave_time);
			holder.backTime = (TextView) convertView
					.findViewById(R.id.tv_back_time);
			holder.ticketTotal = (TextView) convertView
					.findViewById(R.id.tv_ticket_total);

			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups on
			// later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.startingAddress.setText(items.get(position).startCity);
		holder.endAddress.setText(items.get(position).reachCity);
		holder.ticketTotal.setText("¥" + items.get(position).money);
		holder.goTime.setText("起飞时间");
		holder.leaveTime.setText(items.get(position).leaveTime);
		holder.ticketNumber.setText(items.get(position).orderNumber);
		String time = items.get(position).orderDate;

		// Precondition: orderDate is non-null and at least ten characters long, or this throws.
		// Two spaces go in after the first ten characters, so "yyyy-MM-ddHH:mm" becomes
		// "yyyy-MM-dd  HH:mm".
		StringBuffer str = new StringBuffer(time);

		str.insert(10, "  ");

		String d = str.toString();
		holder.ordersTime.setText(d);

		// A new listener is set on each bind because a recycled row may now show a different
		// position.
		convertView.setOnClickListener(new TicketItemClickListener(this,
				position));

		return convertView;

	}

	class ViewHolder {
		TextView startingAddress;
		TextView endAddress;
		TextView goTime;
		TextView leaveTime;
		TextView backTime;
		TextView ticketTotal;
		TextView ordersTime;
		TextView ticketNumber;

	}

}
