/*
 * Save-button handler for the address form. It marks the form as changed, pulls the field values
 * into the activity and builds a fresh Address from them. If validation passes, it starts an add
 * task when no address was loaded, or an update task that edits the loaded address in place. Both
 * branches stamp the same timestamp.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.my12580.model.Address;

/**
 * 添加收货地址回调
 */
class AddressSaveClickListener implements OnClickListener {

	final AddAddressActivity host;

	AddressSaveClickListener(final AddAddressActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.addressChanged = 1;
		host.collectInput();
		String timestamp = host.getTimestamp();
		// For these three regions the city and district are blanked before they are copied, so the
		// saved address carries only the province.
		if (host.province.equals("台湾省")
				|| host.province.equals("香港特别行政区")
				|| host.province.equals("澳门特别行政区")) {
			host.city = "";
			host.district = "";
		}
		// The new Address is built before validation runs and is used only by the add branch
		// below.
		host.resultAddress = new Address();
		host.resultAddress.memberNo = BaseActivity.getMemberNo();
		host.resultAddress.recipients = host.receiverText;
		host.resultAddress.recipientsTel = host.phoneText;
		host.resultAddress.address = host.streetText;
		host.resultAddress.zipCode = host.mailCodeText2;
		host.resultAddress.provinceId = host.province;
		host.resultAddress.cityId = host.city;
		host.resultAddress.townId = host.district;
		host.resultAddress.createDate = timestamp;
		host.resultAddress.demarcationCode = host.postCode;

		if (host.validateInput()) {
			Intent intent = new Intent();
			if (host.mAddress == null) {// 添加收货地址
				host.new AddAddressTask().execute(new Address[] { host.resultAddress });
			} else { // 修改地址

				// The update path reads street, recipient, phone and zip straight from the input
				// widgets, not from the values collectInput stored, and it changes the loaded
				// mAddress object itself.
				host.mAddress.address = host.streetInput.getText().toString();
				host.mAddress.recipients = host.receiverInput.getText()
						.toString();
				host.mAddress.recipientsTel = host.phoneInput.getText()
						.toString();
				host.mAddress.provinceId = host.province;
				host.mAddress.cityId = host.city;
				host.mAddress.townId = host.district;
				host.mAddress.zipCode = host.mailCodeInput.getText()
						.toString();
				host.mAddress.createDate = timestamp;
				host.mAddress.demarcationCode = host.postCode;

				host.new UpdateAddressTask().execute(new Address[] { host.mAddress });
			}

		}
	}

}
