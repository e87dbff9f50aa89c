/*
 * Books flight orders through FlightOrderApiTest.book, then drives the member's order screens
 * against them: the list reached from the personal centre, one order's detail and cancel, and a
 * refund of chosen tickets. detail opens an order screen and waits until it shows an order number
 * or closes. The stub's flight state is read through flights, which reaches Backend's private
 * flights field by reflection. The checks can therefore compare the order's state code on the
 * server, not only on the screen.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.FlightOrderApiTest;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.ui.PassengerCustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.Backend;
import stubserver.FlightApi;

/** The member's flight orders: the list, an order's detail, cancelling it, and a refund applied. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceTicketTest extends ServerTest {

	static MySpaceTicketItemInfo detail(Intent open) throws Exception {
		final MySpaceTicketItemInfo screen = Robolectric.buildActivity(MySpaceTicketItemInfo.class, open).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Either condition ends the wait, so a screen that closes instead of loading does
				// not keep the test polling, and the caller's checks then fail on the empty
				// fields.
				return ((TextView) screen.findViewById(R.id.tv_ticket_orders_number)).length() > 0 || screen.isFinishing();
			}
		});
		return screen;
	}

	@Test
	public void theMembersOrderIsListedOpenedAndCancelled() throws Exception {
		// The member number is used only by this test, and the list below is expected to hold just
		// this one order.
		OrderSummary placed = FlightOrderApiTest.book("M0701", 2, 1);
		assertEquals("true", placed.hasRefund);
		// Both the stored preferences and the session name this member, so the personal centre
		// opens as logged in.
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putBoolean("SP_MEM_ISAUTO_LOGIN", true).putString("SP_MEM_MEMNO", "M0701").commit();
		BaseActivity.session = new UserSession("13800000001", "M0701", "abcd1234");
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.layout_all_ticket_order).performClick();
		final MySpaceTicket screen = Robolectric.buildActivity(MySpaceTicket.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.adapter != null;
			}
		});
		assertEquals(1, screen.adapter.getCount());
		// getView is called with a fresh FrameLayout as parent, so the row can be inflated and
		// read without a ListView laying it out.
		View row = screen.adapter.getView(0, null, new FrameLayout(screen));
		assertEquals(placed.orderNo, ((TextView) row.findViewById(R.id.tv_ticket_number)).getText().toString());
		// The total is shown with the currency sign and no decimals.
		assertEquals("¥2640", ((TextView) row.findViewById(R.id.tv_ticket_total)).getText().toString());

		row.performClick();
		final MySpaceTicketItemInfo info = detail(shadowOf(screen).getNextStartedActivity());
		assertEquals(placed.orderNo, ((TextView) info.findViewById(R.id.tv_ticket_orders_number)).getText().toString());
		assertEquals("国航CA1501", text(info, R.id.tv_ticket_flight));
		// City and airport are separate views, joined with a space here for one comparison.
		assertEquals("北京 首都国际机场T3", text(info, R.id.tv_leave_city) + " " + text(info, R.id.tv_ticket_airport));
		assertEquals("上海 虹桥机场T2", text(info, R.id.tv_come_city) + " " + text(info, R.id.tv_come_airport));
		assertEquals(View.VISIBLE, info.findViewById(R.id.btn_order_clean).getVisibility());
		info.findViewById(R.id.btn_order_clean).performClick();
		// The cancel button is hidden once the cancel reply has been handled, so its visibility is
		// what the wait watches.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return info.findViewById(R.id.btn_order_clean).getVisibility() == View.GONE;
			}
		});
		assertEquals("已取消", ((TextView) info.findViewById(R.id.tv_ticket_canceled)).getText().toString());
		// The order's server-side state must also change, to the code checked here.
		assertEquals("0000700002", flights().state(placed.orderNo));
	}

	static String text(MySpaceTicketItemInfo screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static FlightApi flights() throws Exception {
		// The field is private, so it is read by name through reflection; renaming it in Backend
		// breaks this helper at runtime, not at compile time.
		Field flights = Backend.class.getDeclaredField("flights");
		flights.setAccessible(true);
		return (FlightApi) flights.get(server.backend);
	}

	@Test
	public void aRefundLeavesNoChildAloneAndIsApplied() throws Exception {
		final OrderSummary placed = FlightOrderApiTest.book("M0702", 1, 1);
		// The pay centre's confirmation tickets a paid order; the test stands in for it.
		flights().ticket(placed.orderNo);
		// An intent carrying only the order id is enough to open the detail screen.
		MySpaceTicketItemInfo info = detail(new Intent().putExtra("ORDERID", placed.orderNo));
		info.findViewById(R.id.btn_order_refund).performClick();
		final RefundTicketActivity refund = Robolectric.buildActivity(RefundTicketActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		final PassengerCustomListView tickets = (PassengerCustomListView) refund.findViewById(R.id.lv_refund_passenger);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return tickets.getChildCount() > 0;
			}
		});
		((CheckBox) tickets.getChildAt(0).findViewById(R.id.chk_refund)).setChecked(true);
		// With only the first ticket chosen, the refund is refused with a dialog.
		refund.findViewById(R.id.btn_order_refund).performClick();
		assertEquals("亲，不要丢下小朋友哦！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString());
		// The refused attempt must leave the order in the state ticketing put it in.
		assertEquals("0000700004", flights().state(placed.orderNo));
		((CheckBox) tickets.getChildAt(1).findViewById(R.id.chk_refund)).setChecked(true);
		// With the second ticket chosen too, the refund goes through; the wait ends when the
		// server state reaches the code checked.
		refund.findViewById(R.id.btn_order_refund).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "0000700005".equals(flights().state(placed.orderNo));
			}
		});
	}
}
