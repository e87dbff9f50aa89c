// Stand-in for the app's back end, card payment part: the dynamic (SMS) code the bank sends to the
// card holder's phone before a card payment (PAY_URL, apiMethod=getDynamicCode). Each request
// gets a new code and token, kept per phone in the state below.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class CardCodeApi {
	/** phone -> the last code sent there */
	public final Map<String, String> codes = new LinkedHashMap<String, String>();
	/** token -> the phone it was given for */
	public final Map<String, String> tokens = new LinkedHashMap<String, String>();
	final Random random = new Random();

	String answer(StubServer.Request request) {
		JsonObject card = JsonParser.parseString(request.get("dynamicCodeGet")).getAsJsonObject();
		String phone = card.has("phoneNo") ? card.get("phoneNo").getAsString() : "";
		JsonObject result = new JsonObject();
		if (!phone.matches("1\\d{10}")) {
			result.addProperty("resCode", "1");
			result.addProperty("resMsg", "手机号码错误");
			return result.toString();
		}
		String code = String.format("%06d", random.nextInt(1000000));
		String token = Long.toHexString(random.nextLong());
		codes.put(phone, code);
		tokens.put(token, phone);
		result.addProperty("token", token);
		result.addProperty("resCode", "0");
		result.addProperty("resMsg", "成功");
		return result.toString();
	}
}
