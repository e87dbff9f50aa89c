/*
 * Handles a click on one BrandAdapter2 row: it puts the row's pair into a result Intent under the
 * key "Price", returns it with RESULT_OK and finishes the adapter's activity, so one tap ends the
 * selection screen.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.order.pair.TextPair;

class BrandClickListener2 implements View.OnClickListener {

    final BrandAdapter2 adapter;
    private final TextPair brand;

    BrandClickListener2(BrandAdapter2 adapter, TextPair brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("Price", brand);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }

}
