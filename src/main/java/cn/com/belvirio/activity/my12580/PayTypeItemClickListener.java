/*
 * Marks the tapped pay type as selected: it shows the tapped row's check mark, hides the marks on
 * other visible rows, and saves a numeric payTypeFlag both on the activity and in the "address"
 * preferences.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.PayType;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {
	final PayCenterActivity activity;

	PayTypeItemClickListener(PayCenterActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		View indicator = view.findViewById(R.id.check_flag);
		final int n = ((AdapterView<Adapter>) parent).getAdapter().getCount();
		for (int i = 0; i < n; i++) {
			if (i == position) {
				indicator.setVisibility(View.VISIBLE);
				// The chosen position is kept in a static field, so it is shared by all
				// PayCenterActivity instances.
				PayCenterActivity.lastPayType = position;
				PayType type = (PayType) (((AdapterView<Adapter>) parent)
						.getAdapter().getItem(position));
				SharedPreferences preferences = activity
						.getSharedPreferences("address", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Five payType strings map to flags, compared ignoring case: wxpay 2, lianlian 1,
				// aliapppay 3, 12580pay 4, dnaapppay 5. An unrecognised type leaves payTypeFlag
				// unchanged and writes nothing.
				if (type.payType.equalsIgnoreCase("wxpay")) {
					activity.payTypeFlag = 2;
					editor.putInt("payTypeFlag", activity.payTypeFlag).commit();
				} else if (type.payType.equalsIgnoreCase("lianlian")) {
					activity.payTypeFlag = 1;
					editor.putInt("payTypeFlag", activity.payTypeFlag).commit();
				} else if (type.payType.equalsIgnoreCase("aliapppay")) {
					activity.payTypeFlag = 3;
					editor.putInt("payTypeFlag", activity.payTypeFlag).commit();
				} else if (type.payType.equalsIgnoreCase("12580pay")) {
					activity.payTypeFlag = 4;
					editor.putInt("payTypeFlag", activity.payTypeFlag).commit();
				} else if (type.payType.equalsIgnoreCase("dnaapppay")) {
					activity.payTypeFlag = 5;
					editor.putInt("payTypeFlag", activity.payTypeFlag).commit();
				}
			} else if (parent.getChildAt(i - parent.getFirstVisiblePosition()) != null) {
				parent.getChildAt(i - parent.getFirstVisiblePosition()).findViewById(R.id.check_flag)
						.setVisibility(View.GONE);
			}
		}

	}

}
