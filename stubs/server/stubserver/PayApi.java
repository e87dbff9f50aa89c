// Stand-in for the app's back end, membership purchase part: the member products, product orders
// (created unpaid), the renewal history and cancelling a member's subscription. Seeded from data/pay.json.
// Also the pay centre (pay types, registering a payment) and the 12580 card-pay gateway (show pay
// order, dynamic code, consume), whose replies are signed with the gateway key. Nothing here marks
// an order paid: only confirm() does, which a test calls in place of the pay platform, and the
// member's cash wallet (CashApi) when it pays the member fee.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import javax.crypto.Cipher;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dispatches member-product, pay-centre and card-gateway requests by path in answer(); every step
 * shares the payments map keyed by order id. registOrder or payProductOrder creates a payment
 * through payment(), which prices a member order from its product order in fen, and registOrder
 * answers a price change unless the client's fee matches. Gateway steps must match the registered
 * trace id, and showPayOrder also the flow id: it sets the payment to paying, sendDynCode stores a
 * code under the card's phone, and consume succeeds only with a valid code on a payment already
 * paid, otherwise setting it back to open.
 */
public class PayApi {
	public final JsonArray products;
	/** every product order, paid ones only where the seed data or a test says so */
	public final JsonArray productOrders;
	int nextOrder = 1;
	final MemberApi members;
	/** orderId -> the payment registered for it: bizId, fee (fen), payType, state (open|paying|paid), flowId, payTraceId */
	public final Map<String, JsonObject> payments = new LinkedHashMap<String, JsonObject>();
	/** phone -> the last dynamic code the gateway sent there */
	public final Map<String, String> codes = new LinkedHashMap<String, String>();
	/** The key the gateway signs its replies with (the pair of cache.ApiUtils.publicKey); a test may swap it. */
	public PrivateKey gatewayKey;
	final Random random = new Random();
	int seq = 1;
	private static final Map<MemberApi, PayApi> instances = new java.util.WeakHashMap<MemberApi, PayApi>();

	PayApi(MemberApi members) throws IOException {
		this.members = members;
		synchronized (PayApi.class) {
			instances.put(members, this);
		}
		JsonObject data = Backend.load("pay.json");
		products = data.getAsJsonArray("products");
		productOrders = data.getAsJsonArray("productOrders");
		payTypes = data.getAsJsonArray("payTypes");
		gatewayKey = readKey("stubs/server/tls/pay-gateway-private.pkcs8.b64");
	}

	public final JsonArray payTypes;

	/** The member products and orders of the back end that keeps these members. */
	static synchronized PayApi of(MemberApi members) {
		return instances.get(members);
	}

