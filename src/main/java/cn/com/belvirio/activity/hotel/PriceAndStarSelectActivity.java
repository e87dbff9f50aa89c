/*
 * Lets the user choose price, star-level and brand filters for a hotel search. onCreate sets each
 * of the three selections from an intent extra, saved preferences or a fixed default, and shows
 * its label. A tap in queryItemOnClick opens a picker screen for one filter under its own request
 * code (111 price, 222 star, 333 brand). onActivityResult reads the picked value back by that code
 * and updates the matching field and label. The title bar's close and confirm listeners are built
 * with this activity, so they can reach the selected fields.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;

import com.umeng.analytics.MobclickAgent;

public class PriceAndStarSelectActivity extends BaseActivity {
	/**
	 * Default selections. onCreate replaces them on every path, so these values only hold before
	 * that point.
	 */
	KeyValue selectedBrand = new KeyValue("", "不限");
	StarFilter selectedStar = new StarFilter("不限", "1-5");
	TextPair selectedPrice = new TextPair("不限", "50-5000");
	/**
	 * These views belong to this instance's layout and are assigned in onCreate.
	 */
	TextView priceView, starLevelView, brandNameView;
	/**
	 * Values passed by the caller. They are used only when they agree with the saved preferences.
	 */
	TextPair intentPrice = null;
	StarFilter intentStar;
	KeyValue intentBrand;
	boolean fromMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_star_select);
		MobclickAgent.onEvent(this, "PriceAndStarSelectActivity");
		TravelApplication.getInstance().addActivity(this);
		// A missing preference key reads as an empty string, and an empty string sends each filter
		// to its fallback branch below.
		SharedPreferences pref = getSharedPreferences("hotelQuerySelection", MODE_PRIVATE);
		String PreBrandname = pref.getString("Brandname", "");
		String PreBrandid = pref.getString("Brandid", "");
		String PreStarPricename = pref.getString("Priceindex", "");
		String PreStarPricenum = pref.getString("Pricenumber", "");
		String PreStarStarname = pref.getString("Starindex", "");
		String PreStarStarnum = pref.getString("Starnumber", "");
		priceView = (TextView) findViewById(R.id.tv_price);
		starLevelView = (TextView) findViewById(R.id.tv_starLevel);
		brandNameView = (TextView) findViewById(R.id.tv_brandname);
		fromMain = getIntent().getBooleanExtra("mainToSelect", false);
		intentPrice = (TextPair) getIntent().getSerializableExtra("price");
		intentStar = (StarFilter) getIntent().getSerializableExtra("star");
		intentBrand = (KeyValue) getIntent().getSerializableExtra("brand");
		// The intent's price wins only if its label equals the saved label; otherwise any saved
		// pair is used, and otherwise the default. For example, an intent price with no saved
		// label ends at the default branch.
		if (intentPrice != null && intentPrice.first.equals(PreStarPricename)) {
			selectedPrice = intentPrice;
			priceView.setText(selectedPrice.first);
		} else if (!PreStarPricename.equals("")) {
			selectedPrice = new TextPair(PreStarPricename, PreStarPricenum);
			priceView.setText(selectedPrice.first);
		} else {
			selectedPrice = new TextPair("不限", "50-5000");
			priceView.setText(selectedPrice.first);
		}
		if (intentBrand != null && intentBrand.value.equals(PreBrandname)) {
			selectedBrand = intentBrand;
			// Long brand names are cut for display: a 10-character name shows its first 7
			// characters plus "...". The selected object keeps the full name.
			if (selectedBrand.value.length() > 7) {
				brandNameView.setText(selectedBrand.value.substring(0, 7) + "...");
			} else {
				brandNameView.setText(selectedBrand.value);
			}
		} else if (!PreBrandid.equals("")) {
			selectedBrand = new KeyValue(PreBrandid, PreBrandname);
			brandNameView.setText(selectedBrand.value);
		} else {
			selectedBrand = new KeyValue("", "不限");
			brandNameView.setText(selectedBrand.value);
		}
		// Same precedence as price: intent star if its label matches the saved one, then the saved
		// pair, then the default.
		if (intentStar != null && intentStar.label.equals(PreStarStarname)) {
			selectedStar = intentStar;
			starLevelView.setText(selectedStar.label);
		} else if (!PreStarStarname.equals("")) {
			selectedStar = new StarFilter(PreStarStarname, PreStarStarnum);
			starLevelView.setText(selectedStar.label);
		} else {
			selectedStar = new StarFilter("不限", "1-5");
			starLevelView.setText(selectedStar.label);
		}

		getTitleBar().setTitleWithConfirmButton("筛选", new PriceStarCloseListener(this), new PriceStarConfirmListener(this));
	}

	@Override
	protected void onResume() {
		// Pairs with onPause so the analytics library can time each visit to this screen.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * Picks the picker from the tapped view's id. The current selection is sent along so the
	 * picker can start from it.
	 */
	public void queryItemOnClick(View v) {
		switch (v.getId()) {
		case R.id.layout_price:
			MobclickAgent.onEvent(this, "hotel-starAndprice-count");
			Intent intent = new Intent(this, SelectPriceActivity.class);
			intent.putExtra("checkprice", selectedPrice);
			this.startActivityForResult(intent, 111);
			break;
		case R.id.layout_star_text:
			MobclickAgent.onEvent(this, "hotel-star-condition-count");
			Intent intent1 = new Intent(this, SelectStarActivity.class);
			intent1.putExtra("checkstar", selectedStar);
			this.startActivityForResult(intent1, 222);
			break;

		case R.id.layout_brand:
			MobclickAgent.onEvent(this, "hotel-brand-condition-count");
			Intent intent2 = new Intent(this, SelectbrandActivity.class);
			intent2.putExtra("checkbrand", selectedBrand);
			this.startActivityForResult(intent2, 333);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled picker, leaves every selection
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 111:

				// The result keys are capitalised and differ from the keys sent to the picker, so
				// they must match what each picker puts back.
				selectedPrice = (TextPair) data.getSerializableExtra("Price");
				if (selectedPrice != null) {
					priceView.setText(selectedPrice.first);
				}
				break;
			case 222:
				selectedStar = (StarFilter) data.getSerializableExtra("Star");
				if (selectedStar != null) {
					starLevelView.setText(selectedStar.label);
				}
				break;
			case 333:
				selectedBrand = (KeyValue) data.getSerializableExtra("Brand");
				if (selectedBrand != null) {
					// Uses the same 7-character cut as onCreate so the brand label looks the same
					// after a new pick.
					if (selectedBrand.value.length() > 7) {
						brandNameView.setText(selectedBrand.value.substring(0, 7)
								+ "...");
					} else {
						brandNameView.setText(selectedBrand.value);
					}
				}
				break;
			}
		}
	}

}
