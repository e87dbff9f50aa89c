/*
 * On a tap, puts the row's StarFilter into a result Intent under the key "Star", returns it with
 * RESULT_OK and finishes the adapter's activity.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.order.pair.StarFilter;

class StarClickListener implements View.OnClickListener {

    final StarAdapter adapter;
    private final StarFilter star;

    StarClickListener(StarAdapter adapter, StarFilter star) {
        this.adapter = adapter;
        this.star = star;
    }

    @Override
    public void onClick(View view) {
	Intent intent = new Intent();
	intent.putExtra("Star", star);
	adapter.activity.setResult(Activity.RESULT_OK, intent);
	adapter.activity.finish();
    }

}
