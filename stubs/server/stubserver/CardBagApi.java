// Stand-in for the app's back end, hotel-chain member cards (/api/hotel/memberCard/*): the chains
// and their member accounts (data/cardbag.json), which chain card each member has bound, and the
// bind/register sessions with the captcha and SMS codes issued for them.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Requests reach this class from Backend.answer, which holds the Backend lock, so its plain maps
 * and counter have no locking of their own. A bind runs before, then getImg, then bind. A register
 * runs before, then sendCode, then reg. The sessionID that before returns ties each flow together.
 */
public class CardBagApi {
	/** hotelCode -> chain (hotelCode, hotelName, accounts[{card, password, level}]) */
	public final Map<String, JsonObject> chains = new LinkedHashMap<String, JsonObject>();
	/** member phone -> (hotelCode -> card number) */
	public final Map<String, Map<String, String>> bound = new LinkedHashMap<String, Map<String, String>>();
	/** sessionID -> (hotelCode, captcha, phone, smsCode) */
	public final Map<String, Map<String, String>> sessions = new LinkedHashMap<String, Map<String, String>>();
	/**
	 * Unseeded, so session ids, captchas and SMS codes differ from run to run.
	 */
	final Random random = new Random();
	/**
	 * One counter serves every chain: the first registration on chain H1 gets card H1N1, and the
	 * next one on any chain gets N2.
	 */
	int nextCard = 1;

