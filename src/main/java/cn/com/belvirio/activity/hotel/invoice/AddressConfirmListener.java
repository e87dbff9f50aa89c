/*
 * Hands the address picked in the list back to the caller as the "address" extra with RESULT_OK,
 * or shows a toast while no row has been tapped.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.adapter.ItineraryAdapter;
import cn.com.belvirio.ui.DialogUtils;

class AddressConfirmListener implements View.OnClickListener {

	final CommonInvoiceAddressActivity activity;

	AddressConfirmListener(CommonInvoiceAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedAddress == null) {
			DialogUtils.showLongToast(activity, "请选择发件人地址或点击返回键退出");
		} else {
			Intent data = new Intent();
			data.putExtra("address", activity.selectedAddress);
			activity.setResult(Activity.RESULT_OK, data);
			// selectedPosition is static and shared by every ItineraryAdapter, so it is reset to
			// -1 before leaving; otherwise the next list built with that adapter would start from
			// this screen's choice.
			ItineraryAdapter.selectedPosition = -1;
			activity.finish();
		}
	}
}
