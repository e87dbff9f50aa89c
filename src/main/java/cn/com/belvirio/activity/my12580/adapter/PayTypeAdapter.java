/*
 * Lists payment methods in pay_type_item rows, each showing the name, an optional memo and a check
 * flag on the chosen method. Any entry whose extra is "1" is flagged. When no entry is marked, the
 * first row is flagged instead.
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
import cn.com.belvirio.activity.my12580.model.PayType;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PayType> payTypes;

	public PayTypeAdapter(Context context, ArrayList<PayType> payTypes) {
		this.context = context;
		this.payTypes = payTypes;
	}

	@Override
	public int getCount() {
		return payTypes.size();
	}

	@Override
	public Object getItem(int index) {
		return payTypes.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PayTypeViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.pay_type_item, null);
			holder = new PayTypeViewHolder();
			holder.name = ((TextView) view.findViewById(R.id.tv_pay_type));
			holder.memo = ((TextView) view.findViewById(R.id.tv_pay_memo));
			holder.checkFlag = ((ImageView) view.findViewById(R.id.check_flag));
			view.setTag(holder);
		}

		// The holder is read from the tag on both paths. This works because a freshly inflated
		// view has its holder set just above.
		holder = (PayTypeViewHolder) view.getTag();
		PayType payType = payTypes.get(position);
		// The whole list is scanned for each row to learn whether any extra is "1". A null extra
		// counts as unmarked because "1".equals is used.
		boolean hasSelection = false;
		for (PayType item : payTypes) {
			if ("1".equals(item.extra)) {
				hasSelection = true;
			}
		}

		if (hasSelection) {
			if ("1".equals(payType.extra)) {
				holder.checkFlag.setVisibility(View.VISIBLE);
			} else {
				holder.checkFlag.setVisibility(View.GONE);
			}
		} else {
			// Example: extras "", "1", "" flag row 1 only, while extras that are all "" flag row 0
			// only. If several extras are "1", each of those rows is flagged.
			if (position == 0) {
				holder.checkFlag.setVisibility(View.VISIBLE);
			} else {
				holder.checkFlag.setVisibility(View.GONE);
			}
		}

		holder.name.setText(payType.payTypeName);
		// memo must be non-null. An empty memo hides its view.
		if (!payType.memo.equals("")) {
			holder.memo.setVisibility(View.VISIBLE);
			holder.memo.setText(payType.memo);
		} else {
			holder.memo.setVisibility(View.GONE);
		}
		return view;
	}

	class PayTypeViewHolder {
		TextView name;
		TextView memo;
		ImageView checkFlag;
	}
}
