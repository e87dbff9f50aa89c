/*
 * Handles a tap on a brand row by returning that brand under the "Brand" extra with RESULT_OK,
 * then finishing the hosting activity, which closes the picker.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.order.pair.KeyValue;

class BrandClickListener implements View.OnClickListener {
  final BrandAdapter adapter;
  private final KeyValue brand;

  BrandClickListener(BrandAdapter adapter, KeyValue brand) {
    this.adapter = adapter;
    this.brand = brand;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.putExtra("Brand", brand);
    adapter.activity.setResult(Activity.RESULT_OK, intent);
    adapter.activity.finish();
  }
}
