/*
 * Confirms the brand, price and star choices of PriceAndStarSelectActivity. It saves them to the
 * private hotelQuerySelection preferences, returns the same three objects as intent extras with
 * RESULT_OK, and finishes the screen.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class PriceStarConfirmListener implements View.OnClickListener {
  private final PriceAndStarSelectActivity activity;

  PriceStarConfirmListener(PriceAndStarSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();

    SharedPreferences preferences = activity.getSharedPreferences("hotelQuerySelection", Context.MODE_PRIVATE);
    SharedPreferences.Editor hotelPriceStarEditor = preferences.edit();
    // Each choice is stored as two strings: brand as value and key, price as first and second,
    // star as label and level. All three selected objects must be non-null, or these reads throw.
    hotelPriceStarEditor.putString("Brandname", activity.selectedBrand.value);
    hotelPriceStarEditor.putString("Brandid", activity.selectedBrand.key);
    hotelPriceStarEditor.putString("Priceindex", activity.selectedPrice.first);
    hotelPriceStarEditor.putString("Pricenumber", activity.selectedPrice.second);
    hotelPriceStarEditor.putString("Starindex", activity.selectedStar.label);
    hotelPriceStarEditor.putString("Starnumber", activity.selectedStar.level);
    // selectiontext joins the three visible labels in price, star, brand order with no separator.
    // For example, labels "A", "B" and "C" give "ABC".
    hotelPriceStarEditor.putString("selectiontext", activity.priceView.getText().toString() + activity.starLevelView.getText().toString() + activity.brandNameView.getText().toString());
    // commit writes synchronously, so the values are stored before the result is set and the
    // activity finishes.
    hotelPriceStarEditor.commit();

    intent.putExtra("Brand", activity.selectedBrand);
    intent.putExtra("Price", activity.selectedPrice);
    intent.putExtra("Star", activity.selectedStar);

    activity.setResult(Activity.RESULT_OK, intent);

    activity.finish();
  }
}
