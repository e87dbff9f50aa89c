/*
 * Click handler for the filter screen's confirm button. After a network check, it parses the
 * chosen price and star bounds from their hint strings and converts them with StarCodeUtils. It
 * returns them, along with the business-circle and hotel-style keys, to the caller as a RESULT_OK
 * intent.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class FilterConfirmListener implements View.OnClickListener {

    final HotelFilter filter;

    FilterConfirmListener(HotelFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        // 网络检查
        if (!NetworkUtils.isNetworkAvailable(filter)) {
            DialogUtils.showToastRes(filter, R.string.network_info);
            return;
        }
        Intent intent = new Intent();
        // Each price hint must be one leading character followed by an integer, and each star hint
        // must start with a single digit; anything else makes parseInt throw.
        int minPrice = Integer.parseInt(filter.minPriceHint.substring(1));
        int maxPrice = Integer.parseInt(filter.maxPriceHint.substring(1));
        int minStar = Integer.parseInt(filter.minStarHint.substring(0, 1));
        int maxStar = Integer.parseInt(filter.maxStarHint.substring(0, 1));
        // StarCodeUtils turns the ranges into codes before they go back to the caller with
        // RESULT_OK.
        String priceScope = StarCodeUtils.rangeToText(minPrice, maxPrice);
        String starLevel = StarCodeUtils.buildCodeList(minStar, maxStar);
        intent.putExtra("INTENT_KEY_FILTER_PRICESCOPE", priceScope);
        intent.putExtra("INTENT_KEY_FILTER_STARLEV", starLevel);
        intent.putExtra("INTENT_KEY_FILTER_BUSSINESSCIRCLE", filter.businessCircleFilter.key);
        intent.putExtra("INTENT_KEY_FILTER_HOTEL_STYLE", filter.hotelTypeFilter.key);
        filter.setResult(Activity.RESULT_OK, intent);
        filter.finish();
    }

}
