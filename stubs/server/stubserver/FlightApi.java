// Stand-in for the back end's flight service: answers the /api/flight/... paths and the
// apiTicketProxy stop-over command from the routes, flights, cabins and fares in
// stubs/server/data/flights.json. A flight flies on the weekdays listed in its "days".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightApi {
	private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};

	final JsonObject data;
	final JsonObject airports;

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
		out.addProperty("delay", "");
		int fare = f.get("fare").getAsInt();
		JsonArray cabins = new JsonArray();
		for (JsonElement e : f.getAsJsonArray("cabins")) {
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
	 * reads the time at characters 10 to 15 of "yyyy-MM-ddHH:mm"). */
	private String stops(String xml) {
		JsonObject f = find(tag(xml, "FLIGHTNO"));
		String date = tag(xml, "DATE");
		JsonArray airlines = new JsonArray();
		if (f != null) {
			String dep = f.get("depAirport").getAsString();
			String arr = f.get("arrAirport").getAsString();
			airlines.add(stop(dep, airports.getAsJsonArray(dep).get(1).getAsString(), "", date + time(f.get("depTime"))));
			if (f.has("stops")) {
				for (JsonElement e : f.getAsJsonArray("stops")) {
					JsonArray s = e.getAsJsonArray();
					airlines.add(stop(s.get(0).getAsString(), s.get(1).getAsString(), date + time(s.get(2)), date + time(s.get(3))));
				}
			}
			airlines.add(stop(arr, airports.getAsJsonArray(arr).get(1).getAsString(), date + time(f.get("arrTime")), ""));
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

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}
}
