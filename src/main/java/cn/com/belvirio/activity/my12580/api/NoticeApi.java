package cn.com.belvirio.activity.my12580.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.CodeMessage;
import cn.com.belvirio.activity.common.model.NoticeInfo;
import cn.com.belvirio.activity.common.model.NoticeResultInfo;
import cn.com.belvirio.activity.my12580.service.NoticeService;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动公告: the notice column's list (each notice as its id and title) and one notice's text.
 */
public class NoticeApi extends ApiConfig {
	static final String MSG_DETAIL_URL = "http://client.tripservice.example:8060/api/msg/getMsgDetail?";

	/** null when the server gives no answer or an error */
	public static ArrayList<CodeMessage> getNotices() {
		NoticeResultInfo result = NoticeService.getNotices(new NoticeInfo("20", "1", "2", ""));
		if (result == null || result.msgInfoList == null) {
			return null;
		}
		ArrayList<CodeMessage> notices = new ArrayList<CodeMessage>();
		for (NoticeInfo info : result.msgInfoList) {
			notices.add(new CodeMessage(Integer.parseInt(info.msgId), info.title));
		}
		return notices;
	}

	/** null when the server gives no answer or an error */
	public static String getNoticeDetail(int noticeId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("msgId", String.valueOf(noticeId));
		String json = HttpUtil.requestTimed(MSG_DETAIL_URL, params, 1);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			if (!"0".equals(jobj.getJSONObject("resultmsg").optString("code"))) {
				return null;
			}
			return jobj.optString("boardContent");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
