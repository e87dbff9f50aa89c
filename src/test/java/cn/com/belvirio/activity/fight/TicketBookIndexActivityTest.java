/*
 * Robolectric tests of the one-way flight search screen. Departure and arrival city names saved in
 * the "historycity" preferences appear when the screen starts. A city returned from
 * ChooseCityActivity replaces the arrival city. The search button either starts
 * FlightQueryListActivity with a RoundTripQuery extra or, when both cities are the same, starts
 * nothing. A separate test checks that the phone button's confirmation dialog leads to a call
 * intent.
 */
package cn.com.belvirio.activity.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.ChooseCityActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

/** The one-way search: the last cities come back, a picked city replaces one, and the search opens the list. */
@RunWith(RobolectricTestRunner.class)
public class TicketBookIndexActivityTest {

	@Test
	public void searchingOpensTheFlightListForThePickedCitiesAndTomorrow() {
		// The preferences are committed before the activity is built, so the names are already
		// stored when the screen reads them on start. commit() writes them synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("historycity", Context.MODE_PRIVATE).edit()
				.putString("leave", "北京").putString("arrive", "上海").commit();
		// setup() takes the activity through create, start and resume, so its views exist and
		// respond to clicks.
		TicketBookIndexActivity activity = Robolectric.buildActivity(TicketBookIndexActivity.class).setup().get();
		assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_depart_city)).getText().toString());
		assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_arrive_city)).getText().toString());

		activity.findViewById(R.id.layout_single_pass_arrive).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// getNextStartedActivity removes the intent it returns from the queue, so the call after
		// the search tap sees only that later start.
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
		AreaInfo guangzhou = new AreaInfo("CAN", "广州", "");
		// receiveResult delivers onActivityResult for the picker's intent with an AreaInfo under
		// INTENT_KEY_CHOOSE_CITY. The screen then shows that AreaInfo's name in the arrival field.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_CHOOSE_CITY", guangzhou));
		assertEquals("广州", ((TextView) activity.findViewById(R.id.tv_arrive_city)).getText().toString());

		activity.findViewById(R.id.btn_select_ticket).performClick();
		Intent list = shadow.getNextStartedActivity();
		assertEquals(FlightQueryListActivity.class.getName(), list.getComponent().getClassName());
		RoundTripQuery query = (RoundTripQuery) list.getSerializableExtra("FlightQueryCondition");
		// The preferences held only the name 北京, yet the query carries PEK, so the screen resolves
		// the departure code from the name. CAN comes from the AreaInfo that was handed back.
		assertEquals("PEK", query.outbound.fromCity);
		assertEquals("CAN", query.outbound.arriveCity);
		// Tomorrow in LocalDate's ISO form (yyyy-MM-dd), the default date the screen uses.
		assertEquals(LocalDate.now().plusDays(1).toString(), query.outbound.date);
		// The outbound leg's airline and remark fields hold the departure and arrival city names,
		// in that order.
		assertEquals(Arrays.asList("北京", "广州"), Arrays.asList(query.outbound.airline, query.outbound.remark));
	}

	@Test
	public void thePhoneButtonAsksBeforeCallingTheService() {
		TicketBookIndexActivity activity = Robolectric.buildActivity(TicketBookIndexActivity.class).setup().get();
		activity.findViewById(R.id.ibtn_right_phone).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否拨打机票客服电话？", ((TextView) ask.findViewById(R.id.cusdialog_context)).getText().toString());
		// The call intent is started only after btn_sure is tapped on the dialog.
		ask.findViewById(R.id.btn_sure).performClick();
		assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void theSameCityOnBothSidesIsRefused() {
		// The same name on both sides triggers the screen's check for identical cities.
		RuntimeEnvironment.getApplication().getSharedPreferences("historycity", Context.MODE_PRIVATE).edit()
				.putString("leave", "北京").putString("arrive", "北京").commit();
		TicketBookIndexActivity activity = Robolectric.buildActivity(TicketBookIndexActivity.class).setup().get();
		activity.findViewById(R.id.btn_select_ticket).performClick();
		// A null here means the search tap started no screen at all.
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);
	}
}
