/*
 * Fetches a page of system notices for a device and marks one notice read, each by a timed request
 * whose JSON answer goes through parse. parse first reads the resultmsg status, and only a "0"
 * there lets it fill the list fields. A failed call therefore still returns an object with its
 * status and message. A malformed body keeps whatever was set before the exception.
 */
package cn.com.belvirio.activity.my12580.service;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.NoticeInfo;
import cn.com.belvirio.activity.common.model.NoticeResultInfo;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统公告: one page of notices for a device, and marking one of them read.
 */
public class NoticeService extends ApiConfig {
	static final String MSG_LIST_URL = "http://client.tripservice.example:8060/api/msg/queryMsgList?";
	static final String READ_MSG_URL = "http://client.tripservice.example:8060/api/msg/readMsg?";

	/** null when the server gives no answer */
	public static NoticeResultInfo getNotices(NoticeInfo request) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageSize", request.pageSize);
		params.put("page", request.page);
		params.put("msgType", request.msgType);
		params.put("deviceId", request.deviceId);
		return parse(HttpUtil.requestTimed(MSG_LIST_URL, params, 1));
	}

	/** The answer holds the notice that was read, with its text. */
	public static NoticeResultInfo markRead(NoticeInfo request) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("msgId", request.msgId);
		params.put("deviceId", request.deviceId);
		return parse(HttpUtil.requestTimed(READ_MSG_URL, params, 1));
	}

	/** A failed request gives a result without code. */
	static NoticeResultInfo parse(String json) {
		// TextUtils.isEmpty covers both null and "", so either gives a null result.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		NoticeResultInfo result = new NoticeResultInfo();
		try {
			JSONObject jobj = new JSONObject(json);
			// getJSONObject throws when resultmsg is missing, and the catch then returns the
			// result with nothing filled in.
			JSONObject resultmsg = jobj.getJSONObject("resultmsg");
			result.result = resultmsg.optString("code");
			result.errMsg = resultmsg.optString("msg");
			// Anything but "0", e.g. "1", returns with only result and errMsg set, leaving code
			// and the list unset.
			if (!"0".equals(result.result)) {
				return result;
			}
			result.code = jobj.optString("code");
			result.totalCount = jobj.optString("totalCount");
			result.msgType = jobj.optString("msgType");
			result.msgInfoList = new ArrayList<NoticeInfo>();
			JSONArray items = jobj.optJSONArray("msgInfoList");
			// The null check lets an answer without msgInfoList give an empty list instead of
			// throwing.
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				NoticeInfo notice = new NoticeInfo();
				notice.msgId = item.optString("msgId");
				notice.title = item.optString("title");
				notice.isRead = item.optString("isRead");
				notice.beginTime = item.optString("beginTime");
				notice.boardContent = item.optString("boardContent");
				result.msgInfoList.add(notice);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
