package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.UnloginTicketOrderList;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.DetailRequest;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.ui.CustomEText;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomPassengerEText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Booking a flight from the flight list: cabin, price check, passengers, contact, submit. */
@RunWith(RobolectricTestRunner.class)
public class TicketBookBookingActivityTest extends ServerTest {

	/** A member (or, without one, a guest) taps CA1501 on next Monday's Beijing–Shanghai list, then books its cabin B. */
	static TicketBookBookingActivity openForm(String memberNo) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putBoolean("SP_MEM_ISAUTO_LOGIN", memberNo != null).putString("SP_MEM_MEMNO", memberNo)
				.putString("SP_MEM_MEMPHONE", "13800000001").commit();
		BaseActivity.session = memberNo == null ? null : new UserSession("13800000001", memberNo, "abcd1234");
		FlightQueryListActivity list = FlightQueryListActivityTest.open("PEK", "PVG", "北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		ListView flights = (ListView) list.findViewById(R.id.lv_take);
		flights.getAdapter().getView(0, null, flights).findViewById(R.id.layout_up_item).performClick();
		Intent booking = shadowOf(list).getNextStartedActivity();
		final TicketBookBookingActivity activity = Robolectric.buildActivity(TicketBookBookingActivity.class, booking).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.priceFlight != null;
			}
		});
		for (int i = 0; i < TicketBookBookingActivity.cabinAdapter.getCount(); i++) {
			View row = TicketBookBookingActivity.cabinAdapter.getView(i, null, TicketBookBookingActivity.cabinListView);
			if (((TextView) row.findViewById(R.id.tv_ticket_money)).getText().toString().equals("880")) {
				row.findViewById(R.id.ly_order_action).performClick();
			}
		}
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.rl_cabins_content).getVisibility() == View.GONE
						|| shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return activity;
	}

	/** Adds a passenger on the add screen the chooser opens; the chooser selects it once it comes back. */
	static void addPassenger(final ChoosePassengerActivity choose, String name, String idNumber) throws Exception {
		choose.findViewById(R.id.lv_add_passenger).performClick();
		Intent add = shadowOf(choose).getNextStartedActivity();
		AddPassengerInfoActivity form = Robolectric.buildActivity(AddPassengerInfoActivity.class, add).setup().get();
		if (idNumber == null) {
			((View) form.findViewById(R.id.ex_input_persontype).findViewById(R.id.tv_content)).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			((CustomPassengerEText) form.findViewById(R.id.ex_input_username_child)).setText(name);
			((CustomEditText) form.findViewById(R.id.ex_input_chusheng__child)).setText(LocalDate.now().minusYears(8).toString());
		} else {
			((CustomPassengerEText) form.findViewById(R.id.ex_input_username)).setText(name);
			((TextView) form.findViewById(R.id.ex_input_shenfen)).setText(idNumber);
		}
		form.findViewById(R.id.ibtn_right_often).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		final int before = choose.adapter == null ? 0 : choose.adapter.selectedPassengers.size();
		shadowOf(choose).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return choose.adapter != null && choose.adapter.selectedPassengers.size() > before;
			}
		});
	}

	@Test
	public void twoAdultsAndAChildBookAnOrderTheServerLists() throws Exception {
		TicketBookBookingActivity activity = openForm("M0001");
		activity.findViewById(R.id.ly_edit_passenger).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		final ChoosePassengerActivity choose = Robolectric.buildActivity(ChoosePassengerActivity.class, pick).setup().get();
		addPassenger(choose, "王五", "110101198001010010");
		addPassenger(choose, "赵六", "110101198202020020");
		addPassenger(choose, "王小宝", null);
		choose.findViewById(R.id.ibtn_right_often).performClick();
		shadowOf(activity).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		((CustomEText) activity.findViewById(R.id.et_phone_linkman)).setText("13800000001");
		assertEquals("2660", ((TextView) activity.findViewById(R.id.tv_ticket_totle_price)).getText().toString());

		// Insurance is offered at 20 a passenger; opting out on its screen takes it off the total.
		activity.findViewById(R.id.ly_boat_idea).performClick();
		Intent insure = shadowOf(activity).getNextStartedActivity();
		BaoXianActivity insurance = Robolectric.buildActivity(BaoXianActivity.class, insure).setup().get();
		insurance.findViewById(R.id.chk_boat_idea).performClick();
		shadowOf(activity).receiveResult(insure, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
		// The itinerary is printed at the departure airport's counter.
		activity.findViewById(R.id.layout_xingcheng).performClick();
		Intent print = shadowOf(activity).getNextStartedActivity();
		final ItineraryActicity itinerary = Robolectric.buildActivity(ItineraryActicity.class, print).setup().get();
		itinerary.findViewById(R.id.ly_itineray_byself).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return itinerary.selectedItinerary != null;
			}
		});
		itinerary.findViewById(R.id.ibtn_right_often).performClick();
		shadowOf(activity).receiveResult(print, shadowOf(itinerary).getResultCode(), shadowOf(itinerary).getResultIntent());

		activity.findViewById(R.id.btn_booking_ok).performClick();
		final TicketBookBookingActivity booking = activity;
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(booking).peekNextStartedActivity() != null;
			}
		});
		Intent paying = shadowOf(activity).getNextStartedActivity();
		assertEquals(TruePayingActivity.class.getName(), paying.getComponent().getClassName());
		OrderSummary placed = (OrderSummary) paying.getSerializableExtra("TicketBookResult");
		ArrayList<FlightOrder> orders = FlightOrderApiTest.orders("M0001");
		assertEquals(1, orders.size());
		assertEquals(placed.orderNo, orders.get(0).orderNumber);
		assertEquals("2600", orders.get(0).totalPrice);
		assertEquals("0000200006", FlightApi2.getOrderDetail(new DetailRequest(placed.orderNo)).contactInfo.deliveryType);

		// The success page takes the same extras and keeps the order on the device, where the local list shows it.
		Intent success = new Intent(paying).setClass(activity, TicketBookOrderSucessActivity.class);
		Robolectric.buildActivity(TicketBookOrderSucessActivity.class, success).setup();
		final UnloginTicketOrderList local = Robolectric.buildActivity(UnloginTicketOrderList.class).setup().get();
		final ListView rows = (ListView) local.findViewById(R.id.lv_ticket_list);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null;
			}
		});
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(placed.orderNo, ((TextView) row.findViewById(R.id.tv_ticket_number)).getText().toString());
		assertEquals("¥2600", ((TextView) row.findViewById(R.id.tv_ticket_total)).getText().toString());

		// The order summary hands the order to the pay centre, its total in fen.
		TruePayingActivity pay = Robolectric.buildActivity(TruePayingActivity.class, paying).setup().get();
		pay.findViewById(R.id.btn_play).performClick();
		Intent payCentre = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayCenterActivity.class.getName(), payCentre.getComponent().getClassName());
		assertEquals("260000", ((ContactInfo) payCentre.getSerializableExtra("PayModel")).contactMobile);
	}

	static ArrayList<Passenger> passengers(int adults, int children) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		for (int i = 0; i < adults + children; i++) {
			Passenger p = new Passenger();
			p.name = "乘客" + "一二三四五六七八九十".charAt(i);
			p.type = i < adults ? "0002300001" : "0002300002";
			p.credentialType = "0002100001";
			p.credentialNo = "11010119800101001" + i;
			list.add(p);
		}
		return list;
	}

	static String refusal(TicketBookBookingActivity activity, Intent pick, ArrayList<Passenger> chosen) {
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST", chosen));
		activity.findViewById(R.id.btn_booking_ok).performClick();
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString();
	}

	@Test
	public void aChildAloneAndTenPassengersAreRefused() throws Exception {
		TicketBookBookingActivity activity = openForm("M0001");
		((CustomEText) activity.findViewById(R.id.et_phone_linkman)).setText("13800000001");
		activity.findViewById(R.id.ly_edit_passenger).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals("儿童不能单独订票，需有成人陪伴", refusal(activity, pick, passengers(0, 1)));
		assertEquals("一个订单最多支持9个乘机人", refusal(activity, pick, passengers(10, 0)));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aGuestIsSentToLoginBeforeTheForm() throws Exception {
		TicketBookBookingActivity activity = openForm(null);
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginHome.class.getName(), login.getComponent().getClassName());
		assertEquals("BREAK_POINT_TICKET_BOOKING", login.getStringExtra("INTENT_KEY_BREAK_POINT"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cabins_content).getVisibility());
	}
}
