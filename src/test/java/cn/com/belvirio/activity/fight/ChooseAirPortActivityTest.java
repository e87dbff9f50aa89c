/*
 * Robolectric test of the airport picker, which loads its airports from the system database. The
 * test waits for the list and types a pinyin query that leaves two rows. It then clicks the
 * Hongqiao row and checks that its airport is returned with code SHA.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.AirportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/** The airport picker, from the system database: listing, searching and picking an airport. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAirPortActivityTest {

	/** The row of the list that shows the given text, clicked as a user would. */
	static void clickRow(ListAdapter adapter, String text) {
		// Each row is built through getView with no recycled view and no parent, so no layout is
		// needed. If no row shows the text, the test fails with an AssertionError.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			if (((TextView) row.findViewById(R.id.tv_areainfo)).getText().toString().equals(text)) {
				// The click goes to the row's inner layout_city_item view.
				row.findViewById(R.id.layout_city_item).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void searchingByPinyinAndPickingAnAirportReturnsIt() throws Exception {
		// goCity is empty and the departure city is 北京.
		Intent intent = new Intent().putExtra("goCity", "").putExtra("checked_city_from", "北京");
		final ChooseAirPortActivity activity = Robolectric.buildActivity(ChooseAirPortActivity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// airportListView is a static field of the screen, filled once loading ends.
				return ChooseAirPortActivity.airportListView.getAdapter() != null;
			}
		});
		((EditText) activity.findViewById(R.id.et_search)).setText("shanghai");
		// The list has header views, so its adapter is a HeaderViewListAdapter; the wrapped
		// adapter gives just the airport rows, with counts and positions free of headers.
		ListAdapter adapter = ((HeaderViewListAdapter) ChooseAirPortActivity.airportListView.getAdapter()).getWrappedAdapter();
		assertEquals(2, adapter.getCount());
		clickRow(adapter, "上海(虹桥机场)");

		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		AirportInfo airport = (AirportInfo) shadow.getResultIntent().getSerializableExtra("INTENT_KEY_CHOOSE_AIRPORT");
		// The returned AirportInfo for 上海(虹桥机场) carries the code SHA.
		assertEquals("SHA", airport.airportCode);
	}
}
