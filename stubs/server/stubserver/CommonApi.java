// Stand-in for the app's back end, common part: share texts, feedback (the feedback proxy and the
// hotel screens' /api/feedback/saveFeedBack), rule text and notices
// (system notices with per-device read marks, and the notice column's texts), and the system data's
// version with the database file it downloads from.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonApi {
	final JsonObject shareInfos;
	final String ruleContent;
	public final JsonArray notices;
	/** the system database the server holds: its type, version and download address */
	final JsonObject sysData;
	/** deviceId + "/" + msgId of every notice read */
	public final Set<String> reads = new HashSet<String>();
	/** 意见反馈: the texts received, newest last */
	public final List<String> feedbacks = new ArrayList<String>();
	public final List<String> feedbackLinks = new ArrayList<String>();

	CommonApi() throws IOException {
		JsonObject data = Backend.load("common.json");
		shareInfos = data.getAsJsonObject("shareInfos");
		ruleContent = data.get("ruleContent").getAsString();
		notices = data.getAsJsonArray("notices");
		sysData = data.getAsJsonObject("sysData");
	}

	boolean serves(String path) {
		return path.equals("/api/msg/share") || path.equals("/feedbackproxy") || path.equals("/api/member/queryRuleContent")
				|| path.equals("/api/msg/queryMsgList") || path.equals("/api/msg/readMsg") || path.equals("/api/msg/getMsgDetail")
				|| path.equals("/api/msg/getSysBaseDataVer") || path.equals("/api/feedback/saveFeedBack");
	}

	String answer(StubServer.Request request) {
		if (request.path.equals("/feedbackproxy")) {
			return feedback(request);
		}
		if (request.path.equals("/api/msg/getSysBaseDataVer")) {
			return sysDataVersion(request);
		}
		if (request.path.equals("/api/feedback/saveFeedBack")) {
			// a report on a hotel (its text, e.g. 酒店已停业) is kept like any other feedback
			if (request.get("content").isEmpty()) return Backend.envelope("1", "反馈内容为空");
			feedbacks.add(request.get("content"));
			return Backend.envelope("0", "成功");
		}
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		if (request.path.equals("/api/msg/share")) {
			JsonArray infos = shareInfos.getAsJsonArray(request.get("shareType"));
			if (infos == null) {
				return Backend.envelope("1", "没有分享信息");
			}
			result.add("shareInfos", infos);
		} else if (request.path.equals("/api/member/queryRuleContent")) {
			result.addProperty("rsCode", "0000");
			JsonObject rule = new JsonObject();
			rule.addProperty("ruleContent", ruleContent);
			result.add("queryRuleRes", rule);
		} else if (request.path.equals("/api/msg/queryMsgList")) {
			return noticePage(result, request);
		} else {
			JsonObject notice = find(request.get("msgId"));
			if (notice == null) {
				return Backend.envelope("1", "公告不存在");
			}
			if (request.path.equals("/api/msg/readMsg")) {
				reads.add(request.get("deviceId") + "/" + request.get("msgId"));
				JsonArray list = new JsonArray();
				list.add(notice);
				result.add("msgInfoList", list);
			} else {
				result.addProperty("boardContent", notice.get("boardContent").getAsString());
			}
		}
		return result.toString();
	}

	/** One page of the notices of a type; code is "0" when there are none. */
	private String noticePage(JsonObject result, StubServer.Request request) {
		int pageSize = Integer.parseInt(request.get("pageSize"));
		int page = Integer.parseInt(request.get("page"));
		JsonArray ofType = new JsonArray();
		for (JsonElement element : notices) {
			JsonObject notice = element.getAsJsonObject();
			if (notice.get("msgType").getAsString().equals(request.get("msgType"))) {
				JsonObject item = notice.deepCopy();
				boolean read = reads.contains(request.get("deviceId") + "/" + notice.get("msgId").getAsString());
				item.addProperty("isRead", read ? "1" : "0");
				ofType.add(item);
			}
		}
		JsonArray pageItems = new JsonArray();
		for (int i = (page - 1) * pageSize; i >= 0 && i < ofType.size() && i < page * pageSize; i++) {
			pageItems.add(ofType.get(i));
		}
		result.addProperty("code", ofType.size() == 0 ? "0" : "1");
		result.addProperty("totalCount", String.valueOf(ofType.size()));
		result.add("msgInfoList", pageItems);
		return result.toString();
	}

	private JsonObject find(String msgId) {
		for (JsonElement element : notices) {
			if (element.getAsJsonObject().get("msgId").getAsString().equals(msgId)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** The system data newer than the versions the app holds, one entry per data type. */
	private String sysDataVersion(StubServer.Request request) {
		JsonArray newer = new JsonArray();
		for (JsonElement element : JsonParser.parseString(request.get("data")).getAsJsonObject().getAsJsonArray("infoList")) {
			JsonObject held = element.getAsJsonObject();
			if (held.get("dataType").getAsString().equals(sysData.get("dataType").getAsString())
					&& Double.parseDouble(held.get("version").getAsString()) < Double.parseDouble(sysData.get("version").getAsString())) {
				JsonObject item = sysData.deepCopy();
				item.addProperty("oldVersion", held.get("version").getAsString());
				newer.add(item);
			}
		}
		JsonObject result = new JsonObject();
		result.addProperty("result", "true");
		result.addProperty("errorCode", "");
		result.addProperty("errorMsg", "");
		result.addProperty("msg", "");
		result.add("infoList", newer);
		return result.toString();
	}

	/** The database file the download address serves: the one the build makes for the app. */
	byte[] sysDataFile() throws IOException {
		return Files.readAllBytes(Paths.get("target/generated-res/raw/huitravel_sys"));
	}

	/** The feedback proxy checks its own short MD5 of the fields, then keeps the text. */
	private String feedback(StubServer.Request request) {
		String content = request.get("content");
		// A field sent without a value (the app's null) counts as "null" in the signed text, as the app signs it.
		String expected = StubServer.md5Hex(content + request.params.get("errorType") + request.params.get("link")
				+ request.params.get("productcode") + request.params.get("reply") + request.params.get("type")
				+ request.params.get("username") + StubServer.SIGN_KEY).substring(8, 24).toLowerCase();
		JsonObject result = new JsonObject();
		boolean ok = "newFeedback.do".equals(request.get("apiMethod")) && expected.equals(request.get("sign")) && content.length() > 0;
		if (ok) {
			feedbacks.add(content);
			feedbackLinks.add(request.get("link"));
		}
		result.addProperty("result", ok);
		return result.toString();
	}
}
