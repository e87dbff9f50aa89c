/*
 * Returns the tapped brand to the screen that started the picker: it stores the brand under the
 * "Brand" extra, sets RESULT_OK on the adapter's activity, then finishes that activity. setResult
 * comes before finish so the result goes out with the close.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.order.pair.KeyValue;

class BrandClickListener implements View.OnClickListener {
    final BrandAdapter adapter;
    private final KeyValue brand;

    BrandClickListener(final BrandAdapter adapter, final KeyValue brand) {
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
