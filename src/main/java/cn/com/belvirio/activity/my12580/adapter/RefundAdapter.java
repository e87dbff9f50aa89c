/*
 * Lists tickets for refund selection in ticket_refund_item rows. addItems appends tickets and
 * copies the ones eligible for refund into the static refundable list. getView shows the passenger
 * name and ticket number, sets the check box from the static selectedItems, and attaches a
 * RefundCheckListener for that ticket.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.RefundTicket;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends BaseAdapter {
	Context context;
	private List<RefundTicket> items;

	/**
	 * These lists are static, so all code that reads RefundAdapter shares them. Each new adapter
	 * replaces both with empty lists.
	 */
	public static ArrayList<RefundTicket> selectedItems;
	public static ArrayList<RefundTicket> refundable;

	public RefundAdapter(Context context) {
		this.context = context;
		items = new ArrayList<RefundTicket>();
		selectedItems = new ArrayList<RefundTicket>();
		refundable = new ArrayList<RefundTicket>();
	}

	public void addItems(List<RefundTicket> items) {
		if (this.items != null) {
			this.items.addAll(items);

			for (RefundTicket ticket : items) {
				// A ticket is refundable when refundStatus is neither "2" nor "0", and
				// refundStatus must be non-null. Adding the same ticket twice adds it to both
				// lists twice.
				if (!ticket.refundStatus.equals("2") && !ticket.refundStatus.equals("0")) {
					refundable.add(ticket);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup group) {
		RefundViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ticket_refund_item, null);
			holder = new RefundViewHolder();
			holder.passenger = ((TextView) view.findViewById(R.id.tv_refund_passenger));// 退票项显示姓名
			holder.count = ((TextView) view.findViewById(R.id.tv_refund_passenger_num));// 票数
			holder.checkBox = ((CheckBox) view.findViewById(R.id.chk_refund));// 退票选择
			view.setTag(holder);
		} else {
			holder = (RefundViewHolder) view.getTag();
		}

		RefundTicket item = items.get(index);
		holder.passenger.setText(item.passengerName);
		holder.count.setText(item.ticketNo);
		// The old listener is removed before setChecked, so restoring this ticket's state on a
		// reused row does not fire the listener of the row's previous ticket.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(selectedItems.contains(item));
		holder.checkBox.setOnCheckedChangeListener(new RefundCheckListener(this, item, holder));
		return view;
	}

	class RefundViewHolder {
		TextView passenger;
		TextView count;
		CheckBox checkBox;
	}
}
