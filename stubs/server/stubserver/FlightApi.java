// Stand-in for the back end's flight service: answers the /api/flight/... paths and the
// apiTicketProxy stop-over command from the routes, flights, cabins and fares in
// stubs/server/data/flights.json. A flight flies on the weekdays listed in its "days"; an airport is
// [city code, airport name, city name]; a cabin is [code, class, price, seats] and, for a cabin of a
// promotion, the acInfos the app reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightApi {
	private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};

	public final JsonObject data;
	final JsonObject airports;
	/** Orders by number, in the order they were placed: the booking request plus state and tickets. */
	final Map<String, JsonObject> orders = new LinkedHashMap<>();
	private int orderSeq;

	public FlightApi() throws IOException {
		data = Backend.load("flights.json");
		airports = data.getAsJsonObject("airports");
	}

	String answer(StubServer.Request request) {
		if (request.path.equals("/apiTicketProxy") && "UNION_FLTSTOPINQUERY".equals(request.get("apiMethod"))) {
			return stops(request.get("aipContent"));
		}
		switch (request.path) {
		case "/api/flight/queryLowerPriceFlights":
			return lowerPriceFlights(JsonParser.parseString(request.get("data")).getAsJsonObject());
		case "/api/flight/get":
		case "/api/flight/queryFlightSpecialCabins":
			return oneFlight(JsonParser.parseString(request.get("data")).getAsJsonObject());
		case "/api/flight/queryFlightNDayPrice":
			return dayPrices(JsonParser.parseString(request.get("data")).getAsJsonObject());
		case "/api/flight/queryCabinService":
			return cabinService();
		case "/api/flight/queryItinerary":
			return itineraries(request.get("fromCity"));
		case "/api/flight/queryCourier":
			return list("resultxml", "couriers");
		case "/api/flight/queryInsurance":
			return list(null, "insuranceList");
		case "/api/flight/pata":
			return pata(JsonParser.parseString(request.get("data")).getAsJsonObject());
		case "/api/flight/order/create":
			return createOrder(JsonParser.parseString(request.get("data")).getAsJsonObject());
		case "/api/flight/order/search":
			return searchOrders(request);
		case "/api/flight/order/get":
			return orderDetail(request.get("orderId"));
		case "/api/flight/order/cancel":
			return cancelOrder(request.get("orderId"));
		case "/api/flight/queryRefund":
		case "/api/flight/applyRefundTk":
			return refund(JsonParser.parseString(request.get("data")).getAsJsonObject(), request.path.endsWith("applyRefundTk"));
		default:
			return null;
		}
	}

	/** The city code of an airport or city code. */
	String city(String code) {
		return airports.has(code) ? airports.getAsJsonArray(code).get(0).getAsString() : code;
	}

	boolean flies(JsonObject flight, String from, String to, LocalDate date) {
		if (!city(flight.get("depAirport").getAsString()).equals(city(from))
				|| !city(flight.get("arrAirport").getAsString()).equals(city(to))) {
			return false;
		}
		for (JsonElement day : flight.getAsJsonArray("days")) {
			if (day.getAsInt() == date.getDayOfWeek().getValue()) {
				return true;
			}
		}
		return false;
	}

	boolean routeKnown(String from, String to) {
		for (JsonElement e : data.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (city(f.get("depAirport").getAsString()).equals(city(from)) && city(f.get("arrAirport").getAsString()).equals(city(to))) {
				return true;
			}
		}
		return false;
	}

	/** The flight as the app parses it, with its cabins that have seats left in the given classes. */
	JsonObject flight(JsonObject f, LocalDate date, String cabinClasses) {
		JsonObject out = new JsonObject();
		String no = f.get("flightNo").getAsString();
		String carrier = no.substring(0, 2);
		String dep = f.get("depAirport").getAsString();
		String arr = f.get("arrAirport").getAsString();
		out.addProperty("carrier", carrier);
		out.addProperty("carrierCNName", data.getAsJsonObject("airlines").get(carrier).getAsString());
		out.addProperty("flightNo", no.substring(2));
		out.addProperty("depDate", date.toString());
		out.addProperty("depTime", time(f.get("depTime")));
		out.addProperty("arrDate", date.toString());
		out.addProperty("arrTime", time(f.get("arrTime")));
		out.addProperty("outTerminal", f.get("outTerminal").getAsString());
		out.addProperty("outTerminalCn", f.get("outTerminal").getAsString());
		out.addProperty("inTerminal", f.get("inTerminal").getAsString());
		out.addProperty("inTerminalCn", f.get("inTerminal").getAsString());
		out.addProperty("planeStyle", f.get("planeStyle").getAsString());
		out.addProperty("planeStyleType", f.get("planeStyleType").getAsString());
		out.addProperty("lastseat", "");
		out.addProperty("mostseat", "");
		out.addProperty("depCity", city(dep));
		out.addProperty("depAirport", dep);
		out.addProperty("arrCity", city(arr));
		out.addProperty("arrAirport", arr);
		out.addProperty("viaport", f.has("stops") ? f.getAsJsonArray("stops").size() : 0);
		out.addProperty("shareCarrier", "");
		out.addProperty("shareFlight", "");
		out.addProperty("depAirportName", airports.getAsJsonArray(dep).get(1).getAsString());
		out.addProperty("arrAirportName", airports.getAsJsonArray(arr).get(1).getAsString());
		out.addProperty("tPM", "");
		out.addProperty("airportFee", data.get("airportFee").getAsString());
		out.addProperty("fuelTax", data.get("fuelTax").getAsString());
		out.addProperty("fuelTaxCHL", "0");
		out.addProperty("fuelTaxINF", "0");
		out.addProperty("elapseTime", "");
		out.addProperty("insuranceFlag", "1");
		out.addProperty("delay", f.get("onTime").getAsString());
		int fare = f.get("fare").getAsInt();
		JsonArray cabins = new JsonArray();
		// cheapest first, as the app takes the first cabin of the requested classes as the lowest fare
		List<JsonElement> byPrice = new ArrayList<>();
		f.getAsJsonArray("cabins").forEach(byPrice::add);
		byPrice.sort(Comparator.comparingInt(e -> e.getAsJsonArray().get(2).getAsInt()));
		for (JsonElement e : byPrice) {
			JsonArray c = e.getAsJsonArray();
			int price = c.get(2).getAsInt();
			int seats = c.get(3).getAsInt();
			if (seats == 0 || (!cabinClasses.isEmpty() && !cabinClasses.contains(c.get(1).getAsString()))) {
				continue;
			}
			JsonObject cabin = new JsonObject();
			cabin.addProperty("cabin", c.get(0).getAsString());
			cabin.addProperty("cabinClassCN", data.getAsJsonObject("cabinClasses").get(c.get(1).getAsString()).getAsString());
			cabin.addProperty("tktPriceAdt", String.valueOf(fare));
			cabin.addProperty("tktPriceChd", String.valueOf(fare / 2));
			cabin.addProperty("tktPriceInf", String.valueOf(fare / 10));
			cabin.addProperty("rate", String.valueOf(Math.round(price * 100.0 / fare) / 10.0));
			cabin.addProperty("cabinNum", String.valueOf(seats));
			cabin.addProperty("refundFee", String.valueOf(price * data.get("refundPercent").getAsInt() / 100));
			if (c.size() > 4) cabin.add("acInfos", c.get(4));
			cabin.addProperty("refundRMK", data.get("refundRule").getAsString());
			cabin.addProperty("endorsementRMK", data.get("changeRule").getAsString());
			cabin.addProperty("signRMK", data.get("signRule").getAsString());
			cabin.addProperty("policyID", no + c.get(0).getAsString());
			JsonObject policy = new JsonObject();
			policy.addProperty("passengerType", "ADT");
			policy.addProperty("terminalTktSalesAmount", String.valueOf(price));
			policy.addProperty("terminalTktBalanceAmount", String.valueOf(price));
			policy.addProperty("distTktBalanceAmount", String.valueOf(price));
			policy.addProperty("distProfitAmount", "0");
			policy.addProperty("distRealRate", "0");
			policy.addProperty("terminalProfitAmount", "0");
			policy.addProperty("terminalRealRate", "0");
			JsonArray policies = new JsonArray();
			policies.add(policy);
			JsonObject child = policy.deepCopy();
			child.addProperty("passengerType", "CHD");
			for (String k : new String[] {"terminalTktSalesAmount", "terminalTktBalanceAmount", "distTktBalanceAmount"}) {
				child.addProperty(k, String.valueOf(fare / 2));
			}
			policies.add(child);
			cabin.add("policyPrices", policies);
			cabins.add(cabin);
		}
		out.add("cabins", cabins);
		return out;
	}

	static JsonObject route(JsonObject query) {
		return query.getAsJsonArray("route").get(0).getAsJsonObject();
	}

	static LocalDate date(String text) {
		try {
			return LocalDate.parse(text);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private String lowerPriceFlights(JsonObject query) {
		JsonObject route = route(query);
		String from = route.get("from").getAsString();
		String to = route.get("arrive").getAsString();
		LocalDate date = date(route.get("date").getAsString());
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject content = new JsonObject();
		if (date == null || !routeKnown(from, to)) {
			content.addProperty("stat", "0001");
			content.addProperty("msg", "该航线暂无航班");
			content.addProperty("segments", "");
		} else {
			JsonArray flights = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("flights")) {
				JsonObject f = e.getAsJsonObject();
				if (flies(f, from, to, date)) {
					JsonObject flight = flight(f, date, query.get("cabinClass").getAsString());
					if (flight.getAsJsonArray("cabins").size() > 0) {
						flights.add(flight);
					}
				}
			}
			content.addProperty("stat", "0000");
			content.addProperty("msg", "");
			content.addProperty("queueID", from + to + date);
			JsonObject segment = new JsonObject();
			segment.addProperty("isSellOut", flights.size() == 0 ? "0" : "1");
			segment.add("flights", flights);
			JsonArray segments = new JsonArray();
			segments.add(segment);
			content.add("segments", segments);
		}
		JsonObject xml = new JsonObject();
		xml.add("resContent", content);
		result.add("resultxml", xml);
		return result.toString();
	}

	JsonObject find(String flightNo) {
		for (JsonElement e : data.getAsJsonArray("flights")) {
			if (e.getAsJsonObject().get("flightNo").getAsString().equals(flightNo)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private String oneFlight(JsonObject query) {
		JsonObject route = route(query);
		String flightNo = route.get("flightNo").getAsString();
		JsonObject f = find(flightNo.startsWith(route.get("carrier").getAsString()) ? flightNo : route.get("carrier").getAsString() + flightNo);
		LocalDate date = date(route.get("date").getAsString());
		JsonObject content = new JsonObject();
		content.addProperty("queueID", flightNo + date);
		if (f == null || date == null || !flies(f, route.get("from").getAsString(), route.get("arrive").getAsString(), date)) {
			content.addProperty("flight", "");
		} else {
			content.add("flight", flight(f, date, ""));
		}
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject xml = new JsonObject();
		xml.add("resContent", content);
		result.add("resultxml", xml);
		return result.toString();
	}

	/** Re-prices the chosen cabin of a fare group from the flight's data: adult and child prices, fees, policy. */
	private String pata(JsonObject request) {
		JsonObject group = request.getAsJsonArray("fareGroup").get(0).getAsJsonObject();
		JsonObject seg = group.getAsJsonObject("flights").getAsJsonArray("flight").get(0).getAsJsonObject();
		JsonObject f = find(seg.get("carrier").getAsString() + seg.get("flightNo").getAsString());
		JsonObject content = new JsonObject();
		JsonArray cabin = null;
		for (JsonElement e : f == null ? new JsonArray() : f.getAsJsonArray("cabins")) {
			if (e.getAsJsonArray().get(0).getAsString().equals(seg.get("adtCabin").getAsString())) cabin = e.getAsJsonArray();
		}
		if (cabin == null || cabin.get(3).getAsInt() == 0) {
			content.addProperty("status", "0");
			content.addProperty("errorType", "ET100005");
			content.addProperty("errorReason", "舱位已售空");
		} else {
			int fare = f.get("fare").getAsInt(), price = cabin.get(2).getAsInt();
			JsonObject policy = group.getAsJsonObject("policy");
			JsonArray prices = new JsonArray();
			for (String type : new String[] {"ADT", "CHD"}) {
				String amount = String.valueOf(type.equals("ADT") ? price : fare / 2);
				JsonObject p = new JsonObject();
				p.addProperty("passengerType", type);
				for (String k : new String[] {"terminalTktSalesAmount", "terminalTktBalanceAmount", "distTktBalanceAmount"}) p.addProperty(k, amount);
				for (String k : new String[] {"distProfitAmount", "distRealRate", "terminalProfitAmount", "terminalRealRate"}) p.addProperty(k, "0");
				prices.add(p);
			}
			policy.add("price", prices);
			policy.addProperty("hasInvocce", "1");
			group.addProperty("changeItems", "");
			group.add("tktAmountAdt", amount(fare, data.get("airportFee").getAsString(), data.get("fuelTax").getAsString()));
			group.add("tktAmountChd", amount(fare / 2, "0", "0"));
			content.addProperty("status", "1");
			JsonArray groups = new JsonArray();
			groups.add(group);
			content.add("fareGroup", groups);
		}
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		return resultxml(result, "resContent", content).toString();
	}

	static JsonObject amount(int price, String airportFee, String fuelTax) {
		JsonObject a = new JsonObject();
		a.addProperty("tkPrice", String.valueOf(price));
		a.addProperty("airportFee", airportFee);
		a.addProperty("fueltax", fuelTax);
		return a;
	}

	/** The lowest price of each of dayNum days from startDate. */
	private String dayPrices(JsonObject query) {
		LocalDate start = date(query.get("startDate").getAsString());
		String from = query.get("fromCity").getAsString();
		String to = query.get("toCity").getAsString();
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonArray prices = new JsonArray();
		for (int i = 0; start != null && i < Integer.parseInt(query.get("dayNum").getAsString()); i++) {
			LocalDate day = start.plusDays(i);
			int lowest = 0;
			int fare = 0;
			for (JsonElement e : data.getAsJsonArray("flights")) {
				JsonObject f = e.getAsJsonObject();
				if (flies(f, from, to, day)) {
					for (JsonElement c : flight(f, day, "").getAsJsonArray("cabins")) {
						int price = c.getAsJsonObject().getAsJsonArray("policyPrices").get(0).getAsJsonObject()
								.get("terminalTktSalesAmount").getAsInt();
						if (lowest == 0 || price < lowest) {
							lowest = price;
							fare = f.get("fare").getAsInt();
						}
					}
				}
			}
			JsonObject item = new JsonObject();
			item.addProperty("dateYMD", day.toString());
			item.addProperty("dateMd", day.getMonthValue() + "-" + day.getDayOfMonth());
			item.addProperty("weekDay", "周" + WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
			item.addProperty("price", lowest == 0 ? "" : String.valueOf(lowest));
			item.addProperty("iscurr", i == 0 ? "1" : "0");
			item.addProperty("rate", lowest == 0 ? "" : String.valueOf(Math.round(lowest * 100.0 / fare) / 10.0));
			prices.add(item);
		}
		result.add("prices", prices);
		return result.toString();
	}

	private String cabinService() {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		result.addProperty("refundRMK", data.get("refundRule").getAsString());
		result.addProperty("endorsementRMK", data.get("changeRule").getAsString());
		result.addProperty("signRMK", data.get("signRule").getAsString());
		return result.toString();
	}

	/** The airports a flight touches, departure and arrival included, with its times there (the app
	 * reads the time at characters 10 to 15 of "yyyy-MM-ddHH:mm:ss"). */
	private String stops(String xml) {
		JsonObject f = find(tag(xml, "FLIGHTNO"));
		String date = tag(xml, "DATE");
		JsonArray airlines = new JsonArray();
		if (f != null) {
			String dep = f.get("depAirport").getAsString();
			String arr = f.get("arrAirport").getAsString();
			airlines.add(stop(dep, airports.getAsJsonArray(dep).get(1).getAsString(), "", stopTime(date, f.get("depTime"))));
			if (f.has("stops")) {
				for (JsonElement e : f.getAsJsonArray("stops")) {
					JsonArray s = e.getAsJsonArray();
					airlines.add(stop(s.get(0).getAsString(), s.get(1).getAsString(), stopTime(date, s.get(2)), stopTime(date, s.get(3))));
				}
			}
			airlines.add(stop(arr, airports.getAsJsonArray(arr).get(1).getAsString(), stopTime(date, f.get("arrTime")), ""));
		}
		JsonObject results = new JsonObject();
		results.add("AIRLINES", airlines);
		JsonObject content = new JsonObject();
		content.add("QUERYRESULTS", results);
		JsonObject result = new JsonObject();
		result.add("RESCONTENT", content);
		return result.toString();
	}

	static JsonObject stop(String code, String name, String arrive, String depart) {
		JsonObject stop = new JsonObject();
		stop.addProperty("AIRPORT", code);
		stop.addProperty("AIRPORTCN", name);
		stop.addProperty("ARRTIME", arrive);
		stop.addProperty("DEPTIME", depart);
		return stop;
	}

	static String time(JsonElement hhmm) {
		String t = hhmm.getAsString();
		return t.substring(0, 2) + ":" + t.substring(2);
	}

	static String stopTime(String date, JsonElement hhmm) {
		return date + time(hhmm) + ":00";
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	/** The airport counters that print itinerary receipts at the departure airport. */
	String itineraries(String airport) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonArray list = new JsonArray();
		JsonObject counters = data.getAsJsonObject("itineraries");
		if (counters.has(airport)) {
			for (JsonElement e : counters.getAsJsonArray(airport)) {
				JsonObject c = e.getAsJsonObject().deepCopy();
				c.addProperty("cityCode", city(airport));
				c.addProperty("airportName", airportName(airport));
				list.add(c);
			}
		}
		JsonObject resultdata = new JsonObject();
		resultdata.addProperty("count", list.size());
		resultdata.addProperty("desc", "");
		resultdata.add("tkItineraryDts", list);
		result.add("resultdata", resultdata);
		return result.toString();
	}

	/** A list from the data file under the given key. */
	String list(String holder, String key) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject content = new JsonObject();
		String dataKey = key.equals("couriers") ? "couriers" : "insurances";
		content.add(key, data.getAsJsonArray(dataKey));
		content.addProperty("courierNum", data.getAsJsonArray(dataKey).size());
		if (holder == null) {
			return flat(result, content);
		}
		result.add(holder, content);
		return result.toString();
	}

	static final String BOOKED = "0000700001", CANCELLED = "0000700002", TICKETED = "0000700004", REFUNDED = "0000700005";

	static JsonObject resultxml(JsonObject result, String name, JsonObject content) {
		JsonObject xml = new JsonObject();
		xml.add(name, content);
		result.add("resultxml", xml);
		return result;
	}

	/** Places the order of a booking request: one to nine passengers, each child with an adult, on a flight with seats. */
	synchronized String createOrder(JsonObject request) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject info = new JsonObject();
		JsonObject order = request.getAsJsonObject("orderInfo");
		JsonArray passengers = order.getAsJsonArray("passengerInfos");
		int adults = 0, children = 0;
		for (JsonElement e : passengers) {
			String type = e.getAsJsonObject().get("psgType").getAsString();
			if ("CHD".equals(type) || "0002300002".equals(type)) children++;
			else adults++;
		}
		JsonObject segment = order.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("flights").get(0).getAsJsonObject();
		String error = passengers.size() == 0 || passengers.size() > 9 ? "乘机人数为1至9人"
				: children > 0 && adults == 0 ? "儿童须由成人陪同" : seatsLeft(segment) < passengers.size() ? "ET100005" : null;
		if (error != null) {
			info.addProperty("status", "0");
			info.addProperty("errorType", error.startsWith("ET") ? error : "001");
			info.addProperty("errorReason", error.startsWith("ET") ? "舱位已售空" : error);
			return resultxml(result, "orderResultInfo", info).toString();
		}
		String orderNo = "F" + (100000 + ++orderSeq);
		order.addProperty("orderNo", orderNo);
		order.addProperty("orderState", BOOKED);
		order.addProperty("orderTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		orders.put(orderNo, order);
		info.addProperty("status", "1");
		info.addProperty("orderNo", orderNo);
		return resultxml(result, "orderResultInfo", info).toString();
	}

	int seatsLeft(JsonObject segment) {
		String no = segment.get("carrier").getAsString() + segment.get("flightNo").getAsString();
		for (JsonElement e : data.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("flightNo").getAsString().equals(no)) {
				for (JsonElement c : f.getAsJsonArray("cabins")) {
					if (c.getAsJsonArray().get(0).getAsString().equals(segment.getAsJsonObject("cabin").get("cabinCode").getAsString())) {
						return c.getAsJsonArray().get(3).getAsInt();
					}
				}
			}
		}
		return 0;
	}

	/** Tickets a paid order: only the pay centre's confirmation (or a test standing in for it) calls this. */
	public synchronized void ticket(String orderNo) {
		JsonObject order = orders.get(orderNo);
		order.addProperty("orderState", TICKETED);
		int n = 0;
		for (JsonElement e : order.getAsJsonArray("passengerInfos")) {
			e.getAsJsonObject().addProperty("ticketNo", "999-" + orderNo.substring(1) + n++);
		}
	}

	public synchronized String state(String orderNo) {
		return orders.containsKey(orderNo) ? orders.get(orderNo).get("orderState").getAsString() : null;
	}

	synchronized String searchOrders(StubServer.Request request) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonArray list = new JsonArray();
		for (JsonObject order : orders.values()) {
			String member = order.get("memberCardNo").getAsString();
			if (member.isEmpty() || !member.equals(request.get("memberCardNo"))) continue;
			if (!request.get("orderStatus").isEmpty() && !request.get("orderStatus").equals(order.get("orderState").getAsString())) continue;
			JsonObject row = new JsonObject();
			row.addProperty("orderNo", order.get("orderNo").getAsString());
			row.addProperty("orderSource", "0006000002");
			row.addProperty("rtnCashTotal", "0");
			row.addProperty("jianCashTotal", "0");
			row.addProperty("orderPayState", "0");
			row.addProperty("sendTicketCity", order.get("outTicketCity").getAsString());
			row.addProperty("orderFee", order.get("totalFee").getAsString());
			row.addProperty("orderTime", order.get("orderTime").getAsString());
			row.addProperty("orderState", order.get("orderState").getAsString());
			JsonArray segments = new JsonArray();
			for (JsonElement e : order.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("flights")) {
				JsonObject f = e.getAsJsonObject(), seg = new JsonObject();
				seg.addProperty("flightNo", f.get("carrier").getAsString() + f.get("flightNo").getAsString());
				seg.addProperty("fromCity", f.get("fromCity").getAsString());
				seg.addProperty("fromCityName", cityName(f.get("fromAirport").getAsString()));
				seg.addProperty("fromAirport", f.get("fromAirport").getAsString());
				seg.addProperty("arrCity", f.get("arrCity").getAsString());
				seg.addProperty("arrCityName", cityName(f.get("arrAirport").getAsString()));
				seg.addProperty("arrAirport", f.get("arrAirport").getAsString());
				for (String k : new String[] {"fromDate", "fromTime", "arrDate", "arrTime"}) seg.add(k, f.get(k));
				segments.add(seg);
			}
			row.add("orderList", segments);
			list.add(row);
		}
		JsonObject content = new JsonObject();
		content.addProperty("status", "1");
		content.add("fltOrderList", list);
		return resultxml(result, "resContent", content).toString();
	}

	String airportName(String code) {
		return airports.has(code) ? airports.getAsJsonArray(code).get(1).getAsString() : code;
	}

	String cityName(String airport) {
		return airports.getAsJsonArray(airport).get(2).getAsString();
	}

	synchronized String orderDetail(String orderNo) {
		JsonObject order = orders.get(orderNo);
		if (order == null) {
			JsonObject result = JsonParser.parseString(Backend.envelope("1", "订单不存在")).getAsJsonObject();
			result.addProperty("ERRORTYPE", "1");
			result.addProperty("ERRORREASON", "订单不存在");
			return result.toString();
		}
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject basic = new JsonObject();
		basic.add("orderState", order.get("orderState"));
		basic.add("orderNo", order.get("orderNo"));
		basic.add("orderFee", order.get("totalFee"));
		basic.addProperty("payState", "0");
		basic.add("orderTime", order.get("orderTime"));
		basic.addProperty("rtnCashTotal", "0");
		basic.add("memberCardNo", order.get("memberCardNo"));
		JsonObject info = new JsonObject();
		info.add("basicOrderInfo", basic);
		info.add("parameterCrm", order.get("parameterCrm"));
		JsonObject delivery = order.getAsJsonObject("delivery").deepCopy();
		delivery.addProperty("airportPrintCityCn", airportName(delivery.get("airportPrintCity").getAsString()));
		info.add("delivery", delivery);
		JsonObject flight = order.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("flights").get(0).getAsJsonObject().deepCopy();
		flight.addProperty("ticketCity", order.get("outTicketCity").getAsString());
		flight.addProperty("carrierCNName", data.getAsJsonObject("airlines").get(flight.get("carrier").getAsString()).getAsString());
		flight.addProperty("flightNo", flight.get("carrier").getAsString() + flight.get("flightNo").getAsString());
		for (String end : new String[] {"from", "arr"}) {
			String airport = flight.get(end + "Airport").getAsString();
			flight.addProperty(end + "AirportName", airportName(airport));
			flight.addProperty(end + "CityName", cityName(airport));
		}
		JsonArray passengers = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("passengerInfos")) {
			JsonObject p = e.getAsJsonObject().deepCopy();
			if (!p.has("ticketNo")) p.addProperty("ticketNo", "");
			passengers.add(p);
		}
		flight.add("passengers", passengers);
		JsonArray flights = new JsonArray();
		flights.add(flight);
		info.add("flights", flights);
		JsonObject content = new JsonObject();
		content.add("orderInfo", info);
		return resultxml(result, "resContent", content).toString();
	}

	/** Cancels an order that is not yet ticketed. */
	synchronized String cancelOrder(String orderNo) {
		JsonObject order = orders.get(orderNo);
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject content = new JsonObject();
		boolean ok = order != null && BOOKED.equals(order.get("orderState").getAsString());
		if (ok) order.addProperty("orderState", CANCELLED);
		content.addProperty("status", ok ? "1" : "0");
		content.addProperty("orderNo", orderNo);
		content.addProperty("errorType", ok ? "" : "001");
		content.addProperty("errorReason", ok ? "" : "该订单不能取消");
		return resultxml(result, "resContent", content).toString();
	}

	/** The refund answers carry their fields beside resultmsg. */
	static String flat(JsonObject result, JsonObject content) {
		for (Map.Entry<String, JsonElement> e : content.entrySet()) result.add(e.getKey(), e.getValue());
		return result.toString();
	}

	/** Lists the ticketed passengers of an order (query), or refunds the listed tickets (apply). */
	synchronized String refund(JsonObject request, boolean apply) {
		JsonObject order = orders.get(request.get("orderId").getAsString());
		JsonObject result = new JsonObject();
		JsonObject msg = new JsonObject();
		msg.addProperty("Code", "0");
		msg.addProperty("Msg", "成功");
		result.add("resultmsg", msg);
		JsonObject content = new JsonObject();
		if (order == null || !TICKETED.equals(order.get("orderState").getAsString())) {
			content.addProperty("status", "0");
			content.addProperty("errorType", "001");
			content.addProperty("errorReason", "该订单没有可退的机票");
			content.add("flights", new JsonArray());
			return flat(result, content);
		}
		content.addProperty("status", "1");
		if (apply) {
			JsonArray asked = request.getAsJsonArray("flights").get(0).getAsJsonObject().getAsJsonArray("tickets");
			int refunded = 0, total = 0;
			for (JsonElement e : order.getAsJsonArray("passengerInfos")) {
				JsonObject p = e.getAsJsonObject();
				total++;
				for (JsonElement a : asked) {
					if (a.getAsJsonObject().get("ticketNo").getAsString().equals(p.get("ticketNo").getAsString())) p.addProperty("refunded", true);
				}
				if (p.has("refunded")) refunded++;
			}
			if (refunded == total) order.addProperty("orderState", REFUNDED);
			else if (refunded > 0) order.addProperty("orderState", "0000700007");
			content.addProperty("result", refunded > 0 ? "TRUE" : "FALSE");
			return flat(result, content);
		}
		JsonObject seg = order.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("flights").get(0).getAsJsonObject();
		JsonObject flight = new JsonObject();
		flight.add("fromCityCode", seg.get("fromCity"));
		flight.add("destCityCode", seg.get("arrCity"));
		flight.addProperty("adtReturnPay", "0");
		flight.addProperty("chdReturnPay", "0");
		JsonArray tickets = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("passengerInfos")) {
			JsonObject p = e.getAsJsonObject(), t = new JsonObject();
			t.addProperty("ticketStatus", p.has("refunded") ? "2" : "1");
			t.add("ticketNo", p.get("ticketNo"));
			t.add("psgName", p.get("psgName"));
			t.add("paperId", p.get("paperId"));
			t.addProperty("memo", "");
			t.add("psgType", p.get("psgType"));
			tickets.add(t);
		}
		flight.add("tickets", tickets);
		JsonArray flights = new JsonArray();
		flights.add(flight);
		content.add("flights", flights);
		return flat(result, content);
	}
}
