/*
 * Shows a list of strings with one newly inflated row per call, and reveals the check icon on the
 * row whose position equals the static selectedPosition.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import java.util.List;

/**
 * Single-choice option list; shows a check mark on the item at {@link #selectedPosition}.
 */
public class OptionAdapter extends BaseAdapter{
	private Context context;
	private List<String> options;
	/**
	 * Being static, the value is shared by every OptionAdapter and outlives any one instance. The
	 * default -1 matches no row, and the value must be set from outside, with the list redrawn,
	 * for the mark to move.
	 */
	public static int selectedPosition = -1;
	
	public OptionAdapter(Context context, List<String> options) {
		this.context = context;
		this.options = options;
	}
	
	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.item_one_option_adapter, null);
		
		OptionViewHolder holder = new OptionViewHolder();
		holder.name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check_flag);
		
		holder.name.setText(options.get(position));
		
		// The icon is only made visible here and never hidden, so every other row keeps whatever
		// visibility the freshly inflated layout gives it.
		if (selectedPosition == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

    class OptionViewHolder {
		ImageView checkIcon;
		TextView name;
	}
}
