/*
 * End-to-end Robolectric tests of hotel booking against the test server. Once per class, addHotel
 * puts a hotel and its four room types, each with one rate plan, into the server's backend.
 * Helpers then walk from the main screen through the nearby search to that hotel's room list and
 * open a rate plan's booking form. Screens are not really started: started() drains the queue of
 * started intents until the wanted screen's appears, open() builds that screen from the intent,
 * and answer() hands a finished screen's result back to its caller. detailScreen sets the static
 * session and stubbed location, and logOut clears them after each test. Tests check the backend's
 * orders map or the message of the latest dialog.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.UnloginHotelDetail;
import cn.com.belvirio.activity.UnloginHotelList;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.invoice.CommonInvoiceAddressActivity;
import cn.com.belvirio.activity.hotel.invoice.CommonInvoiceTitleActivity;
import cn.com.belvirio.activity.hotel.invoice.InvoiceActivity;
import cn.com.belvirio.activity.hotel.invoice.InvoiceDetailAndDeliveryMdthodActivity;
import cn.com.belvirio.activity.my12580.MySpaceSeniorMenber;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.PersonalCenterActivity;
import cn.com.belvirio.activity.my12580.TravePlanHotelMap;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** Booking a room of a hotel the test adds, from the rate-plan tap on its detail screen to its order. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest extends ServerTest {
	/** Next to the located point, so the nearby search lists it first; one rate plan per room type. */
	static final String HOTEL = "{hotelid:'9001',cityId:'10000000',cityName:'北京',hotelName:'西单测试宾馆',groupId:'9',"
			+ "starLvId:'135000',starLvName:'四星',hotelLowPrice:'300',xcoord:'116.392',ycoord:'39.912',"
			+ "particularAddress:'西城区测试胡同9号',businessCircleName:'西单',areaId:'110102',areaName:'西城区',"
			+ "telephoneExchange:'010-66000009',hotelOtherItemInfo:'333100',firstpicpath:'h9001.png',hourRoom:'0',briefIntroduction:''}";
	/**
	 * Fields shared by every rate plan and spliced into each of the four below.
	 */
	static final String PLAN = "roomState:'1',bed:'1',breakfast:'含早',networkType:'1',orderMinDays:'1',orderMaxDays:'14',"
			+ "stayInMinDays:'1',stayInMaxDays:'14'";
	/**
	 * The order of room types is what the tests index by. Row 0 is pay-at-hotel (payType 301000),
	 * row 1 is guaranteed (isAssure 1, all seven days, 00:00 to 23:59), row 2 is prepaid (payType
	 * 302000), and row 3 is member-priced (memberPriceFlag 1).
	 */
	static final String ROOMS = "[{roomTypeId:'900101',roomChnName:'大床房',memberPrice:'300',ratePlan:[{ratePlanId:'9001011',"
			+ "ratePlanName:'到店付',roomTypeId:'900101',memberPrice:'300',payType:'301000',isAssure:'0'," + PLAN + "}]},"
			+ "{roomTypeId:'900102',roomChnName:'双床房',memberPrice:'320',ratePlan:[{ratePlanId:'9001021',ratePlanName:'担保价',"
			+ "roomTypeId:'900102',memberPrice:'320',payType:'301000',isAssure:'1',week:'1111111',startTime:'00:00',endTime:'23:59',"
			+ PLAN + "}]},"
			+ "{roomTypeId:'900103',roomChnName:'行政房',memberPrice:'280',ratePlan:[{ratePlanId:'9001031',ratePlanName:'预付价',"
			+ "roomTypeId:'900103',memberPrice:'280',payType:'302000',isAssure:'0'," + PLAN + "}]},"
			+ "{roomTypeId:'900104',roomChnName:'会员房',memberPrice:'260',ratePlan:[{ratePlanId:'9001041',ratePlanName:'会员价',"
			+ "roomTypeId:'900104',memberPrice:'260',payType:'301000',isAssure:'0',memberPriceFlag:'1',memberCardCompCode:'1',"
			+ PLAN + "}]}]";

	@BeforeClass
	public static void addHotel() {
		// Runs once for the class, and the backend keeps these entries and any orders across
		// tests. The rooms are keyed by the hotel's id, 9001.
		server.backend.hotels.data.getAsJsonArray("hotels").add(JsonParser.parseString(HOTEL));
		server.backend.hotels.data.getAsJsonObject("rooms").add("9001", JsonParser.parseString(ROOMS));
	}

	@After
	public void logOut() throws Exception {
		// After HotelQueryMainActivityTest.letTimersFire(2100), the static login, stubbed location
		// and current location are cleared, so the next test starts logged out with no position.
		HotelQueryMainActivityTest.letTimersFire(2100);
		BaseActivity.session = null;
		System.clearProperty("stub.location");
		MainActivity.currentLocation = null;
	}

	/** Taps a view the user can see. */
	static void tap(View view) {
		// isShown is true only when the view and all its ancestors are visible and attached, so
		// tapping a hidden control fails the test instead of clicking it.
		assertTrue("not on the screen", view.isShown());
		view.performClick();
	}

	/** Taps a row of one of the app's row lists. */
	static void tapRow(CustomListView list, int row) {
		// Only children with click listeners are counted, so rows without one, such as headers, do
		// not shift the numbering. For children [header, A, B], row 1 is B. Only the laid-out
		// children are searched.
		for (int i = 0, n = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).hasOnClickListeners() && n++ == row) {
				tap(list.getChildAt(i));
				return;
			}
		}
		throw new AssertionError("no row " + row);
	}

	/** Waits for the next screen of the given kind to be started, passing the others on the way. */
	static Intent started(final Class<?> screen) throws Exception {
		final Intent[] next = new Intent[1];
		// A throwaway activity's shadow serves as the reader of started intents; the helper relies
		// on it seeing intents started by any screen.
		final ShadowActivity any = shadowOf(Robolectric.buildActivity(Activity.class).get());
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Intents for other screens are drained and dropped for good, and intents with no
				// component, such as a call or SMS, are skipped. A later wait for a dropped screen
				// would therefore not find it.
				for (next[0] = any.getNextStartedActivity(); next[0] != null; next[0] = any.getNextStartedActivity()) {
					if (next[0].getComponent() != null && screen.getName().equals(next[0].getComponent().getClassName())) return true;
				}
				return false;
			}
		});
		return next[0];
	}

	/**
	 * The activity is built with the intent, so its getIntent() sees the extras the caller put
	 * there.
	 */
	static <T extends Activity> T open(Intent intent, Class<T> screen) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands the result of a finished screen back to the one that started it for one. */
	static void answer(Activity caller, Intent started, Activity screen) {
		// The screen must already have called finish(). Its result code and data then reach the
		// caller's onActivityResult, matched to the intent that started it.
		assertTrue(screen.isFinishing());
		shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/**
	 * Lists are filled once a request answers, so the wait ends only when the adapter is set and
	 * holds at least one item.
	 */
	static void waitFor(final ListView list) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
	}

	/** 主页 → 酒店 → 周边 → a hotel of the list (1: the added one, 2: the seed's Xidan): its detail screen's rooms, as a member. */
	static RoomTypeActivity detailScreen(int row) throws Exception {
		// The member session is set directly, with the same phone number the backend's member
		// record is keyed by in aMemberPriceRoomOpensTheSeniorMembershipGate.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		// The stubbed position is the added hotel's ycoord and xcoord, which is why the nearby
		// search lists that hotel first.
		System.setProperty("stub.location", "39.912,116.392,,北京市,西城区,");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_hotel).performClick();
		HotelQueryMainActivity form = open(started(HotelQueryMainActivity.class), HotelQueryMainActivity.class);
		form.findViewById(R.id.btn_myLocation).performClick();
		// Running the main looper lets whatever the location tap posted finish before the nearby
		// search is started.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		form.findViewById(R.id.btn_nearby_query_hotel).performClick();
		RuntimeEnvironment.getApplication().getSharedPreferences("FirstHotelMapMain", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();
		ListView hotels = HotelQueryMainActivityTest.listRows(started(HotelQueryList.class));
		// the list's first row is the pull-to-refresh header
		hotels.performItemClick(null, row, row);
		HotelDetailActivity detail = open(started(HotelDetailActivity.class), HotelDetailActivity.class);
		// The rooms arrive after a request, so the test polls until the room list's adapter has
		// rows.
		final RoomTypeActivity rooms = HotelDetailActivityTest.tab(detail, "layout1", RoomTypeActivity.class);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rooms.roomList.adapter != null && rooms.roomList.adapter.getCount() > 0;
			}
		});
		return rooms;
	}

	/** Taps a room type, then its rate plan; the screen the booking goes to next. */
	static Intent bookRatePlan(RoomTypeActivity rooms, int roomType, Class<?> next) throws Exception {
		// roomType counts clickable rows in ROOMS order. Each room type has a single rate plan, so
		// row 0 of the popup's list is always the one tapped.
		tapRow(rooms.roomList, roomType);
		tapRow((CustomListView) rooms.roomTypePopup.getContentView().findViewById(R.id.lv_rate_plan), 0);
		return started(next);
	}

	static HotelBooking bookingForm(int roomType) throws Exception {
		// Row 1 is the hotel added by this class.
		return open(bookRatePlan(detailScreen(1), roomType, HotelBooking.class), HotelBooking.class);
	}

	/** Picks the member's saved guests on SelectCustomers, where the guest arrow leads. */
	static void chooseGuests(HotelBooking form, String... names) throws Exception {
		// Each guest is saved under member M0001 through PassengerDao and also collected, so the
		// same list can be handed back as SelectCustomers' result.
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
		// Only direct children of the section are checked, so arrows with the same id nested
		// inside the check-in rows are not clicked.
		for (int i = 0; i < section.getChildCount(); i++) {
			if (section.getChildAt(i).getId() == R.id.layout_choose_customer_arrow) {
				section.getChildAt(i).performClick();
			}
		}
		Intent started = started(SelectCustomers.class);
		// SelectCustomers is never opened; its result is faked with the saved guests under
		// INTENT_KEY_CUSTOMERINFOLINKEDLIST.
		shadowOf(form).receiveResult(started, Activity.RESULT_OK,
				new Intent().putExtra("INTENT_KEY_CUSTOMERINFOLINKEDLIST", guests));
	}

	/** Picks an entry of the list the form's last row opened at the foot of the screen. */
	static void pick(String item) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView items = (ListView) dialog.findViewById(R.id.lv_filter_sort_list_first);
		for (int i = 0; i < items.getCount(); i++) {
			if (item.equals(items.getItemAtPosition(i))) {
				// A row is matched by the adapter's item text. A fresh row view from the adapter
				// is built, and its item layout, which holds the click handling, is clicked.
				items.getAdapter().getView(i, null, items).findViewById(R.id.layout_hotel_filter_sort_view_item).performClick();
				return;
			}
		}
		throw new AssertionError("no " + item);
	}

	static String message() {
		// The text of the most recent custom dialog, where the form shows its validation messages.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString();
	}

	/** On the invoice screen: a row opens its list, the list's first entry is picked and confirmed. */
	static void chooseOnInvoice(InvoiceActivity invoice, int row, Class<? extends Activity> screen, int list) throws Exception {
		// The row starts a chooser screen, which is built from its intent. The chooser's first
		// entry is selected, and its confirm button ends the chooser so answer() can hand the
		// choice back.
		tap(invoice.findViewById(row));
		Intent intent = started(screen);
		Activity choice = open(intent, screen);
		ListView entries = (ListView) choice.findViewById(list);
		waitFor(entries);
		entries.performItemClick(null, 0, 0);
		choice.findViewById(R.id.ibtn_right_often).performClick();
		answer(invoice, intent, choice);
	}

	/** 主页 → 我的 → 酒店订单 → the order's detail. */
	static UnloginHotelDetail orderDetail(String orderId) throws Exception {
		// A new main screen, still logged in through the static session that detailScreen set.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_my).performClick();
		PersonalCenterActivity centre = open(started(PersonalCenterActivity.class), PersonalCenterActivity.class);
		centre.findViewById(R.id.layout_all_hotel_order).performClick();
		ListView orders = (ListView) open(started(UnloginHotelList.class), UnloginHotelList.class).findViewById(R.id.lv_hotel_list);
		waitFor(orders);
		for (int i = 0; i < orders.getAdapter().getCount(); i++) {
			Object order = orders.getAdapter().getItem(i);
			// The list may hold items that are not Hotel; only a Hotel whose orderId matches is
			// opened.
			if (order instanceof Hotel && orderId.equals(((Hotel) order).orderId)) {
				orders.getAdapter().getView(i, null, orders).performClick();
				final UnloginHotelDetail detail = open(started(UnloginHotelDetail.class), UnloginHotelDetail.class);
				// The detail's fields are filled after a request, so the test waits for the hotel
				// name to appear.
				MainActivityTest.waitUntil(new Callable<Boolean>() {
					public Boolean call() {
						return ((TextView) detail.findViewById(R.id.tv_hotle_name)).getText().length() > 0;
					}
				});
				return detail;
			}
		}
		throw new AssertionError("order " + orderId + " not listed");
	}

	@Test
	public void aMemberBooksARoomFromTheMainScreenAndFindsItUnderHisOrders() throws Exception {
		HotelBooking form = bookingForm(0);
		chooseGuests(form, "张三");
		tap(form.findViewById(R.id.room_number_select));
		// One room, so the single guest is enough to pass the guest count check.
		pick("1间");
		tap(form.findViewById(R.id.layout_select_time));
		pick("23:59之前");
		assertEquals("23:59之前", form.arrivalTimeView.getText().toString());

		// the contact: added on the chooser, then chosen from its list
		tap(form.findViewById(R.id.ly_hotel_choose_linkman1));
		Intent chooserIntent = started(ChooseLinkmanActivity.class);
		final ChooseLinkmanActivity chooser = open(chooserIntent, ChooseLinkmanActivity.class);
		waitFor(ChooseLinkmanActivity.linkmanListView);
		chooser.findViewById(R.id.add_contactman).performClick();
		Intent addIntent = started(AddLinkmanActivity.class);
		AddLinkmanActivity add = open(addIntent, AddLinkmanActivity.class);
		((CustomEditText) add.findViewById(R.id.ex_input_username)).setText("王联系");
		AddLinkmanActivity.phoneInput.setText("13800000001");
		add.findViewById(R.id.btn_right).performClick();
		answer(chooser, addIntent, add);
		// The chooser's list grows from one contact to two once the added contact is saved and the
		// list reloads.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ChooseLinkmanActivity.linkmanListView.getAdapter().getCount() == 2;
			}
		});
		ListView linkmen = ChooseLinkmanActivity.linkmanListView;
		for (int i = 0; i < linkmen.getAdapter().getCount(); i++) {
			View row = linkmen.getAdapter().getView(i, null, linkmen);
			// Of the two contacts, only the row with the new phone has its select control clicked.
			if ("13800000001".equals(((TextView) row.findViewById(R.id.tv_phone)).getText().toString())) {
				row.findViewById(R.id.select_linkman).performClick();
			}
		}
		answer(form, chooserIntent, chooser);
		// Running the main looper lets the form finish handling the chooser's result before its
		// contact name is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("王联系", form.linkmanNameEdit.getText());

		tap(form.findViewById(R.id.btn_conform));
		Intent result = started(HotelBookSuccess.class);
		HotelBookSuccess success = open(result, HotelBookSuccess.class);
		final String orderId = result.getStringExtra("orderNum");
		// Orders are stored in the backend keyed by the number the success screen receives as
		// orderNum.
		JsonObject order = server.backend.hotels.orders.orders.get(orderId);
		assertEquals("王联系", order.get("contactName").getAsString());
		// tonight's slot, once begun, starts at the next half hour
		Calendar now = Calendar.getInstance();
		String first = "18:00";
		if (new SimpleDateFormat("HH:mm").format(now.getTime()).compareTo(first) > 0) {
			now.add(Calendar.MINUTE, (now.get(Calendar.MINUTE) < 30 ? 30 : 60) - now.get(Calendar.MINUTE));
			first = new SimpleDateFormat("HH:mm").format(now.getTime());
		}
		assertEquals(first, order.get("firstArrivalTime").getAsString());
		// the SMS to the guest carries the hotel's address
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		success.findViewById(R.id.btn_jipiao_yuding).performClick();
		assertTrue(shadowOf(success).getNextStartedActivity().getStringExtra("sms_body").contains("地址西城区测试胡同9号"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		UnloginHotelDetail detail = orderDetail(orderId);
		tap(detail.findViewById(R.id.layout_goto_hotel));
		// Indexes 2 and 3 of points carry the hotel's ycoord and xcoord from HOTEL.
		double[] points = started(TravePlanHotelMap.class).getDoubleArrayExtra("points");
		assertEquals(39.912, points[2], 1e-9);
		assertEquals(116.392, points[3], 1e-9);
		tap(detail.findViewById(R.id.btn_order_cancel));
		// Cancelling completes after a request, so the test polls the backend until the order's
		// status becomes 取消单.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "取消单".equals(server.backend.hotels.orders.orders.get(orderId).get("orderStatus").getAsString());
			}
		});
	}

	@Test
	public void aPrepaidRoomIsBookedWithAnInvoiceAndPaidFromTheOrder() throws Exception {
		// Row 2 is the prepaid plan, which leads to the confirm and pay screens instead of the
		// success screen.
		HotelBooking form = bookingForm(2);
		chooseGuests(form, "李四");
		form.linkmanNameEdit.setText("李四");
		tap(form.findViewById(R.id.btn_invoice));
		Intent invoiceIntent = started(InvoiceActivity.class);
		InvoiceActivity invoice = open(invoiceIntent, InvoiceActivity.class);
		// The invoice has to be switched on before its rows are chosen.
		invoice.findViewById(R.id.chk_invoice).performClick();
		chooseOnInvoice(invoice, R.id.btn_invoice_title, CommonInvoiceTitleActivity.class, R.id.list_common_invoice_title);
		chooseOnInvoice(invoice, R.id.btn_invoice_detail, InvoiceDetailAndDeliveryMdthodActivity.class, R.id.list_invoice_common_use);
		chooseOnInvoice(invoice, R.id.btn_addressee_address, CommonInvoiceAddressActivity.class, R.id.list_common_address);
		// Item details and delivery method are both chosen on the same screen class and list id.
		chooseOnInvoice(invoice, R.id.btn_delivery_method, InvoiceDetailAndDeliveryMdthodActivity.class, R.id.list_invoice_common_use);
		invoice.findViewById(R.id.ibtn_right_often).performClick();
		answer(form, invoiceIntent, invoice);

		tap(form.findViewById(R.id.btn_conform));
		Intent confirmIntent = started(HotelConfirmOrderActivity.class);
		final String orderId = confirmIntent.getStringExtra("orderId");
		// Each invoice field is the first entry of the matching saved list the server returns.
		JsonObject sent = server.backend.hotels.orders.orders.get(orderId).getAsJsonObject("invoice");
		assertEquals("北京某某科技有限公司", sent.get("title").getAsString());
		assertEquals("住宿费", sent.get("itemName").getAsString());
		assertEquals("东长安街1号", sent.get("expressAddress").getAsString());
		assertEquals("张三", sent.get("recipient").getAsString());
		open(confirmIntent, HotelConfirmOrderActivity.class).findViewById(R.id.btn_conform).performClick();
		started(PayCenterActivity.class);

		UnloginHotelDetail detail = orderDetail(orderId);
		tap(detail.findViewById(R.id.btn_to_pay));
		// The pay centre's PayModel carries the order id in its contactName field.
		assertEquals(orderId, ((ContactInfo) started(PayCenterActivity.class).getSerializableExtra("PayModel")).contactName);
		// Opening the pay centre does not pay, so the order is still 新单.
		assertEquals("新单", server.backend.hotels.orders.orders.get(orderId).get("orderStatus").getAsString());
	}

	/** Opens the expiry wheel, turns its year list on by the given rows from 2014 and lets go, then confirms. */
	static void pickExpiry(HotelBooking form, int rows) {
		tap(form.findViewById(R.id.layout_select_credit_card_time));
		Dialog wheel = ShadowDialog.getLatestDialog();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView years = (ListView) wheel.findViewById(R.id.date_year_list);
		// Scrolls by whole rows, each being the first child's height plus the divider, over 300
		// ms; for rows 2 that is 2 × (height + divider). The list needs at least one laid-out
		// child.
		years.smoothScrollBy(rows * (years.getChildAt(0).getHeight() + years.getDividerHeight()), 300);
		// Idling the looper for a second lets the 300 ms scroll run to its end before confirming.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		wheel.findViewById(R.id.date_ok).performClick();
	}

	@Test
	public void aGuaranteedRoomIsBookedWithTheCardsBankAndExpiryFromTheirPickers() throws Exception {
		// Row 1 is the guaranteed plan, which asks for a credit card.
		final HotelBooking form = bookingForm(1);
		chooseGuests(form, "王五");
		form.linkmanNameEdit.setText("王五");
		tap(form.findViewById(R.id.layout_select_bank));
		// The bank chooser appears as an AlertDialog only after its list is ready, so the test
		// waits for it.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof AlertDialog;
			}
		});
		ListView banks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The form shows the text of the tapped bank, here the list's second entry.
		shadowOf(banks).performItemClick(1);
		assertEquals(banks.getItemAtPosition(1), form.bankView.getText().toString());
		form.cardHolderEdit.setText("王五");
		form.cardIdEdit.setText("110101198001010010");
		form.creditCardNumEdit.setText("6222021234567890");
		form.cardVerifyCodeEdit.setText("123");
		// the wheel's first year has long run out
		pickExpiry(form, 0);
		assertEquals("有效年2014年/有效月1月", form.cardExpiryView.getText().toString());
		tap(form.findViewById(R.id.btn_conform));
		assertEquals("信用卡已过期", message());

		// The number of rows is year − 2014, so the wheel moves from 2014 to the year three after
		// the current one. The month stays at 1.
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 3;
		pickExpiry(form, year - 2014);
		assertEquals("有效年" + year + "年/有效月1月", form.cardExpiryView.getText().toString());
		tap(form.findViewById(R.id.btn_conform));
		JsonObject order = server.backend.hotels.orders.orders.get(started(HotelBookSuccess.class).getStringExtra("orderNum"));
		assertEquals("1", order.get("isAssure").getAsString());
		// The order keeps the card's last four digits, 7890 out of 6222021234567890.
		assertEquals("7890", order.get("assureCard").getAsString());
	}

	@Test
	public void aMemberPriceRoomOpensTheSeniorMembershipGate() throws Exception {
		JsonObject member = server.backend.members.members.get("13800000001");
		// With subFlag set to 2, the member-priced plan (row 3) leads to MySpaceSeniorMenber
		// instead of the form. The finally block restores 1 because the backend is shared by later
		// tests.
		member.addProperty("subFlag", "2");
		try {
			bookRatePlan(detailScreen(1), 3, MySpaceSeniorMenber.class);
		} finally {
			member.addProperty("subFlag", "1");
		}
	}

	/** Back asks before the form is left; two rooms need two guests on every tap of 提交订单. */
	@Test
	public void theFormAsksBeforeLeavingAndCountsTheGuestsOnEachTry() throws Exception {
		HotelBooking form = bookingForm(0);
		// Both the down and up events are sent, so the back key is handled as one full press. The
		// form asks before leaving and stays open.
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("是否放弃本次订单填写", message());
		assertFalse(form.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();

		tap(form.findViewById(R.id.room_number_select));
		pick("2间");
		chooseGuests(form, "张三");
		form.linkmanNameEdit.setText("张三");
		// The order count is taken before submitting so the test can show that neither refused try
		// stored an order. The same message on the second tap shows the count is checked again on
		// each try.
		int before = server.backend.hotels.orders.orders.size();
		tap(form.findViewById(R.id.btn_conform));
		assertEquals("请提供至少2人入住", message());
		tap(form.findViewById(R.id.btn_conform));
		assertEquals("请提供至少2人入住", message());
		assertEquals(before, server.backend.hotels.orders.orders.size());
	}

	@Test
	public void aMissingGuestNameIsRefused() throws Exception {
		// Row 2 is the other hotel in the list. A guest with an empty name is handed back, so the
		// name check refuses the order.
		HotelBooking form = open(bookRatePlan(detailScreen(2), 0, HotelBooking.class), HotelBooking.class);
		chooseGuests(form, "");
		int before = server.backend.hotels.orders.orders.size();
		form.linkmanNameEdit.setText("张三");
		tap(form.findViewById(R.id.btn_conform));
		assertEquals("入住人姓名输入有误，请重新输入！", message());
		assertEquals(before, server.backend.hotels.orders.orders.size());
	}
}
