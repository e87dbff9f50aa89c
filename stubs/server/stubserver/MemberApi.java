// Stand-in for the app's back end, member part: log in (token, member, points), register, passwords
// and the bound phone by SMS code, coupons, frequent passengers, addresses, invoice titles and travel plans. Members are seeded
// from data/members.json; SMS codes and passwords sent by SMS stay in the state below.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class MemberApi {
	/** phone -> member (memberNo, phone, password, level, bindStatus, serviceRes, points, frequenters, addresses ...) */
	public final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
	/** phone -> the last SMS text the back end sent there (a check code or a new password) */
	public final Map<String, String> sms = new LinkedHashMap<String, String>();
	/** phone -> the password given with a registration that waits for its SMS code */
	final Map<String, String> pending = new LinkedHashMap<String, String>();
	/** phone -> how many check codes were sent there */
	final Map<String, Integer> sends = new LinkedHashMap<String, Integer>();
	final Random random = new Random();
	int nextId = 1;
	/** The wallets, whose mobile data and e-coupons the personal centre summary counts. */
	CashApi cash;

	MemberApi() throws IOException {
		for (JsonElement member : Backend.load("members.json").getAsJsonArray("members")) {
			JsonObject m = member.getAsJsonObject();
			members.put(m.get("phone").getAsString(), m);
		}
	}

	boolean serves(String path) {
		return path.equals("/oauth/token") || path.equals("/serviceBus") || path.equals("/memberproxy2")
				|| path.equals("/pointsproxy") || (path.startsWith("/api/member/") && !path.equals("/api/member/queryRuleContent"));
	}

	public JsonObject byNo(String memberNo) {
		for (JsonObject m : members.values()) {
			if (m.get("memberNo").getAsString().equals(memberNo)) {
				return m;
			}
		}
		return null;
	}

	static String string(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	String answer(StubServer.Request request) {
		String path = request.path;
		if (path.equals("/oauth/token")) return token(request.get("username"), request.get("password"));
		if (path.equals("/serviceBus")) return serviceBus(request.get("cmds"));
		if (path.equals("/memberproxy2")) return memberProxy(request);
		if (path.equals("/pointsproxy")) return pointLogs(byNo(request.get("memberno")));
		String name = path.substring("/api/member/".length());
		if (name.equals("login")) return login(request.get("phone"), request.get("password"));
		if (name.equals("findMember")) return findMember(members.get(request.get("phone")));
		if (name.equals("register")) return register(request.get("bindingphone"), request.get("password"));
		if (name.equals("pwd/modify")) return modifyPassword(byNo(request.get("memberno")), request.get("sitepassword"));
		if (name.equals("findPoint")) return points(byNo(request.get("memberno")));
		if (name.equals("getPassword")) return sendPassword(request.get("mobile"));
		if (name.equals("allCoupon/query")) return wallet(byNo(request.get("memberNo")));
		if (name.equals("coupon/list/query") || name.equals("coupon/userlist")) return vouchers(byNo(request.get("memberno")), request.get("useState"));
		if (name.startsWith("getFrequenterList")) return list(byNo(request.get("memberNo")), "frequenters", "frequenterList", "frequenterId");
		if (name.equals("insertFrequenter")) return insert(byNo(request.get("memberNo")), "frequenters", "frequenterId", request);
		if (name.equals("updateFrequenter")) return update(byNo(request.get("memberNo")), "frequenters", "frequenterId", request);
		if (name.equals("delFrequenter")) return delete("frequenters", "frequenterId", request.get("frequenterId"));
		if (name.startsWith("getAddrBookList")) return list(byNo(request.get("memberNo")), "addresses", "queryAddResult", "addrBookId");
		if (name.equals("insertAddrBook")) return insert(byNo(request.get("memberNo")), "addresses", "addrBookId", request);
		if (name.equals("updateAddrBook")) return update(byNo(request.get("memberNo")), "addresses", "addrBookId", request);
		if (name.equals("delAddrBook")) return delete("addresses", "addrBookId", request.get("addrBookId"));
		if (name.equals("travelPlan")) return travelPlans(byNo(request.get("memberId")));
		if (name.equals("queryInvoiceListByMemberNo")) return invoices(byNo(request.get("memberNo")));
		if (name.equals("saveInvoice")) return saveInvoice(byNo(request.get("memberNo")), request);
		if (name.equals("deleteInvoice")) return invoiceResult(delete("invoices", "invoiceId", request.get("invoiceId")).contains("\"result\":\"true\""));
		return null;
	}

	/** The back end keeps a password as it was given: plain at registration, or the MD5 hex digest the
	 * password change sends; a login matches either. */
	static boolean passwordMatches(JsonObject m, String given) {
		String stored = string(m, "password");
		if (stored.equals(given)) {
			return true;
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(given.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return stored.equals(hex.toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** OAuth password grant. */
	String token(String phone, String password) {
		JsonObject m = members.get(phone);
		JsonObject result = new JsonObject();
		if (m == null || !passwordMatches(m, password)) {
			result.addProperty("error", "invalid_grant");
			result.addProperty("error_description", "用户名或密码错误");
		} else {
			result.addProperty("access_token", Long.toHexString(random.nextLong()));
			result.addProperty("token_type", "bearer");
			result.addProperty("expires_in", 7200);
		}
		return result.toString();
	}

	static JsonObject ok() {
		return JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
	}

	JsonObject subService(JsonObject m) {
		JsonObject sub = new JsonObject();
		sub.addProperty("res", string(m, "serviceRes"));
		sub.addProperty("expireDate", string(m, "expireDate"));
		sub.addProperty("payMode", string(m, "payMode"));
		sub.addProperty("subFlag", string(m, "subFlag"));
		sub.addProperty("sp", string(m, "sp"));
		return sub;
	}

	String login(String phone, String password) {
		JsonObject m = members.get(phone);
		JsonObject result = ok();
		JsonObject data = new JsonObject();
		if (m == null || !passwordMatches(m, password)) {
			data.addProperty("result", "false");
			data.addProperty("errcode", m == null ? 2001 : 1003);
			data.addProperty("errmsg", m == null ? "会员不存在" : "密码错误");
		} else {
			data.addProperty("result", "true");
			data.addProperty("errcode", "");
			data.addProperty("memberno", string(m, "memberNo"));
			data.addProperty("bindingphone", string(m, "phone"));
			data.addProperty("accountDeposit", string(m, "accountDeposit"));
			data.add("subService", subService(m));
		}
		result.add("resultdata", data);
		return result.toString();
	}

	JsonObject bindingMember(JsonObject m) {
		JsonObject member = new JsonObject();
		member.addProperty("id", string(m, "memberNo"));
		member.addProperty("status", string(m, "bindStatus"));
		member.addProperty("memberno", string(m, "memberNo"));
		member.addProperty("bindingphone", string(m, "phone"));
		member.addProperty("password", string(m, "password"));
		member.addProperty("sitepassword", string(m, "password"));
		member.addProperty("createdtime", string(m, "createdTime"));
		member.addProperty("level", string(m, "level"));
		member.addProperty("level1", string(m, "level"));
		return member;
	}

	String findMember(JsonObject m) {
		JsonObject result = ok();
		JsonObject data = new JsonObject();
		if (m == null) {
			data.addProperty("result", "false");
			result.addProperty("errcode", 2001);
		} else {
			data.addProperty("result", "true");
			data.add("binding_member", bindingMember(m));
			JsonObject group = new JsonObject();
			group.addProperty("mlevel", string(m, "level"));
			data.add("membergroup", group);
			data.addProperty("accountDeposit", string(m, "accountDeposit"));
			data.addProperty("validVoucher", string(m, "validVoucher"));
			if (string(m, "serviceRes").length() > 0) {
				data.add("subService", subService(m));
			} else {
				data.addProperty("subService", "");
			}
		}
		result.add("resultdata", data);
		return result.toString();
	}

	JsonObject newMember(String phone, String password) {
		JsonObject m = new JsonObject();
		m.addProperty("memberNo", String.format("M%04d", 100 + members.size()));
		m.addProperty("phone", phone);
		m.addProperty("password", password);
		m.addProperty("level", "1");
		m.addProperty("bindStatus", "0");
		m.addProperty("serviceRes", "N");
		m.addProperty("accountDeposit", "0");
		m.addProperty("validVoucher", "0");
		m.addProperty("createdTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		JsonObject points = new JsonObject();
		for (String key : new String[] {"available", "current1", "history", "costed", "expired", "tobeadd", "tobedel"}) {
			points.addProperty(key, "0");
		}
		m.add("points", points);
		for (String key : new String[] {"pointLogs", "vouchers", "frequenters", "addresses", "invoices"}) {
			m.add(key, new JsonArray());
		}
		members.put(phone, m);
		return m;
	}

	String register(String phone, String password) {
		JsonObject result = new JsonObject();
		if (phone.length() == 0 || password.length() == 0) {
			result.addProperty("result", "false");
			result.addProperty("errcode", 1003);
		} else if (members.containsKey(phone)) {
			result.addProperty("result", "false");
			result.addProperty("errcode", 2005);
		} else {
			result.addProperty("result", "true");
			result.add("binding_member", bindingMember(newMember(phone, password)));
		}
		return result.toString();
	}

	String modifyPassword(JsonObject m, String password) {
		JsonObject result = new JsonObject();
		result.addProperty("result", String.valueOf(m != null && password.length() > 0));
		if (m != null && password.length() > 0) {
			m.addProperty("password", password);
		}
		return result.toString();
	}

	String points(JsonObject m) {
		JsonObject result = new JsonObject();
		result.addProperty("result", String.valueOf(m != null));
		if (m != null) {
			JsonObject point = m.getAsJsonObject("points").deepCopy();
			point.addProperty("memberno", string(m, "memberNo"));
			result.add("point", point);
		}
		return result.toString();
	}

	String pointLogs(JsonObject m) {
		JsonObject result = new JsonObject();
		if (m == null) {
			result.addProperty("errcode", 2001);
			return result.toString();
		}
		JsonArray logs = new JsonArray();
		for (JsonElement e : m.getAsJsonArray("pointLogs")) {
			JsonObject log = e.getAsJsonObject();
			JsonObject out = new JsonObject();
			for (String key : new String[] {"point", "changeReasons", "confirmedtime", "referseq", "giftName", "status"}) {
				out.addProperty(key, string(log, key));
			}
			out.addProperty("productcode", "017");
			JsonObject created = new JsonObject();
			created.addProperty("time", string(log, "created"));
			out.add("createdtime", created);
			JsonObject expired = new JsonObject();
			expired.addProperty("time", string(log, "expired"));
			out.add("expiredtime", expired);
			logs.add(out);
		}
		result.add("point_logs", logs);
		return result.toString();
	}

	String code() {
		return String.format("%06d", random.nextInt(1000000));
	}

	/** A new password, sent to the member's phone by SMS. */
	String sendPassword(String phone) {
		JsonObject m = members.get(phone);
		JsonObject result = ok();
		JsonObject data = new JsonObject();
		if (m == null) {
			data.addProperty("result", "false");
			data.addProperty("errcode", "2001");
			data.addProperty("errmsg", "该手机号还不是会员");
		} else {
			String password = code();
			m.addProperty("password", password);
			sms.put(phone, password);
			data.addProperty("result", "true");
			data.addProperty("isMember", "1");
		}
		result.add("resultdata", data);
		return result.toString();
	}

	String memberProxy(StubServer.Request request) {
		JsonObject result = new JsonObject();
		if ("resetMemberPassword.do".equals(request.get("apiMethod"))) {
			JsonObject m = members.get(request.get("bindingphone"));
			if (m == null) {
				result.addProperty("result", "false");
				result.addProperty("errcode", "2001");
				result.addProperty("errmsg", "该手机号还不是会员");
			} else {
				String password = code();
				m.addProperty("password", password);
				sms.put(string(m, "phone"), password);
				result.addProperty("result", "true");
			}
		} else {
			JsonObject m = byNo(request.get("memberno"));
			if (m == null) {
				result.addProperty("errcode", 2001);
			} else {
				JsonObject group = new JsonObject();
				group.addProperty("memberno", string(m, "memberNo"));
				JsonObject time = new JsonObject();
				time.addProperty("time", string(m, "createdTime"));
				group.add("creattime", time);
				group.add("updatetime", time);
				result.add("membergroup", group);
			}
		}
		return result.toString();
	}

	String wallet(JsonObject m) {
		JsonObject result = new JsonObject();
		JsonObject msg = new JsonObject();
		msg.addProperty("code", m == null ? "1" : "0");
		msg.addProperty("msg", m == null ? "会员不存在" : "成功");
		result.add("resultMsg", msg);
		if (m != null) {
			result.addProperty("accountState", "1");
			result.addProperty("accountDeposit", string(m, "accountDeposit"));
			result.addProperty("voucherCount", String.valueOf(m.getAsJsonArray("vouchers").size()));
			JsonObject w = cash.wallet(string(m, "phone"));
			int unused = 0;
			for (JsonElement e : w.getAsJsonArray("ecodes")) {
				if ("0".equals(string(e.getAsJsonObject(), "usestate"))) unused++;
			}
			result.addProperty("ecodeCount", String.valueOf(unused));
			result.addProperty("trafficSize", string(w, "trafficSize"));
		}
		return result.toString();
	}

	/** The member's vouchers in the asked state (all when none is asked). */
	String vouchers(JsonObject m, String useState) {
		JsonObject result = new JsonObject();
		result.addProperty("result", m == null ? "0" : "1");
		if (m != null) {
			double amount = 0;
			JsonArray listed = new JsonArray();
			for (JsonElement v : m.getAsJsonArray("vouchers")) {
				if (useState != null && !useState.isEmpty() && !useState.equals(string(v.getAsJsonObject(), "state"))) continue;
				amount += Double.parseDouble(string(v.getAsJsonObject(), "money"));
				listed.add(v);
			}
			result.addProperty("amount", String.valueOf(amount));
			result.addProperty("count", String.valueOf(listed.size()));
			result.add("voucherList", listed);
		}
		return result.toString();
	}

	String list(JsonObject m, String key, String name, String idKey) {
		if (m == null) {
			return Backend.envelope("1", "会员不存在");
		}
		JsonObject result = ok();
		JsonArray items = new JsonArray();
		for (JsonElement e : m.getAsJsonArray(key)) {
			JsonObject item = e.getAsJsonObject();
			if (!item.has(idKey)) {
				item.addProperty(idKey, String.valueOf(nextId++));
			}
			JsonObject out = item.deepCopy();
			out.addProperty("memberNo", string(m, "memberNo"));
			items.add(out);
		}
		result.add(name, items);
		return result.toString();
	}

	String execResult(boolean done, String newId, String message) {
		JsonObject result = ok();
		JsonObject exec = new JsonObject();
		exec.addProperty("result", String.valueOf(done));
		exec.addProperty("newId", newId);
		exec.addProperty("message", message);
		result.add("execResult", exec);
		return result.toString();
	}

	JsonObject fields(StubServer.Request request) {
		JsonObject item = new JsonObject();
		for (Map.Entry<String, String> e : request.params.entrySet()) {
			if (!e.getKey().equals("sign") && !e.getKey().equals("timestamp") && !e.getKey().equals("memberNo")) {
				item.addProperty(e.getKey(), e.getValue());
			}
		}
		return item;
	}

	String insert(JsonObject m, String key, String idKey, StubServer.Request request) {
		if (m == null) {
			return execResult(false, "", "会员不存在");
		}
		JsonObject item = fields(request);
		String id = String.valueOf(nextId++);
		item.addProperty(idKey, id);
		m.getAsJsonArray(key).add(item);
		return execResult(true, id, "添加成功");
	}

	JsonObject find(String key, String idKey, String id) {
		for (JsonObject m : members.values()) {
			for (JsonElement e : m.getAsJsonArray(key)) {
				if (id.equals(string(e.getAsJsonObject(), idKey))) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	String update(JsonObject m, String key, String idKey, StubServer.Request request) {
		JsonObject item = find(key, idKey, request.get(idKey));
		if (item == null) {
			return execResult(false, "", "记录不存在");
		}
		for (Map.Entry<String, JsonElement> e : fields(request).entrySet()) {
			item.add(e.getKey(), e.getValue());
		}
		return execResult(true, request.get(idKey), "修改成功");
	}

	String delete(String key, String idKey, String id) {
		for (JsonObject m : members.values()) {
			JsonArray items = m.getAsJsonArray(key);
			for (int i = 0; i < items.size(); i++) {
				if (id.equals(string(items.get(i).getAsJsonObject(), idKey))) {
					items.remove(i);
					return execResult(true, id, "删除成功");
				}
			}
		}
		return execResult(false, "", "记录不存在");
	}

	/** 出行计划: the member's coming flights and hotel stays. */
	String travelPlans(JsonObject m) {
		if (m == null) {
			return Backend.envelope("1", "会员不存在");
		}
		JsonObject result = ok();
		JsonObject data = new JsonObject();
		data.add("travelPlans", m.has("travelPlans") ? m.getAsJsonArray("travelPlans") : new JsonArray());
		result.add("resultdata", data);
		return result.toString();
	}

	/** 发票抬头: result "0" when done. */
	static String invoiceResult(boolean done) {
		JsonObject result = new JsonObject();
		result.addProperty("result", done ? "0" : "1");
		return result.toString();
	}

	String invoices(JsonObject m) {
		if (m == null) {
			return invoiceResult(false);
		}
		JsonObject result = new JsonObject();
		result.addProperty("result", "0");
		JsonArray items = new JsonArray();
		for (JsonElement e : m.getAsJsonArray("invoices")) {
			JsonObject item = e.getAsJsonObject();
			if (!item.has("invoiceId")) {
				item.addProperty("invoiceId", String.valueOf(nextId++));
			}
			JsonObject out = item.deepCopy();
			out.addProperty("memberNo", string(m, "memberNo"));
			items.add(out);
		}
		result.addProperty("count", String.valueOf(items.size()));
		result.add("ghInvoices", items);
		return result.toString();
	}

	String saveInvoice(JsonObject m, StubServer.Request request) {
		if (m == null || request.get("title").length() == 0) {
			return invoiceResult(false);
		}
		JsonObject item = new JsonObject();
		item.addProperty("invoiceId", String.valueOf(nextId++));
		item.addProperty("title", request.get("title"));
		item.addProperty("type", request.get("type"));
		item.addProperty("isDefault", "0");
		m.getAsJsonArray("invoices").add(item);
		return invoiceResult(true);
	}

	/** The service bus: a JSON array of commands, each {name, params (a query string)}. */
	String serviceBus(String cmds) {
		JsonArray answers = new JsonArray();
		for (JsonElement e : JsonParser.parseString(cmds).getAsJsonArray()) {
			JsonObject cmd = e.getAsJsonObject();
			Map<String, String> p = new LinkedHashMap<String, String>();
			for (String pair : string(cmd, "params").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			answers.add(command(string(cmd, "name"), p));
		}
		return answers.toString();
	}

	static JsonObject busAnswer(String code, String errMsg, JsonObject detail) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		answer.addProperty("errMsg", errMsg);
		if (detail == null) {
			answer.addProperty("detail", "");
		} else {
			answer.add("detail", detail);
		}
		return answer;
	}

	static JsonObject detail(String result) {
		JsonObject detail = new JsonObject();
		detail.addProperty("result", result);
		return detail;
	}

	/** Sends a check code to the phone; the answer names when it was sent and how long it holds. */
	JsonObject sendCode(String phone) {
		sms.put(phone, code());
		sends.put(phone, sends.containsKey(phone) ? sends.get(phone) + 1 : 1);
		JsonObject detail = detail("true");
		detail.addProperty("sendTime", sends.get(phone));
		detail.addProperty("effectiveTime", "30");
		return busAnswer("0", "", detail);
	}

	boolean codeMatches(String phone, String code) {
		return code.length() > 0 && code.equals(sms.get(phone));
	}

	JsonObject command(String name, Map<String, String> p) {
		String receiver = p.containsKey("receiver") ? p.get("receiver") : p.get("bindingPhone");
		receiver = receiver == null ? "" : receiver;
		if (receiver.length() == 0) {
			return busAnswer("1003", "url参数不正确，请求参书缺失", null);
		}
		if (name.equals("001001")) {
			if (members.containsKey(receiver)) {
				return busAnswer("2005", "该绑定手机已经存在", null);
			}
			pending.put(receiver, p.get("sitepassword"));
			return sendCode(receiver);
		}
		if (name.equals("001002")) {
			if (!pending.containsKey(receiver) || !codeMatches(receiver, p.get("checkCode"))) {
				return busAnswer("2006", "验证码错误", null);
			}
			sms.remove(receiver);
			JsonObject m = newMember(receiver, pending.remove(receiver));
			JsonObject detail = detail("true");
			detail.add("memberInfo", bindingMember(m));
			JsonObject property = new JsonObject();
			property.addProperty("mproperty", "1");
			property.addProperty("msource", "017");
			property.addProperty("mtype", "1");
			property.addProperty("mcardtype", "1");
			detail.add("memberPreperty", property);
			return busAnswer("0", "", detail);
		}
		if (name.equals("001003")) {
			if (!members.containsKey(receiver)) {
				return busAnswer("2001", "该手机号还不是会员", null);
			}
			return sendCode(receiver);
		}
		if (name.equals("001004")) {
			JsonObject m = members.get(receiver);
			if (m == null || !codeMatches(receiver, p.get("checkCode"))) {
				return busAnswer("2006", "验证码错误", null);
			}
			sms.remove(receiver);
			m.addProperty("password", p.get("newPassword"));
			JsonObject detail = detail("true");
			detail.addProperty("memberno", string(m, "memberNo"));
			return busAnswer("0", "", detail);
		}
		if (name.equals("001005")) {
			if (!members.containsKey(p.get("oldBindPhone"))) {
				return busAnswer("2001", "会员不存在", null);
			}
			if (members.containsKey(receiver)) {
				return busAnswer("2005", "该绑定手机已经存在", null);
			}
			pending.put(receiver, p.get("oldBindPhone"));
			return sendCode(receiver);
		}
		if (name.equals("001006")) {
			JsonObject m = members.get(pending.get(receiver));
			if (m == null || !codeMatches(receiver, p.get("checkCode")) || !passwordMatches(m, p.get("sitePassword"))) {
				return busAnswer("2006", "验证码错误", null);
			}
			sms.remove(receiver);
			pending.remove(receiver);
			members.remove(string(m, "phone"));
			m.addProperty("phone", receiver);
			members.put(receiver, m);
			return busAnswer("0", "", detail("true"));
		}
		return busAnswer("1003", "url参数不正确，请求参书缺失", null);
	}
}
