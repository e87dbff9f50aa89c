/*
 * Shows each CouponInfo as a coupon card whose background and text colours depend on mode and, in
 * mode 0, on the entry's colour code. Rows are recycled through a CouponViewHolder in the view
 * tag. A recycled row keeps the previous entry's background and colours unless a branch sets them
 * again. Amounts lose trailing decimal zeros, and third-party entries show validPeriod in place of
 * the end time.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.CouponInfo;

import java.util.ArrayList;

public class VoucherNewAdapter extends BaseAdapter
{
	/**
	 * Both constructors cast the context to Activity, so a non-Activity context throws
	 * ClassCastException there.
	 */
	Activity activity;
	LayoutInflater inflater;
	CouponViewHolder holder;
	public ArrayList<CouponInfo> vouchers = new ArrayList<CouponInfo>();

	public VoucherNewAdapter(Context context, ArrayList<CouponInfo> vouchers)
	{
		this.activity = (Activity) context;
		this.vouchers = vouchers;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stays 0 when the two-argument constructor is used, so that constructor styles rows by colour
	 * code, as in mode 0.
	 */
	int mode;
	/**
	 * @param mode
	 *            0:可使用优惠券
	 */
	public VoucherNewAdapter(Context context, ArrayList<CouponInfo> vouchers, int mode)
	{
		this.activity = (Activity) context;
		this.vouchers = vouchers;
		this.mode = mode;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	/**
	 * Written and read within a single getView call; it carries nothing from one row to the next.
	 */
	private String moneyText;

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = inflater.inflate(R.layout.voucher_list_new, null);

			holder = new CouponViewHolder();
			holder.name = (TextView) view.findViewById(R.id.YHQ_Money);// 优惠券金额
			holder.date = (TextView) view.findViewById(R.id.YHQ_YouXiao);// 优惠券有效期
			holder.type = (TextView) view.findViewById(R.id.YHQ_Name);// 优惠券名称
			holder.status = (TextView) view.findViewById(R.id.YHQ_Number);// 优惠券使用条件
			holder.container = (RelativeLayout) view.findViewById(R.id.beijing);
			holder.remark = (TextView) view.findViewById(R.id.textView1);
			view.setTag(holder);
		}
		else
			holder = (CouponViewHolder) view.getTag();

		CouponInfo voucher = vouchers.get(position);

		// Mode 0 picks a drawable and matching colour for codes "1" to "5"; any other code leaves
		// the row as inflated or as last styled. Modes 1 and 9 set only the background and keep
		// the text colours, and any other mode changes nothing.
		if (mode == 0)
		{
			if (voucher.color.equals("1"))
			{
				holder.container.setBackground(activity.getResources().getDrawable(R.drawable.blue));
				holder.remark.setTextColor(activity.getResources().getColor(R.color.YHQ_blue));
				holder.name.setTextColor(activity.getResources().getColor(R.color.YHQ_blue));
				holder.date.setTextColor(activity.getResources().getColor(R.color.YHQ_blue));
				holder.status.setTextColor(activity.getResources().getColor(R.color.YHQ_blue));
			}
			else if (voucher.color.equals("2"))
			{
				holder.container.setBackground(activity.getResources().getDrawable(R.drawable.purple));
				holder.remark.setTextColor(activity.getResources().getColor(R.color.YHQ_purple));
				holder.name.setTextColor(activity.getResources().getColor(R.color.YHQ_purple));
				holder.date.setTextColor(activity.getResources().getColor(R.color.YHQ_purple));
				holder.status.setTextColor(activity.getResources().getColor(R.color.YHQ_purple));
			}
			else if (voucher.color.equals("3"))
			{
				holder.container.setBackground(activity.getResources().getDrawable(R.drawable.pink));
				holder.remark.setTextColor(activity.getResources().getColor(R.color.YHQ_pink));
				holder.name.setTextColor(activity.getResources().getColor(R.color.YHQ_pink));
				holder.date.setTextColor(activity.getResources().getColor(R.color.YHQ_pink));
				holder.status.setTextColor(activity.getResources().getColor(R.color.YHQ_pink));
			}
			else if (voucher.color.equals("4"))
			{
				holder.container.setBackground(activity.getResources().getDrawable(R.drawable.green));
				holder.remark.setTextColor(activity.getResources().getColor(R.color.YHQ_green));
				holder.name.setTextColor(activity.getResources().getColor(R.color.YHQ_green));
				holder.date.setTextColor(activity.getResources().getColor(R.color.YHQ_green));
				holder.status.setTextColor(activity.getResources().getColor(R.color.YHQ_green));
			}
			else if (voucher.color.equals("5"))
			{
				holder.container.setBackground(activity.getResources().getDrawable(R.drawable.yellow));
				holder.remark.setTextColor(activity.getResources().getColor(R.color.YHQ_yellow));
				holder.name.setTextColor(activity.getResources().getColor(R.color.YHQ_yellow));
				holder.date.setTextColor(activity.getResources().getColor(R.color.YHQ_yellow));
				holder.status.setTextColor(activity.getResources().getColor(R.color.YHQ_yellow));
			}
		}
		else if (mode == 1)
		{
			holder.container.setBackground(activity.getResources().getDrawable(R.drawable.used));
		}else if (mode == 9)//已作废
		{
			holder.container.setBackground(activity.getResources().getDrawable(R.drawable.cancel));
		}
		// Zeros after the decimal point are dropped: "50.00" shows as 50 and "12.50" as 12.5.
		moneyText = voucher.money;
		// Only values with a decimal point are trimmed; without this check the pattern would turn
		// "100" into "1".
		if (voucher.money.contains("."))
			moneyText = voucher.money.replaceAll("\\.?0+$", "");
		
		holder.name.setText(moneyText); //优惠券金额
		// Fields are compared with equals, so a null endTime, description, source or money throws
		// NullPointerException. Both branches set the text, so a recycled row never keeps the
		// previous entry's date or condition.
		if (voucher.endTime.equals(""))
			holder.date.setText("");
		else
			holder.date.setText("" + voucher.endTime); // 优惠券有限期
		if (voucher.description.equals(""))
			holder.status.setText("");
		else
			holder.status.setText("" + voucher.description);// 使用条件
		holder.type.setText(voucher.name); // 优惠券名称
		
		// Checked after the date is set, so for entries whose source is "thirdparty" validPeriod
		// replaces the end time.
		if (voucher.source.equals("thirdparty"))
			holder.date.setText(voucher.validPeriod);
		return view;
	}

}
