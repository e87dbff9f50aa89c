/*
 * Returns the star adapter's selectedStar to the caller under the Star extra with RESULT_OK, then
 * finishes the star-level picker.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectStarConfirmListener implements View.OnClickListener {
    final SelectStarActivity activity;

    SelectStarConfirmListener(SelectStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("Star", activity.starAdapter.selectedStar);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
