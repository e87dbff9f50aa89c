/*
 * Commits the filter dialog's choices in four steps. The five selected indices are saved to the
 * HotelFilterSelectedItem preferences, each index is mapped to its option object, the activity
 * applies the five options together, and the dialog is dismissed. ClearFilterRunnable writes 0
 * under the same five keys.
 */
package cn.com.belvirio.activity.hotel;

import android.content.SharedPreferences;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.hotel.order.pair.CodeText;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.NamedValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;

class ApplyFilterClickListener2 implements View.OnClickListener {

    final HotelQueryList activity;

    ApplyFilterClickListener2(HotelQueryList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPref = activity.getSharedPreferences(
                "HotelFilterSelectedItem", MainActivity.MODE_PRIVATE);

        // commit() writes synchronously, so the stored indices are on disk before the option
        // lookups and applyFilterSelection run.
        android.content.SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("HotelFilterSelectedPrice", activity.selectedPriceIndex);
        editor.putInt("HotelFilterSelectedStar", activity.selectedStarIndex);
        editor.putInt("HotelFilterSelectedBrand", activity.selectedBrandIndex);
        editor.putInt("HotelFilterSelectedStyle", activity.selectedStyleIndex);
        editor.putInt("HotelFilterSelectedTheme", activity.selectedThemeIndex);
        editor.commit();
        // Each lookup uses the same index that was just stored, so within one click the saved
        // selection and the applied options match.
        TextPair selectedPrice = activity.getPriceOption(activity.selectedPriceIndex);
        StarFilter selectedStar = activity.getStarOption(activity.selectedStarIndex);
        KeyValue selectedBrand = activity.getBrandOption(activity.selectedBrandIndex);
        NamedValue selectedStyle = activity.getStyleOption(activity.selectedStyleIndex);
        CodeText selectedTheme = activity.getThemeOption(activity.selectedThemeIndex);
        activity.applyFilterSelection(selectedPrice, selectedStar, selectedBrand,
                selectedStyle, selectedTheme);
        // The dialog closes last, after applyFilterSelection has received all five options.
        activity.filterDialog.dismiss();
    }
}
