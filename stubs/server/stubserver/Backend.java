// Stand-in for the app's back end: the state the stub server answers from, held in memory and
// seeded from the data files in stubs/server/data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Backend {
	static final String DATA_DIR = "stubs/server/data/";

	/** 首页: the banner activities and the two marketing positions. */
	public final JsonArray activities;
	public final JsonArray position1;
	public final JsonArray position2;
	/** 版本: the newest version of the app and where to get it. */
	public final JsonObject version;

	/** While set, every /api/msg request is answered with this code and message. */
	public String outageCode;
	public String outageMessage;
	final FlightApi flights = new FlightApi();
	public final HotelApi hotels = new HotelApi();

	/** 分享、反馈、公告 */
	public final CommonApi common = new CommonApi();

	/** 刷卡支付的动态码 */
	public final CardCodeApi cardCodes = new CardCodeApi();

	/** 会员 */
	public final MemberApi members = new MemberApi();

	/** 卡包: hotel-chain member cards */
	public final CardBagApi cardBag = new CardBagApi();

	/** 会员产品、会员订单 */
	public final PayApi pay = new PayApi(members);

	/** 惠宝袋: cash, mobile data, e-coupons */
	public final CashApi cash = new CashApi(members);

	public Backend() throws IOException {
		members.cash = cash;
		JsonObject home = load("home.json");
		activities = home.getAsJsonArray("activities");
		position1 = home.getAsJsonArray("position1");
		position2 = home.getAsJsonArray("position2");
		version = load("version.json");
	}

	static JsonObject load(String name) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(DATA_DIR + name)), StandardCharsets.UTF_8);
		return JsonParser.parseString(text).getAsJsonObject();
	}

	/** The reply to one request, or null for a path this back end doesn't serve. */
	synchronized String answer(StubServer.Request request) {
		if (request.path.startsWith("/api/msg/") && outageCode != null) {
			return envelope(outageCode, outageMessage);
		}
		if (request.path.equals("/api/msg/getHomePageInfos")) {
			return homePage();
		}
		if (request.path.equals("/configproxy") && "getAVersion".equals(request.get("apiMethod"))) {
			return appVersion(request.get("data-version"));
		}
		if (request.path.startsWith("/api/flight/") || request.path.equals("/apiTicketProxy")) return flights.answer(request);
		if (common.serves(request.path)) return common.answer(request);
		if (cash.serves(request.path)) return cash.answer(request);
		String member = members.serves(request.path) ? members.answer(request) : null;
		if (member != null) return member;
		if (cardBag.serves(request.path)) return cardBag.answer(request);
		if (request.path.startsWith("/api/hotel/")) return hotels.answer(request, members);
		if (request.path.equals("/payproxy") && "getDynamicCode".equals(request.get("apiMethod"))) return cardCodes.answer(request);
		if (pay.serves(request.path)) return pay.answer(request);
		if (request.path.equals("/api/msg/getHotelBankList")) return hotels.orders.banks();
		if (request.path.equals("/api/data/hotel/queryBaseDataInfo.json")) return hotels.orders.invoiceItems();
		if (request.path.startsWith("/wallet/")) return SecurePayApi.of(this).answer(request);
		if (request.path.equals("/payproxy") && "getBankList".equals(request.get("apiMethod"))) return JsonParser.parseString(hotels.orders.banks()).getAsJsonObject().getAsJsonObject("resultdata").get("banklist").toString();
		if (request.path.equals("/api/member/validateSubService") || request.path.equals("/api/member/save")) return hotels.memberAnswer(request, members);
		return null;
	}

	static String envelope(String code, String msg) {
		JsonObject result = new JsonObject();
		JsonObject resultmsg = new JsonObject();
		resultmsg.addProperty("code", code);
		resultmsg.addProperty("msg", msg);
		result.add("resultmsg", resultmsg);
		return result.toString();
	}

	private String homePage() {
		JsonObject result = JsonParser.parseString(envelope("0", "成功")).getAsJsonObject();
		JsonObject topPage = new JsonObject();
		topPage.addProperty("result", "1");
		topPage.addProperty("totalCount", String.valueOf(activities.size()));
		topPage.add("activityInfo", activities);
		result.add("topPage", topPage);
		JsonObject marketing = new JsonObject();
		marketing.add("position1", position1);
		marketing.add("position2", position2);
		result.add("marketingActivities", marketing);
		return result.toString();
	}

	/** update is true when the server's version is newer than the one the app sends. */
	private String appVersion(String clientVersion) {
		JsonObject result = version.deepCopy();
		result.addProperty("update", compareVersions(version.get("version").getAsString(), clientVersion) > 0);
		return result.toString();
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].length() > 0 ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
