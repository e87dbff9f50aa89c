/*
 * Confirms a choice in the region picker. It writes the chosen region to the on-screen region text
 * and records it, either on the address being edited or on the activity's fields for a new
 * address. It then closes the picker dialog.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class AddAddressConfirmListener implements View.OnClickListener {

  final AddAddressActivity activity;

  AddAddressConfirmListener(AddAddressActivity addAddressActivity) {
    this.activity = addAddressActivity;
  }

  @Override
  public void onClick(View v) {
    // These three provinces are kept as a single label, with no city, district or zip lookup. The
    // test reads selectedProvinceName, not selectedProvince.label.
    if ((activity.selectedProvinceName
      .equals("台湾省")) || (activity.selectedProvinceName
      .equals("香港特别行政区")) || (activity.selectedProvinceName
      .equals("澳门特别行政区"))) {
      activity.regionText.setText(activity.selectedProvince.label
        .trim());

      // A null mAddress means a new address is being entered, so the activity's own fields take
      // the value. Otherwise the existing address object is updated.
      if (activity.mAddress == null)
        activity.province = activity.selectedProvince.label;
      else
        activity.mAddress.provinceId = activity.selectedProvince.label;

    }
    else
    {
      String result;
      // Labels are joined with no separator. For example, 广东省, 深圳市 and 南山区 give 广东省深圳市南山区.
      result = new StringBuilder(String.valueOf(
        activity.selectedProvince.label))
        .append(activity.selectedCity.label)
        .append(activity.selectedDistrict.label).toString()
        .toString().trim();
      activity.regionText.setText(result);

      System.out.println("areaTown.parentId0000000000--" + 
        activity.selectedDistrict.index);
      // The zip code shown comes from the repository lookup by district index. postCode and
      // demarcationCode below hold the district index itself as text.
      activity.setMailCodeText(activity.regionRepository.loadZipCode(activity.selectedDistrict.index));

      if (activity.mAddress == null) {
        activity.province = activity.selectedProvince.label;
        activity.city = activity.selectedCity.label;
        activity.district = activity.selectedDistrict.label;
        activity.postCode = String.valueOf(activity.selectedDistrict.index);
      } else {
        activity.mAddress.provinceId = activity.selectedProvince.label;
        activity.mAddress.cityId = activity.selectedCity.label;
        activity.mAddress.townId = activity.selectedDistrict.label;
        activity.mAddress.demarcationCode = 
          String.valueOf(activity.selectedDistrict.index);
      }
    }

    // Reached from both branches, so confirming closes the picker whichever kind of province was
    // chosen.
    activity.pickerDialog.dismiss();
  }
}
