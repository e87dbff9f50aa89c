/*
 * Shows a fixed list of five hotel names, one row each. It uses the view-holder pattern so that
 * recycled rows skip both inflation and view lookups.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

public class HotelNameAdapter extends BaseAdapter
{
	Context context;
	private String[] hotelNames = { "天王大酒店", "北京酒店", "香格里拉", "思创酒店",
			"上海酒店" };
	LayoutInflater inflater;

	public HotelNameAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return this.hotelNames.length;
	}

	public Object getItem(int position)
	{
		return this.hotelNames[position];
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		HotelViewHolder holder;
		// A null view means no row is available for reuse, so one is inflated, its views are found
		// once and they are stored in the tag; otherwise the tag already holds them.
		if (view == null)
		{
			holder = new HotelViewHolder();
			view = this.inflater.inflate(R.layout.myspace_common_hotle, null);
			holder.name = ((TextView) view
					.findViewById(R.id.tv_maspace_name2));
			holder.icon = ((ImageView) view
					.findViewById(R.id.iv_commom_hotle));
			view.setTag(holder);

		}
		else
		{
			holder = (HotelViewHolder) view.getTag();
		}
		// Only the name is rebound for each position; the holder's icon stays as the layout
		// defines it.
		holder.name.setText(this.hotelNames[position]);
		return view;
	}

	class HotelViewHolder
	{
		ImageView icon;
		TextView name;
	}
}
