package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.model.HotelOrderRequest;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest extends ServerTest {

	@After
	public void logOut() {
		BaseActivity.session = null;
	}

	/** The booking form as RoomTypePopup opens it for the hotel's pay-at-hotel standard room. */
	private HotelBooking openForm() throws Exception {
		return openForm("1001", "北京王府井宾馆", 0);
	}

	private HotelBooking openForm(String hotelId, String hotelName, int plan) throws Exception {
		HotelRoomType ratePlan = HotelApi.getRoomTypeListNew("北京", hotelId, HotelQueryListTest.day(1), HotelQueryListTest.day(3), "", "")
				.newRoomTypes.get(0).ratePlans.get(plan);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelBooking.class);
		intent.putExtra("hotelid", hotelId);
		intent.putExtra("cityid", "110100");
		intent.putExtra("hotelName", hotelName);
		intent.putExtra("starLev", 4);
		intent.putExtra("innerDate", HotelQueryListTest.day(1));
		intent.putExtra("leaveDate", HotelQueryListTest.day(3));
		intent.putExtra("hotelRoomType", ratePlan);
		return Robolectric.buildActivity(HotelBooking.class, intent).setup().get();
	}

	/** Picks the member's saved guests on SelectCustomers, as the guest arrow leads there. */
	private void chooseGuests(HotelBooking form, String... names) {
		ArrayList<Passenger> guests = new ArrayList<Passenger>();
		PassengerDao dao = new PassengerDao(form);
		for (String name : names) {
			Passenger p = new Passenger(name, "", "", "", "", "", "", "");
			p.memberNo = "M0001";
			dao.savePassenger(p);
			guests.add(p);
		}
		// the guest arrow under the check-in rows (each row holds an arrow of the same id)
		ViewGroup section = (ViewGroup) form.findViewById(R.id.layout_hotel_checkInPerson_view).getParent();
		for (int i = 0; i < section.getChildCount(); i++) {
			if (section.getChildAt(i).getId() == R.id.layout_choose_customer_arrow) {
				section.getChildAt(i).performClick();
			}
		}
		ShadowActivity shadow = shadowOf(form);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(SelectCustomers.class.getName(), started.getComponent().getClassName());
		shadow.receiveResult(started, Activity.RESULT_OK,
				new Intent().putExtra("INTENT_KEY_CUSTOMERINFOLINKEDLIST", guests));
	}

	@Test
	public void aBookingWithTwoGuestsCreatesAnOrderTheServerLists() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final HotelBooking form = openForm();
		chooseGuests(form, "张三", "李四");
		form.linkmanNameEdit.setText("张三");
		form.findViewById(R.id.btn_conform).performClick();
		Intent next = HotelQueryMainActivityTest.nextStarted(shadowOf(form));
		// paid at the hotel: the order is booked as it stands
		assertEquals(HotelBookSuccess.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(HotelBookSuccess.class, next).setup();
		String orderId = next.getStringExtra("orderNum");
		JsonObject order = server.backend.hotels.orders.orders.get(orderId);
		assertEquals("张三,李四", order.get("customerName").getAsString());
		assertEquals("936.00", order.get("totalAmount").getAsString());
		HotelOrderRequest request = new HotelOrderRequest();
		request.memCard = "M0001";
		request.page = "1";
		request.pageSize = "20";
		request.orderStatus = "";
		ArrayList<Hotel> listed = HotelApi.searchOrders(request);
		assertEquals(orderId, listed.get(0).orderId);
	}

	@Test
	public void aMissingGuestNameIsRefused() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		HotelBooking form = openForm();
		chooseGuests(form, "");
		int before = server.backend.hotels.orders.orders.size();
		form.linkmanNameEdit.setText("张三");
		form.findViewById(R.id.btn_conform).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shadowOf(form).getNextStartedActivity() == null);
		assertEquals(before, server.backend.hotels.orders.orders.size());
	}

	@Test
	public void aPrepaidOrderIsConfirmedAndHandedToThePayCentreUnpaid() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		HotelBooking form = openForm("1002", "北京西单快捷酒店", 1);
		chooseGuests(form, "王五");
		form.linkmanNameEdit.setText("王五");
		form.findViewById(R.id.btn_conform).performClick();
		Intent next = HotelQueryMainActivityTest.nextStarted(shadowOf(form));
		assertEquals(HotelConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
		String orderId = next.getStringExtra("orderId");
		HotelConfirmOrderActivity confirm = Robolectric.buildActivity(HotelConfirmOrderActivity.class, next).setup().get();
		confirm.findViewById(R.id.btn_conform).performClick();
		Intent pay = shadowOf(confirm).getNextStartedActivity();
		assertEquals(PayCenterActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(orderId, ((ContactInfo) pay.getSerializableExtra("PayModel")).contactName);
		assertEquals("358", ((ContactInfo) pay.getSerializableExtra("PayModel")).contactMobile);
		assertEquals("新单", server.backend.hotels.orders.orders.get(orderId).get("orderStatus").getAsString());
	}
}
