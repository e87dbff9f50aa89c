// Stand-in for the card-payment plug-in's payment service (com.zenbevio.secure, ConfigManager's
// server): the member's wallet and bound cards, the SMS codes sent before a card payment, card
// payments and unbinding. Seeded from data/securepay.json. A payment answers unpaid unless a test
// sets paid; nothing here sets it. Every reply echoes the request's transcode.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class SecurePayApi {
	/** The key the plug-in signs its requests with (its ConfigManager's). */
	static final String SIGN_KEY = "YOUR_WALLET_SIGN_KEY";
	/** The pay platform's private key; the app checks pay results with its public half. */
	static final String PRIVATE_KEY = "stubs/server/tls/pay-gateway-private.pkcs8.b64";

	private static final Map<Backend, SecurePayApi> instances = new WeakHashMap<Backend, SecurePayApi>();

	/** The member of the wallet: oid_userno, user_login, name_user, amt_balance */
	public final JsonObject member;
	final String nameTrader;
	/** the member's bound cards: cardtype (0 debit, 1 credit), bankcode, cardno, bind_mob, agreementno */
	public final JsonArray cards;
	/** phone -> the last SMS code sent there */
	public final Map<String, String> codes = new LinkedHashMap<String, String>();
	/** token -> the order its wallet session was opened for */
	final Map<String, JsonObject> sessions = new LinkedHashMap<String, JsonObject>();
	/** Only a test sets this: card payments are then taken as paid. */
	public boolean paid;
	final Random random = new Random();
	int nextBill = 1;

	SecurePayApi() throws IOException {
		JsonObject data = Backend.load("securepay.json");
		member = data.getAsJsonObject("member");
		nameTrader = data.get("name_trader").getAsString();
		cards = data.getAsJsonArray("cards");
	}

	/** The payment service of this back end. */
	public static synchronized SecurePayApi of(Backend backend) {
		SecurePayApi api = instances.get(backend);
		if (api == null) {
			try {
				api = new SecurePayApi();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			instances.put(backend, api);
		}
		return api;
	}

	String answer(StubServer.Request request) {
		JsonObject reply;
		if (!signValid(request.params)) {
			reply = failure("600103", "签名验证失败");
		} else if (request.path.equals("/wallet/init")) {
			reply = init(request);
		} else if (request.path.equals("/wallet/verifycode/send")) {
			reply = sendCode(request.get("tno_smscd"));
		} else if (request.path.equals("/wallet/bankcard/pay")) {
			reply = pay(request);
		} else if (request.path.equals("/wallet/bankcard/remove")) {
			reply = remove(request.get("agreementno"), request.get("oid_userno"));
		} else {
			return null;
		}
		reply.addProperty("transcode", request.get("transcode"));
		return reply.toString();
	}

	/** The plug-in's req_sign: MD5 of the other values in key order, then the key. */
	static boolean signValid(Map<String, String> params) {
		TreeMap<String, String> sorted = new TreeMap<String, String>(params);
		String sign = sorted.remove("req_sign");
		StringBuilder text = new StringBuilder();
		for (String value : sorted.values()) {
			text.append(value);
		}
		return sign != null && sign.equals(StubServer.md5Hex(text.append(SIGN_KEY).toString()).toLowerCase());
	}

	static JsonObject failure(String code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("ret_code", code);
		reply.addProperty("ret_msg", msg);
		return reply;
	}

	/** Opens a wallet session for the order: the member, the merchant and the bound cards. */
	JsonObject init(StubServer.Request request) {
		JsonObject order = new JsonObject();
		for (String key : new String[] { "no_order", "dt_order", "info_order", "money_order", "oid_partner" }) {
			order.addProperty(key, request.get(key));
		}
		order.addProperty("oid_paybill", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextBill++));
		String token = Long.toHexString(random.nextLong());
		sessions.put(token, order);
		JsonObject reply = failure("0000", "交易成功");
		reply.addProperty("token", token);
		reply.addProperty("oid_paybill", order.get("oid_paybill").getAsString());
		for (Map.Entry<String, JsonElement> e : member.entrySet()) {
			reply.add(e.getKey(), e.getValue());
		}
		reply.addProperty("oid_traderno", request.get("oid_partner"));
		reply.addProperty("name_trader", nameTrader);
		reply.addProperty("count_bind", String.valueOf(cards.size()));
		reply.add("resultList", cards.deepCopy());
		return reply;
	}

	JsonObject sendCode(String phone) {
		if (!phone.matches("1\\d{10}")) {
			return failure("700101", "手机号码有误");
		}
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return failure("0000", "交易成功");
	}

	JsonObject card(String agreementno) {
		for (JsonElement card : cards) {
			if (card.getAsJsonObject().get("agreementno").getAsString().equals(agreementno)) {
				return card.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Pays the session's order with a bound card (agreementno) or a new one, once the SMS code sent
	 * to the card's phone is given. Unpaid unless a test set paid; a paid new card is bound.
	 */
	JsonObject pay(StubServer.Request request) {
		JsonObject order = sessions.get(request.get("token"));
		if (order == null) {
			return failure("D1001", "支付会话已失效，请重新支付");
		}
		String agreementno = request.get("agreementno");
		if (!agreementno.isEmpty() && card(agreementno) == null) {
			return failure("D1002", "银行卡未绑定");
		}
		String code = codes.get(request.get("bind_mob"));
		if (code == null || !code.equals(request.get("verify_code"))) {
			return failure("700106", "短信验证码错误");
		}
		codes.remove(request.get("bind_mob"));
		if (!paid) {
			return failure("D1005", "银行扣款未成功，订单未支付");
		}
		if (agreementno.isEmpty() && "1".equals(request.get("flag_wcard"))) {
			String cardno = request.get("cardno");
			JsonObject card = new JsonObject();
			card.addProperty("cardtype", "2".equals(request.get("pay_type")) ? "0" : "1");
			card.addProperty("bankcode", request.get("bankcode"));
			card.addProperty("cardno", cardno.substring(0, 6) + "******" + cardno.substring(cardno.length() - 4));
			card.addProperty("bind_mob", request.get("bind_mob"));
			card.addProperty("agreementno", "AG" + order.get("oid_paybill").getAsString());
			cards.add(card);
		}
		JsonObject reply = order.deepCopy();
		reply.addProperty("result_pay", "SUCCESS");
		reply.addProperty("settle_date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		reply.addProperty("sign_type", "RSA");
		reply.addProperty("ret_code", "0000");
		reply.addProperty("ret_msg", "交易成功");
		reply.addProperty("partner_sign", sign(reply));
		reply.add("partner_sign_type", reply.remove("sign_type"));
		order.addProperty("result_pay", "SUCCESS");
		return reply;
	}

	JsonObject remove(String agreementno, String userno) {
		JsonObject card = card(agreementno);
		if (card == null || !userno.equals(member.get("oid_userno").getAsString())) {
			return failure("700201", "银行卡不存在");
		}
		cards.remove(card);
		return failure("0000", "交易成功");
	}

	/** The platform's MD5withRSA signature (hex) of the non-empty fields as k=v joined by & in key order. */
	static String sign(JsonObject fields) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, JsonElement> e : new TreeMap<String, JsonElement>(fields.asMap()).entrySet()) {
			String value = e.getValue().getAsString();
			if (!value.isEmpty()) {
				text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(value);
			}
		}
		try {
			String b64 = new String(Files.readAllBytes(Paths.get(PRIVATE_KEY)), StandardCharsets.UTF_8).trim();
			Signature signature = Signature.getInstance("MD5withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(b64))));
			signature.update(text.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : signature.sign()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
