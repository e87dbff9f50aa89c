/*
 * Returns the adapter's selectedBrand to the caller under the Brand extra with RESULT_OK, then
 * finishes. The value is passed as the adapter holds it at click time.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectBrandConfirmListener implements View.OnClickListener {
    final SelectbrandActivity activity;

    SelectBrandConfirmListener(SelectbrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("Brand", activity.brandAdapter.selectedBrand);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
