/*
 * Submits user feedback to two server endpoints. submitFeedback adds a client tag and client info
 * to the text, posts fixed and caller values with a hash signature, and reads a boolean result.
 * saveFeedback posts the caller's fields unsigned and maps the response code to a FeedbackResult
 * status. Both catch failures and return false or null.
 */
package cn.com.belvirio.activity.my12580.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.belvirio.activity.fight.model.FeedbackResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈信息
 *
 */
public class FeedbackApi extends ApiConfig{

	public static Boolean submitFeedback(String content, String link,
										 String errorType, Context context) {
		Boolean result = false;
		HashMap<String, String> params = new HashMap<String, String>();
		String mContent = content + "--[12580android]";
		mContent+=NetworkUtils.getClientInfo(context);
		params.put("apiMethod", "newFeedback.do");
		params.put("content", mContent);
		params.put("errorType", "e");
		params.put("link", link);
		params.put("productcode", APP_CODE);
		params.put("reply", "1");
		params.put("type", "2");
		params.put("username", SIGN_SALT);

		// The signed string joins the posted values in the alphabetical order of their keys, then
		// SIGN_KEY. A change to any posted value must be made here too, or sign no longer matches
		// the params.
		String MD5KEY = mContent + "e" + link + APP_CODE + "1" + "2"
				+ SIGN_SALT + SIGN_KEY;
		params.put("sign", shortHash(MD5KEY));

		try {
			String	requestJson = HttpUtil.postLogged(FEEDBACK_URL, params);
			if (TextUtils.isEmpty(requestJson)) {
				result = false;
			} else {
				JSONObject js = new JSONObject(requestJson);
				result = js.getBoolean("result");
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public static FeedbackResult saveFeedback(String content,
			String errorType, String type,  String link,  String reply){
		FeedbackResult feedback = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("errorType", errorType);
		params.put("type", type);
		params.put("link", link);
		params.put("reply", reply);
		String result = HttpUtil.requestTimed("http://client.travel.example:8060/api/feedback/saveFeedBack?",params,1);
		if(!TextUtils.isEmpty(result)){
			feedback = new FeedbackResult();
			try {
				JSONObject jo = new JSONObject(result).getJSONObject("resultmsg");
				// code is compared as the string "0", so a numeric 0 in the JSON comes back from
				// get as an Integer and gives status "false". A missing resultmsg throws, which
				// leads to null.
				if(jo.has("code") && "0".equals(jo.get("code")))
					feedback.status="true";
				else
					feedback.status="false";
			} catch (JSONException e) {
				e.printStackTrace();
				// an unparsable response yields no result
				feedback = null;
			}
		}
		return feedback;
	}

}
