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

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.CrmParams;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.FlightQuery;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.OrderJsonBuilder;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.ui.PassengerCustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.Backend;
import stubserver.FlightApi;

/** The member's flight orders: the list, an order's detail, cancelling it, and a refund applied. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceTicketTest extends ServerTest {

	static OrderSummary book(String memberNo, int adults, int children) {
		FlightQuery query = new FlightQuery(0, "", "");
		query.departure = new FlightSearchRequest("BJS", "SHA", LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString(), "", "");
		query.departure.time = "";
		query.carrier = "CA";
		query.flightNo = "1501";
		FlightInfo flight = FlightApi2.querySpecialCabins(query);
		for (CabinInfo cabin : flight.cabins) {
			if (cabin.code.equals("B")) flight.cabin = cabin;
		}
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		for (int i = 0; i < adults + children; i++) {
			Passenger p = new Passenger();
			p.name = "乘客" + i;
			p.type = i < adults ? "0002300001" : "0002300002";
			p.credentialType = "0002100001";
			p.credentialNo = "11010119800101001" + i;
			passengers.add(p);
		}
		OrderJsonBuilder builder = new OrderJsonBuilder();
		builder.order = new FlightOrder(flight, passengers, new CrmParams());
		builder.order.memberCardNo = memberNo;
		builder.order.fromCity = "BJS";
		builder.order.totalPrice = String.valueOf((int) flight.cabin.price * adults);
		return FlightApi2.createOrder(builder);
	}

	static MySpaceTicketItemInfo detail(Intent open) throws Exception {
		final MySpaceTicketItemInfo screen = Robolectric.buildActivity(MySpaceTicketItemInfo.class, open).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(R.id.tv_ticket_orders_number)).length() > 0 || screen.isFinishing();
			}
		});
		return screen;
	}

	@Test
	public void theMembersOrderIsListedOpenedAndCancelled() throws Exception {
		OrderSummary placed = book("M0701", 2, 1);
		assertEquals("true", placed.hasRefund);
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putBoolean("SP_MEM_ISAUTO_LOGIN", true).putString("SP_MEM_MEMNO", "M0701").commit();
		final MySpaceTicket screen = Robolectric.buildActivity(MySpaceTicket.class).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.adapter != null;
			}
		});
		assertEquals(1, screen.adapter.getCount());
		View row = screen.adapter.getView(0, null, new FrameLayout(screen));
		assertEquals(placed.orderNo, ((TextView) row.findViewById(R.id.tv_ticket_number)).getText().toString());
		assertEquals("¥1760", ((TextView) row.findViewById(R.id.tv_ticket_total)).getText().toString());

		row.performClick();
		final MySpaceTicketItemInfo info = detail(shadowOf(screen).getNextStartedActivity());
		assertEquals(placed.orderNo, ((TextView) info.findViewById(R.id.tv_ticket_orders_number)).getText().toString());
		assertEquals(View.VISIBLE, info.findViewById(R.id.btn_order_clean).getVisibility());
		info.findViewById(R.id.btn_order_clean).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return info.findViewById(R.id.btn_order_clean).getVisibility() == View.GONE;
			}
		});
		assertEquals("已取消", ((TextView) info.findViewById(R.id.tv_ticket_canceled)).getText().toString());
		assertEquals("0000700002", flights().state(placed.orderNo));
	}

	static FlightApi flights() throws Exception {
		Field flights = Backend.class.getDeclaredField("flights");
		flights.setAccessible(true);
		return (FlightApi) flights.get(server.backend);
	}

	@Test
	public void aRefundLeavesNoChildAloneAndIsApplied() throws Exception {
		final OrderSummary placed = book("M0702", 1, 1);
		// The pay centre's confirmation tickets a paid order; the test stands in for it.
		flights().ticket(placed.orderNo);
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
		refund.findViewById(R.id.btn_order_refund).performClick();
		assertEquals("亲，不要丢下小朋友哦！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString());
		assertEquals("0000700004", flights().state(placed.orderNo));
		((CheckBox) tickets.getChildAt(1).findViewById(R.id.chk_refund)).setChecked(true);
		refund.findViewById(R.id.btn_order_refund).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "0000700005".equals(flights().state(placed.orderNo));
			}
		});
	}
}