	public static PrivateKey readKey(String file) throws IOException {
		try {
			byte[] der = Base64.getMimeDecoder().decode(new String(Files.readAllBytes(Paths.get(file)), "UTF-8").trim());
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	boolean serves(String path) {
		return path.startsWith("/api/member/product/") || path.equals("/api/member/cancelMemberService")
				|| path.startsWith("/api/pay/") || path.startsWith("/PayGateway/app/");
	}

	String answer(StubServer.Request request) {
		if (request.path.equals("/api/member/cancelMemberService")) return cancelService(request.get("mobile"));
		if (request.path.equals("/api/pay/getPayType")) return payTypes();
		if (request.path.equals("/api/pay/registOrder")) return registOrder(request);
		if (request.path.equals("/api/pay/product/payOrder")) return payProductOrder(request);
		if (request.path.equals("/PayGateway/app/showpayorder.do")) return showPayOrder(request);
		if (request.path.equals("/PayGateway/app/senddyncode.do")) return sendDynCode(request);
		if (request.path.equals("/PayGateway/app/consume.do")) return consume(request);
		String name = request.path.substring("/api/member/product/".length());
		if (name.equals("query")) return products();
		if (name.equals("createOrder")) return createOrder(request);
		if (name.equals("order/find")) return findOrders(request.get("mobile"));
		return null;
	}

	static JsonObject ok() {
		return JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
	}

	String products() {
		JsonObject result = ok();
		result.add("products", products);
		return result.toString();
	}

	JsonObject product(String id) {
		for (JsonElement p : products) {
			if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
				return p.getAsJsonObject();
			}
		}
		return null;
	}

	String createOrder(StubServer.Request request) {
		JsonObject product = product(request.get("productId"));
		if (product == null || request.get("phone") == null || request.get("phone").isEmpty()) {
			return Backend.envelope("1", "产品不存在");
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JsonObject order = new JsonObject();
		order.addProperty("id", String.valueOf(productOrders.size() + 1));
		order.addProperty("orderNo", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", 100 + nextOrder++));
		order.addProperty("mobile", request.get("phone"));
		order.addProperty("memberCardNo", request.get("memberCardNo"));
		order.addProperty("createDate", now);
		order.addProperty("startDate", "");
		order.addProperty("endDate", "");
		order.addProperty("payStatus", "0");
		order.addProperty("payType", "");
		order.addProperty("payWay", request.get("payWay"));
		order.addProperty("price", product.get("price").getAsString());
		order.addProperty("subscribeType", "1");
		order.addProperty("supplier", product.get("supplfer").getAsString());
		order.addProperty("productId", product.get("id").getAsString());
		productOrders.add(order);
		JsonObject result = ok();
		result.addProperty("orderNo", order.get("orderNo").getAsString());
		result.addProperty("phone", request.get("phone"));
		result.addProperty("memberCardNo", request.get("memberCardNo"));
		result.addProperty("payWay", request.get("payWay"));
		result.addProperty("createTime", now);
		result.add("product", product);
		return result.toString();
	}

	/** Ends the member's subscription to the member service. */
	String cancelService(String mobile) {
		JsonObject m = mobile == null ? null : members.members.get(mobile);
		JsonObject result = ok();
		JsonObject res = new JsonObject();
		if (m == null) {
			res.addProperty("res", "N");
			res.addProperty("errcode", "2001");
		} else {
			m.addProperty("serviceRes", "N");
			res.addProperty("res", "Y");
			res.addProperty("errcode", "");
		}
		result.add("result", res);
		return result.toString();
	}

	String findOrders(String mobile) {
		JsonArray list = new JsonArray();
		for (JsonElement o : productOrders) {
			if (o.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
				list.add(o);
			}
		}
		JsonObject result = ok();
		result.add("productOrderList", list);
		return result.toString();
	}

	String payTypes() {
		JsonObject result = ok();
		result.add("payTypes", payTypes);
		return result.toString();
	}

	JsonObject productOrder(String orderNo) {
		for (JsonElement o : productOrders) {
			if (o.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return o.getAsJsonObject();
		}
		return null;
	}

	static String fen(String yuan) {
		return String.valueOf(Math.round(Double.parseDouble(yuan) * 100));
	}

	static String yuan(String fen) {
		return new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
	}

	/** The payment of an order: a member order is priced from its product order, any other at its first registration. */
	JsonObject payment(String orderId, String bizId, String fee) {
		JsonObject p = payments.get(orderId);
		if (p == null) {
			JsonObject po = "member".equals(bizId) ? productOrder(orderId) : null;
			if (po == null && ("member".equals(bizId) || fee.isEmpty())) return null;
			p = new JsonObject();
			p.addProperty("orderId", orderId);
			p.addProperty("bizId", bizId);
			p.addProperty("fee", po != null ? fen(po.get("price").getAsString()) : fee);
			p.addProperty("state", po != null && "1".equals(po.get("payStatus").getAsString()) ? "paid" : "open");
			payments.put(orderId, p);
		}
		return p;
	}

	/** A new price for an order not yet paid (a fare or room rate that moved). */
	public synchronized void reprice(String orderId, String fen) {
		payments.get(orderId).addProperty("fee", fen);
	}

	String registOrder(StubServer.Request r) {
		String orderId = r.get("orderId"), bizId = r.get("bizId"), fee = r.get("orderPayFee"), payType = r.get("payType");
		JsonObject p = payment(orderId, bizId, fee);
		JsonObject result = ok();
		if (p == null || "paid".equals(p.get("state").getAsString())) {
			result.addProperty("retCode", "1");
			result.addProperty("retMsg", p == null ? "订单不存在" : "订单已支付");
			return result.toString();
		}
		if ("paying".equals(p.get("state").getAsString())) {
			// a card payment of this order is still open at the gateway
			result.addProperty("retCode", "2");
			result.addProperty("retMsg", "订单支付处理中");
			result.addProperty("retryNum", "0");
			result.addProperty("retryInterval", "3000");
			return result.toString();
		}
		String price = p.get("fee").getAsString();
		if (!price.equals(fee)) {
			result.addProperty("retCode", "member".equals(bizId) ? "5" : "3");
			result.addProperty("retMsg", "订单价格已变化");
			JsonObject n = new JsonObject();
			if ("hotel".equals(bizId)) {
				n.addProperty("code", "810012");
				n.addProperty("oldTotalAmount", yuan(fee));
				n.addProperty("newTotalAmount", yuan(price));
			} else {
				n.addProperty("orderFeeOld", yuan(fee));
				n.addProperty("orderFeeNew", yuan(price));
				n.addProperty("orderFanFeeOld", "0");
				n.addProperty("orderFanFeeNew", "0");
			}
			result.add("orderPayNewPrice", n);
			return result.toString();
		}
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String traceId = "T" + now + (seq++);
		p.addProperty("payType", payType);
		p.addProperty("payTraceId", traceId);
		p.addProperty("flowId", now.substring(0, 8) + String.format("%06d", random.nextInt(1000000)));
		result.addProperty("retCode", "0");
		result.addProperty("retMsg", "成功");
		result.addProperty("version", "1.0");
		result.addProperty("orderId", orderId);
		result.addProperty("traceId", traceId);
		result.addProperty("resultInfo", r.get("description"));
		result.addProperty("transAmount", yuan(price));
		result.addProperty("registTime", now);
		result.addProperty("effTime", now);
		result.addProperty("sign", sign(orderId + "&" + yuan(price) + "&" + traceId));
		if ("wxpay".equals(payType)) {
			JsonObject wx = new JsonObject();
			wx.addProperty("appId", "wx-app");
			wx.addProperty("timeStamp", now);
			wx.addProperty("partnerId", "1000000001");
			wx.addProperty("packageValue", "Sign=WXPay");
			wx.addProperty("nonceStr", Long.toHexString(random.nextLong()));
			wx.addProperty("prepayId", "wx" + traceId);
			result.add("weixinPayInfo", wx);
		} else if ("lianlian".equals(payType)) {
			JsonObject ll = new JsonObject();
			ll.addProperty("validOrder", "30");
			ll.addProperty("oidPartner", "201400000001");
			ll.addProperty("noOrder", traceId);
			ll.addProperty("busiPartner", "101001");
			ll.addProperty("signType", "RSA");
			ll.addProperty("notifyUrl", "http://client.api.example:8060/api/pay/notify");
			ll.addProperty("nameGoods", r.get("description"));
			ll.addProperty("dtOrder", now);
			ll.addProperty("infoOrder", orderId + "&" + now);
			result.add("lianlianPayInfo", ll);
		} else if ("aliapppay".equals(payType)) {
			JsonObject ali = new JsonObject();
			for (String k : new String[] {"appenv", "appId", "body", "externToken", "inputCharset", "itBPay", "notifyUrl", "outTradeNo", "partner", "paymentType", "sellerId", "service", "showUrl", "signType", "subject"}) {
				ali.addProperty(k, "");
			}
			ali.addProperty("outTradeNo", traceId);
			ali.addProperty("subject", r.get("description"));
			ali.addProperty("notifyUrl", "http://client.api.example:8060/api/pay/notify");
			result.add("zhifubaoPayInfo", ali);
		} else if ("12580pay".equals(payType)) {
			JsonObject msg = new JsonObject();
			msg.addProperty("version", "1.0");
			msg.addProperty("merchant_id", "M12580");
			msg.addProperty("order_id", orderId);
			msg.addProperty("flow_id", p.get("flowId").getAsString());
			msg.addProperty("pay_trace_id", traceId);
			msg.addProperty("check_value", sign(orderId + "&" + traceId));
			result.addProperty("payMsg", encode(msg.toString()));
		} else if ("dnaapppay".equals(payType)) {
			JsonObject msg = new JsonObject();
			msg.addProperty("RetCode", "0000");
			msg.addProperty("RetMsg", "成功");
			msg.addProperty("MerchOrderId", orderId);
			msg.addProperty("Amount", yuan(price));
			result.addProperty("payMsg", encode(msg.toString()));
		}
		return result.toString();
	}

	static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Pays a member product order: registers its payment (unpaid) for the card-payment plug-in. */
	String payProductOrder(StubServer.Request r) {
		JsonObject po = productOrder(r.get("orderId"));
		JsonObject result = ok();
		if (po == null) {
			result.addProperty("retCode", "1");
			result.addProperty("retMsg", "订单不存在");
			return result.toString();
		}
		JsonObject p = payment(r.get("orderId"), "member", "");
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String traceId = "T" + now + (seq++);
		p.addProperty("payType", r.get("payType"));
		p.addProperty("payTraceId", traceId);
		result.addProperty("retCode", "paid".equals(p.get("state").getAsString()) ? "1" : "0");
		result.addProperty("retMsg", "paid".equals(p.get("state").getAsString()) ? "订单已支付" : "成功");
		result.addProperty("traceId", traceId);
		result.addProperty("transAmount", yuan(p.get("fee").getAsString()));
		result.addProperty("resultInfo", now);
		result.addProperty("nameGoods", po.get("productId").getAsString());
		result.addProperty("tpNoticeUrl", "http://client.api.example:8060/api/pay/notify");
		result.addProperty("dtTime", now);
		result.addProperty("orderId", r.get("orderId"));
		result.addProperty("payTraceId", traceId);
		result.addProperty("registTime", now);
		result.addProperty("version", "1.0");
		result.addProperty("sign", sign(r.get("orderId") + "&" + yuan(p.get("fee").getAsString()) + "&" + traceId));
		result.addProperty("validTime", "30");
		result.addProperty("merchantId", "M12580");
		return result.toString();
	}

	/** The pay platform's word that an order is paid: only a test calls this. Applies what the payment buys. */
	public synchronized void confirm(String orderId) {
		JsonObject p = payments.get(orderId);
		if (p != null) p.addProperty("state", "paid");
		JsonObject po = productOrder(orderId);
		if (po == null || "1".equals(po.get("payStatus").getAsString())) return;
		po.addProperty("payStatus", "1");
		if (p != null && p.has("payType")) po.addProperty("payType", p.get("payType").getAsString());
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int days = Integer.parseInt(product(po.get("productId").getAsString()).get("servcieDay").getAsString());
		String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
		po.addProperty("startDate", day);
		po.addProperty("endDate", end);
		JsonObject m = members.members.get(po.get("mobile").getAsString());
		if (m != null) {
			m.addProperty("level", "1");
			m.addProperty("serviceRes", "Y");
			m.addProperty("subFlag", "1");
			m.addProperty("expireDate", end);
		}
	}

	String sign(String text) {
		try {
			Signature s = Signature.getInstance("MD5withRSA");
			s.initSign(gatewayKey);
			s.update(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : s.sign()) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The card fields the app encrypted with the gateway's public key, split at '|'. */
	String[] cardInfo(String b64) {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, readKey("stubs/server/tls/pay-gateway-private.pkcs8.b64"));
			return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), "UTF-8").split("\\|", -1);
		} catch (Exception e) {
			return null;
		}
	}

	/** The payment a gateway request is for; the pay order is shown for the flow id it was registered with, later steps bring their own. */
	JsonObject gatewayPayment(StubServer.Request r, boolean sameFlow) {
		JsonObject p = payments.get(r.get("order_id"));
		return p != null && p.has("flowId") && (!sameFlow || p.get("flowId").getAsString().equals(r.get("flow_id")))
				&& p.get("payTraceId").getAsString().equals(r.get("pay_trace_id")) ? p : null;
	}

	static String bankJson(JsonArray banks) {
		StringBuilder t = new StringBuilder();
		for (JsonElement e : banks) {
			JsonObject b = e.getAsJsonObject();
			t.append(",{\"bank_id\":\"").append(b.get("bank_id").getAsString()).append("\",\"bank_name\":\"")
					.append(b.get("bank_name").getAsString()).append("\",\"icon_path\":\"").append(b.get("icon_path").getAsString()).append("\"}");
		}
		return "[" + t.substring(1) + "]";
	}

	/** The pay order and the banks, signed as the app checks it: keys sorted, k=v joined with '&'. */
	String showPayOrder(StubServer.Request r) {
		JsonObject p = gatewayPayment(r, true);
		if (p == null || "paid".equals(p.get("state").getAsString())) return null;
		p.addProperty("state", "paying");
		JsonObject order = new JsonObject();
		TreeMap<String, String> o = new TreeMap<String, String>();
		o.put("attach", "");
		o.put("description", p.get("bizId").getAsString());
		o.put("member_id", "");
		o.put("merchant_id", "M12580");
		o.put("order_id", p.get("orderId").getAsString());
		o.put("pay_id", p.get("payTraceId").getAsString());
		o.put("pay_trace_id", p.get("payTraceId").getAsString());
		o.put("trans_amount", p.get("fee").getAsString());
		o.put("valid_time", "30");
		StringBuilder orderJson = new StringBuilder();
		for (Map.Entry<String, String> e : o.entrySet()) {
			order.addProperty(e.getKey(), e.getValue());
			orderJson.append(",\"").append(e.getKey()).append("\":\"").append(e.getValue()).append("\"");
		}
		JsonArray credit = JsonParser.parseString(banks("credit")).getAsJsonArray();
		JsonArray debit = JsonParser.parseString(banks("debit")).getAsJsonArray();
		String text = "credit_banks=" + bankJson(credit) + "&debit_banks=" + bankJson(debit) + "&flow_id=" + r.get("flow_id")
				+ "&merchant_id=M12580&merchant_pay_order={" + orderJson.substring(1) + "}&version=1.0";
		JsonObject result = new JsonObject();
		result.addProperty("version", "1.0");
		result.addProperty("check_value", sign(text));
		result.addProperty("merchant_id", "M12580");
		result.addProperty("flow_id", r.get("flow_id"));
		result.add("credit_banks", credit);
		result.add("debit_banks", debit);
		result.add("merchant_pay_order", order);
		return result.toString();
	}

	String banks(String kind) {
		return kind.equals("credit")
				? "[{\"bank_id\":\"0102\",\"bank_name\":\"工商银行\",\"icon_path\":\"http://pay.gateway.example/icon/0102.png\"},{\"bank_id\":\"0105\",\"bank_name\":\"建设银行\",\"icon_path\":\"http://pay.gateway.example/icon/0105.png\"}]"
				: "[{\"bank_id\":\"0103\",\"bank_name\":\"农业银行\",\"icon_path\":\"http://pay.gateway.example/icon/0103.png\"},{\"bank_id\":\"0104\",\"bank_name\":\"中国银行\",\"icon_path\":\"http://pay.gateway.example/icon/0104.png\"}]";
	}

	/** Sends a dynamic code to the phone in the card data. */
	String sendDynCode(StubServer.Request r) {
		JsonObject p = gatewayPayment(r, false);
		String[] card = cardInfo(r.get("card_info"));
		JsonObject result = new JsonObject();
		result.addProperty("version", "1.0");
		result.addProperty("merchant_id", "M12580");
		result.addProperty("order_id", r.get("order_id"));
		result.addProperty("flow_id", r.get("flow_id"));
		if (p == null || card == null || card.length < 7 || !card[6].matches("1\\d{10}")) {
			result.addProperty("send_status", "1");
			result.addProperty("memo", "卡信息错误");
			return result.toString();
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(card[6], code);
		p.addProperty("token", Long.toHexString(random.nextLong()));
		result.addProperty("send_status", "0");
		result.addProperty("token", p.get("token").getAsString());
		result.addProperty("memo", "成功");
		return result.toString();
	}

	/** Takes the card payment once the dynamic code sent for it is given. The bank does not pay here: the answer is unpaid unless a test has confirmed the order. */
	String consume(StubServer.Request r) {
		JsonObject p = gatewayPayment(r, false);
		JsonObject result = new JsonObject();
		result.addProperty("version", "1.0");
		result.addProperty("merchant_id", "M12580");
		result.addProperty("order_id", r.get("order_id"));
		result.addProperty("flow_id", r.get("flow_id"));
		String[] card = cardInfo(r.get("card_info"));
		boolean codeValid = p != null && card != null && card.length > 6 && p.has("token") && p.get("token").getAsString().equals(r.get("token"))
				&& r.get("dynamic_code") != null && r.get("dynamic_code").equals(codes.get(card[6]));
		if (codeValid) codes.remove(card[6]);
		boolean paid = codeValid && "paid".equals(p.get("state").getAsString());
		if (p != null && !paid) p.addProperty("state", "open");
		result.addProperty("trans_state", paid ? "S" : "F");
		result.addProperty("trans_amount", p == null ? "" : p.get("fee").getAsString());
		result.addProperty("result_info", paid ? "支付成功" : codeValid ? "银行卡支付未完成" : "动态验证码错误");
		return result.toString();
	}
}
