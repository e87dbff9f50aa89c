/*
 * Robolectric tests of the city picker in flight mode (the choose-city flag extra) and in hotel
 * mode. Searching by pinyin or Chinese narrows the list, and a found city goes back to the caller.
 * An unmatched search shows a row saying nothing was found. A location fix places the located city
 * near the top. The picker's list and side bar are static fields, read directly once the list has
 * an adapter.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.AreaInfo;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

	/** The row of the list that shows the given text, once the list has laid it out. */
	public static View rowShowing(final ListView list, final String text) throws Exception {
		// A one-element array lets the anonymous Callable hand the found row back out to the
		// caller.
		final View[] found = new View[1];
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// An exact 480×2000 measure and layout makes the list create child views for its
				// rows; a filtered list changes its rows, so the layout is redone on every poll.
				list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
				list.layout(0, 0, 480, 2000);
				for (int i = 0; i < list.getChildCount(); i++) {
					TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_areainfo);
					if (name != null && text.equals(name.getText().toString())) {
						// What gets returned is the row's layout_city_item view, not the row
						// itself, because callers click on that view.
						found[0] = list.getChildAt(i).findViewById(R.id.layout_city_item);
						return true;
					}
				}
				// No match yet: waitUntil idles the main looper and calls this again, until its
				// time limit runs out.
				return false;
			}
		});
		return found[0];
	}

	@Test
	public void aFlightCityFoundByPinyinGoesBackToTheCaller() throws Exception {
		// The flag extra carries its own key as its value; its presence puts the picker on flight
		// cities, while the hotel test below leaves it out.
		Intent intent = new Intent()
				.putExtra("INTENT_KEY_CHOOSE_CITY_FLAG", "INTENT_KEY_CHOOSE_CITY_FLAG")
				.putExtra("checked_city_from", "北京")
				.putExtra("checked_city_from_pos", 0)
				.putExtra("hotel_city_select", "选择城市");
		final ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ChooseCityActivity.cityListView.getAdapter() != null;
			}
		});

		((EditText) activity.findViewById(R.id.et_search)).setText("hangzhou");
		// While search text is present, the alphabet side bar is hidden.
		assertEquals(View.GONE, ChooseCityActivity.sideBar.getVisibility());
		rowShowing(ChooseCityActivity.cityListView, "杭州").performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		AreaInfo city = (AreaInfo) shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_KEY_CHOOSE_CITY");
		assertEquals("杭州", city.name);
		// The returned AreaInfo carries both the city name and its id.
		assertEquals("HGH", city.id);
	}

	@Test
	public void aHotelCityIsFoundByChineseAndAnUnknownOneIsSaid() throws Exception {
		Intent intent = new Intent().putExtra("checked_city_hotel", "上海").putExtra("hotel_city_select", "选择城市");
		final ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ChooseCityActivity.cityListView.getAdapter() != null;
			}
		});
		EditText search = (EditText) activity.findViewById(R.id.et_search);
		search.setText("深");
		// In hotel mode the rows show full names such as 深圳市.
		assertNotNull(rowShowing(ChooseCityActivity.cityListView, "深圳市"));

		search.setText("zzz");
		rowShowing(ChooseCityActivity.cityListView, "没有找到相关城市").performClick();
		// Tapping the no-match row must leave the picker open.
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void theLocatedCityHeadsTheFlightCities() throws Exception {
		// currentCity is static, so it is cleared first so that the located city can come only
		// from the fix below; it is cleared again at the end.
		MainActivity.currentCity = null;
		Intent intent = new Intent().putExtra("INTENT_KEY_CHOOSE_CITY_FLAG", "INTENT_KEY_CHOOSE_CITY_FLAG")
				.putExtra("checked_city_to", "北京");
		ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ChooseCityActivity.cityListView.getAdapter() != null;
			}
		});

		// The location SDK reports its fix after the list has loaded.
		System.setProperty("stub.location", "30.27,120.15,浙江省,杭州市,西湖区,");
		// The stubbed location SDK takes its fix from the stub.location property; the property is
		// cleared in finally so that no later test receives a fix.
		try {
			LocationClient client = new LocationClient(activity);
			client.registerLocationListener(activity.new LocationReceiver());
			client.start();
			// Idling the main looper delivers the fix to the LocationReceiver before the
			// assertions run.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.clearProperty("stub.location");
		}

		// The fix carried 杭州市, but the stored city name is 杭州 without the 市.
		assertEquals("杭州", MainActivity.currentCity);
		// The located city is read at index 1, under the 定位 group title; index 0 is not checked
		// here.
		AreaInfo located = (AreaInfo) ChooseCityActivity.cityListView.getAdapter().getItem(1);
		assertEquals("杭州", located.name);
		assertEquals("定位", located.groupTitle);
		MainActivity.currentCity = null;
	}
}
