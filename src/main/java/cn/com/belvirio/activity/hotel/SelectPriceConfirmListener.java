/*
 * Returns the price adapter's selectedBrand under the Price extra with RESULT_OK, then finishes
 * the price picker. The value is whatever the adapter holds at click time.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectPriceConfirmListener implements View.OnClickListener {
    final SelectPriceActivity activity;

    SelectPriceConfirmListener(SelectPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("Price", activity.priceAdapter.selectedBrand);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
