/*
 * Stores a province picked in the cascade view onto the activity, setting edit mode 1 and the
 * province label.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.common.model.IndexLabel;
import cn.com.belvirio.ui.CustomCascadeView;

class AddAddressCityListener  implements CustomCascadeView.IndexListener {
	final AddAddressActivity activity;
	AddAddressCityListener(AddAddressActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onIndexSelected(int Index) {
		activity.editMode =1;
		IndexLabel il = activity.provinces.get(Index);
		activity.province = il.label;
		// The numeric index is kept as its decimal text, so index 11 becomes "11".
		activity.tempText=new StringBuilder(String.valueOf(il.index)).toString();
	}

}
