/*
 * Drives the order API that the booking and order screens call, covering placing, listing,
 * cancelling and refunding orders on the stub back end. book builds a booking the way the booking
 * form does: it fetches the flight's cabins, picks cabin B, adds numbered passengers and creates
 * the order. orders lists what the back end holds for a member number. Each test uses its own
 * member number, so the orders it counts are its own. The refund test reaches into the stub's
 * private flight store by reflection to ticket the order.
 */
package cn.com.belvirio.activity.fight;

import static org.junit.Assert.assertEquals;

import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.CrmParams;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.CancelRequest;
import cn.com.belvirio.activity.fight.model.FeedbackResult;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.FlightQuery;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.OrderJsonBuilder;
import cn.com.belvirio.activity.fight.model.OrderQueryRequest;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.fight.model.PassengerGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.util.ArrayList;

import stubserver.Backend;
import stubserver.FlightApi;

/** The order calls the booking and the order screens rest on: place, list, cancel, refund. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderApiTest extends ServerTest {

	/** A booking request for CA1501 in cabin B next Monday, as the booking screen builds it. */
	public static OrderSummary book(String memberNo, int adults, int children) {
		FlightQuery query = new FlightQuery(0, "", "");
		query.departure = new FlightSearchRequest("BJS", "SHA", FlightApi2Test.next(DayOfWeek.MONDAY).toString(), "", "");
		query.departure.time = "";
		query.carrier = "CA";
		query.flightNo = "1501";
		// querySpecialCabins returns the flight with its cabins. The loop below then makes cabin B
		// the booked one, taking the last B if there are several and keeping the returned cabin if
		// there is none.
		FlightInfo flight = FlightApi2.querySpecialCabins(query);
		for (CabinInfo cabin : flight.cabins) {
			if (cabin.code.equals("B")) flight.cabin = cabin;
		}
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		for (int i = 0; i < adults + children; i++) {
			Passenger p = new Passenger();
			p.name = "乘客" + i;
			// The first `adults` passengers get the first type code and the rest get the second;
			// the child-alone refusal depends on this split.
			p.type = i < adults ? "0002300001" : "0002300002";
			p.credentialType = "0002100001";
			// Appending the index to the 17-digit prefix gives distinct 18-digit numbers for i
			// from 0 to 9, which covers the ten-passenger test.
			p.credentialNo = "11010119800101001" + i;
			passengers.add(p);
		}
		OrderJsonBuilder builder = new OrderJsonBuilder();
		builder.order = new FlightOrder(flight, passengers, new CrmParams());
		builder.order.memberCardNo = memberNo;
		builder.order.fromCity = "BJS";
		// The cast applies to the price before the multiplication, so a fare of 880 with three
		// passengers gives 2640.
		builder.order.totalPrice = String.valueOf((int) flight.cabin.price * (adults + children));
		return FlightApi2.createOrder(builder);
	}

	static ArrayList<FlightOrder> orders(String memberNo) {
		OrderQueryRequest request = new OrderQueryRequest();
		request.memberNo = memberNo;
		PassengerGroup group = FlightApi2.searchOrders(request);
		// The member's orders come back in the group's passengers field.
		return group.passengers;
	}

	@Test
	public void twoAdultsAndAChildMakeOneOrderTheMemberSees() {
		OrderSummary placed = book("M0701", 2, 1);
		// hasRefund is "true" for an accepted order and "false" for a refused one, as the refusal
		// tests show.
		assertEquals("true", placed.hasRefund);
		ArrayList<FlightOrder> orders = orders("M0701");
		assertEquals(1, orders.size());
		assertEquals(placed.orderNo, orders.get(0).orderNumber);
		// The stored total is the one book sent: 880 × 3 passengers.
		assertEquals("2640", orders.get(0).totalPrice);
		assertEquals("0000700001", orders.get(0).statusCode);
		// A different member number sees none of this order.
		assertEquals(0, orders("M0799").size());
	}

	@Test
	public void aChildWithoutAnAdultIsRefused() {
		OrderSummary placed = book("M0702", 0, 1);
		assertEquals("false", placed.hasRefund);
		// A refused booking carries its reason in fromCity, and nothing is stored.
		assertEquals("儿童须由成人陪同", placed.fromCity);
		assertEquals(0, orders("M0702").size());
	}

	@Test
	public void moreThanNinePassengersAreRefused() {
		// Ten passengers is one over the limit, so the booking is refused and no order is kept.
		assertEquals("false", book("M0703", 10, 0).hasRefund);
		assertEquals(0, orders("M0703").size());
	}

	@Test
	public void anUnpaidOrderIsCancelled() {
		OrderSummary placed = book("M0704", 1, 0);
		// The first cancel answers "1" and changes the status; a second cancel of the same order
		// answers "0".
		assertEquals("1", FlightApi2.cancelOrder(new CancelRequest(placed.orderNo, "M0704", "0001400011")).name);
		assertEquals("0000700002", orders("M0704").get(0).statusCode);
		assertEquals("0", FlightApi2.cancelOrder(new CancelRequest(placed.orderNo, "M0704", "0001400011")).name);
	}

	@Test
	public void aTicketedPassengerIsRefunded() throws Exception {
		OrderSummary placed = book("M0705", 1, 0);
		String query = "{\"orderId\":\"" + placed.orderNo + "\"}";
		// Before ticketing, the refund query reports status 0 for the order.
		assertEquals("0", FlightApi2.queryRefund(query).status);
		// The pay centre's confirmation tickets a paid order; the test stands in for it.
		Field flights = Backend.class.getDeclaredField("flights");
		flights.setAccessible(true);
		// server.backend is the stub's instance; its flights field is private, hence
		// setAccessible.
		FlightApi api = (FlightApi) flights.get(server.backend);
		api.ticket(placed.orderNo);
		FeedbackResult refundable = FlightApi2.queryRefund(query);
		assertEquals("1", refundable.status);
		// The ticket number is read back from the refund query, because the apply call below must
		// name an issued ticket.
		String ticketNo = refundable.flights.get(0).tickets.get(0).ticketNo;
		// The passenger name has to match book's first passenger, 乘客0.
		FeedbackResult applied = FlightApi2.applyRefund("{\"orderId\":\"" + placed.orderNo + "\",\"flights\":[{\"fromCityCode\":\"BJS\",\"destCityCode\":\"SHA\",\"tickets\":[{\"ticketNo\":\""
				+ ticketNo + "\",\"psgName\":\"乘客0\"}]}]}");
		assertEquals("TRUE", applied.result);
		assertEquals("0000700005", api.state(placed.orderNo));
	}

	/** A passenger's copy is a passenger of the same class, with its fields. */
	@Test
	public void aPassengerCopiesWithItsFields() {
		Passenger p = new Passenger();
		p.name = "乘客0";
		p.credentialNo = "110101198001010010";
		Passenger copy = p.copy();
		// Concatenating name and number compares both fields in one assertion.
		assertEquals(p.name + p.credentialNo, copy.name + copy.credentialNo);
	}
}
