/*
 * Fills a bank chooser list from RoomItem entries, one row per entry, and shows a check icon on
 * the row whose entry matches the selected one. The caller owns both the list and the selection.
 * setBanks and setSelectedBank only swap references, so the caller must call notifyDataSetChanged
 * for the list to redraw. Rows are recycled through a BankHolder kept as the view's tag.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.cache.RequestManager;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Shared with the caller, not copied; getCount and getView read it directly, so it must not be
	 * null.
	 */
	private ArrayList<RoomItem> banks;
	private RoomItem selectedBank;

	public BankAdapter(Context context, ArrayList<RoomItem> banks, RoomItem selectedBank)
	{
		this.context = context;
		this.banks = banks;
		this.selectedBank = selectedBank;
	}

	public void setSelectedBank(RoomItem selectedBank)
	{
		this.selectedBank = selectedBank;
	}

	public void setBanks(ArrayList<RoomItem> banks)
	{
		this.banks = banks;
	}

	@Override
	public int getCount()
	{
		return banks.size();
	}

	@Override
	public Object getItem(int position)
	{
		return banks.get(position);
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
		BankHolder holder;
		// Inflation and view lookups happen once per row view; a recycled view reuses the holder
		// stored in its tag.
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.cash_choose_bank_item, null);

			holder = new BankHolder();
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			holder.bankImage = (ImageView) convertView
					.findViewById(R.id.iv_bank_img);
			holder.checkedIcon = (ImageView) convertView
					.findViewById(R.id.iv_is_checked);
			convertView.setTag(holder);
		}
		holder = (BankHolder) convertView.getTag();
		RoomItem item = banks.get(position);
		// The entry's id field is the text shown, and its value field is the image address,
		// fetched scaled to 50 by 50.
		holder.bankName.setText(item.id);
		// 获取网络图片
		RequestManager.loadImageSized(item.value, RequestManager.newImageListener(holder.bankImage,
				null, null), 50, 50);
		// Entries match on roomTypeId. With no selection, the icon keeps whatever visibility the
		// recycled view already had.
		if (selectedBank != null)
		{
			if (item.roomTypeId.equals(selectedBank.roomTypeId))
			{
				holder.checkedIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.checkedIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class BankHolder
	{
		TextView bankName;
		ImageView bankImage;
		ImageView checkedIcon;
	}
}
