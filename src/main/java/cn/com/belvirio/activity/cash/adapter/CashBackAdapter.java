/*
 * Shows each CashBackRecord as one row with order number, date, amount and remark. Every getView
 * call inflates a fresh row and ignores convertView, so no row view is recycled.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.CashBackRecord;

import java.util.ArrayList;

public class CashBackAdapter extends BaseAdapter
{
	private ArrayList<CashBackRecord> items;
	private Context context;
	
	public CashBackAdapter(Context context, ArrayList<CashBackRecord> items)
	{
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CashBackRecord item = items.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cash_back_list_item, null);
		
		CashBackHolder holder = new CashBackHolder();
		holder.orderNum = (TextView) view.findViewById(R.id.tv_order_num);
		holder.time = (TextView) view.findViewById(R.id.tv_cash_back_time);
		holder.money = (TextView) view.findViewById(R.id.tv_cash_money);
		holder.name = (TextView) view.findViewById(R.id.tv_cash_back_name);
		
		// Only the first ten characters of rechargeTime are shown; a shorter string makes
		// substring throw StringIndexOutOfBoundsException.
		holder.time.setText("" + item.rechargeTime.substring(0,10));
		holder.money.setText(item.rechargeAmt);
		// The empty-string prefix turns orderId into text whatever its type; an int passed bare
		// would be read by setText as a resource id.
		holder.orderNum.setText("" + item.orderId);
		holder.name.setText(item.rechargeRemark);
		return view;
	}
	
	class CashBackHolder
	{
		TextView orderNum; 
		TextView time;
		TextView money;
		TextView name;
	}
}
