/*
 * Checks that the filter screen shows the filter it is handed and returns it unchanged on confirm.
 * The screen gets an empty SearchResult2 under INTENT_KEY_CWNAME and the chosen filter under
 * chooseFilterFlight_choosed. Its labels are read straight after setup with no waiting, then the
 * right-hand button is tapped and the result recorded by the shadow is read back.
 */
package cn.com.belvirio.activity.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.Airline;
import cn.com.belvirio.activity.fight.model.NamedValue;
import cn.com.belvirio.activity.fight.model.SearchResult2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The filter screen shows the chosen filter and hands it back on confirm. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFilterFlightActiivityTest {

	@Test
	public void showsTheChosenFilterAndReturnsItOnConfirm() {
		SearchResult2 chosen = new SearchResult2();
		chosen.airlines = new ArrayList<Airline>();
		chosen.airlines.add(new Airline("国航", "CA"));
		chosen.airlines.add(new Airline("东航", "MU"));
		chosen.cabin = new NamedValue("经济舱", "Y,L,T,K,H,M,Q,W,V,N,B,E,S");
		Intent intent = new Intent().putExtra("INTENT_KEY_CWNAME", new SearchResult2()).putExtra("chooseFilterFlight_choosed", chosen);
		ChooseFilterFlightActiivity activity = Robolectric.buildActivity(ChooseFilterFlightActiivity.class, intent).setup().get();

		// The airline names are joined with a comma in list order, and the cabin label shows only
		// the cabin's name, not its code list.
		assertEquals("国航,东航", ((TextView) activity.findViewById(R.id.tv_company_tickets)).getText().toString());
		assertEquals("经济舱", ((TextView) activity.findViewById(R.id.tv_spaces)).getText().toString());
		// No third filter is set in the chosen result, so that label shows the no-limit text 不限.
		assertEquals("不限", ((TextView) activity.findViewById(R.id.tv_ticket_lave_times)).getText().toString());

		activity.findViewById(R.id.btn_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result comes back under the same key it went in under; checking the second airline
		// shows that the list order is kept.
		SearchResult2 back = (SearchResult2) shadowOf(activity).getResultIntent().getSerializableExtra("chooseFilterFlight_choosed");
		assertEquals("东航", back.airlines.get(1).name);
		assertTrue(activity.isFinishing());
	}
}
