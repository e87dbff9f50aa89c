// Stand-in for the back end's hotel service: answers the /api/hotel/... search, hour-room,
// detail, room type, picture, traffic, review, keyword and collection paths from the hotels, reviews and keywords in
// stubs/server/data/hotels.json, filtering them by the request's conditions, and the server time.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelApi {
	public final JsonObject data;
	/** memberNo + "/" + type ("1" often used, "2" collected) -> hotel ids. */
	public final Map<String, List<String>> memberHotels = new HashMap<String, List<String>>();

	public HotelApi() throws IOException {
		data = Backend.load("hotels.json");
	}

	public final HotelOrders orders = new HotelOrders(this);

	String answer(StubServer.Request request, MemberApi members) {
		if (request.path.startsWith("/api/hotel/order/")) return orders.answer(request, members);
		switch (request.path) {
		case "/api/hotel/search":
			return search(request, false);
		case "/api/hotel/queryHourRoom":
			return search(request, true);
		case "/api/hotel/queryHotelComment":
			return comments(request);
		case "/api/hotel/validateComment":
			return validateComment(request);
		case "/api/hotel/hotelkey/getBaseInfo":
			return keywords(request);
		case "/api/hotel/hotelCollect":
			return collect(request);
		case "/api/hotel/queryMemberHotel":
			return memberHotels(request);
		case "/api/hotel/modifyMemberHotel":
			return modifyMemberHotel(request);
		case "/api/hotel/roomtype/list":
			return roomTypes(request);
		case "/api/hotel/image/get":
			return pictures(request);
		case "/api/hotel/traffic/get":
			return traffic(request);
		case "/api/hotel/addHotelComment":
			return addComment(request);
		case "/api/hotel/queryServerTime":
			return serverTime();
		default:
			return null;
		}
	}

	static double number(String s, double otherwise) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** Great-circle distance in kilometres. */
	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private String search(StubServer.Request r, boolean hourRooms) {
		if (!r.get("innerDate").isEmpty() && !r.get("leaveDate").isEmpty()
				&& r.get("leaveDate").compareTo(r.get("innerDate")) <= 0) {
			JsonObject error = new JsonObject();
			error.addProperty("errcode", "1");
			error.addProperty("errmsg", "离店日期须晚于入住日期");
			return error.toString();
		}
		String city = r.get("cityName");
		String hotelId = r.get("hotelId");
		String key = r.get("hotelKey");
		boolean near = !r.get("xcoord").isEmpty() && !r.get("ycoord").isEmpty();
		double x = number(r.get("xcoord"), 0), y = number(r.get("ycoord"), 0);
		double radius = number(r.get("mapArea"), 3);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("hotels")) {
			JsonObject h = e.getAsJsonObject().deepCopy();
			if (!hotelId.isEmpty() && !hotelId.equals(h.get("hotelid").getAsString())) continue;
			if (hourRooms && !"1".equals(h.get("hourRoom").getAsString())) continue;
			if (!near && !city.isEmpty() && !city.equals(h.get("cityName").getAsString())
					&& !city.equals(h.get("cityId").getAsString())) continue;
			if (!r.get("business").isEmpty() && !r.get("business").equals(h.get("business").getAsString())) continue;
			if (!r.get("zone").isEmpty() && !r.get("zone").equals(h.get("areaId").getAsString())) continue;
			if (!r.get("groupId").isEmpty() && !Arrays.asList(r.get("groupId").split(",")).contains(h.get("groupId").getAsString())) continue;
			if (!r.get("starLv").isEmpty() && !Arrays.asList(r.get("starLv").split(",")).contains(h.get("starLvId").getAsString())) continue;
			if (!r.get("priceScope").isEmpty()) {
				String[] range = r.get("priceScope").split("[-,]");
				double price = number(h.get("hotelLowPrice").getAsString(), 0);
				if (price < number(range[0], 0) || (range.length > 1 && price > number(range[1], Double.MAX_VALUE))) continue;
			}
			if (!key.isEmpty() && !(h.get("hotelName").getAsString().contains(key)
					|| h.get("businessCircleName").getAsString().contains(key)
					|| h.get("particularAddress").getAsString().contains(key))) continue;
			if (!r.get("hotelNames").isEmpty() && !h.get("hotelName").getAsString().contains(r.get("hotelNames"))) continue;
			if (near) {
				double d = distanceKm(y, x, number(h.get("ycoord").getAsString(), 0), number(h.get("xcoord").getAsString(), 0));
				if (d > radius) continue;
				h.addProperty("distance", String.valueOf(Math.round(d * 1000)));
			}
			if (commentsOf(h.get("hotelid").getAsString()).size() > 0) h.add("hotelComment", commentSummary(h.get("hotelid").getAsString()));
			found.add(h);
		}
		if ("1".equals(r.get("orderType"))) {
			found.sort(Comparator.comparingDouble(h -> number(h.get("hotelLowPrice").getAsString(), 0)));
		} else if ("2".equals(r.get("orderType"))) {
			found.sort(Comparator.comparingDouble(h -> -number(h.get("hotelLowPrice").getAsString(), 0)));
		} else if (near) {
			found.sort(Comparator.comparingDouble(h -> number(h.get("distance").getAsString(), 0)));
		}
		int page = (int) Math.max(1, number(r.get("page"), 1));
		int size = (int) Math.max(1, number(r.get("pageSize"), 10));
		JsonArray hotels = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			hotels.add(found.get(i));
		}
		JsonObject list = new JsonObject();
		list.addProperty("count", String.valueOf(found.size()));
		list.addProperty("page", String.valueOf(page));
		list.addProperty("pageSize", String.valueOf(size));
		list.add("hotelbases", hotels);
		JsonObject result = new JsonObject();
		result.add("hotelList", list);
		return result.toString();
	}

	private JsonArray commentsOf(String hotelId) {
		JsonObject all = data.getAsJsonObject("comments");
		return all.has(hotelId) ? all.getAsJsonArray(hotelId) : new JsonArray();
	}

	/** commentType "1" good (score 4 and up), "2" middling (3 and up), "3" bad; "" every review. */
	static String commentType(JsonObject c) {
		double s = number(c.get("score").getAsString(), 0);
		return s >= 4 ? "1" : s >= 3 ? "2" : "3";
	}

	/** The review count, average score and good reviews the hotel lists show, from its reviews. */
	private JsonObject commentSummary(String hotelId) {
		JsonArray all = commentsOf(hotelId);
		double sum = 0;
		int good = 0;
		for (JsonElement e : all) {
			sum += number(e.getAsJsonObject().get("score").getAsString(), 0);
			if ("1".equals(commentType(e.getAsJsonObject()))) good++;
		}
		JsonObject summary = new JsonObject();
		summary.addProperty("averageScore", all.size() == 0 ? "" : String.format("%.1f", sum / all.size()));
		summary.addProperty("commentAmount", String.valueOf(all.size()));
		summary.addProperty("positives", String.valueOf(good));
		return summary;
	}

	private String comments(StubServer.Request r) {
		JsonArray all = commentsOf(r.get("hotelId"));
		JsonObject summary = new JsonObject();
		int good = 0, mid = 0, bad = 0;
		double[] sums = new double[5];
		String[] keys = {"score", "environment", "facilities", "service", "health"};
		JsonArray ofType = new JsonArray();
		for (JsonElement e : all) {
			JsonObject c = e.getAsJsonObject();
			String type = commentType(c);
			if (type.equals("1")) good++; else if (type.equals("2")) mid++; else bad++;
			for (int i = 0; i < keys.length; i++) sums[i] += number(c.get(keys[i]).getAsString(), 0);
			if (r.get("commentType").isEmpty() || r.get("commentType").equals(type)) ofType.add(c);
		}
		int page = (int) Math.max(1, number(r.get("page"), 1));
		int size = (int) Math.max(1, number(r.get("pageSize"), 20));
		JsonArray details = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(ofType.size(), page * size); i++) details.add(ofType.get(i));
		int n = Math.max(1, all.size());
		summary.addProperty("comAmount", String.valueOf(all.size()));
		summary.addProperty("positives", String.valueOf(good));
		summary.addProperty("moderates", String.valueOf(mid));
		summary.addProperty("negatives", String.valueOf(bad));
		summary.addProperty("averageScore", String.format("%.1f", sums[0] / n));
		summary.addProperty("aveEScore", String.format("%.1f", sums[1] / n));
		summary.addProperty("aveFScore", String.format("%.1f", sums[2] / n));
		summary.addProperty("aveSScore", String.format("%.1f", sums[3] / n));
		summary.addProperty("aveHScore", String.format("%.1f", sums[4] / n));
		summary.addProperty("page", String.valueOf(page));
		summary.addProperty("pageSize", String.valueOf(size));
		summary.addProperty("count", String.valueOf(details.size()));
		summary.add("commentDetails", details);
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject data = new JsonObject();
		JsonArray response = new JsonArray();
		if (all.size() > 0) response.add(summary);
		data.add("commentResponse", response);
		result.add("resultdata", data);
		return result.toString();
	}

	/** A hotel may be reviewed on an order of it that awaits its review (isComment "1"); resultCode
	 * "0" hands that order on. The app sends only the hotel, so the orders held are those checked. */
	private String validateComment(StubServer.Request r) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject check = new JsonObject();
		check.addProperty("resultCode", "1");
		check.addProperty("message", "您没有入住过该酒店，不能点评");
		check.addProperty("orderId", "");
		for (JsonObject o : orders.orders.values()) {
			if (r.get("hotelId").equals(o.get("hotelId").getAsString()) && o.has("isComment") && "1".equals(o.get("isComment").getAsString())) {
				check.addProperty("resultCode", "0");
				check.addProperty("message", "");
				check.addProperty("orderId", o.get("orderId").getAsString());
			}
		}
		result.add("resultData", check);
		return result.toString();
	}

	/** The server's own date and time, which the search form checks the stay dates against. */
	private String serverTime() {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject time = new JsonObject();
		time.addProperty("currentDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		result.add("resultdata", time);
		return result.toString();
	}

	private String keywords(StubServer.Request r) {
		JsonArray found = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("keywords")) {
			JsonObject k = e.getAsJsonObject();
			if (k.get("hotelKey").getAsString().contains(r.get("hotelKey"))
					&& (r.get("region").isEmpty() || r.get("region").equals(k.get("city").getAsString()))) found.add(k);
		}
		for (JsonElement e : data.getAsJsonArray("hotels")) {
			JsonObject h = e.getAsJsonObject();
			if (!r.get("hotelKey").isEmpty() && h.get("hotelName").getAsString().contains(r.get("hotelKey"))
					&& (r.get("region").isEmpty() || r.get("region").equals(h.get("cityName").getAsString()))) {
				JsonObject k = new JsonObject();
				k.addProperty("hotelKey", h.get("hotelName").getAsString());
				k.addProperty("type", "2");
				k.addProperty("keyId", h.get("hotelid").getAsString());
				k.addProperty("typeName", "酒店");
				k.addProperty("subTypeName", "");
				k.addProperty("xBaidu", h.get("xcoord").getAsString());
				k.addProperty("yBaidu", h.get("ycoord").getAsString());
				found.add(k);
			}
		}
		JsonObject list = new JsonObject();
		list.add("hotelKeyResponse", found);
		JsonObject result = new JsonObject();
		result.add("hotelList", list);
		return result.toString();
	}

	JsonObject hotel(String id) {
		for (JsonElement e : data.getAsJsonArray("hotels")) {
			if (e.getAsJsonObject().get("hotelid").getAsString().equals(id)) return e.getAsJsonObject();
		}
		return null;
	}

	private String collect(StubServer.Request r) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject status = new JsonObject();
		if (r.get("memberNo").isEmpty() || hotel(r.get("hotelId")) == null) {
			status.addProperty("status", "1");
			status.addProperty("msg", "收藏失败！");
		} else {
			List<String> ids = memberHotels.computeIfAbsent(r.get("memberNo") + "/" + r.get("type"), k -> new ArrayList<String>());
			if (!ids.contains(r.get("hotelId"))) ids.add(r.get("hotelId"));
			status.addProperty("status", "0");
			status.addProperty("msg", "收藏成功");
		}
		result.add("resultdata", status);
		return result.toString();
	}

	private String memberHotels(StubServer.Request r) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		List<String> ids = memberHotels.get(r.get("memberNo") + "/" + r.get("type"));
		if (ids == null || ids.isEmpty()) {
			result.addProperty("resultdata", "");
			return result.toString();
		}
		JsonArray hotels = new JsonArray();
		for (String id : ids) {
			JsonObject h = hotel(id);
			JsonObject item = new JsonObject();
			item.addProperty("hotelId", id);
			item.addProperty("cityId", h.get("cityId").getAsString());
			item.addProperty("hotelName", h.get("hotelName").getAsString());
			item.addProperty("businessCircleName", h.get("businessCircleName").getAsString());
			item.addProperty("around", h.get("areaName").getAsString());
			item.addProperty("picPath", h.get("firstpicpath").getAsString());
			item.addProperty("isWifi", h.get("hotelOtherItemInfo").getAsString().contains("333100") ? "1" : "0");
			item.addProperty("isPark", h.get("hotelOtherItemInfo").getAsString().contains("311300") ? "1" : "0");
			item.addProperty("isUsed", "1");
			item.addProperty("starLv", h.get("starLvName").getAsString());
			item.addProperty("commentPoint", commentSummary(id).get("averageScore").getAsString());
			hotels.add(item);
		}
		JsonObject data = new JsonObject();
		data.add("hotels", hotels);
		result.add("resultdata", data);
		return result.toString();
	}

	JsonArray listOf(String group, String hotelId) {
		JsonObject all = data.getAsJsonObject(group);
		return all.has(hotelId) ? all.getAsJsonArray(hotelId) : new JsonArray();
	}

	/** The room types of a hotel with their rate plans; roomTypeId and ratePlanId narrow them. */
	private String roomTypes(StubServer.Request r) {
		JsonObject hotel = hotel(r.get("hotelId"));
		if (hotel == null) {
			return Backend.envelope("1", "没有该酒店");
		}
		JsonArray rooms = new JsonArray();
		for (JsonElement e : listOf("rooms", r.get("hotelId"))) {
			JsonObject room = e.getAsJsonObject().deepCopy();
			if (!r.get("roomTypeId").isEmpty() && !r.get("roomTypeId").equals(room.get("roomTypeId").getAsString())) continue;
			JsonArray plans = new JsonArray();
			for (JsonElement p : room.getAsJsonArray("ratePlan")) {
				// the app reads rebateInfo on every plan: "" where the plan has no cash back
				if (!p.getAsJsonObject().has("rebateInfo")) p.getAsJsonObject().addProperty("rebateInfo", "");
				if (!p.getAsJsonObject().has("increment")) p.getAsJsonObject().add("increment", new JsonArray());
				if (!p.getAsJsonObject().has("hotelId")) p.getAsJsonObject().addProperty("hotelId", r.get("hotelId"));
				if (r.get("ratePlanId").isEmpty() || r.get("ratePlanId").equals(p.getAsJsonObject().get("ratePlanId").getAsString())) plans.add(p);
			}
			room.add("ratePlan", plans);
			rooms.add(room);
		}
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject group = new JsonObject();
		group.addProperty("hotelId", r.get("hotelId"));
		group.addProperty("cityId", hotel.get("cityId").getAsString());
		group.add("roomType", rooms);
		JsonArray groups = new JsonArray();
		groups.add(group);
		result.add("hotelRoomType", groups);
		return result.toString();
	}

	private String pictures(StubServer.Request r) {
		JsonArray pictures = new JsonArray();
		for (JsonElement e : listOf("pictures", r.get("hotelId"))) {
			JsonObject picture = e.getAsJsonObject().deepCopy();
			picture.addProperty("hotelId", r.get("hotelId"));
			pictures.add(picture);
		}
		JsonObject list = new JsonObject();
		list.add("hotelPicResponse", pictures);
		JsonObject result = new JsonObject();
		result.add("hotelPicList", list);
		return result.toString();
	}

	private String traffic(StubServer.Request r) {
		JsonObject list = new JsonObject();
		list.add("hotelTrafficResponse", listOf("traffic", r.get("hotelId")));
		JsonObject result = new JsonObject();
		result.add("hotelTraffic", list);
		return result.toString();
	}

	/** A review is kept with the hotel's others, newest first; resultCode "1" is the app's success. */
	private String addComment(StubServer.Request r) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject status = new JsonObject();
		JsonObject order = orders.orders.get(r.get("orderId"));
		if (hotel(r.get("hotelId")) == null || r.get("commentContent").isEmpty()
				|| (order != null && !"1".equals(order.get("isComment").getAsString()))) {
			status.addProperty("resultCode", "0");
			status.addProperty("result", "点评失败");
		} else {
			JsonObject comments = data.getAsJsonObject("comments");
			if (!comments.has(r.get("hotelId"))) comments.add(r.get("hotelId"), new JsonArray());
			JsonArray list = comments.getAsJsonArray(r.get("hotelId"));
			JsonObject c = new JsonObject();
			c.addProperty("commentContent", r.get("commentContent"));
			c.addProperty("commentDate", java.time.LocalDate.now().toString());
			double sum = 0;
			for (String k : new String[] {"environment", "facilities", "service", "health"}) {
				c.addProperty(k, r.get(k));
				sum += number(r.get(k), 0);
			}
			c.addProperty("score", String.format("%.1f", sum / 4));
			c.addProperty("createUserID", r.get("createUserID"));
			c.addProperty("source", "app");
			JsonArray newest = new JsonArray();
			newest.add(c);
			newest.addAll(list);
			comments.add(r.get("hotelId"), newest);
			// an order is reviewed once
			if (order != null) order.addProperty("isComment", "0");
			status.addProperty("resultCode", "1");
			status.addProperty("result", "点评成功");
		}
		result.add("resultMap", status);
		return result.toString();
	}

	/** The first-visit questionnaire's answers (classId, question1, question2), as sent. */
	public final List<JsonObject> questionnaires = new ArrayList<JsonObject>();

	/** The member paths the hotel screens call: the questionnaire (/api/member/save) and the
	 * member's subscription, checked before the often-used list and a member rate
	 * (/api/member/validateSubService, by mobile number). */
	String memberAnswer(StubServer.Request r, MemberApi members) {
		if (r.path.equals("/api/member/save")) {
			JsonObject answer = new JsonObject();
			for (String key : new String[] {"classId", "question1", "question2"}) answer.addProperty(key, r.get(key));
			questionnaires.add(answer);
			return MemberApi.ok().toString();
		}
		JsonObject m = members.members.get(r.get("mobile"));
		if (m == null) return Backend.envelope("1", "会员不存在");
		JsonObject result = MemberApi.ok();
		result.add("resultdata", members.subService(m));
		return result.toString();
	}

	/** isUsed "0" takes the hotel off the member's list of the given type, "1" puts it on. */
	private String modifyMemberHotel(StubServer.Request r) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject status = new JsonObject();
		boolean found = false;
		for (Map.Entry<String, List<String>> e : memberHotels.entrySet()) {
			if (e.getKey().endsWith("/" + r.get("type")) && e.getValue().contains(r.get("hotelId"))) {
				found = true;
				if ("0".equals(r.get("isUsed"))) e.getValue().remove(r.get("hotelId"));
			}
		}
		status.addProperty("status", found ? "0" : "1");
		status.addProperty("msg", found ? "修改成功" : "没有该酒店");
		result.add("resultdata", status);
		return result.toString();
	}
}
