// Stand-in for the back end's hotel order service: creates orders from the booking form
// (/api/hotel/order/create), prices them from the hotel's rate plans in hotels.json, keeps them in
// memory and answers the order list, detail and cancel paths, the guarantee bank list and the
// invoice contents.
// An order belongs to the member whose phone is its contact phone. Nothing here marks an order paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotelOrders {
	static final String NEW = "111011";
	static final String CANCELLED = "111015";
	static final String[][] BANKS = { { "1", "工商银行", "icbc", "01" }, { "2", "建设银行", "ccb", "02" },
			{ "3", "招商银行", "cmb", "03" } };
	/** What a hotel invoice may be written out for. */
	static final String[] INVOICE_ITEMS = { "住宿费", "会务费" };

	final HotelApi hotels;
	/** orderId -> order, in booking order. */
	public final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	int nextId = 1;

	HotelOrders(HotelApi hotels) {
		this.hotels = hotels;
	}

	String answer(StubServer.Request r, MemberApi members) {
		switch (r.path) {
		case "/api/hotel/order/create":
			return create(r);
		case "/api/hotel/order/search":
			return search(r, members);
		case "/api/hotel/order/get":
			return detail(r.get("orderId"));
		case "/api/hotel/order/cancel":
			return cancel(r.get("orderId"));
		default:
			return null;
		}
	}

	private static String string(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static long nights(String innerDate, String leaveDate) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			return (f.parse(leaveDate).getTime() - f.parse(innerDate).getTime()) / 86400000L;
		} catch (ParseException e) {
			return 0;
		}
	}

	private static String money(double d) {
		return String.format("%.2f", d);
	}

	private String create(StubServer.Request r) {
		JsonObject hotel = hotels.hotel(r.get("hotelId"));
		JsonObject plan = null;
		JsonObject room = null;
		if (hotel != null) {
			for (JsonElement e : hotels.listOf("rooms", r.get("hotelId"))) {
				for (JsonElement p : e.getAsJsonObject().getAsJsonArray("ratePlan")) {
					if (string(p.getAsJsonObject(), "ratePlanId").equals(r.get("ratePlanId"))) {
						plan = p.getAsJsonObject();
						room = e.getAsJsonObject();
					}
				}
			}
		}
		long nights = nights(r.get("innerDate"), r.get("leaveDate"));
		int rooms = (int) HotelApi.number(r.get("roomCount"), 0);
		String[] guests = r.get("hotelCustomers").split(",");
		String refused = null;
		if (plan == null) {
			refused = "没有该价格计划";
		} else if (nights <= 0) {
			refused = "离店日期须晚于入住日期";
		} else if (rooms <= 0) {
			refused = "房间数有误";
		} else if (r.get("hotelCustomers").trim().isEmpty() || guests.length < rooms) {
			refused = "请填写入住人";
		} else if (r.get("contactName").trim().isEmpty() || r.get("contactMobile").trim().isEmpty()) {
			refused = "请填写联系人";
		} else if ("1".equals(r.get("isAssure")) && (r.get("creditCardNo").isEmpty() || r.get("creditCardOwner").isEmpty())) {
			refused = "请填写担保信用卡";
		}
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject order = new JsonObject();
		result.add("hotelNewOrder", order);
		if (refused != null) {
			order.addProperty("orderId", "");
			order.addProperty("status", "1");
			order.addProperty("errorCode", "810010");
			order.addProperty("errorMsg", refused);
			return result.toString();
		}
		double price = HotelApi.number(string(plan, "memberPrice"), 0);
		double total = price * rooms * nights;
		double sent = HotelApi.number(r.get("totalAmount"), -1);
		String avgReturn = room.has("rebateInfo") ? string(room.getAsJsonObject("rebateInfo"), "roomAvgReturnPrice") : "";
		order.addProperty("newTotalAmount", money(total));
		order.addProperty("oldTotalAmount", r.get("totalAmount"));
		order.addProperty("avgReturnPrice", avgReturn);
		order.addProperty("roomEverydayPrice", string(plan, "roomEveryDayPrice"));
		order.addProperty("roomEverydayProtocolPrice", string(plan, "roomEveryDayProtocolPrice"));
		order.addProperty("roomEveryDayReturnPrice", avgReturn);
		if (Math.abs(sent - total) > 0.001) {
			// The price the form shows is no longer the plan's: the app asks the user again.
			order.addProperty("orderId", "");
			order.addProperty("status", "0");
			order.addProperty("errorCode", "810012");
			order.addProperty("errorMsg", "价格变化");
			return result.toString();
		}
		boolean prepaid = "302000".equals(string(plan, "payType"));
		double shipping = "1".equals(r.get("isInvoice")) ? HotelApi.number(r.get("shippingPrice"), 0) : 0;
		String orderId = "H" + (100000 + nextId++);
		JsonObject o = new JsonObject();
		o.addProperty("orderId", orderId);
		o.addProperty("hotelId", r.get("hotelId"));
		o.addProperty("hotelChineseName", string(hotel, "hotelName"));
		o.addProperty("particularAddress", string(hotel, "particularAddress"));
		o.addProperty("xcoord", string(hotel, "xcoord"));
		o.addProperty("ycoord", string(hotel, "ycoord"));
		o.addProperty("roomChnName", string(room, "roomChnName"));
		o.addProperty("ratePlanName", string(plan, "ratePlanName"));
		o.addProperty("innerDate", r.get("innerDate"));
		o.addProperty("leaveDate", r.get("leaveDate"));
		o.addProperty("firstArrivalTime", r.get("firstArrivalTime"));
		o.addProperty("lastArrivalTime", r.get("lastArrivalTime"));
		o.addProperty("bookingDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		o.addProperty("roomCount", String.valueOf(rooms));
		o.addProperty("customerName", r.get("hotelCustomers"));
		o.addProperty("contactName", r.get("contactName"));
		o.addProperty("contactMobile", r.get("contactMobile"));
		o.addProperty("totalAmount", money(total));
		o.addProperty("shippingPrice", shipping > 0 ? money(shipping) : "");
		o.addProperty("totalReturnPrice", avgReturn.isEmpty() ? "" : money(HotelApi.number(avgReturn, 0) * rooms * nights));
		o.addProperty("payType", prepaid ? "预付" : "前台现付");
		o.addProperty("orderChannel", r.get("orderChannel"));
		o.addProperty("orderStatusId", NEW);
		o.addProperty("orderStatus", "新单");
		o.addProperty("cancelStatus", "1");
		o.addProperty("isComment", "0");
		o.addProperty("paid", "0");
		o.addProperty("isAssure", r.get("isAssure"));
		String card = r.get("creditCardNo").replace(" ", "");
		o.addProperty("assureCard", card.length() > 4 ? card.substring(card.length() - 4) : card);
		if ("1".equals(r.get("isInvoice"))) {
			JsonObject invoice = new JsonObject();
			for (String key : new String[] { "title", "itemName", "procode", "expressAddress", "postalCode", "recipient", "phone" }) {
				invoice.addProperty(key, r.get(key));
			}
			o.add("invoice", invoice);
		}
		orders.put(orderId, o);
		order.addProperty("orderId", orderId);
		order.addProperty("status", "0");
		order.addProperty("errorCode", "");
		order.addProperty("errorMsg", "");
		return result.toString();
	}

	private String search(StubServer.Request r, MemberApi members) {
		JsonObject member = members.byNo(r.get("memCard"));
		String phone = member == null ? null : string(member, "phone");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : orders.values()) {
			if (!string(o, "contactMobile").equals(phone)) continue;
			String status = r.get("orderStatus");
			if (!status.isEmpty() && !"null".equals(status) && !status.contains(string(o, "orderStatusId"))) continue;
			found.add(0, o);
		}
		int pageSize = (int) HotelApi.number(r.get("pageSize"), 20);
		int page = Math.max(1, (int) HotelApi.number(r.get("page"), 1));
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
			items.add(found.get(i));
		}
		JsonObject list = new JsonObject();
		list.addProperty("count", String.valueOf(items.size()));
		list.add("orderInfo", items);
		JsonObject result = new JsonObject();
		result.add("hotelOrderList", list);
		return result.toString();
	}

	private String detail(String orderId) {
		JsonObject o = orders.get(orderId);
		if (o == null) {
			return Backend.envelope("1", "没有该订单");
		}
		JsonObject result = new JsonObject();
		result.add("hotelOrderDetail", o);
		return result.toString();
	}

	private String cancel(String orderId) {
		JsonObject o = orders.get(orderId);
		JsonObject result = new JsonObject();
		if (o == null || !"1".equals(string(o, "cancelStatus"))) {
			JsonObject error = new JsonObject();
			error.addProperty("message", o == null ? "没有该订单" : "该订单不能取消");
			JsonObject order = new JsonObject();
			order.add("hotelError", error);
			result.add("hotelNewOrder", order);
			return result.toString();
		}
		o.addProperty("orderStatusId", CANCELLED);
		o.addProperty("orderStatus", "取消单");
		o.addProperty("cancelStatus", "0");
		JsonObject cancelled = new JsonObject();
		cancelled.addProperty("result", "1");
		result.add("hotelCancelOrder", cancelled);
		return result.toString();
	}

	String banks() {
		JsonArray list = new JsonArray();
		for (String[] b : BANKS) {
			JsonObject bank = new JsonObject();
			bank.addProperty("bankid", b[0]);
			bank.addProperty("bankname", b[1]);
			bank.addProperty("picName", b[2]);
			bank.addProperty("hbankId", b[3]);
			list.add(bank);
		}
		JsonObject data = new JsonObject();
		data.add("banklist", list);
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		result.add("resultdata", data);
		return result.toString();
	}

	/** The invoice contents a hotel order may ask for (queryBaseDataInfo). */
	String invoiceItems() {
		JsonArray list = new JsonArray();
		for (int i = 0; i < INVOICE_ITEMS.length; i++) {
			JsonObject item = new JsonObject();
			item.addProperty("datatypeId", "invoiceItem");
			item.addProperty("sn", String.valueOf(i + 1));
			item.addProperty("projId", String.valueOf(i + 1));
			item.addProperty("projName", INVOICE_ITEMS[i]);
			list.add(item);
		}
		JsonObject result = new JsonObject();
		result.addProperty("result", "0");
		result.addProperty("errorCode", "");
		result.addProperty("errorMsg", "");
		result.add("bdDataDetaList", list);
		return result.toString();
	}
}
