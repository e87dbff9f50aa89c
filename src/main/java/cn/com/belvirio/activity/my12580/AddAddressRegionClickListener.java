/*
 * Opens the region picker preset to the first province, its first city and that city's first
 * district. Each level is loaded from the region repository before the picker is shown.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class AddAddressRegionClickListener implements View.OnClickListener {
  final AddAddressActivity activity;

  AddAddressRegionClickListener(AddAddressActivity addAddressActivity) {
    this.activity = addAddressActivity;
  }

  @Override
  public void onClick(View v) {
    // Each get(0) needs a non-empty list, so an empty result at any level throws before the picker
    // appears.
    activity.provinces = activity.regionRepository.loadProvinces();

    activity.selectedProvince = activity.provinces.get(0);
    activity.cities = activity.regionRepository.loadCities(activity.provinces.get(0).index);

    activity.selectedCity = activity.cities.get(0);
    activity.districts = activity.regionRepository.loadAreas(activity.cities.get(0).index);

    activity.selectedDistrict = activity.districts.get(0);
    activity.showRegionPicker("选择地区");
  }
}
