package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.com.belvirio.activity.R;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import android.os.Looper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Flight orders placed from a booking request, as the member's order list shows them. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceTicketTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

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

	@Test
	public void aBookingOfTwoAdultsAndAChildIsListed() throws Exception {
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
		android.view.View row = screen.adapter.getView(0, null, new FrameLayout(screen));
		assertEquals(placed.orderNo, ((TextView) row.findViewById(R.id.tv_ticket_number)).getText().toString());
		assertEquals("¥1760", ((TextView) row.findViewById(R.id.tv_ticket_total)).getText().toString());
	}

	@Test
	public void aChildWithoutAnAdultIsRefused() {
		OrderSummary placed = book("M0702", 0, 1);
		assertEquals("false", placed.hasRefund);
		assertEquals("儿童须由成人陪同", placed.fromCity);
	}

	@Test
	public void moreThanNinePassengersAreRefused() {
		OrderSummary placed = book("M0703", 10, 0);
		assertEquals("false", placed.hasRefund);
		assertFalse(placed.fromCity.isEmpty());
		assertTrue(book("M0703", 1, 0).orderNo.startsWith("F"));
	}
}
