/*
 * Walks the booking screen from the flight list through to payment, against the stub back end and
 * the extra route that FlightQueryListActivityTest adds. openFlight sets up the member or guest
 * state in shared preferences and in the static session, searches from the main screen, taps one
 * flight and waits for priceFlight. tapCabin then picks a cabin by its fare, and addPassenger
 * fills the add form behind the passenger chooser. Robolectric does not launch child screens, so
 * each one is built from its recorded intent, driven, and its result handed back with
 * receiveResult. The long test follows one order from booking through the local order list to the
 * pay centre, and the others cover a stop, the senior cabin, passenger limits and a guest.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import cn.com.belvirio.activity.my12580.MySpaceSeniorMenber;
import cn.com.belvirio.activity.my12580.PayCoupons;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Booking a flight from the flight list: cabin, price check, passengers, insurance, itinerary, voucher, submit. */
@RunWith(RobolectricTestRunner.class)
public class TicketBookBookingActivityTest extends ServerTest {

	/** A member (or, without one, a guest) searches the test's own route from the main screen and taps the flight's row. */
	static TicketBookBookingActivity openFlight(String memberNo, String flight) throws Exception {
		// Auto-login is on only when a member number is given; the phone number is stored either
		// way.
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putBoolean("SP_MEM_ISAUTO_LOGIN", memberNo != null).putString("SP_MEM_MEMNO", memberNo)
				.putString("SP_MEM_MEMPHONE", "13800000001").commit();
		// A member gets 30 in voucherMoney and a guest gets an empty string.
		RuntimeEnvironment.getApplication().getSharedPreferences("have_voucher", Context.MODE_PRIVATE).edit()
				.putString("voucherMoney", memberNo == null ? "" : "30").commit();
		// The static session is cleared for a guest, so a session left by an earlier test does not
		// count as logged in.
		BaseActivity.session = memberNo == null ? null : new UserSession("13800000001", memberNo, "abcd1234");
		FlightQueryListActivity list = FlightQueryListActivityTest.searchOwnRouteFromMain();
		ListView flights = (ListView) list.findViewById(R.id.lv_take);
		for (int i = 0; i < flights.getAdapter().getCount(); i++) {
			View row = flights.getAdapter().getView(i, null, flights);
			// Rows are matched by their ending, since the text puts the airline name before the
			// flight number; every matching row is clicked.
			if (((TextView) row.findViewById(R.id.tv_airline_name)).getText().toString().endsWith(flight)) {
				row.findViewById(R.id.layout_up_item).performClick();
			}
		}
		Intent booking = shadowOf(list).getNextStartedActivity();
		final TicketBookBookingActivity activity = Robolectric.buildActivity(TicketBookBookingActivity.class, booking).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The screen is returned only once priceFlight has been set by its own query.
				return activity.priceFlight != null;
			}
		});
		return activity;
	}

	/** The flight's cabin row at the given fare, and its tap: the form slides in, or another screen opens. */
	static View tapCabin(final TicketBookBookingActivity activity, String fare) throws Exception {
		View cabin = null;
		// The cabin list and its adapter are static fields of the screen class. The last row whose
		// fare text equals the given one is kept, so with no match `cabin` stays null and the
		// click below throws.
		for (int i = 0; i < TicketBookBookingActivity.cabinAdapter.getCount(); i++) {
			View row = TicketBookBookingActivity.cabinAdapter.getView(i, null, TicketBookBookingActivity.cabinListView);
			if (((TextView) row.findViewById(R.id.tv_ticket_money)).getText().toString().equals(fare)) {
				cabin = row;
			}
		}
		cabin.findViewById(R.id.ly_order_action).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Either the form slides in and hides the cabin panel, or another screen is
				// started; peek leaves that intent for the caller to take.
				return activity.findViewById(R.id.rl_cabins_content).getVisibility() == View.GONE
						|| shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return cabin;
	}

	static TicketBookBookingActivity openForm(String memberNo) throws Exception {
		TicketBookBookingActivity activity = openFlight(memberNo, "HU7341");
		// 560 is the fare of HU7341's cheapest cabin, V.
		tapCabin(activity, "560");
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
		// The count before the add is 0 while the chooser has no adapter yet; it lets the wait
		// below end only once the new passenger is selected.
		final int before = choose.adapter == null ? 0 : choose.adapter.selectedPassengers.size();
		shadowOf(choose).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return choose.adapter != null && choose.adapter.selectedPassengers.size() > before;
			}
		});
	}

	@Test
	public void twoAdultsAndAChildBookWithInsuranceMailAndAVoucher() throws Exception {
		TicketBookBookingActivity activity = openFlight("M0001", "HU7341");
		assertEquals("西安-杭州", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
		assertEquals("海航HU7341", ((TextView) activity.findViewById(R.id.tv_airlines)).getText().toString());
		assertEquals("准点率91%", ((TextView) activity.findViewById(R.id.tv_type_zhundian)).getText().toString());
		// The cabins, cheapest first, are shown below the title with their refund fee.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(TicketBookBookingActivity.cabinListView.getHeight() > 0);
		View cabin = tapCabin(activity, "560");
		assertEquals("退改费¥112起", ((TextView) cabin.findViewById(R.id.tv_preferential)).getText().toString());

		assertEquals("还没有乘机人，请添加", ((TextView) activity.findViewById(R.id.tv_empty_text)).getText().toString());
		activity.findViewById(R.id.ly_edit_passenger).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		final ChoosePassengerActivity choose = Robolectric.buildActivity(ChoosePassengerActivity.class, pick).setup().get();
		// Two adults and one child are added, each selected on the chooser as it comes back.
		addPassenger(choose, "王五", "110101198001010010");
		addPassenger(choose, "赵六", "110101198202020020");
		addPassenger(choose, "王小宝", null);
		choose.findViewById(R.id.ibtn_right_often).performClick();
		// Confirming the chooser sets its result, which is handed back to the booking screen.
		shadowOf(activity).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		((CustomEText) activity.findViewById(R.id.et_phone_linkman)).setText("13800000001");

		// Insurance is offered at 20 a passenger: 1120 + 550 + 2 × 110 taxes + 60.
		assertEquals("1950", ((TextView) activity.findViewById(R.id.tv_ticket_totle_price)).getText().toString());
		// On the itinerary screen the mail option is tapped, and its address loads in the
		// background before the screen is confirmed.
		activity.findViewById(R.id.layout_xingcheng).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		final ItineraryActicity itinerary = Robolectric.buildActivity(ItineraryActicity.class, mail).setup().get();
		itinerary.findViewById(R.id.ly_itineray_mail).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return itinerary.selectedAddress != null;
			}
		});
		itinerary.findViewById(R.id.ibtn_right_often).performClick();
		shadowOf(activity).receiveResult(mail, shadowOf(itinerary).getResultCode(), shadowOf(itinerary).getResultIntent());
		// The member's earliest voucher, of 20.
		activity.findViewById(R.id.LL_yudingdaijinquan_back).performClick();
		Intent voucher = shadowOf(activity).getNextStartedActivity();
		final PayCoupons coupons = Robolectric.buildActivity(PayCoupons.class, voucher).setup().get();
		final ListView couponList = (ListView) coupons.findViewById(R.id.lv_select_coupons);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return couponList.getAdapter() != null;
			}
		});
		// Row 1 of the coupon list is tapped.
		couponList.getAdapter().getView(1, null, couponList).findViewById(R.id.layout_contact_item).performClick();
		shadowOf(activity).receiveResult(voucher, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		// The voucher of 20 takes 1950 down to 1940.
		assertEquals("1940", ((TextView) activity.findViewById(R.id.tv_ticket_totle_price)).getText().toString());

		activity.findViewById(R.id.btn_booking_ok).performClick();
		final TicketBookBookingActivity booking = activity;
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Submitting places the order in the background and starts the summary screen when
				// the call returns.
				return shadowOf(booking).peekNextStartedActivity() != null;
			}
		});
		Intent paying = shadowOf(activity).getNextStartedActivity();
		assertEquals(TruePayingActivity.class.getName(), paying.getComponent().getClassName());
		// The placed order travels to the summary screen under TicketBookResult.
		OrderSummary placed = (OrderSummary) paying.getSerializableExtra("TicketBookResult");
		ArrayList<FlightOrder> orders = FlightOrderApiTest.orders("M0001");
		assertEquals(1, orders.size());
		assertEquals(placed.orderNo, orders.get(0).orderNumber);
		// The back end stores the same 1940 that the screen showed.
		assertEquals("1940", orders.get(0).totalPrice);
		FlightOrder detail = FlightApi2.getOrderDetail(new DetailRequest(placed.orderNo));
		assertEquals("0000200007", detail.contactInfo.deliveryType);
		// The departure city tickets the order.
		assertEquals("SIA", detail.fromCity);

		// The success page takes the same extras and keeps the order on the device, where the local list shows it.
		Intent success = new Intent(paying).setClass(activity, TicketBookOrderSucessActivity.class);
		// Building the success page with the summary's extras stores the order on the device, and
		// the guest order list then reads it back.
		Robolectric.buildActivity(TicketBookOrderSucessActivity.class, success).setup();
		final UnloginTicketOrderList local = Robolectric.buildActivity(UnloginTicketOrderList.class).setup().get();
		final ListView rows = (ListView) local.findViewById(R.id.lv_ticket_list);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null;
			}
		});
		View row = rows.getAdapter().getView(0, null, rows);
		// Row 0 of the local list shows the new order number.
		assertEquals(placed.orderNo, ((TextView) row.findViewById(R.id.tv_ticket_number)).getText().toString());

		// The order summary hands the order to the pay centre, its total in fen.
		TruePayingActivity pay = Robolectric.buildActivity(TruePayingActivity.class, paying).setup().get();
		assertEquals("(HU7341)", ((TextView) pay.findViewById(R.id.tv_orer_fight_no)).getText().toString());
		Button toPay = (Button) pay.findViewById(R.id.btn_play);
		assertEquals("去支付", toPay.getText().toString());
		toPay.performClick();
		Intent payCentre = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayCenterActivity.class.getName(), payCentre.getComponent().getClassName());
		// The pay model carries the total in fen in its contactMobile field: 1940 × 100 = 194000.
		assertEquals("194000", ((ContactInfo) payCentre.getSerializableExtra("PayModel")).contactMobile);
	}

	@Test
	public void theStopOverShowsItsAirportAndTimes() throws Exception {
		TicketBookBookingActivity activity = openFlight("M0001", "3U8963");
		// Tapping the stop icon queries the stop and shows its times in a dialog.
		activity.findViewById(R.id.img_center_times).performClick();
		// The first query, from the screen's start, may answer after the tap and show the dialog
		// before the tap's own query puts its loading dialog on top.
		final Dialog[] shown = new Dialog[1];
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Every shown dialog is scanned, and the last one still showing with a title view
				// is kept, so a loading dialog in front of it does not matter.
				for (Dialog dialog : ShadowDialog.getShownDialogs()) {
					if (dialog.isShowing() && dialog.findViewById(R.id.cusdialog_title) != null) {
						shown[0] = dialog;
					}
				}
				return shown[0] != null;
			}
		});
		Dialog stop = shown[0];
		// The times and the airport come from the stop's third, fourth and first values in
		// addOwnRoute.
		assertEquals("10:50-11:40", ((TextView) stop.findViewById(R.id.cusdialog_title)).getText().toString());
		assertEquals("CTU", ((TextView) stop.findViewById(R.id.cusdialog_context)).getText().toString());
	}

	@Test
	public void aSeniorMembersCabinOpensTheSeniorGate() throws Exception {
		// The stub's member record, keyed by phone number, gets subFlag 2 before the screen opens
		// with this member's session.
		server.backend.members.members.get("13800000001").addProperty("subFlag", "2");
		TicketBookBookingActivity activity = openFlight("M0001", "MU2155");
		// 980 is MU2155's L cabin, the one marked for senior members, so the tap starts another
		// screen instead of sliding in the form.
		tapCabin(activity, "980");
		Intent gate = shadowOf(activity).getNextStartedActivity();
		assertEquals(MySpaceSeniorMenber.class.getName(), gate.getComponent().getClassName());
		// The break-point extra names the booking screen.
		assertEquals("BREAK_POINT_TICKET_BOOKING", gate.getStringExtra("INTENT_KEY_BREAK_POINT"));
	}

	static ArrayList<Passenger> passengers(int adults, int children) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		for (int i = 0; i < adults + children; i++) {
			Passenger p = new Passenger();
			// Names take the i-th character of a ten-character string, so at most ten passengers
			// can be made; passengers(10, 0) uses all ten.
			p.name = "乘客" + "一二三四五六七八九十".charAt(i);
			p.type = i < adults ? "0002300001" : "0002300002";
			p.credentialType = "0002100001";
			p.credentialNo = "11010119800101001" + i;
			list.add(p);
		}
		return list;
	}

	static String refusal(TicketBookBookingActivity activity, Intent pick, ArrayList<Passenger> chosen) {
		// The passenger list goes in directly as the chooser's RESULT_OK without building the
		// chooser, and the same pick intent serves each call.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST", chosen));
		activity.findViewById(R.id.btn_booking_ok).performClick();
		// The refusal text is read from the message view of the latest dialog.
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
		// After idling, no screen has been started, so neither refused booking went on to payment.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aGuestIsSentToLoginBeforeTheForm() throws Exception {
		TicketBookBookingActivity activity = openForm(null);
		// For a guest, the cabin tap starts the login screen instead of sliding in the form.
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginHome.class.getName(), login.getComponent().getClassName());
		assertEquals("BREAK_POINT_TICKET_BOOKING", login.getStringExtra("INTENT_KEY_BREAK_POINT"));
		// The cabin panel is still visible, so the form never opened.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cabins_content).getVisibility());
	}
}