	CardBagApi() throws IOException {
		JsonObject data = Backend.load("cardbag.json");
		for (JsonElement chain : data.getAsJsonArray("chains")) {
			// Chains are keyed by hotelCode in file order; a later chain with the same code
			// replaces the earlier one.
			chains.put(chain.getAsJsonObject().get("hotelCode").getAsString(), chain.getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> member : data.getAsJsonObject("bound").entrySet()) {
			for (Map.Entry<String, JsonElement> card : member.getValue().getAsJsonObject().entrySet()) {
				// Going through cardsOf creates each phone's card map the first time that phone
				// appears.
				cardsOf(member.getKey()).put(card.getKey(), card.getValue().getAsString());
			}
		}
	}

	boolean serves(String path) {
		return path.startsWith("/api/hotel/memberCard/");
	}

	/**
	 * Creates and stores an empty map on the first lookup, so even read-only queries such as
	 * hotelGroup and isBind leave an entry for the phone in bound.
	 */
	public Map<String, String> cardsOf(String phone) {
		Map<String, String> cards = bound.get(phone);
		if (cards == null) {
			cards = new LinkedHashMap<String, String>();
			bound.put(phone, cards);
		}
		return cards;
	}

	String answer(StubServer.Request request) {
		// The operation is the path after the prefix, e.g. /api/hotel/memberCard/isBind gives
		// isBind; an unknown one yields null, the same as a path not served.
		String name = request.path.substring("/api/hotel/memberCard/".length());
		if (name.equals("hotelGroup")) return hotelGroup(request.get("userName"));
		if (name.equals("isBind")) return isBind(request.get("hotelCode"), request.get("userName"));
		if (name.equals("bindBefore")) return before(request.get("hotelCode"), false);
		if (name.equals("regBefore")) return before(request.get("hotelCode"), true);
		if (name.equals("getImg")) return captcha(request);
		if (name.equals("bind")) return bind(request);
		if (name.equals("sendCode")) return sendCode(request);
		if (name.equals("reg")) return register(request);
		return null;
	}

	/**
	 * Every reply here starts from this pair; code "0" means success and other codes carry the
	 * reason in resultMsg.
	 */
	static JsonObject result(String code, String msg) {
		JsonObject result = new JsonObject();
		result.addProperty("resultCode", code);
		result.addProperty("resultMsg", msg);
		return result;
	}

	String hotelGroup(String phone) {
		JsonObject result = result("0", "成功");
		com.google.gson.JsonArray list = new com.google.gson.JsonArray();
		Map<String, String> cards = cardsOf(phone);
		for (JsonObject chain : chains.values()) {
			JsonObject card = new JsonObject();
			String code = chain.get("hotelCode").getAsString();
			card.addProperty("hotelCode", code);
			card.addProperty("hotelName", chain.get("hotelName").getAsString());
			// A phone counts as bound to a chain once cardsOf holds a card under that hotelCode,
			// whatever the card number.
			card.addProperty("isBind", cards.containsKey(code) ? "1" : "0");
			card.addProperty("logoImgStr", "");
			list.add(card);
		}
		result.add("codeList", list);
		return result.toString();
	}

	String isBind(String hotelCode, String phone) {
		JsonObject chain = chains.get(hotelCode);
		if (chain == null) return result("1", "不支持该酒店").toString();
		// There are three outcomes: "1" for an unknown chain, "2" when this phone already holds
		// its card, and otherwise "0" with the chain's name.
		if (cardsOf(phone).containsKey(hotelCode)) return result("2", "已绑定").toString();
		JsonObject result = result("0", "可以绑定");
		result.addProperty("hotelCode", hotelCode);
		result.addProperty("hotelBrandName", chain.get("hotelName").getAsString());
		return result.toString();
	}

	/** Opens a session; the flags say which form fields the chain asks for ("1" = asked). */
	String before(String hotelCode, boolean register) {
		if (!chains.containsKey(hotelCode)) return result("1", "不支持该酒店").toString();
		// A session does not expire here; only a successful bind or reg removes it, so abandoned
		// sessions stay in the map.
		String sessionId = Long.toHexString(random.nextLong());
		Map<String, String> session = new LinkedHashMap<String, String>();
		session.put("hotelCode", hotelCode);
		sessions.put(sessionId, session);
		JsonObject result = result("0", "成功");
		result.addProperty("sessionID", sessionId);
		result.addProperty("membername", "1");
		result.addProperty("memberpassword", "1");
		// A bind form asks for the picture captcha; a register form asks for a phone and SMS code
		// instead, which are later checked against this session.
		result.addProperty("imgValCode", register ? "0" : "1");
		result.addProperty("certificateHolderName", "0");
		result.addProperty("number", "0");
		if (register) {
			result.addProperty("phoneno", "1");
			result.addProperty("phoneValCode", "1");
		}
		return result.toString();
	}

	/** A new captcha for the session: a small plain picture, the code kept here. */
	String captcha(StubServer.Request request) {
		Map<String, String> session = sessions.get(request.get("sessionID"));
		if (session == null) return result("1", "会话已失效").toString();
		// Each call replaces the session's captcha, padded to four digits (42 becomes "0042"), so
		// only the latest picture's code passes bind.
		session.put("captcha", String.format("%04d", random.nextInt(10000)));
		JsonObject result = result("0", "成功");
		result.addProperty("sessionID", request.get("sessionID"));
		// The picture is plain grey and shows no digits; the expected code can be read only from
		// the session map.
		result.addProperty("imgStringBase64", placeholderPng());
		return result.toString();
	}

	static String placeholderPng() {
		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, 60, 20);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	String bind(StubServer.Request request) {
		Map<String, String> session = sessions.get(request.get("sessionID"));
		if (session == null) return result("1", "会话已失效").toString();
		// The captcha is compared before the card and password. A failed attempt keeps the session
		// and its captcha, so the same code can be tried again.
		if (!request.get("imgValCode").equals(session.get("captcha"))) return result("1", "验证码错误").toString();
		String hotelCode = session.get("hotelCode");
		for (JsonElement a : chains.get(hotelCode).getAsJsonArray("accounts")) {
			JsonObject account = a.getAsJsonObject();
			if (account.get("card").getAsString().equals(request.get("membername"))
					&& account.get("password").getAsString().equals(request.get("memberpassword"))) {
				// A successful bind ends the session, so a second bind with the same sessionID
				// gets the expired-session reply.
				sessions.remove(request.get("sessionID"));
				// The card is recorded under the request's userName, not under any phone stored in
				// the session.
				cardsOf(request.get("userName")).put(hotelCode, account.get("card").getAsString());
				return member(hotelCode, account, request.get("userName")).toString();
			}
		}
		return result("1", "会员卡号或密码错误").toString();
	}

	String sendCode(StubServer.Request request) {
		Map<String, String> session = sessions.get(request.get("sessionID"));
		if (session == null) return result("1", "会话已失效").toString();
		// The phone must be 1 followed by ten digits, e.g. 13800000000; a new request overwrites
		// the session's phone and code.
		if (!request.get("phoneno").matches("1\\d{10}")) return result("1", "手机号码错误").toString();
		session.put("phone", request.get("phoneno"));
		session.put("smsCode", String.format("%06d", random.nextInt(1000000)));
		return result("0", "成功").toString();
	}

	String register(StubServer.Request request) {
		Map<String, String> session = sessions.get(request.get("sessionID"));
		if (session == null) return result("1", "会话已失效").toString();
		if (!request.get("phoneno").equals(session.get("phone"))
				|| !request.get("phoneValCode").equals(session.get("smsCode"))) {
			// A session that never had sendCode holds no phone, so equals(null) is false and this
			// SMS-code error is the reply.
			return result("1", "短信验证码错误").toString();
		}
		if (request.get("memberpassword").isEmpty()) return result("1", "请填写密码").toString();
		String hotelCode = session.get("hotelCode");
		JsonObject account = new JsonObject();
		// The new account joins the chain's account list, so it can later bind with this card
		// number and password.
		account.addProperty("card", hotelCode + "N" + (nextCard++));
		account.addProperty("password", request.get("memberpassword"));
		account.addProperty("level", "普卡会员");
		chains.get(hotelCode).getAsJsonArray("accounts").add(account);
		sessions.remove(request.get("sessionID"));
		cardsOf(request.get("userName")).put(hotelCode, account.get("card").getAsString());
		JsonObject result = member(hotelCode, account, request.get("userName"));
		// Register replies also echo the member name and phone from the request.
		result.addProperty("membername", request.get("membername"));
		result.addProperty("phoneno", request.get("phoneno"));
		return result.toString();
	}

	/**
	 * Builds the success reply shared by bind and reg; the chain is looked up again by hotelCode,
	 * which must still be in chains.
	 */
	JsonObject member(String hotelCode, JsonObject account, String phone) {
		JsonObject result = result("0", "成功");
		result.addProperty("memberCardId", account.get("card").getAsString());
		result.addProperty("memberlevel", account.get("level").getAsString());
		result.addProperty("userName", phone);
		result.addProperty("hotelName", chains.get(hotelCode).get("hotelName").getAsString());
		return result;
	}
}
