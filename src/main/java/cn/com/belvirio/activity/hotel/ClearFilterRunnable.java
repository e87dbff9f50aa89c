/*
 * Resets every hotel filter to its default and searches again at the current map center. It zeroes
 * the five saved and in-memory filter indices, blanks the filter codes on the activity and on its
 * inputCondition, and restores the default sort before calling onMapPointSelected.
 */
package cn.com.belvirio.activity.hotel;

import android.content.SharedPreferences;

import cn.com.belvirio.activity.MainActivity;

class ClearFilterRunnable implements Runnable {

    final HotelQueryList activity;

    ClearFilterRunnable(HotelQueryList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hasMapPoints = true;
        SharedPreferences sharedPref = activity.getSharedPreferences(
                "HotelFilterSelectedItem", MainActivity.MODE_PRIVATE);

        android.content.SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("HotelFilterSelectedPrice", 0);
        editor.putInt("HotelFilterSelectedStar", 0);
        editor.putInt("HotelFilterSelectedBrand", 0);
        editor.putInt("HotelFilterSelectedStyle", 0);
        editor.putInt("HotelFilterSelectedTheme", 0);
        editor.commit();
        activity.selectedPriceIndex = 0;
        activity.selectedStarIndex = 0;
        activity.selectedBrandIndex = 0;
        activity.selectedStyleIndex = 0;
        activity.selectedThemeIndex = 0;
        // Sort index 8 and sortCode "3" are set as a pair; HotelMapLongClickListener resets its
        // own sort fields to the same two values.
        activity.sortSelected = 8;
        // inputCondition may be null, so its codes are cleared only when it exists; the activity's
        // own codes are cleared either way.
        if (activity.inputCondition != null) {
            activity.inputCondition.priceRange = "";
            activity.inputCondition.starCodes = "";
            activity.inputCondition.brandCode = "";
            activity.inputCondition.styleCode = "";
            activity.inputCondition.themeCode = "";
        }
        activity.priceCode = "";
        activity.starCodes = "";
        activity.brandCode = "";
        activity.styleCode = "";
        activity.themeCode = "";
        activity.sortCode = "3";
        // The search runs last, so it sees the cleared indices and codes.
        activity.onMapPointSelected(activity.centerPoint);
    }
}
