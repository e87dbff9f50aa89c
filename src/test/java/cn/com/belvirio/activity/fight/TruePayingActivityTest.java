package cn.com.belvirio.activity.fight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.OrderJsonBuilder;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.model.ContactInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A placed flight order is shown and handed to the pay centre, its total in fen. */
@RunWith(RobolectricTestRunner.class)
public class TruePayingActivityTest extends ServerTest {

	@Test
	public void placedOrderGoesToThePayCentre() throws Exception {
		OrderSummary placed = new OrderSummary();
		placed.orderNo = "F100009";
		placed.orderStatus = "950";
		OrderJsonBuilder booking = new OrderJsonBuilder();
		booking.order = new FlightOrder();
		booking.order.flightInfo.airlineCode = "CA";
		booking.order.flightInfo.flightNumber = "1501";
		booking.order.passengerInfoList = new ArrayList<Passenger>();
		Intent start = new Intent().putExtra("TicketBookResult", placed).putExtra("bookingCondition", booking);
		TruePayingActivity screen = Robolectric.buildActivity(TruePayingActivity.class, start).setup().get();
		assertEquals("(CA1501)", ((TextView) screen.findViewById(R.id.tv_orer_fight_no)).getText().toString());
		screen.findViewById(R.id.btn_play).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayCenterActivity.class.getName(), next.getComponent().getClassName());
		ContactInfo payModel = (ContactInfo) next.getSerializableExtra("PayModel");
		assertEquals("ticket", payModel.district);
		assertEquals("F100009", payModel.contactName);
		assertEquals("95000", payModel.contactMobile);
	}
}
