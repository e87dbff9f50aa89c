/*
 * Shows each CouponInfo as a voucher row with its amount and end time. Rows are recycled through a
 * RecordViewHolder kept in the view tag, which the else branch reads back. The context must be an
 * Activity, because the constructor casts it.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.CouponInfo;

import java.util.ArrayList;

public class VoucherAdapter extends BaseAdapter
{
	Activity context;
	LayoutInflater inflater;
	RecordViewHolder holder;
	public ArrayList<CouponInfo> vouchers = new ArrayList<CouponInfo>();

	public VoucherAdapter(Context context, ArrayList<CouponInfo> vouchers)
	{
		// A non-Activity context makes this cast throw ClassCastException when the adapter is
		// created.
		this.context = (Activity) context;
		this.vouchers = vouchers;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return vouchers.size();
	}

	@Override
	public Object getItem(int position)
	{
		return vouchers.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// A new holder is built only for a freshly inflated row; recycled rows take theirs from
		// the tag set here.
		if (view == null)
		{
			view = inflater.inflate(R.layout.voucher_list, null);

			holder = new RecordViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tv_money);
			holder.value = (TextView) view.findViewById(R.id.tv_valid);
			holder.hint = (TextView) view.findViewById(R.id.tv_endtime);
			view.setTag(holder);
		}
		else
		{
			holder = (RecordViewHolder) view.getTag();
		}

		CouponInfo voucher = vouchers.get(position);
		// The empty-string prefix turns amount into text whatever its type, so an int is not read
		// as a resource id by setText.
		holder.title.setText("" + voucher.amount);// 导入代金券金额
		holder.hint.setText(voucher.endTime); // 导入代金券过期时间
		return view;
	}

}
