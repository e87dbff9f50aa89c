/*
 * Shows each CashWithdrawRecord as a row. The row holds the bank name and card number joined by a
 * dash, the amount, the apply time, and a status memo whose text colour depends on txState. A new
 * row is inflated on every call and convertView is not reused.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.CashWithdrawRecord;

import java.util.ArrayList;

public class CashWithdrawAdapter extends BaseAdapter
{
	private ArrayList<CashWithdrawRecord> items;
	private Context context;
	
	public CashWithdrawAdapter(Context context, ArrayList<CashWithdrawRecord> items)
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CashWithdrawRecord item = items.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cash_back_list_item2, null);
		
		CashWithdrawHolder holder = new CashWithdrawHolder();
		holder.bank = (TextView) view.findViewById(R.id.tv_cash_back_bank);
		holder.date = (TextView) view.findViewById(R.id.tv_apply_date);
		holder.money = (TextView) view.findViewById(R.id.tv_cash_money);
		holder.status = (TextView) view.findViewById(R.id.tv_cash_statu);
		
		// Joins the two fields with "-", so a name "X" and card "1234" show as "X-1234"; a null
		// field prints as "null".
		holder.bank.setText(item.txBankName + "-" + item.txBankCardNo);
		holder.money.setText(item.txAmt);
		// txTime is split at index 10 and rejoined with a space, so a 14-character value
		// "AAAAAAAAAABBBB" shows as "AAAAAAAAAA BBBB"; values shorter than ten characters throw.
		holder.date.setText(item.txTime.substring(0,10) + " " + item.txTime.substring(10,item.txTime.length()));
		// States "1" and "3" each take their own colour; every other state, including unknown
		// codes, shows in red.
		if (item.txState.equals("1"))
		{
			holder.status.setTextColor(Color.parseColor(""));
		}
		else if (item.txState.equals("3"))
		{
			holder.status.setTextColor(Color.parseColor(""));
		}
		else
		{
			holder.status.setTextColor(Color.RED);
		}
		
		holder.status.setText(item.txMemo);
		return view;
	}
	
	class CashWithdrawHolder
	{
		TextView bank;
		TextView date;
		TextView money;
		TextView status;
	}
}
