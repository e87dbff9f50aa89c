/*
 * Holds the four TextViews of one rights row for RightsInterestsAdapter.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.widget.TextView;

class RightsViewHolder {
	 TextView levelText;
	 TextView discountText;
	 TextView integralText;
	 TextView privilegeText;
}
